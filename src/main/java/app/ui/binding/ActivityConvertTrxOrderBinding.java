/*
 * Holds typed references to the views of one inflated TRX order layout. inflate builds the view
 * tree and passes it to bind, which looks up each required child by id. bind either returns a
 * binding or throws, naming the first id it could not find. The toolbar child is bound again
 * through ToolbarBinding so that its own views can be reached.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qn.app.wallet.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tech.pay.widget.HorizontalViewFlowLine;

/** Binds activity_convert_trx_order: the TRX order list screen (toolbar, tabs, refreshable list). */
public final class ActivityConvertTrxOrderBinding implements ViewBinding {
  /**
   * The layout's root, cast from the inflated view; getRoot returns it.
   */
  @NonNull public final LinearLayout rootView;
  @NonNull public final HorizontalViewFlowLine hvlScrollview;
  @NonNull public final RecyclerView recyclerView;
  @NonNull public final SmartRefreshLayout refreshLayout;
  /**
   * A nested binding for the included toolbar layout, built from the child found under
   * R.id.toolbar.
   */
  @NonNull public final ToolbarBinding toolbar;

  private ActivityConvertTrxOrderBinding(@NonNull LinearLayout rootView,
      @NonNull HorizontalViewFlowLine hvlScrollview, @NonNull RecyclerView recyclerView,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull ToolbarBinding toolbar) {
    this.rootView = rootView;
    this.hvlScrollview = hvlScrollview;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityConvertTrxOrderBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityConvertTrxOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach set to false even when attaching, so this always returns the layout's
    // own root rather than the parent; parent must be non-null when attachToParent is true, or
    // addView throws.
    View root = inflater.inflate(R.layout.activity_convert_trx_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityConvertTrxOrderBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out with id still set to that view, so the code after the block
    // knows which one was missing; lookups run in the order listed, so only the first missing id
    // is reported.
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
      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The root must itself be a LinearLayout, or the cast throws ClassCastException.
      return new ActivityConvertTrxOrderBinding((LinearLayout) rootView, hvlScrollview,
          recyclerView, refreshLayout, ToolbarBinding.bind(toolbar));
    }
    // getResourceName gives the readable package:type/name form of the missing id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
