/*
 * Checks WebViewActivity without the stub server, using ShadowWebView to record what is loaded.
 * The first test checks the URL and the extra HTTP headers the page is loaded with. The second
 * calls the activity's ChromeClient file-chooser entry points directly, answers the chooser it
 * starts and checks the picked Uri reaches the callback that asked. This is done for both the
 * array callback and the older single-Uri one.
 */
package com.tech.pay.ui.home;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebChromeClient;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
public class WebViewActivityTest {

    private WebViewActivity open() {
        Intent i = WebViewActivity.createIntentWithTitle(RuntimeEnvironment.getApplication(), "帮助", "http://127.0.0.1:9/article/article/view?code=buy");
        return Robolectric.buildActivity(WebViewActivity.class, i).setup().get();
    }

    @Test
    public void thePageIsLoadedWithTheAppHeaders() {
        WebViewActivity a = open();
        ShadowWebView web = shadowOf(a.binding.webView);
        assertEquals("http://127.0.0.1:9/article/article/view?code=buy", web.getLastLoadedUrl());
        Map<String, String> headers = web.getLastAdditionalHttpHeaders();
        assertEquals("3", headers.get("client"));
        assertEquals("3", headers.get("rType"));
        // The headers identify the client; qnver is expected to be "3.9.0".
        assertEquals("3.9.0", headers.get("qnver"));
    }

    @Test
    public void aPickedFileReachesTheChooserThatAskedForIt() {
        WebViewActivity a = open();
        // The shadow hands back the installed client, cast to the activity's own ChromeClient to
        // reach its chooser methods.
        WebViewActivity.ChromeClient chrome = (WebViewActivity.ChromeClient) shadowOf(a.binding.webView).getWebChromeClient();
        Uri picked = Uri.parse("content://media/1");

        AtomicReference<Uri[]> many = new AtomicReference<>();
        // FileChooserParams is passed as null, and this client still starts a chooser.
        chrome.onShowFileChooser(a.binding.webView, many::set, (WebChromeClient.FileChooserParams) null);
        Intent chooser = shadowOf(a).getNextStartedActivityForResult().intent;
        // The activity's result handling must route the picked Uri to the pending array callback
        // as a one-element array.
        shadowOf(a).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(picked));
        assertArrayEquals(new Uri[]{picked}, many.get());

        // the older single-file chooser (no array callback set) gets its Uri too
        AtomicReference<Uri> one = new AtomicReference<>();
        // The single-Uri callback is used when no array callback is pending.
        chrome.openFileChooser(one::set);
        chooser = shadowOf(a).getNextStartedActivityForResult().intent;
        shadowOf(a).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(picked));
        assertEquals(picked, one.get());
    }
}
