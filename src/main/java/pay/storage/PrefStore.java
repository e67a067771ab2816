package pay.storage;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * A named SharedPreferences file. The application context is set once at start
 * ({@link #init(Context)}), before ApiConfig reads its stored address.
 */
public class PrefStore {

    private static Context appContext;
    private final SharedPreferences prefs;

    private PrefStore(String name) {
        prefs = appContext.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public static void init(Context context) {
        appContext = context.getApplicationContext();
    }

    public static PrefStore getInstance(String name) {
        return new PrefStore(name);
    }

    public static PrefStore with(String name) {
        return new PrefStore(name);
    }

    public void put(String key, String value) {
        prefs.edit().putString(key, value).apply();
    }

    public String getString(String key) {
        return prefs.getString(key, "");
    }
}
