/*
 * Checks the home screen inside MainActivity against the stub server extended by
 * CommissionServerTest. A helper logs a user in, sets their balance, wallet address and level, and
 * waits until the balance is on screen. It then drains the activities started during startup, so
 * each test sees only the starts its own clicks cause. Tests cover the figures and entry points,
 * redirects for unverified users or users without a mobile number, the scan flow to desktop
 * authorisation, and balances after a trade on the user's sell advert. The last test checks a
 * refresh with no reachable server still stops spinning.
 */
package com.tech.pay.ui.home;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import java.time.Duration;

import com.qn.app.wallet.R;

import com.tech.pay.ui.main.MainActivity;
import com.tech.pay.ui.mine.act.VerifyActivity;
import com.tech.pay.ui.trading.TradingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;


import stubserver.State;
import app.ui.dialog.ChoiceDialog;
import com.tech.pay.ui.commission.CommissionServerTest;
import com.tech.pay.ui.commission.buy.CommissionBuyActivity;
import com.tech.pay.ui.mine.act.AccountMobileBindActivity;
import org.robolectric.shadows.ShadowDialog;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import pay.support.ApiConfig;

@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest extends CommissionServerTest {

    /**
     * The user's figures are written before MainActivity is built, so its first loads already
     * return them.
     */
    private MainActivity open(String name, int level) {
        login(name, "secret123", "1234");
        State.User u = server.state().user(name);
        u.amount = "321.50";
        u.wallet_addr = "T" + name + "Addr";
        // The tests pass 0 for the unverified case and 1 or 2 otherwise.
        u.level = level;
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent()).setup().get();
        // The balance text turning to "321.50" shows the home data has loaded.
        idleUntil(() -> "321.50".equals(text(main, R.id.tv_balance)));
        // Each call pops one recorded start; the empty loop runs until none are left.
        while (shadowOf(main).getNextStartedActivity() != null) { }
        return main;
    }

    @Test
    public void showsTheAccountFiguresAndOpensTheBuyHall() {
        MainActivity main = open("home1", 1);
        assertEquals("钱包地址：Thome1Addr", text(main, R.id.tv_wallet_address));
        assertEquals("321.50", text(main, R.id.tv_available_quantity));

        main.findViewById(R.id.tv_trading_buy).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(TradingActivity.class.getName(), next.getComponent().getClassName());
        // The buy hall is opened with an order_type extra of 1.
        assertEquals(1, next.getIntExtra("order_type", 0));
        main.findViewById(R.id.tv_trading_buy_order).performClick();
        assertEquals("com.tech.pay.ui.trading.buyorder.TradingBuyOrderActivity", shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // the roulette is open on the server: its entry shows and opens it
        waitFor(() -> main.findViewById(R.id.dl_roulette_layout).getVisibility() == android.view.View.VISIBLE);
        // The roulette entry is clicked only after it is visible, since it depends on a server
        // answer.
        main.findViewById(R.id.giv_roulette).performClick();
        assertEquals("com.tech.pay.ui.roulette.SRouletteActivity", shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void anUnverifiedUserIsSentToVerificationFromTheOrderEntries() {
        MainActivity main = open("home2", 0);
        main.findViewById(R.id.tv_payment_account).performClick();
        assertEquals(VerifyActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theScanIconOpensTheScannerAndAScannedDesktopCodeOpensItsAuthorisation() {
        MainActivity main = open("home3", 1);
        // Granting camera permission up front lets the scan start without a prompt.
        shadowOf(main).grantPermissions(android.Manifest.permission.CAMERA);
        main.findViewById(R.id.iv_title_scan).performClick();
        shadowOf(Looper.getMainLooper()).idle(); // the granted permission's answer is posted
        org.robolectric.shadows.ShadowActivity.IntentForResult scan;
        do scan = shadowOf(main).getNextStartedActivityForResult(); while (scan.intent.getComponent() == null); // the start's own permission requests
        assertEquals("com.tech.pay.ui.qrscan.QrScanActivity", scan.intent.getComponent().getClassName());
        // Stands in for the scanner's result; the home screen must pass the code on to the
        // authorisation screen.
        shadowOf(main).receiveResult(scan.intent, android.app.Activity.RESULT_OK, new Intent().putExtra("code", "desk-9").putExtra("loginInfo", "{}"));
        Intent auth = shadowOf(main).getNextStartedActivity();
        assertEquals(WebLoginAuthActivity.class.getName(), auth.getComponent().getClassName());
        assertEquals("desk-9", auth.getStringExtra("code"));
    }

    @Test
    public void theSellOrderBalanceAndTheTradingFigureFollowMyAdvertAndItsTrade() throws Exception {
        MainActivity main = open("home4", 2);
        String buyer;
        synchronized (server.state()) {
            // addUser returns the new user's token, which the buy call below is sent with.
            buyer = server.state().addUser("home4_b", "pw123456", "112233");
            server.state().user("home4_b").level = 2;
        }
        // The buyer takes 100 of the 200 in this user's sale advert.
        call(buyer, "business/sale-order/buy", "{\"sale_id\":\"" + saleAdvert("home4", "200").id + "\",\"buy_type\":\"3\",\"buy_prid\":0,\"buy_amount\":\"100\"}");
        // Waits for any refresh already running to finish so the tapped refresh is a new one.
        idleUntil(() -> settled(main.findViewById(R.id.refreshLayout)));
        main.findViewById(R.id.iv_refresh).performClick();
        // Of the 200 listed, 100 remains on sale and 100 is in trade, and available drops from
        // 321.50 to 321.50 − 200 = 121.50.
        idleUntil(() -> "100.00".equals(text(main, R.id.tv_sell_order_balance)));
        assertEquals("100.00", text(main, R.id.tv_trading));
        assertEquals("121.50", text(main, R.id.tv_available_quantity));
    }

    @Test
    public void postingABuyAdvertOpensItsScreenForAVerifiedUserWithAMobile() {
        MainActivity main = open("home5", 2);
        synchronized (server.state()) {
            // A bound mobile and a payment account are added before the click, so the buy advert
            // screen opens directly.
            server.state().user("home5").mobile = "13955550005";
            server.state().addAccount(server.state().user("home5"), 3, "周七", "wx_zhou7");
        }
        main.findViewById(R.id.tv_commission_buy).performClick();
        // The start is awaited because the check before it is asynchronous.
        waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        assertEquals(CommissionBuyActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void postingABuyAdvertWithoutAMobileAsksToBindOneFirst() {
        MainActivity main = open("home6", 2);
        main.findViewById(R.id.tv_commission_buy).performClick();
        // With no mobile bound, a ChoiceDialog asks the user to bind one first.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof ChoiceDialog);
        ChoiceDialog gate = (ChoiceDialog) ShadowDialog.getLatestDialog();
        assertEquals("挂单买币需先绑定手机号，是否前往绑定？", gate.binding.tvMessage.getText().toString());
        gate.binding.tvConfirm.performClick();
        assertEquals(AccountMobileBindActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aRefreshThatCannotReachTheServerStopsSpinning() {
        MainActivity main = open("home7", 1);
        SmartRefreshLayout refresh = main.findViewById(R.id.refreshLayout);
        idleUntil(() -> settled(refresh));
        // Pointing the API at port 1 on the loopback makes the request fail quickly.
        ApiConfig.apiAddress = "http://127.0.0.1:1/";
        main.findViewById(R.id.iv_refresh).performClick();
        // Two seconds of looper time let the failure's callback run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // The test passes only if the spinner settles after the failed request.
        idleUntil(() -> settled(refresh));
    }

    /**
     * Reads the text of a TextView found by id in MainActivity.
     */
    private static String text(MainActivity main, int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }
}
