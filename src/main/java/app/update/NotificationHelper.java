/*
 * Shows, updates and cancels one download progress notification, built as a ContextWrapper around
 * the given context. On Android O and later the constructor first registers a channel with the id
 * "default", and the builder posts to that same id. showProgressNotification builds a notification
 * from a title and a percentage and posts it under notificationId, so each call replaces the
 * previous one; cancelNotification removes it. The NotificationManager is looked up once and
 * cached for all of these calls.
 */
package app.update;

import android.annotation.TargetApi;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Build;

import com.qn.app.wallet.R;

import androidx.core.app.NotificationCompat;

/**
 * Resources, system services and the application context all come from the wrapped context; every
 * notify and cancel call here uses notificationId, so a new post replaces whatever was shown under
 * that id.
 */
public class NotificationHelper extends ContextWrapper {

    /**
     * 下载进度更新通知的ID
     */
    public int notificationId = 1;
    /**
     * 通知管理器
     */
    public NotificationManager notificationManager;

    public NotificationHelper(Context base) {
        super(base);

        // Channels exist only from API 26, and a channel must be registered before a notification
        // that names it is posted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createChannel();
        }
    }

    // 创建Notification.Builder, 传递channelId

    /**
     * 创建通知Builder，传递channelId
     */
    public final NotificationCompat.Builder buildProgressNotification(String title, int progress) {
        // Returns an unbuilt builder so a caller can still adjust it before build();
        // showProgressNotification builds and posts it at once.
        NotificationCompat.Builder builder;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The channel id "default" must match the id registered in createChannel.
            builder = new NotificationCompat.Builder(getApplicationContext(), "default");
        } else {
            // Older versions use the constructor that takes no channel, and set priority 0, the
            // default level, because there is no channel importance there.
            builder = new NotificationCompat.Builder(getApplicationContext());
            builder.setPriority(0);
        }

        // Repeated posts under the same id then update the bar quietly instead of alerting the
        // user each time.
        builder.setOnlyAlertOnce(true);
        builder.setContentTitle(title);
        // Outside 0–100 the raw number is still shown, so -1 gives "-1%" and no progress bar is
        // set.
        builder.setContentText(progress + "%");
        builder.setSmallIcon(R.mipmap.ic_launcher);
        builder.setLargeIcon(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher));
        // Only values from 0 to 100 get a determinate bar with a maximum of 100; at exactly 100
        // the percent text is replaced by the completion message.
        if (progress >= 0 && progress <= 100) {
            builder.setProgress(100, progress, false);
            if (progress == 100) {
                builder.setContentText("下载完成");
            }
        }
        // Tapping the notification dismisses it.
        builder.setAutoCancel(true);
        builder.setWhen(System.currentTimeMillis());

        return builder;
    }

    /**
     * 创建通知渠道
     */
    @TargetApi(Build.VERSION_CODES.O)
    public final void createChannel() {
        // Uses the same "default" id that buildProgressNotification passes, with default
        // importance.
        NotificationChannel channel = new NotificationChannel("default", "Default Channel", NotificationManager.IMPORTANCE_DEFAULT);
        // 是否绕过请勿打扰模式
        channel.canBypassDnd();
        // 闪光
        channel.enableLights(true);
        // 锁屏不显示通知
        channel.setLockscreenVisibility(Notification.VISIBILITY_SECRET);
        // 指定闪光是的颜色
        channel.setLightColor(Color.RED);
        // 是否允许显示通知标记
        channel.canShowBadge();
        // 是否允许震动
        channel.enableVibration(true);
        // 获取通知渠道的音频配置
        channel.getAudioAttributes();
        // 获取通知渠道组
        channel.getGroup();
        // 设置可以绕过，请勿打扰模式
        channel.setBypassDnd(true);
        // 震动模式
        channel.setVibrationPattern(new long[]{100, 100, 200});
        // 是否会有灯光
        channel.shouldShowLights();

        getNotificationManager().createNotificationChannel(channel);
    }

    /**
     * 获取通知管理者
     */
    public final NotificationManager getNotificationManager() {
        // The manager is fetched lazily and cached, so the constructor's createChannel call and
        // later notify and cancel calls share one instance.
        if (notificationManager == null) {
            notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        }
        return notificationManager;
    }

    /**
     * 取消通知
     */
    public void cancelNotification() {
        // Removes whatever is currently posted under notificationId, including a finished
        // download's notification.
        getNotificationManager().cancel(notificationId);
    }

    /**
     * 根据下载进度构建并显示通知
     */
    public void showProgressNotification(String title, int progress) {
        // Each call rebuilds the whole notification, decoding the large icon bitmap again, then
        // posts it under the fixed id so it replaces the previous progress state.
        NotificationCompat.Builder builder = buildProgressNotification(title, progress);
        Notification notification = builder.build();
        getNotificationManager().notify(notificationId, notification);
    }
}
