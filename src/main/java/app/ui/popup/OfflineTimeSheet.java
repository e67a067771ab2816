/*
 * Shows a bottom sheet listing offline time options taken from the fragment arguments, and on
 * confirm sends the ticked option back as a fragment result. newInstance packs the list into the
 * arguments; onViewCreated reads it back, builds the adapter and wires both buttons. The adapter
 * tracks the checked box and its item, and onSelectClick reads that item before dismissing. The
 * binding exists only between onCreateView and onDestroyView.
 */
package app.ui.popup;

import app.ui.binding.DialogOfflineTimeBinding;
import app.ui.binding.OfflineTimeItemBinding;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.qn.app.wallet.R;
import com.tech.pay.ui.commission.buy.bean.BuyInfoResp;

import java.util.ArrayList;
import java.util.List;

/**
 * 离线时间BottomSheet对话框
 * 用于显示和选择离线时间选项
 */
public class OfflineTimeSheet extends BottomSheetDialogFragment {

    /**
     * Set in onCreateView and cleared in onDestroyView, so it is only valid while the view exists.
     */
    public DialogOfflineTimeBinding binding;

    /**
     * 创建OfflineTimeSheet实例，并传递离线时间数据
     *
     * @param offlineTimeList 离线时间列表
     * @return OfflineTimeSheet实例
     */
    public static OfflineTimeSheet newInstance(ArrayList<BuyInfoResp.OfflineList> offlineTimeList) {
        OfflineTimeSheet fragment = new OfflineTimeSheet();
        Bundle args = new Bundle();
        // onViewCreated reads the list back under this same key.
        args.putParcelableArrayList("offline_time", offlineTimeList);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style must be set here, before the dialog is built, for the custom bottom sheet
        // theme to apply.
        setStyle(STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme);

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment attaches the returned root itself.
        binding = DialogOfflineTimeBinding.inflate(inflater, container, false);
        return binding.getRoot();

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping the binding stops the fragment from holding the destroyed view hierarchy.
        binding = null;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // 设置BottomSheetDialog显示后调整其尺寸
        getDialog().setOnShowListener(dialogInterface -> adjustPeekHeight(dialogInterface));

        // 获取传递过来的离线时间列表数据
        ArrayList<BuyInfoResp.OfflineList> offlineTimeList = getArguments().getParcelableArrayList("offline_time");

        // 设置RecyclerView的适配器
        OfflineTimeAdapter adapter = new OfflineTimeAdapter(offlineTimeList);
        this.binding.recyclerView.setAdapter(adapter);

        // 设置取消和确认按钮的点击监听器
        this.binding.tvCancel.setOnClickListener(this::onCloseClick);
        // The lambda keeps this adapter, so confirm reads the selection from the same instance
        // that backs the list.
        this.binding.tvConfirm.setOnClickListener(view1 -> onSelectClick(adapter, view1));
    }

    /**
     * 调整Dialog的显示高度
     */
    public final void adjustPeekHeight(DialogInterface dialogInterface) {
        // Runs on show, once llContent has its laid-out height; both the content's behavior and
        // the sheet container's behavior (the parent of coordinatorLayout) get that height as peek
        // height, so the sheet opens showing the whole content. from throws if the view has no
        // BottomSheetBehavior.
        BottomSheetBehavior behavior = BottomSheetBehavior.from(binding.llContent);
        BottomSheetBehavior bottomSheetBehavior = BottomSheetBehavior.from((View) binding.coordinatorLayout.getParent());
        bottomSheetBehavior.setPeekHeight(binding.llContent.getHeight());
        behavior.setPeekHeight(binding.llContent.getHeight());
        // Requests a new layout so the changed peek height takes effect.
        binding.coordinatorLayout.getParent().requestLayout();
    }

    /**
     * 取消按钮的点击回调方法
     *
     * @param view the clicked view
     */
    public final void onCloseClick(View view) {
        dismiss();
    }

