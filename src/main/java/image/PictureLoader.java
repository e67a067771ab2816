/*
 * Loads a picture in two steps. First it posts the picture's four descriptor fields as a JSON body
 * to the server. Then, if the reply's errcode is 0, it passes the returned data string as a URL to
 * ImageLoader2. Network errors and non-zero codes are ignored, leaving the image view as it was.
 * Each call makes a new request, and nothing is cached here.
 */
package image;

import android.content.Context;
import android.widget.ImageView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.tech.network.bean.BaseResp;
import com.tech.pay.bean.PictureBean;

import java.util.HashMap;
import java.util.Map;

import callback.StringCallback;
import http.HttpRequestBuilder;
import okhttp3.Call;
import pay.support.ApiConfig;

/**
 * Shows an uploaded picture: its descriptor {type, date, md5, ext} goes to uploads/upload/show,
 * and the URL that answers is loaded with ImageLoader2.
 */
public final class PictureLoader {
    /**
     * Only the static load is used, so the class is never instantiated.
     */
    private PictureLoader() {
    }

    public static void load(Context context, ImageView imageView, PictureBean picture) {
        if (picture == null) {
            return;
        }
        Map<String, Object> data = new HashMap<>();
        data.put("type", picture.type);
        data.put("date", picture.date);
        data.put("md5", picture.md5);
        data.put("ext", picture.ext);
        // ApiConfig.apiAddress is joined directly to the path, so it has to end with a "/" for the
        // URL to be valid.
        HttpRequestBuilder.postString().url(ApiConfig.apiAddress + "uploads/upload/show")
                .content(JSON.toJSONString(data)).build().execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // The reply is expected to wrap the picture's URL as a plain string in
                        // data.
                        BaseResp<String> resp = JSON.parseObject(response, new TypeReference<BaseResp<String>>() {
                        });
                        // errcode 0 is the only case that loads anything; any other code leaves
                        // the view untouched.
                        if (resp.errcode == 0) {
                            ImageLoader2.load(context, imageView, resp.data);
                        }
                    }
                });
    }
}
