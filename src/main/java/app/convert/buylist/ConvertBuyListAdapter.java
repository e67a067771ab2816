/*
 * Shows each buy order as a row with its CNY amount, status name and color, price, TRX amount, one
 * payment-method label and creation time. ListAdapter diffs each new list against the old one
 * through diffCallback, so callers hand over whole lists rather than editing rows.
 * onBindViewHolder passes each item to the holder, which fills every view again because holders
 * are recycled. A row tap reaches the adapter's listener with the item, its layout position and
 * type 0, and is dropped if no listener has been set.
 */
package app.convert.buylist;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.ConvertTrxItemBinding;

import com.tech.pay.base.ValueCallback2;
import com.tech.pay.ui.convert.buy.bean.ConvertBuyListResp;

public class ConvertBuyListAdapter extends ListAdapter<ConvertBuyListResp, ConvertBuyListAdapter.ConvertBuyViewHolder> {

    public ValueCallback2<ConvertBuyListResp> listener;
    /**
     * Rows are matched by order_num alone, and a matched row is rebound only when order_num or
     * status differs, so a change in amount, price or pay_type alone does not refresh the row. The
     * old item's order_num and status must be non-null, since equals is called on them.
     */
    public static final DiffUtil.ItemCallback<ConvertBuyListResp> diffCallback = new DiffUtil.ItemCallback<ConvertBuyListResp>() {
        @Override
        public boolean areContentsTheSame(@NonNull ConvertBuyListResp oldItem, @NonNull ConvertBuyListResp newItem) {
            return oldItem.order_num.equals(newItem.order_num) &&
                    oldItem.status.equals(newItem.status);
        }

        @Override
        public boolean areItemsTheSame(@NonNull ConvertBuyListResp oldItem, @NonNull ConvertBuyListResp newItem) {
            return oldItem.order_num.equals(newItem.order_num);
        }
    };

    public ConvertBuyListAdapter() {
        super(diffCallback);
    }

    public void setListener(ValueCallback2<ConvertBuyListResp> listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public ConvertBuyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ConvertBuyViewHolder(ConvertTrxItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ConvertBuyViewHolder holder, int position) {
        // The holder is passed to its own bind, so fillContent always writes into this holder's
        // binding.
        holder.bind(holder, getItem(position));
    }

    /**
     * An inner, non-static class, so onItemClick reads the adapter's current listener field at tap
     * time rather than a copy taken at bind.
     */
    public class ConvertBuyViewHolder extends RecyclerView.ViewHolder {

        public final ConvertTrxItemBinding binding;

        public ConvertBuyViewHolder(@NonNull ConvertTrxItemBinding itemBinding) {
            super(itemBinding.getRoot());
            binding = itemBinding;
        }

        public void bind(@NonNull ConvertBuyViewHolder holder, ConvertBuyListResp item) {
            holder.fillContent(item);
        }

        private void fillContent(ConvertBuyListResp item) {
            binding.tvAmount.setText(item.cny_amount);
            binding.tvStatus.setText(item.status_name);
            // For example, exchange_rate "7.1" shows as "￥7.1", and amount "100" on the next line
            // shows as "100TRX".
            binding.tvPrice.setText(String.format("￥%s", item.exchange_rate));
            binding.tvNumber.setText(String.format("%sTRX", item.amount));
            // Statuses "1" and "2" share one color, "3" has a second and "4" and "5" a third. Any
            // other status leaves the text color as it was, which on a recycled row is the color
            // from the last item bound there.
            if ("1".equals(item.status) || "2".equals(item.status)) {
                binding.tvStatus.setTextColor(Color.parseColor("#fe791d"));
            } else if ("3".equals(item.status)) {
                binding.tvStatus.setTextColor(Color.parseColor("#33cc00"));
            } else if ("4".equals(item.status) || "5".equals(item.status)) {
                binding.tvStatus.setTextColor(Color.parseColor("#a4a6b2"));
            }
            // hide every pay type, then show only the one of this order
            binding.includePaymentMethod.tvPaymentBank.setVisibility(View.GONE);
            binding.includePaymentMethod.tvPaymentAlipay.setVisibility(View.GONE);
            binding.includePaymentMethod.tvPaymentWechat.setVisibility(View.GONE);
            binding.includePaymentMethod.tvPaymentWallet.setVisibility(View.GONE);
            binding.includePaymentMethod.tvPaymentUsdt.setVisibility(View.GONE);
            binding.includePaymentMethod.tvPaymentEcny.setVisibility(View.GONE);
            binding.includePaymentMethod.tvPaymentUnionpay.setVisibility(View.GONE);
            binding.includePaymentMethod.tvPaymentQq.setVisibility(View.GONE);
            // Only one pay_type is read, so at most one label is visible. Code "4" shows
            // tvPaymentUsdt and "5" shows tvPaymentWallet. A value outside "1" to "8" leaves every
            // label hidden.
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
            // The listener is set again on each bind so that it captures the item now shown in
            // this recycled row.
            binding.getRoot().setOnClickListener(view -> onItemClick(item, view));
        }

        private void onItemClick(ConvertBuyListResp item, View view) {
            if (listener != null) {
                // getLayoutPosition is read at tap time, so the position matches the row as laid
                // out on screen even after rows have moved.
                listener.onResult(item, getLayoutPosition(), 0);
            }
        }
    }

}
