/*
 * Draws one buy advert per row and turns taps on the row and its buttons into listener calls with
 * an action code. setData swaps in the caller's list, with null becoming an empty one, and redraws
 * all rows. onBindViewHolder then sets the amount, status colour, payment tags, control bar and
 * online toggle. Every click goes through act, which adds the row's current layout position.
 */
package adapter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.qn.app.wallet.R;
import com.tech.pay.base.ValueCallback2;
import com.tech.pay.ui.commission.buyorder.bean.CommissionBuyOrderResp;

import java.util.ArrayList;
import java.util.List;

import app.ui.binding.CommissionOrderItemBinding;

/**
 * Rows of my buy adverts (CommissionBuyOrderActivity), as CommissionSellOrderAdapter draws the sell
 * ones. The listener gets action 0 for the row, 1 flush, 2 revoke, 3 set online, 4 set offline.
 */
public class CommissionBuyOrderAdapter extends RecyclerView.Adapter<CommissionBuyOrderAdapter.Holder> {
    /**
     * Starts empty so getItemCount is 0 before setData; setData keeps the caller's list itself,
     * not a copy.
     */
    private List<CommissionBuyOrderResp> list = new ArrayList<>();
    private ValueCallback2<CommissionBuyOrderResp> listener;

    public void setData(List<CommissionBuyOrderResp> list) {
        this.list = list == null ? new ArrayList<>() : list;
        notifyDataSetChanged();
    }

    public void setOnItemActionListener(ValueCallback2<CommissionBuyOrderResp> listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(CommissionOrderItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        CommissionBuyOrderResp r = list.get(position);
        CommissionOrderItemBinding b = holder.binding;
        // A split advert shows both the remaining and the total amount, e.g. unbuy_amount 30 and
        // buy_amount 100 give "30 / 100"; otherwise only the total is shown.
        boolean split = "1".equals(r.is_split);
        b.tvAmountExplain.setText(split ? "未购/总数：" : "总数：");
        b.tvAmount.setText(split ? String.format("%s / %s", r.unbuy_amount, r.buy_amount) : r.buy_amount);
        b.tvSplit.setVisibility(split ? View.VISIBLE : View.GONE);
        b.tvStatus.setText(r.status_txt);
        // Status "2" is green, "3" is grey, and anything else, including null, is orange.
        b.tvStatus.setTextColor(Color.parseColor("2".equals(r.status) ? "#33cc00" : "3".equals(r.status) ? "#a4a6b2" : "#fe791d"));
        // Index i holds the tag for payment id i+1; slot 4 (id "5") has no view and stays null, so
        // every use checks for null.
        View[] tags = {b.includePaymentMethod.tvPaymentBank, b.includePaymentMethod.tvPaymentAlipay, b.includePaymentMethod.tvPaymentWechat,
                b.includePaymentMethod.tvPaymentUsdt, null, b.includePaymentMethod.tvPaymentEcny, b.includePaymentMethod.tvPaymentUnionpay,
                b.includePaymentMethod.tvPaymentQq};
        // All tags are hidden first because a recycled row keeps the visibility from the advert it
        // showed before.
        for (View t : tags) if (t != null) t.setVisibility(View.GONE);
        if (r.pr_txt != null)
            for (CommissionBuyOrderResp.PrTxt p : r.pr_txt) {
                // Only ids "1" to "8" map to an index, e.g. "4" gives 3; null or any other text
                // gives -1 and shows nothing, and the regex check keeps parseInt from throwing.
                int i = p.id == null || !p.id.matches("[1-8]") ? -1 : Integer.parseInt(p.id) - 1;
                if (i >= 0 && tags[i] != null) tags[i].setVisibility(View.VISIBLE);
                // Index 3 is the USDT tag, whose label takes the payment name from the response
                // instead of the layout's text.
                if (i == 3) b.includePaymentMethod.tvPaymentUsdt.setText(p.name);
            }
        // The control bar is shown only for status "0" or "1"; every other status hides the flush,
        // revoke and online buttons.
        boolean live = "0".equals(r.status) || "1".equals(r.status);
        b.rlControl.setVisibility(live ? View.VISIBLE : View.GONE);
        // Only is_online "0" counts as offline; null or any other value is treated as online,
        // which selects the online icon and action code 4.
        boolean offline = "0".equals(r.is_online);
        b.tvOnline.setCompoundDrawablesWithIntrinsicBounds(offline ? R.drawable.ic_sell_commission_offline : R.drawable.ic_sell_commission_online, 0, 0, 0);
        b.tvOnline.setText(r.is_online_txt);
        b.tvOfflineReason.setText(r.offline_reason);
        // The reason appears only for an offline advert whose reason text is not empty.
        b.tvOfflineReason.setVisibility(offline && r.offline_reason != null && !r.offline_reason.isEmpty() ? View.VISIBLE : View.GONE);
        holder.itemView.setOnClickListener(v -> act(r, holder, 0));
        b.tvRefresh.setOnClickListener(v -> act(r, holder, 1));
        b.tvRevoke.setOnClickListener(v -> act(r, holder, 2));
        // The toggle reports the opposite of the current state: 3 to bring an offline advert
        // online, 4 to take an online one offline.
        b.tvOnline.setOnClickListener(v -> act(r, holder, offline ? 3 : 4));
    }

    private void act(CommissionBuyOrderResp r, Holder holder, int which) {
        // The layout position is read at click time, not captured at bind, so it matches where the
        // row is drawn now.
        if (listener != null) listener.onResult(r, holder.getLayoutPosition(), which);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public static class Holder extends RecyclerView.ViewHolder {
        public final CommissionOrderItemBinding binding;

        Holder(CommissionOrderItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
