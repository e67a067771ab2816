/*
 * Wraps the payment-detail screen layout and exposes each of its required child views as a typed,
 * non-null field. The inflate methods create the view tree from the layout resource and pass it to
 * bind. bind resolves each child id in a fixed order, casts each result to its widget type and
 * hands them all to the constructor. A missing id aborts with an exception that names it. Once
 * built, the object holds only final view references.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import com.qn.app.wallet.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Every field is set once by the constructor. bind creates an instance only after finding all of
 * the children, so no field is ever null in a returned object.
 */
public final class ActivityPaymentInfoTempDetailsBinding implements ViewBinding {
  /**
   * The layout's top-level view, typed as LinearLayout because bind casts the root to that type
   * before construction.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView accountName;

  @NonNull
  public final RelativeLayout accountNameLayout;

  @NonNull
  public final TextView accountNameTip;

  @NonNull
  public final TextView accountType;

  @NonNull
  public final TextView auditStatus;

  @NonNull
  public final RelativeLayout auditStatusLayout;

  @NonNull
  public final TextView bank;

  @NonNull
  public final RelativeLayout bankLayout;

  @NonNull
  public final TextView bankTip;

  @NonNull
  public final TextView cardNumber;

  @NonNull
  public final TextView cardNumberTip;

  @NonNull
  public final RelativeLayout cardNumberLayout;

  @NonNull
  public final TextView cardStatus;

  @NonNull
  public final TextView createTimeText;

  @NonNull
  public final Button deleteButton;

  @NonNull
  public final TextView hoursLimit;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final ImageView receivingCode;

  /**
   * Must be an androidx.appcompat Toolbar, since bind casts to that class. The title text is a
   * separate TextView bound under its own id.
   */
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView toolbarTitle;

  @NonNull
  public final TextView usdtNotice;

  @NonNull
  public final TextView useCount;

  @NonNull
  public final TextView useLimit;

  @NonNull
  public final Button verifyButton;

