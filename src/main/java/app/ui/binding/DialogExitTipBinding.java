/*
 * Wraps the views of one layout as typed fields. inflate turns the layout resource into a view and
 * passes it to bind. bind looks up three required children by id and builds the object, or throws
 * with the name of the first id it could not find.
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

public final class DialogExitTipBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  /**
   * Bound to the view with id tv_cancel, so the field name and the id differ; btnConfirm and
   * tv_confirm differ the same way.
   */
  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnConfirm;

  @NonNull
  public final TextView tvHintContent;

  /**
   * Stores the references as given and does no lookups or null checks; bind is the path that
   * guarantees all three views exist.
   */
  public DialogExitTipBinding(@NonNull LinearLayout rootView, @NonNull Button btnCancel,
      @NonNull Button btnConfirm, @NonNull TextView tvHintContent) {
    this.root = rootView;
    this.btnCancel = btnCancel;
    this.btnConfirm = btnConfirm;
    this.tvHintContent = tvHintContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static DialogExitTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogExitTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching the view; parent, when given, only supplies
    // layout params, and attaching happens below.
    View root = inflater.inflate(R.layout.dialog_exit_tip, parent, false);
    // With attachToParent true, parent must not be null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogExitTipBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    // Each lookup sets id before it searches, so a break leaves id naming the view that failed.
    // Lookups run in this order, so only the first missing view is reported.
    missingId: {
      id = R.id.tv_cancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      Button btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.tv_hint_content;
      TextView tvHintContent = ViewBindings.findChildViewById(rootView, id);
      if (tvHintContent == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout.
      return new DialogExitTipBinding((LinearLayout) rootView, btnCancel, btnConfirm,
          tvHintContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
