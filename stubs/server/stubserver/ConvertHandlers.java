// Part of the stub backend that stands in for the app's server: the USDT/TRX exchange (buy, sell, TRX buy) and its orders.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

/**
 * Exchange orders against the platform. Creating an order holds it as pending (status "1"); pay
 * settles it at once as completed ("3"), cancel cancels it ("4"). A paid USDT buy credits the bought
 * coin to the user's balance (State.User.amount), a paid sale debits it; bought TRX goes to the
 * order's address (user_coin_id), not to the USDT balance. The user's own accounts
 * (State.accounts) are what the order is paid from and, for pay_rec_id 4, the USDT addresses.
 */
public class ConvertHandlers {
    public static final int OUT_OF_RANGE = 30001, BAD_PAY_PASSWORD = 30002, LOW_BALANCE = 30003,
            BAD_ACCOUNT = 30004, BAD_STATUS = 30005, NO_ADDRESS = 30006, NO_ORDER = 30007;

    /** One exchange order. side: "buy" or "sale"; coin_type 1 USDT, 2 TRX. */
    public static class Order {
        public String order_num;
        public String side;
        public int coin_type;
        public int user_id;
        public int buy_type;
        public String amount;
        public String cny_amount;
        public String exchange_rate;
        public String status = "1";
        public int user_pay_id;
        public int user_coin_id;
        public String create_time;
    }

    /** The platform's side of one trade: rate, limits and whether it is open. */
    public static class Market {
        public String rate;
        public int open = 1;
        public String min_amount = "10", max_amount = "10000", min_cny_amount = "50", max_cny_amount = "50000";
        public int wallet_pay = 1, other_pay = 1;

        Market(String rate) {
            this.rate = rate;
        }
    }

    public final Market buy = new Market("7.20"), sale = new Market("7.00"), trxBuy = new Market("0.80");
    public final List<Order> orders = new ArrayList<>();
    private final State st;
    /** The platform's receiving bank card and USDT-TRC20 address, and the path of the address's QR code picture. */
    private final String platformCard, platformAddr, platformQr;

    ConvertHandlers(State st, MineHandlers mine) {
        this.st = st;
        platformCard = "6222" + st.digits(12);
        platformAddr = "T" + st.digits(33);
        platformQr = mine.qrPicture(platformAddr);
    }

    void register(StubServer s) {
        s.route("exchange/data/info", true, this::info);
        s.route("exchange/buy/create", true, r -> create(r, "buy"));
        s.route("exchange/sale/create", true, r -> create(r, "sale"));
        s.route("exchange/buy/detail", true, r -> detail(r, "buy"));
        s.route("exchange/sale/detail", true, r -> detail(r, "sale"));
        s.route("exchange/buy/pay", true, r -> pay(r, "buy"));
        s.route("exchange/sale/pay", true, r -> pay(r, "sale"));
        s.route("exchange/buy/cancel", true, r -> cancel(r, "buy"));
        s.route("exchange/sale/cancel", true, r -> cancel(r, "sale"));
        s.route("exchange/data/buy-list", true, r -> list(r, "buy"));
        s.route("exchange/data/sale-list", true, r -> list(r, "sale"));
        // The personal recharge/withdraw orders share the trading paths: an id of a personal order is answered here, any other passes on.
        personal(s, "business/sale-order/order-details", "buy_id", this::personalDetails);
        personal(s, "business/buy-order/order-details", "sale_id", this::personalDetails);
        personal(s, "business/sale-order/my-buy-handle", "buy_id", this::personalHandle);
        personal(s, "business/buy-order/my-sale-handle", "sale_id", this::personalHandle);
        personal(s, "business/sale-order/my-sale-handle", "buy_id", this::personalHandle);
        personal(s, "business/sale-order/complain", "buy_id", this::personalComplain);
        personal(s, "business/buy-order/complain", "sale_id", this::personalComplain);
    }

