package com.tech.pay.ui.home;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.qn.app.wallet.R;

import com.tech.pay.ui.main.MainActivity;
import com.tech.pay.ui.mine.act.VerifyActivity;
import com.tech.pay.ui.trading.TradingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;


import stubserver.State;
import testsupport.ServerTest;

@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest extends ServerTest {

    private MainActivity open(String name, int level) {
        login(name, "secret123", "1234");
        State.User u = server.state().user(name);
        u.amount = "321.50";
        u.wallet_addr = "T" + name + "Addr";
        u.level = level;
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent()).setup().get();
        idleUntil(() -> "321.50".equals(text(main, R.id.tv_balance)));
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
        assertEquals(1, next.getIntExtra("order_type", 0));
        main.findViewById(R.id.tv_trading_buy_order).performClick();
        assertEquals("com.tech.pay.ui.trading.buyorder.TradingBuyOrderActivity", shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // the roulette is open on the server: its entry shows and opens it
        waitFor(() -> main.findViewById(R.id.dl_roulette_layout).getVisibility() == android.view.View.VISIBLE);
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
        shadowOf(main).grantPermissions(android.Manifest.permission.CAMERA);
        main.findViewById(R.id.iv_title_scan).performClick();
        shadowOf(Looper.getMainLooper()).idle(); // the granted permission's answer is posted
        org.robolectric.shadows.ShadowActivity.IntentForResult scan;
        do scan = shadowOf(main).getNextStartedActivityForResult(); while (scan.intent.getComponent() == null); // the start's own permission requests
        assertEquals("com.tech.pay.ui.qrscan.QrScanActivity", scan.intent.getComponent().getClassName());
        shadowOf(main).receiveResult(scan.intent, android.app.Activity.RESULT_OK, new Intent().putExtra("code", "desk-9").putExtra("loginInfo", "{}"));
        Intent auth = shadowOf(main).getNextStartedActivity();
        assertEquals(WebLoginAuthActivity.class.getName(), auth.getComponent().getClassName());
        assertEquals("desk-9", auth.getStringExtra("code"));
    }

    private static String text(MainActivity main, int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }
}
