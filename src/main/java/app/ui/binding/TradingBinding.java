/*
 * Binds the activity_trading layout to a FrameLayout, a RelativeLayout, a Material TabLayout, a
 * Toolbar and two TextViews under a LinearLayout root. inflate creates the view tree detached,
 * optionally adds it to a parent, and passes the root to bind. bind finds each child by id in
 * sequence and throws a NullPointerException naming the first missing one.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import com.google.android.material.tabs.TabLayout;
import com.qn.app.wallet.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class TradingBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * A FrameLayout found under fl_content. This class only exposes it and places nothing into it.
   */
  @NonNull
  public final FrameLayout contentFrame;

  @NonNull
  public final RelativeLayout subtitleLayout;

  /**
   * TabLayout comes from the Material Components library, so that library must be on the classpath
   * for this type and the cast in bind.
   */
  @NonNull
  public final TabLayout orderTypeTabs;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView toolbarTitleText;

  @NonNull
  public final TextView filterText;

  public TradingBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout contentFrame,
      @NonNull RelativeLayout subtitleLayout, @NonNull TabLayout orderTypeTabs,
      @NonNull Toolbar toolbar, @NonNull TextView toolbarTitleText, @NonNull TextView filterText) {
    this.rootView = rootView;
    this.contentFrame = contentFrame;
    this.subtitleLayout = subtitleLayout;
    this.orderTypeTabs = orderTypeTabs;
    this.toolbar = toolbar;
    this.toolbarTitleText = toolbarTitleText;
    this.filterText = filterText;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TradingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TradingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Always inflated unattached. The addView that follows requires a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_trading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TradingBinding bind(@NonNull View rootView) {
    // Looks up every required child; the first one missing is reported by its resource name.
    int id;
    missingId: {
      id = R.id.fl_content;
      FrameLayout contentFrame = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (contentFrame == null) {
        break missingId;
      }

      id = R.id.rl_subtitle;
      RelativeLayout subtitleLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (subtitleLayout == null) {
        break missingId;
      }

      id = R.id.tl_order_type;
      TabLayout orderTypeTabs = (TabLayout) ViewBindings.findChildViewById(rootView, id);
      if (orderTypeTabs == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // toolbar_title is searched from rootView like the others, not from inside toolbar, so it is
      // found wherever it sits under the root.
      id = R.id.toolbar_title;
      TextView toolbarTitleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitleText == null) {
        break missingId;
      }

      id = R.id.tv_filter;
      TextView filterText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (filterText == null) {
        break missingId;
      }

      return new TradingBinding((LinearLayout) rootView, contentFrame, subtitleLayout,
          orderTypeTabs, toolbar, toolbarTitleText, filterText);
    }
    // Reached only by a break. For instance, a layout without tv_filter yields a message ending in
    // that entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
