// Stand-in for the EngageLab MTPush "privates" SDK: the core API (a fixed registration id per install).
package com.engagelab.privates.core.api;

import android.content.Context;

public class MTCorePrivatesApi {
    public static void configDebugMode(Context context, boolean debug) {
    }

    public static String getRegistrationId(Context context) {
        return "stub-" + context.getPackageName();
    }
}
