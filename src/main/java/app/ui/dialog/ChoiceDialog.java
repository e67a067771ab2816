/*
 * Shows a two-button question dialog sized to a share of the screen and reports the choice through
 * ChoiceListener: 0 for cancel and 1 for confirm. Callers set labels through a constructor, attach
 * a listener with setListener and then show the dialog. onCreate sizes the window, inflates the
 * layout and routes both buttons to onClick, which reports the choice and then cancels the dialog.
 */
package app.ui.dialog;

import app.ui.binding.WalletCenterDialogBinding;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;

import com.qn.app.wallet.R;

public class ChoiceDialog extends AlertDialog implements View.OnClickListener {
    public final String message;
    public final String cancelText;
    public final String confirmText;
    public WalletCenterDialogBinding binding;
    public ChoiceListener listener;

    /**
     * Uses the app's default cancel and confirm strings for the two labels.
     */
    public ChoiceDialog(Context context, String message) {
        super(context, R.style.walletDialog);

        this.message = message;
        this.cancelText = getContext().getString(R.string.cancel);
        this.confirmText = getContext().getString(R.string.confirm);
    }

    public ChoiceDialog(Context context, String message, String cancelText, String confirmText) {
        super(context, R.style.walletDialog);
        this.message = message;
        this.cancelText = cancelText;
        this.confirmText = confirmText;
    }

    public void setListener(ChoiceListener l) {
        this.listener = l;
    }

    /**
     * Any other view id reports nothing. The dialog is cancelled in every case, even when no
     * listener is set.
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

        //设置适配
        int screenWidth = (int) (getContext().getResources().getDisplayMetrics().widthPixels * 0.85F);
        int screenHeight = (int) (getContext().getResources().getDisplayMetrics().heightPixels * 0.3F);
        // The window is 85% of screen width and 30% of screen height. On a 1080 by 2400 display
        // that is 918 by 720 pixels, with the int casts dropping any fraction.
        if (getWindow() != null) {
            WindowManager.LayoutParams params = getWindow().getAttributes();
            params.width = screenWidth;
            params.height = screenHeight;
            getWindow().setAttributes(params);
        }

        this.binding = WalletCenterDialogBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        if (!TextUtils.isEmpty(message)) {
            binding.tvMessage.setText(message);
        }

        // An empty cancel label hides both the cancel button and its divider line, leaving confirm
        // alone.
        if (TextUtils.isEmpty(cancelText)) {
            binding.tvCancel.setVisibility(View.GONE);
            binding.viewLine.setVisibility(View.GONE);
        } else {
            binding.tvCancel.setText(cancelText);
            binding.tvCancel.setVisibility(View.VISIBLE);
            binding.viewLine.setVisibility(View.VISIBLE);
        }
        // The confirm text is set unconditionally, so an empty confirmText leaves a blank button.
        binding.tvConfirm.setText(confirmText);
        binding.tvCancel.setOnClickListener(this);
        binding.tvConfirm.setOnClickListener(this);
    }

    /**
     * Callback carrying 0 or 1 for the tapped button; BlurAlertDialog also uses it and only ever
     * reports 1.
     */
    public interface ChoiceListener {
        void onResult(int which);
    }
}
