/*
 * Gives typed access to the activity_convert_order layout: a RelativeLayout root, a Toolbar, a
 * RadioGroup, two RadioButtons and a FrameLayout named flContent. inflate creates the tree and
 * hands it to bind. bind resolves the five children by id in a fixed order. It throws as soon as
 * one is absent, naming that id, so when bind returns, every field is set.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qn.app.wallet.R;

public final class ConvertOrderActivityBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  /**
   * Only this container is bound; whatever is later placed inside it is outside this binding.
   */
  @NonNull
  public final FrameLayout flContent;

  @NonNull
  public final RadioButton rbBuyOrder;

  @NonNull
  public final RadioButton rbSellOrder;

  @NonNull
  public final RadioGroup rgConvertType;

  @NonNull
  public final Toolbar toolbar;

  public ConvertOrderActivityBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout flContent, @NonNull RadioButton rbBuyOrder,
      @NonNull RadioButton rbSellOrder, @NonNull RadioGroup rgConvertType,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.flContent = flContent;
    this.rbBuyOrder = rbBuyOrder;
    this.rbSellOrder = rbSellOrder;
    this.rgConvertType = rgConvertType;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConvertOrderActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for callers with no parent: nothing is attached and no layout params come from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConvertOrderActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false here keeps the inflated layout root as the return value; attachment, if requested, is
    // done separately by addView.
    View root = inflater.inflate(R.layout.activity_convert_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConvertOrderActivityBinding bind(@NonNull View rootView) {
    // Breaks out to the error report at the first required view that is missing.
    int id;
    missingId: {
      id = R.id.fl_content;
      FrameLayout flContent = ViewBindings.findChildViewById(rootView, id);
      if (flContent == null) {
        break missingId;
      }

      // The buttons are searched from rootView, not through rgConvertType, so they are found at
      // any depth under the root.
      id = R.id.rb_buy_order;
      RadioButton rbBuyOrder = ViewBindings.findChildViewById(rootView, id);
      if (rbBuyOrder == null) {
        break missingId;
      }

      id = R.id.rb_sell_order;
      RadioButton rbSellOrder = ViewBindings.findChildViewById(rootView, id);
      if (rbSellOrder == null) {
        break missingId;
      }

      id = R.id.rg_convert_type;
      RadioGroup rgConvertType = ViewBindings.findChildViewById(rootView, id);
      if (rgConvertType == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root is cast only here, after all five lookups, so a root of another type fails with
      // ClassCastException rather than the id report.
      return new ConvertOrderActivityBinding((RelativeLayout) rootView, flContent, rbBuyOrder,
          rbSellOrder, rgConvertType, toolbar);
    }
    // id holds the lookup that failed; for example, if rb_sell_order is absent, rb_convert_type
    // and toolbar are never checked and the message names rb_sell_order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
