/*
 * Wraps the activity_trade_record view tree: a RelativeLayout root with eleven required children,
 * namely two Buttons, three RadioButtons, a RadioGroup, a RecyclerView, a SmartRefreshLayout, a
 * TextView, a LinearLayout and a Toolbar. Callers get an instance from inflate, which creates the
 * views and hands the root to bind, or from bind on a tree inflated elsewhere. bind resolves every
 * child once. A binding it returns has all fields set; otherwise it throws before any binding
 * object is built.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.qn.app.wallet.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityTradeRecordBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final Button btnTradeIn;

  @NonNull
  public final Button btnTradeOut;

  /**
   * Typed as TextView: bind casts the iv_empty view to TextView, so that element must be a
   * TextView or a subclass, otherwise bind throws ClassCastException.
   */
  @NonNull
  public final TextView ivEmpty;

  @NonNull
  public final LinearLayout llBtn;

  @NonNull
  public final RadioButton rbAll;

  @NonNull
  public final RadioButton rbTradeIn;

  @NonNull
  public final RadioButton rbTradeOut;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * The type comes from the SmartRefreshLayout library, and the refresh_layout element must be
   * that class for the cast in bind to succeed.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RadioGroup rgFilter;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Stores the views as given, with no null checks; the non-null guarantee comes from bind.
   * Parameters follow field order, and several share a type (two Buttons, three RadioButtons), so
   * swapping them still compiles but binds the wrong views.
   */
  public ActivityTradeRecordBinding(@NonNull RelativeLayout rootView, @NonNull Button btnTradeIn,
      @NonNull Button btnTradeOut, @NonNull TextView ivEmpty, @NonNull LinearLayout llBtn,
      @NonNull RadioButton rbAll, @NonNull RadioButton rbTradeIn, @NonNull RadioButton rbTradeOut,
      @NonNull RecyclerView recyclerView, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull RadioGroup rgFilter, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.btnTradeIn = btnTradeIn;
    this.btnTradeOut = btnTradeOut;
    this.ivEmpty = ivEmpty;
    this.llBtn = llBtn;
    this.rbAll = rbAll;
    this.rbTradeIn = rbTradeIn;
    this.rbTradeOut = rbTradeOut;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.rgFilter = rgFilter;
    this.toolbar = toolbar;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTradeRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, giving a detached root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTradeRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is never attached during inflation and the parent only supplies layout params. If
    // attachToParent is true and parent is null, addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_trade_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTradeRecordBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out to the error below.
    int id;
    missingId: {
      // Lookup order decides which id is reported. If both btn_trade_in and toolbar are absent,
      // the search stops at btn_trade_in and toolbar is never looked up.
      id = R.id.btn_trade_in;
      Button btnTradeIn = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnTradeIn == null) {
        break missingId;
      }

      id = R.id.btn_trade_out;
      Button btnTradeOut = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnTradeOut == null) {
        break missingId;
      }

      id = R.id.iv_empty;
      TextView ivEmpty = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (ivEmpty == null) {
        break missingId;
      }

      id = R.id.ll_btn;
      LinearLayout llBtn = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llBtn == null) {
        break missingId;
      }

      id = R.id.rb_all;
      RadioButton rbAll = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (rbAll == null) {
        break missingId;
      }

      id = R.id.rb_trade_in;
      RadioButton rbTradeIn = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (rbTradeIn == null) {
        break missingId;
      }

      id = R.id.rb_trade_out;
      RadioButton rbTradeOut = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (rbTradeOut == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = (SmartRefreshLayout) ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rg_filter;
      RadioGroup rgFilter = (RadioGroup) ViewBindings.findChildViewById(rootView, id);
      if (rgFilter == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only after all eleven lookups succeed. The root cast requires a RelativeLayout.
      return new ActivityTradeRecordBinding((RelativeLayout) rootView, btnTradeIn, btnTradeOut,
          ivEmpty, llBtn, rbAll, rbTradeIn, rbTradeOut, recyclerView, refreshLayout, rgFilter,
          toolbar);
    }
    // getResourceName turns the failed id into a package:type/entry name, such as one ending in
    // id/rg_filter.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
