/*
 * Checks the buyer's side of trades made against the user's own buy advert. soldIntoMyAdvert
 * creates a buy advert, a seller with balance and a bank account, and has the seller sell 300 into
 * the advert through the API. confirmed then has the seller verify the trade, so it waits for the
 * buyer's payment. The tests go from the trade list through the detail, payment and proof screens,
 * and check the trade status and the advert's remaining amount on the server. The fields hold the
 * current test's advert, seller token and account; they are set by soldIntoMyAdvert or by the USDT
 * test before other helpers read them.
 */
package com.tech.pay.ui.commissionsuborder.buyorder;

import static org.junit.Assert.assertEquals;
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
import org.robolectric.shadows.ShadowToast;

import app.trading.buy.CancelTypeDialogFragment;
import stubserver.State;
import stubserver.TradeHandlers;
import com.tech.pay.ui.commission.CommissionServerTest;

/** Trades that other users sold into my buy advert: I am the buyer. */
@RunWith(RobolectricTestRunner.class)
public class SubBuyOrderActivityTest extends CommissionServerTest {
    /**
     * The buy advert of the current test, whose left amount drops when a seller sells into it and
     * rises again on cancel.
     */
    private TradeHandlers.Advert advert;
    /**
     * Token of the seller created for the current test, used for the seller's API calls.
     */
    private String sellerToken;
    /**
     * The seller's receiving account; its id is sent as rec_id when selling and when confirming.
     */
    private State.Account acc;

    /** The user's buy advert of 1000 (bank), into which another user sells 300 from the hall; returns the trade id. */
    private String soldIntoMyAdvert(String user) throws Exception {
        login(user, "pw123456", "112233");
        synchronized (server.state()) {
            // Buy advert of 1000 with minimum 100, bank only (pay types "1").
            advert = server.state().trade.addAdvert(server.state().user(user), "buy", "1000", "100", "1000", "1");
            sellerToken = server.state().addUser(user + "_s", "pw123456", "445566");
            // The seller needs a balance to sell 300 into the advert.
            server.state().user(user + "_s").amount = "5000.00";
            acc = server.state().addAccount(server.state().user(user + "_s"), 1, "王五", "6222000099998888");
            acc.bk_name = "建设银行";
        }
        // Sells 300 as the seller with the seller's own pay password 445566, not the buyer's; the
        // call's answer is used as the trade id.
        return call(sellerToken, "business/buy-order/sale", "{\"buy_id\":\"" + advert.id + "\",\"rec_id\":\"" + acc.id
                + "\",\"sale_amount\":\"300\",\"pay_password\":\"445566\"}");
    }

    /** The seller confirms the trade onto the bank card, as the seller's detail screen does: I may pay now. */
    private String confirmed(String id) throws Exception {
        // The verify handle with status 1 moves the trade on to waiting for the buyer to pay.
        call(sellerToken, "business/buy-order/my-sale-handle", "{\"sale_id\":\"" + id + "\",\"status\":1,\"handle\":\"verify\",\"rec_id\":" + acc.id + "}");
        return id;
    }

    /**
     * Looks the trade up on the server by its id as text; get() throws if no trade has that id.
     */
    private TradeHandlers.Trade trade(String id) {
        synchronized (server.state()) {
            return server.state().trade.trades.stream().filter(t -> String.valueOf(t.id).equals(id)).findFirst().get();
        }
    }

