/*
 * A bottom sheet lets the user tick several payment methods from a list passed in its arguments
 * and returns the ticked ones to the hosting activity. onViewCreated reads the list and, when it
 * has entries, builds a PaymentMethodAdapter whose selected list follows every checkbox change.
 * Confirm reads that list, posts it as a fragment result under request_payment_method when it is
 * not empty, then dismisses. When the dialog is shown, adjustPeekHeight sets both bottom sheet
 * behaviors' peek height to the content's height.
 */
package app.ui.dialog;

import app.ui.binding.ItemSelectPaymentMethodBinding;
import app.ui.binding.SelectPaymentMethodDialogBinding;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.qn.app.wallet.R;
import com.tech.pay.ui.commission.sell.bean.PaymentMethodResp;
import com.tech.pay.ui.paymentinfo.AddPaymentInfoActivity;

import java.util.ArrayList;
import java.util.List;

public class PaymentMethodSheet2 extends BottomSheetDialogFragment {

    public SelectPaymentMethodDialogBinding binding;

    /**
     * The list is stored under "payment_method", the key onViewCreated reads back from the
     * arguments.
     */
    public static PaymentMethodSheet2 newInstance(ArrayList<PaymentMethodResp> resp) {
        PaymentMethodSheet2 sheet = new PaymentMethodSheet2();
        Bundle args = new Bundle();
        args.putParcelableArrayList("payment_method", resp);
        sheet.setArguments(args);
        return sheet;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflate the layout
        binding = SelectPaymentMethodDialogBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The binding is cleared with the view; the show listener and click handlers all
        // dereference it, so they must not run after this point.
        binding = null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setStyle(BottomSheetDialogFragment.STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Initialize the view elements and set up interactions
        getDialog().setOnShowListener(this::adjustPeekHeight);
        String title = getArguments().getString("title");

        if (!TextUtils.isEmpty(title)) {
            binding.titleText.setText(title); // Set dynamic title
        }

        // Opens the add payment info page
        binding.addAccountText.setOnClickListener(this::onAddClick);

        ArrayList<PaymentMethodResp> resp = getArguments().getParcelableArrayList("payment_method");

        // With an empty list, only the empty text is made visible, and the method returns before
        // the adapter and the cancel and confirm listeners are set up.
        if (resp.isEmpty()) {
            binding.emptyText.setVisibility(View.VISIBLE);
            return;
        } else {
            binding.controlLayout.setVisibility(View.VISIBLE);
        }

        // Set up RecyclerView with the adapter
        PaymentMethodAdapter adapter = new PaymentMethodAdapter(resp);
        binding.recyclerView.setAdapter(adapter);

        // Closes the sheet
        binding.cancelButton.setOnClickListener(this::onCloseClick);

        // Set up confirm button interaction
        binding.confirmButton.setOnClickListener(v -> onConfirmClick(adapter, v));
    }

    /**
     * Takes the adapter's live selected list, not a copy. With nothing ticked, the sheet just
     * closes and no result is posted, so the activity's listener for "request_payment_method" is
     * not called.
     */
    public final void onConfirmClick(PaymentMethodAdapter adapter, View v) {
        ArrayList<PaymentMethodResp> selected = adapter.getSelected();

        if (!selected.isEmpty()) {
            Bundle bundle = new Bundle();
            bundle.putParcelableArrayList("select_payment_method", selected);
            requireActivity().getSupportFragmentManager().setFragmentResult("request_payment_method", bundle);
        }

        dismiss();
    }

    private void onCloseClick(View view) {
        dismiss();
    }

    private void onAddClick(View view) {
        // 跳转至您添加的收款方式页面
        startActivity(new Intent(getContext(), AddPaymentInfoActivity.class));
        dismiss();
    }

    /**
     * Two behaviors are updated: one on contentLayout and one on the parent view of
     * coordinatorLayout. Both get the same peek height, for example 600 px when the content
     * measures 600 px. requestLayout then makes the new peek height take effect.
     */
    private void adjustPeekHeight(DialogInterface dialog) {
        BottomSheetBehavior<View> behavior = BottomSheetBehavior.from(binding.contentLayout);
        BottomSheetBehavior<View> parentBehavior = BottomSheetBehavior.from((View) binding.coordinatorLayout.getParent());

        // Set peek height to the height of the content
        parentBehavior.setPeekHeight(binding.contentLayout.getHeight());

        behavior.setPeekHeight(binding.contentLayout.getHeight());

        binding.coordinatorLayout.getParent().requestLayout();
    }

    public class PaymentMethodAdapter extends RecyclerView.Adapter<PaymentMethodViewHolder> {

        public final List<PaymentMethodResp> items;
        /**
         * Holds items in the order they were ticked. Unticking removes one matching entry by
         * equals, and binding restores each checkbox by calling contains on this list.
         */
        public final ArrayList<PaymentMethodResp> selected = new ArrayList<>();

        public PaymentMethodAdapter(List<PaymentMethodResp> items) {
            this.items = items;
        }

        @NonNull
        @Override
        public PaymentMethodViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            ItemSelectPaymentMethodBinding binding = ItemSelectPaymentMethodBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            return new PaymentMethodViewHolder(binding);
        }

        @Override
        public void onBindViewHolder(@NonNull PaymentMethodViewHolder holder, int position) {
            PaymentMethodResp item = items.get(position);
            PaymentMethodViewHolder.bindItem(holder, item);
            // The old listener is detached before setChecked, so restoring a recycled row's state
            // does not fire it and add or remove the wrong item in selected.
            holder.binding.cbSelect.setOnCheckedChangeListener(null);
            holder.binding.cbSelect.setChecked(selected.contains(item));

            holder.binding.cbSelect.setOnCheckedChangeListener((buttonView, isChecked) -> {
                onItemChecked(item, buttonView, isChecked);
            });
        }

        /**
         * Each checkbox change adds or removes exactly one entry. The live list is handed out by
         * getSelected, so later changes show up in any reference already taken.
         */
        public final void onItemChecked(PaymentMethodResp item, CompoundButton buttonView, boolean isChecked) {
            if (isChecked) {
                selected.add(item);
            } else {
                selected.remove(item);
            }
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        public ArrayList<PaymentMethodResp> getSelected() {
            return selected;
        }
    }


    public class PaymentMethodViewHolder extends RecyclerView.ViewHolder {
        public ItemSelectPaymentMethodBinding binding;

        public PaymentMethodViewHolder(ItemSelectPaymentMethodBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public static void bindItem(PaymentMethodViewHolder holder, PaymentMethodResp item) {
            holder.bindMethod(item);
        }

        /**
         * is_show equal to 1 enables the checkbox, label and row and hides the no-account note;
         * any other value disables them and shows the note. id picks the logo drawable, and an id
         * outside the listed values leaves the logo as it was.
         */
        public final void bindMethod(PaymentMethodResp item) {
            // Bind data to the views
            binding.cbSelect.setEnabled(1 == item.is_show); // 绑定选择框
            binding.tvNoAccount.setVisibility(1 == item.is_show ? View.GONE : View.VISIBLE);

            if ("1".equals(item.id)) {
                binding.ivLogo.setImageResource(R.drawable.wallet_ic_bank);

            } else if ("2".equals(item.id)) {
                binding.ivLogo.setImageResource(R.drawable.wallet_ic_alipay);

            } else if ("3".equals(item.id)) {
                binding.ivLogo.setImageResource(R.drawable.wallet_ic_wechat);

            } else if ("4".equals(item.id)) {
                binding.ivLogo.setImageResource(R.drawable.wallet_ic_usdt);

            } else if ("6".equals(item.id)) {
                binding.ivLogo.setImageResource(R.drawable.wallet_ic_ecny);

            } else if ("7".equals(item.id)) {
                binding.ivLogo.setImageResource(R.drawable.wallet_ic_unionpay);

            } else if ("8".equals(item.id)) {
                binding.ivLogo.setImageResource(R.drawable.wallet_ic_qq);
            }

            binding.tvPayment.setText(item.name); // 绑定收款方式

            binding.tvPayment.setEnabled(1 == item.is_show); // Enable based on data

            itemView.setEnabled(1 == item.is_show); // Enable the whole row based on data

            // Clicking the row toggles the checkbox
            itemView.setOnClickListener(v -> onRowClick(v));
        }

        private void onRowClick(View v) {
            // 处理点击事件
            binding.cbSelect.performClick(); // 模拟点击 CheckBox
        }
    }
}
