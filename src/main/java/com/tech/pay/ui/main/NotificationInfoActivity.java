/*
 * Shows a pushed message's title with cancel and confirm buttons. Confirm passes the raw content
 * to MainActivity.handleNotificationIntent for routing, clears the system notification when an id
 * was given, and closes. Intents delivered by onNewIntent rebind the same views with the new
 * values.
 */
package com.tech.pay.ui.main;

import app.ui.binding.NotificationInfoBinding;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import com.engagelab.privates.push.api.MTPushPrivatesApi;
import com.tech.pay.base.BaseWalletActivity;

public class NotificationInfoActivity extends BaseWalletActivity {
    public NotificationInfoBinding mBinding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mBinding = NotificationInfoBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());

        bindNotification(getIntent());
    }

    @Override
    public void onNewIntent(Intent calledIntent) {
        super.onNewIntent(calledIntent);
        bindNotification(calledIntent);
    }



    public final void bindNotification(Intent calledIntent) {
        // Portrait is requested on every API level except O.
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        String message = calledIntent.getStringExtra("notifyTitle");
        String notificationContent = calledIntent.getStringExtra("notifyContent");
        // -1 means no notification id was passed; onNotificationClick checks it before clearing.
        int notifyID = calledIntent.getIntExtra("notifyId", -1);
        mBinding.tvMessage.setText(message);

        mBinding.tvCancel.setOnClickListener(this::onCloseClick);
        // The lambda captures this intent's content and id; a later intent replaces the listener
        // with new values.
        mBinding.tvConfirm.setOnClickListener(v -> onNotificationClick(notificationContent, notifyID, v));
    }

    private void onCloseClick(View v){
        finish();
    }
    public final void onNotificationClick(String content, int notifyID, View v){
        MainActivity.handleNotificationIntent(this, content);
        //清除对应通知
        if (notifyID != -1) {
            // Removes the system-tray notification with that id, so it does not stay after being
            // handled here.
            MTPushPrivatesApi.clearNotification(this, notifyID);
        }
        finish();
    }
}
