/*
 * Shows each buy listing as a list row with seller avatar, nickname, credit level, online status,
 * remaining amount, accepted payment methods and a split marker. The adapter diffs submitted lists
 * by id and forwards taps to one listener, while each holder fills its views from the listing in
 * bind. Every visibility that depends on the data is set again on each bind, since holders are
 * recycled across listings.
 */
package app.trading.buylist;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.ItemTradingBuyBinding;

import com.tech.pay.base.ValueCallback2;
import com.tech.pay.ui.trading.buylist.bean.TradingBuyResp;

import image.ImageLoader2;

import androidx.core.graphics.drawable.DrawableCompat;

public class TradingBuyAdapter extends ListAdapter<TradingBuyResp, TradingBuyAdapter.TradingBuyViewHolder> {
    /**
     * Rows match on id and are rebound only when id, left_amount or status changed; changes in
     * other fields alone do not redraw the row. equals is called on the old item's fields, so
     * these must be non-null.
     */
    public static final DiffUtil.ItemCallback<TradingBuyResp> diffCallback = new DiffUtil.ItemCallback<TradingBuyResp>() {
        @Override
        public boolean areContentsTheSame(@NonNull TradingBuyResp oldItem, @NonNull TradingBuyResp newItem) {
            return oldItem.id.equals(newItem.id) &&
                    oldItem.left_amount.equals(newItem.left_amount) &&
                    oldItem.status.equals(newItem.status);
        }

        @Override
        public boolean areItemsTheSame(@NonNull TradingBuyResp oldItem, @NonNull TradingBuyResp newItem) {
            return oldItem.id.equals(newItem.id);
        }
    };

    public ValueCallback2<TradingBuyResp> listener;

    public TradingBuyAdapter() {
        super(diffCallback);
    }

    /**
     * The third argument passed to the listener is always 0.
     */
    public final void onItemClick(TradingBuyResp resp, int position, View view) {
        if (listener != null) {
            listener.onResult(resp, position, 0);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull TradingBuyViewHolder holder, int position) {
        TradingBuyResp resp = getItem(position);
        TradingBuyViewHolder.bindItem(holder, resp);
        // resp is the item captured when the row was bound, not read again from the current list.
        holder.itemView.setOnClickListener(view -> {
            // The position is read when the row is clicked.
            int current = holder.getAdapterPosition();
            if (current != RecyclerView.NO_POSITION) {
                onItemClick(resp, current, view);
            }
        });
    }

    @NonNull
    @Override
    public TradingBuyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemTradingBuyBinding binding = ItemTradingBuyBinding
                .inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new TradingBuyViewHolder(binding);
    }

    public void setListener(ValueCallback2<TradingBuyResp> listener) {
        this.listener = listener;
    }

    public static class TradingBuyViewHolder extends RecyclerView.ViewHolder {

        public final ItemTradingBuyBinding binding;

        public TradingBuyViewHolder(@NonNull ItemTradingBuyBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public static void bindItem(TradingBuyViewHolder holder, TradingBuyResp resp) {
            holder.bind(resp);
        }

        public final void bind(TradingBuyResp resp) {
            ImageLoader2.load(binding.getRoot().getContext(), binding.ivAvatar, resp.sale_avatar);
            binding.tvNickname.setText(resp.nickname);
            // isEmpty is called directly, so sale_credit_category must be non-null; an empty value
            // hides the level badge.
            if (resp.sale_credit_category.isEmpty()) {
                binding.ctlLevel.setVisibility(View.GONE);
            } else {
                binding.ctlLevel.setVisibility(View.VISIBLE);
                binding.tvLevelStatus.setText(resp.sale_credit_category);
            }
            // Only online_type 1 and 2 change the status text and icon colors.
            if (resp.online_type == 1) {
                //在线
                binding.tvOnlineStatus.setTextColor(Color.parseColor("#33cc00"));
                // mutate gives this view its own drawable state, so the tint does not carry over
                // to other views using the same drawable; wrap lets DrawableCompat apply the tint
                // on older API levels.
                for (Drawable drawable : binding.tvOnlineStatus.getCompoundDrawablesRelative()) {
                    if (drawable != null) {
                        DrawableCompat.setTint(DrawableCompat.wrap(drawable.mutate()), Color.parseColor("#33cc00"));
                    }
                }
            } else if (resp.online_type == 2) {
                //离线
                binding.tvOnlineStatus.setTextColor(Color.parseColor("#a4a6b2"));
                for (Drawable drawable : binding.tvOnlineStatus.getCompoundDrawablesRelative()) {
                    if (drawable != null) {
                        DrawableCompat.setTint(DrawableCompat.wrap(drawable.mutate()), Color.parseColor("#a4a6b2"));
                    }
                }
            }
            // Visibility depends on online_time alone; the colors set above apply whenever the
            // text is shown.
            if (TextUtils.isEmpty(resp.online_time)) {
                binding.tvOnlineStatus.setVisibility(View.GONE);
            } else {
                binding.tvOnlineStatus.setVisibility(View.VISIBLE);
                binding.tvOnlineStatus.setText(resp.online_time);
            }
            binding.tvAmount.setText(String.valueOf(resp.left_amount));
            // Every payment icon is hidden first so a recycled row drops the previous listing's
            // icons; the loop then shows one per entry, so several entries show several icons.
            binding.includePaymentMethod.ivPaymentBank.setVisibility(View.GONE);
            binding.includePaymentMethod.ivPaymentAlipay.setVisibility(View.GONE);
            binding.includePaymentMethod.ivPaymentWechat.setVisibility(View.GONE);
            binding.includePaymentMethod.llPaymentUsdt.setVisibility(View.GONE);
            binding.includePaymentMethod.ivPaymentEcny.setVisibility(View.GONE);
            binding.includePaymentMethod.ivPaymentUnionpay.setVisibility(View.GONE);
            binding.includePaymentMethod.ivPaymentQq.setVisibility(View.GONE);
            for (TradingBuyResp.ReceivedIdTxt txt : resp.received_id_txt) {
                if ("1".equals(txt.pr_id)) {
                    binding.includePaymentMethod.ivPaymentBank.setVisibility(View.VISIBLE);
                } else if ("2".equals(txt.pr_id)) {
                    binding.includePaymentMethod.ivPaymentAlipay.setVisibility(View.VISIBLE);
                } else if ("3".equals(txt.pr_id)) {
                    binding.includePaymentMethod.ivPaymentWechat.setVisibility(View.VISIBLE);
                } else if ("4".equals(txt.pr_id)) {
                    // Only pr_id "4" fills the exchange rate text; ids with no branch, such as
                    // "5", show nothing.
                    binding.includePaymentMethod.llPaymentUsdt.setVisibility(View.VISIBLE);
                    binding.includePaymentMethod.tvExchangeRate.setText(String.format("汇率：%s", resp.exchange_rate));
                } else if ("6".equals(txt.pr_id)) {
                    binding.includePaymentMethod.ivPaymentEcny.setVisibility(View.VISIBLE);
                } else if ("7".equals(txt.pr_id)) {
                    binding.includePaymentMethod.ivPaymentUnionpay.setVisibility(View.VISIBLE);
                } else if ("8".equals(txt.pr_id)) {
                    binding.includePaymentMethod.ivPaymentQq.setVisibility(View.VISIBLE);
                }
            }
            boolean is_split = "1".equals(resp.is_split);
            // INVISIBLE keeps the marker's space, so rows keep the same layout with or without it.
            binding.tvSplit.setVisibility(is_split ? View.VISIBLE : View.INVISIBLE);
        }
    }
}
