/*
 * Builder for requests that carry a string body of a given media type. build passes url, tag,
 * params, headers, body, mediaType and timeout to BodyRequest and returns the call it builds.
 */
package request;

import okhttp3.MediaType;

import http.BodyRequest;
import http.HttpCall;

public class BodyRequestBuilder extends RequestBuilder<BodyRequestBuilder> {

    public String body;
    public MediaType mediaType;

    public HttpCall build() {
        BodyRequest call = new BodyRequest(url, tag, params, headers, body, mediaType, timeout);
        return call.build();
    }

    public BodyRequestBuilder content(String body) {
        this.body = body;
        return this;
    }

}
