/*
 * Holds typed references to the views of the convert-sell screen, so callers avoid repeated ID
 * lookups. inflate builds the view tree from R.layout.activity_convert_sell and hands its root to
 * bind. bind finds each child by ID and passes them all to the constructor, and callers then read
 * the public final fields. The toolbar is wrapped in its own ToolbarBinding rather than held as a
 * raw view. If any required child is absent, bind throws instead of returning a partial object, so
 * every field of a returned instance refers to a view that was found.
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
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.tabs.TabLayout;
import com.qn.app.wallet.R;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

/**
 * Implements ViewBinding so generic code can call getRoot without knowing the concrete layout
 * type.
 */
public final class ActivityConvertSellBinding implements ViewBinding {
    /**
     * The root view; bind casts the view it is given to ConstraintLayout, so the layout's top
     * element must be one.
     */
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final Button btnBuy;

    @NonNull
    public final EditText etBuyAmount;

    @NonNull
    public final EditText etBuyNumber;

    @NonNull
    public final LinearLayout llBuyAmount;

    @NonNull
    public final LinearLayout llBuyNumber;

    /**
     * Typed as RelativeLayout despite the ll prefix; the field type, not the name, decides which
     * methods are available without a cast.
     */
    @NonNull
    public final RelativeLayout llPaymentOther;

    @NonNull
    public final RadioButton rbPaymentBalance;

    @NonNull
    public final RadioButton rbPaymentOther;

    @NonNull
    public final ScrollView svContent;

    @NonNull
    public final TabLayout tlBuyType;

    /**
     * A nested binding for the included toolbar layout, not a View; the toolbar's own views are
     * reached through this ToolbarBinding object.
     */
    @NonNull
    public final ToolbarBinding toolbar;

    @NonNull
    public final TextView tvBuyAmountLimit;

    @NonNull
    public final TextView tvBuyNumberLimit;

    @NonNull
    public final TextView tvPaymentAccount;

    @NonNull
    public final TextView tvRate;

    @NonNull
    public final TextView tvReceivable;

    @NonNull
    public final TextView tvReceive;

