/*
 * Binds the activity_account_mobile_bind layout to typed fields: a Button, two EditTexts, two
 * nested LinearLayouts, a Toolbar and six TextViews under a LinearLayout root. Callers go through
 * inflate or call bind directly on an existing root. bind resolves the twelve children one after
 * another and returns a complete instance, or throws a NullPointerException naming the first
 * missing resource.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import com.qn.app.wallet.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class MobileBindBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Button confirmButton;

  @NonNull
  public final EditText mobileInput;

  @NonNull
  public final EditText mobileCodeInput;

  @NonNull
  public final LinearLayout mobileLayout;

  @NonNull
  public final LinearLayout mobileCodeLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView balanceText;

  @NonNull
  public final TextView bindInfoText;

  @NonNull
  public final TextView mobileCodeText;

  @NonNull
  public final TextView infoTipText;

  @NonNull
  public final TextView verifyTitleText;

  @NonNull
  public final TextView walletAddressText;

  /**
   * Arguments are stored by position. Six TextView parameters share a type, so an argument swap
   * compiles but binds the wrong view.
   */
  public MobileBindBinding(@NonNull LinearLayout rootView, @NonNull Button confirmButton,
      @NonNull EditText mobileInput, @NonNull EditText mobileCodeInput,
      @NonNull LinearLayout mobileLayout, @NonNull LinearLayout mobileCodeLayout,
      @NonNull Toolbar toolbar, @NonNull TextView balanceText, @NonNull TextView bindInfoText,
      @NonNull TextView mobileCodeText, @NonNull TextView infoTipText,
      @NonNull TextView verifyTitleText, @NonNull TextView walletAddressText) {
    this.rootView = rootView;
    this.confirmButton = confirmButton;
    this.mobileInput = mobileInput;
    this.mobileCodeInput = mobileCodeInput;
    this.mobileLayout = mobileLayout;
    this.mobileCodeLayout = mobileCodeLayout;
    this.toolbar = toolbar;
    this.balanceText = balanceText;
    this.bindInfoText = bindInfoText;
    this.mobileCodeText = mobileCodeText;
    this.infoTipText = infoTipText;
    this.verifyTitleText = verifyTitleText;
    this.walletAddressText = walletAddressText;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MobileBindBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attachment, for a root the caller installs itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MobileBindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached so the returned view is the layout root. When
    // attachToParent is true, the parent must not be null for addView.
    View root = inflater.inflate(R.layout.activity_account_mobile_bind, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MobileBindBinding bind(@NonNull View rootView) {
    // Looks up every required child; the first one missing is reported by its resource name.
    int id;
    // Each lookup writes its resource id into id before searching, so breaking out of this block
    // leaves the failing id behind for the message below.
    missingId: {
      id = R.id.btn_confirm;
      Button confirmButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.et_mobile;
      EditText mobileInput = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (mobileInput == null) {
        break missingId;
      }

      id = R.id.et_mobile_code;
      EditText mobileCodeInput = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (mobileCodeInput == null) {
        break missingId;
      }

      // LinearLayout children are cast like the rest. If the view under this id is of another
      // type, the cast throws ClassCastException instead of breaking out.
      id = R.id.ll_mobile;
      LinearLayout mobileLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (mobileLayout == null) {
        break missingId;
      }

      id = R.id.ll_mobile_code;
      LinearLayout mobileCodeLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (mobileCodeLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_balance;
      TextView balanceText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (balanceText == null) {
        break missingId;
      }

      id = R.id.tv_bind_info;
      TextView bindInfoText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (bindInfoText == null) {
        break missingId;
      }

      id = R.id.tv_get_mobile_code;
      TextView mobileCodeText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (mobileCodeText == null) {
        break missingId;
      }

      id = R.id.tv_info_tip;
      TextView infoTipText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (infoTipText == null) {
        break missingId;
      }

      id = R.id.tv_verify_title;
      TextView verifyTitleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (verifyTitleText == null) {
        break missingId;
      }

      id = R.id.tv_wallet_address;
      TextView walletAddressText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (walletAddressText == null) {
        break missingId;
      }

      // Only reached when every lookup returned non-null. The root is cast last, after the
      // children are checked.
      return new MobileBindBinding((LinearLayout) rootView, confirmButton, mobileInput,
          mobileCodeInput, mobileLayout, mobileCodeLayout, toolbar, balanceText, bindInfoText,
          mobileCodeText, infoTipText, verifyTitleText, walletAddressText);
    }
    // For example, if tv_balance is absent, the message ends with that view's resource name, in
    // the form package:id/tv_balance.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
