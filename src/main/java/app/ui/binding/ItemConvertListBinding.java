/*
 * Binds one row of the item_convert_list layout: a LinearLayout root, an included tags sub-layout
 * and six TextViews. inflate creates the row under a parent and calls bind. bind first resolves
 * the include through MultiPaymentTagsBinding.bind, then the six text ids, and throws on the first
 * one that is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.qn.app.wallet.R;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class ItemConvertListBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Wraps the view found under include_payment_method. Its inner views are reached through this
   * binding object, not through fields of this class.
   */
  @NonNull
  public final MultiPaymentTagsBinding includePaymentMethod;

  @NonNull
  public final TextView tvAmount;

  @NonNull
  public final TextView tvAmountPrefix;

  @NonNull
  public final TextView tvCreateTime;

  @NonNull
  public final TextView tvNumber;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvStatus;

  public ItemConvertListBinding(@NonNull LinearLayout rootView,
      @NonNull MultiPaymentTagsBinding includePaymentMethod, @NonNull TextView tvAmount,
      @NonNull TextView tvAmountPrefix, @NonNull TextView tvCreateTime, @NonNull TextView tvNumber,
      @NonNull TextView tvPrice, @NonNull TextView tvStatus) {
    this.rootView = rootView;
    this.includePaymentMethod = includePaymentMethod;
    this.tvAmount = tvAmount;
    this.tvAmountPrefix = tvAmountPrefix;
    this.tvCreateTime = tvCreateTime;
    this.tvNumber = tvNumber;
    this.tvPrice = tvPrice;
    this.tvStatus = tvStatus;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passing parent lets the inflater build the row's LayoutParams from the parent's type. parent
   * may be null only while attachToParent is false.
   */
  @NonNull
  public static ItemConvertListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so bind receives the row itself, not parent.
    View root = inflater.inflate(R.layout.item_convert_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemConvertListBinding bind(@NonNull View rootView) {
    // Required children are looked up in order; the first missing one is reported by name.
    int id;
    // A break leaves id at the failing lookup; for example, a missing tv_price ends with id equal
    // to R.id.tv_price in the message.
    missingId: {
      id = R.id.include_payment_method;
      View includePaymentMethod = ViewBindings.findChildViewById(rootView, id);
      if (includePaymentMethod == null) {
        break missingId;
      }
      // The include is resolved first, so its nested bind runs before any text view here is
      // checked, and any exception from it ends this method.
      MultiPaymentTagsBinding binding_includePaymentMethod = MultiPaymentTagsBinding.bind(includePaymentMethod);

      id = R.id.tv_amount;
      TextView tvAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvAmount == null) {
        break missingId;
      }

      id = R.id.tv_amount_prefix;
      TextView tvAmountPrefix = ViewBindings.findChildViewById(rootView, id);
      if (tvAmountPrefix == null) {
        break missingId;
      }

      id = R.id.tv_create_time;
      TextView tvCreateTime = ViewBindings.findChildViewById(rootView, id);
      if (tvCreateTime == null) {
        break missingId;
      }

      id = R.id.tv_number;
      TextView tvNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvNumber == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      // Cast to LinearLayout after all seven lookups; any other root type throws
      // ClassCastException here.
      return new ItemConvertListBinding((LinearLayout) rootView, binding_includePaymentMethod,
          tvAmount, tvAmountPrefix, tvCreateTime, tvNumber, tvPrice, tvStatus);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
