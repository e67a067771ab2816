/*
 * Drives the seller's side of trades taken from the user's own sale advert, using Robolectric
 * screens backed by the stub server. Each test logs a seller in, sets their balance, adds one
 * type-3 receiving account and posts an advert, which a second user (the seller's name plus "_b")
 * buys 300 of. Helpers then read the trade back from server state, act for either party through
 * direct calls, or open either party's detail screen and wait until its status line shows the
 * expected text. Server state is also used by the server's threads, so the helpers read and write
 * it while holding its lock. Tests move between the two tokens with signIn before acting as the
 * other side.
 */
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

import app.prefs.UserPrefs;
import app.ui.dialog.ConfirmDialog;
import app.ui.dialog.PaymentAccountSheet2;
import stubserver.State;
import stubserver.TradeHandlers;
import com.tech.pay.ui.commission.CommissionServerTest;
import com.tech.pay.ui.trading.buyorder.TradingAddPaymentVoucherActivity;
import com.tech.pay.ui.trading.buyorder.TradingBuyDetailActivity;

/** Trades that other users took from my sale advert: I am the seller. */
@RunWith(RobolectricTestRunner.class)
public class SubSellOrderActivityTest extends CommissionServerTest {
    /**
     * Receiving account made by boughtFromMyAdvert, so it is set only after that helper runs. paid
     * sends its id as rec_id, and the walk test checks that the trade ends up holding it.
     */
    private State.Account account;

    /** The user (balance 2000, a WeChat account) sells 1000 by advert; another user buys 300 of it in the hall. */
    private String boughtFromMyAdvert(String user) throws Exception {
        // The balance and account are written under the state lock after login, before the advert
        // is posted, so the server has them when the trade is created.
        login(user, "pw123456", "112233");
        synchronized (server.state()) {
            server.state().user(user).amount = "2000.00";
            account = server.state().addAccount(server.state().user(user), 3, "赵六", "wx_zhao6");
        }
        // Returns the id of the trade that buyFrom creates. For example, with a balance of 2000,
        // an advert of 1000 and a trade of 300, the walk test later expects 1700 left to the
        // seller.
        return buyFrom(saleAdvert(user, "1000"), user + "_b", "300");
    }

    private TradeHandlers.Trade trade(String id) {
        synchronized (server.state()) {
            // Matches on the id as a string. get() throws NoSuchElementException when no trade has
            // that id, which fails the calling test.
            return server.state().trade.trades.stream().filter(t -> String.valueOf(t.id).equals(id)).findFirst().get();
        }
    }

    /** The buyer's token (the user the test's buyFrom made). */
    private static String buyer(String user) {
        synchronized (server.state()) {
            // The token comes straight from server state, so no login screen is involved in acting
            // as the buyer.
            return server.state().login(server.state().user(user + "_b"));
        }
    }

    /** The seller confirms the trade onto the WeChat account, and the buyer pays it, as their screens do. */
    private String paid(String user, String id) throws Exception {
        // The seller's verify call (status 1, with the chosen account id) runs first, so the
        // buyer's pay call (status 2, with one proof picture) finds an already confirmed trade.
        call(UserPrefs.getInstance().getToken(), "business/sale-order/my-sale-handle",
                "{\"buy_id\":\"" + id + "\",\"status\":1,\"handle\":\"verify\",\"rec_id\":" + account.id + "}");
        call(buyer(user), "business/sale-order/my-buy-handle",
                "{\"buy_id\":\"" + id + "\",\"status\":2,\"handle\":\"pay\",\"evidence_disc\":\"\",\"evidence_pic\":[\"proof.jpg\"]}");
        return id;
    }

    private static String buttons(android.view.View bar, TextView left, TextView right) {
        // Turns a bottom bar into its two labels joined by one space, or "" when the bar is not
        // VISIBLE. One assertEquals therefore checks both the visibility and the text. INVISIBLE
        // and GONE both give "".
        return bar.getVisibility() == android.view.View.VISIBLE ? left.getText() + " " + right.getText() : "";
    }

