/*
 * Shows KefuInfo entries in a RecyclerView. Each row is inflated from a view binding and shows the
 * entry's name and avatar. Tapping a row sends that entry and its position to the callback set
 * with setOnItemClickListener.
 */
package app.kefu;

import image.ImageLoader2;
import app.ui.binding.KefuListItemBinding;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.tech.pay.base.ValueCallback2;
import com.tech.pay.ui.mine.bean.KefuInfo;

import java.util.List;

public class KefuAdapter extends RecyclerView.Adapter<KefuAdapter.KefuViewHolder> {
    /**
     * Held by reference as passed in, so after changing the list the caller must notify the
     * adapter itself.
     */
    public List<KefuInfo> items;
    public ValueCallback2<KefuInfo> listener;

    public KefuAdapter(List<KefuInfo> items) {
        this.items = items;
    }

    @Override
    public KefuViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row view to the parent itself.
        KefuListItemBinding binding = KefuListItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new KefuViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(KefuViewHolder holder, int position) {
        final KefuInfo entity = items.get(position);
        KefuViewHolder.bind(holder, entity);
        // Each bind installs a new click listener that captures this entity and position,
        // replacing the listener left on a recycled view.
        holder.itemView.setOnClickListener(v -> onItemClick(entity, position, v));
    }

    public final void onItemClick(KefuInfo entity, int position, View v) {
        // listener is used without a null check, so setOnItemClickListener must be called before
        // any click; the third argument is always 0.
        listener.onResult(entity, position, 0);
    }

    public void setOnItemClickListener(ValueCallback2<KefuInfo> listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class KefuViewHolder extends RecyclerView.ViewHolder {
        public KefuListItemBinding binding;

        public KefuViewHolder(KefuListItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public static void bind(KefuViewHolder holder, KefuInfo entity) {
            holder.bindData(entity);
        }

        public final void bindData(KefuInfo entity) {
            binding.tvName.setText(entity.name);
            final Context context = binding.getRoot().getContext();
            // The context is taken from the row view, so each image load runs against the context
            // the row lives in.
            ImageLoader2.load(context, binding.ivPic, entity.avatar);
        }
    }
}
