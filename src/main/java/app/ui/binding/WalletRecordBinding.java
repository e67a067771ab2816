/*
 * Inflates a screen laid out in a RelativeLayout and binds its toolbar, title, filter radio group
 * with its three buttons, refresh layout and list. The inflate overloads lead to bind, which looks
 * up each id in a fixed order, stops at the first one it cannot find and throws with that id's
 * name. Otherwise all the views go to the constructor at once. The fields are final, so each
 * always refers to the widget found during bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qn.app.wallet.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Wallet flow page.
 */
public final class WalletRecordBinding implements ViewBinding {
  /**
   * A RelativeLayout root, so both the cast in bind and getRoot's return type depend on the
   * layout's root element being that class.
   */
  @NonNull
  public final RelativeLayout rootView;

  /**
   * The three radio buttons are bound separately from rg_filter, and bind searches for them from
   * the root rather than within the group, so they are found wherever they sit under the root.
   */
  @NonNull
  public final RadioButton rbAdd;

  @NonNull
  public final RadioButton rbAll;

  @NonNull
  public final RadioButton rbMinus;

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

  public WalletRecordBinding(@NonNull RelativeLayout rootView, @NonNull RadioButton rbAdd,
      @NonNull RadioButton rbAll, @NonNull RadioButton rbMinus,
      @NonNull RecyclerView recyclerView, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull RadioGroup rgFilter, @NonNull Toolbar toolbar, @NonNull TextView toolbarTitle) {
    this.rootView = rootView;
    this.rbAdd = rbAdd;
    this.rbAll = rbAll;
    this.rbMinus = rbMinus;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.rgFilter = rgFilter;
    this.toolbar = toolbar;
    this.toolbarTitle = toolbarTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WalletRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WalletRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for the root's layout params, and attaching is left to the next lines; a
    // true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_wallet_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a RelativeLayout; it is cast only after every lookup passes, so a wrong root
   * type surfaces as ClassCastException rather than as the missing-view error.
   */
  @NonNull
  public static WalletRecordBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.rb_add;
      RadioButton rbAdd = ViewBindings.findChildViewById(rootView, id);
      if (rbAdd == null) {
        break missingId;
      }

      id = R.id.rb_all;
      RadioButton rbAll = ViewBindings.findChildViewById(rootView, id);
      if (rbAll == null) {
        break missingId;
      }

      id = R.id.rb_minus;
      RadioButton rbMinus = ViewBindings.findChildViewById(rootView, id);
      if (rbMinus == null) {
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

      return new WalletRecordBinding((RelativeLayout) rootView, rbAdd, rbAll, rbMinus, recyclerView,
          refreshLayout, rgFilter, toolbar, toolbarTitle);
    }
    // Example: with refresh_layout absent, rb_add through recycler_view are found, id then holds
    // R.id.refresh_layout, and the message carries that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
