/*
 * Exercises the message list screen against the stub server. Each test logs a user in, seeds that
 * user's messages through MessageHandlers.send, builds the activity with Robolectric, then drives
 * the views. It checks the result twice: against the screen's own state and against the server's
 * message records. The open helper waits until the adapter shows the expected row count. The check
 * helper taps the selection box of the row at a given adapter position.
 */
package com.tech.pay.ui.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.qn.app.wallet.R;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.tech.pay.ui.message.bean.MessageResp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.ui.binding.ActivityMessageListBinding;
import stubserver.MessageHandlers;
import stubserver.State;
import testsupport.ServerTest;

@RunWith(RobolectricTestRunner.class)
public class MessageListActivityTest extends ServerTest {

    private MessageListActivity open(int rows) {
        MessageListActivity a = Robolectric.buildActivity(MessageListActivity.class).setup().get();
        // Returning early would let tests query view holders that do not exist yet, so this waits
        // for the first load to fill the adapter with exactly rows items.
        waitFor(() -> a.adapter.getItemCount() == rows);
        return a;
    }

    private void check(ActivityMessageListBinding b, int position) {
        // Only works for a row that has been laid out. Callers idle the main looper first, so the
        // edit-mode holders exist.
        RecyclerView.ViewHolder h = b.recyclerView.findViewHolderForAdapterPosition(position);
        ((MessageAdapter.MessageViewHolder) h).binding.selectItem.performClick();
    }

    @Test
    public void selectedMessagesAreMarkedReadAndDeleted() {
        State.User u = loggedIn("msg01");
        MessageHandlers.Message m1 = MessageHandlers.send(u, "系统通知", "订单已完成", "您的订单已完成", false);
        MessageHandlers.Message m2 = MessageHandlers.send(u, "系统通知", "提现到账", "提现已到账", false);
        MessageHandlers.send(u, "活动", "新活动", "幸运转盘上线", false);
        MessageListActivity a = open(3);
        // All three messages were sent with false as the last argument and count as unread, so the
        // counter reads "(3)".
        assertEquals("(3)", a.binding.tvUnreadMessage.getText().toString());

        a.binding.tvMsgEdit.performClick();
        // Runs the pending main-thread work from entering edit mode, so the selection boxes are
        // bound before check looks them up.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // The list is newest first. Position 0 is the third message sent, position 1 is m2 and
        // position 2 is m1.
        check(a.binding, 1);
        check(a.binding, 2);
        a.binding.tvMsgRead.performClick();
        waitFor(() -> m1.read == 1);
        assertEquals(1, m2.read);
        // Two of the three are now read, so the counter drops from "(3)" to "(1)".
        waitFor(() -> "(1)".equals(a.binding.tvUnreadMessage.getText().toString()));

        // Only m1 is deleted below. So this single tap is the whole selection, and the picks made
        // before the read action do not carry over.
        check(a.binding, 2);
        a.binding.tvMsgDelete.performClick();
        // Deletion goes through a two-button confirm dialog. Nothing is sent until its sure button
        // is clicked.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_twobtn_sure).performClick();
        waitFor(() -> a.adapter.getItemCount() == 2);
        assertNull(MessageHandlers.find(m1.id));
        // Checks the server side: the user's three messages are now two.
        assertEquals(2, MessageHandlers.messages.stream().filter(m -> m.user_id == u.id).count());
    }

    @Test
    public void aRowOpensItsDetailAndTheReturnedIdClearsTheDot() {
        State.User u = loggedIn("msg02");
        MessageHandlers.Message m = MessageHandlers.send(u, "系统通知", "订单已完成", "您的订单已完成", false);
        MessageListActivity a = open(1);
        // Tapping the row itself, not its selection box, starts the detail screen with the message
        // as a serializable extra.
        a.binding.recyclerView.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent started = shadowOf(a).getNextStartedActivity();
        assertEquals(MessageDetailActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(m.id, ((MessageResp) started.getSerializableExtra("message")).id);

        // Builds the detail screen from the very intent the list started, as the system would.
        ActivityController<MessageDetailActivity> detail = Robolectric.buildActivity(MessageDetailActivity.class, started).setup();
        assertEquals("您的订单已完成", detail.get().binding.tvContent.getText().toString());
        // The detail screen reports RESULT_OK once the server has marked the message read.
        waitFor(() -> shadowOf(detail.get()).getResultCode() == Activity.RESULT_OK);
        assertEquals(1, m.read);
        // Hands the detail's result intent back to the list. The list updates its own copy of the
        // message from the returned id.
        shadowOf(a).receiveResult(started, Activity.RESULT_OK, shadowOf(detail.get()).getResultIntent());
        assertEquals(1, a.viewModel.getMessages().get(0).read);
        // With no unread messages left, the counter shows an empty string rather than "(0)".
        assertEquals("", a.binding.tvUnreadMessage.getText().toString());
    }

    @Test
    public void pullingDownReloadsTheListAndStops() {
        State.User u = loggedIn("msg03");
        MessageHandlers.send(u, "系统通知", "旧消息", "旧消息", false);
        MessageListActivity a = open(1);
        // This second message is added after the first load, so only a reload can bring it in.
        MessageHandlers.send(u, "系统通知", "新消息", "新消息", false);
        a.binding.refreshLayout.autoRefresh();
        waitFor(() -> a.adapter.getItemCount() == 2);
        // Advances the main looper clock three seconds, so delayed work from finishing the refresh
        // runs before the state is read.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(3));
        assertEquals(RefreshState.None, a.binding.refreshLayout.getState());
        // The newer message sorts to index 0.
        assertEquals("新消息", a.viewModel.getMessages().get(0).title);
    }

    @Test
    public void withoutALoginTheListStaysEmpty() {
        // No login here, so the list request cannot succeed for any user.
        MessageListActivity a = Robolectric.buildActivity(MessageListActivity.class).setup().get();
        waitFor(() -> a.binding.emptyView.getVisibility() == View.VISIBLE);
        // Edit mode is hidden when there is nothing to edit.
        assertEquals(View.GONE, a.binding.tvMsgEdit.getVisibility());
        assertTrue(ShadowToast.getLatestToast() != null);
    }
}
