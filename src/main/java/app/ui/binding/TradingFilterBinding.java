/*
 * Binds the dialog_trading_filter layout to typed references: seven payment checkboxes, two number
 * fields, confirm and cancel buttons, two layout containers and two labels. inflate creates the
 * views, and bind resolves all fifteen children by ID before the constructor stores them, so a
 * binding never holds a partial set. A missing child makes bind throw a NullPointerException that
 * names its ID.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.flexbox.FlexboxLayout;
import com.qn.app.wallet.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class TradingFilterBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final Button btnConfirm;

    /**
     * The seven CheckBox fields share one type, and nothing in this class groups them or makes
     * them exclusive. Code that reads the selection must check each field on its own.
     */
    @NonNull
    public final CheckBox cbPaymentAlipay;

    @NonNull
    public final CheckBox cbPaymentBank;

    @NonNull
    public final CheckBox cbPaymentEcny;

    @NonNull
    public final CheckBox cbPaymentQq;

    @NonNull
    public final CheckBox cbPaymentUnionpay;

    @NonNull
    public final CheckBox cbPaymentUsdt;

    @NonNull
    public final CheckBox cbPaymentWechat;

    @NonNull
    public final EditText etCoinNumber;

    @NonNull
    public final EditText etCoinNumberMax;

    @NonNull
    public final LinearLayout llNumber;

    /**
     * Despite the ll prefix, this is a FlexboxLayout, and bind casts the view at ll_payment_method
     * to that type, so the layout must use FlexboxLayout or a subclass there.
     */
    @NonNull
    public final FlexboxLayout llPaymentMethod;

    /**
     * tvCancel is typed Button, and bind casts the view at tv_cancel to Button, so a view of
     * another class there throws a ClassCastException.
     */
    @NonNull
    public final Button tvCancel;

    @NonNull
    public final TextView tvNumber;

    @NonNull
    public final TextView tvPaymentMethod;

    /**
     * Arguments follow bind's lookup order, which is alphabetical by ID and here also matches the
     * field order. The seven CheckBox and two EditText arguments share their types, so misplacing
     * one compiles but binds the wrong view; for example, swapping etCoinNumber and
     * etCoinNumberMax would reverse the two number fields.
     */
    public TradingFilterBinding(@NonNull LinearLayout rootView, @NonNull Button btnConfirm,
            @NonNull CheckBox cbPaymentAlipay, @NonNull CheckBox cbPaymentBank,
            @NonNull CheckBox cbPaymentEcny, @NonNull CheckBox cbPaymentQq,
            @NonNull CheckBox cbPaymentUnionpay, @NonNull CheckBox cbPaymentUsdt,
            @NonNull CheckBox cbPaymentWechat, @NonNull EditText etCoinNumber,
            @NonNull EditText etCoinNumberMax, @NonNull LinearLayout llNumber,
            @NonNull FlexboxLayout llPaymentMethod, @NonNull Button tvCancel,
            @NonNull TextView tvNumber, @NonNull TextView tvPaymentMethod) {
        this.rootView = rootView;
        this.btnConfirm = btnConfirm;
        this.cbPaymentAlipay = cbPaymentAlipay;
        this.cbPaymentBank = cbPaymentBank;
        this.cbPaymentEcny = cbPaymentEcny;
        this.cbPaymentQq = cbPaymentQq;
        this.cbPaymentUnionpay = cbPaymentUnionpay;
        this.cbPaymentUsdt = cbPaymentUsdt;
        this.cbPaymentWechat = cbPaymentWechat;
        this.etCoinNumber = etCoinNumber;
        this.etCoinNumberMax = etCoinNumberMax;
        this.llNumber = llNumber;
        this.llPaymentMethod = llPaymentMethod;
        this.tvCancel = tvCancel;
        this.tvNumber = tvNumber;
        this.tvPaymentMethod = tvPaymentMethod;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TradingFilterBinding inflate(@NonNull LayoutInflater inflater) {
        // Creates an unattached tree with no parent layout params; the caller is responsible for
        // placing getRoot, for example as dialog content.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TradingFilterBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the inflater returns the layout's root rather than parent;
        // parent only contributes layout params.
        View root = inflater.inflate(R.layout.dialog_trading_filter, parent, false);
        // parent must be non-null whenever attachToParent is true, or addView throws a
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TradingFilterBinding bind(@NonNull View rootView) {
        // Stops at the first missing child view so its ID can be reported.
        int id;
        // Any null lookup breaks out with id holding that view's ID. For example, if cb_payment_qq
        // is missing, bind stops there, the lookups from cb_payment_unionpay onward are never
        // attempted, and cb_payment_qq's name is reported.
        missingId: {
            id = R.id.btn_confirm;
            Button btnConfirm = (Button) ViewBindings.findChildViewById(rootView, id);
            if (btnConfirm == null) {
                break missingId;
            }

            id = R.id.cb_payment_alipay;
            CheckBox cbPaymentAlipay = (CheckBox) ViewBindings.findChildViewById(rootView, id);
            if (cbPaymentAlipay == null) {
                break missingId;
            }

            id = R.id.cb_payment_bank;
            CheckBox cbPaymentBank = (CheckBox) ViewBindings.findChildViewById(rootView, id);
            if (cbPaymentBank == null) {
                break missingId;
            }

            id = R.id.cb_payment_ecny;
            CheckBox cbPaymentEcny = (CheckBox) ViewBindings.findChildViewById(rootView, id);
            if (cbPaymentEcny == null) {
                break missingId;
            }

            id = R.id.cb_payment_qq;
            CheckBox cbPaymentQq = (CheckBox) ViewBindings.findChildViewById(rootView, id);
            if (cbPaymentQq == null) {
                break missingId;
            }

            id = R.id.cb_payment_unionpay;
            CheckBox cbPaymentUnionpay = (CheckBox) ViewBindings.findChildViewById(rootView, id);
            if (cbPaymentUnionpay == null) {
                break missingId;
            }

            id = R.id.cb_payment_usdt;
            CheckBox cbPaymentUsdt = (CheckBox) ViewBindings.findChildViewById(rootView, id);
            if (cbPaymentUsdt == null) {
                break missingId;
            }

            id = R.id.cb_payment_wechat;
            CheckBox cbPaymentWechat = (CheckBox) ViewBindings.findChildViewById(rootView, id);
            if (cbPaymentWechat == null) {
                break missingId;
            }

            id = R.id.et_coin_number;
            EditText etCoinNumber = (EditText) ViewBindings.findChildViewById(rootView, id);
            if (etCoinNumber == null) {
                break missingId;
            }

            id = R.id.et_coin_number_max;
            EditText etCoinNumberMax = (EditText) ViewBindings.findChildViewById(rootView, id);
            if (etCoinNumberMax == null) {
                break missingId;
            }

            id = R.id.ll_number;
            LinearLayout llNumber = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (llNumber == null) {
                break missingId;
            }

            id = R.id.ll_payment_method;
            FlexboxLayout llPaymentMethod = (FlexboxLayout) ViewBindings.findChildViewById(rootView, id);
            if (llPaymentMethod == null) {
                break missingId;
            }

            id = R.id.tv_cancel;
            Button tvCancel = (Button) ViewBindings.findChildViewById(rootView, id);
            if (tvCancel == null) {
                break missingId;
            }

            id = R.id.tv_number;
            TextView tvNumber = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvNumber == null) {
                break missingId;
            }

            id = R.id.tv_payment_method;
            TextView tvPaymentMethod = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvPaymentMethod == null) {
                break missingId;
            }

            // The root is cast to LinearLayout only after all fifteen children are found; a root
            // of another type throws a ClassCastException at this point.
            return new TradingFilterBinding((LinearLayout) rootView, btnConfirm, cbPaymentAlipay,
                    cbPaymentBank, cbPaymentEcny, cbPaymentQq, cbPaymentUnionpay, cbPaymentUsdt,
                    cbPaymentWechat, etCoinNumber, etCoinNumberMax, llNumber, llPaymentMethod,
                    tvCancel, tvNumber, tvPaymentMethod);
        }
        // id is the ID of the lookup that returned null; its resource name goes into the exception
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
