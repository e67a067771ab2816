/*
 * Wraps one item_wallet_record view tree: a RelativeLayout root holding an ImageView and four
 * TextViews. inflate takes a parent and an attach flag, creates the views and passes the root to
 * bind. bind confirms all five children exist and then builds the binding, so every field of a
 * returned instance is set.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.qn.app.wallet.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemWalletRecordBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView ivIc;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvMoney;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvOrderNumber;

  /**
   * No null checks. Four TextView parameters in a row mean swapping two still compiles but shows
   * text in the wrong views.
   */
  public ItemWalletRecordBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivIc,
      @NonNull TextView tvDate, @NonNull TextView tvMoney, @NonNull TextView tvName,
      @NonNull TextView tvOrderNumber) {
    this.rootView = rootView;
    this.ivIc = ivIc;
    this.tvDate = tvDate;
    this.tvMoney = tvMoney;
    this.tvName = tvName;
    this.tvOrderNumber = tvOrderNumber;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWalletRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false leaves attaching to the addView call below. That call throws
    // NullPointerException when attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.item_wallet_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWalletRecordBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out to the error below.
    int id;
    missingId: {
      // Five lookups run in this order. If tv_money and tv_name are both absent, the message names
      // tv_money and tv_name is never searched.
      id = R.id.iv_ic;
      ImageView ivIc = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivIc == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_money;
      TextView tvMoney = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMoney == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_order_number;
      TextView tvOrderNumber = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvOrderNumber == null) {
        break missingId;
      }

      // The root cast throws ClassCastException unless the root is a RelativeLayout.
      return new ItemWalletRecordBinding((RelativeLayout) rootView, ivIc, tvDate, tvMoney, tvName,
          tvOrderNumber);
    }
    // id is the last value assigned, which is the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
