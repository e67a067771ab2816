package com.tech.pay.base;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

/**
 * The wallet's base activity: keeps its context for subclasses.
 */
public class BaseWalletActivity extends AppCompatActivity {

    protected Context mContext;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        WalletActivityTaskManager.getInstance().addActivity(this);
    }

    @Override
    protected void onDestroy() {
        WalletActivityTaskManager.getInstance().removeActivity(this);
        super.onDestroy();
    }
}
