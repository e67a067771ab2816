/*
 * Tests the share screen. After login it waits for shareInfo, then checks that the shown domain is
 * the server base URL. The invite link is that base URL plus register?invite= and the user id.
 * Copying the link puts it on the clipboard. Sharing wraps it in a send intent, and saving the
 * share card writes an image once the storage permissions are granted.
 */
package com.tech.pay.ui.mine.act;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.State;
import testsupport.ServerTest;

@RunWith(RobolectricTestRunner.class)
public class ShareActivityTest extends ServerTest {

    @Test
    public void showsTheDomainAndSharesTheInviteLink() {
        login("share1", "loginpass1", "1234");
        ShareActivity a = Robolectric.buildActivity(ShareActivity.class).setup().get();
        waitFor(() -> a.shareInfo != null);
        assertEquals(server.baseUrl(), a.binding.tvDomain.getText().toString());
        State.User u = server.state().user("share1");
        // The link is keyed by the user's server id, for example id 7 gives base +
        // "register?invite=7".
        String link = server.baseUrl() + "register?invite=" + u.id;

        a.binding.tvCopyLink.performClick();
        ClipboardManager clipboard = (ClipboardManager) a.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(link, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());

        a.binding.llShare.performClick();
        // Sharing starts a chooser. The send intent sits in its EXTRA_INTENT.
        Intent send = shadowOf(a).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("邀请您使用钱包，安全便捷的数字资产交易平台\n" + link, send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void savesTheShareCardToTheGallery() {
        login("share2", "loginpass1", "1234");
        ShareActivity a = Robolectric.buildActivity(ShareActivity.class).setup().get();
        waitFor(() -> a.shareInfo != null);
        // Permissions are granted up front, so the save does not stop at a runtime permission
        // request.
        shadowOf(a.getApplication()).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.READ_MEDIA_IMAGES);
        a.binding.tvSavePic.performClick();
        // String.valueOf turns a null before any toast into "null", so the prefix check does not
        // throw.
        waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("保存成功"));
    }
}
