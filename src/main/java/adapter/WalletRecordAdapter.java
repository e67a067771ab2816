/*
 * Shows wallet bill entries and passes a tapped entry, its current position and code 0 to the
 * listener. setList swaps in the caller's list, with null becoming an empty one, and redraws all
 * rows. Amounts are shown exactly as the response text gives them, with no sign added.
 */
package adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tech.pay.base.ValueCallback2;
import com.tech.pay.ui.wallet.bean.WalletRecordResp;

import java.util.ArrayList;
import java.util.List;

import app.ui.binding.ItemWalletRecordBinding;

/** Rows of the wallet bill list (WalletRecordActivity): name, amount, order number and time. */
public class WalletRecordAdapter extends RecyclerView.Adapter<WalletRecordAdapter.Holder> {
    /**
     * Starts empty so the list can be drawn before setList; the caller's list is kept by
     * reference.
     */
    private List<WalletRecordResp> list = new ArrayList<>();
    private ValueCallback2<WalletRecordResp> listener;

    public void setList(List<WalletRecordResp> list) {
        this.list = list == null ? new ArrayList<>() : list;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(ValueCallback2<WalletRecordResp> listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(ItemWalletRecordBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        WalletRecordResp item = list.get(position);
        holder.binding.tvName.setText(item.name);
        // No formatting is done here, so any sign or unit must already be part of amount.
        holder.binding.tvMoney.setText(item.amount);
        holder.binding.tvOrderNumber.setText(item.order_num);
        holder.binding.tvDate.setText(item.create_time_txt);
        holder.itemView.setOnClickListener(v -> {
            // The position is read at tap time and is NO_POSITION (-1) for a row no longer in the
            // adapter.
            if (listener != null) listener.onResult(item, holder.getBindingAdapterPosition(), 0);
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public static class Holder extends RecyclerView.ViewHolder {
        public final ItemWalletRecordBinding binding;

        Holder(ItemWalletRecordBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
