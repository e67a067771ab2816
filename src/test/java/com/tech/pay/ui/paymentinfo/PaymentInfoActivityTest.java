/*
 * Tests the payment-account list screen against the stub server. It also holds two helpers used by
 * other tests in the package: layout gives a RecyclerView a size so its rows exist, and open
 * builds a visible screen and lets its opening refresh play out. One test opens an account's
 * details from its row and then deletes the account from the list. The other shows that adding an
 * account without the real-name check leads to VerifyActivity and saves nothing.
 */
package com.tech.pay.ui.paymentinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.qn.app.wallet.R;
import com.tech.pay.ui.mine.act.VerifyActivity;
import com.tech.pay.ui.paymentinfo.bean.PaymentInfoResp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import app.ui.dialog.ChoiceDialog;
import stubserver.State;
import testsupport.ServerTest;

@RunWith(RobolectricTestRunner.class)
public class PaymentInfoActivityTest extends ServerTest {

    static void layout(RecyclerView list) {
        list.measure(0, 0);
        // Layout is what creates the children; the looper is then idled so work posted during
        // layout runs before the rows are read.
        list.layout(0, 0, 800, 1600);
        ShadowLooper.idleMainLooper();
    }

    /** The screen, with the pull-to-refresh it starts with played out. */
    static PaymentInfoActivity open() {
        PaymentInfoActivity a = Robolectric.buildActivity(PaymentInfoActivity.class).setup().visible().get();
        // Runs two seconds of main-looper clock time so the refresh the screen starts with plays
        // out before the test acts.
        ShadowLooper.idleMainLooper(2, java.util.concurrent.TimeUnit.SECONDS);
        return a;
    }

    @Test
    public void listsOpensAndDeletesAnAccount() {
        login("accounts1", "loginpass1", "1234");
        State.User u = server.state().user("accounts1");
        State.Account alipay = server.state().addAccount(u, 2, "张三", "zs@example.com");
        PaymentInfoActivity a = open();
        // the list's refresh has closed, so the one that the deletion starts runs
        idleUntil(() -> a.adapter.getItemCount() == 1 && settled(a.binding.refreshLayout));
        layout(a.binding.recyclerView);
        a.binding.recyclerView.getChildAt(0).performClick();
        Intent details = shadowOf(a).getNextStartedActivity();
        assertEquals(PaymentInfoDetailsActivity.class.getName(), details.getComponent().getClassName());
        // The details screen receives the whole account as a parcelable; its account_id must match
        // the server's id for this row.
        PaymentInfoResp shown = details.getParcelableExtra("payment_details");
        assertEquals(String.valueOf(alipay.id), shown.account_id);

        a.binding.recyclerView.getChildAt(0).findViewById(R.id.iv_delete).performClick();
        ((ChoiceDialog) ShadowDialog.getLatestDialog()).binding.tvConfirm.performClick();
        // Both must hold: the adapter has emptied and the server has removed the account.
        idleUntil(() -> a.adapter.getItemCount() == 0 && server.state().accountsOf(u, false).isEmpty());
    }

    @Test
    public void addingBeforeTheRealNameCheckLeadsToIt() {
        login("accounts2", "loginpass1", "1234");
        PaymentInfoActivity a = open();
        waitFor(() -> a.paymentInfoList != null);
        a.binding.btnAddPaymentInfo.performClick();
        // Waits until the latest dialog has a tv_confirm view, not merely until any dialog exists.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm) != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        assertEquals(VerifyActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertTrue(server.state().accountsOf(server.state().user("accounts2"), false).isEmpty());
    }
}
