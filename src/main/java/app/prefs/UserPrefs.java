/*
 * Reads and writes the user's profile, balances and token in SharedPreferences through a lazily
 * created singleton. init must run before any getter or setter. It opens the three preference
 * files and picks one of two sets of file names by a feature flag; until then the fields are null.
 * saveUserInfo writes the whole profile in one edit, each single setter changes one key,
 * clearUserInfo removes the profile keys and clearConfig empties the config file.
 */
package app.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import com.tech.pay.bean.UserInfo;

import pay.support.ApiConfig;

public class UserPrefs {
    public static UserPrefs instance;
    public SharedPreferences userPrefs;
    public SharedPreferences configPrefs;
    public SharedPreferences domainPrefs;

    /**
     * The lock is taken only while no instance exists, and the second check stops two threads that
     * both passed the first from each creating one.
     */
    public static UserPrefs getInstance() {
        if (instance == null) {
            synchronized (UserPrefs.class) {
                if (instance == null)
                    instance = new UserPrefs();
            }
        }

        return instance;
    }


    public void setLevel(int level) {
        // Each setter opens its own editor and uses apply, so the in-memory value changes at once
        // while the disk write happens later.
        SharedPreferences.Editor editor = userPrefs.edit();
        editor.putInt("level", level);
        editor.apply();
    }

    public void setNickname(String nickname) {
        SharedPreferences.Editor editor = userPrefs.edit();
        editor.putString("nickname", nickname);
        editor.apply();
    }

    public void setRealname(String realname) {
        SharedPreferences.Editor editor = userPrefs.edit();
        editor.putString("realname", realname);
        editor.apply();
    }

    /**
     * The token is written only by this setter; saveUserInfo never touches it, so a full profile
     * save keeps the stored token.
     */
    public void setToken(String token) {
        SharedPreferences.Editor editor = userPrefs.edit();
        editor.putString("token", token);
        editor.apply();
    }

    public void setAvatar(String avatar) {
        SharedPreferences.Editor editor = userPrefs.edit();
        editor.putString("avatar", avatar);
        editor.apply();
    }

    /**
     * All keys go into one editor with a single apply, so the profile lands as one update. Keys
     * and types must match the getters, because getInt on a key stored as a string throws
     * ClassCastException.
     */
    public void saveUserInfo(UserInfo body) {
        SharedPreferences.Editor editor = userPrefs.edit();
        editor.putString("username", body.username);
        editor.putString("nickname", body.nickname);
        editor.putString("realname", body.realname);
        editor.putString("avatar", body.avatar);
        editor.putInt("status", body.status);
        editor.putInt("level", body.level);
        editor.putInt("show_bind", body.show_bind);
        editor.putInt("sms_notice", body.sms_notice);
        editor.putInt("bind_count", body.bind_count);
        editor.putInt("pc_login", body.pc_login);
        editor.putInt("show_auth", body.show_auth);
        editor.putString("wallet_addr", body.wallet_addr);
        editor.putString("wallet_qrcode", body.wallet_qrcode);
        editor.putString("amount", body.amount);
        editor.putString("allowsale_amount", body.allowsale_amount);
        editor.putString("sale_balance", body.sale_balance);
        editor.putString("onoffer_amount", body.onoffer_amount);
        editor.putString("no_cert_buy_max_txt", body.no_cert_buy_max_txt);
        editor.putInt("is_show_jump_url", body.is_show_jump_url);


        editor.apply();
    }

    public void clearUserInfo() {
        // The null check lets this run before init, in which case it does nothing.
        if (userPrefs != null) {
            SharedPreferences.Editor editor = userPrefs.edit();
            editor.remove("nickname");
            editor.remove("realname");
            editor.remove("avatar");
            editor.remove("status");
            editor.remove("level");
            editor.remove("show_bind");
            editor.remove("sms_notice");
            editor.remove("bind_count");
            editor.remove("pc_login");
            editor.remove("show_auth");
            editor.remove("wallet_addr");
            editor.remove("wallet_qrcode");
            editor.remove("amount");
            editor.remove("allowsale_amount");
            editor.remove("sale_balance");
            editor.remove("onoffer_amount");
            editor.remove("token");
            editor.remove("no_cert_buy_max_txt");
            editor.remove("is_show_jump_url");
            editor.apply();
        }
    }


    public void clearConfig() {
        if (configPrefs != null) {
            SharedPreferences.Editor editor = configPrefs.edit();
            // clear drops every key in the config file, including the version read by getVersion.
            editor.clear();
            editor.apply();
        }

    }

    public String getAllowsaleAmount() {
        // A missing key reads as an empty string, so an unset amount and an empty one look the
        // same to callers.
        return userPrefs.getString("allowsale_amount", "");
    }

    public String getAmount() {
        return userPrefs.getString("amount", "");

    }

    public String getVersion() {
        // Unlike the other string getters this defaults to null, so callers must check for null.
        return configPrefs.getString("version", null);
    }

    public String getAvatar() {
        return userPrefs.getString("avatar", "");
    }

    public int getBindCount() {
        return userPrefs.getInt("bind_count", 0);
    }

    public int getIsShowJumpUrl() {
        return userPrefs.getInt("is_show_jump_url", 0);
    }

    public int getLevel() {
        return userPrefs.getInt("level", 0);
    }

    public String getNickname() {
        return userPrefs.getString("nickname", "");

    }

    public String getNoCertBuyMaxTxt() {
        return userPrefs.getString("no_cert_buy_max_txt", "");
    }

    public String getOnofferAmount() {
        return userPrefs.getString("onoffer_amount", "");
    }

    public int getPcLogin() {
        return userPrefs.getInt("pc_login", 0);
    }

    public String getRealname() {
        return userPrefs.getString("realname", "");
    }

    public int getSmsNotice() {
        return userPrefs.getInt("sms_notice", 0);
    }

    public String getSaleBalance() {
        return userPrefs.getString("sale_balance", "");
    }

    public int getShowAuth() {
        return userPrefs.getInt("show_auth", 0);
    }

    public int getShowBind() {
        // show_bind and status default to 1 when absent, while every other int getter here
        // defaults to 0.
        return userPrefs.getInt("show_bind", 1);
    }

    public int getStatus() {
        return userPrefs.getInt("status", 1);
    }

    public String getToken() {
        return userPrefs.getString("token", "");
    }

    public String getUsername() {
        return userPrefs.getString("username", "");
    }

    public String getWalletAddr() {
        return userPrefs.getString("wallet_addr", "");
    }

    public String getWalletQrcode() {
        return userPrefs.getString("wallet_qrcode", "");
    }

    public void init(Context app) {
        // The flag chooses which three files back this instance, so values written under one
        // setting are not seen under the other. Calling init again replaces all three fields.
        if (ApiConfig.featureEnabled) {
            userPrefs = app.getApplicationContext().getSharedPreferences("userinfo", Context.MODE_PRIVATE);
            configPrefs = app.getApplicationContext().getSharedPreferences("config", Context.MODE_PRIVATE);
            domainPrefs = app.getApplicationContext().getSharedPreferences("domins_list", Context.MODE_PRIVATE);
        } else {
            userPrefs = app.getApplicationContext().getSharedPreferences("walletuserinfo", Context.MODE_PRIVATE);
            configPrefs = app.getApplicationContext().getSharedPreferences("walletconfig", Context.MODE_PRIVATE);
            domainPrefs = app.getApplicationContext().getSharedPreferences("wallet_domains_list", Context.MODE_PRIVATE);
        }

    }
}
