/*
 * Tests the lucky roulette screen against the stub server's roulette handlers, whose static fields
 * (the roulette, recorded draws and used counts) the tests read and change. `b` rebinds the
 * screen's views from its content root, and `open` waits for the title that arrives from the
 * server. One test draws and checks the spin lands on the prize the server recorded. Others cover
 * the win record, a roulette that opens and closes on a schedule, and a user with no draws left.
 */
package com.tech.pay.ui.roulette;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import app.ui.binding.WalletRouletteBinding;
import app.ui.dialog.TwoButtonDialog;
import stubserver.RouletteHandlers;
import stubserver.State;
import testsupport.ServerTest;

@RunWith(RobolectricTestRunner.class)
public class SRouletteActivityTest extends ServerTest {

    /** The screen's views (its binding is private). */
    private static WalletRouletteBinding b(SRouletteActivity a) {
        // Binding the first child of android.R.id.content gives views for the layout the activity
        // set as its content.
        return WalletRouletteBinding.bind(((ViewGroup) a.findViewById(android.R.id.content)).getChildAt(0));
    }

    private SRouletteActivity open() {
        SRouletteActivity a = Robolectric.buildActivity(SRouletteActivity.class).setup().get();
        // The title is filled from the server's answer, so its text marks the roulette as loaded.
        waitFor(() -> "幸运大转盘".equals(b(a).tvRouletteTitle.getText().toString()));
        return a;
    }

    @Test
    public void aDrawSpinsToThePrizeTheServerDrew() {
        State.User u = loggedIn("lucky01");
        SRouletteActivity a = open();
        assertEquals("幸运大转盘", b(a).tvRouletteTitle.getText().toString());
        assertEquals("您还有   3   次抽奖机会", b(a).tvCenterWording.getText().toString());

        b(a).ivRouletteStart.performClick();
        // A non-null rotateAnimator means the draw's answer came back and the spin started.
        waitFor(() -> b(a).viewRoulette.rotateAnimator != null);
        // The server counts the draw at once: 3 chances become 2 before the spin ends.
        assertEquals(2, RouletteHandlers.left(u));
        assertEquals("您还有   2   次抽奖机会", b(a).tvCenterWording.getText().toString());

        // Six seconds of looper time let the spin finish and the result dialog be shown.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        RouletteHandlers.Draw drawn = RouletteHandlers.draws.get(RouletteHandlers.draws.size() - 1);
        assertEquals("lucky01", drawn.username);
        String[] labels = b(a).viewRoulette.labels;
        // luckNumber is the index of the segment the wheel stops on, so its label must be the
        // drawn prize's title.
        assertEquals(drawn.prize.title, labels[b(a).viewRoulette.luckNumber]);
        assertNotNull(a.getSupportFragmentManager().findFragmentByTag("SRouletteDialog"));
    }

    @Test
    public void theRecordListsTheWins() {
        loggedIn("lucky02");
        RouletteHandlers.Draw win = new RouletteHandlers.Draw();
        win.username = "someone";
        win.prize = RouletteHandlers.roulette.list.get(3);
        win.create_time = "2024-05-01 10:00:00";
        synchronized (server.state()) {
            // `draws` is a static list shared with the server's handlers, so it is changed while
            // holding the state's monitor.
            RouletteHandlers.draws.add(win);
        }
        SRouletteActivity a = open();
        b(a).ivRecord.performClick();
        waitFor(() -> b(a).rvRecord.getAdapter().getItemCount() > 0);
        assertEquals(View.VISIBLE, b(a).rvRecord.getVisibility());
        assertEquals(View.GONE, b(a).llNoRecord.getVisibility());
    }

    @Test
    public void aRouletteThatOpensLaterClosesAtItsEnd() {
        loggedIn("lucky04");
        // The roulette's window is static and shared, so the original start and end are saved here
        // and restored in the finally block.
        long start = RouletteHandlers.roulette.start, end = RouletteHandlers.roulette.end;
        long now = System.currentTimeMillis() / 1000;
        synchronized (server.state()) {
            // Times are in epoch seconds: the roulette opens 60 seconds from now and closes 5
            // seconds after that.
            RouletteHandlers.roulette.start = now + 60;
            RouletteHandlers.roulette.end = now + 65;
        }
        try {
            SRouletteActivity a = open();
            assertFalse(b(a).ivRouletteStart.isClickable());
            // Sixty-one seconds of looper time take the screen past the start, so the chances show
            // and the button becomes clickable.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
            assertEquals("您还有   3   次抽奖机会", b(a).tvCenterWording.getText().toString());
            assertTrue(b(a).ivRouletteStart.isClickable());
            // Another 70 seconds take it past the end, so the end text shows and the button is no
            // longer clickable.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(70));
            assertEquals("活动已结束", b(a).tvCenterWording.getText().toString());
            assertFalse(b(a).ivRouletteStart.isClickable());
        } finally {
            synchronized (server.state()) {
                RouletteHandlers.roulette.start = start;
                RouletteHandlers.roulette.end = end;
            }
        }
    }

    @Test
    public void withNoDrawsLeftTheServerRefuses() {
        State.User u = loggedIn("lucky03");
        synchronized (server.state()) {
            // Marking 3 draws used for this user matches the 3 chances, which leaves 0.
            RouletteHandlers.used.put(u.id, 3);
        }
        SRouletteActivity a = open();
        assertEquals("您还有   0   次抽奖机会", b(a).tvCenterWording.getText().toString());
        assertFalse(b(a).ivRouletteStart.isClickable());
        // performClick runs the click listener even though the view is not clickable, so the
        // request still reaches the server, which refuses it.
        b(a).ivRouletteStart.performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof TwoButtonDialog);
        assertEquals("今日抽奖次数已用完", ((TwoButtonDialog) ShadowDialog.getLatestDialog()).message);
        assertEquals(0, RouletteHandlers.left(u));
        // A refused draw must leave nothing in the shared draw list for this user.
        assertTrue(RouletteHandlers.draws.stream().noneMatch(d -> d.username.equals("lucky03")));
    }
}
