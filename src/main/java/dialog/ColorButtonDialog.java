/*
 * Builds its whole view in code: a white vertical layout holding the message and a single button,
 * on a transparent window. The dialog is not cancelable, so the back key and outside taps do
 * nothing and the button is the only way out. The click handler reads the callback field when
 * pressed, so setOnConfirmListener may be called after construction or even after show.
 */
package dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

/**
 * A message with one button; the button runs the confirm listener and closes the dialog.
 */
public class ColorButtonDialog extends Dialog {

    public interface ClickCallback {
        void onConfirm();
    }

    private ClickCallback callback;

    public ColorButtonDialog(Context context, String message, String buttonText) {
        // Passing 0 for colorRes keeps the button's default text color.
        this(context, message, buttonText, 0);
    }

    public ColorButtonDialog(Context context, String message, String buttonText, int colorRes) {
        super(context);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER_HORIZONTAL);
        layout.setPadding(48, 48, 48, 24);
        layout.setBackgroundColor(Color.WHITE);
        TextView messageView = new TextView(context);
        messageView.setText(message);
        messageView.setTextColor(Color.parseColor("#151515"));
        messageView.setGravity(Gravity.CENTER);
        Button button = new Button(context);
        button.setText(buttonText);
        // Any value other than 0 must be a color resource id, since ContextCompat.getColor
        // resolves it against the context's resources.
        if (colorRes != 0) {
            button.setTextColor(ContextCompat.getColor(context, colorRes));
        }
        // The dialog is dismissed before the callback runs, and it closes even when no callback
        // was set.
        button.setOnClickListener(v -> {
            dismiss();
            if (callback != null) callback.onConfirm();
        });
        layout.addView(messageView);
        layout.addView(button);
        setContentView(layout);
        setCancelable(false);
        // The transparent window background leaves only the white layout visible.
        if (getWindow() != null) getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    public void setOnConfirmListener(ClickCallback callback) {
        this.callback = callback;
    }
}
