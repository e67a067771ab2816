/*
 * Wraps MMKV key-value storage. Reads and writes go to the default store, while login and user
 * data live in stores opened by ID. clearAllCaches empties those two stores and the ApiClient
 * cookies, but values in the default store survive.
 */
package pay.support;

import com.tencent.mmkv.MMKV;

import network.ApiClient;

public class KvStore {
        public static String loginStoreName = "login";
        public static String userStoreName = "user";
        /**
         * Resolved at class load, so MMKV must be initialized before KvStore is first used.
         */
        public static MMKV defaultStore = MMKV.defaultMMKV();

        public static void clearAllCaches() {
                KvStore.getLoginStore().clearAll();
                KvStore.getUserStore().clearAll();
                ApiClient.getInstance().clearCookies();
        }

        public static boolean containsKey(String key) {
                return defaultStore.containsKey(key);
        }

        public static String getString(String key, String defValue) {
                return defaultStore.decodeString(key,defValue);
        }

        public static boolean getBoolean(String key) {
                // A missing key reads as false.
                return defaultStore.decodeBool(key, false);
        }

        public static void putBoolean(String key, Boolean value) {
                defaultStore.encode(key,value);
        }

        public static void putString(String key, String value) {
                defaultStore.encode(key,value);
        }

        /**
         * Opened by ID on each call, so reassigning loginStoreName redirects later calls and
         * clearAllCaches.
         */
        public static MMKV getLoginStore() {

                return MMKV.mmkvWithID(KvStore.loginStoreName);
        }
        public static MMKV getUserStore() {
                return MMKV.mmkvWithID(KvStore.userStoreName);
        }
}
