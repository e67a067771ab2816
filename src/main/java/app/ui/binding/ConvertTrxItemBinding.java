/*
 * Holds typed references to one row of the convert-TRX list layout: a LinearLayout root, a nested
 * payment-tags binding and six text views. inflate builds the row and passes it to bind. bind
 * resolves each id in order and either returns the filled binding or throws naming the first id it
 * could not find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qn.app.wallet.R;

/**
 * 兑换TRX列表项视图绑定类
 *
 * 管理兑换TRX交易记录列表项的UI视图引用，包括：
 * - 支付方式标签
 * - 订单金额和前缀
 * - 创建时间
 * - 订单编号
 * - 单价
 * - 订单状态
 */
public final class ConvertTrxItemBinding implements ViewBinding {
  /**
   * The row's root view. bind casts it to LinearLayout, so a root of another type fails with
   * ClassCastException.
   */
  @NonNull
  public final LinearLayout rootView;

  /**
   * Binding of the included payment-method layout, built in bind from the included view rather
   * than found as a single widget.
   */
  @NonNull
  public final MultiPaymentTagsBinding includePaymentMethod;

  /** 订单金额 */
  @NonNull
  public final TextView tvAmount;

  /** 金额前缀 */
  @NonNull
  public final TextView tvAmountPrefix;

  /** 创建时间 */
  @NonNull
  public final TextView tvCreateTime;

  /** 订单编号 */
  @NonNull
  public final TextView tvNumber;

  /** 单价 */
  @NonNull
  public final TextView tvPrice;

  /** 订单状态 */
  @NonNull
  public final TextView tvStatus;

  public ConvertTrxItemBinding(@NonNull LinearLayout rootView,
      @NonNull MultiPaymentTagsBinding includePaymentMethod, @NonNull TextView tvAmount,
      @NonNull TextView tvAmountPrefix, @NonNull TextView tvCreateTime,
      @NonNull TextView tvNumber, @NonNull TextView tvPrice, @NonNull TextView tvStatus) {
    this.rootView = rootView;
    this.includePaymentMethod = includePaymentMethod;
    this.tvAmount = tvAmount;
    this.tvAmountPrefix = tvAmountPrefix;
    this.tvCreateTime = tvCreateTime;
    this.tvNumber = tvNumber;
    this.tvPrice = tvPrice;
    this.tvStatus = tvStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConvertTrxItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The row is inflated against the parent for layout params but never attached by the inflater.
    // It is added only when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.item_convert_trx_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConvertTrxItemBinding bind(@NonNull View rootView) {
    // 逐一绑定视图组件，如果任何一个 ID 不存在则抛出异常
    int id;
    missingId: {
      // This id is checked first, so if several ids are absent the message names
      // include_payment_method.
      id = R.id.include_payment_method;
      View includePaymentMethod = ViewBindings.findChildViewById(rootView, id);
      if (includePaymentMethod == null) {
        break missingId;
      }
      // Built before the text views are looked up. An exception from MultiPaymentTagsBinding.bind
      // leaves this method directly, without the missing-id message.
      MultiPaymentTagsBinding binding_includePaymentMethod = MultiPaymentTagsBinding.bind(includePaymentMethod);

      id = R.id.tv_amount;
      TextView tvAmount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAmount == null) {
        break missingId;
      }

      id = R.id.tv_amount_prefix;
      TextView tvAmountPrefix = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAmountPrefix == null) {
        break missingId;
      }

      id = R.id.tv_create_time;
      TextView tvCreateTime = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCreateTime == null) {
        break missingId;
      }

      id = R.id.tv_number;
      TextView tvNumber = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvNumber == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      return new ConvertTrxItemBinding((LinearLayout) rootView, binding_includePaymentMethod,
          tvAmount, tvAmountPrefix, tvCreateTime, tvNumber, tvPrice, tvStatus);
    }
    // Reached only through a break. id is the one whose lookup returned null, and getResourceName
    // turns it into a readable package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