    /**
     * 确认按钮的点击回调方法
     *
     * @param adapter the Adapter for handling data selection
     * @param view    the clicked view
     */
    public final void onSelectClick(OfflineTimeAdapter adapter, View view) {
        BuyInfoResp.OfflineList selectedItem = adapter.getSelectedItem();
        // With nothing ticked no result is sent, but the sheet still closes.
        if (selectedItem != null) {
            Bundle result = new Bundle();
            result.putParcelable("select_offline", selectedItem);
            // The result goes to the activity's fragment manager under the key
            // select_offline_time_back, with the item stored under select_offline, so a listener
            // must register there with that key.
            requireActivity().getSupportFragmentManager()
                    .setFragmentResult("select_offline_time_back", result);
        }
        dismiss();
    }

    /**
     * 适配器类，用于在RecyclerView中展示离线时间列表
     */
    public class OfflineTimeAdapter extends RecyclerView.Adapter<OfflineTimeAdapter.OfflineTimeViewHolder> {

        public final List<BuyInfoResp.OfflineList> items;
        /**
         * The box of the currently selected row, or null; it is kept so that box can be unticked
         * when another row is ticked.
         */
        public CheckBox selectedCheckBox = null;
        public BuyInfoResp.OfflineList selectedItem;

        public OfflineTimeAdapter(List<BuyInfoResp.OfflineList> items) {
            this.items = items;
        }

        public BuyInfoResp.OfflineList getSelectedItem() {
            return selectedItem;
        }

        /**
         * 监听复选框的选中变化事件
         */
        public final void onCheckChanged(OfflineTimeViewHolder holder, BuyInfoResp.OfflineList offlineTime, CompoundButton buttonView, boolean isChecked) {
            // Unchecking the checked box clears selectedItem; checking another box replaces it.
            if (isChecked) {
                // 取消之前选中的复选框
                if (this.selectedCheckBox != null) {
                    // This re-enters onCheckChanged with isChecked false, which clears the old
                    // selection before it is replaced below.
                    this.selectedCheckBox.setChecked(false);
                }
                // Remembers this row's box so a later tick on another row can untick it.
                this.selectedCheckBox = OfflineTimeViewHolder.getBinding(holder).cbSelect;
                selectedItem = offlineTime;
            } else if (buttonView == this.selectedCheckBox) {
                this.selectedCheckBox = null;
                selectedItem = null;
            }
        }

        @NonNull
        @Override
        public OfflineTimeAdapter.OfflineTimeViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            OfflineTimeItemBinding binding = OfflineTimeItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            return new OfflineTimeViewHolder(binding);
        }

        @Override
        public void onBindViewHolder(OfflineTimeAdapter.OfflineTimeViewHolder holder, int position) {
            BuyInfoResp.OfflineList offlineTime = items.get(position);
            // The box listener is replaced on every bind, so its callback carries the item this
            // row now shows rather than the one from its previous use.
            OfflineTimeViewHolder.bind(holder, offlineTime);
            // 为复选框设置选中变化监听器
            OfflineTimeViewHolder.getBinding(holder).cbSelect.setOnCheckedChangeListener((buttonView, isChecked) ->
                    onCheckChanged(holder, offlineTime, buttonView, isChecked));
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap anywhere on the row toggles the box through performClick, which fires
                    // the same change listener.
                    OfflineTimeViewHolder.getBinding(holder).cbSelect.performClick();
                }
            });
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        /**
         * Inner holder that wraps one row's item binding.
         */
        public class OfflineTimeViewHolder extends RecyclerView.ViewHolder {
            public OfflineTimeItemBinding binding;

            public OfflineTimeViewHolder(OfflineTimeItemBinding binding) {
                super(binding.getRoot());
                this.binding = binding;
            }

            /**
             * These static helpers forward to the holder's instance members.
             */
            public static void bind(OfflineTimeViewHolder holder, BuyInfoResp.OfflineList offlineTime) {
                holder.bindText(offlineTime);
            }

            public static OfflineTimeItemBinding getBinding(OfflineTimeViewHolder holder) {
                return holder.binding;
            }

            public final void bindText(BuyInfoResp.OfflineList offlineTime) {
                // The row shows only the option's text field.
                binding.tvOfflineTime.setText(offlineTime.text);
            }
        }
    }
}
