/*
 * Binds the activity_qr_scan layout. Its root is a RelativeLayout rather than the LinearLayout
 * used by the other bindings here, and it holds a ZXingView scanner, three ImageViews, a Toolbar
 * and two TextViews. inflate builds the tree and hands it to bind. bind looks up seven ids and
 * either returns the binding or throws a NullPointerException naming the first one that is
 * missing. getRoot's return type is narrowed to RelativeLayout to match.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import cn.bingoogolapple.qrcode.zxing.ZXingView;

import com.qn.app.wallet.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class QrScanBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  /**
   * The field name and its id are spelled differently; bind searches for exactly
   * iv_choose_qrcde_from_gallery.
   */
  @NonNull
  public final ImageView ivChooseQrcodeFromGallery;

  @NonNull
  public final ImageView ivOpenFlashlight;

  @NonNull
  public final ImageView ivToolQrcode;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvScanTip;

  @NonNull
  public final TextView tvTitle;

  /**
   * Scanner view from the bingoogolapple ZXing library, found under the all-lower-case id
   * zxingview. This class only stores it and calls nothing on it.
   */
  @NonNull
  public final ZXingView zxingView;

  public QrScanBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivChooseQrcodeFromGallery, @NonNull ImageView ivOpenFlashlight,
      @NonNull ImageView ivToolQrcode, @NonNull Toolbar toolbar, @NonNull TextView tvScanTip,
      @NonNull TextView tvTitle, @NonNull ZXingView zxingView) {
    this.rootView = rootView;
    this.ivChooseQrcodeFromGallery = ivChooseQrcodeFromGallery;
    this.ivOpenFlashlight = ivOpenFlashlight;
    this.ivToolQrcode = ivToolQrcode;
    this.toolbar = toolbar;
    this.tvScanTip = tvScanTip;
    this.tvTitle = tvTitle;
    this.zxingView = zxingView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QrScanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QrScanBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is always false; the parent only shapes the root's LayoutParams. Attaching
    // happens below and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_qr_scan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QrScanBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // Checks run in the order written, so if several views are missing, only the first, say
    // iv_open_flashlight before zxingview, is reported.
    missingId: {
      id = R.id.iv_choose_qrcde_from_gallery;
      ImageView ivChooseQrcodeFromGallery = ViewBindings.findChildViewById(rootView, id);
      if (ivChooseQrcodeFromGallery == null) {
        break missingId;
      }

      id = R.id.iv_open_flashlight;
      ImageView ivOpenFlashlight = ViewBindings.findChildViewById(rootView, id);
      if (ivOpenFlashlight == null) {
        break missingId;
      }

      id = R.id.iv_tool_qrcode;
      ImageView ivToolQrcode = ViewBindings.findChildViewById(rootView, id);
      if (ivToolQrcode == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_scan_tip;
      TextView tvScanTip = ViewBindings.findChildViewById(rootView, id);
      if (tvScanTip == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.zxingview;
      ZXingView zxingView = ViewBindings.findChildViewById(rootView, id);
      if (zxingView == null) {
        break missingId;
      }

      // The cast requires the root element of activity_qr_scan to be a RelativeLayout, or it
      // throws ClassCastException.
      return new QrScanBinding((RelativeLayout) rootView, ivChooseQrcodeFromGallery,
          ivOpenFlashlight, ivToolQrcode, toolbar, tvScanTip, tvTitle, zxingView);
    }
    // getResourceName turns the failing id into its full resource name, which is appended to the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
