/*
 * Binds the dialog_new_message_wt layout, whose root is a ConstraintLayout, to two Buttons, a
 * nested ConstraintLayout, a LinearLayout, a NestedScrollView and three text views. inflate
 * creates the tree unattached, optionally adds it to the parent, then calls bind. bind resolves
 * each child by id and throws a NullPointerException with the name of the first one absent.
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
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import com.qn.app.wallet.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class NewMessageDialogBinding implements ViewBinding {
  /**
   * Named rootLayout rather than rootView. getRoot returns it, and it is the view passed to bind,
   * cast to ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final Button cancelButton;

  @NonNull
  public final Button confirmButton;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final LinearLayout buttonLayout;

  @NonNull
  public final NestedScrollView scrollView;

  /**
   * Typed as AppCompatTextView, so the view under tvBanner must be that class or a subclass, or
   * the cast in bind fails.
   */
  @NonNull
  public final AppCompatTextView bannerText;

  @NonNull
  public final TextView contentText;

  @NonNull
  public final TextView titleText;

  public NewMessageDialogBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull Button cancelButton, @NonNull Button confirmButton,
      @NonNull ConstraintLayout contentLayout, @NonNull LinearLayout buttonLayout,
      @NonNull NestedScrollView scrollView, @NonNull AppCompatTextView bannerText,
      @NonNull TextView contentText, @NonNull TextView titleText) {
    this.rootLayout = rootLayout;
    this.cancelButton = cancelButton;
    this.confirmButton = confirmButton;
    this.contentLayout = contentLayout;
    this.buttonLayout = buttonLayout;
    this.scrollView = scrollView;
    this.bannerText = bannerText;
    this.contentText = contentText;
    this.titleText = titleText;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static NewMessageDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewMessageDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so bind sees the dialog layout's root. A true attachToParent
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_new_message_wt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewMessageDialogBinding bind(@NonNull View rootView) {
    // Looks up every required child; the first one missing is reported by its resource name.
    int id;
    // Ids in this layout use mixed casing such as BtnCancel and btnSure. R.id names must match the
    // layout exactly, so they are used as written.
    missingId: {
      id = R.id.BtnCancel;
      Button cancelButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.btnSure;
      Button confirmButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.clContent;
      ConstraintLayout contentLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.llBtn;
      LinearLayout buttonLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (buttonLayout == null) {
        break missingId;
      }

      id = R.id.nsvContent;
      NestedScrollView scrollView = (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tvBanner;
      AppCompatTextView bannerText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (bannerText == null) {
        break missingId;
      }

      id = R.id.tvContent;
      TextView contentText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (contentText == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // Runs only after all eight lookups succeed. The root cast to ConstraintLayout comes last.
      return new NewMessageDialogBinding((ConstraintLayout) rootView, cancelButton, confirmButton,
          contentLayout, buttonLayout, scrollView, bannerText, contentText, titleText);
    }
    // id holds the id of the failed lookup. For example, it is R.id.nsvContent if the buttons and
    // both layouts were found but the scroll view was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
