package pay.support;

import java.util.ArrayList;
import java.util.Arrays;

import pay.storage.PrefStore;

public class ApiConfig {
    /**
     * Read once when the class initializes. Later changes to the preference are not seen unless
     * this field is reassigned.
     */
    public static String apiAddress = PrefStore.with("sp_wallet_api_address").getString("sp_wallet_api_address"); // 接口地址
    public static String version = "3.9.0"; // 应用程序版本
    public static boolean featureEnabled = true;
    // 服务器地址: one setting, the system property wallet.server (comma-separated base URLs)
    public static ArrayList<String> domains = new ArrayList<>(Arrays.asList(System.getProperty("wallet.server", "").split(",")));
}
