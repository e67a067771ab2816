/*
 * Wraps an existing receive-address item view and exposes its container, its address text and its
 * select-address text. There is no inflate here, so the caller passes an already inflated view to
 * bind. Bind checks three children and then builds the instance.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.qn.app.wallet.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ReceiveAddressItemBinding2 implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * This is the same object as rootView, held under a second name.
   */
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final RelativeLayout receiveAddressLayout;

  @NonNull
  public final TextView receiveAddressText;

  @NonNull
  public final TextView selectReceiveAddressText;

  public ReceiveAddressItemBinding2(@NonNull LinearLayout rootView,
      @NonNull LinearLayout rootLayout, @NonNull RelativeLayout receiveAddressLayout,
      @NonNull TextView receiveAddressText, @NonNull TextView selectReceiveAddressText) {
    this.rootView = rootView;
    this.rootLayout = rootLayout;
    this.receiveAddressLayout = receiveAddressLayout;
    this.receiveAddressText = receiveAddressText;
    this.selectReceiveAddressText = selectReceiveAddressText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReceiveAddressItemBinding2 bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported below.
    int id;
    missingId: {
      // The root is cast before any lookup, so a root that is not a LinearLayout fails with
      // ClassCastException before id is assigned.
      LinearLayout rootLayout = (LinearLayout) rootView;

      id = R.id.rl_receive_address;
      RelativeLayout receiveAddressLayout = ViewBindings.findChildViewById(rootView, id);
      if (receiveAddressLayout == null) {
        break missingId;
      }

      id = R.id.tv_receive_address;
      TextView receiveAddressText = ViewBindings.findChildViewById(rootView, id);
      if (receiveAddressText == null) {
        break missingId;
      }

      // This is the last of the three lookups in alphabetical order; if only it is absent, the
      // message names tv_select_receive_address.
      id = R.id.tv_select_receive_address;
      TextView selectReceiveAddressText = ViewBindings.findChildViewById(rootView, id);
      if (selectReceiveAddressText == null) {
        break missingId;
      }

      return new ReceiveAddressItemBinding2((LinearLayout) rootView, rootLayout,
          receiveAddressLayout, receiveAddressText, selectReceiveAddressText);
    }
    // id is always assigned by this point, because every break comes after an assignment.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
