/*
 * Shows a fixed list of authorization records and passes row taps to one listener. The list given
 * to the constructor is kept as is and never replaced, so the caller changes it and notifies the
 * adapter itself. Each bind fills in the row's account, time and status text and sets a new click
 * handler.
 */
package adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tech.pay.base.ValueCallback2;
import com.tech.pay.ui.mine.bean.AuthorizationListResp;

import java.util.List;

import app.ui.binding.ItemAuthorizationListBinding;

/**
 * The game-platform authorizations of AuthorizationListActivity: account, time and bind status;
 * a tap reports (item, position, 0).
 */
public class AuthorizationListAdapter extends RecyclerView.Adapter<AuthorizationListAdapter.Holder> {
    /**
     * Held by reference from the constructor and must not be null, since getItemCount reads its
     * size.
     */
    private final List<AuthorizationListResp> list;
    private ValueCallback2<AuthorizationListResp> listener;

    public AuthorizationListAdapter(List<AuthorizationListResp> list) {
        this.list = list;
    }

    public void setOnItemClickListener(ValueCallback2<AuthorizationListResp> listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(ItemAuthorizationListBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        AuthorizationListResp item = list.get(position);
        holder.binding.tvGameAccount.setText(item.game_username);
        holder.binding.tvBindTime.setText(item.create_time);
        // The null check runs first because comparing a missing boxed status with 1 would throw;
        // null, 0 or any value other than 1 all show 未绑定.
        holder.binding.tvBindStatus.setText(item.status != null && item.status == 1 ? "已绑定" : "未绑定");
        holder.itemView.setOnClickListener(v -> {
            // The position is read at tap time, so it follows any moves since the bind, and it can
            // be RecyclerView.NO_POSITION (-1) while the row is being removed.
            if (listener != null) listener.onResult(item, holder.getAdapterPosition(), 0);
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final ItemAuthorizationListBinding binding;

        Holder(ItemAuthorizationListBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
