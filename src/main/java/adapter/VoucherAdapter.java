/*
 * Shows one image per URL and reports taps with the URL, the current position and the clicked
 * view's id. setData replaces the list, with null becoming an empty one, and redraws. The close
 * icon of the item layout is hidden in every row.
 */
package adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tech.pay.base.ValueCallback2;

import java.util.ArrayList;
import java.util.List;

import app.ui.binding.PaymentVoucherItemBinding;
import image.ImageLoader2;

/** The payment proof pictures (PaymentVoucherViewActivity): one image per URL, tap to save it. */
public class VoucherAdapter extends RecyclerView.Adapter<VoucherAdapter.Holder> {
    /**
     * Starts empty; setData keeps the caller's list, not a copy.
     */
    private List<String> list = new ArrayList<>();
    private ValueCallback2<String> listener;

    public void setData(List<String> list) {
        this.list = list == null ? new ArrayList<>() : list;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(ValueCallback2<String> listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(PaymentVoucherItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        String url = list.get(position);
        // Hidden on every bind, so no row offers the close control.
        holder.binding.ivClose.setVisibility(View.GONE);
        ImageLoader2.load(holder.itemView.getContext(), holder.binding.ivUploadDefault, url);
        holder.itemView.setOnClickListener(v -> {
            // Unlike the other adapters, the third value is a view id rather than a fixed code;
            // since the click is set on itemView, it is the row root's id.
            if (listener != null) listener.onResult(url, holder.getBindingAdapterPosition(), v.getId());
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public static class Holder extends RecyclerView.ViewHolder {
        public final PaymentVoucherItemBinding binding;

        Holder(PaymentVoucherItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
