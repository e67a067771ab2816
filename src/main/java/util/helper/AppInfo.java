package util.helper;

import android.content.Context;
import android.content.pm.PackageManager;

import pay.support.ApiConfig;

/**
 * The installed app's version.
 */
public class AppInfo {

    public static String getVersionName(Context context) {
        try {
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            return name != null ? name : ApiConfig.version;
        } catch (PackageManager.NameNotFoundException e) {
            return ApiConfig.version;
        }
    }

    /** The version that the server compares: the one the code declares. */
    public static String getVersion(Context context) {
        return ApiConfig.version;
    }
}
