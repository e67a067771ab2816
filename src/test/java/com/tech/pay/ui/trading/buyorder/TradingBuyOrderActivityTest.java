/*
 * Robolectric tests of the buyer's order screens: the list of my buy trades, a trade's detail, the
 * payment screen and the screen for uploading payment proof. The helpers set up trades by calling
 * the server's endpoints directly. buyFromTrader creates a trade on trader01's seeded sale advert,
 * and confirmedBySeller moves that trade to the state in which the buyer may pay, so each test
 * opens its screen on a trade in a known state. The tests then wait for the screen's data to load,
 * drive its views, and check both the visible text and the trade's state on the server.
 */
package com.tech.pay.ui.trading.buyorder;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.qn.app.wallet.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.State;
import stubserver.TradeHandlers;
import testsupport.ServerTest;

@RunWith(RobolectricTestRunner.class)
public class TradingBuyOrderActivityTest extends ServerTest {

    /** The buyer takes 150 from trader01's seeded sale advert, as BuyActivity's request does; returns the trade id. */
    private String buyFromTrader(String user) throws Exception {
        // login returns the user's token, which the direct call below needs.
        String token = login(user, "pw123456", "112233");
        String saleId;
        synchronized (server.state()) {
            // Level 2 allows the user to buy, as in the buy screen tests.
            server.state().user(user).level = 2;
            saleId = String.valueOf(server.state().trade.adverts.stream().filter(a -> a.type.equals("sale")).findFirst().get().id);
        }
        // call returns the response data, which here is the new trade's id.
        return call(token, "business/sale-order/buy", "{\"sale_id\":\"" + saleId + "\",\"buy_type\":\"1\",\"buy_prid\":0,\"buy_amount\":\"150\"}");
    }

    /** trader01 confirms the trade onto his bank card, as his detail screen does: the buyer may pay now. */
    private String confirmedBySeller(String tradeId) throws Exception {
        String token;
        int bank;
        synchronized (server.state()) {
            State.User trader = server.state().user("trader01");
            // Logs trader01 in on the server side to get a token without going through the app.
            token = server.state().login(trader);
            // trader01's account with pay_rec_id 1 is the bank card the trade is confirmed onto;
            // get() throws if no such account is seeded.
            bank = server.state().accountsOf(trader, false).stream().filter(a -> a.pay_rec_id == 1).findFirst().get().id;
        }
        // status 1 with handle verify accepts the trade onto that account, which the detail tests
        // then see as awaiting payment and CONFIRMED.
        call(token, "business/sale-order/my-sale-handle", "{\"buy_id\":\"" + tradeId + "\",\"status\":1,\"handle\":\"verify\",\"rec_id\":" + bank + "}");
        return tradeId;
    }

    @Test
    public void listsMyBuyTradesAndOpensTheTappedOne() throws Exception {
        String tradeId = buyFromTrader("bo_alice");
        TradingBuyOrderActivity activity = Robolectric.buildActivity(TradingBuyOrderActivity.class,
                TradingBuyOrderActivity.createIntent(RuntimeEnvironment.getApplication(), "")).setup().get();
        // A fresh user holds only the trade just created, hence exactly one row.
        idleUntil(() -> activity.adapter.getItemCount() == 1);
        activity.binding.recyclerView.measure(0, 0);
        activity.binding.recyclerView.layout(0, 0, 1000, 2000);
        View row = activity.binding.recyclerView.getChildAt(0);
        assertEquals("150", ((TextView) row.findViewById(R.id.tv_amount)).getText().toString());
        // A trade the seller has not handled yet shows as waiting for confirmation.
        assertEquals("待确认", ((TextView) row.findViewById(R.id.tv_status)).getText().toString());

        row.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(TradingBuyDetailActivity.class.getName(), next.getComponent().getClassName());
        // The detail screen receives the trade id under the order_id extra.
        assertEquals(tradeId, next.getStringExtra("order_id"));
    }

