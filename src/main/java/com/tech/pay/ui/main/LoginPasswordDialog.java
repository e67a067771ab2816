/*
 * Shows a login verification dialog for LoginActivity whose content depends on the code. For 19001
 * it shows a password field and passes the typed password to activity.loginVerify. For 19003 it
 * hides the field and hands the click to an optional ConfirmListener. The close icon only
 * dismisses the dialog, and outside touches do not close it.
 */
package com.tech.pay.ui.main;

import app.ui.binding.DialogLoginVerifyBinding;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.qn.app.wallet.R;

public class LoginPasswordDialog extends Dialog {

    public DialogLoginVerifyBinding binding;

    /**
     * Kept so the action click can call back into the login screen and use it as the toast
     * context.
     */
    public LoginActivity activity;

    public int code;
    public String message;
    public ConfirmListener listener;

    public LoginPasswordDialog(LoginActivity activity, int code, String message) {
        super(activity, R.style.walletDialog);
        this.activity = activity;
        this.code = code;
        this.message = message;
        setCanceledOnTouchOutside(false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DialogLoginVerifyBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        bindViews();
    }

    public final void bindViews() {
        binding.tvErrorMsg.setText(message);
        // Any other code leaves the field's visibility and the button label as the layout defines
        // them.
        if (code == 19001) {
            binding.etPasswordPay.setVisibility(View.VISIBLE);
            binding.btnConfirm.setText("确定");
        } else if (code == 19003) {
            binding.etPasswordPay.setVisibility(View.GONE);
            binding.btnConfirm.setText("去验证");
        }
        binding.ivClose.setOnClickListener(this::onCancelClick);
        binding.btnConfirm.setOnClickListener(this::onActionClick);
    }

    public final void onCancelClick(View view) {
        dismiss();
    }

    public final void onActionClick(View view) {
        if (code == 19001) {
            String password = binding.etPasswordPay.getText().toString();
            // Empty input shows a toast and returns, keeping the dialog open for another try.
            if (TextUtils.isEmpty(password)) {
                Toast.makeText(activity, R.string.input_password_not_empty, Toast.LENGTH_LONG).show();
                return;
            }
            // The dialog is not dismissed here, so it stays up while the activity verifies. With a
            // code other than 19001 or 19003, the click does nothing.
            activity.loginVerify(password);
        } else if (code == 19003) {
            if (listener != null) {
                listener.onConfirm();
            }
        }
    }

    public void setListener(ConfirmListener listener) {
        this.listener = listener;
    }

    public interface ConfirmListener {
        void onConfirm();
    }

}