    /** A personal order. kind: "recharge" (coin comes in), "withdraw" or "subsell" (coin goes out). status: 1 matching, 2 waiting for payment, 3 paid (to confirm), 4 done, 5 cancelled. */
    public static class PersonalOrder {
        public int id;
        public String kind;
        public int user_id;
        public String order_num;
        public String amount;
        public int pay_type = 1;
        public String status = "3";
        public int is_stop;
        public int rec_id;
        public String complaint;
        public long overtime;
        public String create_time;
        /** When each step (1-4) was reached; null while not reached. */
        public String[] times = new String[5];
    }

    public final List<PersonalOrder> personal = new ArrayList<>();
    static final String[] PERSONAL_STATUS = {"", "匹配中", "待付款", "待确认", "已完成", "已取消"};

    public PersonalOrder addPersonal(State.User u, String kind, String amount, String status) {
        PersonalOrder p = new PersonalOrder();
        p.id = 90000 + personal.size() + 1;
        p.kind = kind;
        p.user_id = u.id;
        p.order_num = "EP" + st.digits(14);
        p.amount = amount;
        p.status = status;
        p.overtime = System.currentTimeMillis() / 1000 + 900;
        p.create_time = State.now();
        if (!status.equals("5")) for (int i = 1; i <= Integer.parseInt(status); i++) p.times[i] = p.create_time;
        personal.add(p);
        return p;
    }

    private interface PersonalHandler {
        JsonObject handle(Req r, PersonalOrder p);
    }

    private void personal(StubServer s, String path, String key, PersonalHandler h) {
        StubServer.Handler before = s.handlerOf(path);
        s.route(path, true, r -> {
            for (PersonalOrder p : personal)
                if (p.user_id == r.user.id && String.valueOf(p.id).equals(r.str(key))) return h.handle(r, p);
            return before != null ? before.handle(r) : err(NO_ORDER, "订单不存在");
        });
    }

    JsonObject personalDetails(Req r, PersonalOrder p) {
        int st = Integer.parseInt(p.status);
        JsonArray steps = new JsonArray();
        for (int i = 1; i <= 4; i++)
            steps.add(Json.obj("status_disc", PERSONAL_STATUS[i], "status_disc_te", PERSONAL_STATUS[i], "status_time", p.times[i] != null ? p.times[i] : "", "is_over", st != 5 && i <= st ? 1 : 0));
        State.Account rec = account(r.user, p.rec_id);
        String id = String.valueOf(p.id), type = String.valueOf(p.pay_type);
        return Json.ok(Json.obj("buy_id", id, "sale_id", id, "buy_prt_id", type, "sale_prt_id", type, "is_stop", p.is_stop,
                "order_status", p.status, "order_status_txt", PERSONAL_STATUS[st], "order_status_disc", PERSONAL_STATUS[st],
                "order_status_overtime", st <= 3 && p.is_stop == 0 ? p.overtime : 0, "status_info", steps,
                "button_info", Json.obj("status", st <= 3 ? st : 0, "cancel_txt", "取消订单", "verify_txt", "去付款"),
                "cancel_info", Json.obj("text", "取消原因", "reason", st == 5 ? "已取消" : ""),
                "order_info", Json.obj("order_num", p.order_num, "buy_order_num", p.order_num, "sale_order_num", p.order_num,
                        "create_time", p.create_time, "buy_amount", p.amount, "sale_amount", p.amount, "buy_nickname", "平台", "sale_nickname", "平台",
                        "extend_info", p.pay_type == 4 ? Json.obj("exchange_rate", "", "pay_amount", p.amount, "tips", "") : null),
                "sale_info", rec == null ? null : Json.obj("sale_pr_id", rec.pay_rec_id, "sale_account_name", rec.account_name,
                        "sale_account_bank_name", rec.bk_name, "sale_account_bank", rec.bk_name, "sale_account_card", rec.account_num),
                "buy_info", Json.obj("buy_nickname", "平台", "buy_pay_id", 1, "buy_pr_id", type, "buy_account_name", "平台收付",
                        "buy_account_bank_name", "中国银行", "buy_account_bank", "中国银行", "buy_account_card", platformCard)));
    }

