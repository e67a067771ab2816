/*
 * Binds the views of a small dialog layout (two buttons and two text views) into one holder whose
 * fields never change after construction. Callers either inflate the layout through an inflate
 * overload, which hands the new view to bind, or pass an already inflated view straight to bind.
 * bind looks up each child by id in a fixed order and stops at the first one that is absent,
 * throwing a NullPointerException that names it. Only when all four are found does it build the
 * holder, with the root cast to LinearLayout.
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

@SuppressWarnings({"ALL", "CheckResult", "NullableProblems"})
public final class DialogWalletBottomBinding implements ViewBinding {
  // The view passed to bind, returned by getRoot; bind casts it to LinearLayout, so a root of
  // another type throws ClassCastException after all four lookups succeed.
  @NonNull
  public final LinearLayout rootView;

  // Filled from the view with id tv_cancel and cast to Button, so a view with that id that is not
  // a Button throws ClassCastException in bind.
  @NonNull
  public final Button btnCancel;

  // Filled from the view with id tv_confirm, under the same Button cast as btnCancel.
  @NonNull
  public final Button btnConfirm;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvTitle;

  public DialogWalletBottomBinding(@NonNull LinearLayout rootView, @NonNull Button btnCancel,
      @NonNull Button btnConfirm, @NonNull TextView tvMessage, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnConfirm = btnConfirm;
    this.tvMessage = tvMessage;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogWalletBottomBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with no attaching means the root gets no layout params from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogWalletBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false still lets a non-null parent supply layout params for the
    // root, and the view is added by hand below only when asked; attachToParent true with a null
    // parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.dialog_wallet_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogWalletBottomBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so that the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.tv_cancel;
      Button btnCancel = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      Button btnConfirm = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.tv_message;
      TextView tvMessage = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new DialogWalletBottomBinding((LinearLayout) rootView, btnCancel, btnConfirm,
          tvMessage, tvTitle);
    }
    // For example, if tv_confirm is absent, the tv_cancel lookup succeeds, id still holds
    // tv_confirm's id here, and the message ends with its full resource name in
    // <package>:id/tv_confirm form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
