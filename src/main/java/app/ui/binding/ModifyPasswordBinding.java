/*
 * Holds typed references to the change-password layout. It has three password fields, each with an
 * eye image view, and a mobile-code field with its request text view and container. It also has an
 * old-password container, a toolbar and a confirm button. inflate builds the tree from the layout
 * and passes its root to bind, which fetches all twelve children in a fixed order and either
 * returns the binding or throws naming the first absent id. The toolbar here is an appcompat
 * Toolbar looked up directly, not a nested binding.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qn.app.wallet.R;

/**
 * 修改密码页面视图绑定类
 *
 * 管理修改密码页面的 UI 视图引用，包括：
 * - Toolbar 工具栏
 * - 旧密码输入框及可见性切换按钮
 * - 新密码输入框及可见性切换按钮
 * - 确认密码输入框及可见性切换按钮
 * - 短信验证码输入框及获取验证码按钮
 * - 确认按钮
 */
public final class ModifyPasswordBinding implements ViewBinding {
    /** 根布局 */
    @NonNull
    public final LinearLayout rootView;

    /** 确认修改按钮 */
    @NonNull
    public final Button btnConfirm;

    /** 短信验证码输入 */
    @NonNull
    public final EditText etMobileCode;

    /** 确认密码输入 */
    @NonNull
    public final EditText etPasswordConfirm;

    /** 新密码输入 */
    @NonNull
    public final EditText etPasswordNew;

    /** 旧密码输入 */
    @NonNull
    public final EditText etPasswordOld;

    /** 确认密码可见性切换 */
    @NonNull
    public final ImageView ivEyeConfirm;

    /** 新密码可见性切换 */
    @NonNull
    public final ImageView ivEyeNew;

    /** 旧密码可见性切换 */
    @NonNull
    public final ImageView ivEyeOld;

    /** 短信验证码容器 */
    @NonNull
    public final LinearLayout llMobileCode;

    /** 旧密码容器 */
    @NonNull
    public final LinearLayout llOldPassword;

    /** 工具栏 */
    @NonNull
    public final Toolbar toolbar;

    /** 获取短信验证码按钮 */
    @NonNull
    public final TextView tvGetMobileCode;

    /**
     * Only assigns the fields. All thirteen arguments must come in the order bind passes them,
     * because several share a type: four EditText, three ImageView and three LinearLayout counting
     * the root. A swap among them would still compile.
     */
    public ModifyPasswordBinding(@NonNull LinearLayout rootView, @NonNull Button btnConfirm,
      @NonNull EditText etMobileCode, @NonNull EditText etPasswordConfirm,
      @NonNull EditText etPasswordNew, @NonNull EditText etPasswordOld,
      @NonNull ImageView ivEyeConfirm, @NonNull ImageView ivEyeNew, @NonNull ImageView ivEyeOld,
      @NonNull LinearLayout llMobileCode, @NonNull LinearLayout llOldPassword,
      @NonNull Toolbar toolbar, @NonNull TextView tvGetMobileCode) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.etMobileCode = etMobileCode;
    this.etPasswordConfirm = etPasswordConfirm;
    this.etPasswordNew = etPasswordNew;
    this.etPasswordOld = etPasswordOld;
    this.ivEyeConfirm = ivEyeConfirm;
    this.ivEyeNew = ivEyeNew;
    this.ivEyeOld = ivEyeOld;
    this.llMobileCode = llMobileCode;
    this.llOldPassword = llOldPassword;
    this.toolbar = toolbar;
    this.tvGetMobileCode = tvGetMobileCode;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same object bind received, cast to LinearLayout there.
    return rootView;
  }

  @NonNull
  public static ModifyPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root gets no parent layout params, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModifyPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater for layout params only. Attaching is done by hand below
    // and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_modify_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModifyPasswordBinding bind(@NonNull View rootView) {
      // 逐一绑定视图组件，如果任何一个 ID 不存在则抛出异常
      int id;
      // Each miss breaks out of this block to the throw, with id left on the id just tried.
      // Because the lookups run in this order, if both et_password_new and tv_get_mobile_code are
      // absent the message names et_password_new.
      missingId: {
          id = R.id.btn_confirm;
          Button btnConfirm = (Button) ViewBindings.findChildViewById(rootView, id);
          if (btnConfirm == null) {
              break missingId;
          }

          id = R.id.et_mobile_code;
          EditText etMobileCode = (EditText) ViewBindings.findChildViewById(rootView, id);
          if (etMobileCode == null) {
              break missingId;
          }

          id = R.id.et_password_confirm;
          EditText etPasswordConfirm = (EditText) ViewBindings.findChildViewById(rootView, id);
          if (etPasswordConfirm == null) {
              break missingId;
          }

          id = R.id.et_password_new;
          EditText etPasswordNew = (EditText) ViewBindings.findChildViewById(rootView, id);
          if (etPasswordNew == null) {
              break missingId;
          }

          id = R.id.et_password_old;
          EditText etPasswordOld = (EditText) ViewBindings.findChildViewById(rootView, id);
          if (etPasswordOld == null) {
              break missingId;
          }

          id = R.id.iv_eye_confirm;
          ImageView ivEyeConfirm = (ImageView) ViewBindings.findChildViewById(rootView, id);
          if (ivEyeConfirm == null) {
              break missingId;
          }

          id = R.id.iv_eye_new;
          ImageView ivEyeNew = (ImageView) ViewBindings.findChildViewById(rootView, id);
          if (ivEyeNew == null) {
              break missingId;
          }

          id = R.id.iv_eye_old;
          ImageView ivEyeOld = (ImageView) ViewBindings.findChildViewById(rootView, id);
          if (ivEyeOld == null) {
              break missingId;
          }

          id = R.id.ll_mobile_code;
          LinearLayout llMobileCode = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
          if (llMobileCode == null) {
              break missingId;
          }

          id = R.id.ll_old_password;
          LinearLayout llOldPassword = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
          if (llOldPassword == null) {
              break missingId;
          }

          id = R.id.toolbar;
          // The cast fixes the toolbar to the appcompat Toolbar type. A view of another class
          // under this id fails with ClassCastException rather than the missing-id message.
          Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
          if (toolbar == null) {
              break missingId;
          }

          id = R.id.tv_get_mobile_code;
          TextView tvGetMobileCode = (TextView) ViewBindings.findChildViewById(rootView, id);
          if (tvGetMobileCode == null) {
              break missingId;
          }

          // Reached only when all twelve lookups returned non-null views.
          return new ModifyPasswordBinding((LinearLayout) rootView, btnConfirm, etMobileCode,
                  etPasswordConfirm, etPasswordNew, etPasswordOld, ivEyeConfirm, ivEyeNew, ivEyeOld,
                  llMobileCode, llOldPassword, toolbar, tvGetMobileCode);
      }
      // The message uses the resource name of id, for example one ending in :id/ll_old_password,
      // instead of the raw integer, which makes the absent view easy to find in the layout.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
