package com.tech.pay.bean;

/**
 * A push notification kept while the app is not in front (UserReceiver.pendingMessages), shown by
 * MainActivity when it resumes.
 */
public class JpushMsg {
    public String notifyTitle;
    public String notifyContent;
    public int notifyId;
}
