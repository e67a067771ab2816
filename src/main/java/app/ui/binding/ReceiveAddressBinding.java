/*
 * Binds a layout whose root LinearLayout is exposed twice, as rootView and as llContainer, plus
 * three children found by id. bind casts the root, looks up the children in a fixed order and
 * throws NullPointerException with the resource name of the first id it cannot find.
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

public final class ReceiveAddressBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;
  /**
   * Returns the same object held in llContainer.
   */
  @Override @NonNull public LinearLayout getRoot() { return rootView; }
  
  @NonNull
  public final LinearLayout llContainer;
  
  @NonNull
  public final RelativeLayout rlReceiveAddress;
  
  @NonNull
  public final TextView tvReceiveAddress;
  
  @NonNull
  public final TextView tvSelectReceiveAddress;
  
  public ReceiveAddressBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llContainer, @NonNull RelativeLayout rlReceiveAddress,
      @NonNull TextView tvReceiveAddress, @NonNull TextView tvSelectReceiveAddress) {
    this.rootView = rootView;
    this.llContainer = llContainer;
    this.rlReceiveAddress = rlReceiveAddress;
    this.tvReceiveAddress = tvReceiveAddress;
    this.tvSelectReceiveAddress = tvSelectReceiveAddress;
  }

  @NonNull
  public static ReceiveAddressBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Taken from the root itself instead of a lookup, so it never sends control to the
      // missing-view path. A root that is not a LinearLayout throws ClassCastException before any
      // lookup.
      LinearLayout llContainer = (LinearLayout) rootView;

      // id is set before each lookup so a break leaves it on the view that failed. For instance, a
      // missing tv_receive_address stops the search before tv_select_receive_address.
      id = R.id.rl_receive_address;
      RelativeLayout rlReceiveAddress = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlReceiveAddress == null) {
        break missingId;
      }

      id = R.id.tv_receive_address;
      TextView tvReceiveAddress = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvReceiveAddress == null) {
        break missingId;
      }

      id = R.id.tv_select_receive_address;
      TextView tvSelectReceiveAddress = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSelectReceiveAddress == null) {
        break missingId;
      }

      return new ReceiveAddressBinding((LinearLayout) rootView, llContainer, rlReceiveAddress,
          tvReceiveAddress, tvSelectReceiveAddress);
    }
    // Converts the failed id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
