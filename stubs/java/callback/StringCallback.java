// Stand-in for OkHttpUtils' StringCallback: the body of a finished request as a string, or the error.
package callback;

import okhttp3.Call;

public abstract class StringCallback {

    public abstract void onError(Call call, Exception e, int id);

    public abstract void onResponse(String response, int id);
}
