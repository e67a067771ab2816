/*
 * Holds typed references to the dialog_wallet_center layout under a LinearLayout root: a scroll
 * area, a message text view, two buttons and a plain View. Either inflate form ends in bind. bind
 * resolves five ids in order and throws a NullPointerException naming the first one it cannot
 * find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.qn.app.wallet.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class WalletCenterDialogBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ScrollView nsvContent;

  /**
   * Typed as Button, as is tvConfirm. bind looks them up with that type, so those layout elements
   * must be Button or a subclass.
   */
  @NonNull
  public final Button tvCancel;

  @NonNull
  public final Button tvConfirm;

  @NonNull
  public final TextView tvMessage;

  /**
   * Held as a plain View, so any view type in the layout satisfies the lookup; only its presence
   * is checked.
   */
  @NonNull
  public final View viewLine;

  public WalletCenterDialogBinding(@NonNull LinearLayout rootView, @NonNull ScrollView nsvContent,
      @NonNull Button tvCancel, @NonNull Button tvConfirm, @NonNull TextView tvMessage,
      @NonNull View viewLine) {
    this.rootView = rootView;
    this.nsvContent = nsvContent;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
    this.tvMessage = tvMessage;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WalletCenterDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WalletCenterDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false. The parent only shapes the root's layout params, and addView
    // attaches when asked, which requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_wallet_center, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WalletCenterDialogBinding bind(@NonNull View rootView) {
    // Breaking out of the block reports the id of the first missing view.
    int id;
    // For example, if nsv_content and tv_cancel resolve but tv_confirm is absent, id is
    // R.id.tv_confirm at the break, and tv_message is never looked up.
    missingId: {
      id = R.id.nsv_content;
      ScrollView nsvContent = ViewBindings.findChildViewById(rootView, id);
      if (nsvContent == null) {
        break missingId;
      }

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

      id = R.id.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // Reached only after all five lookups succeed. The cast requires the root to be a
      // LinearLayout.
      return new WalletCenterDialogBinding((LinearLayout) rootView, nsvContent, tvCancel, tvConfirm,
          tvMessage, viewLine);
    }
    // Converts the failing integer id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
