/*
 * Binds the activity_qiangdan_recharge layout under a LinearLayout root. The layout holds a
 * Toolbar, a SmartRefreshLayout, a RecyclerView, a RelativeLayout subtitle row, another
 * LinearLayout, and nine TextViews. inflate creates the tree and passes it to bind. bind resolves
 * fourteen child ids in order and then constructs the binding, so an instance exists only when
 * every id was found. Unlike the trx detail binding, the toolbar here is the androidx Toolbar view
 * itself, not a nested binding.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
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

public final class QiangdanRechargeBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RelativeLayout rlSubtitle;

  /**
   * An androidx.appcompat Toolbar found directly by its id. toolbarTitle is a separate lookup, so
   * this class does not tie the two together.
   */
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView toolbarTitle;

  @NonNull
  public final TextView tvFilter;

  @NonNull
  public final TextView tvMobileBind;

  @NonNull
  public final TextView tvQiangdanRecord;

  @NonNull
  public final TextView tvRealnameVerify;

  /**
   * tvRealnameVerifyTip1 and tvRealnameVerifyTip2 have separate ids and are looked up
   * independently; nothing here treats them as a pair.
   */
  @NonNull
  public final TextView tvRealnameVerifyTip1;

  @NonNull
  public final TextView tvRealnameVerifyTip2;

  @NonNull
  public final TextView tvReceiveAccount;

  @NonNull
  public final TextView tvWalletIndex;

  /**
   * Assigns each argument to its field without validation; only bind guarantees that none of them
   * is null.
   */
  public QiangdanRechargeBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llBottom,
      @NonNull RecyclerView recyclerView, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull RelativeLayout rlSubtitle, @NonNull Toolbar toolbar,
      @NonNull TextView toolbarTitle, @NonNull TextView tvFilter, @NonNull TextView tvMobileBind,
      @NonNull TextView tvQiangdanRecord, @NonNull TextView tvRealnameVerify,
      @NonNull TextView tvRealnameVerifyTip1, @NonNull TextView tvRealnameVerifyTip2,
      @NonNull TextView tvReceiveAccount, @NonNull TextView tvWalletIndex) {
    this.rootView = rootView;
    this.llBottom = llBottom;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.rlSubtitle = rlSubtitle;
    this.toolbar = toolbar;
    this.toolbarTitle = toolbarTitle;
    this.tvFilter = tvFilter;
    this.tvMobileBind = tvMobileBind;
    this.tvQiangdanRecord = tvQiangdanRecord;
    this.tvRealnameVerify = tvRealnameVerify;
    this.tvRealnameVerifyTip1 = tvRealnameVerifyTip1;
    this.tvRealnameVerifyTip2 = tvRealnameVerifyTip2;
    this.tvReceiveAccount = tvReceiveAccount;
    this.tvWalletIndex = tvWalletIndex;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): there is no parent to build LayoutParams from, and
   * nothing is attached.
   */
  @NonNull
  public static QiangdanRechargeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QiangdanRechargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build LayoutParams for the root; attachToRoot is fixed at false,
    // and any attaching happens in the addView below.
    View root = inflater.inflate(R.layout.activity_qiangdan_recharge, parent, false);
    // Passing true together with a null parent makes addView throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QiangdanRechargeBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // The order of the checks below decides which id is reported. For example, with recycler_view
    // and tv_filter both absent, recycler_view is named.
    missingId: {
      id = R.id.ll_bottom;
      LinearLayout llBottom = ViewBindings.findChildViewById(rootView, id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // This id is the camel-case refreshLayout, unlike the snake_case ids around it, so the
      // layout must use that exact spelling.
      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rl_subtitle;
      RelativeLayout rlSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (rlSubtitle == null) {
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

      id = R.id.tv_filter;
      TextView tvFilter = ViewBindings.findChildViewById(rootView, id);
      if (tvFilter == null) {
        break missingId;
      }

      id = R.id.tv_mobile_bind;
      TextView tvMobileBind = ViewBindings.findChildViewById(rootView, id);
      if (tvMobileBind == null) {
        break missingId;
      }

      id = R.id.tv_qiangdan_record;
      TextView tvQiangdanRecord = ViewBindings.findChildViewById(rootView, id);
      if (tvQiangdanRecord == null) {
        break missingId;
      }

      id = R.id.tv_realname_verify;
      TextView tvRealnameVerify = ViewBindings.findChildViewById(rootView, id);
      if (tvRealnameVerify == null) {
        break missingId;
      }

      id = R.id.tv_realname_verify_tip1;
      TextView tvRealnameVerifyTip1 = ViewBindings.findChildViewById(rootView, id);
      if (tvRealnameVerifyTip1 == null) {
        break missingId;
      }

      id = R.id.tv_realname_verify_tip2;
      TextView tvRealnameVerifyTip2 = ViewBindings.findChildViewById(rootView, id);
      if (tvRealnameVerifyTip2 == null) {
        break missingId;
      }

      id = R.id.tv_receive_account;
      TextView tvReceiveAccount = ViewBindings.findChildViewById(rootView, id);
      if (tvReceiveAccount == null) {
        break missingId;
      }

      id = R.id.tv_wallet_index;
      TextView tvWalletIndex = ViewBindings.findChildViewById(rootView, id);
      if (tvWalletIndex == null) {
        break missingId;
      }

      // The cast requires the screen's root element to be a LinearLayout; a different root type
      // throws ClassCastException here.
      return new QiangdanRechargeBinding((LinearLayout) rootView, llBottom, recyclerView,
          refreshLayout, rlSubtitle, toolbar, toolbarTitle, tvFilter, tvMobileBind,
          tvQiangdanRecord, tvRealnameVerify, tvRealnameVerifyTip1, tvRealnameVerifyTip2,
          tvReceiveAccount, tvWalletIndex);
    }
    // id still carries the value from the lookup that broke out of the block, and getResourceName
    // turns it into a readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
