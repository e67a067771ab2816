/*
 * Shows buy orders in a RecyclerView; ListAdapter diffs each new list by buy_id and a few content
 * fields. Each view holder fills its row from one SubBuyOrderResp. When handle_over_time is
 * nonzero, the holder runs its own java.util.Timer, and each tick posts a message to a main-looper
 * Handler that updates or hides the countdown label. The adapter cancels that timer when a row
 * leaves the window and rebinds the row when it comes back. Row clicks go to clickListener with
 * the item and its current position.
 */
package app.suborder.ui;

import app.ui.binding.ItemOrderBuyListBinding;

import android.annotation.SuppressLint;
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

import com.tech.pay.base.ValueCallback2;
import com.tech.pay.ui.commissionsuborder.buyorder.bean.SubBuyOrderResp;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

import image.ImageLoader2;

public class SubBuyOrderAdapter extends ListAdapter<SubBuyOrderResp, SubBuyOrderAdapter.SubBuyOrderViewHolder> {
    /**
     * Rows are matched by buy_id. A matched row is rebound only when buy_id, sale_amount,
     * handle_over_time or status changes, so a change to status_txt, nickname or avatar alone does
     * not redraw it.
     */
    public static final DiffUtil.ItemCallback<SubBuyOrderResp> diffCallback = new DiffUtil.ItemCallback<SubBuyOrderResp>() {
        @Override
        public boolean areItemsTheSame(@NonNull SubBuyOrderResp oldItem, @NonNull SubBuyOrderResp newItem) {
            return oldItem.buy_id.equals(newItem.buy_id);
        }

        @Override
        public boolean areContentsTheSame(@NonNull SubBuyOrderResp oldItem, @NonNull SubBuyOrderResp newItem) {
            return oldItem.buy_id.equals(newItem.buy_id)
                    && oldItem.sale_amount.equals(newItem.sale_amount)
                    && oldItem.handle_over_time.equals(newItem.handle_over_time)
                    && oldItem.status.equals(newItem.status);
        }
    };

    /**
     * Receives row clicks; while it is null, clicks are ignored.
     */
    public ValueCallback2<SubBuyOrderResp> clickListener;

    public SubBuyOrderAdapter() {
        super(diffCallback);
    }

