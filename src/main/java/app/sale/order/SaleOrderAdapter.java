/*
 * Shows each sell-side order as a list row with amount, status, payment method, cancel reason,
 * avatar, nickname, creation time and a live countdown to its deadline. The adapter diffs
 * submitted lists and forwards row taps to one listener, and each view holder draws its row in
 * bind. The countdown runs as a TimerTask on a java.util.Timer thread and hands each tick to the
 * holder's main-looper Handler, which is what changes the views. Timers are shared through a
 * static map keyed by buy_id, so holders bound to the same order reuse one Timer.
 */
package app.sale.order;

import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.OrderSellItemBinding;

import com.tech.pay.base.ValueCallback2;
import com.tech.pay.ui.commissionsuborder.sellorder.bean.SubSellOrderResp;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import image.ImageLoader2;

public class SaleOrderAdapter extends ListAdapter<SubSellOrderResp, SaleOrderAdapter.SaleOrderViewHolder> {
    //key:trading order id
    public static Map<String, Timer> timers = new HashMap<>();
    /**
     * The map lives for the whole process and is shared by every adapter and holder; bind adds a
     * Timer under buy_id when a deadline is set and cancels and removes it when the deadline is
     * zero. The getter returns a raw Map, so callers cast values back to Timer.
     */
    public static Map getTimers() {
        return timers;
    }

    /**
     * Rows count as the same order when sale_id matches and are rebound only when sale_id,
     * buy_amount, handle_over_time or status differs. Each equals is called on the old item's
     * field, so these four must be non-null.
     */
    public static final DiffUtil.ItemCallback<SubSellOrderResp> diffCallback = new DiffUtil.ItemCallback<SubSellOrderResp>() {
        @Override
        public boolean areContentsTheSame(@NonNull SubSellOrderResp oldItem, @NonNull SubSellOrderResp newItem) {
            return oldItem.sale_id.equals(newItem.sale_id) &&
                    oldItem.buy_amount.equals(newItem.buy_amount) &&
                    oldItem.handle_over_time.equals(newItem.handle_over_time) &&
                    oldItem.status.equals(newItem.status);
        }

        @Override
        public boolean areItemsTheSame(@NonNull SubSellOrderResp oldItem, @NonNull SubSellOrderResp newItem) {
            return oldItem.sale_id.equals(newItem.sale_id);
        }
    };

    public ValueCallback2<SubSellOrderResp> listener;

    public SaleOrderAdapter() {
        super(diffCallback);
    }

    /**
     * The third argument passed to the listener is always 0.
     */
    public final void onItemClick(SubSellOrderResp resp, int position, View view) {
        if (listener != null) {
            listener.onResult(resp, position, 0);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull SaleOrderViewHolder holder, int position) {
        SubSellOrderResp resp = getItem(position);
        // The listener reads the current adapter position when the row is tapped.
        SaleOrderViewHolder.bindItem(holder, resp);
        holder.itemView.setOnClickListener(view -> {
            int current = holder.getAdapterPosition();
            // While the holder has no position, such as during removal of its row, the tap is
            // ignored.
            if (current != RecyclerView.NO_POSITION) {
                onItemClick(getItem(current), current, view);
            }
        });
    }

    @NonNull
    @Override
    public SaleOrderAdapter.SaleOrderViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        OrderSellItemBinding binding = OrderSellItemBinding
                .inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new SaleOrderViewHolder(binding);
    }

    public void setListener(ValueCallback2<SubSellOrderResp> listener) {
        this.listener = listener;
    }

    public static class SaleOrderViewHolder extends RecyclerView.ViewHolder {

