/*
 * Binds the receive screen: a QR code image inside a linear layout, a toolbar, and texts for the
 * wallet address, copying it, saving the QR code and help, all on a LinearLayout root. inflate
 * builds activity_trade_in and passes its root to bind. bind resolves the seven child views in a
 * fixed order and throws NullPointerException naming the first that is missing. A returned binding
 * therefore has every field non-null, and callers can use the fields without checks.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qn.app.wallet.R;

public final class TradeInBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView ivQrCode;

  @NonNull
  public final LinearLayout llQrcode;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvCopyAddress;

  @NonNull
  public final TextView tvHelp;

  @NonNull
  public final TextView tvSaveQrcode;

  @NonNull
  public final TextView tvWalletAddress;

  public TradeInBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivQrCode,
      @NonNull LinearLayout llQrcode, @NonNull Toolbar toolbar, @NonNull TextView tvCopyAddress,
      @NonNull TextView tvHelp, @NonNull TextView tvSaveQrcode, @NonNull TextView tvWalletAddress) {
    this.rootView = rootView;
    this.ivQrCode = ivQrCode;
    this.llQrcode = llQrcode;
    this.toolbar = toolbar;
    this.tvCopyAddress = tvCopyAddress;
    this.tvHelp = tvHelp;
    this.tvSaveQrcode = tvSaveQrcode;
    this.tvWalletAddress = tvWalletAddress;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the root given to bind; for an inflated binding this is the layout's own top view,
    // not the parent.
    return rootView;
  }

  @NonNull
  public static TradeInBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TradeInBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot stays false because with true LayoutInflater returns the parent, and bind would
    // then search the parent instead of this layout's root.
    View root = inflater.inflate(R.layout.activity_trade_in, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TradeInBinding bind(@NonNull View rootView) {
    // Each required view is looked up in order; the first missing one is reported below.
    int id;
    // Each failed lookup breaks out with id still set to the absent view; the return inside the
    // block runs only once all seven views are found.
    missingId: {
      id = R.id.iv_qr_code;
      // The result type is inferred from the variable, so a view with this id but of another class
      // throws ClassCastException rather than being reported as missing.
      ImageView ivQrCode = ViewBindings.findChildViewById(rootView, id);
      if (ivQrCode == null) {
        break missingId;
      }

      id = R.id.ll_qrcode;
      LinearLayout llQrcode = ViewBindings.findChildViewById(rootView, id);
      if (llQrcode == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_copy_address;
      TextView tvCopyAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvCopyAddress == null) {
        break missingId;
      }

      id = R.id.tv_help;
      TextView tvHelp = ViewBindings.findChildViewById(rootView, id);
      if (tvHelp == null) {
        break missingId;
      }

      id = R.id.tv_save_qrcode;
      TextView tvSaveQrcode = ViewBindings.findChildViewById(rootView, id);
      if (tvSaveQrcode == null) {
        break missingId;
      }

      id = R.id.tv_wallet_address;
      TextView tvWalletAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvWalletAddress == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout, even with every child
      // present.
      return new TradeInBinding((LinearLayout) rootView, ivQrCode, llQrcode, toolbar, tvCopyAddress,
          tvHelp, tvSaveQrcode, tvWalletAddress);
    }
    // Example: if the first three lookups succeed and tv_copy_address is absent, id is
    // tv_copy_address, the four later views are never checked, and the message names
    // tv_copy_address.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
