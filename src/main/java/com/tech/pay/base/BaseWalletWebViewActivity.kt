/*
 * Gives wallet activities a shared WebView setup: configureWebView enables JavaScript, DOM
 * storage, databases, multiple windows and file access, makes the background transparent and
 * installs one lazily created client. That client passes every page start and finish to the open
 * onPageStarted and onPageFinished hooks, which do nothing here, so subclasses override them
 * instead of writing their own client. Pages loaded before configureWebView runs do not reach the
 * hooks.
 */
package com.tech.pay.base

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.graphics.Color
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import app.prefs.UserPrefs
import pay.support.ApiConfig

/**
 * <p>描述: 钱包的WebView Activity</p>
 */
open class BaseWalletWebViewActivity : BaseWalletActivity() {

    protected val walletManager by lazy { UserPrefs.getInstance() }
    val webViewClient: WebViewClient by lazy {
        object : WebViewClient() {

            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                this@BaseWalletWebViewActivity.onPageFinished(view, url)
                // Go back when a hash-routed page under the API root has loaded
                if (url?.contains("/#/") == true && url.contains(ApiConfig.apiAddress) && view != null) {
                    // This runs after the subclass hook, so an override still sees such a page
                    // finish before the WebView leaves it.
                    view.goBack()
                }
            }

            override fun onPageStarted(view: WebView?, url: String?, icon: Bitmap?) {
                super.onPageStarted(view, url, icon)
                this@BaseWalletWebViewActivity.onPageStarted(view, url, icon)
            }

            override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
                return super.shouldOverrideUrlLoading(view, request)
            }

        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    fun configureWebView(webView: WebView) {
        webView.settings.apply {
            javaScriptEnabled = true
            defaultTextEncodingName = "UTF-8"
            cacheMode = WebSettings.LOAD_DEFAULT
            setSupportMultipleWindows(true) //多窗口
            domStorageEnabled = true
            setDatabaseEnabled(true)
            allowFileAccess = true
        }
        // Eight hex digits parse with alpha first, so zero alpha makes the WebView itself
        // see-through.
        webView.setBackgroundColor(Color.parseColor("#00000000"))
        webView.webViewClient = webViewClient
    }

    open fun onPageStarted(view: WebView?, url: String?, icon: Bitmap?) {
    }

    open fun onPageFinished(view: WebView?, url: String?) {
    }

    companion object
}
