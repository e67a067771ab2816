package com.tech.pay.base;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Stack;

/**
 * The wallet's live activities, newest on top; BaseWalletActivity adds and removes itself.
 */
public class WalletActivityTaskManager {

    private static final WalletActivityTaskManager instance = new WalletActivityTaskManager();
    private final Stack<Activity> activities = new Stack<>();

    public static WalletActivityTaskManager getInstance() {
        return instance;
    }

    public void addActivity(Activity activity) {
        activities.add(activity);
    }

    public void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    public Activity currentActivity() {
        return activities.isEmpty() ? null : activities.lastElement();
    }

    public int getActivitySize() {
        return activities.size();
    }

    public void finishAllActivity() {
        for (Activity activity : new ArrayList<>(activities)) {
            if (!activity.isFinishing()) activity.finish();
        }
        activities.clear();
    }
}
