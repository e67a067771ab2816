// Stand-in for OkHttpUtils' GetRequest: a GET to a URL that already carries its query.
package http;

import java.util.Map;

import okhttp3.Headers;
import okhttp3.Request;

public class HttpRequest {

    protected final String url;
    protected final Object tag;
    protected final Map<String, String> params;
    protected final Map<String, String> headers;
    protected final int timeout;

    public HttpRequest(String url, Object tag, Map<String, String> params, Map<String, String> headers, int timeout) {
        if (url == null) throw new IllegalArgumentException("url can not be null.");
        this.url = url;
        this.tag = tag;
        this.params = params;
        this.headers = headers;
        this.timeout = timeout;
    }

    protected Request.Builder start() {
        Request.Builder builder = new Request.Builder().url(url).tag(tag);
        if (headers != null) builder.headers(Headers.of(headers));
        return builder;
    }

    protected Request request() {
        return start().get().build();
    }

    public HttpCall build() {
        return new HttpCall(request(), timeout);
    }
}
