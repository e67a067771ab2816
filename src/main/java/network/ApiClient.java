package network;

import android.content.Context;
import android.os.Build;
import android.webkit.CookieManager;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.cookie.CookieStore;
import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;
import pay.support.ApiConfig;

/**
 * The app's session cookies (one jar for OkHttp and the captcha WebViews) and the device headers
 * that every request carries.
 */
public class ApiClient implements CookieJar, CookieStore {

    private static final ApiClient instance = new ApiClient();
    private final Map<String, Cookie> cookies = new LinkedHashMap<>();

    public static ApiClient getInstance() {
        return instance;
    }

    public Map<String, String> getDeviceHeaders() {
        Map<String, String> headers = new HashMap<>();
        headers.put("client", "3");
        headers.put("version", ApiConfig.version);
        headers.put("device", String.valueOf(Build.MODEL));
        return headers;
    }

    @Override
    public synchronized void saveFromResponse(@NonNull HttpUrl url, @NonNull List<Cookie> list) {
        for (Cookie cookie : list) {
            cookies.put(cookie.domain() + cookie.path() + ";" + cookie.name(), cookie);
        }
    }

    @NonNull
    @Override
    public synchronized List<Cookie> loadForRequest(@NonNull HttpUrl url) {
        List<Cookie> matching = new ArrayList<>();
        for (Cookie cookie : cookies.values()) {
            if (cookie.matches(url) && cookie.expiresAt() > System.currentTimeMillis()) matching.add(cookie);
        }
        return matching;
    }

    @Override
    public synchronized List<Cookie> getAll() {
        return new ArrayList<>(cookies.values());
    }

    @Override
    public synchronized boolean isEmpty() {
        return cookies.isEmpty();
    }

    public synchronized void clearCookies() {
        cookies.clear();
    }

    /** Takes the cookies of a "name=value; name2=value2" header (a WebView's) for that URL. */
    public void addCookies(String url, String cookieHeader) {
        HttpUrl httpUrl = HttpUrl.parse(url);
        if (httpUrl == null || cookieHeader == null) return;
        List<Cookie> list = new ArrayList<>();
        for (String part : cookieHeader.split(";")) {
            Cookie cookie = Cookie.parse(httpUrl, part.trim());
            if (cookie != null) list.add(cookie);
        }
        saveFromResponse(httpUrl, list);
    }

    /** Hands the session cookies to the WebViews, so a page opened at url shares the session. */
    public void syncCookiesToWebView(Context context, String url) {
        HttpUrl httpUrl = HttpUrl.parse(url);
        if (httpUrl == null) return;
        CookieManager manager = CookieManager.getInstance();
        manager.setAcceptCookie(true);
        for (Cookie cookie : loadForRequest(httpUrl)) {
            manager.setCookie(url, cookie.toString());
        }
        manager.flush();
    }
}
