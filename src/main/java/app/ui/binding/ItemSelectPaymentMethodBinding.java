/*
 * Binds one row of the payment-method selection list: a CheckBox, a logo ImageView and two
 * TextViews under a LinearLayout root. Only the three-argument inflate exists, so each row is
 * inflated with a parent supplied, as a list adapter would do with attachToParent false. bind
 * finds the four children and throws naming the first one missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.qn.app.wallet.R;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class ItemSelectPaymentMethodBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    /**
     * The selection box for this row; the binding only exposes it and sets no checked state.
     */
    @NonNull
    public final CheckBox cbSelect;

    @NonNull
    public final ImageView ivLogo;

    @NonNull
    public final TextView tvNoAccount;

    @NonNull
    public final TextView tvPayment;

    public ItemSelectPaymentMethodBinding(@NonNull LinearLayout rootView,
            @NonNull CheckBox cbSelect, @NonNull ImageView ivLogo, @NonNull TextView tvNoAccount,
            @NonNull TextView tvPayment) {
        this.rootView = rootView;
        this.cbSelect = cbSelect;
        this.ivLogo = ivLogo;
        this.tvNoAccount = tvNoAccount;
        this.tvPayment = tvPayment;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Uses parent only for the root's layout parameters and returns the unattached row, unless
     * attachToParent is true, in which case parent must be non-null.
     */
    @NonNull
    public static ItemSelectPaymentMethodBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_select_payment_method, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * For example, if cb_select and iv_logo are found but tv_no_account is not, id holds
     * R.id.tv_no_account at the break and tv_payment is never searched.
     */
    @NonNull
    public static ItemSelectPaymentMethodBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.cb_select;
            CheckBox cbSelect = ViewBindings.findChildViewById(rootView, id);
            if (cbSelect == null) {
                break missingId;
            }

            id = R.id.iv_logo;
            ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
            if (ivLogo == null) {
                break missingId;
            }

            id = R.id.tv_no_account;
            TextView tvNoAccount = ViewBindings.findChildViewById(rootView, id);
            if (tvNoAccount == null) {
                break missingId;
            }

            id = R.id.tv_payment;
            TextView tvPayment = ViewBindings.findChildViewById(rootView, id);
            if (tvPayment == null) {
                break missingId;
            }

            // The row root is cast to LinearLayout only after all four children were found.
            return new ItemSelectPaymentMethodBinding((LinearLayout) rootView, cbSelect, ivLogo,
                    tvNoAccount, tvPayment);
        }
        // Names the failing ID in readable form for the exception.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
