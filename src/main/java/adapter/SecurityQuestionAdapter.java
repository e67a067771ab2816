/*
 * Lists security questions and reports which one was tapped. setData copies the given questions
 * into the adapter's own list, so later changes to the caller's list have no effect until setData
 * is called again. Each bind shows the question text and sets a click handler that passes the item
 * and its position to the listener.
 */
package adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tech.pay.base.ValueCallback2;
import com.tech.pay.ui.main.bean.SecurityInfo;

import java.util.ArrayList;
import java.util.List;

import app.ui.binding.SecurityQuestionItemBinding;

/**
 * The security-question picker's list (PasswordSecurityActivity): one row per question; a tap
 * reports (question, position, 0).
 */
public class SecurityQuestionAdapter extends RecyclerView.Adapter<SecurityQuestionAdapter.Holder> {

    /**
     * Final and owned by the adapter; setData clears and refills it, and a null argument leaves it
     * empty.
     */
    private final List<SecurityInfo> data = new ArrayList<>();
    private ValueCallback2<SecurityInfo> listener;

    public void setData(List<SecurityInfo> list) {
        data.clear();
        if (list != null) {
            data.addAll(list);
        }
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(ValueCallback2<SecurityInfo> listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(SecurityQuestionItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        SecurityInfo item = data.get(position);
        holder.binding.tvQuestionTitle.setText(item.question);
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) {
                // The position comes from the holder at tap time and is NO_POSITION (-1) if the
                // row is no longer bound to this adapter.
                listener.onResult(item, holder.getBindingAdapterPosition(), 0);
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final SecurityQuestionItemBinding binding;

        Holder(SecurityQuestionItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