    @Override
    public SubBuyOrderViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        return new SubBuyOrderViewHolder(ItemOrderBuyListBinding.inflate(inflater, parent, false));
    }

    @Override
    public void onBindViewHolder(SubBuyOrderViewHolder holder, int position) {
        var item = getItem(position);
        SubBuyOrderViewHolder.bindItem(holder, item);
        // The position is read at click time, so it is the row's current adapter position.
        holder.itemView.setOnClickListener(v -> {
            int currentPosition = holder.getAdapterPosition();
            if (currentPosition != RecyclerView.NO_POSITION) {
                onItemClick(item, currentPosition, v);
            }
        });
    }

    /**
     * Passes the item and position to clickListener with 0 as the third argument; the view
     * argument is not used.
     */
    public final void onItemClick(SubBuyOrderResp value, int position, View view) {
        if (clickListener != null) {
            clickListener.onResult(value, position, 0);
        }
    }

    public void setClickListener(ValueCallback2<SubBuyOrderResp> clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Rebinding on attach restarts the countdown that onViewDetachedFromWindow cancelled, and
     * recomputes the remaining time from the clock. NO_POSITION means the holder no longer maps to
     * an item, so nothing is bound.
     */
    @Override
    public void onViewAttachedToWindow(@NonNull SubBuyOrderViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        int pos = holder.getAdapterPosition();
        if (pos != RecyclerView.NO_POSITION) {
            SubBuyOrderViewHolder.bindItem(holder, getItem(pos));
        }
    }

    /**
     * Stops the row's countdown while it is off screen, so its timer thread stops posting updates.
     */
    @Override
    public void onViewDetachedFromWindow(@NonNull SubBuyOrderViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        if (holder.timer != null) {
            holder.timer.cancel();
        }
    }

    public static class SubBuyOrderViewHolder extends RecyclerView.ViewHolder {

        /**
         * Timer for the current item's countdown. It is replaced on each bind that has a deadline,
         * cancelled by bind and on detach, and null until the first such bind.
         */
        public Timer timer;
        public final ItemOrderBuyListBinding binding;

        // what == 1: show the remaining time; what == 2: countdown finished, hide it
        @SuppressLint("HandlerLeak")
        public final Handler handler = new Handler(Looper.getMainLooper()) {
            // Runs on the main thread because the handler uses the main looper, so ticks from the
            // timer thread can safely reach views here; any other what value is ignored.
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case 1:
                        binding.tvCountDown.setText((String.valueOf(msg.obj)));
                        break;
                    case 2:
                        binding.tvCountDown.setVisibility(View.GONE);
                        break;
                }
            }
        };

        public SubBuyOrderViewHolder(ItemOrderBuyListBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public static void bindItem(SubBuyOrderViewHolder holder, SubBuyOrderResp item) {
            holder.bind(item);
        }

        /**
         * Sets views directly, so it has to be called on the main thread.
         */
        public final void bind(SubBuyOrderResp resp) {
            binding.tvAmount.setText(resp.sale_amount);
            binding.tvStatus.setText(resp.status_txt);

            // Statuses "1" to "3" share one text color, and "4" and "5" each have their own; any
            // other status leaves the color the view already had.
            if ("1".equals(resp.status) || "2".equals(resp.status) || "3".equals(resp.status)) {
                binding.tvStatus.setTextColor(Color.parseColor("#fe791d"));
            } else if ("4".equals(resp.status)) {
                binding.tvStatus.setTextColor(Color.parseColor("#33cc00"));
            } else if ("5".equals(resp.status)) {
                binding.tvStatus.setTextColor(Color.parseColor("#a4a6b2"));
            }

            // Exactly one payment label is shown for pay_rec_id 1, 2, 3, 4, 6, 7 or 8; any other
            // value, including null, hides all seven.
            binding.includePaymentMethod.tvPaymentBank.setVisibility("1".equals(resp.pay_rec_id) ? View.VISIBLE : View.GONE);
            binding.includePaymentMethod.tvPaymentAlipay.setVisibility("2".equals(resp.pay_rec_id) ? View.VISIBLE : View.GONE);
            binding.includePaymentMethod.tvPaymentWechat.setVisibility("3".equals(resp.pay_rec_id) ? View.VISIBLE : View.GONE);
            binding.includePaymentMethod.tvPaymentUsdt.setVisibility("4".equals(resp.pay_rec_id) ? View.VISIBLE : View.GONE);
            binding.includePaymentMethod.tvPaymentEcny.setVisibility("6".equals(resp.pay_rec_id) ? View.VISIBLE : View.GONE);
            binding.includePaymentMethod.tvPaymentUnionpay.setVisibility("7".equals(resp.pay_rec_id) ? View.VISIBLE : View.GONE);
            binding.includePaymentMethod.tvPaymentQq.setVisibility("8".equals(resp.pay_rec_id) ? View.VISIBLE : View.GONE);

            binding.tvCancelReason.setText(resp.cancel_reason);
            // A recycled holder must not keep counting down for its previous item
            if (timer != null) {
                timer.cancel();
            }
            // When handle_over_time is zero, no timer is started and the countdown label is
            // hidden.
            if (resp.handle_over_time != 0) {
                binding.tvCountDown.setVisibility(View.VISIBLE);
                // The task cancels this local reference rather than the timer field, so a finished
                // task stops its own timer and not one created by a later bind.
                final Timer countdownTimer = new Timer();
                timer = countdownTimer;
                // handle_over_time is in seconds; tick once per second until it is reached
                TimerTask task = new TimerTask() {
                    @Override
                    public void run() {
                        // This runs on the timer's background thread, so results are sent to
                        // handler instead of touching views.
                        Message message = Message.obtain();
                        long now = System.currentTimeMillis();
                        long diff = (resp.handle_over_time * 1000L - now);
                        // Once the deadline has passed, the timer cancels itself and what 2 hides
                        // the label, so no more ticks arrive.
                        if (diff <= 0) {
                            countdownTimer.cancel();
                            message.what = 2;
                            handler.sendMessage(message);
                        } else {
                            // The text is built on each tick from whole seconds; hours are shown
                            // when the deadline is an hour or more ahead.
                            long totalSeconds = diff / 1000;
                            // Example: a diff of 3,725,400 ms gives 3725 s, so hours 1, minutes 2,
                            // seconds 5 and the text "1:02:05s". With 125 s left, hours is 0 and
                            // the label shows "02:05s".
                            long hours = totalSeconds / 3600;
                            long minutes = (totalSeconds % 3600) / 60;
                            long seconds = totalSeconds % 60;
                            String text = hours > 0
                                    ? String.format(Locale.CHINA, "%d:%02d:%02d", hours, minutes, seconds)
                                    : String.format(Locale.CHINA, "%02d:%02d", minutes, seconds);
                            message.what = 1;
                            message.obj = text + "s";
                            handler.sendMessage(message);
                        }
                    }
                };
                // The first tick comes after 1 ms, so the label fills almost at once instead of
                // staying blank for a full period.
                timer.schedule(task, 1, 1000);
            } else {
                binding.tvCountDown.setVisibility(View.GONE);
            }

            ImageLoader2.load(binding.getRoot().getContext(), binding.ivAvatar, resp.avatar);
            binding.tvNickname.setText(resp.nickname);
            binding.tvCreateTime.setText(resp.create_time);
        }

    }
}
