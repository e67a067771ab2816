/*
 * Gives each row of the bound layout a click handler that posts the row's type code and its
 * displayed label as a fragment result, then closes the dialog. The result goes through the
 * activity's fragment manager, so whichever listener is registered there under
 * "request_payment_method" receives it. The type codes skip 5.
 */
package fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.qn.app.wallet.R;

import app.ui.binding.DialogAddPaymentBinding;

/**
 * The receiving-account types to add (AddPaymentInfoActivity, AddTempPaymentInfoActivity). A pick
 * posts "request_payment_method" on the activity's fragment manager with the int
 * "select_payment_method" (1 bank, 2 alipay, 3 wechat, 4 USDT, 6 e-CNY, 7 UnionPay, 8 QQ) and the
 * String "payment_name", then closes.
 */
public class PaymentMethodDialog extends DialogFragment {

    /**
     * getInstance and newInstance both return a fresh dialog with no arguments set.
     */
    public static PaymentMethodDialog getInstance() {
        return new PaymentMethodDialog();
    }

    public static PaymentMethodDialog newInstance() {
        return getInstance();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set in onCreate, before the dialog is created, so the title bar is dropped and the
        // walletDialog style applies.
        setStyle(STYLE_NO_TITLE, R.style.walletDialog);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        DialogAddPaymentBinding binding = DialogAddPaymentBinding.inflate(inflater, container, false);
        pick(binding.llBank, binding.tvBank, 1);
        pick(binding.llAlipay, binding.tvAlipay, 2);
        pick(binding.llWechat, binding.tvWechat, 3);
        pick(binding.llUsdt, binding.tvUsdt, 4);
        pick(binding.llEcny, binding.tvEcny, 6);
        pick(binding.llUnionpay, binding.tvUnionpay, 7);
        pick(binding.llQq, binding.tvQq, 8);
        return binding.getRoot();
    }

    /**
     * The name is read from the label at click time. Tapping the alipay row, for example, posts
     * type 2 with whatever text that row's label shows.
     */
    private void pick(View row, TextView name, int type) {
        row.setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            bundle.putInt("select_payment_method", type);
            bundle.putString("payment_name", name.getText().toString());
            // requireActivity throws if the dialog is no longer attached when the click arrives.
            requireActivity().getSupportFragmentManager().setFragmentResult("request_payment_method", bundle);
            dismiss();
        });
    }
}