    @Test
    public void listsTheTradesOfMyAdvertAndOpensTheTappedOne() throws Exception {
        String id = soldIntoMyAdvert("sb_alice");
        SubBuyOrderActivity activity = Robolectric.buildActivity(SubBuyOrderActivity.class,
                SubBuyOrderActivity.newIntent(RuntimeEnvironment.getApplication(), "1", advert.order_num)).setup().get();
        waitFor(() -> activity.adapter.getItemCount() == 1);
        RecyclerView list = activity.binding.recyclerView;
        assertEquals("300", ((TextView) row(list, 0).findViewById(R.id.tv_amount)).getText().toString());
        // The fresh trade is unconfirmed, so its row reads "待确认".
        assertEquals("待确认", ((TextView) row(list, 0).findViewById(R.id.tv_status)).getText().toString());
        row(list, 0).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(SubBuyDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(id, next.getStringExtra("order_id"));
    }

    @Test
    public void opensOnTheTabOfTheStatusItIsGiven() throws Exception {
        confirmed(soldIntoMyAdvert("sb_erin"));
        // A second sale of 200 is left unconfirmed, so the two trades end up on different tabs.
        String waiting = call(sellerToken, "business/buy-order/sale", "{\"buy_id\":\"" + advert.id + "\",\"rec_id\":\"" + acc.id
                + "\",\"sale_amount\":\"200\",\"pay_password\":\"445566\"}");
        SubBuyOrderActivity activity = Robolectric.buildActivity(SubBuyOrderActivity.class,
                SubBuyOrderActivity.newIntent(RuntimeEnvironment.getApplication(), "1", advert.order_num)).setup().get();
        idleUntil(() -> activity.adapter.getItemCount() > 0 && settled(activity.binding.refreshLayout));
        assertEquals("1", activity.status);
        // Only the unconfirmed 200 trade is on status "1"; the confirmed 300 trade has left that
        // tab.
        assertEquals(1, activity.adapter.getItemCount());
        assertEquals(waiting, activity.adapter.getCurrentList().get(0).sale_id);
    }

    @Test
    public void cancellingWithAReasonGivesTheAmountBackToMyAdvert() throws Exception {
        String id = confirmed(soldIntoMyAdvert("sb_bob"));
        // 1000 minus the 300 sold leaves 700 on the advert.
        assertEquals("700", advert.left.toPlainString());
        SubBuyDetailActivity activity = Robolectric.buildActivity(SubBuyDetailActivity.class,
                SubBuyDetailActivity.newIntent(RuntimeEnvironment.getApplication(), id)).setup().get();
        waitFor(() -> "待付款".contentEquals(activity.binding.tvOrderStatus.getText()));
        // The right button on a trade waiting for payment opens the payment screen.
        activity.binding.btnRight.performClick();
        assertEquals(SubBuyPaymentActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        activity.binding.btnLeft.performClick();
        CancelTypeDialogFragment reasons = sheet(activity, CancelTypeDialogFragment.class);
        // The first reason's checkbox must be ticked before the sheet's confirm cancels.
        row(reasons.binding.recyclerView, 0).findViewById(R.id.cb_select).performClick();
        reasons.binding.tvConfirm.performClick();
        waitFor(activity::isFinishing);
        assertEquals(TradeHandlers.CANCELLED, trade(id).status);
        // Cancelling gives the 300 back, so the advert is at 1000 again.
        assertEquals("1000", advert.left.toPlainString());
    }

    @Test
    public void paymentShowsTheSellersAccountAndGoesOnToTheProof() throws Exception {
        String id = confirmed(soldIntoMyAdvert("sb_carol"));
        SubBuyPaymentActivity activity = Robolectric.buildActivity(SubBuyPaymentActivity.class,
                SubBuyPaymentActivity.newIntent(RuntimeEnvironment.getApplication(), id)).setup().get();
        waitFor(() -> activity.buyDetail != null);
        assertEquals("王五", activity.binding.tvSellerName.getText().toString());
        assertEquals("6222000099998888", activity.binding.tvSellerAccount.getText().toString());
        assertEquals("建设银行", activity.binding.tvOwnerBank.getText().toString());
        activity.binding.btnRight.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(SubAddPaymentVoucherActivity.class.getName(), next.getComponent().getClassName());
        // The proof screen is handed the trade's amount, 300, as text.
        assertEquals("300", next.getStringExtra("order_amount"));
    }

    @Test
    public void thePaymentScreenOfAUsdtTradeCopiesTheUsdtAmountItShows() throws Exception {
        login("sb_frank", "pw123456", "112233");
        State.Account usdt;
        synchronized (server.state()) {
            // Pay type "4" with an exchange rate of 7.5 makes this a USDT advert.
            advert = server.state().trade.addAdvert(server.state().user("sb_frank"), "buy", "1000", "100", "1000", "4");
            advert.exchange_rate = "7.5";
            sellerToken = server.state().addUser("sb_frank_s", "pw123456", "445566");
            server.state().user("sb_frank_s").amount = "5000.00";
            // Account type 4 matches the advert's USDT pay type; the seller is paid to this
            // address.
            usdt = server.state().addAccount(server.state().user("sb_frank_s"), 4, "赵六", "TQn9Y2khEsLJW1ChVWFMSMeRDow5KcbLSE");
        }
        String id = call(sellerToken, "business/buy-order/sale", "{\"buy_id\":\"" + advert.id + "\",\"rec_id\":\"" + usdt.id
                + "\",\"sale_amount\":\"300\",\"pay_password\":\"445566\"}");
        call(sellerToken, "business/buy-order/my-sale-handle", "{\"sale_id\":\"" + id + "\",\"status\":1,\"handle\":\"verify\",\"rec_id\":" + usdt.id + "}");
        SubBuyPaymentActivity activity = Robolectric.buildActivity(SubBuyPaymentActivity.class,
                SubBuyPaymentActivity.newIntent(RuntimeEnvironment.getApplication(), id)).setup().get();
        waitFor(() -> activity.buyDetail != null);
        // 300 divided by the rate 7.5 gives 40, shown with two decimals.
        assertEquals("USDT 40.00", activity.binding.tvAmount.getText().toString()); // 300 at 7.5
        activity.binding.ivCopyAmount.performClick();
        android.content.ClipboardManager clipboard = (android.content.ClipboardManager) activity.getSystemService(android.content.Context.CLIPBOARD_SERVICE);
        // Only the number is copied, without the "USDT " prefix shown on screen.
        assertEquals("40.00", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void aProofUploadedAndConfirmedMarksTheTradePaid() throws Exception {
        String id = confirmed(soldIntoMyAdvert("sb_dave"));
        SubAddPaymentVoucherActivity activity = Robolectric.buildActivity(SubAddPaymentVoucherActivity.class,
                SubAddPaymentVoucherActivity.newIntent(RuntimeEnvironment.getApplication(), id, "300", "1")).setup().get();
        RecyclerView proofs = activity.findViewById(R.id.rv_payment_voucher);
        int before = proofs.getAdapter().getItemCount();
        row(proofs, 0).findViewById(R.id.iv_upload_default).performClick(); // the "add" cell opens the picker
        // The test expects the screen to use request code 11 for the picker, and hands it the
        // picked photo by calling onActivityResult directly.
        activity.onActivityResult(11, android.app.Activity.RESULT_OK, pickedPhoto());
        waitFor(() -> proofs.getAdapter().getItemCount() > before);

        activity.findViewById(R.id.btn_confirm).performClick();
        // Without the confirm-transfer checkbox, confirm stops at this toast and sends nothing.
        assertEquals("未勾选确认转账", ShadowToast.getTextOfLatestToast());
        ((android.widget.CheckBox) activity.findViewById(R.id.cb_confirm)).setChecked(true);
        activity.findViewById(R.id.btn_confirm).performClick();
        waitFor(activity::isFinishing);
        assertEquals(TradeHandlers.PAID, trade(id).status);
        // Evidence is stored per trade id; the single uploaded photo gives one entry.
        assertEquals(1, server.state().trade.evidence.get(trade(id).id).size());
        assertEquals(SubBuyDetailActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
