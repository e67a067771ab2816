// Stand-in for OkHttpUtils' RequestCall: one built request, sent with execute(callback).
package http;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import callback.StringCallback;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class HttpCall {

    private final Request request;
    private final int timeout;
    private Call call;

    public HttpCall(Request request, int timeout) {
        this.request = request;
        this.timeout = timeout;
    }

    public Call getCall() {
        return call;
    }

    /** Sends the request asynchronously; the callback runs on the main thread. */
    public void execute(final StringCallback callback) {
        OkHttpClient client = HttpRequestBuilder.getInstance().getOkHttpClient();
        // One timeout sets read, write and connect alike; OkHttpUtils' RequestCall takes each
        // separately.
        if (timeout > 0) {
            client = client.newBuilder().readTimeout(timeout, TimeUnit.MILLISECONDS)
                    .writeTimeout(timeout, TimeUnit.MILLISECONDS).connectTimeout(timeout, TimeUnit.MILLISECONDS).build();
        }
        call = client.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call c, IOException e) {
                // The id passed on is always 0 here; OkHttpUtils passes the id set on the request.
                deliver(() -> callback.onError(c, e, 0));
            }

            @Override
            public void onResponse(Call c, Response response) {
                try {
                    if (c.isCanceled()) {
                        throw new IOException("Canceled!");
                    }
                    if (!response.isSuccessful()) {
                        throw new IOException("request failed , reponse's code is : " + response.code());
                    }
                    String body = response.body().string();
                    deliver(() -> callback.onResponse(body, 0));
                } catch (Exception e) {
                    deliver(() -> callback.onError(c, e, 0));
                } finally {
                    response.close();
                }
            }
        });
    }

    private void deliver(Runnable runnable) {
        HttpRequestBuilder.getInstance().getDelivery().execute(runnable);
    }

    public void cancel() {
        if (call != null) call.cancel();
    }
}