    /** {handle: stop | over (verify_amount) | cancel (cancel_type), rec_id?}: the user acts on a personal order. */
    JsonObject personalHandle(Req r, PersonalOrder p) {
        if (r.has("rec_id") && account(r.user, r.integer("rec_id", 0)) != null) p.rec_id = r.integer("rec_id", 0);
        switch (r.str("handle")) {
            case "stop":
                if (!p.status.equals("3")) return err(BAD_STATUS, "订单状态已变更");
                p.is_stop = 1;
                return Json.ok(Json.obj(), "已暂停");
            case "over":
                if (!p.status.equals("3")) return err(BAD_STATUS, "订单状态已变更");
                BigDecimal got;
                try {
                    got = new BigDecimal(r.str("verify_amount"));
                } catch (NumberFormatException e) {
                    got = null;
                }
                BigDecimal amount = new BigDecimal(p.amount), balance = new BigDecimal(r.user.amount);
                if (got == null || got.compareTo(amount) != 0) return err(31012, "收到的金额与订单金额不符");
                boolean in = p.kind.equals("recharge");
                if (!in && balance.compareTo(amount) < 0) return err(LOW_BALANCE, "账户余额不足");
                r.user.amount = (in ? balance.add(amount) : balance.subtract(amount)).setScale(2, RoundingMode.DOWN).toPlainString();
                p.status = "4";
                p.times[4] = State.now();
                p.is_stop = 0;
                return Json.ok(Json.obj(), "已确认到账");
            case "cancel":
                if (!p.status.equals("1") && !p.status.equals("2")) return err(BAD_STATUS, "订单状态已变更");
                if (r.integer("cancel_type", 0) < 1) return err(31009, "请选择取消原因");
                p.status = "5";
                return Json.ok(Json.obj(), "订单已取消");
            default:
                return err(31010, "未知操作");
        }
    }

    /** {cid, complain_extend}: the complaint is kept with the order. */
    JsonObject personalComplain(Req r, PersonalOrder p) {
        if (r.integer("cid", 0) < 1) return err(31013, "请选择投诉原因");
        p.complaint = r.integer("cid", 0) + ":" + r.str("complain_extend");
        return Json.ok(Json.obj(), "投诉成功");
    }

    /** An error with an empty object for data: the screens read data as an object (gson fails on null there). */
    static JsonObject err(int code, String msg) {
        return Json.envelope(code, msg, new JsonObject());
    }

    public Market market(String side, int coinType) {
        return "sale".equals(side) ? sale : coinType == 2 ? trxBuy : buy;
    }

    /** {balance, buy, sale, trx_buy}: each trade's rate, limits, the user's accounts and whether an order is pending. */
    JsonObject info(Req r) {
        JsonObject d = new JsonObject();
        d.addProperty("balance", r.user.amount);
        d.add("buy", side(r.user, buy, "buy", 1));
        d.add("sale", side(r.user, sale, "sale", 1));
        d.add("trx_buy", side(r.user, trxBuy, "buy", 2));
        return Json.ok(d);
    }

    private JsonObject side(State.User u, Market m, String side, int coinType) {
        JsonObject o = Json.GSON.toJsonTree(m).getAsJsonObject();
        JsonArray pay = new JsonArray(), usdt = new JsonArray();
        for (State.Account a : st.accountsOf(u, false)) (a.pay_rec_id == 4 ? usdt : pay).add(payment(a));
        o.add("pay", pay);
        o.add("usdt", usdt);
        boolean pending = false;
        for (Order x : orders) pending |= x.user_id == u.id && x.side.equals(side) && x.coin_type == coinType && x.status.equals("1");
        o.addProperty("message", pending ? 1 : 0);
        o.addProperty("pay_tips", "请使用本人账户付款");
        o.addProperty("close_tips", "该功能暂未开放");
        return o;
    }

    private static JsonObject payment(State.Account a) {
        return Json.obj("id", String.valueOf(a.id), "pay_rec_id", String.valueOf(a.pay_rec_id), "bank_id", "",
                "bank_name", a.bk_name, "name", a.account_name, "card", a.account_num, "code_url", a.code_url,
                "type_name", a.pr_name);
    }

