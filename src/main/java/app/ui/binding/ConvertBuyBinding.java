/*
 * Binds the views of the activity_convert_buy layout to typed final fields, so a screen can reach
 * its buy button, amount, count and password inputs, payment radios, tab row and text readouts
 * without repeated lookups. Callers either inflate the layout through inflate, which always ends
 * in bind, or pass an already inflated tree straight to bind. bind looks up twenty required ids in
 * a fixed order and builds the object only after each one is found. The first absent id stops the
 * lookup and is reported by resource name in a NullPointerException.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.tabs.TabLayout;
import com.qn.app.wallet.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ConvertBuyBinding implements ViewBinding {
  /**
   * Root of the tree. bind casts whatever view it is given to ConstraintLayout, so a layout whose
   * top element is another type fails with ClassCastException at the return, not with the
   * missing-view message.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button btnBuy;

  @NonNull
  public final EditText etBuyAmount;

  @NonNull
  public final EditText etBuyNumber;

  @NonNull
  public final EditText etPaymentPassword;

  @NonNull
  public final LinearLayout llBuyAmount;

  @NonNull
  public final LinearLayout llBuyNumber;

  @NonNull
  public final LinearLayout llPaymentBalance;

  /**
   * Declared as RelativeLayout, unlike the three LinearLayout rows above it. bind looks it up with
   * the same type, so the layout element with this id must be a RelativeLayout or a subclass.
   */
  @NonNull
  public final RelativeLayout llPaymentOther;

  @NonNull
  public final RadioButton rbPaymentBalance;

  @NonNull
  public final RadioButton rbPaymentOther;

  @NonNull
  public final ScrollView svContent;

  @NonNull
  public final TabLayout tlBuyType;

  /**
   * Holds a nested binding, not a widget; the toolbar's child views are reached through this
   * object.
   */
  @NonNull
  public final ToolbarBinding toolbar;

  @NonNull
  public final TextView tvBalance;

  @NonNull
  public final TextView tvBuyAmountLimit;

  @NonNull
  public final TextView tvBuyNumberLimit;

  @NonNull
  public final TextView tvPayable;

  @NonNull
  public final TextView tvPaymentAccount;

  @NonNull
  public final TextView tvRate;

  @NonNull
  public final TextView tvReceive;

  /**
   * Only stores the references, with no lookup or null check. bind is the path that verifies each
   * view before calling this.
   */
  public ConvertBuyBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnBuy,
      @NonNull EditText etBuyAmount, @NonNull EditText etBuyNumber,
      @NonNull EditText etPaymentPassword, @NonNull LinearLayout llBuyAmount,
      @NonNull LinearLayout llBuyNumber, @NonNull LinearLayout llPaymentBalance,
      @NonNull RelativeLayout llPaymentOther, @NonNull RadioButton rbPaymentBalance,
      @NonNull RadioButton rbPaymentOther, @NonNull ScrollView svContent,
      @NonNull TabLayout tlBuyType, @NonNull ToolbarBinding toolbar, @NonNull TextView tvBalance,
      @NonNull TextView tvBuyAmountLimit, @NonNull TextView tvBuyNumberLimit,
      @NonNull TextView tvPayable, @NonNull TextView tvPaymentAccount, @NonNull TextView tvRate,
      @NonNull TextView tvReceive) {
    this.rootView = rootView;
    this.btnBuy = btnBuy;
    this.etBuyAmount = etBuyAmount;
    this.etBuyNumber = etBuyNumber;
    this.etPaymentPassword = etPaymentPassword;
    this.llBuyAmount = llBuyAmount;
    this.llBuyNumber = llBuyNumber;
    this.llPaymentBalance = llPaymentBalance;
    this.llPaymentOther = llPaymentOther;
    this.rbPaymentBalance = rbPaymentBalance;
    this.rbPaymentOther = rbPaymentOther;
    this.svContent = svContent;
    this.tlBuyType = tlBuyType;
    this.toolbar = toolbar;
    this.tvBalance = tvBalance;
    this.tvBuyAmountLimit = tvBuyAmountLimit;
    this.tvBuyNumberLimit = tvBuyNumberLimit;
    this.tvPayable = tvPayable;
    this.tvPaymentAccount = tvPaymentAccount;
    this.tvRate = tvRate;
    this.tvReceive = tvReceive;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConvertBuyBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and nothing attached, so the root's XML layout params are not
    // resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConvertBuyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, even when attachToParent is true. The parent is still
    // passed so the root's layout params are built for that parent type. Attaching is done by hand
    // below, so the returned root is the layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.activity_convert_buy, parent, false);
    // When attachToParent is true, parent must not be null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConvertBuyBinding bind(@NonNull View rootView) {
    // Breaking out of the block reports the id of the first missing view.
    int id;
    // Each found view is local to this block. A break jumps past the return to the throw, with id
    // still holding the id that failed. For example, if btn_buy and et_buy_amount resolve but
    // et_buy_number does not, id equals R.id.et_buy_number when the break fires, and that id is
    // the one named.
    missingId: {
      id = R.id.btn_buy;
      // findChildViewById searches the descendants of rootView. The order of these checks decides
      // which id is reported when several are absent.
      Button btnBuy = ViewBindings.findChildViewById(rootView, id);
      if (btnBuy == null) {
        break missingId;
      }

      id = R.id.et_buy_amount;
      EditText etBuyAmount = ViewBindings.findChildViewById(rootView, id);
      if (etBuyAmount == null) {
        break missingId;
      }

      id = R.id.et_buy_number;
      EditText etBuyNumber = ViewBindings.findChildViewById(rootView, id);
      if (etBuyNumber == null) {
        break missingId;
      }

      id = R.id.et_payment_password;
      EditText etPaymentPassword = ViewBindings.findChildViewById(rootView, id);
      if (etPaymentPassword == null) {
        break missingId;
      }

      id = R.id.ll_buy_amount;
      LinearLayout llBuyAmount = ViewBindings.findChildViewById(rootView, id);
      if (llBuyAmount == null) {
        break missingId;
      }

      id = R.id.ll_buy_number;
      LinearLayout llBuyNumber = ViewBindings.findChildViewById(rootView, id);
      if (llBuyNumber == null) {
        break missingId;
      }

      id = R.id.ll_payment_balance;
      LinearLayout llPaymentBalance = ViewBindings.findChildViewById(rootView, id);
      if (llPaymentBalance == null) {
        break missingId;
      }

      id = R.id.ll_payment_other;
      RelativeLayout llPaymentOther = ViewBindings.findChildViewById(rootView, id);
      if (llPaymentOther == null) {
        break missingId;
      }

      id = R.id.rb_payment_balance;
      RadioButton rbPaymentBalance = ViewBindings.findChildViewById(rootView, id);
      if (rbPaymentBalance == null) {
        break missingId;
      }

      id = R.id.rb_payment_other;
      RadioButton rbPaymentOther = ViewBindings.findChildViewById(rootView, id);
      if (rbPaymentOther == null) {
        break missingId;
      }

      id = R.id.sv_content;
      ScrollView svContent = ViewBindings.findChildViewById(rootView, id);
      if (svContent == null) {
        break missingId;
      }

      id = R.id.tl_buy_type;
      TabLayout tlBuyType = ViewBindings.findChildViewById(rootView, id);
      if (tlBuyType == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // The included toolbar is fetched as a plain View and passed to ToolbarBinding.bind. The
      // nested binding is built there, before tv_balance and the later ids are checked, and any
      // exception from that call propagates out of this method.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      id = R.id.tv_balance;
      TextView tvBalance = ViewBindings.findChildViewById(rootView, id);
      if (tvBalance == null) {
        break missingId;
      }

      id = R.id.tv_buy_amount_limit;
      TextView tvBuyAmountLimit = ViewBindings.findChildViewById(rootView, id);
      if (tvBuyAmountLimit == null) {
        break missingId;
      }

      id = R.id.tv_buy_number_limit;
      TextView tvBuyNumberLimit = ViewBindings.findChildViewById(rootView, id);
      if (tvBuyNumberLimit == null) {
        break missingId;
      }

      id = R.id.tv_payable;
      TextView tvPayable = ViewBindings.findChildViewById(rootView, id);
      if (tvPayable == null) {
        break missingId;
      }

      id = R.id.tv_payment_account;
      TextView tvPaymentAccount = ViewBindings.findChildViewById(rootView, id);
      if (tvPaymentAccount == null) {
        break missingId;
      }

      id = R.id.tv_rate;
      TextView tvRate = ViewBindings.findChildViewById(rootView, id);
      if (tvRate == null) {
        break missingId;
      }

      id = R.id.tv_receive;
      TextView tvReceive = ViewBindings.findChildViewById(rootView, id);
      if (tvReceive == null) {
        break missingId;
      }

      // Reached only when all twenty lookups succeed. The cast assumes the given root is a
      // ConstraintLayout.
      return new ConvertBuyBinding((ConstraintLayout) rootView, btnBuy, etBuyAmount, etBuyNumber,
          etPaymentPassword, llBuyAmount, llBuyNumber, llPaymentBalance, llPaymentOther,
          rbPaymentBalance, rbPaymentOther, svContent, tlBuyType, binding_toolbar, tvBalance,
          tvBuyAmountLimit, tvBuyNumberLimit, tvPayable, tvPaymentAccount, tvRate, tvReceive);
    }
    // getResourceName turns the integer id into its package:type/entry name, so the message names
    // the layout id rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view ends the call with an exception, and nothing is returned partly bound.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