    private TradingBuyDetailActivity buyerDetail(String id, String status) {
        TradingBuyDetailActivity activity = Robolectric.buildActivity(TradingBuyDetailActivity.class,
                TradingBuyDetailActivity.newIntent(RuntimeEnvironment.getApplication(), id)).setup().get();
        // The status is loaded from the server after setup. contentEquals needs the whole text to
        // match, so callers pass the full expected status.
        waitFor(() -> status.contentEquals(activity.binding.tvOrderStatus.getText()));
        return activity;
    }

    /** The seller's detail once it shows the status line (this screen shows the server's description of the status). */
    private SubSellDetailActivity detail(String id, String status) {
        SubSellDetailActivity activity = Robolectric.buildActivity(SubSellDetailActivity.class,
                SubSellDetailActivity.getStartIntent(RuntimeEnvironment.getApplication(), id)).setup().get();
        // The wait ends only when the server's exact description of the status is shown, so a
        // stale or different status keeps the test waiting.
        waitFor(() -> status.contentEquals(activity.binding.tvOrderStatus.getText()));
        return activity;
    }

    @Test
    public void listsTheTradesTakenFromMyAdvertAndOpensTheTappedOne() throws Exception {
        String id = boughtFromMyAdvert("ss_alice");
        SubSellOrderActivity activity = Robolectric.buildActivity(SubSellOrderActivity.class,
                SubSellOrderActivity.createIntent(RuntimeEnvironment.getApplication(), "", "")).setup().get();
        // The list fills asynchronously. Waiting for exactly one row also shows that no other
        // user's trade is listed.
        waitFor(() -> activity.orderAdapter.getItemCount() == 1);
        RecyclerView list = activity.binding.recyclerView;
        assertEquals("300", ((TextView) row(list, 0).findViewById(R.id.tv_amount)).getText().toString());
        assertEquals("待确认", ((TextView) row(list, 0).findViewById(R.id.tv_status)).getText().toString());
        // A tap on the row must start the seller detail, carrying the trade id under the order_id
        // extra.
        row(list, 0).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(SubSellDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(id, next.getStringExtra("order_id"));
    }

    /** Confirms the trade from the seller's detail: the account is picked from the sheet, then the notice is confirmed. */
    private static void confirmOntoTheFirstAccount(SubSellDetailActivity activity) {
        activity.binding.orderAddSellerPayment.llAddPaymentAccount.performClick();
        // sheet() fetches the account sheet that the previous tap opened.
        PaymentAccountSheet2 accounts = sheet(activity, PaymentAccountSheet2.class);
        row(accounts.binding.recyclerView, 0).performClick();
        // The pick is applied asynchronously. Pressing confirm before selectedPaymentAccount is
        // set gives only the choose-account toast seen in the walk test.
        waitFor(() -> activity.selectedPaymentAccount != null);
        activity.binding.btnRight.performClick();
        // Confirm first shows a ConfirmDialog notice. The trade is confirmed through that dialog's
        // own button.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof ConfirmDialog && ShadowDialog.getLatestDialog().isShowing());
        ((ConfirmDialog) ShadowDialog.getLatestDialog()).binding.btnConfirm.performClick();
        // The detail finishing is the sign that the server accepted the confirmation.
        waitFor(activity::isFinishing);
    }

    @Test
    public void aTradeWalksFromTheSellersConfirmationToTheReleaseWithTheButtonsEachSideSees() throws Exception {
        // Both tokens are taken up front so the test can switch sides with signIn.
        String id = boughtFromMyAdvert("ss_walk"), seller = UserPrefs.getInstance().getToken(), buyer = buyer("ss_walk");
        SubSellDetailActivity mine = detail(id, "请选择收款账户并确认订单");
        assertEquals("取消订单 确认订单", buttons(mine.binding.rlBottomSelect, mine.binding.btnLeft, mine.binding.btnRight));
        // Pressing confirm before any account is picked only raises a toast.
        mine.binding.btnRight.performClick();
        assertEquals("请选择收款信息", ShadowToast.getTextOfLatestToast());
        signIn(buyer);
        // Before confirmation the buyer sees no bottom buttons, only a prompt to wait for the
        // seller.
        TradingBuyDetailActivity theirs = buyerDetail(id, "待确认");
        assertEquals("", buttons(theirs.binding.rlBottomSelect, theirs.binding.btnLeft, theirs.binding.btnRight));
        assertEquals("请待卖家确认订单后再转账", theirs.binding.tvPrompt.getText().toString());

        signIn(seller);
        // The test is back on the seller's token and confirms on the detail that was opened at the
        // start.
        confirmOntoTheFirstAccount(mine);
        assertEquals(account.id, trade(id).account_id);
        SubSellDetailActivity confirmed = detail(id, "等待买家付款");
        assertEquals("", buttons(confirmed.binding.rlBottomSelect, confirmed.binding.btnLeft, confirmed.binding.btnRight));
        signIn(buyer);
        theirs = buyerDetail(id, "待付款");
        assertEquals("取消订单 去付款", buttons(theirs.binding.rlBottomSelect, theirs.binding.btnLeft, theirs.binding.btnRight));
        // The buyer's receiving-account line joins the name and number with two spaces, unlike the
        // seller's payment info field, which uses one.
        assertEquals("赵六  wx_zhao6", theirs.binding.orderInfo.tvReceivingAccount.getText().toString());
        TradingAddPaymentVoucherActivity proof = Robolectric.buildActivity(TradingAddPaymentVoucherActivity.class,
                TradingAddPaymentVoucherActivity.createIntent(RuntimeEnvironment.getApplication(), id, "300", "3", 0)).setup().get();
        RecyclerView proofs = proof.findViewById(R.id.rv_payment_voucher);
        // The upload tile is tapped, then the picked photo is delivered through onActivityResult
        // with request code 11. The list grows past its single upload tile once the photo is
        // added.
        row(proofs, 0).findViewById(R.id.iv_upload_default).performClick();
        proof.onActivityResult(11, android.app.Activity.RESULT_OK, pickedPhoto());
        waitFor(() -> proofs.getAdapter().getItemCount() > 1);
        ((android.widget.CheckBox) proof.findViewById(R.id.cb_confirm)).setChecked(true);
        proof.findViewById(R.id.btn_confirm).performClick();
        waitFor(proof::isFinishing);
        theirs = buyerDetail(id, "已付款");
        assertEquals("", buttons(theirs.binding.rlBottomSelect, theirs.binding.btnLeft, theirs.binding.btnRight));

        signIn(seller);
        SubSellDetailActivity paid = detail(id, "买家已付款，请核实收款后放行");
        assertEquals("暂停订单 确认放行", buttons(paid.binding.rlBottomSelect, paid.binding.btnLeft, paid.binding.btnRight));
        // Release opens a SellOrderHandleDialog, in which the seller types the amount received.
        paid.binding.btnRight.performClick();
        SellOrderHandleDialog release = (SellOrderHandleDialog) ShadowDialog.getLatestDialog();
        // 299 differs from the 300 paid. The latest dialog changes and the trade stays PAID.
        release.binding.etAmount.setText("299");
        release.binding.btnConfirm.performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != release);
        assertEquals(TradeHandlers.PAID, trade(id).status);
        // The same dialog is reused with the matching amount. The release finishes the detail and
        // completes the trade.
        release.binding.etAmount.setText("300");
        release.binding.btnConfirm.performClick();
        waitFor(paid::isFinishing);
        assertEquals(TradeHandlers.DONE, trade(id).status);
        // The seller's 2000 less the 300 sold leaves 1700.00, and the buyer's balance reads
        // 300.00.
        assertEquals("1700.00", server.state().user("ss_walk").amount);
        assertEquals("300.00", server.state().user("ss_walk_b").amount);
        signIn(buyer);
        // Reaching the completed status on the buyer's screen is itself the check.
        buyerDetail(id, "已完成");
    }

