/*
 * Fills rows showing an avatar, a nickname, an optional credit level, an online status tinted by
 * online_type, the amount left, the accepted payment icons and a split marker. The static holder
 * only writes views. The adapter sets the click handler in onBindViewHolder and forwards each tap
 * through dispatchClick. diffCallback limits rebinding to rows whose id, left_amount or status
 * differ, so changes to other fields stay off screen until the row is bound again.
 */
package app.trading.selllist;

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

import app.ui.binding.TradingSellItemBinding;

import com.tech.pay.base.ValueCallback2;
import com.tech.pay.ui.trading.selllist.bean.TradingSellResp;

import image.ImageLoader2;

import androidx.core.graphics.drawable.DrawableCompat;

/**
 * Lists buy orders keyed by id. A click sends the item, its current adapter position and type 0 to
 * the listener.
 */
public class TradingSellAdapter extends ListAdapter<TradingSellResp, TradingSellAdapter.TradingSellViewHolder> {

    /**
     * Static, so the holder keeps no reference to the adapter. Click wiring therefore lives in
     * onBindViewHolder, not here.
     */
    public static class TradingSellViewHolder extends RecyclerView.ViewHolder {

        public TradingSellItemBinding binding;

        public TradingSellViewHolder(@NonNull TradingSellItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        /**
         * A static entry point that only forwards to the holder's fillContent. It is called from
         * onBindViewHolder.
         */
        public static void bind(@NonNull TradingSellViewHolder holder, TradingSellResp item) {
            holder.fillContent(item);
        }

        public final void fillContent(TradingSellResp item) {
            ImageLoader2.load(binding.getRoot().getContext(), binding.ivAvatar, item.buy_avatar);
            binding.tvNickname.setText(item.nickname);
            // buy_credit_category must be non-null, because isEmpty is called on it directly. An
            // empty string hides the whole level block.
            if(item.buy_credit_category.isEmpty()){
                binding.ctlLevel.setVisibility(View.GONE);
            } else{
                binding.ctlLevel.setVisibility(View.VISIBLE);
                binding.tvLevelStatus.setText(item.buy_credit_category);
            }
            // online_type is unboxed, so it must be non-null. Values 1 and 2 each set one color on
            // both the text and its compound drawables. Any other value keeps the previous colors
            // of this recycled row.
            if (item.online_type.intValue() == 1) {
                binding.tvOnlineStatus.setTextColor(Color.parseColor("#33cc00"));
                for (Drawable drawable : binding.tvOnlineStatus.getCompoundDrawablesRelative()) {
                    if (drawable != null) {
                        // mutate() gives this view its own drawable state, so tinting here does
                        // not change the same drawable shown in other rows.
                        Drawable drawable1 = DrawableCompat.wrap(drawable.mutate());
                        DrawableCompat.setTint(drawable1, Color.parseColor("#33cc00"));
                    }
                }
            } else if (item.online_type.intValue() == 2) {
                binding.tvOnlineStatus.setTextColor(Color.parseColor("#a4a6b2"));
                for (Drawable drawable : binding.tvOnlineStatus.getCompoundDrawablesRelative()) {
                    if (drawable != null) {
                        Drawable drawable1 = DrawableCompat.wrap(drawable.mutate());
                        DrawableCompat.setTint(drawable1, Color.parseColor("#a4a6b2"));
                    }
                }
            }
            // Visibility follows online_time, not online_type. TextUtils.isEmpty treats null and
            // "" alike, so either hides the status even when a color was just set.
            if (TextUtils.isEmpty(item.online_time)) {
                binding.tvOnlineStatus.setVisibility(View.GONE);
            } else {
                binding.tvOnlineStatus.setVisibility(View.VISIBLE);
                binding.tvOnlineStatus.setText(item.online_time);
            }
            binding.tvAmount.setText(String.valueOf(item.left_amount));
            // Every payment view is hidden first so that icons from a previously bound item cannot
            // stay visible on a recycled row.
            binding.includePaymentMethod.ivPaymentWechat.setVisibility(View.GONE);
            binding.includePaymentMethod.ivPaymentAlipay.setVisibility(View.GONE);
            binding.includePaymentMethod.ivPaymentBank.setVisibility(View.GONE);
            binding.includePaymentMethod.llPaymentUsdt.setVisibility(View.GONE);
            binding.includePaymentMethod.ivPaymentEcny.setVisibility(View.GONE);
            binding.includePaymentMethod.ivPaymentUnionpay.setVisibility(View.GONE);
            binding.includePaymentMethod.ivPaymentQq.setVisibility(View.GONE);
            // pay_type_txt is a list, so several icons can be visible at once. Any pr_id without a
            // branch here, such as "5", shows nothing.
            for (TradingSellResp.PayTypeTxt payType : item.pay_type_txt) {
                if ("1".equals(payType.pr_id)) {
                    binding.includePaymentMethod.ivPaymentBank.setVisibility(View.VISIBLE);

                } else if ("2".equals(payType.pr_id)) {
                    binding.includePaymentMethod.ivPaymentAlipay.setVisibility(View.VISIBLE);

                } else if ("3".equals(payType.pr_id)) {
                    binding.includePaymentMethod.ivPaymentWechat.setVisibility(View.VISIBLE);

                } else if ("4".equals(payType.pr_id)) {
                    binding.includePaymentMethod.llPaymentUsdt.setVisibility(View.VISIBLE);
                    // Only pr_id "4" sets the rate text. For example, exchange_rate "6.9" shows as
                    // "汇率：6.9".
                    binding.includePaymentMethod.tvExchangeRate.setText(String.format("汇率：%s", item.exchange_rate));

                } else if ("6".equals(payType.pr_id)) {
                    binding.includePaymentMethod.ivPaymentEcny.setVisibility(View.VISIBLE);

                } else if ("7".equals(payType.pr_id)) {
                    binding.includePaymentMethod.ivPaymentUnionpay.setVisibility(View.VISIBLE);

                } else if ("8".equals(payType.pr_id)) {
                    binding.includePaymentMethod.ivPaymentQq.setVisibility(View.VISIBLE);
                }
            }
            // Only is_split "1" shows the marker. Otherwise INVISIBLE hides it but keeps its space
            // in the layout.
            binding.tvSplit.setVisibility("1".equals(item.is_split) ? View.VISIBLE : View.INVISIBLE);
        }

    }

