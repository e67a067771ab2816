/*
 * Shows a list of commission sell orders in a RecyclerView and reports taps back through one
 * ValueCallback2 listener. ListAdapter diffs each submitted list with diffCallback, matching rows
 * by sale_id. onBindViewHolder hands each item to the view holder, which sets the amount text,
 * status colour, payment-method icons, action bar and offline reason. Every tap ends in
 * listener.onResult(item, position, code): 0 for the row itself, 1 and 2 for the refresh and
 * revoke buttons, and 3 or 4 for the online toggle depending on is_online. The listener is read at
 * tap time, so it can be set after the adapter is attached.
 */
package app.commission.sellorder;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.CommissionOrderItemBinding;
import com.qn.app.wallet.R;
import com.tech.pay.base.ValueCallback2;
import com.tech.pay.ui.commission.sellorder.bean.CommissionSellOrderResp;

public class CommissionSellOrderAdapter extends ListAdapter<CommissionSellOrderResp, CommissionSellOrderAdapter.CommissionSellOrderViewHolder> {

    /**
     * Two rows are the same order when sale_id matches. Their content is equal only when sale_id,
     * sale_amount, unsale_amount, is_online and status all match. A change confined to other
     * fields, such as offline_reason, status_txt or pr_txt, counts as unchanged, so the row is not
     * rebound. Each compared field must be non-null on the old item, because equals is called on
     * it.
     */
    public static final DiffUtil.ItemCallback<CommissionSellOrderResp> diffCallback = new DiffUtil.ItemCallback<CommissionSellOrderResp>() {
        @Override
        public boolean areContentsTheSame(final CommissionSellOrderResp oldItem, final CommissionSellOrderResp newItem) {
            return oldItem.sale_id.equals(newItem.sale_id)
                    && oldItem.sale_amount.equals(newItem.sale_amount)
                    && oldItem.unsale_amount.equals(newItem.unsale_amount)
                    && oldItem.is_online.equals(newItem.is_online)
                    && oldItem.status.equals(newItem.status);
        }

        @Override
        public boolean areItemsTheSame(final CommissionSellOrderResp oldItem, final CommissionSellOrderResp newItem) {
            return oldItem.sale_id.equals(newItem.sale_id);
        }
    };
    /**
     * Row taps check it for null before calling it; the action buttons in the view holder reach it
     * through getListener.
     */
    public ValueCallback2<CommissionSellOrderResp> listener;

    public CommissionSellOrderAdapter() {
        super(diffCallback);
    }

    /**
     * Lets the inner view holder reach the listener of the adapter that owns it; the raw return
     * type leaves callers with an unchecked ValueCallback2.
     */
    public static ValueCallback2 getListener(CommissionSellOrderAdapter adapter) {
        return adapter.listener;
    }

