/*
 * Keeps typed references to each required view of the add-payment-voucher activity layout, so
 * callers reach its buttons, check box, list and text views without repeated id lookups. Callers
 * get an instance through inflate, which builds the layout tree and passes it to bind, or through
 * bind alone for a tree already inflated. bind finds every child by id and builds the object only
 * when all of them are present. The toolbar child is wrapped in its own ToolbarBinding, so its
 * inner views are reached through that field. Every field is final and set once.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qn.app.wallet.R;

public final class AddPaymentVoucherActivityBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnConfirm;

  @NonNull
  public final CheckBox cbConfirm;

  @NonNull
  public final LinearLayout llControl;

  @NonNull
  public final RecyclerView rvPaymentVoucher;

  /**
   * Holds the nested binding built from the child with id toolbar, not the raw view, so the
   * toolbar's own children are reached through it.
   */
  @NonNull
  public final ToolbarBinding toolbar;

  @NonNull
  public final TextView tvAmount;

  @NonNull
  public final TextView tvCurrencyType;

  public AddPaymentVoucherActivityBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnCancel, @NonNull Button btnConfirm, @NonNull CheckBox cbConfirm,
      @NonNull LinearLayout llControl, @NonNull RecyclerView rvPaymentVoucher,
      @NonNull ToolbarBinding toolbar, @NonNull TextView tvAmount,
      @NonNull TextView tvCurrencyType) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnConfirm = btnConfirm;
    this.cbConfirm = cbConfirm;
    this.llControl = llControl;
    this.rvPaymentVoucher = rvPaymentVoucher;
    this.toolbar = toolbar;
    this.tvAmount = tvAmount;
    this.tvCurrencyType = tvCurrencyType;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddPaymentVoucherActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout_ attributes on the root are not turned into layout params,
    // because there is no container to interpret them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddPaymentVoucherActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always passes false, so the parent only supplies layout params. Attaching is done
    // below by hand, which keeps the returned view the inflated root rather than the parent.
    View root = inflater.inflate(R.layout.activity_add_payment_voucher, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, otherwise this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddPaymentVoucherActivityBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out to the error below.
    int id;
    // id is reassigned before each lookup, so after a break it still holds the id of the view that
    // was not found.
    missingId: {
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

      id = R.id.cb_confirm;
      CheckBox cbConfirm = ViewBindings.findChildViewById(rootView, id);
      if (cbConfirm == null) {
        break missingId;
      }

      id = R.id.ll_control;
      LinearLayout llControl = ViewBindings.findChildViewById(rootView, id);
      if (llControl == null) {
        break missingId;
      }

      id = R.id.rv_payment_voucher;
      RecyclerView rvPaymentVoucher = ViewBindings.findChildViewById(rootView, id);
      if (rvPaymentVoucher == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The toolbar child is wrapped as soon as it is found, and this happens before the remaining
      // text views are checked.
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      id = R.id.tv_amount;
      TextView tvAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvAmount == null) {
        break missingId;
      }

      id = R.id.tv_currency_type;
      TextView tvCurrencyType = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrencyType == null) {
        break missingId;
      }

      // The cast requires the root to be a RelativeLayout. Any other root type throws
      // ClassCastException even when every child exists.
      return new AddPaymentVoucherActivityBinding((RelativeLayout) rootView, btnCancel, btnConfirm,
          cbConfirm, llControl, rvPaymentVoucher, binding_toolbar, tvAmount, tvCurrencyType);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, so the exception
    // names the view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
