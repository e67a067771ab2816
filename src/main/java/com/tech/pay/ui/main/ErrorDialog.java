/*
 * Shows a message dialog that outside touches do not close, with a confirm button whose label and
 * action depend on the numeric code passed in. onCreate inflates the layout, and bindViews fills
 * it in. With code 19006 the confirm button hands off to an optional ConfirmListener; with any
 * other code it just closes the dialog.
 */
package com.tech.pay.ui.main;

import app.ui.binding.FindPasswordVerifyDialogBinding;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

import com.qn.app.wallet.R;
import com.tech.pay.base.BaseWalletActivity;

public class ErrorDialog extends Dialog {

    public FindPasswordVerifyDialogBinding binding;

    public int code;
    public String message;
    public ConfirmListener listener;

    public ErrorDialog(BaseWalletActivity activity, int code, String message) {
        super(activity, R.style.walletDialog);
        this.code = code;
        this.message = message;
        setCanceledOnTouchOutside(false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = FindPasswordVerifyDialogBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        bindViews();
    }

    public final void bindViews() {
        binding.tvErrorMsg.setText(message);
        // Codes other than 19006 and 19007 keep the button label defined in the layout.
        if (code == 19006) {
            binding.btnConfirm.setText("去验证");
        } else if (code == 19007) {
            binding.btnConfirm.setText("好的");
        }
        binding.ivClose.setOnClickListener(this::onCancelClick);
        binding.btnConfirm.setOnClickListener(this::onActionClick);
    }

    public final void onCancelClick(View view) {
        dismiss();
    }

    public final void onActionClick(View view) {
        // For 19006 the dialog stays open unless the listener closes it, and with no listener set
        // the click does nothing.
        if (code == 19006) {
            if (listener != null) {
                listener.onConfirm();
            }
        } else {
            dismiss();
        }
    }

    public void setListener(ConfirmListener listener) {
        this.listener = listener;
    }

    public interface ConfirmListener {
        void onConfirm();
    }

}
