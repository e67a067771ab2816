/*
 * Receives push-SDK callbacks and relays them inside the app. Connection and custom messages go
 * out as broadcasts limited to this app's package, carrying the registration id or the message
 * content. An arriving notification is broadcast at once when the tracked current activity is on
 * top of the front task; otherwise it is parked in the static pendingMessages stack. A clicked
 * notification is either handed to MainActivity with a dismiss broadcast, or opens
 * LauncherActivity when no activity is tracked. In both notification paths the extras Bundle is
 * copied into a map and serialized with Gson into one JSON string.
 */
package com.tech.pay.service;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.engagelab.privates.common.component.MTCommonReceiver;
import com.engagelab.privates.core.api.MTCorePrivatesApi;
import com.engagelab.privates.push.api.CustomMessage;
import com.engagelab.privates.push.api.MTPushPrivatesApi;
import com.engagelab.privates.push.api.NotificationMessage;
import com.engagelab.privates.push.api.PlatformTokenMessage;
import com.google.gson.Gson;
import com.tech.pay.base.WalletActivityTaskManager;
import com.tech.pay.bean.JpushMsg;
import com.tech.pay.ui.main.LauncherActivity;
import com.tech.pay.ui.main.MainActivity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Stack;

/**
 * 自定义消息接收器
 * 自定义的消息接收器，继承自 MTCommonReceiver，实现各类消息回调处理。
 */
public class UserReceiver extends MTCommonReceiver {
    // 应用不在前台时暂存的最新一条通知
    public static Stack<JpushMsg> pendingMessages;

