/*
 * Binds the dialog_withdraw_confirm_receipt layout, whose root is a LinearLayout, to eight typed
 * children: two Buttons, an EditText, a nested LinearLayout and four TextViews. The one-argument
 * inflate passes no parent, the three-argument form inflates and may attach, and both end in bind.
 * bind also serves an existing view. It resolves each id in a fixed order and throws at the first
 * absent one. Every field is therefore set whenever a binding is returned.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qn.app.wallet.R;

public final class WithdrawConfirmDialogBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnConfirm;

  /**
   * The only editable view bound here; reading or checking its text is done elsewhere.
   */
  @NonNull
  public final EditText etAmount;

  /**
   * A container whose own children are not bound by this class; they must be reached through this
   * view.
   */
  @NonNull
  public final LinearLayout llPaymentInfo;

  @NonNull
  public final TextView tvAmountText;

  @NonNull
  public final TextView tvBuyer;

  @NonNull
  public final TextView tvCheckText;

  @NonNull
  public final TextView tvCurrencyType;

  /**
   * Takes the nine views as given without checks; the guarantee that each was found comes only
   * from bind.
   */
  public WithdrawConfirmDialogBinding(@NonNull LinearLayout rootView, @NonNull Button btnCancel,
      @NonNull Button btnConfirm, @NonNull EditText etAmount, @NonNull LinearLayout llPaymentInfo,
      @NonNull TextView tvAmountText, @NonNull TextView tvBuyer, @NonNull TextView tvCheckText,
      @NonNull TextView tvCurrencyType) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnConfirm = btnConfirm;
    this.etAmount = etAmount;
    this.llPaymentInfo = llPaymentInfo;
    this.tvAmountText = tvAmountText;
    this.tvBuyer = tvBuyer;
    this.tvCheckText = tvCheckText;
    this.tvCurrencyType = tvCurrencyType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // The covariant return type gives callers the LinearLayout without a cast.
    return rootView;
  }

  @NonNull
  public static WithdrawConfirmDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the dialog root gets no parent layout params and is never attached here.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WithdrawConfirmDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed to the inflater, so the returned view is the layout root and not
    // parent; attaching happens only through addView.
    View root = inflater.inflate(R.layout.dialog_withdraw_confirm_receipt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WithdrawConfirmDialogBinding bind(@NonNull View rootView) {
    // Breaks out to the error report at the first required view that is missing.
    int id;
    missingId: {
      // The lookups run in alphabetical order of id, which sets which id is reported when several
      // are absent.
      id = R.id.btn_cancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_confirm;
      Button btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.et_amount;
      EditText etAmount = ViewBindings.findChildViewById(rootView, id);
      if (etAmount == null) {
        break missingId;
      }

      // Typed as LinearLayout; a different container class under ll_payment_info fails with
      // ClassCastException, not with the id report.
      id = R.id.ll_payment_info;
      LinearLayout llPaymentInfo = ViewBindings.findChildViewById(rootView, id);
      if (llPaymentInfo == null) {
        break missingId;
      }

      id = R.id.tv_amount_text;
      TextView tvAmountText = ViewBindings.findChildViewById(rootView, id);
      if (tvAmountText == null) {
        break missingId;
      }

      id = R.id.tv_buyer;
      TextView tvBuyer = ViewBindings.findChildViewById(rootView, id);
      if (tvBuyer == null) {
        break missingId;
      }

      id = R.id.tv_check_text;
      TextView tvCheckText = ViewBindings.findChildViewById(rootView, id);
      if (tvCheckText == null) {
        break missingId;
      }

      id = R.id.tv_currency_type;
      TextView tvCurrencyType = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrencyType == null) {
        break missingId;
      }

      // The root is cast only after all eight lookups succeed; a root of another type fails here.
      return new WithdrawConfirmDialogBinding((LinearLayout) rootView, btnCancel, btnConfirm,
          etAmount, llPaymentInfo, tvAmountText, tvBuyer, tvCheckText, tvCurrencyType);
    }
    // If both et_amount and tv_buyer were absent, the break at et_amount leaves id at
    // R.id.et_amount, so only that id is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