    @Test
    public void theSellerIsOfferedOnlyAccountsOfTheTradesPaymentType() throws Exception {
        String id = boughtFromMyAdvert("ss_bob");
        synchronized (server.state()) {
            // A type-1 card is added next to the type-3 account that the trade was set up with.
            server.state().addAccount(server.state().user("ss_bob"), 1, "赵六", "6222000077776666");
        }
        SubSellDetailActivity activity = detail(id, "请选择收款账户并确认订单");
        activity.binding.orderAddSellerPayment.llAddPaymentAccount.performClick();
        PaymentAccountSheet2 accounts = sheet(activity, PaymentAccountSheet2.class);
        // The sheet lists only the account whose type matches the trade, not the card.
        assertEquals(1, accounts.binding.recyclerView.getAdapter().getItemCount());
        row(accounts.binding.recyclerView, 0).performClick();
        // Picking the account fills the payment info with the name and number joined by one space.
        waitFor(() -> "赵六 wx_zhao6".contentEquals(activity.binding.orderAddSellerPayment.etPaymentInfo.getText()));

        // a bank card for a WeChat trade, as another client might send it
        int bank = server.state().accountsOf(server.state().user("ss_bob"), false).get(1).id;
        call(UserPrefs.getInstance().getToken(), "business/sale-order/my-sale-handle", "{\"buy_id\":\"" + id + "\",\"status\":1,\"handle\":\"verify\",\"rec_id\":" + bank + "}");
        // The server leaves the trade WAITING_CONFIRM when it is sent an account of the wrong
        // type.
        assertEquals(TradeHandlers.WAITING_CONFIRM, trade(id).status);
    }

