/*
 * Binds sell orders to list rows: amount, status colour, one payment icon chosen by pay_rec_id,
 * cancel reason, avatar, nickname and creation time. Rows with a nonzero handle_over_time get a
 * countdown. A Timer thread computes the remaining time each second and posts it to the holder's
 * main-thread Handler, which writes the text or, once time is up, hides it and stops the timer.
 * Clicks go to a single listener with the item at the holder's current position.
 */
package trading.sellorder;

import app.ui.binding.OrderSellItemBinding;

import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.tech.pay.base.ValueCallback2;
import com.tech.pay.ui.trading.sellorder.bean.TradingSellOrderResp;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import image.ImageLoader2;

/**
 * Sell-order list with a countdown on each row. Timers are kept in a static map keyed by order id
 * and shared by every adapter instance; each view holder stops its own timer when rebound or recycled.
 */
public class TradingSellOrderAdapter extends ListAdapter<TradingSellOrderResp, TradingSellOrderAdapter.SellOrderViewHolder> {
    /**
     * Entries are added when a row with a deadline is bound. They are removed by stopTimer,
     * matched by value, or by a later bind of the same id without a deadline.
     */
    public static Map<String, Timer>timers = new HashMap<>();

    public static class SellOrderViewHolder extends RecyclerView.ViewHolder {

        public final OrderSellItemBinding binding;
        /**
         * The countdown currently driving this row, or null when none runs.
         */
        public Timer timer;

