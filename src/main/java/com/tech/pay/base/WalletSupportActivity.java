package com.tech.pay.base;

import android.view.View;

import statusbar.StatusBarHelper;

/**
 * A wallet screen with its own toolbar under a see-through status bar.
 */
public class WalletSupportActivity extends BaseWalletActivity {

    /** Moves the toolbar below the status bar. */
    public void addStatusBarView(View toolbar) {
        StatusBarHelper.fitToolbar(this, toolbar);
    }

    /** Copies the text to the clipboard and shows the toast. */
    public void copyData(String text, String toast) {
        android.content.ClipboardManager cm = (android.content.ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        cm.setPrimaryClip(android.content.ClipData.newPlainText("text", text));
        android.widget.Toast.makeText(this, toast, android.widget.Toast.LENGTH_SHORT).show();
    }
}
