/*
 * Cookie storage by URL: save cookies from responses, load the ones to send with a request, list
 * all, or check for none.
 */
package app.cookie;

import java.util.List;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

public interface CookieStore {

    void saveFromResponse(HttpUrl url, List<Cookie> cookies);

    List<Cookie> loadForRequest(HttpUrl url);

    List<Cookie> getAll();

    boolean isEmpty();
}
