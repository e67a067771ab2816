/*
 * Binds one row of the item_select_multi_payment_account layout, with a LinearLayout root, to a
 * CheckBox, an ImageView and two TextViews. Rows come from the three-argument inflate, which takes
 * a parent for layout params and attaches only on request, or from bind on an existing row view.
 * bind resolves the four ids in order and throws at the first absent one.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qn.app.wallet.R;

public final class SelectMultiPaymentItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * A CheckBox, unlike the RadioButton in SelectPaymentItemBinding; any link between the checked
   * states of different rows has to be handled outside this binding.
   */
  @NonNull
  public final CheckBox cbSelect;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPayment;

  public SelectMultiPaymentItemBinding(@NonNull LinearLayout rootView, @NonNull CheckBox cbSelect,
      @NonNull ImageView ivLogo, @NonNull TextView tvName, @NonNull TextView tvPayment) {
    this.rootView = rootView;
    this.cbSelect = cbSelect;
    this.ivLogo = ivLogo;
    this.tvName = tvName;
    this.tvPayment = tvPayment;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // The covariant return type gives callers the LinearLayout without a cast.
    return rootView;
  }

  @NonNull
  public static SelectMultiPaymentItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false keeps the row as the return value while it still takes
    // layout params from parent; attachToParent is normally false when something else, such as a
    // RecyclerView, adds the row.
    View root = inflater.inflate(R.layout.item_select_multi_payment_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectMultiPaymentItemBinding bind(@NonNull View rootView) {
    // Breaks out to the error report at the first required view that is missing.
    int id;
    missingId: {
      // cb_select is checked first, so a row that lacks it is reported on that id even if the
      // other three are also absent.
      id = R.id.cb_select;
      CheckBox cbSelect = ViewBindings.findChildViewById(rootView, id);
      if (cbSelect == null) {
        break missingId;
      }

      id = R.id.iv_logo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_payment;
      TextView tvPayment = ViewBindings.findChildViewById(rootView, id);
      if (tvPayment == null) {
        break missingId;
      }

      // The root is cast only after the four lookups succeed; a row root that is not a
      // LinearLayout fails here.
      return new SelectMultiPaymentItemBinding((LinearLayout) rootView, cbSelect, ivLogo, tvName,
          tvPayment);
    }
    // id is the last value assigned, the one that failed; getResourceName gives its readable name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
