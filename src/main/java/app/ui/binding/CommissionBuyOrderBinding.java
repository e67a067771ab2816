/*
 * Holds typed references to the views of the activity_commission_buy_order layout, so callers need
 * not look each view up by id. Callers use inflate, which builds the layout and hands its root to
 * bind, or call bind directly on a tree they already have. bind resolves eight child ids in a
 * fixed order and fails on the first one that is absent. A returned binding therefore has every
 * field set, and all fields point into the single view tree under root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.qn.app.wallet.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tech.pay.widget.HorizontalViewFlowLine;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CommissionBuyOrderBinding implements ViewBinding {
    @NonNull
    public final LinearLayout root;

    @NonNull
    public final HorizontalViewFlowLine hvlScrollview;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final SmartRefreshLayout refreshLayout;

    @NonNull
    public final LinearLayout rlSubtitle;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final TextView tvFilter;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final TextView tvTitleType;

    public CommissionBuyOrderBinding(@NonNull LinearLayout rootView,
            @NonNull HorizontalViewFlowLine hvlScrollview, @NonNull RecyclerView recyclerView,
            @NonNull SmartRefreshLayout refreshLayout, @NonNull LinearLayout rlSubtitle, @NonNull Toolbar toolbar,
            @NonNull TextView tvFilter, @NonNull TextView tvTitle, @NonNull TextView tvTitleType) {
        this.root = rootView;
        this.hvlScrollview = hvlScrollview;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.rlSubtitle = rlSubtitle;
        this.toolbar = toolbar;
        this.tvFilter = tvFilter;
        this.tvTitle = tvTitle;
        this.tvTitleType = tvTitleType;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static CommissionBuyOrderBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent and false, so the root gets no layout params from a container and
        // stays detached. The caller must then add getRoot() to a window or container, for example
        // with setContentView.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CommissionBuyOrderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflates with attachToRoot false even when attachToParent is true. A given parent still
        // shapes the root's layout params, and attaching is done separately below, so bind always
        // receives the inflated root rather than the parent.
        View root = inflater.inflate(R.layout.activity_commission_buy_order, parent, false);
        if (attachToParent) {
            // Precondition: parent must be non-null whenever attachToParent is true, because
            // addView is called on it here.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CommissionBuyOrderBinding bind(@NonNull View rootView) {
        // Holds the id of the lookup in progress. After a break it names the view that was not
        // found, and the code after the block turns it into the error message.
        int id;
        // Each failed lookup breaks out of this labeled block and skips the constructor call. The
        // block ends in a return, so control reaches the code after it only through a break.
        missingId: {
            id = R.id.hvl_scrollview;
            HorizontalViewFlowLine hvlScrollview = ViewBindings.findChildViewById(rootView, id);
            if (hvlScrollview == null) {
                break missingId;
            }

            id = R.id.recycler_view;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.refresh_layout;
            SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (refreshLayout == null) {
                break missingId;
            }

            id = R.id.rl_subtitle;
            LinearLayout rlSubtitle = ViewBindings.findChildViewById(rootView, id);
            if (rlSubtitle == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.tv_filter;
            TextView tvFilter = ViewBindings.findChildViewById(rootView, id);
            if (tvFilter == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.tv_title_type;
            TextView tvTitleType = ViewBindings.findChildViewById(rootView, id);
            if (tvTitleType == null) {
                break missingId;
            }

            return new CommissionBuyOrderBinding((LinearLayout) rootView, hvlScrollview, recyclerView, refreshLayout,
                    rlSubtitle, toolbar, tvFilter, tvTitle, tvTitleType);
        }
        // Reached only through a break. getResourceName gives a qualified name such as
        // "pkg:id/tv_filter". For example, if both tv_filter and tv_title are missing, only
        // tv_filter is reported, because it comes first in lookup order.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
