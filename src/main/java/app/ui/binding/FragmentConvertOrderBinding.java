/*
 * Binds the convert-order list fragment: a HorizontalViewFlowLine, a RecyclerView and a
 * SmartRefreshLayout under a LinearLayout root. Only the three-argument inflate exists, so a
 * caller must always supply parent and attachToParent, as in onCreateView, where the container is
 * passed with false. bind finds the three children in order and throws naming the first one
 * missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.qn.app.wallet.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tech.pay.widget.HorizontalViewFlowLine;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class FragmentConvertOrderBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final HorizontalViewFlowLine hvlScrollview;

    @NonNull
    public final RecyclerView recyclerView;

    /**
     * Found by R.id.refresh_layout, a different ID from the refreshLayout used in
     * ActivityConvertSellDetailBinding.
     */
    @NonNull
    public final SmartRefreshLayout refreshLayout;

    public FragmentConvertOrderBinding(@NonNull LinearLayout rootView,
            @NonNull HorizontalViewFlowLine hvlScrollview, @NonNull RecyclerView recyclerView,
            @NonNull SmartRefreshLayout refreshLayout) {
        this.rootView = rootView;
        this.hvlScrollview = hvlScrollview;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates against parent for layout parameters without attaching, so bind receives the
     * fragment's own root; addView runs only when attachToParent is true.
     */
    @NonNull
    public static FragmentConvertOrderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_convert_order, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * For example, if hvl_scrollview is found but recycler_view is not, id still holds
     * R.id.recycler_view at the break and the refresh layout is never searched.
     */
    @NonNull
    public static FragmentConvertOrderBinding bind(@NonNull View rootView) {
        int id;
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

            // A root that is not a LinearLayout fails at this cast, after the three lookups.
            return new FragmentConvertOrderBinding((LinearLayout) rootView, hvlScrollview,
                    recyclerView, refreshLayout);
        }
        // The failing numeric ID becomes a readable resource name for the exception.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
