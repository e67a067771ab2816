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
import pay.storage.PrefStore;
import pay.support.ApiConfig;

/**
 * The app's session cookies (one jar for OkHttp and the captcha WebViews) and the device headers
 * that every request carries. The cookies are kept in PrefStore "cookies", so a session outlives
 * a restart of the app.
 */
public class ApiClient implements CookieJar, CookieStore {

    private static final String STORE = "cookies";
    private static ApiClient instance = new ApiClient();
    private final Map<String, Cookie> cookies = new LinkedHashMap<>();

    public static ApiClient getInstance() {
        return instance;
    }

    /** At the app's start: the cookies that the last run stored, one "url TAB Set-Cookie" line each. */
    public static synchronized ApiClient load() {
        ApiClient client = new ApiClient();
        for (String line : PrefStore.with(STORE).getString(STORE).split("\n")) {
            String[] urlAndCookie = line.split("\t", 2);
            HttpUrl url = urlAndCookie.length == 2 ? HttpUrl.parse(urlAndCookie[0]) : null;
            Cookie cookie = url == null ? null : Cookie.parse(url, urlAndCookie[1]);
            if (cookie != null) client.cookies.put(key(cookie), cookie);
        }
        return instance = client;
    }

    private static String key(Cookie cookie) {
        return cookie.domain() + cookie.path() + ";" + cookie.name();
    }

    private void store() {
        StringBuilder lines = new StringBuilder();
        for (Cookie cookie : cookies.values()) {
            lines.append(cookie.secure() ? "https://" : "http://").append(cookie.domain()).append(cookie.path())
                    .append('\t').append(cookie).append('\n');
        }
        PrefStore.with(STORE).put(STORE, lines.toString());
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
            cookies.put(key(cookie), cookie);
        }
        store();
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
        store();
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
