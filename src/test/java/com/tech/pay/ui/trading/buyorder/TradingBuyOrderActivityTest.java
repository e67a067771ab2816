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

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import stubserver.TradeHandlers;
import testsupport.ServerTest;

@RunWith(RobolectricTestRunner.class)
public class TradingBuyOrderActivityTest extends ServerTest {

    /** The buyer takes 150 from trader01's seeded sale advert, as BuyActivity's request does; returns the trade id. */
    private String buyFromTrader(String user) throws Exception {
        String token = login(user, "pw123456", "112233");
        String saleId;
        synchronized (server.state()) {
            server.state().user(user).level = 2;
            saleId = String.valueOf(server.state().trade.adverts.stream().filter(a -> a.type.equals("sale")).findFirst().get().id);
        }
        String body = "{\"sale_id\":\"" + saleId + "\",\"buy_type\":\"1\",\"buy_prid\":0,\"buy_amount\":\"150\"}";
        try (okhttp3.Response r = new OkHttpClient().newCall(new Request.Builder().url(server.baseUrl() + "business/sale-order/buy")
                .header("token", token).post(RequestBody.create(body, MediaType.get("application/json"))).build()).execute()) {
            return com.google.gson.JsonParser.parseString(r.body().string()).getAsJsonObject().get("data").getAsString();
        }
    }

    @Test
    public void listsMyBuyTradesAndOpensTheTappedOne() throws Exception {
        String tradeId = buyFromTrader("bo_alice");
        TradingBuyOrderActivity activity = Robolectric.buildActivity(TradingBuyOrderActivity.class,
                TradingBuyOrderActivity.createIntent(RuntimeEnvironment.getApplication(), "")).setup().get();
        idleUntil(() -> activity.adapter.getItemCount() == 1);
        activity.binding.recyclerView.measure(0, 0);
        activity.binding.recyclerView.layout(0, 0, 1000, 2000);
        View row = activity.binding.recyclerView.getChildAt(0);
        assertEquals("150", ((TextView) row.findViewById(R.id.tv_amount)).getText().toString());
        assertEquals("待付款", ((TextView) row.findViewById(R.id.tv_status)).getText().toString());

        row.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(TradingBuyDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(tradeId, next.getStringExtra("order_id"));
    }

    @Test
    public void detailShowsTheWaitingTradeAndSendsTheBuyerToPay() throws Exception {
        String tradeId = buyFromTrader("bo_bob");
        TradingBuyDetailActivity activity = Robolectric.buildActivity(TradingBuyDetailActivity.class,
                TradingBuyDetailActivity.newIntent(RuntimeEnvironment.getApplication(), tradeId)).setup().get();
        idleUntil(() -> "待付款".contentEquals(activity.binding.tvOrderStatus.getText()));
        assertEquals(View.VISIBLE, activity.binding.rlBottomSelect.getVisibility());

        activity.binding.btnRight.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(TradingBuyPaymentActivity.class.getName(), next.getComponent().getClassName());
        synchronized (server.state()) {
            assertEquals(TradeHandlers.WAITING_PAY, server.state().trade.trades.get(server.state().trade.trades.size() - 1).status);
        }
    }

    @Test
    public void cancellingWithAReasonCancelsTheTradeAndReturnsTheAmountToTheAdvert() throws Exception {
        String tradeId = buyFromTrader("bo_carol");
        TradingBuyDetailActivity activity = Robolectric.buildActivity(TradingBuyDetailActivity.class,
                TradingBuyDetailActivity.newIntent(RuntimeEnvironment.getApplication(), tradeId)).setup().get();
        idleUntil(() -> "待付款".contentEquals(activity.binding.tvOrderStatus.getText()));
        activity.binding.btnLeft.performClick();
        idleUntil(() -> activity.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof app.trading.buy.CancelTypeDialogFragment));
        app.trading.buy.CancelTypeDialogFragment sheet = (app.trading.buy.CancelTypeDialogFragment) activity.getSupportFragmentManager()
                .getFragments().stream().filter(f -> f instanceof app.trading.buy.CancelTypeDialogFragment).findFirst().get();
        sheet.binding.recyclerView.measure(0, 0);
        sheet.binding.recyclerView.layout(0, 0, 1000, 2000);
        sheet.binding.recyclerView.getChildAt(1).findViewById(R.id.cb_select).performClick();
        sheet.binding.tvConfirm.performClick();
        idleUntil(activity::isFinishing);

        synchronized (server.state()) {
            TradeHandlers.Trade t = server.state().trade.trades.stream().filter(x -> String.valueOf(x.id).equals(tradeId)).findFirst().get();
            assertEquals(TradeHandlers.CANCELLED, t.status);
            assertEquals("卖家未及时回复", server.state().trade.cancelReasons.get(t.id));
        }
    }

    @Test
    public void uploadingAProofAndConfirmingMarksTheTradePaid() throws Exception {
        String tradeId = buyFromTrader("bo_dave");
        TradingAddPaymentVoucherActivity activity = Robolectric.buildActivity(TradingAddPaymentVoucherActivity.class,
                TradingAddPaymentVoucherActivity.createIntent(RuntimeEnvironment.getApplication(), tradeId, "150", "1", 0)).setup().get();
        androidx.recyclerview.widget.RecyclerView proofs = activity.findViewById(R.id.rv_payment_voucher);
        int before = proofs.getAdapter().getItemCount();
        proofs.measure(0, 0);
        proofs.layout(0, 0, 1000, 2000);
        proofs.getChildAt(0).findViewById(R.id.iv_upload_default).performClick(); // the "add" cell opens the picker
        java.io.File photo = java.io.File.createTempFile("proof", ".jpg");
        javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(40, 40, java.awt.image.BufferedImage.TYPE_INT_RGB), "jpg", photo);
        com.luck.picture.lib.entity.LocalMedia media = new com.luck.picture.lib.entity.LocalMedia();
        media.setPath(photo.getPath());
        java.util.ArrayList<com.luck.picture.lib.entity.LocalMedia> picked = new java.util.ArrayList<>();
        picked.add(media);
        activity.onActivityResult(11, android.app.Activity.RESULT_OK,
                new Intent().putParcelableArrayListExtra(com.luck.picture.lib.config.PictureConfig.EXTRA_RESULT_SELECTION, picked));
        idleUntil(() -> ((androidx.recyclerview.widget.RecyclerView) activity.findViewById(R.id.rv_payment_voucher)).getAdapter().getItemCount() > before);
        proofs.measure(0, 0);
        proofs.layout(0, 0, 1000, 2000);
        android.widget.ImageView shown = proofs.getChildAt(0).findViewById(R.id.iv_upload_default);
        // the picked picture, loaded from where the server keeps it (not an icon from the app's resources)
        idleUntil(() -> shown.getDrawable() instanceof android.graphics.drawable.BitmapDrawable
                && shadowOf(shown.getDrawable()).getCreatedFromResId() == -1);

        activity.findViewById(R.id.btn_confirm).performClick(); // not yet ticked
        assertEquals("未勾选确认转账", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        ((android.widget.CheckBox) activity.findViewById(R.id.cb_confirm)).setChecked(true);
        activity.findViewById(R.id.btn_confirm).performClick();
        idleUntil(activity::isFinishing);
        synchronized (server.state()) {
            TradeHandlers.Trade t = server.state().trade.trades.stream().filter(x -> String.valueOf(x.id).equals(tradeId)).findFirst().get();
            assertEquals(TradeHandlers.PAID, t.status);
            assertEquals(1, server.state().trade.evidence.get(t.id).size());
        }
        assertEquals(TradingBuyDetailActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
