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
}
