/*
 * Tests the profile screen. An image picker result is fed straight into onActivityResult with a
 * small temporary JPEG. The screen uploads it and stores the returned URL in avatarUrl. Confirming
 * then saves the nickname and avatar on the server and in UserPrefs. An empty nickname is refused
 * on the device.
 */
package com.tech.pay.ui.mine.act;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;

import app.prefs.UserPrefs;
import stubserver.State;
import testsupport.ServerTest;

@RunWith(RobolectricTestRunner.class)
public class UserInfoActivityTest extends ServerTest {

    @Test
    public void uploadsTheAvatarAndSavesTheNickname() throws Exception {
        login("profile1", "loginpass1", "1234");
        UserInfoActivity a = Robolectric.buildActivity(UserInfoActivity.class).setup().get();

        File photo = File.createTempFile("avatar", ".jpg");
        // The first two bytes are the JPEG start-of-image marker, followed by a few filler bytes.
        Files.write(photo.toPath(), new byte[]{(byte) 0xff, (byte) 0xd8, 1, 2, 3});
        LocalMedia media = new LocalMedia();
        media.setPath(photo.getPath());
        ArrayList<LocalMedia> picked = new ArrayList<>();
        picked.add(media);
        Intent data = new Intent().putParcelableArrayListExtra(PictureConfig.EXTRA_RESULT_SELECTION, picked);
        a.onActivityResult(11, Activity.RESULT_OK, data); // what the image picker delivers
        // avatarUrl is set only after the upload answer returns, so it must be waited for before
        // confirming.
        waitFor(() -> a.avatarUrl != null);

        a.binding.nicknameEditText.setText("小明");
        a.binding.confirmButton.performClick();
        waitFor(a::isFinishing);
        State.User u = server.state().user("profile1");
        assertEquals("小明", u.nickname);
        // The same URL ends up in the server record and in the local prefs.
        assertEquals(a.avatarUrl, u.avatar);
        assertTrue(u.avatar.endsWith(".jpg"));
        assertEquals(u.avatar, UserPrefs.getInstance().getAvatar());
        try (java.io.InputStream shown = new java.net.URL(u.avatar).openStream()) { // the picture the screen loads
            // The served avatar is byte for byte the picked file.
            org.junit.Assert.assertArrayEquals(Files.readAllBytes(photo.toPath()), shown.readAllBytes());
        }
    }

    @Test
    public void anEmptyNicknameIsNotSent() {
        login("profile2", "loginpass1", "1234");
        UserInfoActivity a = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        a.binding.nicknameEditText.setText("");
        a.binding.confirmButton.performClick();
        // Checked without waiting, so the empty nickname is caught before any request.
        assertEquals("请输入昵称", ShadowToast.getTextOfLatestToast());
        // The nickname stays at its default, which matches the username.
        assertEquals("profile2", server.state().user("profile2").nickname);
    }
}
