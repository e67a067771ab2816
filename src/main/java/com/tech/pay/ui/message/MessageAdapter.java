/*
 * Binds a list of messages to RecyclerView rows, showing an unread dot, pin and important icons,
 * and an optional checkbox. ListAdapter matches items across submitted lists by message id.
 * Because their contents always compare unequal, every matched row is rebound. Selection mode is a
 * plain flag that is read only during binding. Tapping a checkbox flips the item's is_check in
 * place, reports the change to the check listener, and rebinds that row. Tapping the row itself
 * calls the click listener.
 */
package com.tech.pay.ui.message;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.qn.app.wallet.R;
import com.tech.pay.base.ValueCallback2;
import com.tech.pay.ui.message.bean.MessageResp;

import app.ui.binding.MessageItemBinding;

public class MessageAdapter extends ListAdapter<MessageResp, MessageAdapter.MessageViewHolder> {

    public ValueCallback2<MessageResp> itemClickListener;
    public OnCheckListener checkListener;
    public boolean selectionMode = false;  // 是否处于多选模式


    public static final DiffUtil.ItemCallback<MessageResp> DIFF_CALLBACK = new DiffUtil.ItemCallback<MessageResp>() {
        @Override
        public boolean areContentsTheSame(@NonNull MessageResp oldItem, @NonNull MessageResp newItem) {
            // Always false, so an item kept across lists is rebound even if unchanged, which also
            // picks up in-place edits such as is_check.
            return false;
        }

        @Override
        public boolean areItemsTheSame(@NonNull MessageResp oldItem, @NonNull MessageResp newItem) {
            // Ids are compared with equals, so the old item's id must be non-null.
            return oldItem.id.equals(newItem.id);
        }
    };

    public MessageAdapter() {
        super(DIFF_CALLBACK);
    }

    @Override
    public void onBindViewHolder(@NonNull MessageViewHolder holder, int position) {
        MessageResp item = getItem(position);
        holder.bind(item);

        // 根据选择模式显示/隐藏多选功能 - 确保切换模式时正确更新UI
        if (selectionMode) {
            holder.binding.selectItem.setVisibility(View.VISIBLE);
        } else {
            holder.binding.selectItem.setVisibility(View.GONE);
        }

        // 根据 isTop 字段显示/隐藏置顶图标
        if (TextUtils.equals(MessageIsTop.IS_TOP.getType(), item.is_top)) {
            holder.binding.msgPin.setVisibility(View.VISIBLE);
        } else {
            holder.binding.msgPin.setVisibility(View.GONE);
        }

        // 根据 isImportant 字段显示/隐藏重要图标
        if (TextUtils.equals(MessageIsImportant.IS_IMPORTANT.getType(), item.is_important)) {
            holder.binding.important.setVisibility(View.VISIBLE);
        } else {
            holder.binding.important.setVisibility(View.GONE);
        }

        // 设置选中状态
        holder.binding.selectItem.setImageResource(
                item.is_check ? R.drawable.icon_checkbox_focus : R.drawable.icon_checkbox_default);

        // 设置点击事件
        holder.binding.selectItem.setOnClickListener(v -> {
            // The flag is changed on the bound item object itself, so the new state survives
            // rebinding and later list diffs.
            item.is_check = !item.is_check;
            if (checkListener != null) {
                // The position is the one captured when the row was bound; actionType is 1 when
                // now checked and 2 when now unchecked.
                checkListener.onItemCheck(item, position, item.is_check ? 1 : 2, item.is_check);
            }
            // Rebinding redraws the checkbox image from the new is_check value.
            notifyItemChanged(position);
        });
        holder.itemView.setOnClickListener(v -> {
            if (itemClickListener != null) {
                // The third argument is always 0 for row clicks.
                itemClickListener.onResult(item, position, 0);
            }
        });
    }

    @NonNull
    @Override
    public MessageViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MessageViewHolder(MessageItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }


    public static class MessageViewHolder extends RecyclerView.ViewHolder {
        public final MessageItemBinding binding;

        public MessageViewHolder(MessageItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public final void bind(MessageResp item) {
            binding.title.setText(item.type);
            binding.content.setText(item.title);
            binding.time.setText(item.create_time);

            // A read value of 0 marks the message unread and shows the dot; any other value hides
            // it.
            if (item.read==0) {
                binding.viewDot.setVisibility(View.VISIBLE);
            } else {
                binding.viewDot.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Does not notify the adapter, so rows already on screen keep their old checkbox visibility
     * until they are rebound.
     */
    public void setSelectionMode(boolean selectionMode) {
        this.selectionMode = selectionMode;
    }

    public void setCheckListener(OnCheckListener listener) {
        this.checkListener = listener;
    }

    public void setItemClickListener(ValueCallback2<MessageResp> listener) {
        this.itemClickListener = listener;
    }

    public interface OnCheckListener {
        /**
         * actionType is 1 when isChecked is true and 2 when it is false.
         */
        void onItemCheck(MessageResp resp, int position, int actionType, boolean isChecked);
    }
}
