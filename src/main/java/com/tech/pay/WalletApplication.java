package com.tech.pay;

import android.app.Application;

import com.engagelab.privates.core.api.MTCorePrivatesApi;
import com.engagelab.privates.push.api.MTPushPrivatesApi;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.tencent.mmkv.MMKV;

import java.util.concurrent.TimeUnit;

import app.prefs.UserPrefs;
import http.HttpRequestBuilder;
import network.ApiClient;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import pay.storage.PrefStore;

/**
 * Sets up what the code's statics need before any screen runs: the stores, the HTTP client with
 * the stored session cookies and device headers, and the image loader.
 */
public class WalletApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        // PrefStore before ApiConfig loads (it reads the stored address); MMKV before KvStore loads.
        PrefStore.init(this);
        MMKV.initialize(this);
        UserPrefs.getInstance().init(this);
        ApiClient apiClient = ApiClient.load();
        HttpRequestBuilder.initClient(new OkHttpClient.Builder()
                .cookieJar(apiClient)
                .addInterceptor(chain -> {
                    Request.Builder request = chain.request().newBuilder();
                    apiClient.getDeviceHeaders().forEach(request::header);
                    return chain.proceed(request.build());
                })
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(15, TimeUnit.SECONDS)
                .build());
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
        // EngageLab push (a plain stand-in here, stubs/java/com/engagelab): UserReceiver gets its events.
        MTCorePrivatesApi.configDebugMode(this, false);
        MTPushPrivatesApi.init(this);
    }
}