    @Test
    public void pausingAPaidTradeStopsItsCountdownAndMarksTheReleaseStep() throws Exception {
        // paid() brings the trade to the paid state through direct calls, without either party's
        // screen.
        String id = paid("ss_carol", boughtFromMyAdvert("ss_carol"));
        SubSellDetailActivity activity = detail(id, "买家已付款，请核实收款后放行");
        // Waits until the countdown shows two-digit minutes and seconds followed by "s", meaning
        // it is running.
        waitFor(() -> activity.binding.tvCountDown.getText().toString().matches("\\d\\d:\\d\\ds"));
        // On a paid trade the left button pauses, and it asks first with a ConfirmDialog.
        activity.binding.btnLeft.performClick();
        assertEquals("是否暂停订单", ((ConfirmDialog) ShadowDialog.getLatestDialog()).binding.tvMessage.getText().toString());
        ((ConfirmDialog) ShadowDialog.getLatestDialog()).binding.btnConfirm.performClick();
        waitFor(activity::isFinishing);
        // is_stop becomes 1 on the server, and the reopened detail then shows the paused
        // description.
        assertEquals(1, trade(id).is_stop);
        SubSellDetailActivity paused = detail(id, "订单已暂停");
        assertEquals("已暂停", paused.binding.orderProgress.fourthTimeText.getText().toString());
        // After the pause the countdown is hidden.
        waitFor(() -> paused.binding.tvCountDown.getVisibility() == android.view.View.GONE);
    }

    @Test
    public void theSellersComplaintIsKeptOnThePaidTradeAndShownAsItsStatus() throws Exception {
        String id = paid("ss_dave", boughtFromMyAdvert("ss_dave"));
        SubSellDetailActivity activity = detail(id, "买家已付款，请核实收款后放行");
        activity.binding.tvReport.performClick();
        waitFor(() -> activity.complainDialog != null && activity.complainDialog.isShowing());
        activity.complainDialog.binding.tvSubmit.performClick();
        // Submitting with no reason chosen only raises a toast, and the dialog stays open.
        assertEquals("未选择举报原因", ShadowToast.getTextOfLatestToast());
        // RadioGroup.check takes a view id, so this selects the button whose id is 3.
        activity.complainDialog.binding.rgReason.check(3);
        activity.complainDialog.binding.etComplain.setText("金额少了一元");
        activity.complainDialog.binding.tvSubmit.performClick();
        waitFor(() -> !activity.complainDialog.isShowing());
        // The complaint leaves the status PAID and stores the complaint text, which ends with the
        // entered reason.
        assertEquals(TradeHandlers.PAID, trade(id).status);
        assertTrue(trade(id).complaint.endsWith("金额少了一元"));
        // The detail nonetheless describes the trade as under appeal.
        detail(id, "订单申诉中");
    }
}