        public final OrderSellItemBinding binding;
        /**
         * Messages arrive from the Timer thread; handling them on the main looper keeps view
         * changes on the UI thread. what 1 carries the formatted time left in obj, and what 2
         * hides the countdown.
         */
        public final Handler handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case 1:
                        //正在倒数计时 并设置每秒更新ui
                        binding.tvCountDown.setText(String.valueOf(msg.obj));
                        break;
                    case 2:
                        binding.tvCountDown.setVisibility(View.GONE);
                        break;
                }
            }
        };

        public SaleOrderViewHolder(@NonNull OrderSellItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public static void bindItem(SaleOrderViewHolder holder, SubSellOrderResp resp) {
            holder.bind(resp);
        }

        /**
         * The Timer from the shared map that this holder's task runs on; task is the countdown of
         * the row bound now and is cancelled on the next bind.
         */
        public Timer timer;

        private TimerTask task;

        public final void bind(SubSellOrderResp resp) {
            binding.tvAmount.setText(resp.buy_amount);
            binding.tvStatus.setText(resp.status_txt);
            if ("1".equals(resp.status) ||
                    "2".equals(resp.status) ||
                    "3".equals(resp.status)) {
                binding.tvStatus.setTextColor(Color.parseColor("#fe791d"));
            } else if ("4".equals(resp.status)) {
                binding.tvStatus.setTextColor(Color.parseColor("#33cc00"));
            } else if ("5".equals(resp.status)) {
                binding.tvStatus.setTextColor(Color.parseColor("#a4a6b2"));
            }
            // Exactly one payment view is shown for pay_rec_id "1" to "4", "6", "7" or "8"; any
            // other value hides all seven.
            binding.paymentMethod.tvPaymentBank.setVisibility(
                    "1".equals(resp.pay_rec_id) ? View.VISIBLE : View.GONE
            );
            binding.paymentMethod.tvPaymentAlipay.setVisibility(
                    "2".equals(resp.pay_rec_id) ? View.VISIBLE : View.GONE
            );
            binding.paymentMethod.tvPaymentWechat.setVisibility(
                    "3".equals(resp.pay_rec_id) ? View.VISIBLE : View.GONE
            );
            binding.paymentMethod.tvPaymentUsdt.setVisibility(
                    "4".equals(resp.pay_rec_id) ? View.VISIBLE : View.GONE
            );
            binding.paymentMethod.tvPaymentEcny.setVisibility(
                    "6".equals(resp.pay_rec_id) ? View.VISIBLE : View.GONE
            );
            binding.paymentMethod.tvPaymentUnionpay.setVisibility(
                    "7".equals(resp.pay_rec_id) ? View.VISIBLE : View.GONE
            );
            binding.paymentMethod.tvPaymentQq.setVisibility(
                    "8".equals(resp.pay_rec_id) ? View.VISIBLE : View.GONE
            );
            //order cancelled reason
            binding.tvCancelReason.setText(resp.cancel_reason);
            // A recycled holder still has the previous row's task and queued ticks; dropping both
            // first keeps the old order's time from overwriting this row's countdown.
            if (task != null) {
                task.cancel();
                task = null;
            }
            handler.removeCallbacksAndMessages(null);
            // An existing Timer for this buy_id is reused, so several holders bound to one order
            // schedule their tasks on the same Timer thread.
            timer = (Timer) SaleOrderAdapter.getTimers().get(resp.buy_id);
            if (resp.handle_over_time != 0) {
                //计时器还没开始才创建new
                if (timer == null) {
                    timer = new Timer();
                }
                task = new TimerTask() {
                    @Override
                    public void run() {
                        //使用Message在线程间传递消息
                        Message msg = Message.obtain();
                        long myHandleOverTime = System.currentTimeMillis();
                        // For a deadline 90 s from now, more = 90000 ms, which shows as "01:30s".
                        // Hours are counted as minutes, so 3,690,000 ms shows
                        // "61:30s".
                        long more = resp.handle_over_time * 1000 - myHandleOverTime;
                        // Once the deadline passes, each later tick sends message 2 and the
                        // countdown stays hidden; the task is not cancelled here.
                        if (more <= 0) {
                            msg.what = 2;
                            handler.sendMessage(msg);
                            return;
                        }
                        long secs = more / 1000;
                        msg.what = 1;
                        msg.obj = String.format(Locale.CHINA, "%02d:%02d", secs / 60, secs % 60) + "s";
                        handler.sendMessage(msg);
                    }
                };
                // The first tick runs after 1 ms, so the countdown appears almost at once and then
                // updates every second.
                timer.schedule(task, 1, 1000);
                SaleOrderAdapter.getTimers().put(resp.buy_id, timer);
                binding.tvCountDown.setVisibility(View.VISIBLE);
            } else {
                //cancel timer task
                timer = (Timer) SaleOrderAdapter.getTimers().get(resp.buy_id);
                if (timer != null) {
                    timer.cancel();
                    timer = null;
                    SaleOrderAdapter.getTimers().remove(resp.buy_id);
                }
                binding.tvCountDown.setVisibility(View.GONE);
            }

            ImageLoader2.load(binding.getRoot().getContext(), binding.ivAvatar, resp.avatar);
            binding.tvNickname.setText(resp.nickname);
            binding.tvCreateTime.setText(resp.create_time);
        }
    }
}
