/*
 * Holds typed references to the select-payment-account dialog layout: two radio buttons, a filter
 * radio group, a RecyclerView for the list, an add-account area with its text, an empty-state text
 * and a title. inflate builds the layout and hands the root to bind. bind resolves eight children
 * in a fixed order and returns the binding or throws naming the first id it could not find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qn.app.wallet.R;

/**
 * 选择支付账户页面视图绑定类
 *
 * 管理选择支付账户对话框的 UI 视图引用，包括：
 * - 账户列表（RecyclerView）
 * - 筛选按钮组（我的/临时）
 * - 添加账户按钮
 * - 空状态提示
 * - 标题
 */
public final class SelectPaymentAccountBinding implements ViewBinding {
  /** 根布局 */
  @NonNull
  public final LinearLayout rootView;

  /** 账户列表 */
  @NonNull
  public final RecyclerView recyclerView;

  /** 筛选单选按钮组 */
  @NonNull
  public final RadioGroup rgFilter;

  /** 添加账户按钮 */
  @NonNull
  public final RelativeLayout rlAddAccount;

  /** 筛选：我的账户 */
  @NonNull
  public final RadioButton rbMy;

  /** 筛选：临时账户 */
  @NonNull
  public final RadioButton rbTemp;

  /** 添加账户文字 */
  @NonNull
  public final TextView tvAddAccount;

  /** 空状态提示 */
  @NonNull
  public final TextView tvEmpty;

  /** 标题 */
  @NonNull
  public final TextView tvTitle;

  /**
   * Parameters come in the order bind supplies them, with the two radio buttons first, not in
   * field declaration order. Both are RadioButton, so swapping them would compile and swap the two
   * fields.
   */
  public SelectPaymentAccountBinding(@NonNull LinearLayout rootView, @NonNull RadioButton rbMy,
      @NonNull RadioButton rbTemp, @NonNull RecyclerView recyclerView,
      @NonNull RadioGroup rgFilter, @NonNull RelativeLayout rlAddAccount,
      @NonNull TextView tvAddAccount, @NonNull TextView tvEmpty,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.rbMy = rbMy;
    this.rbTemp = rbTemp;
    this.recyclerView = recyclerView;
    this.rgFilter = rgFilter;
    this.rlAddAccount = rlAddAccount;
    this.tvAddAccount = tvAddAccount;
    this.tvEmpty = tvEmpty;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectPaymentAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent goes to the inflater for layout params only. The root is added by hand when
    // attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_select_payment_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectPaymentAccountBinding bind(@NonNull View rootView) {
    // 逐一绑定视图组件，如果任何一个 ID 不存在则抛出异常
    int id;
    missingId: {
      // rb_my is tried first, then rb_temp, then the rest. The first null result breaks out with
      // id set to that id.
      id = R.id.rb_my;
      RadioButton rbMy = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (rbMy == null) {
        break missingId;
      }

      id = R.id.rb_temp;
      RadioButton rbTemp = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (rbTemp == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      // Cast to the androidx RecyclerView class. A view of another class under this id throws
      // ClassCastException instead of the missing-id message.
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.rg_filter;
      RadioGroup rgFilter = (RadioGroup) ViewBindings.findChildViewById(rootView, id);
      if (rgFilter == null) {
        break missingId;
      }

      id = R.id.rl_add_account;
      RelativeLayout rlAddAccount = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlAddAccount == null) {
        break missingId;
      }

      id = R.id.tv_add_account;
      TextView tvAddAccount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAddAccount == null) {
        break missingId;
      }

      id = R.id.tv_empty;
      TextView tvEmpty = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeed. The root cast here is the only check of the
      // root's type.
      return new SelectPaymentAccountBinding((LinearLayout) rootView, rbMy, rbTemp, recyclerView,
          rgFilter, rlAddAccount, tvAddAccount, tvEmpty, tvTitle);
    }
    // The message carries the resource name, for example one ending in :id/tv_empty when the
    // empty-state text is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
