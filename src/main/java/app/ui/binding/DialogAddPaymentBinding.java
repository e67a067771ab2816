/*
 * Binds the dialog_add_payment layout, which holds seven LinearLayouts and seven TextViews, one of
 * each for alipay, bank, ecny, qq, unionpay, usdt and wechat. inflate creates the tree from the
 * layout and passes it to bind. bind resolves all fourteen ids in a fixed order and builds the
 * instance, or it throws a NullPointerException naming the first id it could not find. Only the
 * three-argument inflate exists, so callers always supply a parent, which may be null, and the
 * attach flag.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.qn.app.wallet.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogAddPaymentBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * The code does not link any ll_ field to the tv_ field with the same suffix; any pairing
   * between them exists only in the layout.
   */
  @NonNull
  public final LinearLayout llAlipay;

  @NonNull
  public final LinearLayout llBank;

  @NonNull
  public final LinearLayout llEcny;

  @NonNull
  public final LinearLayout llQq;

  @NonNull
  public final LinearLayout llUnionpay;

  @NonNull
  public final LinearLayout llUsdt;

  @NonNull
  public final LinearLayout llWechat;

  @NonNull
  public final TextView tvAlipay;

  @NonNull
  public final TextView tvBank;

  @NonNull
  public final TextView tvEcny;

  @NonNull
  public final TextView tvQq;

  @NonNull
  public final TextView tvUnionpay;

  @NonNull
  public final TextView tvUsdt;

  @NonNull
  public final TextView tvWechat;

  /**
   * Stores the root and the fourteen views as given, with no checks; only bind makes sure each one
   * was found.
   */
  public DialogAddPaymentBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llAlipay,
      @NonNull LinearLayout llBank, @NonNull LinearLayout llEcny, @NonNull LinearLayout llQq,
      @NonNull LinearLayout llUnionpay, @NonNull LinearLayout llUsdt,
      @NonNull LinearLayout llWechat, @NonNull TextView tvAlipay, @NonNull TextView tvBank,
      @NonNull TextView tvEcny, @NonNull TextView tvQq, @NonNull TextView tvUnionpay,
      @NonNull TextView tvUsdt, @NonNull TextView tvWechat) {
    this.rootView = rootView;
    this.llAlipay = llAlipay;
    this.llBank = llBank;
    this.llEcny = llEcny;
    this.llQq = llQq;
    this.llUnionpay = llUnionpay;
    this.llUsdt = llUsdt;
    this.llWechat = llWechat;
    this.tvAlipay = tvAlipay;
    this.tvBank = tvBank;
    this.tvEcny = tvEcny;
    this.tvQq = tvQq;
    this.tvUnionpay = tvUnionpay;
    this.tvUsdt = tvUsdt;
    this.tvWechat = tvWechat;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * parent may be null only when attachToParent is false. It is handed to LayoutInflater only to
   * build LayoutParams, and attaching is done separately by addView.
   */
  @NonNull
  public static DialogAddPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_add_payment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAddPaymentBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // The ll_ ids are checked first, then the tv_ ids, with each group in the same order. For
    // example, if both ll_qq and tv_wechat are missing, the exception names ll_qq because its
    // break comes first.
    missingId: {
      id = R.id.ll_alipay;
      LinearLayout llAlipay = ViewBindings.findChildViewById(rootView, id);
      if (llAlipay == null) {
        break missingId;
      }

      id = R.id.ll_bank;
      LinearLayout llBank = ViewBindings.findChildViewById(rootView, id);
      if (llBank == null) {
        break missingId;
      }

      id = R.id.ll_ecny;
      LinearLayout llEcny = ViewBindings.findChildViewById(rootView, id);
      if (llEcny == null) {
        break missingId;
      }

      id = R.id.ll_qq;
      LinearLayout llQq = ViewBindings.findChildViewById(rootView, id);
      if (llQq == null) {
        break missingId;
      }

      id = R.id.ll_unionpay;
      LinearLayout llUnionpay = ViewBindings.findChildViewById(rootView, id);
      if (llUnionpay == null) {
        break missingId;
      }

      id = R.id.ll_usdt;
      LinearLayout llUsdt = ViewBindings.findChildViewById(rootView, id);
      if (llUsdt == null) {
        break missingId;
      }

      id = R.id.ll_wechat;
      LinearLayout llWechat = ViewBindings.findChildViewById(rootView, id);
      if (llWechat == null) {
        break missingId;
      }

      id = R.id.tv_alipay;
      TextView tvAlipay = ViewBindings.findChildViewById(rootView, id);
      if (tvAlipay == null) {
        break missingId;
      }

      id = R.id.tv_bank;
      TextView tvBank = ViewBindings.findChildViewById(rootView, id);
      if (tvBank == null) {
        break missingId;
      }

      id = R.id.tv_ecny;
      TextView tvEcny = ViewBindings.findChildViewById(rootView, id);
      if (tvEcny == null) {
        break missingId;
      }

      id = R.id.tv_qq;
      TextView tvQq = ViewBindings.findChildViewById(rootView, id);
      if (tvQq == null) {
        break missingId;
      }

      id = R.id.tv_unionpay;
      TextView tvUnionpay = ViewBindings.findChildViewById(rootView, id);
      if (tvUnionpay == null) {
        break missingId;
      }

      id = R.id.tv_usdt;
      TextView tvUsdt = ViewBindings.findChildViewById(rootView, id);
      if (tvUsdt == null) {
        break missingId;
      }

      id = R.id.tv_wechat;
      TextView tvWechat = ViewBindings.findChildViewById(rootView, id);
      if (tvWechat == null) {
        break missingId;
      }

      // The cast requires the dialog layout's root element to be a LinearLayout.
      return new DialogAddPaymentBinding((LinearLayout) rootView, llAlipay, llBank, llEcny, llQq,
          llUnionpay, llUsdt, llWechat, tvAlipay, tvBank, tvEcny, tvQq, tvUnionpay, tvUsdt,
          tvWechat);
    }
    // id still holds the value assigned just before the failed lookup, so the message names
    // exactly that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
