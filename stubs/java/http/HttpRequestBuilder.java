// Stand-in for OkHttpUtils (com.zhy.http.okhttp.OkHttpUtils), which no registry serves: its facade, over okhttp3.
// The request builders are the tree's own request.* classes; callbacks run on ExecutorProvider's executor.
package http;

import java.util.concurrent.Executor;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import request.BodyRequestBuilder;
import request.UrlRequestBuilder;
import util.helper.ExecutorProvider;

public class HttpRequestBuilder {

    private static volatile HttpRequestBuilder instance;
    private final OkHttpClient client;
    private final ExecutorProvider platform = ExecutorProvider.getInstance();

    public HttpRequestBuilder(OkHttpClient client) {
        this.client = client == null ? new OkHttpClient() : client;
    }

    public static HttpRequestBuilder initClient(OkHttpClient client) {
        synchronized (HttpRequestBuilder.class) {
            // Each call replaces the instance here; OkHttpUtils keeps the first one made.
            instance = new HttpRequestBuilder(client);
        }
        return instance;
    }

    public static HttpRequestBuilder getInstance() {
        if (instance == null) {
            initClient(null);
        }
        return instance;
    }

    public static UrlRequestBuilder get() {
        return new UrlRequestBuilder();
    }

    public static BodyRequestBuilder postString() {
        return new BodyRequestBuilder();
    }

    /**
     * Gives the same builder as postString(); OkHttpUtils' post() gives the form builder.
     */
    public static BodyRequestBuilder post() {
        return new BodyRequestBuilder();
    }

    public static FormRequestBuilder postForm() {
        return new FormRequestBuilder();
    }

    public OkHttpClient getOkHttpClient() {
        return client;
    }

    public Executor getDelivery() {
        return platform.newExecutor();
    }

    /** Cancels every queued or running call made with this tag. */
    public void cancelTag(Object tag) {
        for (Call call : client.dispatcher().queuedCalls()) {
            if (tag != null && tag.equals(call.request().tag())) call.cancel();
        }
        for (Call call : client.dispatcher().runningCalls()) {
            if (tag != null && tag.equals(call.request().tag())) call.cancel();
        }
    }
}
