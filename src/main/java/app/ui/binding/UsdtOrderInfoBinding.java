/*
 * Binds an already inflated order-info layout: bind finds each required child by id in a fixed
 * order and builds the binding only when every id is found, otherwise it throws with the name of
 * the first missing id. There are no inflate methods, so the caller inflates the layout and passes
 * its root in. The root LinearLayout is stored twice, as rootView and as llContainer, so getRoot()
 * and llContainer return the same object. The fields are final, so each keeps referring to the
 * view found during bind.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qn.app.wallet.R;

/**
 * Built by bind or directly; the constructor stores whatever it is given without checks.
 */
public final class UsdtOrderInfoBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Declared as a ToggleButton but looked up under the iv_arrow_drop id, so the view under that id
   * must be a ToggleButton or bind fails with ClassCastException.
   */
  @NonNull
  public final ToggleButton arrowDropToggle;

  @NonNull
  public final ImageView ivCopyBuyCount;

  @NonNull
  public final ImageView ivCopyBuyOrderNumber;

  @NonNull
  public final ImageView ivCopyNeedPayUsdt;

  @NonNull
  public final ImageView ivCopyOrderNumber;

  @NonNull
  public final ImageView ivPaymentMethod;

  @NonNull
  public final LinearLayout llDrop;

  // The root layout itself, also exposed as a field.
  @NonNull
  public final LinearLayout llContainer;

  @NonNull
  public final LinearLayout llReceivingAccount;

  @NonNull
  public final LinearLayout llUsdtOrderInfo;

  @NonNull
  public final TextView tvBuyCount;

  @NonNull
  public final TextView tvBuyOrderNumber;

  @NonNull
  public final TextView tvNeedPayUsdt;

  @NonNull
  public final TextView tvOrderNumber;

  @NonNull
  public final TextView tvPaymentMethod;

  @NonNull
  public final TextView tvReceivingAccount;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvUsdtExchangeRate;

  /**
   * bind passes one view for both rootView and llContainer; a direct caller passing two different
   * views would make getRoot() and llContainer disagree.
   */
  public UsdtOrderInfoBinding(@NonNull LinearLayout rootView,
      @NonNull ToggleButton arrowDropToggle, @NonNull ImageView ivCopyBuyCount,
      @NonNull ImageView ivCopyBuyOrderNumber, @NonNull ImageView ivCopyNeedPayUsdt,
      @NonNull ImageView ivCopyOrderNumber, @NonNull ImageView ivPaymentMethod,
      @NonNull LinearLayout llDrop, @NonNull LinearLayout llContainer,
      @NonNull LinearLayout llReceivingAccount,
      @NonNull LinearLayout llUsdtOrderInfo, @NonNull TextView tvBuyCount,
      @NonNull TextView tvBuyOrderNumber, @NonNull TextView tvNeedPayUsdt,
      @NonNull TextView tvOrderNumber, @NonNull TextView tvPaymentMethod,
      @NonNull TextView tvReceivingAccount, @NonNull TextView tvTime,
      @NonNull TextView tvUsdtExchangeRate) {
    this.rootView = rootView;
    this.arrowDropToggle = arrowDropToggle;
    this.ivCopyBuyCount = ivCopyBuyCount;
    this.ivCopyBuyOrderNumber = ivCopyBuyOrderNumber;
    this.ivCopyNeedPayUsdt = ivCopyNeedPayUsdt;
    this.ivCopyOrderNumber = ivCopyOrderNumber;
    this.ivPaymentMethod = ivPaymentMethod;
    this.llDrop = llDrop;
    this.llContainer = llContainer;
    this.llReceivingAccount = llReceivingAccount;
    this.llUsdtOrderInfo = llUsdtOrderInfo;
    this.tvBuyCount = tvBuyCount;
    this.tvBuyOrderNumber = tvBuyOrderNumber;
    this.tvNeedPayUsdt = tvNeedPayUsdt;
    this.tvOrderNumber = tvOrderNumber;
    this.tvPaymentMethod = tvPaymentMethod;
    this.tvReceivingAccount = tvReceivingAccount;
    this.tvTime = tvTime;
    this.tvUsdtExchangeRate = tvUsdtExchangeRate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * ViewBindings.findChildViewById looks only among descendants and returns null for every id when
   * rootView is not a ViewGroup, so such a view fails on the first lookup.
   */
  @NonNull
  public static UsdtOrderInfoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This is the first lookup, so a layout without this id reports iv_arrow_drop no matter what
      // else is absent.
      id = R.id.iv_arrow_drop;
      ToggleButton arrowDropToggle = ViewBindings.findChildViewById(rootView, id);
      if (arrowDropToggle == null) {
        break missingId;
      }

      id = R.id.iv_copy_buy_count;
      ImageView ivCopyBuyCount = ViewBindings.findChildViewById(rootView, id);
      if (ivCopyBuyCount == null) {
        break missingId;
      }

      id = R.id.iv_copy_buy_order_number;
      ImageView ivCopyBuyOrderNumber = ViewBindings.findChildViewById(rootView, id);
      if (ivCopyBuyOrderNumber == null) {
        break missingId;
      }

      id = R.id.iv_copy_need_pay_usdt;
      ImageView ivCopyNeedPayUsdt = ViewBindings.findChildViewById(rootView, id);
      if (ivCopyNeedPayUsdt == null) {
        break missingId;
      }

      id = R.id.iv_copy_order_number;
      ImageView ivCopyOrderNumber = ViewBindings.findChildViewById(rootView, id);
      if (ivCopyOrderNumber == null) {
        break missingId;
      }

      id = R.id.iv_payment_method;
      ImageView ivPaymentMethod = ViewBindings.findChildViewById(rootView, id);
      if (ivPaymentMethod == null) {
        break missingId;
      }

      id = R.id.ll_drop;
      LinearLayout llDrop = ViewBindings.findChildViewById(rootView, id);
      if (llDrop == null) {
        break missingId;
      }

      // The container is taken straight from the root instead of being searched for, because the
      // library lookup never matches the root itself; the unchecked cast here throws
      // ClassCastException before any of the later lookups run.
      LinearLayout llContainer = (LinearLayout) rootView;

      id = R.id.ll_receiving_account;
      LinearLayout llReceivingAccount = ViewBindings.findChildViewById(rootView, id);
      if (llReceivingAccount == null) {
        break missingId;
      }

      id = R.id.ll_usdt_order_info;
      LinearLayout llUsdtOrderInfo = ViewBindings.findChildViewById(rootView, id);
      if (llUsdtOrderInfo == null) {
        break missingId;
      }

      id = R.id.tv_buy_count;
      TextView tvBuyCount = ViewBindings.findChildViewById(rootView, id);
      if (tvBuyCount == null) {
        break missingId;
      }

      id = R.id.tv_buy_order_number;
      TextView tvBuyOrderNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvBuyOrderNumber == null) {
        break missingId;
      }

      id = R.id.tv_need_pay_usdt;
      TextView tvNeedPayUsdt = ViewBindings.findChildViewById(rootView, id);
      if (tvNeedPayUsdt == null) {
        break missingId;
      }

      id = R.id.tv_order_number;
      TextView tvOrderNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderNumber == null) {
        break missingId;
      }

      id = R.id.tv_payment_method;
      TextView tvPaymentMethod = ViewBindings.findChildViewById(rootView, id);
      if (tvPaymentMethod == null) {
        break missingId;
      }

      id = R.id.tv_receiving_account;
      TextView tvReceivingAccount = ViewBindings.findChildViewById(rootView, id);
      if (tvReceivingAccount == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_usdt_exchange_rate;
      TextView tvUsdtExchangeRate = ViewBindings.findChildViewById(rootView, id);
      if (tvUsdtExchangeRate == null) {
        break missingId;
      }

      return new UsdtOrderInfoBinding(llContainer, arrowDropToggle, ivCopyBuyCount,
          ivCopyBuyOrderNumber, ivCopyNeedPayUsdt, ivCopyOrderNumber, ivPaymentMethod, llDrop,
          llContainer, llReceivingAccount, llUsdtOrderInfo, tvBuyCount, tvBuyOrderNumber,
          tvNeedPayUsdt, tvOrderNumber, tvPaymentMethod, tvReceivingAccount, tvTime,
          tvUsdtExchangeRate);
    }
    // Example: if ll_receiving_account is missing but every earlier id was found, id equals
    // R.id.ll_receiving_account at the break, and getResourceName turns it into the full name at
    // the end of the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
