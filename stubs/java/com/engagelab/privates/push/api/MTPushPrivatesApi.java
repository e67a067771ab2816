// Stand-in for the EngageLab MTPush "privates" SDK: the push API. There is no push service here:
// deliverArrived / deliverClicked / deliverCustom hand a message to the receiver the manifest
// declares (the subclass of MTCommonReceiver), as the SDK would when one comes in or is tapped.
package com.engagelab.privates.push.api;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.provider.Settings;

import com.engagelab.privates.common.component.MTCommonReceiver;

import java.util.ArrayList;
import java.util.List;

public class MTPushPrivatesApi {
    /** Ids of the notifications cleared through clearNotification. */
    public static final List<Integer> cleared = new ArrayList<>();

    public static void init(Context context) {
    }

    public static void clearNotification(Context context, int notificationId) {
        cleared.add(notificationId);
    }

    public static void goToAppNotificationSettings(Context context) {
        Intent intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
        intent.putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName());
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void deliverArrived(Context context, NotificationMessage message) {
        receiver(context).onNotificationArrived(context, message);
    }

    public static void deliverClicked(Context context, NotificationMessage message) {
        receiver(context).onNotificationClicked(context, message);
    }

    public static void deliverCustom(Context context, CustomMessage message) {
        receiver(context).onCustomMessage(context, message);
    }

    /** The manifest's receiver that extends MTCommonReceiver. */
    private static MTCommonReceiver receiver(Context context) {
        try {
            ActivityInfo[] receivers = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), PackageManager.GET_RECEIVERS).receivers;
            for (ActivityInfo info : receivers != null ? receivers : new ActivityInfo[0]) {
                Class<?> c = Class.forName(info.name);
                if (MTCommonReceiver.class.isAssignableFrom(c))
                    return (MTCommonReceiver) c.getDeclaredConstructor().newInstance();
            }
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        throw new IllegalStateException("no MTCommonReceiver in the manifest");
    }
}