    private State.Account account(State.User u, int id) {
        for (State.Account a : st.accountsOf(u, false)) if (a.id == id) return a;
        return null;
    }

    /** {coin_type?, buy_type 1 quantity / 2 CNY amount, amount, user_pay_id (0 wallet), pay_password?} -> {order_num}. */
    JsonObject create(Req r, String side) {
        int coinType = r.integer("coin_type", 1), buyType = r.integer("buy_type", 1);
        Market m = market(side, coinType);
        if (m.open != 1) return err(BAD_STATUS, m == sale ? "出售暂未开放" : "购买暂未开放");
        BigDecimal input, rate = new BigDecimal(m.rate);
        try {
            input = new BigDecimal(r.str("amount"));
        } catch (NumberFormatException e) {
            return err(OUT_OF_RANGE, "请输入正确的数量");
        }
        boolean byQty = buyType == 1;
        if (input.compareTo(new BigDecimal(byQty ? m.min_amount : m.min_cny_amount)) < 0
                || input.compareTo(new BigDecimal(byQty ? m.max_amount : m.max_cny_amount)) > 0)
            return err(OUT_OF_RANGE, "超过范围");
        BigDecimal qty = byQty ? input : input.divide(rate, 3, RoundingMode.DOWN);
        BigDecimal cny = byQty ? input.multiply(rate).setScale(2, RoundingMode.DOWN) : input;
        int payId = r.integer("user_pay_id", 0);
        if (payId == 0) {
            if (m.wallet_pay != 1) return err(BAD_ACCOUNT, "支付方式未开放");
            if (side.equals("buy")) {
                if (!r.user.pay_password.equals(r.str("pay_password"))) return err(BAD_PAY_PASSWORD, "支付密码错误");
                if (cny.compareTo(new BigDecimal(r.user.amount)) > 0) return err(LOW_BALANCE, "账户余额不足");
            }
        } else if (account(r.user, payId) == null) {
            return err(BAD_ACCOUNT, "支付账户不存在");
        }
        Order o = new Order();
        o.order_num = (side.equals("buy") ? "EB" : "ES") + st.digits(14);
        o.side = side;
        o.coin_type = coinType;
        o.user_id = r.user.id;
        o.buy_type = buyType;
        o.amount = qty.stripTrailingZeros().toPlainString();
        o.cny_amount = cny.toPlainString();
        o.exchange_rate = m.rate;
        o.user_pay_id = payId;
        o.create_time = State.now();
        orders.add(o);
        return Json.ok(Json.obj("order_num", o.order_num), "下单成功");
    }

    Order find(Req r, String side) {
        for (Order o : orders) if (o.side.equals(side) && o.user_id == r.user.id && o.order_num.equals(r.str("order_num"))) return o;
        return null;
    }

    static String statusText(String s) {
        switch (s) {
            case "1": return "待付款";
            case "2": return "已付款";
            case "3": return "已完成";
            default: return "已取消";
        }
    }

    /** {order_num}: the order with the user's paying account, the chosen address and the platform's receiving side. */
    JsonObject detail(Req r, String side) {
        Order o = find(r, side);
        if (o == null) return err(NO_ORDER, "订单不存在");
        State.Account pay = account(r.user, o.user_pay_id), coin = account(r.user, o.user_coin_id);
        JsonObject d = Json.GSON.toJsonTree(o).getAsJsonObject();
        d.addProperty("status_text", statusText(o.status));
        d.addProperty("pay_type", pay == null ? "5" : String.valueOf(pay.pay_rec_id));
        d.addProperty("pay_type_name", pay == null ? "钱包余额" : pay.pr_name.isEmpty() ? typeName(pay.pay_rec_id) : pay.pr_name);
        d.addProperty("remark", "");
        d.add("user_pay_info", Json.obj("pay_id", String.valueOf(o.user_pay_id), "name", pay == null ? r.user.realname : pay.account_name,
                "bank_name", pay == null ? "" : pay.bk_name, "card", pay == null ? "" : pay.account_num,
                "coin_addr", coin == null ? "" : coin.account_num, "code_url", pay == null ? "" : pay.code_url));
        d.add("sys_rec_info", Json.obj("name", "平台收款", "bank_name", "中国银行", "card", platformCard, "code_url", "",
                "coin_addr", platformAddr, "coin_qrcode", "http://" + r.exchange.getRequestHeaders().getFirst("Host") + "/" + platformQr));
        return Json.ok(d);
    }

