package com.tech.pay.ui.commission;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;

import stubserver.TradeHandlers;
import testsupport.ServerTest;

/**
 * The commission tests: the adverts a test posts leave the shared server's hall when it ends, so the
 * trading hall's tests see only the seeded ones.
 */
public abstract class CommissionServerTest extends ServerTest {
    private int lastAdvert;

    @Before
    public void rememberAdverts() {
        synchronized (server.state()) {
            lastAdvert = server.state().trade.adverts.stream().mapToInt(a -> a.id).max().orElse(0);
        }
    }

    @After
    public void dropAdverts() {
        synchronized (server.state()) {
            server.state().trade.adverts.removeIf(a -> a.id > lastAdvert);
        }
    }

    /** The sheet of the type once the activity shows it. */
    protected static <T extends Fragment> T sheet(FragmentActivity a, Class<T> type) {
        waitFor(() -> a.getSupportFragmentManager().getFragments().stream().anyMatch(type::isInstance));
        return type.cast(a.getSupportFragmentManager().getFragments().stream().filter(type::isInstance).findFirst().get());
    }

    /** Row i of the list, laid out. */
    protected static View row(RecyclerView list, int i) {
        list.measure(0, 0);
        list.layout(0, 0, 1000, 3000);
        return list.getChildAt(i);
    }

    /** A sale advert of the user's (WeChat), as the sell screen posts it. */
    protected static TradeHandlers.Advert saleAdvert(String user, String amount) {
        synchronized (server.state()) {
            return server.state().trade.addAdvert(server.state().user(user), "sale", amount, "100", amount, "3");
        }
    }

    /** Another verified user buys the amount from the advert in the hall; returns the trade id. */
    protected static String buyFrom(TradeHandlers.Advert a, String buyer, String amount) throws Exception {
        String token;
        synchronized (server.state()) {
            token = server.state().addUser(buyer, "pw123456", "112233");
            server.state().user(buyer).level = 2;
        }
        return call(token, "business/sale-order/buy", "{\"sale_id\":\"" + a.id + "\",\"buy_type\":\"3\",\"buy_prid\":0,\"buy_amount\":\"" + amount + "\"}");
    }
}
