/*
 * A bottom-sheet dialog lists cancellation reasons, lets the user pick at most one and hands the
 * choice back as a fragment result. newInstance stores the list in the arguments, and
 * onViewCreated reads it and builds a CancelTypeAdapter. onViewCreated also schedules two layout
 * steps: one caps the list at five rows, and the other sets the sheet's peek height when the
 * dialog shows. The adapter tracks the single checked box and its item. Confirm sends that item
 * under "select_cancel_type" with key "request_key" to the activity's fragment manager, or shows a
 * toast if nothing is chosen.
 */
package app.trading.buy;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.CancelOrderDialogBinding;
import app.ui.binding.ItemCancelOrderBinding;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.qn.app.wallet.R;
import com.tech.pay.ui.trading.buy.bean.CancelTypeResp;

import java.util.ArrayList;

public class CancelTypeDialogFragment extends BottomSheetDialogFragment {

    /**
     * Valid only between onCreateView and onDestroyView; it is set to null afterwards so the
     * fragment does not hold the destroyed view tree.
     */
    public CancelOrderDialogBinding binding;

    public static CancelOrderDialogBinding getBinding(CancelTypeDialogFragment instance) {
        return instance.binding;
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle has to run before the dialog is created, so it sits in onCreate rather than
        // onCreateDialog.
        setStyle(STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme);
    }

    @Override
    public Dialog onCreateDialog(final Bundle savedInstanceState) {
        final Dialog dialog = super.onCreateDialog(savedInstanceState);
        return dialog;
    }

    /**
     * Runs from the show listener, when llContent has been measured, so its height is the real
     * content height. Using that height as the peek height on both the llContent behavior and the
     * behavior of the coordinator's parent opens the sheet with all of its content showing.
     * BottomSheetBehavior.from throws IllegalArgumentException if the view is not a
     * CoordinatorLayout child with a bottom sheet behavior.
     */
    private void adjustPeekHeight(final DialogInterface dialogInterface) {
        final BottomSheetBehavior<View> behavior = BottomSheetBehavior.from(binding.llContent);
        BottomSheetBehavior.from((View) binding.coordinatorLayout.getParent()).setPeekHeight(binding.llContent.getHeight());
        behavior.setPeekHeight(binding.llContent.getHeight());
        // 强制刷新布局
        binding.coordinatorLayout.getParent().requestLayout();
    }

    @Override
    public View onCreateView(final LayoutInflater inflater,
                             final ViewGroup container, final Bundle savedInstanceState) {
        binding = CancelOrderDialogBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }

