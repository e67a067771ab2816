/*
 * Wraps an already inflated receive screen and gives typed access to its QR image, address labels,
 * control row and title. Only bind is offered, so the caller inflates the layout and passes in its
 * RelativeLayout root. bind checks six children in order and names the first missing id in a
 * NullPointerException. The root fills both rootView and receiveBack.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qn.app.wallet.R;

public final class UsdtReceiveBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView ivUsdtQrcode;

  @NonNull
  public final LinearLayout llUsdtControl;

  /**
   * Taken from the root itself, not from a child lookup, so receiveBack and rootView are the same
   * object.
   */
  @NonNull
  public final RelativeLayout receiveBack;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvCopyAddress;

  @NonNull
  public final TextView tvReceiveTitle;

  /**
   * Like tvCopyAddress, this is held as a plain TextView. Any click handling has to be attached by
   * the code that uses this binding.
   */
  @NonNull
  public final TextView tvSaveQrcode;

  public UsdtReceiveBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivUsdtQrcode,
      @NonNull LinearLayout llUsdtControl, @NonNull RelativeLayout receiveBack,
      @NonNull TextView tvAddress, @NonNull TextView tvCopyAddress, @NonNull TextView tvReceiveTitle,
      @NonNull TextView tvSaveQrcode) {
    this.rootView = rootView;
    this.ivUsdtQrcode = ivUsdtQrcode;
    this.llUsdtControl = llUsdtControl;
    this.receiveBack = receiveBack;
    this.tvAddress = tvAddress;
    this.tvCopyAddress = tvCopyAddress;
    this.tvReceiveTitle = tvReceiveTitle;
    this.tvSaveQrcode = tvSaveQrcode;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * The only entry point. rootView must already contain every required child, since nothing is
   * inflated here.
   */
  @NonNull
  public static UsdtReceiveBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported.
    int id;
    // A failed lookup jumps past the return to the error path, and id keeps the value of the
    // lookup that failed.
    missingId: {
      id = R.id.iv_usdt_qrcode;
      ImageView ivUsdtQrcode = ViewBindings.findChildViewById(rootView, id);
      if (ivUsdtQrcode == null) {
        break missingId;
      }

      id = R.id.ll_usdt_control;
      LinearLayout llUsdtControl = ViewBindings.findChildViewById(rootView, id);
      if (llUsdtControl == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout fails this cast before tv_address is checked. This
      // cast does not touch id.
      RelativeLayout receiveBack = (RelativeLayout) rootView;

      // Checked after the image and control row, so an error for tv_address means those two were
      // found.
      id = R.id.tv_address;
      TextView tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tv_copy_address;
      TextView tvCopyAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvCopyAddress == null) {
        break missingId;
      }

      id = R.id.tv_receive_title;
      TextView tvReceiveTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvReceiveTitle == null) {
        break missingId;
      }

      id = R.id.tv_save_qrcode;
      TextView tvSaveQrcode = ViewBindings.findChildViewById(rootView, id);
      if (tvSaveQrcode == null) {
        break missingId;
      }

      // The root appears twice, as rootView and as receiveBack.
      return new UsdtReceiveBinding((RelativeLayout) rootView, ivUsdtQrcode, llUsdtControl,
          receiveBack, tvAddress, tvCopyAddress, tvReceiveTitle, tvSaveQrcode);
    }
    // Builds the message from the failed id's resource name. If the resources do not know that id,
    // Resources.NotFoundException is thrown instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
