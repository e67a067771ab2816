/*
 * Shows preset amounts as radio buttons and keeps the single checked index in the adapter, because
 * recycled rows cannot hold it. setData resets the choice to none. A click moves the index,
 * redraws the old and new rows, then tells the listener.
 */
package adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tech.pay.base.ValueCallback2;

import java.util.ArrayList;
import java.util.List;

import app.ui.binding.SaleAmountItemBinding;

/**
 * The preset amounts of the chosen fast-amount tab (CommissionBuyActivity, CommissionSellActivity):
 * one radio each, one checked at a time; the listener gets the amount and its position.
 */
public class FastAmountAdapter extends RecyclerView.Adapter<FastAmountAdapter.Holder> {
    private List<String> list = new ArrayList<>();
    private ValueCallback2<String> listener;
    /**
     * -1 means nothing is checked; this is the only state shared between rows.
     */
    private int checked = -1;

    public void setData(List<String> list) {
        this.list = list == null ? new ArrayList<>() : list;
        checked = -1;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(ValueCallback2<String> listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(SaleAmountItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        String amount = list.get(position);
        holder.binding.radioButton.setText(amount);
        // The checked state is set from the index on every bind, so a recycled radio button never
        // keeps another row's check.
        holder.binding.radioButton.setChecked(position == checked);
        holder.binding.radioButton.setOnClickListener(v -> {
            int previous = checked;
            checked = holder.getBindingAdapterPosition();
            // Redrawing the previous row unchecks it; this step is skipped when nothing was
            // checked yet.
            if (previous >= 0) notifyItemChanged(previous);
            notifyItemChanged(checked);
            // The listener gets the amount, the position read at click time, and the position
            // captured when the row was bound.
            if (listener != null) listener.onResult(amount, checked, position);
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public static class Holder extends RecyclerView.ViewHolder {
        public final SaleAmountItemBinding binding;

        Holder(SaleAmountItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
