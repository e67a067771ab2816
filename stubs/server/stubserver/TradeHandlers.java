// Part of the stub backend that stands in for the app's server: adverts (sale and buy), the trades
// taken from them, wallet transfers and the bill of every balance change.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

/**
 * One model for both sides of the market. An {@link Advert} is a user's offer to sell (type "sale")
 * or to buy (type "buy") an amount, of which {@code left} is still open; a {@link Trade} is a part
 * taken from it, between a buyer and a seller, moving through {@link #WAITING_PAY}, {@link #PAID},
 * {@link #DONE}, {@link #CANCELLED} and {@link #COMPLAINED}. A completed trade and a transfer move
 * the coin between the users' State.User.amount, each change written as a {@link Bill}.
 */
public class TradeHandlers {
    public static final int WAITING_PAY = 1, PAID = 2, COMPLAINED = 3, DONE = 4, CANCELLED = 5;

    public static class Advert {
        public int id;
        public String type;
        public int user_id;
        public String order_num;
        public BigDecimal amount;
        public BigDecimal left;
        public BigDecimal limit_min;
        public BigDecimal limit_max;
        /** Payment types accepted, e.g. "1,3" (1 bank, 2 alipay, 3 wechat, 4 USDT, 6 e-CNY, 7 UnionPay, 8 QQ). */
        public String pay_types = "";
        public String exchange_rate = "";
        public int is_split = 1;
        public int online = 1;
        public int status = 1;
        public String create_time;
    }

    public static class Trade {
        public int id;
        public int advert_id;
        public String order_num;
        public int buyer_id;
        public int seller_id;
        public BigDecimal amount;
        public int pay_type;
        public int account_id;
        public int status = WAITING_PAY;
        public String create_time;
    }

    public static class Bill {
        public int id;
        public int user_id;
        public String name;
        public String amount;
        public String order_num;
        public String create_time;
    }

    public static class Transfer {
        public int id;
        public int from_id;
        public int to_id;
        public String from_wallet;
        public String to_wallet;
        public String amount;
        public String remark;
        public String create_time;
    }

    public final List<Advert> adverts = new ArrayList<>();
    public final List<Trade> trades = new ArrayList<>();
    public final List<Bill> bills = new ArrayList<>();
    public final List<Transfer> transfers = new ArrayList<>();
    private final State st;
    private int nextId = 1;

    TradeHandlers(State st) {
        this.st = st;
        st.trade = this;
    }

    void register(StubServer s) {
        s.route("business/transfer/transfer", true, this::transfer);
        s.route("business/transfer/record", true, this::transferRecord);
        s.route("business/bill/bill-list", true, this::billList);
        s.route("member/account/get-info", true, r -> Json.ok(State.info(r.user)));
    }

    /** Moves amount from one user to another (null: the platform) and writes both bills. */
    public void move(State.User from, State.User to, BigDecimal amount, String name, String orderNum) {
        if (from != null) {
            from.amount = new BigDecimal(from.amount).subtract(amount).setScale(2, RoundingMode.DOWN).toPlainString();
            bill(from, name, "-" + amount.toPlainString(), orderNum);
        }
        if (to != null) {
            to.amount = new BigDecimal(to.amount).add(amount).setScale(2, RoundingMode.DOWN).toPlainString();
            bill(to, name, "+" + amount.toPlainString(), orderNum);
        }
    }

    private void bill(State.User u, String name, String amount, String orderNum) {
        Bill b = new Bill();
        b.id = nextId++;
        b.user_id = u.id;
        b.name = name;
        b.amount = amount;
        b.order_num = orderNum;
        b.create_time = State.now();
        bills.add(b);
    }

    /** {wallet, amount, pay_password, remark?}: to the owner of the wallet address. */
    JsonObject transfer(Req r) {
        State.User to = null;
        for (State.User u : st.users) if (u.wallet_addr.equals(r.str("wallet"))) to = u;
        if (to == null) return Json.err(30001, "钱包地址不存在");
        if (to == r.user) return Json.err(30002, "不能向自己的钱包转账");
        BigDecimal amount = decimal(r.str("amount"));
        if (amount == null || amount.signum() <= 0) return Json.err(30003, "请输入正确的转账数量");
        if (!r.user.pay_password.equals(r.str("pay_password"))) return Json.err(30004, "支付密码错误");
        if (new BigDecimal(r.user.amount).compareTo(amount) < 0) return Json.err(30005, "余额不足");
        transfer(r.user, to, amount, r.str("remark"));
        return Json.ok("", "转账成功");
    }

    /** Records the transfer and moves the amount. */
    public Transfer transfer(State.User from, State.User to, BigDecimal amount, String remark) {
        Transfer t = new Transfer();
        t.id = nextId++;
        t.from_id = from.id;
        t.to_id = to.id;
        t.from_wallet = from.wallet_addr;
        t.to_wallet = to.wallet_addr;
        t.amount = amount.toPlainString();
        t.remark = remark;
        t.create_time = State.now();
        transfers.add(t);
        move(from, to, amount, "钱包转账", "T" + t.id);
        return t;
    }

    /** {type: 0 all, 1 in, 2 out, page, page_count}: the user's transfers, newest first. */
    JsonObject transferRecord(Req r) {
        int type = r.integer("type", 0);
        int me = r.user.id;
        List<JsonObject> rows = new ArrayList<>();
        for (int i = transfers.size() - 1; i >= 0; i--) {
            Transfer t = transfers.get(i);
            boolean in = t.to_id == me, out = t.from_id == me;
            if (!(type == 1 ? in : type == 2 ? out : in || out)) continue;
            rows.add(Json.obj("type", out ? 2 : 1, "wallet", out ? t.to_wallet : t.from_wallet, "amount", t.amount,
                    "remark", t.remark, "create_time_txt", t.create_time));
        }
        return page(r, rows);
    }

    /** {type: 0 all, 1 income, 2 expense, page, page_count}: the user's bills, newest first. */
    JsonObject billList(Req r) {
        int type = r.integer("type", 0);
        List<JsonObject> rows = new ArrayList<>();
        for (int i = bills.size() - 1; i >= 0; i--) {
            Bill b = bills.get(i);
            if (b.user_id != r.user.id) continue;
            boolean minus = b.amount.startsWith("-");
            if (type == 1 && minus || type == 2 && !minus) continue;
            rows.add(Json.obj("id", String.valueOf(b.id), "name", b.name, "amount", b.amount, "order_num", b.order_num,
                    "create_time", b.create_time, "create_time_txt", b.create_time));
        }
        return page(r, rows);
    }

    /** The rows of page "page" (1-based) of "page_count", with the envelope's page block. */
    static JsonObject page(Req r, List<?> rows) {
        int size = Math.max(1, r.integer("page_count", 20));
        int total = Math.max(1, (rows.size() + size - 1) / size);
        int current = Math.min(Math.max(1, r.integer("page", 1)), total);
        JsonArray data = new JsonArray();
        for (Object o : rows.subList(Math.min(rows.size(), (current - 1) * size), Math.min(rows.size(), current * size)))
            data.add(Json.tree(o));
        JsonObject out = Json.ok(data);
        out.add("page", Json.obj("page_current", current, "page_size", size, "total_count", rows.size(), "total_page", total));
        return out;
    }

    static BigDecimal decimal(String s) {
        try {
            return new BigDecimal(s.trim());
        } catch (RuntimeException e) {
            return null;
        }
    }

    static <T> List<T> filter(List<T> list, Predicate<T> p) {
        List<T> out = new ArrayList<>();
        for (T t : list) if (p.test(t)) out.add(t);
        return out;
    }
}
