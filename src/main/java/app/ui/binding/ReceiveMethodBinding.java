/*
 * Binds a layout whose root is a LinearLayout showing receiving details: several label and value
 * TextView pairs, their rows, a QR code image and a copy icon. There is no inflate method, so
 * callers must obtain the root elsewhere and call bind on it. bind resolves seventeen child IDs in
 * order, exposes the root a second time as container, and fails with an exception naming the first
 * ID it cannot find.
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

public final class ReceiveMethodBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView copyAccountIcon;

  @NonNull
  public final LinearLayout bankRow;

  /**
   * container is the same object as rootView, not a separate child view, so changes made through
   * either reference affect the same layout.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView bankText;

  @NonNull
  public final TextView convertAmount;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView receiveAccountText;

  @NonNull
  public final TextView receiveMethodText;

  @NonNull
  public final ImageView receiveQrcodeImage;

  @NonNull
  public final LinearLayout receiveMethodRow;

  @NonNull
  public final RelativeLayout qrcodeRow;

  @NonNull
  public final LinearLayout nameRow;

  @NonNull
  public final LinearLayout receiveAccountRow;

  /**
   * Labels and values come in pairs by ID: tv_bank gives bankLabel and tv_bank_text gives
   * bankText, and the same holds for name, receive_account and receive_method.
   */
  @NonNull
  public final TextView bankLabel;

  @NonNull
  public final TextView nameLabel;

  @NonNull
  public final TextView receiveAccountLabel;

  @NonNull
  public final TextView receiveMethodLabel;

  /**
   * Parameter order differs from the field order, and eleven parameters are TextView while six are
   * LinearLayout. Because same-type swaps compile, bind must pass them exactly in this order.
   */
  public ReceiveMethodBinding(@NonNull LinearLayout rootView, @NonNull ImageView copyAccountIcon,
      @NonNull ImageView receiveQrcodeImage, @NonNull LinearLayout bankRow,
      @NonNull LinearLayout nameRow, @NonNull LinearLayout receiveAccountRow,
      @NonNull LinearLayout container,
      @NonNull LinearLayout receiveMethodRow, @NonNull RelativeLayout qrcodeRow,
      @NonNull TextView bankLabel, @NonNull TextView bankText, @NonNull TextView convertAmount,
      @NonNull TextView nameLabel, @NonNull TextView nameText,
      @NonNull TextView receiveAccountLabel, @NonNull TextView receiveAccountText,
      @NonNull TextView receiveMethodLabel, @NonNull TextView receiveMethodText) {
    this.rootView = rootView;
    this.copyAccountIcon = copyAccountIcon;
    this.receiveQrcodeImage = receiveQrcodeImage;
    this.bankRow = bankRow;
    this.nameRow = nameRow;
    this.receiveAccountRow = receiveAccountRow;
    this.container = container;
    this.receiveMethodRow = receiveMethodRow;
    this.qrcodeRow = qrcodeRow;
    this.bankLabel = bankLabel;
    this.bankText = bankText;
    this.convertAmount = convertAmount;
    this.nameLabel = nameLabel;
    this.nameText = nameText;
    this.receiveAccountLabel = receiveAccountLabel;
    this.receiveAccountText = receiveAccountText;
    this.receiveMethodLabel = receiveMethodLabel;
    this.receiveMethodText = receiveMethodText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReceiveMethodBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first so that, after a break, the message below names the exact view
    // that was missing.
    missingId: {
      id = R.id.iv_copy_receive_account;
      ImageView copyAccountIcon = ViewBindings.findChildViewById(rootView, id);
      if (copyAccountIcon == null) {
        break missingId;
      }

      id = R.id.iv_receive_qrcode;
      ImageView receiveQrcodeImage = ViewBindings.findChildViewById(rootView, id);
      if (receiveQrcodeImage == null) {
        break missingId;
      }

      id = R.id.ll_bank;
      LinearLayout bankRow = ViewBindings.findChildViewById(rootView, id);
      if (bankRow == null) {
        break missingId;
      }

      id = R.id.ll_name;
      LinearLayout nameRow = ViewBindings.findChildViewById(rootView, id);
      if (nameRow == null) {
        break missingId;
      }

      id = R.id.ll_receive_account;
      LinearLayout receiveAccountRow = ViewBindings.findChildViewById(rootView, id);
      if (receiveAccountRow == null) {
        break missingId;
      }

      // The root layout itself is also exposed as a named container
      LinearLayout container = (LinearLayout) rootView;

      // A root that is not a LinearLayout has already thrown ClassCastException at the container
      // cast above, after the first five lookups succeeded.
      id = R.id.ll_receive_method;
      LinearLayout receiveMethodRow = ViewBindings.findChildViewById(rootView, id);
      if (receiveMethodRow == null) {
        break missingId;
      }

      id = R.id.ll_receive_qrcode;
      RelativeLayout qrcodeRow = ViewBindings.findChildViewById(rootView, id);
      if (qrcodeRow == null) {
        break missingId;
      }

      id = R.id.tv_bank;
      TextView bankLabel = ViewBindings.findChildViewById(rootView, id);
      if (bankLabel == null) {
        break missingId;
      }

      id = R.id.tv_bank_text;
      TextView bankText = ViewBindings.findChildViewById(rootView, id);
      if (bankText == null) {
        break missingId;
      }

      id = R.id.tv_convert_amount;
      TextView convertAmount = ViewBindings.findChildViewById(rootView, id);
      if (convertAmount == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView nameLabel = ViewBindings.findChildViewById(rootView, id);
      if (nameLabel == null) {
        break missingId;
      }

      id = R.id.tv_name_text;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.tv_receive_account;
      TextView receiveAccountLabel = ViewBindings.findChildViewById(rootView, id);
      if (receiveAccountLabel == null) {
        break missingId;
      }

      id = R.id.tv_receive_account_text;
      TextView receiveAccountText = ViewBindings.findChildViewById(rootView, id);
      if (receiveAccountText == null) {
        break missingId;
      }

      id = R.id.tv_receive_method;
      TextView receiveMethodLabel = ViewBindings.findChildViewById(rootView, id);
      if (receiveMethodLabel == null) {
        break missingId;
      }

      id = R.id.tv_receive_method_text;
      TextView receiveMethodText = ViewBindings.findChildViewById(rootView, id);
      if (receiveMethodText == null) {
        break missingId;
      }

      // rootView is cast again here and is the same instance as container, so getRoot() and
      // container return the same view.
      return new ReceiveMethodBinding((LinearLayout) rootView, copyAccountIcon, receiveQrcodeImage,
          bankRow, nameRow, receiveAccountRow, container, receiveMethodRow, qrcodeRow,
          bankLabel, bankText, convertAmount, nameLabel, nameText, receiveAccountLabel,
          receiveAccountText, receiveMethodLabel, receiveMethodText);
    }
    // Worked example: if ll_receive_qrcode is missing, id keeps R.id.ll_receive_qrcode and the
    // message reads "Missing required view with ID: <package>:id/ll_receive_qrcode".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
