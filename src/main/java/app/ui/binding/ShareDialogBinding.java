/*
 * Inflates or wraps the share dialog layout and exposes its QR-code image, its domain and content
 * labels, and three inner LinearLayouts. Both inflate methods end in bind. bind looks up six
 * children in a fixed order and throws on the first absent one with its resource name. The root
 * itself is stored twice, as rootView and as mainLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qn.app.wallet.R;

public final class ShareDialogBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView ivQrCode;

  @NonNull
  public final LinearLayout llDomain;

  @NonNull
  public final LinearLayout llQrcode;

  @NonNull
  public final LinearLayout llSudu;

  /**
   * Never looked up as a child: bind assigns the root here, so this field and rootView always
   * refer to the same RelativeLayout.
   */
  @NonNull
  public final RelativeLayout mainLayout;

  @NonNull
  public final TextView tvShareContent;

  @NonNull
  public final TextView tvShareDomain;

  public ShareDialogBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivQrCode,
      @NonNull LinearLayout llDomain, @NonNull LinearLayout llQrcode, @NonNull LinearLayout llSudu,
      @NonNull RelativeLayout mainLayout, @NonNull TextView tvShareContent,
      @NonNull TextView tvShareDomain) {
    this.rootView = rootView;
    this.ivQrCode = ivQrCode;
    this.llDomain = llDomain;
    this.llQrcode = llQrcode;
    this.llSudu = llSudu;
    this.mainLayout = mainLayout;
    this.tvShareContent = tvShareContent;
    this.tvShareDomain = tvShareDomain;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShareDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Forwards a null parent and no attachment, so the dialog root comes back unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShareDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that only the addView below attaches the view, and only when
    // attachToParent is true. In that case parent must be non-null.
    View root = inflater.inflate(R.layout.dialog_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShareDialogBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported.
    int id;
    // The labelled block is left early by any failed lookup, with id naming the missing view for
    // the message below.
    missingId: {
      id = R.id.iv_qr_code;
      ImageView ivQrCode = ViewBindings.findChildViewById(rootView, id);
      if (ivQrCode == null) {
        break missingId;
      }

      id = R.id.ll_domain;
      LinearLayout llDomain = ViewBindings.findChildViewById(rootView, id);
      if (llDomain == null) {
        break missingId;
      }

      id = R.id.ll_qrcode;
      LinearLayout llQrcode = ViewBindings.findChildViewById(rootView, id);
      if (llQrcode == null) {
        break missingId;
      }

      id = R.id.ll_sudu;
      LinearLayout llSudu = ViewBindings.findChildViewById(rootView, id);
      if (llSudu == null) {
        break missingId;
      }

      // The cast sits between lookups but does not change id, so a later failure still reports the
      // correct missing id. A root that is not a RelativeLayout throws here, before
      // tv_share_content is checked.
      RelativeLayout mainLayout = (RelativeLayout) rootView;

      // Checked after the ll_ views, so a layout lacking both ll_sudu and tv_share_content reports
      // ll_sudu.
      id = R.id.tv_share_content;
      TextView tvShareContent = ViewBindings.findChildViewById(rootView, id);
      if (tvShareContent == null) {
        break missingId;
      }

      id = R.id.tv_share_domain;
      TextView tvShareDomain = ViewBindings.findChildViewById(rootView, id);
      if (tvShareDomain == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once through mainLayout, which was cast
      // from the same view.
      return new ShareDialogBinding((RelativeLayout) rootView, ivQrCode, llDomain, llQrcode, llSudu,
          mainLayout, tvShareContent, tvShareDomain);
    }
    // The numeric id that failed is turned into its resource name. An id that these resources do
    // not know makes getResourceName throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
