/*
 * Holds typed references to the views of the authorization-bind layout, whose root is a
 * LinearLayout and which includes a toolbar with its own binding. The inflate overloads build the
 * tree and pass its root to bind. bind looks up each required child id in a fixed order, wraps the
 * toolbar and calls the constructor. A null lookup ends in an exception naming that id, so a
 * caller gets a complete binding or none.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qn.app.wallet.R;

/**
 * 授权绑定页面视图绑定类
 *
 * 管理授权绑定页面的UI视图引用，包括：
 * - 左侧按钮
 * - 右侧按钮
 * - 底部选择区域
 * - Toolbar标题栏
 * - 地址文本
 * - IP文本
 * - 商户名称
 * - 提示信息
 */
public final class AuthorizationBindBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /** 左侧按钮 */
  @NonNull
  public final Button btnLeft;

  /** 右侧按钮 */
  @NonNull
  public final Button btnRight;

  /** 底部选择区域 */
  @NonNull
  public final LinearLayout rlBottomSelect;

  /** Toolbar标题栏 */
  @NonNull
  public final ToolbarBinding toolbar;

  /** 地址文本 */
  @NonNull
  public final TextView tvAddress;

  /** IP文本 */
  @NonNull
  public final TextView tvIp;

  /** 商户名称 */
  @NonNull
  public final TextView tvMerchantName;

  /** 提示信息 */
  @NonNull
  public final TextView tvTips;

  /**
   * Only assigns the fields and checks nothing. Its argument order must match the call at the end
   * of bind.
   */
  public AuthorizationBindBinding(@NonNull LinearLayout rootView, @NonNull Button btnLeft,
      @NonNull Button btnRight, @NonNull LinearLayout rlBottomSelect,
      @NonNull ToolbarBinding toolbar, @NonNull TextView tvAddress, @NonNull TextView tvIp,
      @NonNull TextView tvMerchantName, @NonNull TextView tvTips) {
    this.rootView = rootView;
    this.btnLeft = btnLeft;
    this.btnRight = btnRight;
    this.rlBottomSelect = rlBottomSelect;
    this.toolbar = toolbar;
    this.tvAddress = tvAddress;
    this.tvIp = tvIp;
    this.tvMerchantName = tvMerchantName;
    this.tvTips = tvTips;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AuthorizationBindBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater gives the root no parent layout params, and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AuthorizationBindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so the parent only supplies layout params. Adding happens below
    // when asked, and that needs a non-null parent, since addView is called on it.
    View root = inflater.inflate(R.layout.activity_authorization_bind, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AuthorizationBindBinding bind(@NonNull View rootView) {
    // 逐一绑定视图组件，如果任何一个 ID 不存在则抛出异常
    int id;
    // Each failed lookup breaks out to the throw below while id still holds the id just tried, so
    // the message names the first absent view in this order. For example, if btn_left is found and
    // btn_right is missing, the message ends in :id/btn_right.
    missingId: {
      id = R.id.btn_left;
      Button btnLeft = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnLeft == null) {
        break missingId;
      }

      id = R.id.btn_right;
      Button btnRight = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnRight == null) {
        break missingId;
      }

      id = R.id.rl_bottom_select;
      LinearLayout rlBottomSelect = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlBottomSelect == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The toolbar is an included layout, so it is fetched as a plain View and wrapped here.
      // Anything this call throws leaves bind directly rather than through the missing-id message.
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      id = R.id.tv_address;
      TextView tvAddress = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tv_ip;
      TextView tvIp = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvIp == null) {
        break missingId;
      }

      id = R.id.tv_merchant_name;
      TextView tvMerchantName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMerchantName == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tvTips = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      return new AuthorizationBindBinding((LinearLayout) rootView, btnLeft, btnRight,
          rlBottomSelect, binding_toolbar, tvAddress, tvIp, tvMerchantName, tvTips);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