    static String typeName(int payRecId) {
        String[] n = {"", "银行卡", "支付宝", "微信", "USDT", "钱包余额", "数字人民币", "云闪付", "QQ"};
        return payRecId > 0 && payRecId < n.length ? n[payRecId] : "";
    }

    /** {order_num, user_coin_id}: a pending order is paid and settled (completed); USDT is credited (buy) or debited (sale), TRX goes to the address. */
    JsonObject pay(Req r, String side) {
        Order o = find(r, side);
        if (o == null) return err(NO_ORDER, "订单不存在");
        if (!o.status.equals("1")) return err(BAD_STATUS, "订单状态已变更");
        if (r.has("user_coin_id")) {
            State.Account a = account(r.user, r.integer("user_coin_id", 0));
            if (a == null || a.pay_rec_id != 4) return err(NO_ADDRESS, "收款地址不存在");
            o.user_coin_id = a.id;
        }
        if (o.user_coin_id == 0) return err(NO_ADDRESS, "请选择收款地址");
        BigDecimal balance = new BigDecimal(r.user.amount), qty = new BigDecimal(o.amount);
        if (side.equals("sale") && qty.compareTo(balance) > 0) return err(LOW_BALANCE, "账户余额不足");
        if (o.coin_type == 1)
            r.user.amount = (side.equals("buy") ? balance.add(qty) : balance.subtract(qty)).setScale(2, RoundingMode.DOWN).toPlainString();
        o.status = "3";
        return Json.ok(Json.obj(), "提交成功");
    }

    /** {order_num}: a pending order is cancelled. */
    JsonObject cancel(Req r, String side) {
        Order o = find(r, side);
        if (o == null) return err(NO_ORDER, "订单不存在");
        if (!o.status.equals("1")) return err(BAD_STATUS, "订单状态已变更");
        o.status = "4";
        return Json.ok(Json.obj(), "订单已取消");
    }

    /** {coin_type?, new_status 0 all / 1 open / 2 done / 3 cancelled, page}: the user's orders, newest first, 10 a page. */
    JsonObject list(Req r, String side) {
        int coinType = r.integer("coin_type", 1), tab = r.integer("new_status", 0), page = r.integer("page", 1);
        List<Order> mine = new ArrayList<>();
        for (int i = orders.size() - 1; i >= 0; i--) {
            Order o = orders.get(i);
            boolean inTab = tab == 0 || (tab == 1 && (o.status.equals("1") || o.status.equals("2")))
                    || (tab == 2 && o.status.equals("3")) || (tab == 3 && (o.status.equals("4") || o.status.equals("5")));
            if (o.user_id == r.user.id && o.side.equals(side) && o.coin_type == coinType && inTab) mine.add(o);
        }
        int size = 10, totalPage = Math.max(1, (mine.size() + size - 1) / size);
        page = Math.min(Math.max(page, 1), totalPage);
        JsonArray rows = new JsonArray();
        for (Order o : mine.subList((page - 1) * size, Math.min(mine.size(), page * size))) {
            State.Account pay = account(r.user, o.user_pay_id);
            rows.add(Json.obj("order_num", o.order_num, "amount", o.amount, "cny_amount", o.cny_amount,
                    "exchange_rate", o.exchange_rate, "status", o.status, "status_name", statusText(o.status),
                    "pay_type", pay == null ? "5" : String.valueOf(pay.pay_rec_id),
                    "pay_type_name", pay == null ? "钱包余额" : typeName(pay.pay_rec_id), "create_time", o.create_time));
        }
        JsonObject out = Json.ok(rows);
        out.add("page", Json.obj("page_current", page, "page_size", size, "total_count", mine.size(), "total_page", totalPage));
        return out;
    }
}
