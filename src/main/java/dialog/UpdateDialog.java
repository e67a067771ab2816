/*
 * Builds the layout in code: a title with the version, the notes, an optional "later" button, and
 * the update button. A required value of 1 marks a forced update, which leaves out the later
 * button and makes the dialog non-cancelable, so update is the only control left. The update
 * button does not close the dialog, so it stays up after the download page opens.
 */
package dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The offer of a new version: its number and notes, "update" opens the download page; a required
 * update can't be put off.
 */
public class UpdateDialog extends Dialog {

    public UpdateDialog(Context context, String version, String desc, String apkUrl, String downUrl, int required) {
        super(context);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setPadding(48, 48, 48, 24);
        layout.setBackgroundColor(Color.WHITE);
        TextView title = new TextView(context);
        title.setText("发现新版本 " + version);
        title.setTextColor(Color.parseColor("#151515"));
        title.setGravity(Gravity.CENTER);
        TextView notes = new TextView(context);
        notes.setText(desc);
        notes.setTextColor(Color.parseColor("#252525"));
        layout.addView(title);
        layout.addView(notes);
        // Any required value other than 1 counts as optional. For example, 0 adds the "later"
        // button, which cancels the dialog.
        if (required != 1) {
            Button later = new Button(context);
            later.setText("以后再说");
            later.setOnClickListener(v -> cancel());
            layout.addView(later);
        }
        Button update = new Button(context);
        update.setText("立即更新");
        // downUrl is the page opened, through a VIEW intent. FLAG_ACTIVITY_NEW_TASK lets the start
        // succeed even when the context passed in is not an activity.
        update.setOnClickListener(v -> context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(downUrl))
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)));
        layout.addView(update);
        setContentView(layout);
        // This uses the same test as the later button, so a forced update blocks both that button
        // and the back key.
        setCancelable(required != 1);
    }
}
