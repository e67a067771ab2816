/*
 * Binds the dialog_web_login_auth_confirm layout, which holds two Buttons, two TextViews and a
 * plain View under a LinearLayout root. inflate builds the tree and delegates to bind. bind finds
 * each id in turn and either constructs the binding or throws a NullPointerException naming the
 * first id that is absent.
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

import com.qn.app.wallet.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogWebLoginAuthConfirmBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Declared as Button despite the tv prefix, so the layout must provide a Button or a subclass
   * under both tv_cancel and tv_confirm.
   */
  @NonNull
  public final Button tvCancel;

  @NonNull
  public final Button tvConfirm;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvMessageTip;

  /**
   * Kept as a bare View because bind asks for no narrower type, so any widget under view_line
   * satisfies the lookup.
   */
  @NonNull
  public final View viewLine;

  public DialogWebLoginAuthConfirmBinding(@NonNull LinearLayout rootView, @NonNull Button tvCancel,
      @NonNull Button tvConfirm, @NonNull TextView tvMessage, @NonNull TextView tvMessageTip,
      @NonNull View viewLine) {
    this.rootView = rootView;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
    this.tvMessage = tvMessage;
    this.tvMessageTip = tvMessageTip;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogWebLoginAuthConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogWebLoginAuthConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false here; a true attachToParent requires a non-null parent for the
    // addView call below.
    View root = inflater.inflate(R.layout.dialog_web_login_auth_confirm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogWebLoginAuthConfirmBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // Checks run from tv_cancel to view_line; if tv_message and view_line are both absent, only
    // tv_message is reported.
    missingId: {
      id = R.id.tv_cancel;
      Button tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      Button tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_message;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tv_message_tip;
      TextView tvMessageTip = ViewBindings.findChildViewById(rootView, id);
      if (tvMessageTip == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // The cast requires the root element to be a LinearLayout, or it throws ClassCastException.
      return new DialogWebLoginAuthConfirmBinding((LinearLayout) rootView, tvCancel, tvConfirm,
          tvMessage, tvMessageTip, viewLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
