/*
 * Binds the send screen: editable fields for the amount, a pay password, a remark and a wallet
 * address, a scan layout, a balance text, a confirm button and a toolbar, on a LinearLayout root.
 * inflate builds activity_trade_out and hands its root to bind. bind checks all eight child views
 * in a fixed order and throws NullPointerException naming the first that is absent. Every field of
 * a returned binding is therefore non-null.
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
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qn.app.wallet.R;

public final class TradeOutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Button btnConfirm;

  @NonNull
  public final EditText etAmount;

  @NonNull
  public final EditText etPasswordPay;

  @NonNull
  public final EditText etRemark;

  @NonNull
  public final EditText etWalletAddress;

  @NonNull
  public final LinearLayout llScan;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvBalance;

  /**
   * Stores the nine references as given; there is no lookup or runtime null check here.
   */
  public TradeOutBinding(@NonNull LinearLayout rootView, @NonNull Button btnConfirm,
      @NonNull EditText etAmount, @NonNull EditText etPasswordPay, @NonNull EditText etRemark,
      @NonNull EditText etWalletAddress, @NonNull LinearLayout llScan, @NonNull Toolbar toolbar,
      @NonNull TextView tvBalance) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.etAmount = etAmount;
    this.etPasswordPay = etPasswordPay;
    this.etRemark = etRemark;
    this.etWalletAddress = etWalletAddress;
    this.llScan = llScan;
    this.toolbar = toolbar;
    this.tvBalance = tvBalance;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the root passed to bind; when inflated, that is the layout's own top view.
    return rootView;
  }

  @NonNull
  public static TradeOutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root has no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TradeOutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so the returned view is this layout's root and not the parent;
    // attaching is done by hand below so bind gets the same root either way.
    View root = inflater.inflate(R.layout.activity_trade_out, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true, or NullPointerException is thrown.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TradeOutBinding bind(@NonNull View rootView) {
    // Each required view is looked up in order; the first missing one is reported below.
    int id;
    // A null lookup breaks out with id holding that view; the return inside is reached only when
    // all eight child views are found.
    missingId: {
      id = R.id.btn_confirm;
      // A view with this id but of another class fails with ClassCastException at this assignment,
      // because the return type is inferred from the variable.
      Button btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.et_amount;
      EditText etAmount = ViewBindings.findChildViewById(rootView, id);
      if (etAmount == null) {
        break missingId;
      }

      id = R.id.et_password_pay;
      EditText etPasswordPay = ViewBindings.findChildViewById(rootView, id);
      if (etPasswordPay == null) {
        break missingId;
      }

      id = R.id.et_remark;
      EditText etRemark = ViewBindings.findChildViewById(rootView, id);
      if (etRemark == null) {
        break missingId;
      }

      id = R.id.et_wallet_address;
      EditText etWalletAddress = ViewBindings.findChildViewById(rootView, id);
      if (etWalletAddress == null) {
        break missingId;
      }

      id = R.id.ll_scan;
      LinearLayout llScan = ViewBindings.findChildViewById(rootView, id);
      if (llScan == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_balance;
      TextView tvBalance = ViewBindings.findChildViewById(rootView, id);
      if (tvBalance == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new TradeOutBinding((LinearLayout) rootView, btnConfirm, etAmount, etPasswordPay,
          etRemark, etWalletAddress, llScan, toolbar, tvBalance);
    }
    // Example: with btn_confirm and et_amount found but et_password_pay absent, id is
    // et_password_pay, the five later views are never checked, and the message names
    // et_password_pay.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
