/*
 * Shows transfer records and passes a tapped record, its current position and code 0 to the
 * listener. setData swaps in the caller's list, with null becoming an empty one, and redraws
 * everything. Each bind writes the wallet address, signed amount, remark and time text.
 */
package adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tech.pay.base.ValueCallback2;
import com.tech.pay.ui.trade.bean.TradeRecordResp;

import java.util.ArrayList;
import java.util.List;

import app.ui.binding.TradeRecordItemBinding;

/** Rows of the transfer record list (TradeRecordActivity): direction, address, amount, remark and time. */
public class TradeRecordAdapter extends RecyclerView.Adapter<TradeRecordAdapter.Holder> {
    /**
     * Starts empty so the list can be drawn before any data arrives; setData keeps the caller's
     * list, not a copy.
     */
    private List<TradeRecordResp> list = new ArrayList<>();
    private ValueCallback2<TradeRecordResp> listener;

    public void setData(List<TradeRecordResp> list) {
        this.list = list == null ? new ArrayList<>() : list;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(ValueCallback2<TradeRecordResp> listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(TradeRecordItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        TradeRecordResp item = list.get(position);
        holder.binding.tvName.setText(item.wallet);
        // Type 2 is shown as money out with "-" and every other type as "+", e.g. type 2 with
        // amount "10" gives "-10".
        holder.binding.tvMoney.setText((item.type == 2 ? "-" : "+") + item.amount);
        holder.binding.tvRemark.setText(item.remark);
        holder.binding.tvDate.setText(item.create_time_txt);
        holder.itemView.setOnClickListener(v -> {
            // The position is read when the row is tapped, so it reflects any moves since binding.
            if (listener != null) listener.onResult(item, holder.getBindingAdapterPosition(), 0);
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public static class Holder extends RecyclerView.ViewHolder {
        public final TradeRecordItemBinding binding;

        Holder(TradeRecordItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
