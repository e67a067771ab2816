/*
 * Tests the support chat flow end to end. The list screen starts the chat screen with a kefu_url
 * extra. The chat screen loads that URL into its WebView with the login token added. The test then
 * fetches the same URL over HTTP itself, standing in for the page, to check that a sent line is
 * kept. The get helper returns a whole response body decoded as UTF-8.
 */
package com.tech.pay.ui.mine.act;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import testsupport.ServerTest;

@RunWith(RobolectricTestRunner.class)
public class KefuActivityTest extends ServerTest {

    @Test
    public void aChatFromTheListOpensItsPageWithTheToken() throws Exception {
        String token = login("kefu1", "loginpass1", "1234");
        KefuActivity a = Robolectric.buildActivity(KefuActivity.class, KefuActivity.createIntent(org.robolectric.RuntimeEnvironment.getApplication())).setup().get();
        waitFor(() -> a.binding.recyclerView.getAdapter() != null);
        // Measuring and laying out the RecyclerView with a fixed size makes it create child views,
        // so getChildAt(0) is not null.
        a.binding.recyclerView.measure(0, 0);
        a.binding.recyclerView.layout(0, 0, 800, 1200);
        ShadowLooper.idleMainLooper();
        a.binding.recyclerView.getChildAt(0).performClick();

        Intent chat = shadowOf(a).getNextStartedActivity();
        assertEquals(KefuChatActivity.class.getName(), chat.getComponent().getClassName());
        // The extra is the server base URL plus the chat link path for room 1. The token is not in
        // it yet.
        assertEquals(server.baseUrl() + "app/chat/link?room=1", chat.getStringExtra("kefu_url"));

        KefuChatActivity page = Robolectric.buildActivity(KefuChatActivity.class, chat).setup().get();
        Uri loaded = Uri.parse(shadowOf(page.binding.webView).getLastLoadedUrl());
        // The chat screen adds the token as a query parameter when it loads the page.
        assertEquals(token, loaded.getQueryParameter("token"));
        assertEquals("1", loaded.getQueryParameter("room"));

        // what the page does in the WebView: shows the chat, and what the person sends stays in it
        String said = get(loaded.buildUpon().appendQueryParameter("say", "订单没有到账").build().toString());
        // The reply shows the line prefixed with the username and a full-width colon.
        assertTrue(said.contains("kefu1：订单没有到账"));
        // A plain reload still holds the line, so the server stored it rather than only echoing
        // it.
        assertTrue(get(loaded.toString()).contains("kefu1：订单没有到账"));
    }

    /**
     * Reads the body to the end and closes the stream through try-with-resources.
     */
    private static String get(String url) throws Exception {
        try (java.io.InputStream in = new java.net.URL(url).openStream()) {
            return new String(in.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
        }
    }

    @Test
    public void anOrderChatCarriesTheOrderNumber() {
        login("kefu2", "loginpass1", "1234");
        KefuChatActivity page = Robolectric.buildActivity(KefuChatActivity.class,
                KefuChatActivity.createIntentWithOrderNum(org.robolectric.RuntimeEnvironment.getApplication(), "T2024001")).setup().get();
        Uri loaded = Uri.parse(shadowOf(page.binding.webView).getLastLoadedUrl());
        assertTrue(loaded.toString().startsWith(server.baseUrl() + "app/chat/link"));
        // An order chat passes the order number as the order_num query parameter on the same link
        // path.
        assertEquals("T2024001", loaded.getQueryParameter("order_num"));
    }
}
