/*
 * Shows a full-width dialog pinned to the bottom of the screen with an optional title, a message
 * and cancel and confirm buttons, reporting the choice through ConfirmListener. The constructors
 * fix the title, message and labels, falling back to app strings for any not given. onCreate lays
 * out the window and wires both buttons to onClick, which reports 0 or 1 and then cancels the
 * dialog.
 */
package app.ui.dialog;

import app.ui.binding.DialogWalletBottomBinding;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.qn.app.wallet.R;

public class ConfirmDialog extends AlertDialog implements View.OnClickListener {
    public final String title;
    public final String message;
    public final String cancelText;
    public final String confirmText;
    public DialogWalletBottomBinding binding;
    public ConfirmListener listener;

    /**
     * Uses the app's prompt title and the default cancel and confirm labels.
     */
    public ConfirmDialog(Context context, String message) {
        super(context, R.style.walletDialog);

        this.title = getContext().getString(R.string.dialog_prompt);
        this.message = message;
        this.cancelText = getContext().getString(R.string.cancel);
        this.confirmText = getContext().getString(R.string.confirm);
    }

    /**
     * Keeps the default prompt title but takes custom button labels.
     */
    public ConfirmDialog(Context context, String message, String cancelText, String confirmText) {
        super(context, R.style.walletDialog);

        this.title = getContext().getString(R.string.dialog_prompt);
        this.message = message;
        this.cancelText = cancelText;
        this.confirmText = confirmText;
    }

    /**
     * Passing an empty title hides the title view.
     */
    public ConfirmDialog(Context context, String title, String message, String cancelText, String confirmText) {
        super(context, R.style.walletDialog);

        this.title = title;
        this.message = message;
        this.cancelText = cancelText;
        this.confirmText = confirmText;
    }

    public void setListener(ConfirmListener l) {
        this.listener = l;
    }

    /**
     * The result follows the view id: tv_cancel gives 0, tv_confirm gives 1, and other ids give
     * nothing. The dialog is cancelled every time, with or without a listener.
     */
    @Override
    public void onClick(View v) {
        if (this.listener != null) {
            if (v.getId() == R.id.tv_cancel) {
                this.listener.onResult(0);
            } else if (v.getId() == R.id.tv_confirm) {
                this.listener.onResult(1);
            }
        }

        this.cancel();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.binding = DialogWalletBottomBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Gravity and size are set after setContentView. The window is full width and as tall as
        // its content.
        this.getWindow().setGravity(Gravity.BOTTOM);

        WindowManager.LayoutParams params = this.getWindow().getAttributes();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        this.getWindow().setAttributes(params);

        if (TextUtils.isEmpty(title)) {
            binding.tvTitle.setVisibility(View.GONE);
        } else {
            binding.tvTitle.setVisibility(View.VISIBLE);
            binding.tvTitle.setText(title);
        }

        if (!TextUtils.isEmpty(message)) {
            binding.tvMessage.setText(message);
        }

        binding.btnConfirm.setText(confirmText);
        // An empty cancel label hides the cancel button, leaving a single confirm button.
        if (TextUtils.isEmpty(cancelText)) {
            binding.btnCancel.setVisibility(View.GONE);
        } else {
            binding.btnCancel.setText(cancelText);
        }
        binding.btnCancel.setOnClickListener(this);
        binding.btnConfirm.setOnClickListener(this);
    }

    /**
     * Callback for the tapped button, 0 or 1. It has the same shape as ChoiceDialog.ChoiceListener
     * but is a separate type, so the two listeners are not interchangeable.
     */
    public interface ConfirmListener {
        void onResult(int which);
    }
}
