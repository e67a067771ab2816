/*
 * Draws buy orders and runs a per-row countdown to each order's deadline. onBindViewHolder fills
 * the row and hands the deadline to Holder.countDown. The holder's tick runnable redraws the
 * remaining time on the main thread once a second until the time runs out. The attach listener
 * stops ticking while the row is off screen and restarts it when the row returns. The listener
 * receives the tapped order, its current position and 0.
 */
package adapter;

import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tech.pay.base.ValueCallback2;
import com.tech.pay.ui.trading.buyorder.bean.TradingBuyOrderResp;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import app.ui.binding.ItemOrderBuyListBinding;
import image.ImageLoader2;

/**
 * Rows of my buy orders (TradingBuyOrderActivity): amount, status (1-3 orange, 4 green, 5 grey),
 * the payment type, the cancel reason, the seller and, while handle_over_time (epoch seconds) is
 * ahead, a mm:ss countdown.
 */
public class TradingBuyOrderAdapter extends RecyclerView.Adapter<TradingBuyOrderAdapter.Holder> {
    private List<TradingBuyOrderResp> list = new ArrayList<>();
    private ValueCallback2<TradingBuyOrderResp> listener;

    public void setData(List<TradingBuyOrderResp> list) {
        this.list = list == null ? new ArrayList<>() : list;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(ValueCallback2<TradingBuyOrderResp> listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(ItemOrderBuyListBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        TradingBuyOrderResp item = list.get(position);
        ItemOrderBuyListBinding b = holder.binding;
        b.tvAmount.setText(item.buy_amount);
        b.tvStatus.setText(item.status_txt);
        // Status "4" is green, "5" is grey, and everything else, null included, is orange.
        b.tvStatus.setTextColor(Color.parseColor("4".equals(item.status) ? "#33cc00" : "5".equals(item.status) ? "#a4a6b2" : "#fe791d"));
        // Index i is the tag for pay_rec_id i+1, with no view at index 4 (id "5").
        View[] tags = {b.includePaymentMethod.tvPaymentBank, b.includePaymentMethod.tvPaymentAlipay, b.includePaymentMethod.tvPaymentWechat,
                b.includePaymentMethod.tvPaymentUsdt, null, b.includePaymentMethod.tvPaymentEcny, b.includePaymentMethod.tvPaymentUnionpay,
                b.includePaymentMethod.tvPaymentQq};
        for (int i = 0; i < tags.length; i++)
            if (tags[i] != null) tags[i].setVisibility(String.valueOf(i + 1).equals(item.pay_rec_id) ? View.VISIBLE : View.GONE);
        // The wallet tag is not in the array and is always hidden here.
        b.includePaymentMethod.tvPaymentWallet.setVisibility(View.GONE);
        b.tvRechargeMethod.setText(item.scramble_txt);
        b.tvCancelReason.setText(item.cancel_reason);
        ImageLoader2.load(b.getRoot().getContext(), b.ivAvatar, item.avatar);
        b.tvNickname.setText(item.nickname);
        b.tvCreateTime.setText(item.create_time_txt);
        // A missing deadline becomes 0, which lies in the past, so the countdown hides at once.
        holder.countDown(item.handle_over_time == null ? 0 : item.handle_over_time);
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) listener.onResult(item, holder.getBindingAdapterPosition(), 0);
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public static class Holder extends RecyclerView.ViewHolder {
        public final ItemOrderBuyListBinding binding;
        /**
         * Posts to the main looper so the tick can touch the views; each holder has its own
         * handler.
         */
        private final Handler handler = new Handler(Looper.getMainLooper());
        /**
         * Epoch seconds, multiplied by 1000 to compare with System.currentTimeMillis.
         */
        private long deadline;
        private final Runnable tick = new Runnable() {
            @Override
            public void run() {
                // Milliseconds left until the deadline; zero or less hides the text and ends the
                // chain by not posting again.
                long left = deadline * 1000 - System.currentTimeMillis();
                if (left <= 0) {
                    binding.tvCountDown.setVisibility(View.GONE);
                    return;
                }
                binding.tvCountDown.setVisibility(View.VISIBLE);
                // Minutes are not capped at 59, e.g. 125,000 ms left gives "02:05s" and 3,700,000
                // ms gives "61:40s".
                binding.tvCountDown.setText(String.format(Locale.CHINA, "%02d:%02ds", left / 60000, left / 1000 % 60));
                // Re-posts itself every second; because every restart first removes pending ticks,
                // at most one is queued per holder.
                handler.postDelayed(this, 1000);
            }
        };

        Holder(ItemOrderBuyListBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            itemView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    // Removing first keeps a re-attach from doubling the chain, and running at
                    // once refreshes text that went stale while detached.
                    handler.removeCallbacks(tick);
                    tick.run();
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                    // Stops updates for rows off screen so no ticks stay queued for views that are
                    // not shown.
                    handler.removeCallbacks(tick);
                }
            });
        }

        void countDown(long deadline) {
            // Cancels the previous order's tick before switching deadlines, so a recycled holder
            // does not keep counting for the old order.
            handler.removeCallbacks(tick);
            this.deadline = deadline;
            tick.run();
        }
    }
}
