/*
 * Binds a block of receiving-account details whose root is a LinearLayout, with LinearLayout rows
 * and TextViews for method, name, bank and account, a converted amount text, a QR code image
 * inside a RelativeLayout, and a copy icon. Callers pass an already inflated view to bind, which
 * looks up sixteen child ids in order and throws an exception naming the first one absent. The
 * root itself fills the llReceiveAccountInfo field, so after bind that field and rootView refer to
 * one view.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.qn.app.wallet.R;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class ReceiveAccountInfoBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;
  /**
   * Returns the LinearLayout that was passed to bind; when built by bind, it is also
   * llReceiveAccountInfo.
   */
  @Override @NonNull public LinearLayout getRoot() { return rootView; }

  @NonNull
  public final ImageView ivCopyReceiveAccount;

  @NonNull
  public final ImageView ivReceiveQrcode;

  @NonNull
  public final LinearLayout llBank;

  @NonNull
  public final LinearLayout llName;

  @NonNull
  public final LinearLayout llReceiveAccount;

  /**
   * Not looked up by id: bind assigns the root view itself, so when built by bind this field
   * equals rootView.
   */
  @NonNull
  public final LinearLayout llReceiveAccountInfo;

  @NonNull
  public final LinearLayout llReceiveMethod;

  /**
   * Declared as RelativeLayout, so bind's cast requires the ll_receive_qrcode entry to be a
   * RelativeLayout or a subclass, regardless of the field name.
   */
  @NonNull
  public final RelativeLayout llReceiveQrcode;

  @NonNull
  public final TextView tvBank;

  @NonNull
  public final TextView tvBankText;

  @NonNull
  public final TextView tvConvertAmount;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNameText;

  @NonNull
  public final TextView tvReceiveAccount;

  @NonNull
  public final TextView tvReceiveAccountText;

  @NonNull
  public final TextView tvReceiveMethod;

  @NonNull
  public final TextView tvReceiveMethodText;

  /**
   * Stores the eighteen references without checks. bind passes the same root for both rootView and
   * llReceiveAccountInfo.
   */
  public ReceiveAccountInfoBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivCopyReceiveAccount, @NonNull ImageView ivReceiveQrcode,
      @NonNull LinearLayout llBank, @NonNull LinearLayout llName,
      @NonNull LinearLayout llReceiveAccount, @NonNull LinearLayout llReceiveAccountInfo,
      @NonNull LinearLayout llReceiveMethod, @NonNull RelativeLayout llReceiveQrcode,
      @NonNull TextView tvBank, @NonNull TextView tvBankText, @NonNull TextView tvConvertAmount,
      @NonNull TextView tvName, @NonNull TextView tvNameText, @NonNull TextView tvReceiveAccount,
      @NonNull TextView tvReceiveAccountText, @NonNull TextView tvReceiveMethod,
      @NonNull TextView tvReceiveMethodText) {
    this.rootView = rootView;
    this.ivCopyReceiveAccount = ivCopyReceiveAccount;
    this.ivReceiveQrcode = ivReceiveQrcode;
    this.llBank = llBank;
    this.llName = llName;
    this.llReceiveAccount = llReceiveAccount;
    this.llReceiveAccountInfo = llReceiveAccountInfo;
    this.llReceiveMethod = llReceiveMethod;
    this.llReceiveQrcode = llReceiveQrcode;
    this.tvBank = tvBank;
    this.tvBankText = tvBankText;
    this.tvConvertAmount = tvConvertAmount;
    this.tvName = tvName;
    this.tvNameText = tvNameText;
    this.tvReceiveAccount = tvReceiveAccount;
    this.tvReceiveAccountText = tvReceiveAccountText;
    this.tvReceiveMethod = tvReceiveMethod;
    this.tvReceiveMethodText = tvReceiveMethodText;
  }

  /**
   * Takes a view already in a tree and returns a binding only when all sixteen ids resolve and the
   * root is a LinearLayout.
   */
  @NonNull
  public static ReceiveAccountInfoBinding bind(@NonNull View rootView) {
    // Required children are looked up in order; the first missing one is reported by name.
    int id;
    // Each break leaves id at the failing lookup. For example, without tv_convert_amount the block
    // exits with id equal to R.id.tv_convert_amount, and the message names that resource.
    missingId: {
      id = R.id.iv_copy_receive_account;
      // Each typed assignment casts the found view, so a view with the right id but the wrong
      // class throws ClassCastException instead of breaking out.
      ImageView ivCopyReceiveAccount = ViewBindings.findChildViewById(rootView, id);
      if (ivCopyReceiveAccount == null) {
        break missingId;
      }

      id = R.id.iv_receive_qrcode;
      ImageView ivReceiveQrcode = ViewBindings.findChildViewById(rootView, id);
      if (ivReceiveQrcode == null) {
        break missingId;
      }

      id = R.id.ll_bank;
      LinearLayout llBank = ViewBindings.findChildViewById(rootView, id);
      if (llBank == null) {
        break missingId;
      }

      id = R.id.ll_name;
      LinearLayout llName = ViewBindings.findChildViewById(rootView, id);
      if (llName == null) {
        break missingId;
      }

      id = R.id.ll_receive_account;
      LinearLayout llReceiveAccount = ViewBindings.findChildViewById(rootView, id);
      if (llReceiveAccount == null) {
        break missingId;
      }

      // The root cast sits in the middle of the sequence: a root that is not a LinearLayout throws
      // ClassCastException only after the five lookups before it succeed, and before the remaining
      // ones run.
      LinearLayout llReceiveAccountInfo = (LinearLayout) rootView;

      id = R.id.ll_receive_method;
      LinearLayout llReceiveMethod = ViewBindings.findChildViewById(rootView, id);
      if (llReceiveMethod == null) {
        break missingId;
      }

      id = R.id.ll_receive_qrcode;
      RelativeLayout llReceiveQrcode = ViewBindings.findChildViewById(rootView, id);
      if (llReceiveQrcode == null) {
        break missingId;
      }

      id = R.id.tv_bank;
      TextView tvBank = ViewBindings.findChildViewById(rootView, id);
      if (tvBank == null) {
        break missingId;
      }

      id = R.id.tv_bank_text;
      TextView tvBankText = ViewBindings.findChildViewById(rootView, id);
      if (tvBankText == null) {
        break missingId;
      }

      id = R.id.tv_convert_amount;
      TextView tvConvertAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvConvertAmount == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_name_text;
      TextView tvNameText = ViewBindings.findChildViewById(rootView, id);
      if (tvNameText == null) {
        break missingId;
      }

      id = R.id.tv_receive_account;
      TextView tvReceiveAccount = ViewBindings.findChildViewById(rootView, id);
      if (tvReceiveAccount == null) {
        break missingId;
      }

      id = R.id.tv_receive_account_text;
      TextView tvReceiveAccountText = ViewBindings.findChildViewById(rootView, id);
      if (tvReceiveAccountText == null) {
        break missingId;
      }

      id = R.id.tv_receive_method;
      TextView tvReceiveMethod = ViewBindings.findChildViewById(rootView, id);
      if (tvReceiveMethod == null) {
        break missingId;
      }

      id = R.id.tv_receive_method_text;
      TextView tvReceiveMethodText = ViewBindings.findChildViewById(rootView, id);
      if (tvReceiveMethodText == null) {
        break missingId;
      }

      // The root is cast again for rootView; both casts yield the same object passed in as
      // rootView.
      return new ReceiveAccountInfoBinding((LinearLayout) rootView, ivCopyReceiveAccount,
          ivReceiveQrcode, llBank, llName, llReceiveAccount, llReceiveAccountInfo, llReceiveMethod,
          llReceiveQrcode, tvBank, tvBankText, tvConvertAmount, tvName, tvNameText, tvReceiveAccount,
          tvReceiveAccountText, tvReceiveMethod, tvReceiveMethodText);
    }
    // Reached only by a break. id still holds the failing lookup, and getResourceName converts it
    // into the readable name for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