        /**
         * Timer ticks run on the Timer's own thread, so view changes go through this main-looper
         * handler: what 1 carries the text to show, and what 2 means the deadline has passed.
         */
        public final Handler uiHandler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case 1:
                        binding.tvCountDown.setText(String.valueOf(msg.obj));
                        break;
                    case 2:
                        binding.tvCountDown.setVisibility(View.GONE);
                        // Stopping here ends the ticks, so the hidden view is not updated again
                        // each second.
                        stopTimer();
                        break;
                }
            }
        };

        public SellOrderViewHolder(OrderSellItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        private void stopTimer() {
            // Drops ticks already queued, so a countdown text from the previous order cannot land
            // after the row is rebound.
            uiHandler.removeCallbacksAndMessages(null);
            if (timer != null) {
                timer.cancel();
                // Removal is by value because the holder does not keep the id it was bound to;
                // only one entry holding this timer is removed.
                timers.values().remove(timer);
                timer = null;
            }
        }

        public final void bindOrder(TradingSellOrderResp data) {

            binding.tvAmount.setText(data.sale_amount);
            binding.tvStatus.setText(data.status_txt);

            // Statuses 1 to 3 are orange, 4 green and 5 grey; any other value leaves the colour as
            // it was.
            if ("1".equals(data.status)
            || "2".equals(data.status)
            || "3".equals(data.status)) {
                binding.tvStatus.setTextColor(Color.parseColor("#fe791d"));
            } else if ("4".equals(data.status)) {
                binding.tvStatus.setTextColor(Color.parseColor("#33cc00"));
            } else if ("5".equals(data.status)) {
                binding.tvStatus.setTextColor(Color.parseColor("#a4a6b2"));
            }

            // Each icon is hidden first and shown only when pay_rec_id matches its code. So at
            // most one is visible, and an unlisted code such as 5 shows none.
            binding.paymentMethod.tvPaymentBank.setVisibility(View.GONE);
            if ("1".equals(data.pay_rec_id)) {
                binding.paymentMethod.tvPaymentBank.setVisibility(View.VISIBLE);
            }
            binding.paymentMethod.tvPaymentAlipay.setVisibility(View.GONE);
            if ("2".equals(data.pay_rec_id)) {
                binding.paymentMethod.tvPaymentAlipay.setVisibility(View.VISIBLE);
            }
            binding.paymentMethod.tvPaymentWechat.setVisibility(View.GONE);
            if ("3".equals(data.pay_rec_id)) {
                binding.paymentMethod.tvPaymentWechat.setVisibility(View.VISIBLE);
            }
            binding.paymentMethod.tvPaymentUsdt.setVisibility(View.GONE);
            if ("4".equals(data.pay_rec_id)) {
                binding.paymentMethod.tvPaymentUsdt.setVisibility(View.VISIBLE);
            }
            binding.paymentMethod.tvPaymentEcny.setVisibility(View.GONE);
            if ("6".equals(data.pay_rec_id)) {
                binding.paymentMethod.tvPaymentEcny.setVisibility(View.VISIBLE);
            }
            binding.paymentMethod.tvPaymentUnionpay.setVisibility(View.GONE);
            if ("7".equals(data.pay_rec_id)) {
                binding.paymentMethod.tvPaymentUnionpay.setVisibility(View.VISIBLE);
            }
            binding.paymentMethod.tvPaymentQq.setVisibility(View.GONE);
            if ("8".equals(data.pay_rec_id)) {
                binding.paymentMethod.tvPaymentQq.setVisibility(View.VISIBLE);
            }

            binding.tvCancelReason.setText(data.cancel_reason);

            //倒计时
            stopTimer();

            // handle_over_time is a deadline in epoch seconds, since the tick multiplies it by
            // 1000 before comparing with currentTimeMillis; 0 means no countdown.
            if (0 != data.handle_over_time) {
                if (null == timer) {
                    timer = new Timer();
                }
                // Ticks after 1 ms, then every 1000 ms. Each bind starts a fresh timer for this
                // holder and maps it to this id.
                timer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        Message msg = Message.obtain();
                        long nowTime = System.currentTimeMillis(); //系统当前时间毫秒
                        // Example: a deadline 90 s ahead gives leftTime 90000 and the text
                        // "01:30s". From one hour up the hours are shown, so 3,700,000 ms shows
                        // "1:01:40s".
                        long leftTime = data.handle_over_time * 1000 - nowTime;
                        if (leftTime <= 0L) {
                            msg.what = 2;
                            uiHandler.sendMessage(msg);
                        } else {
                            long seconds = leftTime / 1000;
                            msg.what = 1;
                            msg.obj = (seconds >= 3600
                                    ? String.format(Locale.CHINA, "%d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60)
                                    : String.format(Locale.CHINA, "%02d:%02d", seconds / 60, seconds % 60)) + "s";
                            uiHandler.sendMessage(msg);
                        }
                    }
                }, 1, 1000);
                // Maps the id to this timer so a later bind of the same order without a deadline
                // can find and cancel it.
                timers.put(data.id, timer);
                binding.tvCountDown.setVisibility(View.VISIBLE);
            } else {
                // Cancels any timer still mapped to this id, which can belong to another holder or
                // adapter since the map is static.
                timer = timers.get(data.id);
                if (timer != null) {
                    timer.cancel();
                    timer = null;
                    timers.remove(data.id);
                }
                binding.tvCountDown.setVisibility(View.GONE);
            }

            ImageLoader2.load(
                    binding.getRoot().getContext(),
                    binding.ivAvatar,
                    data.avatar);
            binding.tvNickname.setText(data.nickname);
            binding.tvCreateTime.setText(data.create_time_txt);

        }
    }

    public static final DiffUtil.ItemCallback<TradingSellOrderResp> diffCallback = new DiffUtil.ItemCallback<TradingSellOrderResp>() {
        @Override
        public boolean areContentsTheSame(TradingSellOrderResp oldData, TradingSellOrderResp newData) {
            // Only these four fields decide whether a row is rebound; a change limited to
            // nickname, avatar, payment method or cancel reason does not rebind it.
            return oldData.id.equals(newData.id)
                    && oldData.sale_amount.equals(newData.sale_amount)
                    && oldData.handle_over_time.equals(newData.handle_over_time)
                    && oldData.status.equals(newData.status);
        }

        @Override
        public boolean areItemsTheSame(TradingSellOrderResp oldData, TradingSellOrderResp newData) {
            // Rows are matched by order id alone.
            return oldData.id.equals(newData.id);
        }
    };



    public TradingSellOrderAdapter() {
        super(diffCallback);
    }

    public ValueCallback2<TradingSellOrderResp> itemClickListener;

    public void setOnItemClickListener(final ValueCallback2<TradingSellOrderResp> listener) {
        this.itemClickListener = listener;
    }

    public final void dispatchClick(TradingSellOrderResp data, int position, View clickView) {
        if (null != itemClickListener) {
            // The view-type argument passed on is always 0.
            itemClickListener.onResult(data, position, 0);
        }
    }

    @Override
    public SellOrderViewHolder onCreateViewHolder(ViewGroup parent,
                                                  int viewType) {
        OrderSellItemBinding binding = OrderSellItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new SellOrderViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(SellOrderViewHolder holder,
                                 int position) {
        TradingSellOrderResp data = getItem(position);

        holder.bindOrder(data);
        // The click reads the holder's current adapter position.
        holder.itemView.setOnClickListener(v -> {
            // The position is read at click time because the one given to onBindViewHolder can be
            // stale after inserts or removals; NO_POSITION means the item is gone.
            int pos = holder.getAdapterPosition();
            if (pos != RecyclerView.NO_POSITION) {
                dispatchClick(getItem(pos), pos, v);
            }
        });
    }

    @Override
    public void onViewRecycled(SellOrderViewHolder holder) {
        super.onViewRecycled(holder);
        // Stops the countdown so a recycled holder's timer thread and queued messages do not keep
        // running off-screen.
        holder.stopTimer();
    }
}
