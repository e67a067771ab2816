/*
 * Binds the item_cancel_order layout, a LinearLayout root holding one CheckBox and one TextView.
 * The layout is inflated through inflate or bound from an existing root through bind, and bind
 * fails with an exception naming the first required ID it cannot find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qn.app.wallet.R;

public final class ItemCancelOrderBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final CheckBox cbSelect;

  @NonNull
  public final TextView tvCancelType;

  public ItemCancelOrderBinding(@NonNull LinearLayout rootView, @NonNull CheckBox cbSelect,
      @NonNull TextView tvCancelType) {
    this.rootView = rootView;
    this.cbSelect = cbSelect;
    this.tvCancelType = tvCancelType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Only the three-argument form exists here, so callers must always supply a parent and the
   * attach flag. As elsewhere, passing true with a null parent makes parent.addView throw
   * NullPointerException.
   */
  @NonNull
  public static ItemCancelOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_cancel_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCancelOrderBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in order cb_select then tv_cancel_type, and id keeps the ID that failed so the
    // message below can name it.
    missingId: {
      id = R.id.cb_select;
      CheckBox cbSelect = ViewBindings.findChildViewById(rootView, id);
      if (cbSelect == null) {
        break missingId;
      }

      id = R.id.tv_cancel_type;
      TextView tvCancelType = ViewBindings.findChildViewById(rootView, id);
      if (tvCancelType == null) {
        break missingId;
      }

      // Casting rootView to LinearLayout throws ClassCastException if the item root is some other
      // layout type.
      return new ItemCancelOrderBinding((LinearLayout) rootView, cbSelect, tvCancelType);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
