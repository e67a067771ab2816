/*
 * Binds one row of the item_select_payment_account layout, with a LinearLayout root, to an
 * ImageView, two TextViews and a RadioButton. The three-argument inflate builds the row and passes
 * it to bind, which can also be called on an existing row. bind resolves the four ids in order and
 * throws at the first absent one.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qn.app.wallet.R;

public final class SelectPaymentItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPayment;

  /**
   * The last field, and also the last id bind checks; unlike the other fields it does not follow
   * alphabetical order of id.
   */
  @NonNull
  public final RadioButton rbItem;

  public SelectPaymentItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivLogo,
      @NonNull TextView tvName, @NonNull TextView tvPayment, @NonNull RadioButton rbItem) {
    this.rootView = rootView;
    this.ivLogo = ivLogo;
    this.tvName = tvName;
    this.tvPayment = tvPayment;
    // Takes its views as given; only bind guarantees each one was found.
    this.rbItem = rbItem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // The covariant return type gives callers the LinearLayout without a cast.
    return rootView;
  }

  @NonNull
  public static SelectPaymentItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach set to false, the row takes layout params from parent but stays the return
    // value; addView attaches it only when asked.
    View root = inflater.inflate(R.layout.item_select_payment_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectPaymentItemBinding bind(@NonNull View rootView) {
    // Breaks out to the error report at the first required view that is missing.
    int id;
    missingId: {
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

      // Checked after the text views, so if both tv_name and rb_item are absent the report names
      // tv_name.
      id = R.id.rb_item;
      RadioButton rbItem = ViewBindings.findChildViewById(rootView, id);
      if (rbItem == null) {
        break missingId;
      }
      // The cast to LinearLayout runs only once all four children are found.
      return new SelectPaymentItemBinding((LinearLayout) rootView, ivLogo, tvName, tvPayment, rbItem);
    }
    // For example, a row without tv_payment leaves id at R.id.tv_payment, and rb_item is never
    // looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
