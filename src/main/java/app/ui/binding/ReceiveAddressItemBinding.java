/*
 * Binds a receive-address row whose root LinearLayout also fills the rootAlias field, together
 * with a RelativeLayout container and two text views. Only bind is offered, so callers inflate the
 * layout themselves and pass its root in. bind casts the root first and then finds the three
 * children by id, throwing a NullPointerException that names the first one missing.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qn.app.wallet.R;

public final class ReceiveAddressItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Refers to the same object as rootView. Both fields are filled from the root passed to bind.
   */
  @NonNull
  public final LinearLayout rootAlias;

  @NonNull
  public final RelativeLayout rlReceiveAddress;

  @NonNull
  public final TextView tvReceiveAddress;

  @NonNull
  public final TextView tvSelectReceiveAddress;

  public ReceiveAddressItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout rootAlias, @NonNull RelativeLayout rlReceiveAddress,
      @NonNull TextView tvReceiveAddress, @NonNull TextView tvSelectReceiveAddress) {
    this.rootView = rootView;
    this.rootAlias = rootAlias;
    this.rlReceiveAddress = rlReceiveAddress;
    this.tvReceiveAddress = tvReceiveAddress;
    this.tvSelectReceiveAddress = tvSelectReceiveAddress;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReceiveAddressItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out to the error below.
    int id;
    missingId: {
      // The cast runs before any lookup, so a root that is not a LinearLayout throws
      // ClassCastException before a missing child could be reported.
      LinearLayout rootAlias_ = (LinearLayout) rootView;

      // The first lookup assigns id, so id is always set before any break can reach the error
      // code.
      id = R.id.rl_receive_address;
      RelativeLayout rlReceiveAddress = ViewBindings.findChildViewById(rootView, id);
      if (rlReceiveAddress == null) {
        break missingId;
      }

      id = R.id.tv_receive_address;
      TextView tvReceiveAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvReceiveAddress == null) {
        break missingId;
      }

      id = R.id.tv_select_receive_address;
      TextView tvSelectReceiveAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectReceiveAddress == null) {
        break missingId;
      }

      // The first two arguments are the same root view, cast twice, which makes rootView and
      // rootAlias identical.
      return new ReceiveAddressItemBinding(rootAlias_, (LinearLayout) rootView, rlReceiveAddress,
          tvReceiveAddress, tvSelectReceiveAddress);
    }
    // Turns the failed id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
