/*
 * Binds a purchase form screen: amount, number and password inputs, two payment option rows with
 * radio buttons, limit, rate and payable labels, a tab strip, a scroll container and a toolbar
 * sub-layout. Inflation goes through inflateAttached into bind, which looks up twenty-one children
 * in a fixed order before casting the root to ConstraintLayout. Any absent child aborts with a
 * NullPointerException naming it, so a caller either gets every reference or none.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;
import com.qn.app.wallet.R;

/**
 * View binding for the activity_convert_buy_trx layout.
 */
public final class ConvertBuyTrxBinding implements ViewBinding {
    /**
     * Root of the layout. Its type comes from the cast at the end of bind, so the layout root must
     * be a ConstraintLayout.
     */
    @NonNull public final ConstraintLayout root;
    @NonNull public final Button btnBuy;
    @NonNull public final EditText etBuyAmount;
    @NonNull public final EditText etBuyNumber;
    @NonNull public final EditText etPaymentPassword;
    @NonNull public final LinearLayout bottomLayout;
    @NonNull public final LinearLayout buyAmountLayout;
    @NonNull public final LinearLayout buyNumberLayout;
    @NonNull public final LinearLayout paymentBalanceLayout;
    /**
     * This row is a RelativeLayout, unlike the LinearLayout used for the balance row. bind
     * requires the ll_payment_other view to be this type or a subclass.
     */
    @NonNull public final RelativeLayout paymentOtherLayout;
    /**
     * Two separate RadioButton references. Nothing in this binding links them, so any exclusive
     * selection between them is left to the layout or the caller.
     */
    @NonNull public final RadioButton rbPaymentBalance;
    @NonNull public final RadioButton rbPaymentOther;
    @NonNull public final NestedScrollView contentScrollView;
    @NonNull public final TabLayout tlBuyType;
    /**
     * Nested binding for the included toolbar, built in bind from the view with ID toolbar.
     */
    @NonNull public final ToolbarBinding toolbar;
    @NonNull public final TextView tvBalance;
    @NonNull public final TextView tvBuyAmountLimit;
    @NonNull public final TextView tvBuyNumberLimit;
    @NonNull public final TextView tvPayable;
    @NonNull public final TextView tvPaymentAccount;
    @NonNull public final TextView tvRate;
    @NonNull public final TextView tvReceive;

    /**
     * Parameter order mirrors the field order, and bind passes arguments positionally. Adding a
     * field means updating both in step.
     */
    public ConvertBuyTrxBinding(@NonNull ConstraintLayout root, @NonNull Button btnBuy, @NonNull EditText etBuyAmount, @NonNull EditText etBuyNumber, @NonNull EditText etPaymentPassword, @NonNull LinearLayout bottomLayout, @NonNull LinearLayout buyAmountLayout, @NonNull LinearLayout buyNumberLayout, @NonNull LinearLayout paymentBalanceLayout, @NonNull RelativeLayout paymentOtherLayout, @NonNull RadioButton rbPaymentBalance, @NonNull RadioButton rbPaymentOther, @NonNull NestedScrollView contentScrollView, @NonNull TabLayout tlBuyType, @NonNull ToolbarBinding toolbar, @NonNull TextView tvBalance, @NonNull TextView tvBuyAmountLimit, @NonNull TextView tvBuyNumberLimit, @NonNull TextView tvPayable, @NonNull TextView tvPaymentAccount, @NonNull TextView tvRate, @NonNull TextView tvReceive) {
        this.root = root;
        this.btnBuy = btnBuy;
        this.etBuyAmount = etBuyAmount;
        this.etBuyNumber = etBuyNumber;
        this.etPaymentPassword = etPaymentPassword;
        this.bottomLayout = bottomLayout;
        this.buyAmountLayout = buyAmountLayout;
        this.buyNumberLayout = buyNumberLayout;
        this.paymentBalanceLayout = paymentBalanceLayout;
        this.paymentOtherLayout = paymentOtherLayout;
        this.rbPaymentBalance = rbPaymentBalance;
        this.rbPaymentOther = rbPaymentOther;
        this.contentScrollView = contentScrollView;
        this.tlBuyType = tlBuyType;
        this.toolbar = toolbar;
        this.tvBalance = tvBalance;
        this.tvBuyAmountLimit = tvBuyAmountLimit;
        this.tvBuyNumberLimit = tvBuyNumberLimit;
        this.tvPayable = tvPayable;
        this.tvPaymentAccount = tvPaymentAccount;
        this.tvRate = tvRate;
        this.tvReceive = tvReceive;
    }

    /** Returns the root view. */
    @NonNull @Override public ConstraintLayout getRoot() {
        return root;
    }

