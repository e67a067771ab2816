/*
 * Gives typed access to the two image views inside the item_payment_voucher layout, whose root is
 * a ConstraintLayout. The layout is inflated only through the three-argument inflate, which hands
 * the result to bind. bind resolves iv_close and then iv_upload_default, and throws a
 * NullPointerException naming the first id it cannot find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.qn.app.wallet.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PaymentVoucherItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final AppCompatImageView ivUploadDefault;

  public PaymentVoucherItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivClose, @NonNull AppCompatImageView ivUploadDefault) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.ivUploadDefault = ivUploadDefault;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Only the parent-taking overload exists, so callers always choose whether to attach. Passing
   * null with attachToParent false gives a detached view.
   */
  @NonNull
  public static PaymentVoucherItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params for the root while attachToRoot stays false. When
    // attaching is asked for, addView does it, so the returned root is the item itself. parent
    // must not be null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_payment_voucher, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaymentVoucherItemBinding bind(@NonNull View rootView) {
    // Breaking out of the block reports the id of the first missing view.
    int id;
    missingId: {
      id = R.id.iv_close;
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_upload_default;
      AppCompatImageView ivUploadDefault = ViewBindings.findChildViewById(rootView, id);
      if (ivUploadDefault == null) {
        break missingId;
      }

      // Reached only when both icons were found. The cast requires the root to be a
      // ConstraintLayout.
      return new PaymentVoucherItemBinding((ConstraintLayout) rootView, ivClose, ivUploadDefault);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
