/*
 * Binds the activity_trading_buy_order layout, whose LinearLayout root holds a toolbar, title and
 * filter texts, a HorizontalViewFlowLine, and a RecyclerView under a SmartRefreshLayout. inflate
 * inflates the layout and passes the root to bind. bind finds eight child IDs in order and maps
 * differently named locals onto the fields, and it throws an exception naming the first missing
 * ID.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qn.app.wallet.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tech.pay.widget.HorizontalViewFlowLine;

public final class TradingBuyOrderBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView filterText;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final LinearLayout subtitleRow;

  @NonNull
  public final HorizontalViewFlowLine scrollFlowLine;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView titleTypeText;

  @NonNull
  public final TextView titleText;

  /**
   * titleText comes before titleTypeText here, and both are TextView together with filterText.
   * Because swapping them compiles, bind must keep this order exactly.
   */
  public TradingBuyOrderBinding(@NonNull LinearLayout rootView,
      @NonNull HorizontalViewFlowLine scrollFlowLine, @NonNull RecyclerView recyclerView,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull LinearLayout subtitleRow,
      @NonNull Toolbar toolbar, @NonNull TextView filterText, @NonNull TextView titleText,
      @NonNull TextView titleTypeText) {
    this.rootView = rootView;
    this.filterText = filterText;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.subtitleRow = subtitleRow;
    this.scrollFlowLine = scrollFlowLine;
    this.toolbar = toolbar;
    this.titleTypeText = titleTypeText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TradingBuyOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TradingBuyOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params and is never attached by the inflater. Attaching
    // happens below, and a true flag with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_trading_buy_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TradingBuyOrderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.hvl_scrollview;
      // The local names differ from the fields they fill: hvlScrollview becomes scrollFlowLine,
      // rlSubtitle becomes subtitleRow, tvFilter becomes filterText, tvTitle becomes titleText,
      // and tvTitleType becomes titleTypeText.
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
      // The view under rl_subtitle is taken as a LinearLayout. A view of another type under that
      // ID throws ClassCastException at this assignment, rather than the missing-view exception.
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

      // Arguments follow the constructor's order. The cast of rootView to LinearLayout throws
      // ClassCastException if the layout root has another type.
      return new TradingBuyOrderBinding((LinearLayout) rootView, hvlScrollview, recyclerView,
          refreshLayout, rlSubtitle, toolbar, tvFilter, tvTitle, tvTitleType);
    }
    // Worked example: if tv_filter is missing, id holds R.id.tv_filter and the message reads
    // "Missing required view with ID: <package>:id/tv_filter".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
