/*
 * Gives direct field access to the views of the activity_convert_buy_trx_detail layout, so callers
 * read fields instead of searching by id. inflate builds the view tree from that layout and passes
 * its root to bind. bind looks up each required child, wraps the four included sub-layouts in
 * their own binding classes, and hands everything to the constructor. If any required id cannot be
 * found, bind throws a NullPointerException, so an instance built through bind has every field
 * set. getRoot returns the LinearLayout at the top of the tree.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.qn.app.wallet.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ConvertBuyTrxDetailBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView btnLeft;

  @NonNull
  public final TextView btnRight;

  @NonNull
  public final ReceiveAddressItemBinding buyerReceiveAddress;

  @NonNull
  public final LinearLayout llPrompt;

  @NonNull
  public final PaymentOrderBinding orderInfo;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * Bound to the view with id rl_bottom_select, so look for that id, not an ll_ one, when editing
   * the layout.
   */
  @NonNull
  public final LinearLayout llBottomSelect;

  @NonNull
  public final ReceiveAccountInfoBinding sellerReceiveInfo;

  @NonNull
  public final ToolbarBinding toolbar;

  /**
   * Typed as ImageView despite the tv prefix; the assignment in bind casts the found view to
   * ImageView, so the element under tv_manual_intervention must be an ImageView or a subclass.
   */
  @NonNull
  public final ImageView tvManualIntervention;

  @NonNull
  public final TextView tvOrderStatus;

  @NonNull
  public final TextView tvPrompt;

  /**
   * Only stores its arguments and checks nothing, so the non-null guarantee on the fields holds
   * only for instances built by bind.
   */
  public ConvertBuyTrxDetailBinding(@NonNull LinearLayout rootView, @NonNull TextView btnLeft,
      @NonNull TextView btnRight, @NonNull ReceiveAddressItemBinding buyerReceiveAddress,
      @NonNull LinearLayout llPrompt, @NonNull PaymentOrderBinding orderInfo,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull LinearLayout llBottomSelect,
      @NonNull ReceiveAccountInfoBinding sellerReceiveInfo, @NonNull ToolbarBinding toolbar,
      @NonNull ImageView tvManualIntervention, @NonNull TextView tvOrderStatus,
      @NonNull TextView tvPrompt) {
    this.rootView = rootView;
    this.btnLeft = btnLeft;
    this.btnRight = btnRight;
    this.buyerReceiveAddress = buyerReceiveAddress;
    this.llPrompt = llPrompt;
    this.orderInfo = orderInfo;
    this.refreshLayout = refreshLayout;
    this.llBottomSelect = llBottomSelect;
    this.sellerReceiveInfo = sellerReceiveInfo;
    this.toolbar = toolbar;
    this.tvManualIntervention = tvManualIntervention;
    this.tvOrderStatus = tvOrderStatus;
    this.tvPrompt = tvPrompt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): with no parent, LayoutInflater creates no LayoutParams
   * for the root, and nothing is attached.
   */
  @NonNull
  public static ConvertBuyTrxDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConvertBuyTrxDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so LayoutInflater can build LayoutParams that fit it for the root;
    // attachToRoot is always false here, and attaching, when asked for, is done by the addView
    // below.
    View root = inflater.inflate(R.layout.activity_convert_buy_trx_detail, parent, false);
    // A true attachToParent needs a non-null parent, or the addView call throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConvertBuyTrxDetailBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name;
    // included layouts are bound as soon as they are found.
    int id;
    // id always holds the last id tried, so after a break the code below the block knows which
    // lookup failed; the label and the String local share a name but live in separate namespaces.
    missingId: {
      id = R.id.btn_left;
      TextView btnLeft = ViewBindings.findChildViewById(rootView, id);
      if (btnLeft == null) {
        break missingId;
      }

      id = R.id.btn_right;
      TextView btnRight = ViewBindings.findChildViewById(rootView, id);
      if (btnRight == null) {
        break missingId;
      }

      id = R.id.buyer_receive_address;
      View buyerReceiveAddress = ViewBindings.findChildViewById(rootView, id);
      if (buyerReceiveAddress == null) {
        break missingId;
      }
      // Because the included layout is bound at this point, any failure inside
      // ReceiveAddressItemBinding.bind surfaces before ll_prompt and the later ids are checked.
      ReceiveAddressItemBinding buyerReceiveAddressBinding = ReceiveAddressItemBinding.bind(buyerReceiveAddress);

      id = R.id.ll_prompt;
      LinearLayout llPrompt = ViewBindings.findChildViewById(rootView, id);
      if (llPrompt == null) {
        break missingId;
      }

      id = R.id.order_info;
      View orderInfo = ViewBindings.findChildViewById(rootView, id);
      if (orderInfo == null) {
        break missingId;
      }
      PaymentOrderBinding orderInfoBinding = PaymentOrderBinding.bind(orderInfo);

      // This id is written refreshLayout in camel case, unlike the snake_case ids around it, so it
      // must match that exact spelling in the layout.
      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rl_bottom_select;
      LinearLayout llBottomSelect = ViewBindings.findChildViewById(rootView, id);
      if (llBottomSelect == null) {
        break missingId;
      }

      id = R.id.seller_receive_info;
      View sellerReceiveInfo = ViewBindings.findChildViewById(rootView, id);
      if (sellerReceiveInfo == null) {
        break missingId;
      }
      ReceiveAccountInfoBinding sellerReceiveInfoBinding = ReceiveAccountInfoBinding.bind(sellerReceiveInfo);

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      ToolbarBinding toolbarBinding = ToolbarBinding.bind(toolbar);

      id = R.id.tv_manual_intervention;
      ImageView tvManualIntervention = ViewBindings.findChildViewById(rootView, id);
      if (tvManualIntervention == null) {
        break missingId;
      }

      id = R.id.tv_order_status;
      TextView tvOrderStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderStatus == null) {
        break missingId;
      }

      id = R.id.tv_prompt;
      TextView tvPrompt = ViewBindings.findChildViewById(rootView, id);
      if (tvPrompt == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a LinearLayout; any other root type
      // throws ClassCastException here, even after every lookup has succeeded.
      return new ConvertBuyTrxDetailBinding((LinearLayout) rootView, btnLeft, btnRight,
          buyerReceiveAddressBinding, llPrompt, orderInfoBinding, refreshLayout, llBottomSelect,
          sellerReceiveInfoBinding, toolbarBinding, tvManualIntervention, tvOrderStatus, tvPrompt);
    }
    // Reached only through a break. getResourceName turns the numeric id into its full
    // package:type/entry name, so a missing tv_prompt is reported by that name rather than by its
    // integer value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
