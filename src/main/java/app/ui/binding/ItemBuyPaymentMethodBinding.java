/*
 * Binds item_buy_payment_method, a layout whose root is a single RadioButton with no children to
 * look up, so rootView and rbPaymentMethod are one and the same object.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.qn.app.wallet.R;

import androidx.viewbinding.ViewBinding;

public final class ItemBuyPaymentMethodBinding implements ViewBinding {
  @NonNull
  public final RadioButton rootView;
  
  @NonNull
  public final RadioButton rbPaymentMethod;
  
  public ItemBuyPaymentMethodBinding(@NonNull RadioButton rootView,
      @NonNull RadioButton rbPaymentMethod) {
    this.rootView = rootView;
    this.rbPaymentMethod = rbPaymentMethod;
  }

  @NonNull
  public RadioButton getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBuyPaymentMethodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_buy_payment_method, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBuyPaymentMethodBinding bind(@NonNull View rootView) {
    // A null root would pass both casts unchanged, so this check is what rejects it, with the
    // message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No lookup is needed because the root is itself the radio button. A root of another type
    // throws ClassCastException here.
    RadioButton rbPaymentMethod = (RadioButton) rootView;

    return new ItemBuyPaymentMethodBinding((RadioButton) rootView, rbPaymentMethod);
  }
}
