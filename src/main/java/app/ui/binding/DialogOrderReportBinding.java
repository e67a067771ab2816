/*
 * Binds the dialog_order_report layout: a LinearLayout root holding a text field, a close image, a
 * radio group, a button and a text view. Both inflate overloads end in bind, which looks up the
 * five children by id in a fixed order and throws NullPointerException naming the first missing
 * one. A caller therefore gets either a fully populated instance or no instance.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.qn.app.wallet.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogOrderReportBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;
  
  @NonNull
  public final EditText etComplain;
  
  @NonNull
  public final ImageView ivClose;
  
  @NonNull
  public final RadioGroup rgReason;
  
  /**
   * bind casts the view found under tv_submit to Button, so the layout must place a Button or a
   * subclass there.
   */
  @NonNull
  public final Button tvSubmit;
  
  @NonNull
  public final TextView tvTitle;
  
  public DialogOrderReportBinding(@NonNull LinearLayout rootView, @NonNull EditText etComplain,
      @NonNull ImageView ivClose, @NonNull RadioGroup rgReason, @NonNull Button tvSubmit,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.etComplain = etComplain;
    this.ivClose = ivClose;
    this.rgReason = rgReason;
    this.tvSubmit = tvSubmit;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogOrderReportBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogOrderReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_order_report, parent, false);
    // Requires a non-null parent when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogOrderReportBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Each step stores its id first so a break can report it. A missing et_complain ends the
      // search at once, and the message names et_complain.
      id = R.id.et_complain;
      EditText etComplain = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (etComplain == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.rg_reason;
      RadioGroup rgReason = (RadioGroup) ViewBindings.findChildViewById(rootView, id);
      if (rgReason == null) {
        break missingId;
      }

      id = R.id.tv_submit;
      Button tvSubmit = (Button) ViewBindings.findChildViewById(rootView, id);
      if (tvSubmit == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast here rather than looked up. A root that is not a LinearLayout fails with
      // ClassCastException only after all five children were found.
      return new DialogOrderReportBinding((LinearLayout) rootView, etComplain, ivClose, rgReason,
          tvSubmit, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
