// Stand-in for OkHttpUtils' PostStringRequest: a POST whose body is one string (JSON unless told otherwise).
package http;

import java.util.Map;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;

public class BodyRequest extends HttpRequest {

    private static final MediaType JSON = MediaType.get("application/json; charset=utf-8");
    private final String body;
    private final MediaType mediaType;

    public BodyRequest(String url, Object tag, Map<String, String> params, Map<String, String> headers,
                       String body, MediaType mediaType, int timeout) {
        super(url, tag, params, headers, timeout);
        this.body = body == null ? "" : body;
        // With no media type this stub sends JSON; OkHttpUtils' PostStringRequest sends plain text
        // then.
        this.mediaType = mediaType == null ? JSON : mediaType;
    }

    @Override
    protected Request request() {
        return start().post(RequestBody.create(body, mediaType)).build();
    }
}