  /**
   * Parameters are grouped by type: buttons, images, layouts, toolbar, then fifteen TextViews.
   * Because so many share a type, an argument swapped in bind still compiles but binds the wrong
   * view, so the call in bind must follow this order exactly.
   */
  public ActivityPaymentInfoTempDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull Button deleteButton, @NonNull Button verifyButton, @NonNull ImageView logo,
      @NonNull ImageView receivingCode, @NonNull RelativeLayout accountNameLayout,
      @NonNull RelativeLayout auditStatusLayout, @NonNull RelativeLayout bankLayout,
      @NonNull RelativeLayout cardNumberLayout, @NonNull Toolbar toolbar,
      @NonNull TextView toolbarTitle, @NonNull TextView accountName,
      @NonNull TextView accountNameTip, @NonNull TextView accountType,
      @NonNull TextView auditStatus, @NonNull TextView bank, @NonNull TextView bankTip,
      @NonNull TextView cardNumber, @NonNull TextView cardNumberTip, @NonNull TextView cardStatus,
      @NonNull TextView createTimeText, @NonNull TextView hoursLimit, @NonNull TextView usdtNotice,
      @NonNull TextView useCount, @NonNull TextView useLimit) {
    // Assignments match parameters by name, so the order of these lines has no effect.
    this.rootView = rootView;
    this.accountName = accountName;
    this.accountNameLayout = accountNameLayout;
    this.accountNameTip = accountNameTip;
    this.accountType = accountType;
    this.auditStatus = auditStatus;
    this.auditStatusLayout = auditStatusLayout;
    this.bank = bank;
    this.bankLayout = bankLayout;
    this.bankTip = bankTip;
    this.cardNumber = cardNumber;
    this.cardNumberTip = cardNumberTip;
    this.cardNumberLayout = cardNumberLayout;
    this.cardStatus = cardStatus;
    this.createTimeText = createTimeText;
    this.deleteButton = deleteButton;
    this.hoursLimit = hoursLimit;
    this.logo = logo;
    this.receivingCode = receivingCode;
    this.toolbar = toolbar;
    this.toolbarTitle = toolbarTitle;
    this.usdtNotice = usdtNotice;
    this.useCount = useCount;
    this.useLimit = useLimit;
    this.verifyButton = verifyButton;
  }

  /**
   * Returns the concrete LinearLayout, narrowing the ViewBinding return type so callers need no
   * cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching. The root's XML layout_ attributes are therefore not
   * turned into LayoutParams, and the returned view is detached.
   */
  @NonNull
  public static ActivityPaymentInfoTempDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent with a null parent fails when addView is called on the null parent.
   */
  @NonNull
  public static ActivityPaymentInfoTempDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here so that root is always the layout's own top view. A supplied
    // parent is still used to build matching LayoutParams.
    View root = inflater.inflate(R.layout.activity_payment_info_temp_details, parent, false);
    // The view is added to the parent here, by hand, so the cast in bind still applies to the
    // layout's root rather than to the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves the children of an existing view tree. A missing id throws the missing-view
   * exception. An id on a view of another type throws ClassCastException from the cast instead.
   */
  @NonNull
  public static ActivityPaymentInfoTempDetailsBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so the exception can name the view that is missing.
    int id;
    // The labeled block ends in the return, so the code after it runs only when a lookup breaks
    // out, with id left at the failing entry.
    missingId: {
      // Lookup order decides which id is reported when several are absent. The first missing one
      // in this sequence stops the scan, and later lookups never run.
      id = R.id.btn_delete;
      Button deleteButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (deleteButton == null) {
        break missingId;
      }

      id = R.id.btn_verify;
      Button verifyButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (verifyButton == null) {
        break missingId;
      }

      id = R.id.iv_logo;
      ImageView logo = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.iv_receiving_code;
      ImageView receivingCode = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (receivingCode == null) {
        break missingId;
      }

      id = R.id.rl_account_name;
      RelativeLayout accountNameLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (accountNameLayout == null) {
        break missingId;
      }

      id = R.id.rl_audit_status;
      RelativeLayout auditStatusLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (auditStatusLayout == null) {
        break missingId;
      }

      id = R.id.rl_bank;
      RelativeLayout bankLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (bankLayout == null) {
        break missingId;
      }

      id = R.id.rl_card_number;
      RelativeLayout cardNumberLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (cardNumberLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The toolbar title is looked up from rootView as its own id, not through the Toolbar field,
      // so it must exist somewhere under the root.
      id = R.id.toolbar_title;
      TextView toolbarTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      id = R.id.tv_account_name;
      TextView accountName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (accountName == null) {
        break missingId;
      }

      id = R.id.tv_account_name_tip;
      TextView accountNameTip = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (accountNameTip == null) {
        break missingId;
      }

      id = R.id.tv_account_type;
      TextView accountType = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (accountType == null) {
        break missingId;
      }

      id = R.id.tv_audit_status;
      TextView auditStatus = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (auditStatus == null) {
        break missingId;
      }

      id = R.id.tv_bank;
      TextView bank = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (bank == null) {
        break missingId;
      }

      id = R.id.tv_bank_tip;
      TextView bankTip = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (bankTip == null) {
        break missingId;
      }

      id = R.id.tv_card_number;
      TextView cardNumber = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (cardNumber == null) {
        break missingId;
      }

      id = R.id.tv_card_number_tip;
      TextView cardNumberTip = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (cardNumberTip == null) {
        break missingId;
      }

      id = R.id.tv_card_status;
      TextView cardStatus = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (cardStatus == null) {
        break missingId;
      }

      id = R.id.tv_create_time_txt;
      TextView createTimeText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (createTimeText == null) {
        break missingId;
      }

      id = R.id.tv_hours_limit;
      TextView hoursLimit = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (hoursLimit == null) {
        break missingId;
      }

      id = R.id.tv_usdt_notice;
      TextView usdtNotice = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (usdtNotice == null) {
        break missingId;
      }

      id = R.id.tv_use_count;
      TextView useCount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (useCount == null) {
        break missingId;
      }

      id = R.id.tv_use_limit;
      TextView useLimit = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (useLimit == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after every child is found. Arguments follow the
      // constructor's grouped order, not field order.
      return new ActivityPaymentInfoTempDetailsBinding((LinearLayout) rootView, deleteButton,
          verifyButton, logo, receivingCode, accountNameLayout, auditStatusLayout, bankLayout,
          cardNumberLayout, toolbar, toolbarTitle, accountName, accountNameTip, accountType,
          auditStatus, bank, bankTip, cardNumber, cardNumberTip, cardStatus, createTimeText,
          hoursLimit, usdtNotice, useCount, useLimit);
    }
    // Turns the numeric id into its package:id/entry name, so the message identifies which layout
    // id was not found.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception replaces any partially built result. A caller never receives a binding with
    // unset fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
