/*
 * Lists payment type codes as radio buttons and lets the user pick one. The adapter tracks the
 * pick in two ways. selectedPosition restores the check state whenever rows are bound, and
 * selectedButton is the view it unchecks when another row is chosen. Each bind removes the row's
 * change listener around setChecked, so restoring state does not count as a user choice. A real
 * check updates both fields and reports the code and position to selectListener.
 */
package app.wallet.paytype;

import app.ui.binding.ItemBuyPaymentMethodBinding;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.qn.app.wallet.R;
import com.tech.pay.base.ValueCallback2;

public class PaymentTypeAdapter extends ListAdapter<String, PaymentTypeAdapter.PaymentTypeViewHolder> {
    /**
     * Notified only when a row becomes checked; it may be null.
     */
    public ValueCallback2<String> selectListener;
    /**
     * The RadioButton currently checked. Bind sets it for the row at selectedPosition, and
     * onChecked replaces it.
     */
    public RadioButton selectedButton;
    /**
     * Adapter position of the checked row, or NO_POSITION until the first check.
     */
    private int selectedPosition = RecyclerView.NO_POSITION;

    public PaymentTypeAdapter() {
        // Items are payment type codes, so the differ compares them by value.
        super(new DiffUtil.ItemCallback<String>() {
            @Override
            public boolean areItemsTheSame(@NonNull String oldItem, @NonNull String newItem) {
                return oldItem.equals(newItem);
            }

            @Override
            public boolean areContentsTheSame(@NonNull String oldItem, @NonNull String newItem) {
                return oldItem.equals(newItem);
            }
        });
    }

    public void setSelectListener(ValueCallback2<String> selectListener) {
        this.selectListener = selectListener;
    }

    @Override
    public PaymentTypeViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        return new PaymentTypeViewHolder(ItemBuyPaymentMethodBinding.inflate(inflater, parent, false));
    }

    @Override
    public void onBindViewHolder(PaymentTypeViewHolder holder, int position) {
        var item = getItem(position);
        PaymentTypeViewHolder.bindValue(holder, item);
        // The row's root view has to be a RadioButton, or this cast throws ClassCastException.
        RadioButton button = (RadioButton) holder.itemView;
        // Removing the listener first stops setChecked from calling onChecked for the item the
        // recycled view showed before.
        button.setOnCheckedChangeListener(null);
        button.setChecked(position == selectedPosition);
        if (position == selectedPosition) {
            selectedButton = button;
        }
        // position is captured at bind time, so it is the value reported even if the row has since
        // moved without a rebind.
        button.setOnCheckedChangeListener((buttonView, isChecked) -> {
            onChecked(item, position, buttonView, isChecked);
        });
    }

    // Keeps a single radio button checked across the list
    private void onChecked(String value, int position, CompoundButton buttonView, boolean isChecked) {
        if (selectedButton == null) {
            selectedButton = (RadioButton) buttonView;
        } else {
            // Trace: A is checked and the user taps B. A.setChecked(false) calls onChecked for A
            // with isChecked false, which finds A still selected and does nothing. Then B becomes
            // selectedButton.
            if (selectedButton != buttonView) {
                selectedButton.setChecked(false);
                selectedButton = (RadioButton) buttonView;
            }
        }

        // An uncheck never clears selectedPosition, so it keeps the last checked row.
        if (isChecked) {
            selectedPosition = position;
        }

        if (isChecked && selectListener != null) {
            selectListener.onResult(value, position, 0);
        }
    }

    public static class PaymentTypeViewHolder extends RecyclerView.ViewHolder {
        public final ItemBuyPaymentMethodBinding binding;

        public PaymentTypeViewHolder(ItemBuyPaymentMethodBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public static void bindValue(PaymentTypeViewHolder holder, String value) {
            holder.bindText(value);
        }

        /**
         * The raw code is shown first. Codes 1, 2, 3, 4, 6, 7 and 8 then get an icon and a string
         * resource, while any other code stays as plain text and keeps whatever drawable the view
         * already had.
         */
        private void bindText(String value) {
            Context context = binding.getRoot().getContext();
            binding.rbPaymentMethod.setText(value);
            if (value.equals("1")) {
                binding.rbPaymentMethod.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.wallet_ic_bank, 0, 0, 0);
                binding.rbPaymentMethod.setText(context.getString(R.string.bank_card));
            } else if (value.equals("2")) {
                binding.rbPaymentMethod.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.wallet_ic_alipay, 0, 0, 0);
                binding.rbPaymentMethod.setText(context.getString(R.string.alipay));
            } else if (value.equals("3")) {
                binding.rbPaymentMethod.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.wallet_ic_wechat, 0, 0, 0);
                binding.rbPaymentMethod.setText(context.getString(R.string.wechat));
            } else if (value.equals("4")) {
                binding.rbPaymentMethod.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.wallet_ic_usdt, 0, 0, 0);
                binding.rbPaymentMethod.setText(context.getString(R.string.usdt));
            } else if (value.equals("6")) {
                binding.rbPaymentMethod.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.wallet_ic_ecny, 0, 0, 0);
                binding.rbPaymentMethod.setText(context.getString(R.string.ecny));
            } else if (value.equals("7")) {
                binding.rbPaymentMethod.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.wallet_ic_unionpay, 0, 0, 0);
                binding.rbPaymentMethod.setText(context.getString(R.string.unionpay));
            } else if (value.equals("8")) {
                binding.rbPaymentMethod.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.wallet_ic_qq, 0, 0, 0);
                binding.rbPaymentMethod.setText(context.getString(R.string.qq));
            }
        }
    }

}
