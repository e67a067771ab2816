/*
 * Shows a confirmation dialog whose confirm button stays disabled while a countdown of `seconds`
 * runs, with an optional title and a shaking hint message. `onCreate` inflates the binding, fills
 * the texts, wires both buttons to `onClick` and starts the first countdown. `startCountdown`
 * depends on `binding`, so it only works after `onCreate`. `onStop` cancels a running timer and
 * sets a flag, and `onStart` reads that flag to restart the countdown from the full length. A
 * click reports 0 (cancel) or 1 (confirm) to the `OnChoiceListener`, then the dialog is cancelled.
 */
package app.ui.confirm;

import app.ui.binding.DialogWebLoginAuthConfirmBinding;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;

import com.qn.app.wallet.R;

import java.util.Locale;

import util.ShakeAnimation;

public class CountdownConfirmDialog extends AlertDialog implements View.OnClickListener {

    public final int seconds;
    public final String title;
    public final String message;
    public DialogWebLoginAuthConfirmBinding binding;
    public OnChoiceListener listener;
    private CountDownTimer countDownTimer;
    /**
     * Set only when `onStop` interrupts a running timer, so the next `onStart` restarts the
     * countdown once.
     */
    private boolean countdownStopped;

    public CountdownConfirmDialog(Context context, String title, String message, int seconds) {
        super(context, R.style.walletDialog);
        this.title = title;
        this.message = message;
        this.seconds = seconds;
    }

    // Keeps the confirm button disabled until the countdown has run out
    public final void startCountdown() {
        // The countdown restarts from the full `seconds` each time, and any timer still running is
        // cancelled first so two timers never update the same button.
        binding.tvConfirm.setEnabled(false);
        String text = "确定 (" + seconds + ")";
        binding.tvConfirm.setText(text);
        binding.tvConfirm.setTextColor(Color.parseColor("#a4a6b2"));
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        countDownTimer = new CountDownTimer((long) seconds * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division truncates, so adding 1 rounds the seconds left upward: with
                // seconds = 5, the first tick at about 4998 ms shows 5, and the tick at about 998
                // ms shows 1 before `onFinish`.
                binding.tvConfirm.setText(String.format(Locale.getDefault(), "确定 (%ds)", millisUntilFinished / 1000 + 1));
            }

            @Override
            public void onFinish() {
                // Clearing the field tells `onStop` that nothing is running, so a finished
                // countdown is not restarted when the dialog comes back.
                countDownTimer = null;
                binding.tvConfirm.setEnabled(true);
                binding.tvConfirm.setTextColor(Color.parseColor("#2590ff"));
                binding.tvConfirm.setText("确定");
            }
        }.start();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Restarts only when `onStop` interrupted a running countdown, and the restart uses the
        // full length rather than the time that was left.
        if (countdownStopped) {
            countdownStopped = false;
            startCountdown();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
            countdownStopped = true;
        }
    }

    public void setOnChoiceListener(OnChoiceListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        if (listener != null) {
            if (v.getId() == R.id.tv_cancel) {
                listener.onChoice(0);
            } else if (v.getId() == R.id.tv_confirm) {
                listener.onChoice(1);
            }
        }
        // Every click closes the dialog, even when no listener is set, and the listener hears the
        // choice before the cancel.
        cancel();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DialogWebLoginAuthConfirmBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        if (!TextUtils.isEmpty(title)) {
            binding.tvMessage.setText(title);
        }
        if (!TextUtils.isEmpty(message)) {
            Animation animation = new ShakeAnimation(10, 15);
            animation.setDuration(500);
            binding.tvMessageTip.setText(message);
            binding.tvMessageTip.startAnimation(animation);
        }
        binding.tvCancel.setOnClickListener(this);
        binding.tvConfirm.setOnClickListener(this);

        startCountdown();
    }

    public interface OnChoiceListener {
        void onChoice(int choice);
    }

}
