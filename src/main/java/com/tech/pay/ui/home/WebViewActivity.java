/*
 * Hosts a single WebView for the URL and optional title passed in the Intent. It sends extra
 * headers with the first load and puts the page title in the toolbar when none was given. Pages
 * that open a new window are routed to a fresh WebViewActivity. File-chooser requests from the
 * page start a system content picker with request code 0. onActivityResult then hands the picked
 * URI back to whichever stored callback is waiting and clears both callbacks.
 */
package com.tech.pay.ui.home;

import app.ui.binding.WebViewBinding;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.tech.pay.base.WalletSupportActivity;

import java.util.HashMap;
import java.util.Map;

import statusbar.StatusBarHelper;
import util.helper.AppInfo;

public class WebViewActivity extends WalletSupportActivity {
    public WebViewBinding binding;

    public String url;
    public String pageTitle;
    /**
     * Single-URI callback stored by the openFileChooser overloads until onActivityResult answers
     * it.
     */
    public ValueCallback<Uri> uploadCallback;
    /**
     * Multi-URI callback stored by onShowFileChooser until onActivityResult answers it.
     */
    public ValueCallback<Uri[]> uploadCallbackArray;

    public class ChromeClient extends WebChromeClient {
        public ChromeClient() {}

        // 支持js调用window.open
        @Override
        public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
            WebView newWebView = new WebView(view.getContext());
            // 此处需要配置newWebView
            newWebView.setWebViewClient(new WebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    openUrl(view.getContext(), url);
                    return true;
                }
            });
            // The new WebView must be passed back through the message's transport and the message
            // sent, or the page's window.open receives no window.
            WebView.WebViewTransport transport = (WebView.WebViewTransport) resultMsg.obj;
            transport.setWebView(newWebView);
            resultMsg.sendToTarget();
            return true;
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
        }

        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> valueCallback, FileChooserParams fileChooserParams) {
            ValueCallback<Uri[]> mUploadCallbackArray = valueCallback;
            WebViewActivity.this.uploadCallbackArray = mUploadCallbackArray;
            Intent i = new Intent(Intent.ACTION_GET_CONTENT);
            i.addCategory(Intent.CATEGORY_OPENABLE);
            i.setType("*/*");
            startActivityForResult(Intent.createChooser(i, "File Browser"), 0);
            return true;
        }

        public void openFileChooser(ValueCallback<Uri> uploadMsg) {
            uploadCallback = uploadMsg;
            Intent i = new Intent(Intent.ACTION_GET_CONTENT);
            i.addCategory(Intent.CATEGORY_OPENABLE);
            i.setType("image/*");
            startActivityForResult(Intent.createChooser(i, "File Chooser"), 0);
        }

        public void openFileChooser(ValueCallback uploadMsg, String acceptType) {
            uploadCallback = uploadMsg;
            Intent i = new Intent(Intent.ACTION_GET_CONTENT);
            i.addCategory(Intent.CATEGORY_OPENABLE);
            i.setType("*/*");
            startActivityForResult(Intent.createChooser(i, "File Browser"), 0);
        }

        public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
            uploadCallback = uploadMsg;
            Intent i = new Intent(Intent.ACTION_GET_CONTENT);
            i.addCategory(Intent.CATEGORY_OPENABLE);
            i.setType("image/*");
            startActivityForResult(Intent.createChooser(i,"File Chooser"), 0);
        }
    }

    /**
     * Handles the picker started with request code 0. On RESULT_OK the picked URI goes to
     * whichever callback is stored; the array form gets null when no URI came back. Any other
     * result sends null to both. Both are then cleared, so a later chooser starts fresh.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if(resultCode == RESULT_OK) {
            if (requestCode == 0) {
                Uri[] uri = new Uri[1];
                uri[0] = intent == null ? null : intent.getData();
                if (uploadCallbackArray != null) {
                    uploadCallbackArray.onReceiveValue(uri[0] == null ? null : uri);
                }
                if (uploadCallback != null) {
                    uploadCallback.onReceiveValue(uri[0]);
                }
            }
        } else {
            if (uploadCallback != null) {
                uploadCallback.onReceiveValue(null);
            }
            if (uploadCallbackArray != null) {
                uploadCallbackArray.onReceiveValue(null);
            }
        }
        uploadCallback = null;
        uploadCallbackArray = null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = WebViewBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        setupToolbar();
        initData();
    }

    private void setupToolbar() {
        setSupportActionBar(binding.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        StatusBarHelper.setLightMode(this);
        StatusBarHelper.setStatusBarColor(this, Color.WHITE);
        binding.toolbar.setBackgroundColor(Color.WHITE);
        addStatusBarView(binding.toolbar);
    }

    /**
     * title and url come from the extras set by createIntentWithTitle or openUrl.
     */
    private void initData() {
        Intent intent = getIntent();
        pageTitle = intent.getStringExtra("title");
        url = intent.getStringExtra("url");

        WebSettings settings = binding.webView.getSettings();
        settings.setJavaScriptEnabled(true); // 支持js
        // Caching is turned off, so each load fetches the page again instead of using a stored
        // copy.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        // Multiple-window support lets window.open reach ChromeClient.onCreateWindow.
        settings.setSupportMultipleWindows(true); // 多窗口
        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);
        settings.setAllowFileAccess(false);
        settings.setAllowFileAccessFromFileURLs(false);
        settings.setAllowUniversalAccessFromFileURLs(false);
        // These headers go only with this first loadUrl call, not with links followed inside the
        // page.
        Map<String, String> extraHeaders = new HashMap<>();
        extraHeaders.put("qnver", AppInfo.getVersionName(this));
        extraHeaders.put("client", "3");
        extraHeaders.put("rType", "3");
        binding.webView.loadUrl(url, extraHeaders);

        binding.webView.setWebViewClient(new WebViewClient(){
            @Override
            public void onPageFinished(WebView webView, String s) {
                super.onPageFinished(webView, s);
                // An empty or missing title, as from createIntent, falls back to the loaded page's
                // own title.
                binding.toolbarTitle.setText(TextUtils.isEmpty(pageTitle) ? webView.getTitle() : pageTitle);
                cancelLoadingAnim();
            }

            @Override
            public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
                super.onPageStarted(webView, s, bitmap);
                // The loading animation is started for every page load and stopped in
                // onPageFinished.
                startLoadingAnim();
            }
        });
        binding.webView.setWebChromeClient(new ChromeClient());
    }

    /**
     * Back steps through the WebView history first and leaves the activity only when no history is
     * left.
     */
    @Override
    public void onBackPressed() {
        if (binding.webView.canGoBack()) {
            binding.webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onDestroy() {
        // The WebView is detached from its parent and stopped before destroy() is called.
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

    /**
     * Uses an empty title, so the toolbar shows the page's own title once it loads.
     */
    public static Intent createIntent(Context context, String url) {
        return createIntentWithTitle(context, "", url);
    }

    public static Intent createIntentWithTitle(Context context, String title, String url) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        return intent;
    }

    /**
     * A null URL is ignored. The new screen gets this page's title, which may be empty, and then
     * falls back to the page title.
     */
    public final void openUrl(Context context, String url) {
        if (url != null) {
            Intent intent = new Intent(context, WebViewActivity.class);
            intent.putExtra("title", pageTitle);
            intent.putExtra("url", Uri.parse(url).toString());
            startActivity(intent);
        }
    }
}
