/*
 * Hosts a chat web page in a WebView. The address comes from the "kefu_url" extra, or else from
 * the configured API address plus "app/chat/link", and gets token and order number query
 * parameters. onCreate sets url before initData prepares the headers map, and initView then builds
 * the final address and loads it, so that call order matters. The two nested clients share the
 * activity's fields: the WebViewClient keeps pageFinished and hasLoadError and drives the loading
 * animation, and the WebChromeClient stores a file-chooser callback that onActivityResult later
 * answers. onNewIntent reloads the stored url and headers when the last load had not finished or
 * had failed.
 */
package com.tech.pay.ui.mine.act;

import app.ui.binding.ActivityKefuChatBinding;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.qn.app.wallet.R;
import com.tech.pay.base.BaseWalletActivity;

import java.util.HashMap;
import java.util.Map;

import statusbar.StatusBarHelper;
import network.ApiClient;
import pay.support.ApiConfig;
import pay.support.AppConstants;
import util.helper.AppInfo;
import app.prefs.UserPrefs;

public class KefuChatActivity extends BaseWalletActivity {

    public ActivityKefuChatBinding binding;
    /**
     * Pending upload callbacks: filePathCallback serves the single-Uri openFileChooser overloads
     * and filePathCallbacks serves the Uri[] onShowFileChooser path. onActivityResult clears both
     * after a successful result for request code 0.
     */
    public ValueCallback<Uri> filePathCallback;
    public ValueCallback<Uri[]> filePathCallbacks;

    /**
     * Replaced in onCreate before any use, and again in initView once the query parameters are
     * appended; onNewIntent reloads that final value.
     */
    public String url = AppConstants.userId;
    public String orderNum;
    public LinearInterpolator interpolator = new LinearInterpolator();
    public Animation loadingAnim;
    /**
     * Extra HTTP headers passed to each loadUrl call in this class. initData creates or clears the
     * map and initView fills it.
     */
    public Map<String, String> headers;
    /**
     * Set false on navigation and page start and true in onPageFinished. onNewIntent also sets it
     * true after it re-issues a load.
     */
    public boolean pageFinished = false;
    /**
     * Set true by onReceivedError and reset only in onNewIntent, its only reader.
     */
    public boolean hasLoadError = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityKefuChatBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setSupportActionBar(binding.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        StatusBarHelper.initStatusBar(this);
        StatusBarHelper.setStatusBarColor(this, Color.WHITE);
        String kefuUrl = getIntent().getStringExtra("kefu_url");
        // TextUtils.isEmpty covers both a missing and an empty extra, and either falls back to the
        // default chat link. That path is joined to apiAddress by plain concatenation, with no
        // separator added.
        if (TextUtils.isEmpty(kefuUrl)) {
            String apiAddress = ApiConfig.apiAddress;
            url = apiAddress + "app/chat/link";
        } else {
            url = kefuUrl;
        }
        // initData must run before initView, because initView writes into headers and reads
        // orderNum, and both are set there.
        initData();
        initView();
    }

    private void initData() {
        orderNum = getIntent().getStringExtra("order_num");
        // Reuses an existing map, so each call starts from an empty header set.
        if (this.headers == null) {
            this.headers = new HashMap<>();
        } else {
            this.headers.clear();
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void initView() {
        binding.ivRefresh.setOnClickListener(this::onRefreshClick);
        // Cookies from the API client are pushed to the WebView for this address before loading.
        // At this point the address does not yet carry the token or order number parameters.
        ApiClient.getInstance().syncCookiesToWebView(this, url);
        WebSettings settings = binding.webView.getSettings();
        settings.setAllowFileAccess(true);
        settings.setJavaScriptEnabled(true);
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setAllowFileAccess(true);
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);
        // Three fixed headers carry the app version and client type values on each explicit load.
        headers.put("qnver", AppInfo.getVersion(this));
        headers.put("client", "3");
        headers.put("rType", "3");
        String token = UserPrefs.getInstance().getToken();

        // Uri.Builder encodes the appended values, and empty ones are skipped. With token "t1" and
        // no order number, only token=t1 is added to the address.
        Uri.Builder builder = Uri.parse(url).buildUpon();
        if (!TextUtils.isEmpty(token)) {
            builder.appendQueryParameter("token", token);
        }
        if (!TextUtils.isEmpty(orderNum)) {
            builder.appendQueryParameter("order_num", orderNum);
        }
        url = builder.build().toString();
        binding.webView.loadUrl(url, headers);
        binding.webView.setWebViewClient(new KefuWebViewClient());
        binding.webView.setWebChromeClient(new KefuWebChromeClient());
    }

    /**
     * Restarts the rotating animation on the refresh icon and reloads the current page.
     * onPageFinished clears that animation once loadingAnim has been created.
     */
    private void onRefreshClick(View view) {
        loadingAnim = AnimationUtils.loadAnimation(this, R.anim.loading_rotate_anim);
        loadingAnim.setInterpolator(interpolator);
        binding.ivRefresh.startAnimation(loadingAnim);
        binding.webView.reload();
    }

    public static Intent createIntent(Context context) {
        return new Intent(context, KefuChatActivity.class);
    }

    /**
     * Passes both extras. A null or empty kefuUrl still falls back to the default link in
     * onCreate.
     */
    public static Intent createIntentWithUrl(Context context, String kefuUrl, String orderNum) {
        Intent intent = new Intent(context, KefuChatActivity.class);
        intent.putExtra("kefu_url", kefuUrl);
        intent.putExtra("order_num", orderNum);
        return intent;
    }

    /**
     * Without the kefu_url extra, onCreate uses the default chat link and initView appends this
     * order number to it.
     */
    public static Intent createIntentWithOrderNum(Context context, String orderNum) {
        Intent intent = new Intent(context, KefuChatActivity.class);
        intent.putExtra("order_num", orderNum);
        return intent;
    }

    /**
     * Keeps pageFinished in step with the WebView (false on navigation and page start, true on
     * finish) and starts and stops the loading animations around each page load.
     */
    public class KefuWebViewClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest webResourceRequest) {
            pageFinished = false;
            // Delegating to super leaves the navigation to the WebView; only the flag changes.
            return super.shouldOverrideUrlLoading(webView, webResourceRequest);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, String url) {
            pageFinished = false;
            return super.shouldOverrideUrlLoading(webView, url);
        }

