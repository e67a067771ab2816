/*
 * Collects the views of the activity_payment_info layout into final, non-null fields. inflate
 * builds the tree and passes its root to bind, and bind can also be called on a tree that is
 * already inflated. bind resolves ten child ids in a fixed order and stops at the first that
 * cannot be found, throwing a NullPointerException with that id's resource name. Only when all ten
 * are present does it construct the binding. The root itself must be a LinearLayout, or the cast
 * in bind throws.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.qn.app.wallet.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PaymentInfoBinding implements ViewBinding {
    @NonNull
    public final LinearLayout root;

    @NonNull
    public final MaterialButton btnAddLinshiPaymentInfo;

    @NonNull
    public final MaterialButton btnAddPaymentInfo;

    /**
     * Declared as a TextView, so the element with id iv_empty must be a TextView or a subclass.
     * Any other type makes the assignment in bind throw ClassCastException.
     */
    @NonNull
    public final TextView ivEmpty;

    @NonNull
    public final RadioButton rbMy;

    @NonNull
    public final RadioButton rbTemp;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final SmartRefreshLayout refreshLayout;

    @NonNull
    public final RadioGroup rgFilter;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final TextView toolbarTitle;

    public PaymentInfoBinding(@NonNull LinearLayout rootView,
            @NonNull MaterialButton btnAddLinshiPaymentInfo, @NonNull MaterialButton btnAddPaymentInfo,
            @NonNull TextView ivEmpty, @NonNull RadioButton rbMy, @NonNull RadioButton rbTemp,
            @NonNull RecyclerView recyclerView, @NonNull SmartRefreshLayout refreshLayout,
            @NonNull RadioGroup rgFilter, @NonNull Toolbar toolbar, @NonNull TextView toolbarTitle) {
        this.root = rootView;
        this.btnAddLinshiPaymentInfo = btnAddLinshiPaymentInfo;
        this.btnAddPaymentInfo = btnAddPaymentInfo;
        this.ivEmpty = ivEmpty;
        this.rbMy = rbMy;
        this.rbTemp = rbTemp;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.rgFilter = rgFilter;
        this.toolbar = toolbar;
        this.toolbarTitle = toolbarTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static PaymentInfoBinding inflate(@NonNull LayoutInflater inflater) {
        // Leaves the root detached and without layout params from a parent, which suits
        // setContentView, where the window supplies the parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PaymentInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflation never attaches directly. Attaching afterwards with addView keeps the inflated
        // root, not the parent, as the view handed to bind.
        View root = inflater.inflate(R.layout.activity_payment_info, parent, false);
        // Precondition: passing true with a null parent fails at addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PaymentInfoBinding bind(@NonNull View rootView) {
        // The last id attempted; after a break it identifies the missing view.
        int id;
        missingId: {
            id = R.id.btn_add_linshi_payment_info;
            MaterialButton btnAddLinshiPaymentInfo = ViewBindings.findChildViewById(rootView, id);
            if (btnAddLinshiPaymentInfo == null) {
                break missingId;
            }

            id = R.id.btn_add_payment_info;
            MaterialButton btnAddPaymentInfo = ViewBindings.findChildViewById(rootView, id);
            if (btnAddPaymentInfo == null) {
                break missingId;
            }

            id = R.id.iv_empty;
            TextView ivEmpty = ViewBindings.findChildViewById(rootView, id);
            if (ivEmpty == null) {
                break missingId;
            }

            id = R.id.rb_my;
            RadioButton rbMy = ViewBindings.findChildViewById(rootView, id);
            if (rbMy == null) {
                break missingId;
            }

            id = R.id.rb_temp;
            RadioButton rbTemp = ViewBindings.findChildViewById(rootView, id);
            if (rbTemp == null) {
                break missingId;
            }

            id = R.id.recycler_view;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            // This lookup uses the id refreshLayout, which is a separate resource from
            // refresh_layout. It only matches an element whose id is exactly refreshLayout.
            id = R.id.refreshLayout;
            SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (refreshLayout == null) {
                break missingId;
            }

            id = R.id.rg_filter;
            RadioGroup rgFilter = ViewBindings.findChildViewById(rootView, id);
            if (rgFilter == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.toolbar_title;
            TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
            if (toolbarTitle == null) {
                break missingId;
            }

            return new PaymentInfoBinding((LinearLayout) rootView, btnAddLinshiPaymentInfo, btnAddPaymentInfo,
                    ivEmpty, rbMy, rbTemp, recyclerView, refreshLayout, rgFilter, toolbar, toolbarTitle);
        }
        // Reached only through a break. For example, if rb_temp is missing, the first four lookups
        // succeed and id holds rb_temp. The message is then "Missing required view with ID: "
        // followed by rb_temp's qualified name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