    public ActivityConvertSellBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnBuy,
            @NonNull EditText etBuyAmount, @NonNull EditText etBuyNumber,
            @NonNull LinearLayout llBuyAmount, @NonNull LinearLayout llBuyNumber,
            @NonNull RelativeLayout llPaymentOther, @NonNull RadioButton rbPaymentBalance,
            @NonNull RadioButton rbPaymentOther, @NonNull ScrollView svContent,
            @NonNull TabLayout tlBuyType, @NonNull ToolbarBinding toolbar,
            @NonNull TextView tvBuyAmountLimit, @NonNull TextView tvBuyNumberLimit,
            @NonNull TextView tvPaymentAccount, @NonNull TextView tvRate,
            @NonNull TextView tvReceivable, @NonNull TextView tvReceive) {
        this.rootView = rootView;
        this.btnBuy = btnBuy;
        this.etBuyAmount = etBuyAmount;
        this.etBuyNumber = etBuyNumber;
        this.llBuyAmount = llBuyAmount;
        this.llBuyNumber = llBuyNumber;
        this.llPaymentOther = llPaymentOther;
        this.rbPaymentBalance = rbPaymentBalance;
        this.rbPaymentOther = rbPaymentOther;
        this.svContent = svContent;
        this.tlBuyType = tlBuyType;
        this.toolbar = toolbar;
        this.tvBuyAmountLimit = tvBuyAmountLimit;
        this.tvBuyNumberLimit = tvBuyNumberLimit;
        this.tvPaymentAccount = tvPaymentAccount;
        this.tvRate = tvRate;
        this.tvReceivable = tvReceivable;
        this.tvReceive = tvReceive;
    }

    /**
     * Returns the same root that bind received, typed as ConstraintLayout rather than plain View.
     */
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so layout parameters declared on the root element are not resolved
     * against any container; the result suits a caller that sets getRoot() as its whole content.
     */
    @NonNull
    public static ActivityConvertSellBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * A given parent supplies layout parameters for the root even though inflation itself never
     * attaches. Attaching is done afterwards with addView so that bind receives the inflated root
     * rather than the parent. When attachToParent is true, parent must be non-null.
     */
    @NonNull
    public static ActivityConvertSellBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_convert_sell, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up each required child in a fixed order inside the labeled block, and the first null
     * lookup breaks out. For example, if btn_buy is found but et_buy_amount is not, id holds
     * R.id.et_buy_amount at the break, the later lookups never run, and the exception names
     * et_buy_amount.
     */
    @NonNull
    public static ActivityConvertSellBinding bind(@NonNull View rootView) {
        // Declared outside the block so the failing ID survives the break and reaches the error
        // message.
        int id;
        missingId: {
            id = R.id.btn_buy;
            Button btnBuy = ViewBindings.findChildViewById(rootView, id);
            if (btnBuy == null) {
                break missingId;
            }

            id = R.id.et_buy_amount;
            EditText etBuyAmount = ViewBindings.findChildViewById(rootView, id);
            if (etBuyAmount == null) {
                break missingId;
            }

            id = R.id.et_buy_number;
            EditText etBuyNumber = ViewBindings.findChildViewById(rootView, id);
            if (etBuyNumber == null) {
                break missingId;
            }

            id = R.id.ll_buy_amount;
            LinearLayout llBuyAmount = ViewBindings.findChildViewById(rootView, id);
            if (llBuyAmount == null) {
                break missingId;
            }

            id = R.id.ll_buy_number;
            LinearLayout llBuyNumber = ViewBindings.findChildViewById(rootView, id);
            if (llBuyNumber == null) {
                break missingId;
            }

            id = R.id.ll_payment_other;
            RelativeLayout llPaymentOther = ViewBindings.findChildViewById(rootView, id);
            if (llPaymentOther == null) {
                break missingId;
            }

            id = R.id.rb_payment_balance;
            RadioButton rbPaymentBalance = ViewBindings.findChildViewById(rootView, id);
            if (rbPaymentBalance == null) {
                break missingId;
            }

            id = R.id.rb_payment_other;
            RadioButton rbPaymentOther = ViewBindings.findChildViewById(rootView, id);
            if (rbPaymentOther == null) {
                break missingId;
            }

            id = R.id.sv_content;
            ScrollView svContent = ViewBindings.findChildViewById(rootView, id);
            if (svContent == null) {
                break missingId;
            }

            id = R.id.tl_buy_type;
            TabLayout tlBuyType = ViewBindings.findChildViewById(rootView, id);
            if (tlBuyType == null) {
                break missingId;
            }

            id = R.id.toolbar;
            // Found as a plain View first, so the null check happens before ToolbarBinding.bind is
            // handed the view.
            View toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }
            ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

            id = R.id.tv_buy_amount_limit;
            TextView tvBuyAmountLimit = ViewBindings.findChildViewById(rootView, id);
            if (tvBuyAmountLimit == null) {
                break missingId;
            }

            id = R.id.tv_buy_number_limit;
            TextView tvBuyNumberLimit = ViewBindings.findChildViewById(rootView, id);
            if (tvBuyNumberLimit == null) {
                break missingId;
            }

            id = R.id.tv_payment_account;
            TextView tvPaymentAccount = ViewBindings.findChildViewById(rootView, id);
            if (tvPaymentAccount == null) {
                break missingId;
            }

            id = R.id.tv_rate;
            TextView tvRate = ViewBindings.findChildViewById(rootView, id);
            if (tvRate == null) {
                break missingId;
            }

            id = R.id.tv_receivable;
            TextView tvReceivable = ViewBindings.findChildViewById(rootView, id);
            if (tvReceivable == null) {
                break missingId;
            }

            id = R.id.tv_receive;
            TextView tvReceive = ViewBindings.findChildViewById(rootView, id);
            if (tvReceive == null) {
                break missingId;
            }

            // The cast runs only after every lookup succeeded; a root of another type would fail
            // here with ClassCastException rather than the missing-view error.
            return new ActivityConvertSellBinding((ConstraintLayout) rootView, btnBuy, etBuyAmount,
                    etBuyNumber, llBuyAmount, llBuyNumber, llPaymentOther, rbPaymentBalance,
                    rbPaymentOther, svContent, tlBuyType, binding_toolbar, tvBuyAmountLimit,
                    tvBuyNumberLimit, tvPaymentAccount, tvRate, tvReceivable, tvReceive);
        }
        // getResourceName turns the numeric ID into its package:type/entry form, so the message
        // shows a readable name instead of a number.
        String missingId = rootView.getResources().getResourceName(id);
        // A layout lacking any required view ends here; no partial binding is ever returned.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
