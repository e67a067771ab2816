/*
 * Robolectric tests of the seller's order screens: the list of my sell trades, and a trade's
 * detail where the seller confirms the money arrived. soldAndPaid builds a paid trade by posting
 * to the server's endpoints in order. The user sells 100 into trader01's buy advert and confirms
 * it onto a bank account, then trader01 marks it paid with a proof picture. The tests open the
 * screens on that trade and check the row, the next screen, and how a matching or a different
 * received amount changes the trade's status and the users' balances.
 */
package com.tech.pay.ui.trading.sellorder;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.qn.app.wallet.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import stubserver.State;
import stubserver.TradeHandlers;
import testsupport.ServerTest;

@RunWith(RobolectricTestRunner.class)
public class TradingSellOrderActivityTest extends ServerTest {

    /**
     * Posts JSON with the token header and returns the response's data field: a primitive, such as
     * a trade id, comes back as its string, anything else as JSON text.
     */
    private static String post(String token, String path, String body) throws Exception {
        try (okhttp3.Response r = new OkHttpClient().newCall(new Request.Builder().url(server.baseUrl() + path).header("token", token)
                .post(RequestBody.create(body, MediaType.get("application/json"))).build()).execute()) {
            com.google.gson.JsonElement data = com.google.gson.JsonParser.parseString(r.body().string()).getAsJsonObject().get("data");
            return data.isJsonPrimitive() ? data.getAsString() : data.toString();
        }
    }

    /** The user sells 100 into trader01's buy advert (as SellActivity does), confirms it onto the bank card and trader01 marks it paid; returns the trade. */
    private TradeHandlers.Trade soldAndPaid(String user) throws Exception {
        String token = login(user, "pw123456", "112233");
        String buyId, bankId, traderToken;
        synchronized (server.state()) {
            State.User u = server.state().user(user);
            // A balance of 500.00 lets the later tests see whether the 100 sold has left it.
            u.amount = "500.00";
            bankId = String.valueOf(server.state().addAccount(u, 1, "李四", "6222000011113333").id);
            buyId = String.valueOf(server.state().trade.adverts.stream().filter(a -> a.type.equals("buy")).findFirst().get().id);
            traderToken = server.state().login(server.state().user("trader01"));
        }
        String tradeId = post(token, "business/buy-order/sale",
                "{\"buy_id\":\"" + buyId + "\",\"rec_id\":\"" + bankId + "\",\"sale_amount\":\"100\",\"pay_password\":\"112233\"}");
        // The seller confirms the trade onto the same bank account.
        post(token, "business/buy-order/my-sale-handle", "{\"sale_id\":\"" + tradeId + "\",\"status\":1,\"handle\":\"verify\",\"rec_id\":" + bankId + "}");
        // trader01, the buyer here, marks the trade paid (status 2) with one proof picture.
        post(traderToken, "business/sale-order/my-buy-handle",
                "{\"buy_id\":\"" + tradeId + "\",\"status\":2,\"handle\":\"pay\",\"evidence_pic\":[\"proof.png\"]}");
        synchronized (server.state()) {
            // Returns the server's own Trade object, so later reads of its status see the server's
            // changes.
            return server.state().trade.trades.stream().filter(t -> String.valueOf(t.id).equals(tradeId)).findFirst().get();
        }
    }

    @Test
    public void listsMySellTradesAndOpensTheTappedOne() throws Exception {
        TradeHandlers.Trade trade = soldAndPaid("so_alice");
        TradingSellOrderActivity activity = Robolectric.buildActivity(TradingSellOrderActivity.class,
                TradingSellOrderActivity.createIntent(RuntimeEnvironment.getApplication(), "")).setup().get();
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        // The adapter may not be attached until the list loads, hence the null check.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        View row = list.getChildAt(0);
        assertEquals("100", ((TextView) row.findViewById(R.id.tv_amount)).getText().toString());
        // A trade the buyer has marked paid shows as paid.
        assertEquals("已付款", ((TextView) row.findViewById(R.id.tv_status)).getText().toString());
        row.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(TradingSellDetailActivity.class.getName(), next.getComponent().getClassName());
        // The trade id is passed as the order_id extra.
        assertEquals(String.valueOf(trade.id), next.getStringExtra("order_id"));
    }

    /** Opens the paid trade's detail and confirms receipt of the typed amount. */
    private TradingSellDetailActivity confirmReceipt(TradeHandlers.Trade trade, String amount) {
        TradingSellDetailActivity activity = Robolectric.buildActivity(TradingSellDetailActivity.class,
                TradingSellDetailActivity.createIntent(RuntimeEnvironment.getApplication(), String.valueOf(trade.id))).setup().get();
        waitFor(() -> "已付款".contentEquals(activity.binding.tvOrderStatus.getText()));
        activity.binding.btnRight.performClick();
        // The right button on a paid trade opens a SellConfirmDialog that asks for the amount
        // received, and its exact class is checked.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(SellConfirmDialog.class, dialog.getClass());
        ((EditText) dialog.findViewById(R.id.et_amount)).setText(amount);
        dialog.findViewById(R.id.btn_confirm).performClick();
        return activity;
    }

    @Test
    public void confirmingReceiptCompletesTheTradeAndMovesTheCoinToTheBuyer() throws Exception {
        TradeHandlers.Trade trade = soldAndPaid("so_bob");
        // trader01's balance beforehand, used to check that it grows by the 100 sold.
        String traderBefore = server.state().user("trader01").amount;
        TradingSellDetailActivity activity = confirmReceipt(trade, "100");
        waitFor(activity::isFinishing);
        synchronized (server.state()) {
            assertEquals(TradeHandlers.DONE, trade.status);
            // 500.00 less the 100 sold gives 400.00; the coin leaves only on confirmation, since
            // the next test still finds 500.00 while the trade is paid.
            assertEquals("400.00", server.state().user("so_bob").amount);
            // compareTo ignores scale, so for example 100.0 and 100.00 still compare equal.
            assertEquals(0, new java.math.BigDecimal(traderBefore).add(new java.math.BigDecimal("100"))
                    .compareTo(new java.math.BigDecimal(server.state().user("trader01").amount)));
        }
        // On success the detail screen is opened again.
        assertEquals(TradingSellDetailActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aDifferentReceivedAmountIsRefusedAndTheTradeStaysPaid() throws Exception {
        TradeHandlers.Trade trade = soldAndPaid("so_carol");
        TradingSellDetailActivity activity = confirmReceipt(trade, "90");
        // 90 differs from the trade's 100, so the mismatch toast is expected.
        waitFor(() -> "收到的金额与订单金额不符".equals(String.valueOf(org.robolectric.shadows.ShadowToast.getTextOfLatestToast())));
        synchronized (server.state()) {
            assertEquals(TradeHandlers.PAID, trade.status);
            // Nothing moves when the confirmation is refused.
            assertEquals("500.00", server.state().user("so_carol").amount);
        }
        assertEquals(false, activity.isFinishing());
    }
}
