/*
 * Wraps an existing payment-method icon row whose root is a FlexboxLayout, holding six ImageViews,
 * a LinearLayout and an exchange-rate TextView. There is no inflate, so bind must be given a view
 * already in a tree, such as an included layout found by ID. bind looks each child up in turn and
 * throws naming the first missing ID.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.android.flexbox.FlexboxLayout;
import com.qn.app.wallet.R;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

/**
 * Implements ViewBinding; getRoot is declared among the fields but behaves like the other
 * bindings' getRoot.
 */
public final class PaymentMethodIconsBinding implements ViewBinding {
    /**
     * Cast from the view passed to bind, so that view must be a FlexboxLayout.
     */
    @NonNull
    public final FlexboxLayout rootView;
    @Override @NonNull public FlexboxLayout getRoot() { return rootView; }

    /**
     * The six ImageView fields starting here are each found by their own ID, and none of them is
     * optional.
     */
    @NonNull
    public final ImageView ivPaymentAlipay;

    @NonNull
    public final ImageView ivPaymentBank;

    @NonNull
    public final ImageView ivPaymentEcny;

    @NonNull
    public final ImageView ivPaymentQq;

    @NonNull
    public final ImageView ivPaymentUnionpay;

    @NonNull
    public final ImageView ivPaymentWechat;

    /**
     * A LinearLayout group rather than a single icon, unlike the six ImageView fields before it.
     */
    @NonNull
    public final LinearLayout llPaymentUsdt;

    @NonNull
    public final TextView tvExchangeRate;

    /**
     * Assigns without checks; bind ensures every argument was found before calling this.
     */
    public PaymentMethodIconsBinding(@NonNull FlexboxLayout rootView,
            @NonNull ImageView ivPaymentAlipay, @NonNull ImageView ivPaymentBank,
            @NonNull ImageView ivPaymentEcny, @NonNull ImageView ivPaymentQq,
            @NonNull ImageView ivPaymentUnionpay, @NonNull ImageView ivPaymentWechat,
            @NonNull LinearLayout llPaymentUsdt, @NonNull TextView tvExchangeRate) {
        this.rootView = rootView;
        this.ivPaymentAlipay = ivPaymentAlipay;
        this.ivPaymentBank = ivPaymentBank;
        this.ivPaymentEcny = ivPaymentEcny;
        this.ivPaymentQq = ivPaymentQq;
        this.ivPaymentUnionpay = ivPaymentUnionpay;
        this.ivPaymentWechat = ivPaymentWechat;
        this.llPaymentUsdt = llPaymentUsdt;
        this.tvExchangeRate = tvExchangeRate;
    }

    /**
     * The only entry point. Each lookup sets id first, so the first null breaks out with that ID.
     * For example, if the first three icons are found and iv_payment_qq is not, id holds
     * R.id.iv_payment_qq and the four later lookups are skipped.
     */
    @NonNull
    public static PaymentMethodIconsBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.iv_payment_alipay;
            ImageView ivPaymentAlipay = ViewBindings.findChildViewById(rootView, id);
            if (ivPaymentAlipay == null) {
                break missingId;
            }

            id = R.id.iv_payment_bank;
            ImageView ivPaymentBank = ViewBindings.findChildViewById(rootView, id);
            if (ivPaymentBank == null) {
                break missingId;
            }

            id = R.id.iv_payment_ecny;
            ImageView ivPaymentEcny = ViewBindings.findChildViewById(rootView, id);
            if (ivPaymentEcny == null) {
                break missingId;
            }

            id = R.id.iv_payment_qq;
            ImageView ivPaymentQq = ViewBindings.findChildViewById(rootView, id);
            if (ivPaymentQq == null) {
                break missingId;
            }

            id = R.id.iv_payment_unionpay;
            ImageView ivPaymentUnionpay = ViewBindings.findChildViewById(rootView, id);
            if (ivPaymentUnionpay == null) {
                break missingId;
            }

            id = R.id.iv_payment_wechat;
            ImageView ivPaymentWechat = ViewBindings.findChildViewById(rootView, id);
            if (ivPaymentWechat == null) {
                break missingId;
            }

            id = R.id.ll_payment_usdt;
            LinearLayout llPaymentUsdt = ViewBindings.findChildViewById(rootView, id);
            if (llPaymentUsdt == null) {
                break missingId;
            }

            id = R.id.tv_exchange_rate;
            TextView tvExchangeRate = ViewBindings.findChildViewById(rootView, id);
            if (tvExchangeRate == null) {
                break missingId;
            }

            // The FlexboxLayout cast happens only after all eight children exist; a root of
            // another type fails here.
            return new PaymentMethodIconsBinding((FlexboxLayout) rootView, ivPaymentAlipay,
                    ivPaymentBank, ivPaymentEcny, ivPaymentQq, ivPaymentUnionpay, ivPaymentWechat,
                    llPaymentUsdt, tvExchangeRate);
        }
        // Resolves the failing ID to its package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