    @Test
    public void detailShowsTheConfirmedTradeWithTheSellersCardAndSendsTheBuyerToPay() throws Exception {
        String tradeId = confirmedBySeller(buyFromTrader("bo_bob"));
        TradingBuyDetailActivity activity = Robolectric.buildActivity(TradingBuyDetailActivity.class,
                TradingBuyDetailActivity.newIntent(RuntimeEnvironment.getApplication(), tradeId)).setup().get();
        // The status text is filled only after the detail loads from the server, so the test idles
        // until it reads as awaiting payment.
        idleUntil(() -> "待付款".contentEquals(activity.binding.tvOrderStatus.getText()));
        assertEquals(View.VISIBLE, activity.binding.rlBottomSelect.getVisibility());
        assertEquals("去付款", activity.binding.btnRight.getText().toString());
        // The receiving account line joins the name, bank name and card number of trader01's
        // seeded bank card with spaces.
        assertEquals("王五 中国工商银行 6222020200112233445", activity.binding.orderInfo.tvReceivingAccount.getText().toString());
        assertEquals(View.GONE, activity.binding.orderInfo.llUsdtOrderInfo.getVisibility()); // a bank trade has no USDT exchange

        // The right button on a payable trade goes to the payment screen without changing the
        // trade, which stays CONFIRMED on the server.
        activity.binding.btnRight.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(TradingBuyPaymentActivity.class.getName(), next.getComponent().getClassName());
        synchronized (server.state()) {
            assertEquals(TradeHandlers.CONFIRMED, server.state().trade.trades.get(server.state().trade.trades.size() - 1).status);
        }
    }

    @Test
    public void cancellingWithAReasonCancelsTheTradeAndReturnsTheAmountToTheAdvert() throws Exception {
        String tradeId = confirmedBySeller(buyFromTrader("bo_carol"));
        TradingBuyDetailActivity activity = Robolectric.buildActivity(TradingBuyDetailActivity.class,
                TradingBuyDetailActivity.newIntent(RuntimeEnvironment.getApplication(), tradeId)).setup().get();
        idleUntil(() -> "待付款".contentEquals(activity.binding.tvOrderStatus.getText()));
        activity.binding.btnLeft.performClick();
        // The left button opens the cancel reason sheet, which is then found by its type among the
        // attached fragments.
        idleUntil(() -> activity.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof app.trading.buy.CancelTypeDialogFragment));
        app.trading.buy.CancelTypeDialogFragment sheet = (app.trading.buy.CancelTypeDialogFragment) activity.getSupportFragmentManager()
                .getFragments().stream().filter(f -> f instanceof app.trading.buy.CancelTypeDialogFragment).findFirst().get();
        sheet.binding.recyclerView.measure(0, 0);
        sheet.binding.recyclerView.layout(0, 0, 1000, 2000);
        // Ticks the checkbox of the second reason, whose text is what the server stores as the
        // cancel reason.
        sheet.binding.recyclerView.getChildAt(1).findViewById(R.id.cb_select).performClick();
        sheet.binding.tvConfirm.performClick();
        // Confirming sends the cancellation, and the screen finishes.
        idleUntil(activity::isFinishing);

