/*
 * Binds each row to a picture, loaded through PictureLoader, or to the trailing add cell when
 * editable; getItemCount adds one slot for that cell. Clicks go to two optional callbacks the
 * owner sets. The adapter neither adds nor removes items itself, so the owner must change the list
 * and notify the adapter. setData keeps the caller's list rather than a copy, and does not notify.
 */
package picture;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tech.pay.base.PositionCallback;
import com.tech.pay.base.ValueCallback2;
import com.tech.pay.bean.PictureBean;

import java.util.ArrayList;
import java.util.List;

import app.ui.binding.PaymentVoucherItemBinding;
import image.PictureLoader;

/**
 * The uploaded pictures and, when editable, an "add" cell after them (its position is the list's
 * size). A picture's close icon removes it.
 */
public class PictureAdapter extends RecyclerView.Adapter<PictureAdapter.Holder> {

    private final boolean editable;
    private List<PictureBean> pictures = new ArrayList<>();
    private ValueCallback2<PictureBean> addListener;
    private PositionCallback<PictureBean> removeListener;

    public PictureAdapter(boolean editable) {
        this.editable = editable;
    }

    public void setData(List<PictureBean> pictures) {
        this.pictures = pictures;
    }

    public void setOnAddClickListener(ValueCallback2<PictureBean> listener) {
        this.addListener = listener;
    }

    public void setOnRemoveClickListener(PositionCallback<PictureBean> listener) {
        this.removeListener = listener;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(PaymentVoucherItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        // With 2 pictures in editable mode, positions 0 and 1 are pictures and position 2 is the
        // add cell. When not editable, the count equals the list size, so no position is the add
        // cell.
        boolean add = position == pictures.size();
        PictureBean bean = add ? null : pictures.get(position);
        // Resource 0 clears the image, so a recycled holder drops the add icon before the picture
        // arrives.
        holder.binding.ivUploadDefault.setImageResource(add ? android.R.drawable.ic_menu_add : 0);
        if (!add) PictureLoader.load(holder.itemView.getContext(), holder.binding.ivUploadDefault, bean);
        // The close icon appears only on pictures, and only in editable mode.
        holder.binding.ivClose.setVisibility(editable && !add ? View.VISIBLE : View.GONE);
        holder.binding.ivUploadDefault.setOnClickListener(v -> {
            // Both the add cell and the pictures report through addListener, with a null bean for
            // the add cell. getItemViewType is not overridden here, so the third argument is 0.
            // The position is read at click time and can differ from the bound one after the list
            // changes.
            if (addListener != null) addListener.onResult(bean, holder.getBindingAdapterPosition(), getItemViewType(position));
        });
        holder.binding.ivClose.setOnClickListener(v -> {
            // The bean was captured at bind time, while the position comes from the holder's
            // current binding-adapter position.
            if (removeListener != null) removeListener.onPositionSelected(bean, holder.getBindingAdapterPosition());
        });
    }

    @Override
    public int getItemCount() {
        return pictures.size() + (editable ? 1 : 0);
    }

    static class Holder extends RecyclerView.ViewHolder {
        final PaymentVoucherItemBinding binding;

        Holder(PaymentVoucherItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
