/*
 * Inflates or wraps the notification-info screen and exposes its title, message, cancel and
 * confirm controls. The one-argument inflate forwards a null parent and no attachment to the
 * three-argument form, which then calls bind. bind looks up the four children in a fixed order and
 * throws a NullPointerException naming the first absent id. No listeners or text are set here.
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

public final class NotificationInfoBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Typed as Button despite the tv prefix, so the view declared with tv_cancel must be a Button or
   * bind fails with ClassCastException.
   */
  @NonNull
  public final Button tvCancel;

  /**
   * Also a Button, and the same class requirement applies to tv_confirm.
   */
  @NonNull
  public final Button tvConfirm;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvTitle;

  public NotificationInfoBinding(@NonNull LinearLayout rootView, @NonNull Button tvCancel,
      @NonNull Button tvConfirm, @NonNull TextView tvMessage, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
    this.tvMessage = tvMessage;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is returned detached, and its placement is left to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only for layout parameters. Attachment, if wanted, happens in the
    // explicit addView that follows.
    View root = inflater.inflate(R.layout.activity_notification_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationInfoBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported.
    int id;
    missingId: {
      // The lookups run cancel, confirm, message, then title, so a layout missing both tv_cancel
      // and tv_title reports only tv_cancel.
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

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // All four lookups succeeded. The root must be a LinearLayout or this cast throws.
      return new NotificationInfoBinding((LinearLayout) rootView, tvCancel, tvConfirm, tvMessage,
          tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