        synchronized (server.state()) {
            TradeHandlers.Trade t = server.state().trade.trades.stream().filter(x -> String.valueOf(x.id).equals(tradeId)).findFirst().get();
            assertEquals(TradeHandlers.CANCELLED, t.status);
            // cancelReasons maps the trade id to the chosen reason's text.
            assertEquals("卖家未及时回复", server.state().trade.cancelReasons.get(t.id));
        }
    }

    @Test
    public void thePaymentScreenOfAUsdtTradeCopiesTheUsdtAmountItShows() throws Exception {
        String sellerToken, saleId;
        int usdt;
        TradeHandlers.Advert ad;
        synchronized (server.state()) {
            // A separate seller with a USDT account and a USDT-only sale advert at rate 7.5, so
            // the trade amount converts into USDT.
            sellerToken = server.state().addUser("bo_usdt_seller", "pw123456", "112233");
            State.User seller = server.state().user("bo_usdt_seller");
            usdt = server.state().addAccount(seller, 4, "赵六", "TQn9Y2khEsLJW1ChVWFMSMeRDow5KcbLSE").id;
            ad = server.state().trade.addAdvert(seller, "sale", "1000", "100", "500", "4");
            ad.exchange_rate = "7.5";
            saleId = String.valueOf(ad.id);
        }
        try {
            String token = login("bo_erin", "pw123456", "112233");
            synchronized (server.state()) {
                server.state().user("bo_erin").level = 2;
            }
            // buy_type 4 selects USDT payment, and the seller then confirms the trade onto the
            // USDT account's id.
            String tradeId = call(token, "business/sale-order/buy", "{\"sale_id\":\"" + saleId + "\",\"buy_type\":\"4\",\"buy_prid\":0,\"buy_amount\":\"150\"}");
            call(sellerToken, "business/sale-order/my-sale-handle", "{\"buy_id\":\"" + tradeId + "\",\"status\":1,\"handle\":\"verify\",\"rec_id\":" + usdt + "}");

            TradingBuyPaymentActivity activity = Robolectric.buildActivity(TradingBuyPaymentActivity.class,
                    TradingBuyPaymentActivity.createIntent(RuntimeEnvironment.getApplication(), tradeId)).setup().get();
            // orderDetail is set once the trade has been fetched.
            idleUntil(() -> activity.orderDetail != null);
            // 150 / 7.5 = 20, shown with two decimals after the USDT label.
            assertEquals("USDT 20.00", activity.binding.tvAmount.getText().toString()); // 150 at 7.5
            // The copy icon puts only the number on the clipboard, without the USDT prefix.
            activity.binding.ivCopyAmount.performClick();
            android.content.ClipboardManager clipboard = (android.content.ClipboardManager) activity.getSystemService(android.content.Context.CLIPBOARD_SERVICE);
            assertEquals("20.00", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        } finally {
            synchronized (server.state()) {
                // Only the advert is removed, so later tests that take the first sale advert are
                // not affected by it.
                server.state().trade.adverts.remove(ad);
            }
        }
    }

    @Test
    public void uploadingAProofAndConfirmingMarksTheTradePaid() throws Exception {
        String tradeId = confirmedBySeller(buyFromTrader("bo_dave"));
        TradingAddPaymentVoucherActivity activity = Robolectric.buildActivity(TradingAddPaymentVoucherActivity.class,
                TradingAddPaymentVoucherActivity.createIntent(RuntimeEnvironment.getApplication(), tradeId, "150", "1", 0)).setup().get();
        androidx.recyclerview.widget.RecyclerView proofs = activity.findViewById(R.id.rv_payment_voucher);
        // The voucher list starts with an add cell, and its size is kept so the test can see the
        // upload arrive.
        int before = proofs.getAdapter().getItemCount();
        proofs.measure(0, 0);
        proofs.layout(0, 0, 1000, 2000);
        proofs.getChildAt(0).findViewById(R.id.iv_upload_default).performClick(); // the "add" cell opens the picker
        // The picker's result is delivered by hand, with request code 11 and the photo from
        // pickedPhoto, since Robolectric runs no real picker.
        activity.onActivityResult(11, android.app.Activity.RESULT_OK, pickedPhoto());
        // The list grows once the upload has finished.
        idleUntil(() -> ((androidx.recyclerview.widget.RecyclerView) activity.findViewById(R.id.rv_payment_voucher)).getAdapter().getItemCount() > before);
        // Laid out again so that child 0 reflects the updated adapter.
        proofs.measure(0, 0);
        proofs.layout(0, 0, 1000, 2000);
        android.widget.ImageView shown = proofs.getChildAt(0).findViewById(R.id.iv_upload_default);
        // the picked picture, loaded from where the server keeps it (not an icon from the app's resources)
        idleUntil(() -> shown.getDrawable() instanceof android.graphics.drawable.BitmapDrawable
                && shadowOf(shown.getDrawable()).getCreatedFromResId() == -1);

        activity.findViewById(R.id.btn_confirm).performClick(); // not yet ticked
        // Without the ticked box the screen refuses with a toast and stays open.
        assertEquals("未勾选确认转账", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        ((android.widget.CheckBox) activity.findViewById(R.id.cb_confirm)).setChecked(true);
        activity.findViewById(R.id.btn_confirm).performClick();
        // With the box ticked, confirming submits the proof and the screen finishes.
        idleUntil(activity::isFinishing);
        synchronized (server.state()) {
            TradeHandlers.Trade t = server.state().trade.trades.stream().filter(x -> String.valueOf(x.id).equals(tradeId)).findFirst().get();
            assertEquals(TradeHandlers.PAID, t.status);
            // Exactly one uploaded proof is stored against the trade.
            assertEquals(1, server.state().trade.evidence.get(t.id).size());
        }
        // On success the screen opens the trade's detail again.
        assertEquals(TradingBuyDetailActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
