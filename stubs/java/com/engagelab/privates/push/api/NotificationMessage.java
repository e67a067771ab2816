// Stand-in for the EngageLab MTPush "privates" SDK: a notification (content, id, extras).
package com.engagelab.privates.push.api;

import android.os.Bundle;

public class NotificationMessage {
    private String title = "";
    private String content = "";
    private int notificationId;
    private Bundle extras = new Bundle();

    public String getTitle() {
        return title;
    }

    public NotificationMessage setTitle(String title) {
        this.title = title;
        return this;
    }

    public String getContent() {
        return content;
    }

    public NotificationMessage setContent(String content) {
        this.content = content;
        return this;
    }

    public int getNotificationId() {
        return notificationId;
    }

    public NotificationMessage setNotificationId(int notificationId) {
        this.notificationId = notificationId;
        return this;
    }

    public Bundle getExtras() {
        return extras;
    }

    public NotificationMessage setExtras(Bundle extras) {
        this.extras = extras;
        return this;
    }

    @Override
    public String toString() {
        return "NotificationMessage{title=" + title + ", content=" + content + ", id=" + notificationId + ", extras=" + extras + "}";
    }
}
