/*
 * Checks the help screen, whose article list is loaded from the stub server. The first test reads
 * rows through HelpCategoryItemBinding to check group headings. It then clicks an article and
 * inspects the WebViewActivity intent and URL. The second test checks the customer service row
 * opens the chat screen.
 */
package com.tech.pay.ui.help;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.tech.pay.ui.home.WebViewActivity;
import com.tech.pay.ui.mine.act.KefuChatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.ui.binding.HelpCategoryItemBinding;
import testsupport.ServerTest;

@RunWith(RobolectricTestRunner.class)
public class HelpActivityTest extends ServerTest {

    @Test
    public void theArticlesAreListedByGroupAndOpenInTheBrowser() {
        HelpActivity a = Robolectric.buildActivity(HelpActivity.class).setup().get();
        // The adapter is attached only once articles arrive, so its presence marks the end of
        // loading.
        waitFor(() -> a.binding.recyclerView.getAdapter() != null);
        RecyclerView list = a.binding.recyclerView;
        assertEquals(3, list.getAdapter().getItemCount());
        // Each row's binding is rebuilt from the view holder's item view so its text views can be
        // read.
        HelpCategoryItemBinding first = HelpCategoryItemBinding.bind(list.findViewHolderForAdapterPosition(0).itemView);
        assertEquals("新手指南", first.helpTitleText.getText().toString());
        assertEquals("如何注册账号", first.categoryText.getText().toString());
        HelpCategoryItemBinding second = HelpCategoryItemBinding.bind(list.findViewHolderForAdapterPosition(1).itemView);
        // The second article is in the same group as the first, so it shows no heading of its own.
        assertEquals(View.GONE, second.helpTitleText.getVisibility());

        list.findViewHolderForAdapterPosition(2).itemView.performClick();
        Intent started = shadowOf(a).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), started.getComponent().getClassName());
        // The URL is the server's base URL, the article path and the article's code as a query
        // parameter.
        assertEquals(server.baseUrl() + "article/article/view?code=buy", started.getStringExtra("url"));
    }

    @Test
    public void customerServiceOpensTheChat() {
        HelpActivity a = Robolectric.buildActivity(HelpActivity.class).setup().get();
        // The chat opens straight from the click, without waiting for the article list.
        a.binding.llCustomServer.performClick();
        assertEquals(KefuChatActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }
}
