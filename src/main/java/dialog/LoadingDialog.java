/*
 * A bare spinner on a transparent, undimmed window that the back key cannot close. Each show
 * records the dialog in LoadingController, whose dismiss() closes whichever loading dialog was
 * shown last.
 */
package dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.widget.ProgressBar;

import loading.LoadingController;

/**
 * The spinner shown while a request runs.
 */
public class LoadingDialog extends Dialog {

    public LoadingDialog(Context context) {
        super(context);
        setContentView(new ProgressBar(context));
        setCancelable(false);
        if (getWindow() != null) {
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            getWindow().setDimAmount(0f);
        }
    }

    @Override
    public void show() {
        super.show();
        // The dialog is registered after super.show, so LoadingController.dismiss finds it already
        // showing.
        LoadingController.INSTANCE.showing(this);
    }
}
