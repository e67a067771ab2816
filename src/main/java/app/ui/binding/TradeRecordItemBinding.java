/*
 * Binds one trade-record list item to typed fields. inflate builds R.layout.item_trade_record and
 * passes its root to bind. bind finds two ImageViews and four TextViews by id and keeps them in
 * public final fields beside the LinearLayout root. bind either returns a binding with every view
 * found or throws naming the first missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qn.app.wallet.R;

/**
 * View Binding（视图绑定）用于“按 id 获取控件”，本质是减少 findViewById 的样板代码。
 */
public final class TradeRecordItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView ivCopyWalletAddress;

  @NonNull
  public final ImageView ivIc;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvMoney;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvRemark;

  public TradeRecordItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivCopyWalletAddress, @NonNull ImageView ivIc, @NonNull TextView tvDate,
      @NonNull TextView tvMoney, @NonNull TextView tvName, @NonNull TextView tvRemark) {
    this.rootView = rootView;
    this.ivCopyWalletAddress = ivCopyWalletAddress;
    this.ivIc = ivIc;
    this.tvDate = tvDate;
    this.tvMoney = tvMoney;
    this.tvName = tvName;
    this.tvRemark = tvRemark;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Only the three-argument form is offered, so every caller decides about the parent explicitly.
   * With attachToParent false, parent only supplies layout params to the inflated root.
   */
  @NonNull
  public static TradeRecordItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as the item root. With true, the inflater would return parent,
    // and bind would then search and cast the wrong view.
    View root = inflater.inflate(R.layout.item_trade_record, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true, because addView is called on
      // it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TradeRecordItemBinding bind(@NonNull View rootView) {
    // 依次查找各控件，任一缺失时跳出并报告其资源名
    int id;
    missingId: {
      // The order decides which id is reported when several are missing: iv_copy_wallet_address is
      // checked first and tv_remark last.
      id = R.id.iv_copy_wallet_address;
      ImageView ivCopyWalletAddress = ViewBindings.findChildViewById(rootView, id);
      if (ivCopyWalletAddress == null) {
        break missingId;
      }

      id = R.id.iv_ic;
      ImageView ivIc = ViewBindings.findChildViewById(rootView, id);
      if (ivIc == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_money;
      TextView tvMoney = ViewBindings.findChildViewById(rootView, id);
      if (tvMoney == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_remark;
      TextView tvRemark = ViewBindings.findChildViewById(rootView, id);
      if (tvRemark == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException if the item's top element is not a
      // LinearLayout, even after all six children were found.
      return new TradeRecordItemBinding((LinearLayout) rootView, ivCopyWalletAddress, ivIc, tvDate,
          tvMoney, tvName, tvRemark);
    }
    // For example, a missing tv_money leaves id holding that id, so the message ends with its
    // resource name, id/tv_money.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
