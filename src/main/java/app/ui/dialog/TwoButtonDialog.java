/*
 * Plain dialog with a message and two buttons whose labels come from the constructor. A tap on the
 * sure button reports 1, a tap on cancel reports 0, and the dialog is cancelled after either tap.
 * `gravity` is applied to the message in `onCreate`, so it must be set before the dialog is shown.
 * `applyStyle` styles `sureButton`, which exists only after `onCreate`.
 */
package app.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.TextView;

import com.qn.app.wallet.R;

import util.DialogStyleHelper;

public class TwoButtonDialog extends Dialog {

    public Context context;
    public String cancelText;
    public String sureText;
    public String message;
    public Button sureButton;
    public Button cancelButton;
    public TextView messageView;
    public TextView titleView;
    public ResultCallback callback;
    /**
     * Starting alignment for the message. A message that lays out on a single line is switched to
     * full centering later.
     */
    public int gravity = Gravity.CENTER_VERTICAL;

    public TwoButtonDialog(Context context, String message, String cancelText, String sureText) {
        super(context, R.style.dialog);
        this.message = message;
        this.cancelText = cancelText;
        this.sureText = sureText;
        this.context = context;
    }

    public void applyStyle(int type) {
        DialogStyleHelper.applyStyle(sureButton, type, context);
    }

    public void setCallback(ResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.commen_twobtn_dialog);

        titleView = findViewById(R.id.dialog_title);
        messageView = findViewById(R.id.dialog_twobtn_msg);
        sureButton = findViewById(R.id.dialog_twobtn_sure);
        cancelButton = findViewById(R.id.dialog_twobtn_cancel);
        messageView.setGravity(gravity);
        // A null message leaves the layout's text in place. Null button labels are still passed
        // straight to `setText`.
        if (message != null) {
            messageView.setText(message);
        }

        sureButton.setText(sureText);
        cancelButton.setText(cancelText);

        sureButton.setOnClickListener(clickListener);
        cancelButton.setOnClickListener(clickListener);

        // A single-line message is centered once it has been laid out
        messageView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener removes itself first, so the line-count check runs only on the
                // first layout pass.
                messageView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                if (messageView.getLineCount() == 1) {
                    messageView.setGravity(Gravity.CENTER);
                }
            }
        });

    }

    public View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.dialog_twobtn_sure) {
                if (callback != null) {
                    callback.onResult(1);
                }
            } else if (v.getId() == R.id.dialog_twobtn_cancel) {
                if (callback != null) {
                    callback.onResult(0);
                }
            }
            // The dialog is cancelled on every click, whether or not a callback is set.
            cancel();
        }
    };


    public interface ResultCallback {
        public void onResult(int result);
    }
}
