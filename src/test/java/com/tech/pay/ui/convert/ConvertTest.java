/*
 * Gives exchange tests helpers that write orders straight into the stub server's convert store
 * under the state lock, and read back the most recently added order.
 */
package com.tech.pay.ui.convert;

import stubserver.ConvertHandlers;
import stubserver.State;
import testsupport.ServerTest;

/** Exchange tests: orders put on the stub server as if created earlier. */
public abstract class ConvertTest extends ServerTest {

    protected static ConvertHandlers.Order order(String user, String side, int coin, String num, String amount, String cny) {
        synchronized (server.state()) {
            ConvertHandlers.Order o = new ConvertHandlers.Order();
            o.order_num = num;
            o.side = side;
            o.coin_type = coin;
            o.user_id = server.state().user(user).id;
            o.amount = amount;
            o.cny_amount = cny;
            // The rate is copied from the stub market for this side and coin, so a seeded order
            // agrees with that market.
            o.exchange_rate = server.convert.market(side, coin).rate;
            o.create_time = State.now();
            server.convert.orders.add(o);
            return o;
        }
    }

    protected static ConvertHandlers.Order lastOrder() {
        synchronized (server.state()) {
            // "Last" means the last order in list order. This throws when no order exists.
            return server.convert.orders.get(server.convert.orders.size() - 1);
        }
    }
}