    /**
     * 检查指定的 Activity 是否当前处于栈顶（即当前屏幕显示的 Activity）。
     *
     * @param context 上下文，用于获取 ActivityManager
     * @param topClassName 当前页面的全类名
     * @return 当前页面是否在栈顶
     */
    public static boolean isTopActivity(Context context, String topClassName) {
        // A null context or an empty class name returns false before any system service is looked
        // up.
        if (context == null || TextUtils.isEmpty(topClassName)) {
            return false;
        }
        ActivityManager activityManager = (ActivityManager) (context.getSystemService(Context.ACTIVITY_SERVICE));
        // Only the single front task is requested, since just its top activity is compared.
        List<ActivityManager.RunningTaskInfo> runningTaskInfo = activityManager.getRunningTasks(1);
        if (runningTaskInfo != null && runningTaskInfo.size() > 0) {
            ComponentName topActivity = runningTaskInfo.get(0).topActivity;
            String cmpNameTop = topActivity.getClassName();
            // Full class names are compared, so "com.tech.pay.ui.main.MainActivity" matches only
            // that exact class and not a subclass or a simple name.
            if (topClassName.equals(cmpNameTop)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 当连接状态改变时的回调处理。
     *
     * @param context 上下文，用于发送广播
     * @param connectStatus 连接状态，true 表示连接成功，false 表示未连接
     */
    @Override
    public void onConnectStatus(Context context, boolean connectStatus) {
        Log.i("UserReceiver", "onConnectState:" + connectStatus);
        // A disconnect is only logged; the rid broadcast is sent only after a successful
        // connection.
        if (connectStatus) {
            String registrationId = MTCorePrivatesApi.getRegistrationId(context);
            Log.i("UserReceiver", "registrationId:" + registrationId);

            Intent msgIntent = new Intent("com.jiguang.demo.message");
            // setPackage keeps the broadcast inside this app, so only receivers in the same
            // package get the rid.
            msgIntent.setPackage(context.getPackageName());
            msgIntent.putExtra("rid", registrationId);
            context.sendBroadcast(msgIntent);
        }
    }

    /**
     * 当接收到自定义消息时的回调处理。
     *
     * @param context 上下文，用于发送广播
     * @param customMessage 自定义消息对象，包含消息的具体内容
     */
    @Override
    public void onCustomMessage(Context context, CustomMessage customMessage) {
        Log.i("UserReceiver", "onCustomMessage:" + customMessage.toString());
        Intent msgIntent = new Intent("com.jiguang.demo.message");
        msgIntent.setPackage(context.getPackageName());
        // Only the content is forwarded under "msg"; the other message fields appear only in the
        // log line above.
        msgIntent.putExtra("msg", customMessage.getContent());
        context.sendBroadcast(msgIntent);
    }

    /**
     * 当接收到通知消息时的回调处理。
     *
     * @param context 上下文，用于发送广播
     * @param notificationMessage 通知消息对象，包含通知的标题、内容以及附加信息
     */
    @Override
    public void onNotificationArrived(Context context, NotificationMessage notificationMessage) {
        Log.i("UserReceiver", "onNotificationArrived:" + notificationMessage.toString());
        try {
            Gson gson = new Gson();
            Map<String, Object> extrasMap = new HashMap<>();
            Bundle bundle = notificationMessage.getExtras();
            // Each extras entry is copied so Gson can serialize it; extras holding type="order"
            // become {"type":"order"}. If the extras were null, the loop would throw and the catch
            // below would only log it.
            for (String key : bundle.keySet()) {
                extrasMap.put(key, bundle.get(key));
            }
            String notificationContent = gson.toJson(extrasMap);

            // getActivitySize is checked first so currentActivity() is used only when an activity
            // is tracked; the current activity's own class must then be on top, which holds only
            // while the app is in front.
            if (WalletActivityTaskManager.getInstance().getActivitySize()>0 && isTopActivity(WalletActivityTaskManager.getInstance().currentActivity(),WalletActivityTaskManager.getInstance().currentActivity().getClass().getName())) {
                Intent msgIntent = new Intent("com.tech.pay.message.arrived");
                msgIntent.setPackage(context.getPackageName());
                msgIntent.putExtra("notifyTitle", notificationMessage.getContent());
                msgIntent.putExtra("notifyContent", notificationContent);
                msgIntent.putExtra("notifyId", notificationMessage.getNotificationId());
                context.sendBroadcast(msgIntent);
            }else {
                // The stack is created lazily and cleared before each add, so it never holds more
                // than one entry: two notifications arriving in the background leave only the
                // second.
                if (pendingMessages == null) {
                    pendingMessages = new Stack<>();
                } else {
                    pendingMessages.clear();
                }
                JpushMsg jpushMsg = new JpushMsg();
                jpushMsg.notifyTitle = notificationMessage.getContent();
                jpushMsg.notifyContent = notificationContent;
                jpushMsg.notifyId = notificationMessage.getNotificationId();
                pendingMessages.add(jpushMsg);
            }
        } catch (Throwable throwable) {
            // Any failure, from the extras copy to the broadcast, is logged and the notification
            // is dropped.
            Log.i("UserReceiver", "onNotificationArrived:" + throwable.getMessage());
        }
    }

    /**
     * 当通知被点击时的回调处理。
     *
     * @param context 上下文，用于发送广播和跳转页面
     * @param notificationMessage 通知消息对象，包含通知的标题、内容以及附加信息
     */
    @Override
    public void onNotificationClicked(Context context, NotificationMessage notificationMessage) {
        Log.i("UserReceiver", "onNotificationClicked:" + notificationMessage.toString());
        try {
            Gson gson = new Gson();
            Map<String, Object> extrasMap = new HashMap<>();
            Bundle bundle = notificationMessage.getExtras();
            for (String key : bundle.keySet()) {
                extrasMap.put(key, bundle.get(key));
            }
            String notificationContent = gson.toJson(extrasMap);
            // Unlike arrival, any tracked activity is enough here; being on top is not required.
            if (WalletActivityTaskManager.getInstance().getActivitySize()>0) {
                // The JSON extras go to MainActivity first, then a dismiss broadcast carries the
                // same title, content and id.
                MainActivity.handleNotificationIntent(context, notificationContent);
                Intent msgIntent = new Intent("com.tech.pay.message.dismiss");
                msgIntent.setPackage(context.getPackageName());
                msgIntent.putExtra("notifyTitle", notificationMessage.getContent());
                msgIntent.putExtra("notifyContent", notificationContent);
                msgIntent.putExtra("notifyId", notificationMessage.getNotificationId());
                context.sendBroadcast(msgIntent);
            }else {
                // With no tracked activity, the title and JSON extras travel as intent extras to
                // LauncherActivity instead of being handled directly.
                Intent intent = new Intent(context, LauncherActivity.class);
                Bundle bundle1 = new Bundle();
                bundle1.putString("NOTIFICATION_CONTENT_TITLE", notificationMessage.getContent());
                bundle1.putString("EXTRA_NOTIFICATION_CONTENT", notificationContent);
                intent.putExtras(bundle1);
                // NEW_TASK is needed because the receiver's context may not be an activity;
                // CLEAR_TOP drops activities above an existing LauncherActivity in its task.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        } catch (Throwable throwable) {
            Log.i("UserReceiver", "onNotificationClicked:" + throwable.getMessage());
        }
    }

    /**
     * 当前端通知被删除时的回调
     *
     * @param context 上下文信息
     * @param notificationMessage 通知消息对象，包含通知的详细信息。
     *
     * 该方法重写自父类MTCommonReceiver的onNotificationDeleted方法，仅记录日志。
     */
    @Override
    public void onNotificationDeleted(Context context, NotificationMessage notificationMessage) {
        Log.i("UserReceiver", "onNotificationDeleted:" + notificationMessage.toString());
    }

    /**
     * Called when the notification status changes.
     * Opens the app's notification settings when notifications are disabled.
     *
     * @param context The context of the application.
     * @param status Whether notifications are enabled.
     */
    @Override
    public void onNotificationStatus(Context context, boolean status) {
        Log.i("UserReceiver", "onNotificationStatus:" + status);
        // Only a disabled status opens the notification settings; an enabled status is just
        // logged.
        if (!status) {
            MTPushPrivatesApi.goToAppNotificationSettings(context);
        }
    }

    /**
     * 当通知处于未显示状态时回调，仅记录日志。
     *
     * @param context 上下文环境
     * @param notificationMessage 通知消息对象，包含通知的相关信息。
     */
    @Override
    public void onNotificationUnShow(Context context, NotificationMessage notificationMessage) {
        Log.i("UserReceiver", "onNotificationUnShow:" + notificationMessage.toString());
    }

    /**
     * Receives the platform token message and only logs it; nothing is stored or broadcast.
     */
    @Override
    public void onPlatformToken(Context context, PlatformTokenMessage platformTokenMessage) {
        Log.i("UserReceiver", "onPlatformToken:" + platformTokenMessage.toString());
    }
}
