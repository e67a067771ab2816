/*
 * Wraps the fragment_wallet_mine view tree: a LinearLayout root and thirty-one required
 * descendants. These are a Banner, a Button, four ImageViews, four RelativeLayouts, a Toolbar,
 * nineteen TextViews and one plain View. inflate builds the tree and always finishes in bind, and
 * bind may also be called on a tree inflated elsewhere. bind searches for each child in a fixed
 * order and stops at the first missing one. A returned binding therefore has every field set, and
 * a failed bind builds nothing. All fields are final and assigned only in the constructor.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import com.qn.app.wallet.R;
import com.youth.banner.Banner;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentWalletMineBinding implements ViewBinding {
  /**
   * Holds the same object bind received, cast to LinearLayout; getRoot hands it to callers.
   */
  @NonNull
  public final LinearLayout rootView;

  /**
   * Banner comes from the com.youth.banner library, and bind requires the banner element to be
   * that class.
   */
  @NonNull
  public final Banner banner;

  @NonNull
  public final Button btnSignOut;

  @NonNull
  public final ImageView ivAuthorizationBindRight;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivOrderReminderRight;

  @NonNull
  public final ImageView ivScanLoginRight;

  /**
   * Typed as RelativeLayout: bind casts the ll_copy_wallet_address element to RelativeLayout, so
   * it must be one or a subclass.
   */
  @NonNull
  public final RelativeLayout llCopyWalletAddress;

  @NonNull
  public final RelativeLayout rlAuthorizationBind;

  @NonNull
  public final RelativeLayout rlOrderReminder;

  @NonNull
  public final RelativeLayout rlScanLogin;

  /**
   * Found as a descendant of the root, unlike ToolbarBinding, where the root itself is the
   * Toolbar.
   */
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvAccountSafe;

  @NonNull
  public final TextView tvAddressTip;

  @NonNull
  public final TextView tvAuthorizationBind;

  @NonNull
  public final TextView tvAuthorizationBindMessage;

  @NonNull
  public final TextView tvBindCount;

  @NonNull
  public final TextView tvBindMobile;

  @NonNull
  public final TextView tvCheckUpdate;

  @NonNull
  public final TextView tvComputerLogin;

  @NonNull
  public final TextView tvCustomerService;

  @NonNull
  public final TextView tvHelp;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvOrderReminderSwitch;

  @NonNull
  public final TextView tvShare;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvUnreadMessage;

  @NonNull
  public final TextView tvUserNotice;

  @NonNull
  public final TextView tvUsername;

  @NonNull
  public final TextView tvVersion;

  @NonNull
  public final TextView tvWalletAddress;

  /**
   * Declared as plain View, so bind accepts any view type for view_line_bind_mobile and no cast
   * can fail for it.
   */
  @NonNull
  public final View viewLineBindMobile;

  /**
   * Takes the thirty-one children in field order after the root, and no argument is checked for
   * null. Nineteen consecutive TextView parameters mean a swapped pair still compiles and binds
   * the wrong text views, so any edit here must keep the order in step with the call in bind.
   */
  public FragmentWalletMineBinding(@NonNull LinearLayout rootView, @NonNull Banner banner,
      @NonNull Button btnSignOut, @NonNull ImageView ivAuthorizationBindRight,
      @NonNull ImageView ivAvatar, @NonNull ImageView ivOrderReminderRight,
      @NonNull ImageView ivScanLoginRight, @NonNull RelativeLayout llCopyWalletAddress,
      @NonNull RelativeLayout rlAuthorizationBind, @NonNull RelativeLayout rlOrderReminder,
      @NonNull RelativeLayout rlScanLogin, @NonNull Toolbar toolbar,
      @NonNull TextView tvAccountSafe, @NonNull TextView tvAddressTip,
      @NonNull TextView tvAuthorizationBind, @NonNull TextView tvAuthorizationBindMessage,
      @NonNull TextView tvBindCount, @NonNull TextView tvBindMobile,
      @NonNull TextView tvCheckUpdate, @NonNull TextView tvComputerLogin,
      @NonNull TextView tvCustomerService, @NonNull TextView tvHelp, @NonNull TextView tvMessage,
      @NonNull TextView tvOrderReminderSwitch, @NonNull TextView tvShare, @NonNull TextView tvTitle,
      @NonNull TextView tvUnreadMessage, @NonNull TextView tvUserNotice,
      @NonNull TextView tvUsername, @NonNull TextView tvVersion, @NonNull TextView tvWalletAddress,
      @NonNull View viewLineBindMobile) {
    // Plain assignment: the binding keeps references to the view objects themselves, so changes
    // made through these fields show in the displayed tree.
    this.rootView = rootView;
    this.banner = banner;
    this.btnSignOut = btnSignOut;
    this.ivAuthorizationBindRight = ivAuthorizationBindRight;
    this.ivAvatar = ivAvatar;
    this.ivOrderReminderRight = ivOrderReminderRight;
    this.ivScanLoginRight = ivScanLoginRight;
    this.llCopyWalletAddress = llCopyWalletAddress;
    this.rlAuthorizationBind = rlAuthorizationBind;
    this.rlOrderReminder = rlOrderReminder;
    this.rlScanLogin = rlScanLogin;
    this.toolbar = toolbar;
    this.tvAccountSafe = tvAccountSafe;
    this.tvAddressTip = tvAddressTip;
    this.tvAuthorizationBind = tvAuthorizationBind;
    this.tvAuthorizationBindMessage = tvAuthorizationBindMessage;
    this.tvBindCount = tvBindCount;
    this.tvBindMobile = tvBindMobile;
    this.tvCheckUpdate = tvCheckUpdate;
    this.tvComputerLogin = tvComputerLogin;
    this.tvCustomerService = tvCustomerService;
    this.tvHelp = tvHelp;
    this.tvMessage = tvMessage;
    this.tvOrderReminderSwitch = tvOrderReminderSwitch;
    this.tvShare = tvShare;
    this.tvTitle = tvTitle;
    this.tvUnreadMessage = tvUnreadMessage;
    this.tvUserNotice = tvUserNotice;
    this.tvUsername = tvUsername;
    this.tvVersion = tvVersion;
    this.tvWalletAddress = tvWalletAddress;
    this.viewLineBindMobile = viewLineBindMobile;
  }

  /**
   * Returns the stored root, with the return type narrowed from ViewBinding's View to
   * LinearLayout.
   */
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWalletMineBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, so the root is detached and gets no parent layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWalletMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, and the parent, when given, only shapes layout params. Attaching
    // is left to addView below, which throws NullPointerException when attachToParent is true and
    // parent is null.
    View root = inflater.inflate(R.layout.fragment_wallet_mine, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any View, but rootView must come from a layout holding every id below, whether
   * inflated here or by other code.
   */
  @NonNull
  public static FragmentWalletMineBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out to the error below.
    int id;
    // id is reassigned before each lookup, so when the block is left it records exactly which
    // lookup failed.
    missingId: {
      // Lookups run in this fixed order. Example: if tv_help is missing, the twenty lookups from
      // banner through tv_customer_service succeed and tv_help becomes the twenty-first id. The
      // block is then left, the fields after it are never searched, and only tv_help is reported.
      id = R.id.banner;
      // A view with this id but a class other than Banner makes the cast throw ClassCastException
      // instead of reaching the missing-view error.
      Banner banner = (Banner) ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.btn_sign_out;
      Button btnSignOut = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnSignOut == null) {
        break missingId;
      }

      id = R.id.iv_authorization_bind_right;
      ImageView ivAuthorizationBindRight = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivAuthorizationBindRight == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      ImageView ivAvatar = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_order_reminder_right;
      ImageView ivOrderReminderRight = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivOrderReminderRight == null) {
        break missingId;
      }

      id = R.id.iv_scan_login_right;
      ImageView ivScanLoginRight = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivScanLoginRight == null) {
        break missingId;
      }

      id = R.id.ll_copy_wallet_address;
      RelativeLayout llCopyWalletAddress = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (llCopyWalletAddress == null) {
        break missingId;
      }

      id = R.id.rl_authorization_bind;
      RelativeLayout rlAuthorizationBind = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlAuthorizationBind == null) {
        break missingId;
      }

      id = R.id.rl_order_reminder;
      RelativeLayout rlOrderReminder = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlOrderReminder == null) {
        break missingId;
      }

      id = R.id.rl_scan_login;
      RelativeLayout rlScanLogin = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlScanLogin == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Must be an androidx.appcompat Toolbar, not the platform android.widget.Toolbar, for the
      // cast to succeed.
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_account_safe;
      TextView tvAccountSafe = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAccountSafe == null) {
        break missingId;
      }

      id = R.id.tv_address_tip;
      TextView tvAddressTip = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAddressTip == null) {
        break missingId;
      }

      id = R.id.tv_authorization_bind;
      TextView tvAuthorizationBind = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAuthorizationBind == null) {
        break missingId;
      }

      id = R.id.tv_authorization_bind_message;
      TextView tvAuthorizationBindMessage = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAuthorizationBindMessage == null) {
        break missingId;
      }

      id = R.id.tv_bind_count;
      TextView tvBindCount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvBindCount == null) {
        break missingId;
      }

      id = R.id.tv_bind_mobile;
      TextView tvBindMobile = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvBindMobile == null) {
        break missingId;
      }

      id = R.id.tv_check_update;
      TextView tvCheckUpdate = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCheckUpdate == null) {
        break missingId;
      }

      id = R.id.tv_computer_login;
      TextView tvComputerLogin = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvComputerLogin == null) {
        break missingId;
      }

      id = R.id.tv_customer_service;
      TextView tvCustomerService = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCustomerService == null) {
        break missingId;
      }

      id = R.id.tv_help;
      TextView tvHelp = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvHelp == null) {
        break missingId;
      }

      id = R.id.tv_message;
      TextView tvMessage = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tv_order_reminder_switch;
      TextView tvOrderReminderSwitch = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvOrderReminderSwitch == null) {
        break missingId;
      }

      id = R.id.tv_share;
      TextView tvShare = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvShare == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_unread_message;
      TextView tvUnreadMessage = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvUnreadMessage == null) {
        break missingId;
      }

      id = R.id.tv_user_notice;
      TextView tvUserNotice = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvUserNotice == null) {
        break missingId;
      }

      id = R.id.tv_username;
      TextView tvUsername = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvUsername == null) {
        break missingId;
      }

      id = R.id.tv_version;
      TextView tvVersion = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvVersion == null) {
        break missingId;
      }

      id = R.id.tv_wallet_address;
      TextView tvWalletAddress = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvWalletAddress == null) {
        break missingId;
      }

      id = R.id.view_line_bind_mobile;
      // There is no cast here, so only absence can fail this step, the thirty-first and last
      // lookup.
      View viewLineBindMobile = ViewBindings.findChildViewById(rootView, id);
      if (viewLineBindMobile == null) {
        break missingId;
      }

      // Runs only when all thirty-one lookups returned views. The root cast comes after every
      // child search and throws ClassCastException unless the root is a LinearLayout.
      return new FragmentWalletMineBinding((LinearLayout) rootView, banner, btnSignOut,
          ivAuthorizationBindRight, ivAvatar, ivOrderReminderRight, ivScanLoginRight,
          llCopyWalletAddress, rlAuthorizationBind, rlOrderReminder, rlScanLogin, toolbar,
          tvAccountSafe, tvAddressTip, tvAuthorizationBind, tvAuthorizationBindMessage,
          tvBindCount, tvBindMobile, tvCheckUpdate, tvComputerLogin, tvCustomerService, tvHelp,
          tvMessage, tvOrderReminderSwitch, tvShare, tvTitle, tvUnreadMessage, tvUserNotice,
          tvUsername, tvVersion, tvWalletAddress, viewLineBindMobile);
    }
    // getResourceName maps the id that broke out to a package:type/entry string, so the message
    // ends with id/ and the failed entry name, for example id/tv_help.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException, so code handling the missing-view case must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
