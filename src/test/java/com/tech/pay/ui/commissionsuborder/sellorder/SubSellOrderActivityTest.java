package com.tech.pay.ui.commissionsuborder.sellorder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.qn.app.wallet.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.ui.dialog.ConfirmDialog;
import app.ui.dialog.PaymentAccountSheet2;
import stubserver.State;
import stubserver.TradeHandlers;
import com.tech.pay.ui.commission.CommissionServerTest;

/** Trades that other users took from my sale advert: I am the seller. */
@RunWith(RobolectricTestRunner.class)
public class SubSellOrderActivityTest extends CommissionServerTest {
    private State.Account account;

    /** The user (balance 2000, a WeChat account) sells 1000 by advert; another user buys 300 of it in the hall. */
    private String boughtFromMyAdvert(String user) throws Exception {
        login(user, "pw123456", "112233");
        synchronized (server.state()) {
            server.state().user(user).amount = "2000.00";
            account = server.state().addAccount(server.state().user(user), 3, "赵六", "wx_zhao6");
        }
        return buyFrom(saleAdvert(user, "1000"), user + "_b", "300");
    }

    private TradeHandlers.Trade trade(String id) {
        synchronized (server.state()) {
            return server.state().trade.trades.stream().filter(t -> String.valueOf(t.id).equals(id)).findFirst().get();
        }
    }

    private SubSellDetailActivity detail(String id, String status) {
        SubSellDetailActivity activity = Robolectric.buildActivity(SubSellDetailActivity.class,
                SubSellDetailActivity.getStartIntent(RuntimeEnvironment.getApplication(), id)).setup().get();
        waitFor(() -> status.contentEquals(activity.binding.tvOrderStatus.getText()));
        return activity;
    }

    @Test
    public void listsTheTradesTakenFromMyAdvertAndOpensTheTappedOne() throws Exception {
        String id = boughtFromMyAdvert("ss_alice");
        SubSellOrderActivity activity = Robolectric.buildActivity(SubSellOrderActivity.class,
                SubSellOrderActivity.createIntent(RuntimeEnvironment.getApplication(), "", "")).setup().get();
        waitFor(() -> activity.orderAdapter.getItemCount() == 1);
        RecyclerView list = activity.binding.recyclerView;
        assertEquals("300", ((TextView) row(list, 0).findViewById(R.id.tv_amount)).getText().toString());
        assertEquals("待付款", ((TextView) row(list, 0).findViewById(R.id.tv_status)).getText().toString());
        row(list, 0).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(SubSellDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(id, next.getStringExtra("order_id"));
    }

    @Test
    public void theSellerConfirmsTheOrderWithTheReceivingAccountChosen() throws Exception {
        String id = boughtFromMyAdvert("ss_bob");
        SubSellDetailActivity activity = detail(id, "待付款");
        activity.binding.btnRight.performClick();
        assertEquals("请选择收款信息", ShadowToast.getTextOfLatestToast());

        activity.binding.orderAddSellerPayment.llAddPaymentAccount.performClick();
        PaymentAccountSheet2 accounts = sheet(activity, PaymentAccountSheet2.class);
        row(accounts.binding.recyclerView, 0).performClick();
        waitFor(() -> "赵六 wx_zhao6".contentEquals(activity.binding.orderAddSellerPayment.etPaymentInfo.getText()));
        activity.binding.btnRight.performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof ConfirmDialog && ShadowDialog.getLatestDialog().isShowing());
        ((ConfirmDialog) ShadowDialog.getLatestDialog()).binding.btnConfirm.performClick();
        waitFor(activity::isFinishing);
        assertEquals(account.id, trade(id).account_id);
    }

    @Test
    public void releasingAPaidTradeWithTheAmountReceivedMovesTheCoinToTheBuyer() throws Exception {
        String id = boughtFromMyAdvert("ss_carol");
        call(server.state().login(server.state().user("ss_carol_b")), "business/sale-order/my-buy-handle",
                "{\"buy_id\":\"" + id + "\",\"status\":2,\"handle\":\"pay\",\"evidence_disc\":\"\",\"evidence_pic\":[\"proof.jpg\"]}");
        SubSellDetailActivity activity = detail(id, "已付款");
        activity.binding.btnRight.performClick();
        SellOrderHandleDialog release = (SellOrderHandleDialog) ShadowDialog.getLatestDialog();
        release.binding.etAmount.setText("299");
        release.binding.btnConfirm.performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != release);
        assertEquals(TradeHandlers.PAID, trade(id).status);

        release.binding.etAmount.setText("300");
        release.binding.btnConfirm.performClick();
        waitFor(activity::isFinishing);
        assertEquals(TradeHandlers.DONE, trade(id).status);
        assertEquals("1700.00", server.state().user("ss_carol").amount);
        assertEquals("300.00", server.state().user("ss_carol_b").amount);
        assertTrue(shadowOf(activity).getNextStartedActivity().getComponent().getClassName().endsWith("SubSellDetailActivity"));
    }
    @Test
    public void theSellerComplainsAboutAPaidTrade() throws Exception {
        String id = boughtFromMyAdvert("ss_dave");
        call(server.state().login(server.state().user("ss_dave_b")), "business/sale-order/my-buy-handle",
                "{\"buy_id\":\"" + id + "\",\"status\":2,\"handle\":\"pay\",\"evidence_disc\":\"\",\"evidence_pic\":[\"proof.jpg\"]}");
        SubSellDetailActivity activity = detail(id, "已付款");
        activity.binding.tvReport.performClick();
        waitFor(() -> activity.complainDialog != null && activity.complainDialog.isShowing());
        activity.complainDialog.binding.tvSubmit.performClick();
        assertEquals("未选择举报原因", ShadowToast.getTextOfLatestToast());
        activity.complainDialog.binding.rgReason.check(3);
        activity.complainDialog.binding.etComplain.setText("金额少了一元");
        activity.complainDialog.binding.tvSubmit.performClick();
        waitFor(() -> !activity.complainDialog.isShowing());
        assertEquals(TradeHandlers.COMPLAINED, trade(id).status);
    }
}