    @Override
    public void onViewCreated(@NonNull final View view,
                              @Nullable final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        final CancelTypeDialogFragment fragment = this;
        getDialog().setOnShowListener(dialog -> fragment.adjustPeekHeight(dialog));
        // Requires the fragment to have been built through newInstance; otherwise getArguments
        // returns null.
        final ArrayList<CancelTypeResp> items = getArguments().getParcelableArrayList("cancel_type");
        final CancelTypeAdapter adapter = new CancelTypeAdapter(items);
        binding.recyclerView.setAdapter(adapter);
        // Posted so it runs after the RecyclerView's first layout, when child 0 exists and has a
        // height.
        binding.recyclerView.post(() -> fragment.adjustListHeight());
        binding.recyclerView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (items.size() > 5) {
                    getBinding(CancelTypeDialogFragment.this).recyclerView.getHeight();
                }
            }
        });
        binding.tvCancel.setOnClickListener(v -> fragment.onCancelClick(v));
        binding.tvConfirm.setOnClickListener(v -> fragment.onConfirmClick(adapter, v));
    }

    public class CancelTypeAdapter extends RecyclerView.Adapter<CancelTypeViewHolder> {
        public final ArrayList<CancelTypeResp> items;
        public CheckBox selectedCheckBox;
        public CancelTypeResp selectedItem;

        public CancelTypeAdapter(ArrayList<CancelTypeResp> items) {
            this.items = items;
        }

        public CancelTypeResp getSelectedItem() {
            return selectedItem;
        }

        @NonNull
        @Override
        public CancelTypeViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, final int viewType) {
            final ItemCancelOrderBinding binding = ItemCancelOrderBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            return new CancelTypeViewHolder(binding);
        }

        @Override
        public void onBindViewHolder(@NonNull final CancelTypeViewHolder holder, final int position) {
            final CancelTypeResp item = items.get(position);
            CancelTypeViewHolder.bind(holder, item);
            // The listener is removed before setChecked, so restoring a recycled box's state does
            // not call onItemChecked and change the selection.
            holder.binding.cbSelect.setOnCheckedChangeListener(null);
            // Selection is compared by reference, so it survives rebinding only while the same
            // item objects stay in items.
            final boolean selected = item == selectedItem;
            holder.binding.cbSelect.setChecked(selected);
            // selectedCheckBox follows the view that currently shows the selected item. When a
            // recycled box that held the selection is bound to another item, the reference is
            // dropped so a later selection does not uncheck an unrelated row.
            if (selected) {
                selectedCheckBox = holder.binding.cbSelect;
            } else if (selectedCheckBox == holder.binding.cbSelect) {
                selectedCheckBox = null;
            }
            holder.binding.cbSelect.setOnCheckedChangeListener((s, v) -> {
                this.onItemChecked(holder, item, s, v);
            });
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping anywhere on the row toggles the box, so tapping the selected row
                    // clears the selection.
                    holder.binding.cbSelect.performClick();
                }
            });
        }

        public final void onItemChecked(final CancelTypeViewHolder h,
                                        final CancelTypeResp item,
                                        final CompoundButton s,
                                        final boolean v) {
            if (v) {
                if (null != selectedCheckBox) {
                    // Unchecking the previous box fires its own listener with false, which nulls
                    // both fields. The new box and item are assigned only after that, so this
                    // order keeps the new selection instead of clearing it.
                    selectedCheckBox.setChecked(false);
                }
                {
                    selectedCheckBox = h.binding.cbSelect;
                    selectedItem = item;
                }
            } else {
                // Reached when the selected box is unchecked, either directly or by a row tap.
                selectedCheckBox = null;
                selectedItem = null;
            }
        }

        @Override
        public int getItemCount() {
            return items.size();
        }
    }

    public class CancelTypeViewHolder extends RecyclerView.ViewHolder {

        public ItemCancelOrderBinding binding;

        public CancelTypeViewHolder(@NonNull final ItemCancelOrderBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public static void bind(final CancelTypeViewHolder h,
                                final CancelTypeResp item) {
            h.bindText(item);
        }

        public final void bindText(final CancelTypeResp text) {
            binding.tvCancelType.setText(text.text);
        }
    }

    /**
     * The list travels in the arguments Bundle, so it is restored along with the fragment after
     * recreation.
     */
    public static CancelTypeDialogFragment newInstance(final ArrayList<CancelTypeResp> items) {
        final CancelTypeDialogFragment fragment = new CancelTypeDialogFragment();
        final Bundle args = new Bundle();
        args.putParcelableArrayList("cancel_type", items);
        fragment.setArguments(args);

        return fragment;
    }

    // 调整列表高度
    public final void adjustListHeight() {
        // Example: 8 items whose first row is 120 px tall give a list height of 600 px, which
        // shows five rows and scrolls the rest. With five items or fewer, or before any row is
        // laid out, the height is left as it is.
        if (null != binding.recyclerView.getAdapter()) {
            if (binding.recyclerView.getAdapter().getItemCount() > 5) {
                final View item = binding.recyclerView.getChildAt(0);
                if (null != item) {
                    final int h = item.getHeight();
                    final int height = h * 5;
                    final ViewGroup.LayoutParams params = binding.recyclerView.getLayoutParams();
                    params.height = height;
                    binding.recyclerView.setLayoutParams(params);
                }
            }
        }
    }

    public final void onCancelClick(View v) {
        dismiss();
    }

    public final void onConfirmClick(final CancelTypeAdapter adapter,
                                     final View v) {
        final CancelTypeResp item = adapter.getSelectedItem();
        if (null == item) {
            Toast.makeText(getContext(), "请选择取消原因", Toast.LENGTH_SHORT).show();
            return;
        }
        final Bundle bundle = new Bundle();
        bundle.putParcelable("select_cancel_type", item);
        // The result goes to the activity's fragment manager, so the listener for "request_key"
        // must be registered there, not on a child fragment manager.
        requireActivity().getSupportFragmentManager().setFragmentResult("request_key", bundle);
        dismiss();
    }
}
