/*
 * Shows a message dialog whose window sits over a blurred backdrop where the platform allows it,
 * with an optional single button that reports result 1 to a ChoiceDialog.ChoiceListener. onCreate
 * inflates the layout and installs the background drawable. It then either registers for blur
 * availability changes or applies the no-blur look once. applyBlurState reads that drawable, so
 * the drawable must be assigned first. The button appears only when a label was given.
 */
package app.ui.dialog;

import app.ui.binding.WalletCenterBlurDialogBinding;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import com.qn.app.wallet.R;

import java.util.function.Consumer;

public class BlurAlertDialog extends AlertDialog {

    public final String message;
    public final int gravity = Gravity.BOTTOM;
    /**
     * Blur radius for the window behind, applied only from Android S on.
     */
    public final int blurRadius = 20;

    public Drawable blurBackground;

    public String buttonText;
    /**
     * Dim amounts used by applyBlurState: 0.1 while cross-window blur is enabled, 0.4 when it is
     * not.
     */
    public final float dimAmountShown = 0.1f;
    public final float dimAmountHidden = 0.4f;
    /**
     * Background alpha out of 255: 170 while blur is enabled, so the backdrop shows through, and
     * 255, fully opaque, when it is not.
     */
    public final int alphaDimmed = 170;
    public final int alphaOpaque = 255;
    public ChoiceDialog.ChoiceListener listener;
    public WalletCenterBlurDialogBinding binding;

    public BlurAlertDialog(Context context, String message) {
        super(context, R.style.walletDialog);

        this.message = message;
    }

    public BlurAlertDialog(Context context, String message, String buttonText) {
        super(context, R.style.walletDialog);

        this.message = message;
        this.buttonText = buttonText;
    }

    /**
     * Reports 1 to the listener, which must be set before the button is tapped; the dialog is not
     * closed here.
     */
    public final void onButtonClick(View view) {
        this.listener.onResult(1);
    }

    public void setListener(ChoiceDialog.ChoiceListener listener) {
        this.listener = listener;
    }

    /**
     * Ties the blur callback to the decor view's attachment: it is added on attach and removed on
     * detach. Both use the same Consumer instance, so the removal matches. The callback uses
     * WindowManager calls that exist only from Android S, and onCreate calls this only on that
     * path.
     */
    public final void registerBlurListener() {
        Consumer<Boolean> listener = this::applyBlurState;

        getWindow().getDecorView().addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                getWindow().getWindowManager().addCrossWindowBlurEnabledListener(listener);
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                getWindow().getWindowManager().removeCrossWindowBlurEnabledListener(listener);
            }
        });
    }

    /**
     * Example: enabled true gives alpha 170 and dim 0.1; false gives alpha 255 and dim 0.4. The
     * radius is written back with setAttributes because editing the fetched attributes alone does
     * not update the window.
     */
    public final void applyBlurState(boolean enabled) {
        blurBackground.setAlpha(enabled ? alphaDimmed : alphaOpaque);
        getWindow().setDimAmount(enabled ? dimAmountShown : dimAmountHidden);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            getWindow().getAttributes().setBlurBehindRadius(blurRadius);
            getWindow().setAttributes(getWindow().getAttributes());
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.binding = WalletCenterBlurDialogBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Kept in a field because applyBlurState changes its alpha later.
        blurBackground = getContext().getDrawable(R.drawable.bg_window_blur);
        getWindow().setBackgroundDrawable(blurBackground);

        // Before S there is no blur callback, so the no-blur look is applied once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_BLUR_BEHIND);
            registerBlurListener();
        } else {
            applyBlurState(false);
        }
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);

        if (!TextUtils.isEmpty(message)) {
            binding.tvMessage.setText(message);
        }

        // The confirm button is shown and wired only for a non-empty label; otherwise it keeps the
        // visibility the layout gives it.
        if (!TextUtils.isEmpty(buttonText)) {
            binding.tvConfirm.setVisibility(View.VISIBLE);
            binding.tvConfirm.setText(buttonText);
            binding.tvConfirm.setOnClickListener(this::onButtonClick);
        }
    }
}
