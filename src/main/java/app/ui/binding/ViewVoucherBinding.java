/*
 * Wraps an already inflated view whose root is a LinearLayout and exposes its one required
 * TextView. No inflate method is offered, so the view tree must come from elsewhere.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.qn.app.wallet.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ViewVoucherBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView tvViewVoucher;

  public ViewVoucherBinding(@NonNull LinearLayout rootView, @NonNull TextView tvViewVoucher) {
    this.rootView = rootView;
    this.tvViewVoucher = tvViewVoucher;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Fails with a missing-view exception if tv_view_voucher is absent. It fails with
   * ClassCastException if that view or the root has a different type.
   */
  @NonNull
  public static ViewVoucherBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so the exception can name the view that is missing.
    int id;
    missingId: {
      id = R.id.tv_view_voucher;
      TextView tvViewVoucher = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvViewVoucher == null) {
        break missingId;
      }

      return new ViewVoucherBinding((LinearLayout) rootView, tvViewVoucher);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
