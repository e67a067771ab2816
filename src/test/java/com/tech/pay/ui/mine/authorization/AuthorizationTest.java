/*
 * Checks the authorization screens against the stub server. request logs in a fresh user, whose
 * name carries System.nanoTime so names never clash, and adds a pending authorization for that
 * user on the server. One test follows it from the list row to the bind screen, then through the
 * countdown dialog to the success screen, and checks that the server marked it bound. The other
 * shows that a user with no authorizations sees only the empty text.
 */
package com.tech.pay.ui.mine.authorization;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import app.ui.confirm.CountdownConfirmDialog;
import stubserver.AuthHandlers;
import stubserver.State;
import testsupport.ServerTest;

@RunWith(RobolectricTestRunner.class)
public class AuthorizationTest extends ServerTest {

    private AuthHandlers.Auth request() {
        String token = login("auth" + System.nanoTime(), "secret123", "1234");
        State.User user = server.state().userOf(token);
        return AuthHandlers.of(server.state()).addAuth(user, "示例游戏", "player01");
    }

    @Test
    public void theListOpensARequestWhichIsBoundAfterTheCountdown() {
        AuthHandlers.Auth auth = request();
        AuthorizationListActivity list = Robolectric.buildActivity(AuthorizationListActivity.class).setup().get();
        waitFor(() -> list.binding.recyclerView.getAdapter() != null);
        // A RecyclerView creates no child views until it is laid out, so measure and layout must
        // run before getChildAt(0) can return the row.
        list.binding.recyclerView.measure(0, 0);
        list.binding.recyclerView.layout(0, 0, 1000, 2000);
        list.binding.recyclerView.getChildAt(0).performClick();
        Intent open = shadowOf(list).getNextStartedActivity();
        assertEquals(String.valueOf(auth.id), open.getStringExtra("detail_id"));

        AuthorizationBindActivity bind = Robolectric.buildActivity(AuthorizationBindActivity.class, open).setup().get();
        waitFor(() -> bind.binding.rlBottomSelect.getVisibility() == View.VISIBLE);
        assertEquals("正在授权钱包绑定游戏平台：示例游戏", bind.binding.tvMerchantName.getText().toString());
        bind.binding.btnLeft.performClick();
        CountdownConfirmDialog dialog = (CountdownConfirmDialog) ShadowDialog.getLatestDialog();
        // Advances the paused main looper one second past the dialog's countdown, e.g. 6 seconds
        // for a 5-second countdown, so the confirm press comes after the countdown has run out.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(dialog.seconds + 1));
        dialog.binding.tvConfirm.performClick();
        waitFor(() -> shadowOf(bind).peekNextStartedActivity() != null);
        // auth is the object the server itself holds, so its status shows the server's change
        // directly.
        assertEquals(1, auth.status);
        assertEquals(AuthorizationSuccessActivity.class.getName(), shadowOf(bind).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void anEmptyListShowsTheEmptyText() {
        login("noauth" + System.nanoTime(), "secret123", "1234");
        AuthorizationListActivity list = Robolectric.buildActivity(AuthorizationListActivity.class).setup().get();
        waitFor(() -> list.binding.emptyText.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, list.binding.contentLayout.getVisibility());
    }
}