    /** Inflates a new instance of this class. */
    @NonNull
    public static ConvertBuyTrxBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with no parent and no attachment. The returned root has no parent yet and must
        // be placed by the caller.
        return inflateAttached(inflater, null, false);
    }

    /** Inflates a new instance of this class and attaches it to the parent if requested. */
    @NonNull
    public static ConvertBuyTrxBinding inflateAttached(@NonNull LayoutInflater inflater,
                                                       @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching, so the returned view is the layout root, while passing
        // parent lets the inflater build layout params for it. When attachToParent is set, addView
        // attaches it and requires a non-null parent.
        View view = inflater.inflate(R.layout.activity_convert_buy_trx,
            parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /** Binds a View to an instance of this class using the given root View. */
    @NonNull
    public static ConvertBuyTrxBinding bind(@NonNull View rootView) {
        // Each step below reassigns id before its lookup. If a lookup yields null, the labelled
        // block is left with id still holding that step's ID. For example, a missing
        // et_payment_password stops the search after four lookups and reports that ID, leaving
        // ll_bottom and later views unchecked.
        int id;
        missing: {
            id = R.id.btn_buy;
            // The view is searched among rootView's children and their descendants, not rootView
            // itself. A view of another class than the local type causes ClassCastException here.
            Button btnBuy = ViewBindings.findChildViewById(rootView, id);
            if (btnBuy == null) {
                break missing;
            }

            id = R.id.et_buy_amount;
            EditText etBuyAmount = ViewBindings.findChildViewById(rootView, id);
            if (etBuyAmount == null) {
                break missing;
            }

            id = R.id.et_buy_number;
            EditText etBuyNumber = ViewBindings.findChildViewById(rootView, id);
            if (etBuyNumber == null) {
                break missing;
            }

            id = R.id.et_payment_password;
            EditText etPaymentPassword = ViewBindings.findChildViewById(rootView, id);
            if (etPaymentPassword == null) {
                break missing;
            }

            id = R.id.ll_bottom;
            LinearLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
            if (bottomLayout == null) {
                break missing;
            }

            id = R.id.ll_buy_amount;
            LinearLayout buyAmountLayout = ViewBindings.findChildViewById(rootView, id);
            if (buyAmountLayout == null) {
                break missing;
            }

            id = R.id.ll_buy_number;
            LinearLayout buyNumberLayout = ViewBindings.findChildViewById(rootView, id);
            if (buyNumberLayout == null) {
                break missing;
            }

            id = R.id.ll_payment_balance;
            LinearLayout paymentBalanceLayout = ViewBindings.findChildViewById(rootView, id);
            if (paymentBalanceLayout == null) {
                break missing;
            }

            id = R.id.ll_payment_other;
            RelativeLayout paymentOtherLayout = ViewBindings.findChildViewById(rootView, id);
            if (paymentOtherLayout == null) {
                break missing;
            }

            id = R.id.rb_payment_balance;
            RadioButton rbPaymentBalance = ViewBindings.findChildViewById(rootView, id);
            if (rbPaymentBalance == null) {
                break missing;
            }

            id = R.id.rb_payment_other;
            RadioButton rbPaymentOther = ViewBindings.findChildViewById(rootView, id);
            if (rbPaymentOther == null) {
                break missing;
            }

            id = R.id.sv_content;
            // sv_content is assigned to an AndroidX NestedScrollView, so the layout must use that
            // class or a subclass.
            NestedScrollView contentScrollView = ViewBindings.findChildViewById(rootView, id);
            if (contentScrollView == null) {
                break missing;
            }

            id = R.id.tl_buy_type;
            // Only the Material TabLayout container is bound here. No tabs are created by this
            // binding.
            TabLayout tlBuyType = ViewBindings.findChildViewById(rootView, id);
            if (tlBuyType == null) {
                break missing;
            }

            id = R.id.toolbar;
            View toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missing;
            }
            // Wrapped after the null check, so ToolbarBinding.bind receives a view that was found.
            // Only the binding is stored, not the raw view.
            ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

            id = R.id.tv_balance;
            TextView tvBalance = ViewBindings.findChildViewById(rootView, id);
            if (tvBalance == null) {
                break missing;
            }

            id = R.id.tv_buy_amount_limit;
            TextView tvBuyAmountLimit = ViewBindings.findChildViewById(rootView, id);
            if (tvBuyAmountLimit == null) {
                break missing;
            }

            id = R.id.tv_buy_number_limit;
            TextView tvBuyNumberLimit = ViewBindings.findChildViewById(rootView, id);
            if (tvBuyNumberLimit == null) {
                break missing;
            }

            id = R.id.tv_payable;
            TextView tvPayable = ViewBindings.findChildViewById(rootView, id);
            if (tvPayable == null) {
                break missing;
            }

            id = R.id.tv_payment_account;
            TextView tvPaymentAccount = ViewBindings.findChildViewById(rootView, id);
            if (tvPaymentAccount == null) {
                break missing;
            }

            id = R.id.tv_rate;
            TextView tvRate = ViewBindings.findChildViewById(rootView, id);
            if (tvRate == null) {
                break missing;
            }

            id = R.id.tv_receive;
            TextView tvReceive = ViewBindings.findChildViewById(rootView, id);
            if (tvReceive == null) {
                break missing;
            }

            // All twenty-one lookups have passed by this point, and the root cast is the last
            // check. Arguments are positional and many share a type, so their order must track the
            // constructor exactly.
            return new ConvertBuyTrxBinding((ConstraintLayout) rootView, btnBuy, etBuyAmount,
                etBuyNumber, etPaymentPassword, bottomLayout, buyAmountLayout, buyNumberLayout,
                paymentBalanceLayout, paymentOtherLayout, rbPaymentBalance, rbPaymentOther,
                contentScrollView, tlBuyType, binding_toolbar, tvBalance, tvBuyAmountLimit,
                tvBuyNumberLimit, tvPayable, tvPaymentAccount, tvRate, tvReceive);
        }
        // Only reached via break, so id is the unmatched ID. getResourceName renders it as
        // package:id/entry text in the message.
        var missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: " + missingId);
    }
}
