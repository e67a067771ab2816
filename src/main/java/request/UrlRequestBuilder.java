/*
 * Builder for requests whose params go into the URL query. addParam collects pairs, buildUrl
 * appends them to a URL, and build creates an HttpRequest from the result.
 */
package request;

import android.net.Uri;

import java.util.LinkedHashMap;
import java.util.Map;

import http.HttpCall;
import http.HttpRequest;

public class UrlRequestBuilder extends RequestBuilder<UrlRequestBuilder> {

    public UrlRequestBuilder addParam(String key, String value) {
        if (params == null) {
            // LinkedHashMap keeps query pairs in the order they were added; a repeated key
            // replaces its earlier value.
            params = new LinkedHashMap<>();
        }
        params.put(key, value);
        return this;
    }


    public String buildUrl(String url, Map<String, String> params) {
        // A null url, or missing or empty params, returns the url unchanged.
        if (url == null || params == null || params.isEmpty()) {
            return url;
        }
        Uri.Builder builder = Uri.parse(url).buildUpon();
        for (String key : params.keySet()) {
            builder.appendQueryParameter(key, params.get(key));
        }
        return builder.build().toString();
    }


    public HttpCall build() {
        // 参数拼接到 url 后作为请求地址，不写回字段
        String requestUrl = url;
        if (this.params != null) {
            requestUrl = buildUrl(url, params);
        }
        // The params are passed on here too, besides being in the query string.
        HttpRequest request = new HttpRequest(requestUrl, tag, this.params, headers, timeout);
        return request.build();
    }
}
