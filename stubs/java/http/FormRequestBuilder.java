// Stand-in for OkHttpUtils' PostFormBuilder: a multipart POST of params and files.
package http;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import request.RequestBuilder;

public class FormRequestBuilder extends RequestBuilder<FormRequestBuilder> {

    private final List<Object[]> files = new ArrayList<>();

    public FormRequestBuilder addParam(String key, Object value) {
        if (params == null) params = new LinkedHashMap<>();
        params.put(key, String.valueOf(value));
        return this;
    }

    public FormRequestBuilder addFile(String name, String filename, File file) {
        files.add(new Object[]{name, filename, file});
        return this;
    }

    public HttpCall build() {
        // Always multipart, even with no files; OkHttpUtils sends a url-encoded form then.
        MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM);
        if (params != null) {
            for (String key : params.keySet()) body.addFormDataPart(key, params.get(key));
        }
        for (Object[] f : files) {
            // Each file goes as application/octet-stream; OkHttpUtils guesses the type from the
            // name.
            body.addFormDataPart((String) f[0], (String) f[1],
                    RequestBody.create((File) f[2], MediaType.get("application/octet-stream")));
        }
        return new HttpRequest(url, tag, params, headers, timeout) {
            @Override
            protected Request request() {
                return start().post(body.build()).build();
            }
        }.build();
    }
}
