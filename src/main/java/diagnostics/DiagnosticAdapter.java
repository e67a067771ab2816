/*
 * RecyclerView adapter that shows each DiagnosticItem as a name/value row and reports taps on the
 * value view to an optional callback. onBindViewHolder fills a row from its item and captures that
 * item and position in a click handler. dispatchClick then forwards them with a fixed third
 * argument of 0.
 */
package diagnostics;

import app.ui.binding.LauncherInfoItemBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.tech.pay.base.ValueCallback2;

import java.util.List;

public class DiagnosticAdapter extends RecyclerView.Adapter<DiagnosticAdapter.ViewHolder> {
    /**
     * Kept as passed in, not copied; later changes to the list appear once the adapter is
     * notified.
     */
    public final List<DiagnosticItem> items;
    public ValueCallback2<DiagnosticItem> listener;

    public DiagnosticAdapter(List<DiagnosticItem> items) {
        this.items = items;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToParent is false because RecyclerView adds the row view itself.
        LauncherInfoItemBinding binding = LauncherInfoItemBinding.inflate(LayoutInflater.from(parent.getContext()),
                parent, false);
        return new ViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        DiagnosticItem item = items.get(position);
        holder.binding.name.setText(item.title);
        holder.binding.value.setText(item.value);
        // The position sent is the one captured when this row was bound.
        holder.binding.value.setOnClickListener(v -> dispatchClick(item, position, v));
    }

    public final void dispatchClick(DiagnosticItem item, int position, View view) {
        // With no listener set, a tap does nothing.
        if (listener != null) {
            listener.onResult(item, position, 0);
        }
    }

    public void setListener(ValueCallback2<DiagnosticItem> listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * Holds the inflated binding so binding reaches the name and value views without new
         * lookups.
         */
        public LauncherInfoItemBinding binding;

        public ViewHolder(LauncherInfoItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
