/*
 * Shows a verification prompt with a message, a close icon that dismisses it, and a confirm button
 * that reports the request code given at construction. The caller must set the listener; without
 * one, confirm does nothing and the dialog stays open.
 */
package ui.dialog;

import app.ui.binding.FindPasswordVerifyDialogBinding;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

import com.qn.app.wallet.R;
import com.tech.pay.base.BaseWalletActivity;

public class VerifyDialog extends Dialog {
    public ConfirmListener listener;
    public String message;
    public int requestCode;
    public FindPasswordVerifyDialogBinding binding;

    public VerifyDialog(BaseWalletActivity activity, int requestCode, String message) {
        super(activity, R.style.walletDialog);
        this.requestCode = requestCode;
        this.message = message;
        // Touches outside the dialog are ignored, leaving the close icon as the on-screen way to
        // dismiss it.
        setCanceledOnTouchOutside(false);
    }

    public final void setupViews() {
        binding.tvErrorMsg.setText(message);
        binding.btnConfirm.setText("去验证");
        binding.ivClose.setOnClickListener(this::onCancel);
        binding.btnConfirm.setOnClickListener(this::onConfirm);
    }

    public final void onCancel(View view) {
        dismiss();
    }

    public final void onConfirm(View view) {
        if (listener != null) {
            // The dialog is not dismissed here; what happens next is left to the listener.
            listener.onConfirm(requestCode);
        }
    }

    public void setOnConfirmListener(ConfirmListener listener) {
        this.listener = listener;
    }

    public interface ConfirmListener {
        void onConfirm(int requestCode);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = FindPasswordVerifyDialogBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Must follow inflation, since setupViews reads the binding.
        setupViews();
    }
}
