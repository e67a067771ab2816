package com.tech.pay.ui.trading;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.qn.app.wallet.R;
import com.tech.pay.ui.trading.buy.BuyActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import testsupport.ServerTest;

@RunWith(RobolectricTestRunner.class)
public class TradingActivityTest extends ServerTest {

    @Test
    public void buyTabListsOpenSaleAdvertsAndOpensTheTappedOne() {
        login("hall_alice", "pw123456", "112233");
        String saleId;
        synchronized (server.state()) {
            saleId = String.valueOf(server.state().trade.adverts.stream().filter(a -> a.type.equals("sale")).findFirst().get().id);
        }
        TradingActivity activity = Robolectric.buildActivity(TradingActivity.class,
                TradingActivity.createIntent(RuntimeEnvironment.getApplication(), 1)).setup().get();
        idleUntil(() -> activity.buyFragment.adapter != null && activity.buyFragment.adapter.getItemCount() >= 1);
        activity.buyFragment.binding.recyclerView.measure(0, 0);
        activity.buyFragment.binding.recyclerView.layout(0, 0, 1000, 2000);
        android.view.View row = activity.buyFragment.binding.recyclerView.getChildAt(0);
        assertEquals("老王商行", ((TextView) row.findViewById(R.id.tv_nickname)).getText().toString());

        row.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(BuyActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(saleId, next.getStringExtra("order_id"));
    }
}
