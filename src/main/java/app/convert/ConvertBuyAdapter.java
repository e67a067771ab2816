/*
 * Displays buy orders in a RecyclerView, one row per ConvertBuyListResp. ListAdapter diffs each
 * submitted list through DIFF_CALLBACK, matching rows by order_num. onBindViewHolder hands each
 * row to the view holder, which writes the amounts, a status colour and a single payment-method
 * marker. A row tap goes to the listener set by setListener, which receives the item, its layout
 * position and a fixed 0.
 */
package app.convert;

import app.ui.binding.ItemConvertListBinding;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.tech.pay.base.ValueCallback2;
import com.tech.pay.ui.convert.buy.bean.ConvertBuyListResp;

public class ConvertBuyAdapter extends ListAdapter<ConvertBuyListResp, ConvertBuyAdapter.ConvertBuyViewHolder> {

    public int type;
    public ValueCallback2<ConvertBuyListResp> listener;

    public ConvertBuyAdapter(int type) {
        super(DIFF_CALLBACK);
        this.type = type;
    }

    /**
     * Rows are matched by order_num and redrawn only when order_num or status differ, so a change
     * to any other field, such as status_name or amount, does not rebind a row already on screen.
     * Both fields must be non-null in the old item, since equals is called on them.
     */
    public static final DiffUtil.ItemCallback<ConvertBuyListResp> DIFF_CALLBACK = new DiffUtil.ItemCallback<ConvertBuyListResp>() {
        @Override
        public boolean areContentsTheSame(ConvertBuyListResp oldItem, ConvertBuyListResp newItem) {
            return oldItem.order_num.equals(newItem.order_num)
                    && oldItem.status.equals(newItem.status);
        }

        @Override
        public boolean areItemsTheSame(ConvertBuyListResp oldItem, ConvertBuyListResp newItem) {
            return oldItem.order_num.equals(newItem.order_num);
        }
    };

    @Override
    public ConvertBuyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ConvertBuyViewHolder(ItemConvertListBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(ConvertBuyViewHolder holder, int position) {
        ConvertBuyViewHolder.bind(holder, getItem(position));
    }

    public void setListener(ValueCallback2<ConvertBuyListResp> listener) {
        this.listener = listener;
    }

    /**
     * Kept as an inner, non-static class so a tap can reach the enclosing adapter's listener
     * through ConvertBuyAdapter.this.
     */
    public class ConvertBuyViewHolder extends RecyclerView.ViewHolder {
        public final ItemConvertListBinding binding;

        public ConvertBuyViewHolder(ItemConvertListBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public static void bind(ConvertBuyViewHolder holder, ConvertBuyListResp item) {
            holder.bindItem(item);
        }

        /**
         * Texts are overwritten on each bind because holders are recycled between orders. The
         * amount gets a "USDT" suffix, so amount "10" shows as "10USDT", and the exchange rate
         * gets a fixed one-character prefix.
         */
        public final void bindItem(ConvertBuyListResp item) {
            binding.tvAmount.setText(item.cny_amount);
            binding.tvStatus.setText(item.status_name);
            binding.tvPrice.setText(String.format("\uffe5%s", item.exchange_rate));
            binding.tvNumber.setText(String.format("%sUSDT", item.amount));

            // Statuses "1" and "2" share one colour, "3" gets a second, and "4" and "5" share a
            // third; any other status sets no colour, so the view keeps the one it had.
            if ("1".equals(item.status) || "2".equals(item.status)) {
                binding.tvStatus.setTextColor(Color.parseColor("#fe791d"));
            } else if ("3".equals(item.status)) {
                binding.tvStatus.setTextColor(Color.parseColor("#33cc00"));
            } else if ("4".equals(item.status) || "5".equals(item.status)) {
                binding.tvStatus.setTextColor(Color.parseColor("#a4a6b2"));
            }

            // All eight markers are hidden first so a recycled row does not keep the marker of the
            // order it showed before; the chain below then makes at most one visible.
            binding.includePaymentMethod.tvPaymentBank.setVisibility(View.GONE);
            binding.includePaymentMethod.tvPaymentAlipay.setVisibility(View.GONE);
            binding.includePaymentMethod.tvPaymentWechat.setVisibility(View.GONE);
            binding.includePaymentMethod.tvPaymentWallet.setVisibility(View.GONE);

            binding.includePaymentMethod.tvPaymentUsdt.setVisibility(View.GONE);
            binding.includePaymentMethod.tvPaymentEcny.setVisibility(View.GONE);
            binding.includePaymentMethod.tvPaymentUnionpay.setVisibility(View.GONE);
            binding.includePaymentMethod.tvPaymentQq.setVisibility(View.GONE);

            // Show only the marker of the order's payment type
            if ("1".equals(item.pay_type)) {
                binding.includePaymentMethod.tvPaymentBank.setVisibility(View.VISIBLE);
            } else if ("2".equals(item.pay_type)) {
                binding.includePaymentMethod.tvPaymentAlipay.setVisibility(View.VISIBLE);
            } else if ("3".equals(item.pay_type)) {
                binding.includePaymentMethod.tvPaymentWechat.setVisibility(View.VISIBLE);
            } else if ("4".equals(item.pay_type)) {
                binding.includePaymentMethod.tvPaymentUsdt.setVisibility(View.VISIBLE);
            } else if ("5".equals(item.pay_type)) {
                binding.includePaymentMethod.tvPaymentWallet.setVisibility(View.VISIBLE);
            } else if ("6".equals(item.pay_type)) {
                binding.includePaymentMethod.tvPaymentEcny.setVisibility(View.VISIBLE);
            } else if ("7".equals(item.pay_type)) {
                binding.includePaymentMethod.tvPaymentUnionpay.setVisibility(View.VISIBLE);
            } else if ("8".equals(item.pay_type)) {
                binding.includePaymentMethod.tvPaymentQq.setVisibility(View.VISIBLE);
            }

            binding.tvCreateTime.setText(item.create_time);

            // The click listener is set again on every bind so a tap reports the item currently
            // bound to this holder, not one it showed earlier.
            binding.getRoot().setOnClickListener(v -> onItemClick(item, v));
        }

        public final void onItemClick(ConvertBuyListResp item, View v) {
            // A tap made before setListener is called is ignored.
            if (getListener(ConvertBuyAdapter.this) != null) {
                getListener(ConvertBuyAdapter.this).onResult(item, getLayoutPosition(), 0);
            }
        }

    }

    public static ValueCallback2 getListener(ConvertBuyAdapter adapter) {
        return adapter.listener;
    }
}