    @NonNull
    @Override
    public CommissionSellOrderViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, final int viewType) {
        // attachToRoot is false because RecyclerView adds the row view to the list itself.
        final CommissionOrderItemBinding binding = CommissionOrderItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new CommissionSellOrderViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull CommissionSellOrderViewHolder holder, int position) {
        final CommissionSellOrderResp resp = getItem(position);
        CommissionSellOrderViewHolder.bind(holder, resp);
        // The position is read when the tap happens rather than captured at bind time, so a row
        // that has moved since binding reports where it is now. During removal getAdapterPosition
        // returns RecyclerView.NO_POSITION (-1).
        holder.itemView.setOnClickListener(v -> onItemClick(resp, holder.getAdapterPosition(), v));
    }

    /**
     * Code 0 marks a tap on the whole row; the view argument is not used.
     */
    public final void onItemClick(final CommissionSellOrderResp resp,
                                  final int position,
                                  final View view) {
        if (null != listener) {
            listener.onResult(resp, position, 0);
        }
    }

    public void setListener(final ValueCallback2<CommissionSellOrderResp> listener) {
        this.listener = listener;
    }

    public class CommissionSellOrderViewHolder extends RecyclerView.ViewHolder {

        public final CommissionOrderItemBinding binding;

        public CommissionSellOrderViewHolder(@NonNull final CommissionOrderItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public static void bind(final CommissionSellOrderViewHolder h,
                                final CommissionSellOrderResp resp) {
            h.bindData(resp);
        }

        /**
         * Both branches set every view they touch because holders are recycled, and a row last
         * bound to a split order would otherwise keep its split label. For example, is_split "1"
         * with unsale_amount "30" and sale_amount "100" shows "30 / 100"; any other is_split value
         * shows just "100".
         */
        public final void bindData(final CommissionSellOrderResp resp) {
            //  拆单时显示“拆单”字样，不拆单则不显示
            if ("1".equals(resp.is_split)) {
                binding.tvAmountExplain.setText("未售/总数：");
                binding.tvAmount.setText(String.format("%s / %s", resp.unsale_amount, resp.sale_amount));
                binding.tvSplit.setVisibility(View.VISIBLE);
            } else {
                binding.tvAmountExplain.setText("总数：");
                binding.tvAmount.setText(resp.sale_amount);
                binding.tvSplit.setVisibility(View.GONE);
            }
            binding.tvStatus.setText(resp.status_txt);
            //  状态颜色：0、1 橘色（fe791d），2 绿色（33cc00），3 灰色（a4a6b2）
            if ("0".equals(resp.status)
                    || "1".equals(resp.status)) {
                binding.tvStatus.setTextColor(Color.parseColor("#fe791d"));
            } else if ("2".equals(resp.status)) {
                binding.tvStatus.setTextColor(Color.parseColor("#33cc00"));
            } else if ("3".equals(resp.status)) {
                binding.tvStatus.setTextColor(Color.parseColor("#a4a6b2"));
            }
            // All seven payment views are hidden first, since a recycled row may still show the
            // methods of the order bound before it. The loop then reveals one view for each
            // matching pr_txt id; ids other than 1–4 and 6–8 show nothing. Only the USDT view
            // takes its text from the entry's name. pr_txt must be non-null for the loop.
            binding.includePaymentMethod.tvPaymentBank.setVisibility(View.GONE);
            binding.includePaymentMethod.tvPaymentAlipay.setVisibility(View.GONE);
            binding.includePaymentMethod.tvPaymentWechat.setVisibility(View.GONE);
            binding.includePaymentMethod.tvPaymentUsdt.setVisibility(View.GONE);
            binding.includePaymentMethod.tvPaymentEcny.setVisibility(View.GONE);
            binding.includePaymentMethod.tvPaymentUnionpay.setVisibility(View.GONE);
            binding.includePaymentMethod.tvPaymentQq.setVisibility(View.GONE);
            for (final CommissionSellOrderResp.PrTxt p : resp.pr_txt) {
                if ("1".equals(p.id)) {
                    binding.includePaymentMethod.tvPaymentBank.setVisibility(View.VISIBLE);
                } else if ("2".equals(p.id)) {
                    binding.includePaymentMethod.tvPaymentAlipay.setVisibility(View.VISIBLE);
                } else if ("3".equals(p.id)) {
                    binding.includePaymentMethod.tvPaymentWechat.setVisibility(View.VISIBLE);
                } else if ("4".equals(p.id)) {
                    binding.includePaymentMethod.tvPaymentUsdt.setVisibility(View.VISIBLE);
                    binding.includePaymentMethod.tvPaymentUsdt.setText(p.name);
                } else if ("6".equals(p.id)) {
                    binding.includePaymentMethod.tvPaymentEcny.setVisibility(View.VISIBLE);
                } else if ("7".equals(p.id)) {
                    binding.includePaymentMethod.tvPaymentUnionpay.setVisibility(View.VISIBLE);
                } else if ("8".equals(p.id)) {
                    binding.includePaymentMethod.tvPaymentQq.setVisibility(View.VISIBLE);
                }
            }
            //  状态为 0、1 时显示操作栏，否则隐藏
            if ("0".equals(resp.status) || "1".equals(resp.status)) {
                binding.rlControl.setVisibility(View.VISIBLE);
                // Listeners are replaced on every bind so each closure captures the order shown
                // now, not one from an earlier binding of this holder.
                binding.tvRefresh.setOnClickListener(v -> onActionOneClick(resp, v));
                binding.tvRevoke.setOnClickListener(v -> onActionTwoClick(resp, v));
                // An is_online of "0" shows the offline icon and reports code 3 on tap. Any other
                // value shows the online icon and reports code 4, so the listener can tell which
                // toggle was asked for.
                if ("0".equals(resp.is_online)) {
                    binding.tvOnline.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_sell_commission_offline, 0, 0, 0);
                    binding.tvOnline.setOnClickListener(v -> onActionThreeClick(resp, v));
                } else {
                    binding.tvOnline.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_sell_commission_online, 0, 0, 0);
                    binding.tvOnline.setOnClickListener(v -> onActionFourClick(resp, v));
                }
                binding.tvOnline.setText(resp.is_online_txt);
            } else {
                binding.rlControl.setVisibility(View.GONE);
            }
            //  有下线原因时显示
            if (!TextUtils.isEmpty(resp.offline_reason)) {
                binding.tvOfflineReason.setText(resp.offline_reason);
                binding.tvOfflineReason.setVisibility(View.VISIBLE);
            } else {
                binding.tvOfflineReason.setText("");
                binding.tvOfflineReason.setVisibility(View.GONE);
            }
        }

        /**
         * Codes 1 to 4 identify the refresh, revoke and two online-toggle taps. getLayoutPosition
         * gives the position as last laid out, which can differ from the adapter position while
         * list updates are pending.
         */
        public final void onActionOneClick(final CommissionSellOrderResp resp,
                                           final View v) {
            getListener(CommissionSellOrderAdapter.this).onResult(resp, getLayoutPosition(), 1);
        }

        public final void onActionTwoClick(final CommissionSellOrderResp resp,
                                           final View v) {
            getListener(CommissionSellOrderAdapter.this).onResult(resp, getLayoutPosition(), 2);
        }

        public final void onActionThreeClick(final CommissionSellOrderResp resp,
                                             final View v) {
            getListener(CommissionSellOrderAdapter.this).onResult(resp, getLayoutPosition(), 3);
        }

        public final void onActionFourClick(final CommissionSellOrderResp resp,
                                            final View v) {
            getListener(CommissionSellOrderAdapter.this).onResult(resp, getLayoutPosition(), 4);
        }

    }
}