        public void onPageStarted(WebView webView, String url, Bitmap bitmap) {
            super.onPageStarted(webView, url, bitmap);
            startLoadingAnim();
            pageFinished = false;
        }

        /**
         * Any reported resource error marks the load as failed for onNewIntent.
         */
        public void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
            super.onReceivedError(webView, webResourceRequest, webResourceError);
            hasLoadError = true;
        }

        /**
         * Stops the activity-level loading indicator. If the refresh icon was ever animated, it
         * also clears that icon's animation.
         */
        public void onPageFinished(WebView webView, String url) {
            cancelLoadingAnim();
            super.onPageFinished(webView, url);
            pageFinished = true;
            if (loadingAnim != null) {
                binding.ivRefresh.clearAnimation();
            }
        }
    }

    /**
     * Routes WebView file-upload requests to a system content picker with request code 0. The
     * callback is kept in an activity field so onActivityResult can deliver the pick.
     */
    public class KefuWebChromeClient extends WebChromeClient {
        public void onProgressChanged(WebView webView, int newProgress) {
            super.onProgressChanged(webView, newProgress);
        }

        /**
         * Returning true tells the WebView the callback will be answered later, so it must then
         * receive an onReceiveValue call, which onActivityResult makes.
         */
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> valueCallback, FileChooserParams fileChooserParams) {
            filePathCallbacks = valueCallback;
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.setType("*/*");
            startActivityForResult(Intent.createChooser(intent, "File Browser"), 0);
            return true;
        }

        public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType, String capture) {
            filePathCallback = valueCallback;
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.setType("image/*");
            startActivityForResult(Intent.createChooser(intent, "File Chooser"), 0);
        }

        /**
         * The raw ValueCallback is assigned to the Uri-typed field, and this picker accepts any
         * type.
         */
        public void openFileChooser(ValueCallback valueCallback, String acceptType) {
            filePathCallback = valueCallback;
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.setType("*/*");
            startActivityForResult(Intent.createChooser(intent, "File Browser"), 0);
        }

        public void openFileChooser(ValueCallback<Uri> valueCallback) {
            filePathCallback = valueCallback;
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.setType("image/*");
            startActivityForResult(Intent.createChooser(intent, "File Chooser"), 0);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // On cancel or failure, each pending callback receives null whatever the request code,
        // which ends the page's upload request.
        if (resultCode != RESULT_OK) {
            if (filePathCallback != null) {
                filePathCallback.onReceiveValue(null);
            }
            if (filePathCallbacks != null) {
                filePathCallbacks.onReceiveValue(null);
                return;
            }
            return;
        }
        // Only request code 0 is handled; every chooser intent above uses it.
        if (requestCode == 0) {
            // The picked file goes to whichever callback the chooser set (the legacy one holds one Uri).
            Uri[] uriArr = data == null || data.getData() == null ? null : new Uri[]{data.getData()};
            if (filePathCallbacks != null) {
                filePathCallbacks.onReceiveValue(uriArr);
            } else if (filePathCallback != null) {
                filePathCallback.onReceiveValue(uriArr == null ? null : uriArr[0]);
            }
            // Both are cleared so a later result cannot answer a callback that was already used.
            filePathCallback = null;
            filePathCallbacks = null;
        }
    }

    @Override
    public void onBackPressed() {
        // Back walks the WebView history first and leaves the activity only when there is none.
        if (binding.webView.canGoBack()) {
            binding.webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onDestroy() {
        // The WebView is detached from its parent and its loading and JavaScript are stopped
        // before destroy, so no page work runs during teardown.
        if (binding.webView != null) {
            ViewParent parent = binding.webView.getParent();
            if (parent != null) {
                ((ViewGroup) parent).removeView(binding.webView);
            }
            binding.webView.stopLoading();
            binding.webView.getSettings().setJavaScriptEnabled(false);
            binding.webView.clearHistory();
            binding.webView.clearView();
            binding.webView.removeAllViews();
            binding.webView.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onRestart() {
        super.onRestart();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The stored url and headers are re-sent only when the last load had not finished or had
        // failed. The flags are then set as if the new load succeeded, and the page clients update
        // them again as it runs.
        if (!pageFinished || hasLoadError) {
            binding.webView.loadUrl(url, headers);
            pageFinished = true;
            hasLoadError = false;
        }
    }
}