    /**
     * Set through setListener. While it is null, dispatchClick ignores taps.
     */
    public ValueCallback2<TradingSellResp> listener;
    /**
     * Rows are matched by id. A matched row is rebound only when left_amount or status changes, so
     * a new nickname or payment list alone is not redrawn. The old item's id, left_amount and
     * status must be non-null for equals.
     */
    public static final DiffUtil.ItemCallback<TradingSellResp> diffCallback = new DiffUtil.ItemCallback<TradingSellResp>() {
        @Override
        public boolean areContentsTheSame(@NonNull TradingSellResp oldItem, @NonNull TradingSellResp newItem) {
            return oldItem.id.equals(newItem.id) &&
                    oldItem.left_amount.equals(newItem.left_amount) &&
                    oldItem.status.equals(newItem.status);
        }

        @Override
        public boolean areItemsTheSame(@NonNull TradingSellResp oldItem, @NonNull TradingSellResp newItem) {
            return oldItem.id.equals(newItem.id);
        }
    };

    public TradingSellAdapter() {
        super(diffCallback);
    }

    public void setListener(ValueCallback2<TradingSellResp> listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public TradingSellViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new TradingSellViewHolder(TradingSellItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull TradingSellViewHolder holder, int position) {
        // The click lambda captures this item, so each bind replaces the handler left by whatever
        // the recycled holder showed before.
        TradingSellResp item = getItem(position);
        TradingSellViewHolder.bind(holder, item);
        // The position is read from the holder at click time and passed to the listener.
        holder.itemView.setOnClickListener(v -> dispatchClick(item, holder.getAdapterPosition(), v));
    }

    /**
     * Every tap is reported as type 0. Nothing happens until a listener is set.
     */
    public final void dispatchClick(TradingSellResp item, int position, View view) {
        if (listener != null) {
            listener.onResult(item, position, 0);
        }
    }

}
