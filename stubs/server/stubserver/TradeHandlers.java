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
 * taken from it, between a buyer and a seller, in the app's order model: {@link #WAITING_CONFIRM} (the
 * seller confirms with a receiving account), {@link #CONFIRMED} (the buyer pays), {@link #PAID} (the
 * seller releases), {@link #DONE}, {@link #CANCELLED}; a complaint is kept on the trade beside its
 * status. A completed trade and a transfer move the coin between the users' State.User.amount,
 * each change written as a {@link Bill}.
 */
public class TradeHandlers {
    public static final int WAITING_CONFIRM = 1, CONFIRMED = 2, PAID = 3, DONE = 4, CANCELLED = 5;
    /** The order tab value that lists the trades under complaint. */
    static final String COMPLAINT_TAB = "6";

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
        /** A buy advert's paying accounts (pay_ids), of which a trade takes the one of its type. */
        public List<Integer> accounts = new ArrayList<>();
    }

    public static class Trade {
        public int id;
        public int advert_id;
        public String order_num;
        public int buyer_id;
        public int seller_id;
        public BigDecimal amount;
        public int pay_type;
        /** The seller's receiving account, chosen at the verify (0 before). */
        public int account_id;
        /** The buyer's paying account (0: none chosen). */
        public int buyer_account_id;
        public int status;
        public int is_stop;
        /** The complaint kept on the trade ("": none). */
        public String complaint = "";
        /** When the trade entered each status, and the epoch second it entered the present one. */
        public final String[] times = new String[6];
        public long since;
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
        JsonObject seed = Json.GSON.fromJson(State.readSeed("seed.json"), JsonObject.class);
        if (seed.has("adverts"))
            for (com.google.gson.JsonElement e : seed.getAsJsonArray("adverts")) {
                JsonObject a = e.getAsJsonObject();
                Advert ad = addAdvert(st.user(a.get("user").getAsString()), a.get("type").getAsString(), a.get("amount").getAsString(),
                        a.get("min").getAsString(), a.get("max").getAsString(), a.get("pay_types").getAsString());
                if (a.has("exchange_rate")) ad.exchange_rate = a.get("exchange_rate").getAsString();
                if (a.has("accounts"))
                    for (com.google.gson.JsonElement x : a.getAsJsonArray("accounts")) {
                        JsonObject o = x.getAsJsonObject();
                        State.Account acc = st.addAccount(st.user(a.get("user").getAsString()), o.get("pay_rec_id").getAsInt(),
                                o.get("name").getAsString(), o.get("number").getAsString());
                        acc.bk_name = o.has("bank") ? o.get("bank").getAsString() : "";
                    }
            }
    }

    void register(StubServer s) {
        s.route("business/transfer/transfer", true, this::transfer);
        s.route("business/transfer/record", true, this::transferRecord);
        s.route("business/bill/bill-list", true, this::billList);
        s.route("business/sale-order/sale-list", true, r -> hall(r, "sale"));
        s.route("business/buy-order/buy-list", true, r -> hall(r, "buy"));
        s.route("business/buy-order/check-allow-sale-and-buy", true, this::checkAllow);
        s.route("business/sale-order/sale-details", true, this::saleDetails);
        s.route("business/buy-order/buy-details", true, this::buyDetails);
        s.route("business/sale-order/realname-condition", true, this::realnameCondition);
        s.route("business/sale-order/buy", true, this::buyFromSaleAdvert);
        s.route("business/buy-order/sale", true, this::sellIntoBuyAdvert);
        s.route("business/data/order-tabs", true, r -> Json.ok(Json.obj("order", tabs(), "my_order", tabs(), "sub_order", tabs())));
        s.route("business/data/cancel-type", true, r -> Json.ok(reasons("id", CANCEL_TYPES)));
        s.route("business/sale-order/get-complain-list", true, r -> Json.ok(reasons("cid", COMPLAINTS)));
        s.route("business/buy-order/get-complain-list", true, r -> Json.ok(reasons("cid", COMPLAINTS)));
        s.route("business/sale-order/my-buy-list", true, r -> myTrades(r, true));
        s.route("business/buy-order/my-sale-list", true, r -> myTrades(r, false));
        s.route("business/sale-order/order-details", true, r -> details(r, either(r, "buy_id")));
        s.route("business/buy-order/order-details", true, r -> details(r, either(r, "sale_id")));
        s.route("business/sale-order/my-buy-handle", true, r -> buyerHandle(r, "buy_id"));
        s.route("business/buy-order/my-buy-handle", true, r -> buyerHandle(r, "sale_id"));
        s.route("business/buy-order/my-sale-handle", true, r -> sellerHandle(r, "sale_id"));
        s.route("business/sale-order/my-sale-handle", true, r -> sellerHandle(r, "buy_id"));
        s.route("business/sale-order/complain", true, r -> complain(either(r, "buy_id"), r));
        s.route("business/buy-order/complain", true, r -> complain(either(r, "sale_id"), r));
        s.route("business/push/call", true, r -> Json.ok("", "呼叫成功"));
    }

    /** A new open advert of the user's: type "sale" (sells coin) or "buy" (buys coin). */
    public Advert addAdvert(State.User owner, String type, String amount, String min, String max, String payTypes) {
        Advert a = new Advert();
        a.id = nextId++;
        a.type = type;
        a.user_id = owner.id;
        a.order_num = (type.equals("sale") ? "S" : "B") + st.digits(12);
        a.amount = a.left = new BigDecimal(amount);
        a.limit_min = new BigDecimal(min);
        a.limit_max = new BigDecimal(max);
        a.pay_types = payTypes;
        a.create_time = State.now();
        adverts.add(a);
        return a;
    }

    public Advert advert(String id) {
        for (Advert a : adverts) if (String.valueOf(a.id).equals(id)) return a;
        return null;
    }

    State.User user(int id) {
        for (State.User u : st.users) if (u.id == id) return u;
        return null;
    }

    private static boolean open(Advert a) {
        return a.status == 1 && a.online == 1 && a.left.signum() > 0;
    }

    private static JsonArray payTypeList(Advert a) {
        JsonArray out = new JsonArray();
        for (String t : a.pay_types.split(",")) if (!t.isEmpty()) out.add(Json.obj("pr_id", t, "name", t));
        return out;
    }

    /** The open adverts of the type but the user's own, filtered by amount left and payment types. */
    JsonObject hall(Req r, String type) {
        BigDecimal min = decimal(r.str("search_amount_min")), max = decimal(r.str("search_amount_max"));
        List<String> prids = new ArrayList<>();
        if (r.params.has("search_prid") && r.params.get("search_prid").isJsonArray())
            r.params.get("search_prid").getAsJsonArray().forEach(e -> prids.add(e.getAsString()));
        List<JsonObject> rows = new ArrayList<>();
        for (int i = adverts.size() - 1; i >= 0; i--) {
            Advert a = adverts.get(i);
            if (!a.type.equals(type) || !open(a) || a.user_id == r.user.id) continue;
            if (min != null && a.left.compareTo(min) < 0 || max != null && a.left.compareTo(max) > 0) continue;
            if (!prids.isEmpty() && prids.stream().noneMatch(p -> ("," + a.pay_types + ",").contains("," + p + ","))) continue;
            State.User o = user(a.user_id);
            String side = type.equals("sale") ? "sale" : "buy";
            JsonObject row = Json.obj("id", String.valueOf(a.id), "order_num", a.order_num, side + "_amount", a.amount.toPlainString(),
                    "left_amount", a.left.toPlainString(), side + "_avatar", o.avatar, "nickname", o.nickname,
                    side + "_credit_category", "", "online_type", 1, "online_time", "在线", "exchange_rate", a.exchange_rate,
                    "is_split", String.valueOf(a.is_split), "status", String.valueOf(a.status), "create_time", a.create_time);
            row.add(type.equals("sale") ? "received_id_txt" : "pay_type_txt", payTypeList(a));
            rows.add(row);
        }
        return page(r, rows);
    }

    /** {buy_id | sale_id}: whether this user may sell into / buy from the advert. */
    JsonObject checkAllow(Req r) {
        Advert a = advert(r.has("buy_id") ? r.str("buy_id") : r.str("sale_id"));
        if (a == null) return Json.err(31001, "订单不存在");
        String why = r.user.level < 1 ? "请先完成实名认证" : !open(a) ? "该订单已下架" : a.user_id == r.user.id ? "不能与自己交易" : "";
        String ok = why.isEmpty() ? "1" : "0";
        return Json.ok(Json.obj("hall_sale", Json.obj("sale", ok, "sale_notice", why), "hall_buy", Json.obj("buy", ok, "buy_notice", why)));
    }

    JsonObject saleDetails(Req r) {
        Advert a = advert(r.str("sale_id"));
        if (a == null || !a.type.equals("sale")) return Json.err(31001, "订单不存在");
        State.User o = user(a.user_id);
        BigDecimal max = a.is_split == 1 ? a.limit_max.min(a.left) : a.left;
        BigDecimal min = a.is_split == 1 ? a.limit_min.min(max) : a.left;
        return Json.ok(Json.obj("id", String.valueOf(a.id), "nickname", o.nickname, "sale_avatar", o.avatar, "online_type", 1,
                "online_time", "在线", "left_amount", a.left.toPlainString(), "sale_amount", a.amount.toPlainString(),
                "is_split", String.valueOf(a.is_split), "received_id", a.pay_types, "exchange_rate", a.exchange_rate,
                "buy_limit", min.toPlainString(), "buy_limit_max", max.toPlainString(),
                "buy_limit_txt", min.toPlainString() + " - " + max.toPlainString()));
    }

    JsonObject buyDetails(Req r) {
        Advert a = advert(r.str("buy_id"));
        if (a == null || !a.type.equals("buy")) return Json.err(31001, "订单不存在");
        State.User o = user(a.user_id);
        BigDecimal max = a.is_split == 1 ? a.limit_max.min(a.left) : a.left;
        BigDecimal min = a.is_split == 1 ? a.limit_min.min(max) : a.left;
        return Json.ok(Json.obj("id", String.valueOf(a.id), "nickname", o.nickname, "buy_avatar", o.avatar, "online_type", 1,
                "online_time", "在线", "left_amount", a.left.toPlainString(), "buy_amount", a.amount.toPlainString(),
                "is_split", String.valueOf(a.is_split), "pay_type", a.pay_types, "exchange_rate", a.exchange_rate,
                "sale_limit", min.toPlainString(), "sale_limit_max", max.toPlainString(),
                "sale_limit_txt", min.toPlainString() + " - " + max.toPlainString(), "sale_limit_notice", "",
                "want_sale_pay_pwd", true, "want_sale_mobile_code", !r.user.mobile.isEmpty()));
    }

    /** {buy_amount, buy_type}: 21001 until verified; show_buy_account 1 when the buyer holds accounts of the type. */
    JsonObject realnameCondition(Req r) {
        if (r.user.level < 1) return Json.envelope(21001, "根据监管要求，请先完成实名认证", Json.obj()); // BuyActivity reads data as an object
        int type = r.integer("buy_type", 0);
        boolean has = st.accountsOf(r.user, false).stream().anyMatch(a -> a.pay_rec_id == type);
        return Json.ok(Json.obj("show_buy_account", has ? 1 : 0));
    }

    private JsonObject amountCheck(Advert a, BigDecimal amount) {
        if (amount == null || amount.signum() <= 0) return Json.err(31002, "请输入正确的数量");
        if (amount.compareTo(a.left) > 0) return Json.err(31003, "超出订单剩余数量");
        if (a.is_split == 1 ? amount.compareTo(a.limit_min.min(a.left)) < 0 || amount.compareTo(a.limit_max) > 0
                : amount.compareTo(a.left) != 0) return Json.err(31004, "超出交易限额");
        return null;
    }

    private Trade trade(Advert a, State.User buyer, State.User seller, BigDecimal amount, int payType, int buyerAccount) {
        Trade t = new Trade();
        t.id = nextId++;
        t.advert_id = a.id;
        t.order_num = "T" + st.digits(14);
        t.buyer_id = buyer.id;
        t.seller_id = seller.id;
        t.amount = amount;
        t.pay_type = payType;
        t.buyer_account_id = buyerAccount;
        t.create_time = State.now();
        to(t, WAITING_CONFIRM);
        trades.add(t);
        a.left = a.left.subtract(amount);
        return t;
    }

    /** {sale_id, buy_type, buy_prid, buy_amount}: the user buys part of a sale advert; data is the new trade id. */
    JsonObject buyFromSaleAdvert(Req r) {
        Advert a = advert(r.str("sale_id"));
        if (a == null || !a.type.equals("sale") || !open(a)) return Json.err(31001, "该订单已下架");
        if (a.user_id == r.user.id) return Json.err(31005, "不能与自己交易");
        if (r.user.level < 1) return Json.err(21001, "根据监管要求，请先完成实名认证");
        if (!("," + a.pay_types + ",").contains("," + r.str("buy_type") + ",")) return Json.err(31006, "卖家不支持该付款方式");
        JsonObject bad = amountCheck(a, decimal(r.str("buy_amount")));
        if (bad != null) return bad;
        State.Account payer = account(r.user, r.str("buy_prid"), r.integer("buy_type", 0));
        if (payer == null && r.integer("buy_prid", 0) != 0) return Json.err(31007, "请选择付款账户");
        Trade t = trade(a, r.user, user(a.user_id), decimal(r.str("buy_amount")), r.integer("buy_type", 0), payer == null ? 0 : payer.id);
        return Json.ok(String.valueOf(t.id), "下单成功");
    }

    /** {buy_id, rec_id, sale_amount, pay_password}: the user sells into a buy advert, paid to account rec_id. */
    JsonObject sellIntoBuyAdvert(Req r) {
        Advert a = advert(r.str("buy_id"));
        if (a == null || !a.type.equals("buy") || !open(a)) return Json.err(31001, "该订单已下架");
        if (a.user_id == r.user.id) return Json.err(31005, "不能与自己交易");
        State.Account acc = null;
        for (State.Account x : st.accountsOf(r.user, false)) if (String.valueOf(x.id).equals(r.str("rec_id"))) acc = x;
        if (acc == null) return Json.err(31007, "请选择收款方式");
        if (!("," + a.pay_types + ",").contains("," + acc.pay_rec_id + ",")) return Json.err(31006, "买家不支持该收款方式");
        if (!r.user.pay_password.equals(r.str("pay_password"))) return Json.err(30004, "支付密码错误");
        if (!r.user.mobile.isEmpty() && !st.checkSms(r.user.mobile, r.str("mobile_code"))) return Json.err(10003, "短信验证码错误");
        BigDecimal amount = decimal(r.str("sale_amount"));
        JsonObject bad = amountCheck(a, amount);
        if (bad != null) return bad;
        if (new BigDecimal(r.user.amount).compareTo(amount) < 0) return Json.err(30005, "余额不足");
        int payer = 0;
        for (State.Account x : st.accountsOf(user(a.user_id), false))
            if (x.pay_rec_id == acc.pay_rec_id && (payer == 0 || a.accounts.contains(x.id))) payer = x.id;
        Trade t = trade(a, user(a.user_id), r.user, amount, acc.pay_rec_id, payer);
        return Json.ok(String.valueOf(t.id), "出售成功");
    }

    /** The user's account (temporary ones too) of the id and payment type, or null. */
    State.Account account(State.User u, String id, int type) {
        for (State.Account x : st.accounts) if (x.user_id == u.id && String.valueOf(x.id).equals(id) && x.pay_rec_id == type) return x;
        return null;
    }

    /** The payment types of the trade or advert of the id ("1,3"), or null when it names neither. */
    public String payTypesOf(String id) {
        for (Trade t : trades) if (String.valueOf(t.id).equals(id)) return String.valueOf(t.pay_type);
        Advert a = advert(id);
        return a == null ? null : a.pay_types;
    }

    /** Moves the trade to the status, from now. */
    void to(Trade t, int status) {
        t.status = status;
        t.since = System.currentTimeMillis() / 1000;
        t.times[status] = State.now();
    }

    /** The epoch second by which the trade's present step is due; 0 when none is (done, cancelled, paused). */
    static long deadline(Trade t) {
        return t.status < DONE && t.is_stop == 0 ? t.since + MINUTES[t.status] * 60L : 0;
    }

    /** The status text, which tells of a complaint while the trade is in progress. */
    static String statusText(Trade t) {
        return t.status < DONE && !t.complaint.isEmpty() ? "申诉中" : STATUS[t.status];
    }

    /** Whether the trade is in the order tab of the status parameter ("" or 0 all, 6 under complaint). */
    static boolean inTab(Req r, Trade t) {
        String s = r.str("status");
        return s.isEmpty() || s.equals("0") || (s.equals(COMPLAINT_TAB) ? !t.complaint.isEmpty() : s.equals(String.valueOf(t.status)));
    }

    /** What the user's open sale adverts still hold. */
    public BigDecimal saleBalance(State.User u) {
        BigDecimal held = BigDecimal.ZERO;
        for (Advert a : adverts) if (a.user_id == u.id && a.type.equals("sale") && a.status == 1) held = held.add(a.left);
        return held.setScale(2, RoundingMode.DOWN);
    }

    /** The coin of the user's trades in progress in which the user sells. */
    public BigDecimal onOffer(State.User u) {
        BigDecimal held = BigDecimal.ZERO;
        for (Trade t : trades) if (t.seller_id == u.id && t.status < DONE) held = held.add(t.amount);
        return held.setScale(2, RoundingMode.DOWN);
    }

    /** What the user may still list for sale: the balance less what open sale adverts and trades in progress hold. */
    public BigDecimal allowSale(State.User u) {
        return new BigDecimal(u.amount).subtract(saleBalance(u)).subtract(onOffer(u)).max(BigDecimal.ZERO).setScale(2, RoundingMode.DOWN);
    }

    static final String[] STATUS = {"", "待确认", "待付款", "已付款", "已完成", "已取消"};
    /** The minutes each step in progress may take (1 the seller confirms, 2 the buyer pays, 3 the seller releases). */
    static final int[] MINUTES = {0, 15, 15, 30};
    static final String[] CANCEL_TYPES = {"不想买了", "卖家未及时回复", "付款方式不支持", "其他原因"};
    static final String[] COMPLAINTS = {"对方未付款", "对方未放行", "付款金额不符", "其他"};
    public final java.util.Map<Integer, String> cancelReasons = new java.util.HashMap<>();
    public final java.util.Map<Integer, JsonArray> evidence = new java.util.HashMap<>();

    private static JsonObject tabs() {
        JsonArray list = new JsonArray();
        list.add(Json.obj("label", "全部", "value", ""));
        for (int i = 1; i < STATUS.length; i++) list.add(Json.obj("label", STATUS[i], "value", String.valueOf(i)));
        list.add(Json.obj("label", "申诉中", "value", COMPLAINT_TAB));
        return Json.obj("buy", list, "sale", list);
    }

    private static JsonArray reasons(String key, String[] texts) {
        JsonArray out = new JsonArray();
        for (int i = 0; i < texts.length; i++) out.add(Json.obj(key, i + 1, "text", texts[i]));
        return out;
    }

    /** The trade of the id parameter in which the user is the buyer (or the seller). */
    Trade mine(Req r, String key, boolean asBuyer) {
        for (Trade t : trades)
            if (String.valueOf(t.id).equals(r.str(key)) && (asBuyer ? t.buyer_id : t.seller_id) == r.user.id) return t;
        return null;
    }

    /** The trade of the id parameter in which the user is either side (a trade from a sale advert is keyed buy_id, from a buy advert sale_id). */
    Trade either(Req r, String key) {
        Trade t = mine(r, key, true);
        return t != null ? t : mine(r, key, false);
    }

    /** {status ("" all), page, page_count, order_num?}: the user's trades as buyer (or seller), newest first. */
    JsonObject myTrades(Req r, boolean asBuyer) {
        List<JsonObject> rows = new ArrayList<>();
        for (int i = trades.size() - 1; i >= 0; i--) {
            Trade t = trades.get(i);
            if ((asBuyer ? t.buyer_id : t.seller_id) != r.user.id) continue;
            if (!inTab(r, t)) continue;
            if (r.has("order_num") && !t.order_num.contains(r.str("order_num"))) continue;
            State.User other = user(asBuyer ? t.seller_id : t.buyer_id);
            rows.add(Json.obj("id", String.valueOf(t.id), "nickname", other.nickname, "avatar", other.avatar,
                    asBuyer ? "buy_amount" : "sale_amount", t.amount.toPlainString(), "status", String.valueOf(t.status),
                    "status_txt", statusText(t), "create_time", t.create_time, "create_time_txt", t.create_time,
                    "pay_rec_id", String.valueOf(t.pay_type), "pay_rec_name", MineHandlers.TYPE_NAMES[t.pay_type], "handle_over_time", deadline(t),
                    "scramble_txt", "", "cancel_reason", cancelReasons.getOrDefault(t.id, "")));
        }
        return page(r, rows);
    }

    static final String[] STEPS = {"下单", "卖家确认", "买家付款", "卖家放行"};

    /** The account of the id, or null. */
    private State.Account accountOf(int id) {
        for (State.Account a : st.accounts) if (a.id == id) return a;
        return null;
    }

    /** One trade as both detail screens read it (buyer: buy_id/sale_info; seller: sale_id/buy_info); the buttons are the ones this side may use now. */
    JsonObject details(Req r, Trade t) {
        if (t == null) return Json.err(31001, "订单不存在");
        boolean buyer = t.buyer_id == r.user.id;
        State.User b = user(t.buyer_id), s = user(t.seller_id);
        State.Account acc = accountOf(t.account_id), pay = accountOf(t.buyer_account_id);
        JsonArray steps = new JsonArray();
        for (int i = 0; i < 4; i++) {
            String time = t.times[i + 1] != null ? t.times[i + 1] : i == t.status && t.is_stop == 1 ? "已暂停" : "";
            steps.add(Json.obj("status_disc", STEPS[i], "status_disc_te", STEPS[i], "status_time", time,
                    "is_over", t.status != CANCELLED && t.times[i + 1] != null ? 1 : 0));
        }
        JsonObject button = buyer && t.status == CONFIRMED ? Json.obj("status", CONFIRMED, "cancel_txt", "取消订单", "verify_txt", "去付款")
                : !buyer && t.status == WAITING_CONFIRM ? Json.obj("status", WAITING_CONFIRM, "cancel_txt", "取消订单", "verify_txt", "确认订单")
                : !buyer && t.status == PAID ? Json.obj("status", PAID, "cancel_txt", "暂停订单", "verify_txt", "确认放行")
                : Json.obj("status", 0, "cancel_txt", "", "verify_txt", "");
        String[] prompts = buyer ? new String[]{"", "等待卖家确认订单", "卖家已确认，请尽快付款", "已付款，等待卖家放行", "交易已完成", "交易已取消"}
                : new String[]{"", "请选择收款账户并确认订单", "等待买家付款", "买家已付款，请核实收款后放行", "交易已完成", "交易已取消"};
        String prompt = t.status >= DONE ? prompts[t.status] : !t.complaint.isEmpty() ? "订单申诉中" : t.is_stop == 1 ? "订单已暂停" : prompts[t.status];
        JsonArray pics = evidence.get(t.id);
        return Json.ok(Json.obj("buy_id", String.valueOf(t.id), "sale_id", String.valueOf(t.id),
                "buy_prt_id", String.valueOf(t.pay_type), "sale_prt_id", String.valueOf(t.pay_type), "is_scramble", 0, "is_stop", t.is_stop,
                "order_status", String.valueOf(t.status), "order_status_txt", statusText(t), "order_status_disc", prompt,
                "order_status_overtime", deadline(t), "status_info", steps, "button_info", button,
                "cancel_info", Json.obj("text", "取消原因", "reason", cancelReasons.getOrDefault(t.id, "")),
                "evidence_info", pics == null ? null : Json.obj("buy_evidence_disc", "", "buy_evidence_pic", pics),
                "order_info", Json.obj("order_num", t.order_num, "buy_order_num", t.order_num, "sale_order_num", t.order_num,
                        "create_time", t.create_time, "buy_amount", t.amount.toPlainString(), "sale_amount", t.amount.toPlainString(),
                        "buy_nickname", b.nickname, "sale_nickname", s.nickname,
                        "extend_info", t.pay_type == 4 ? usdt(t) : null),
                "sale_info", acc == null ? null : Json.obj("sale_pr_id", String.valueOf(t.pay_type), "sale_account_name", acc.account_name,
                        "sale_account_bank_name", acc.bk_name, "sale_account_card", acc.account_num, "sale_account_code_url", acc.code_url),
                "buy_info", Json.obj("buy_nickname", b.nickname, "buy_avatar", b.avatar, "buy_pay_id", pay == null ? 0 : pay.id,
                        "buy_pr_id", String.valueOf(t.pay_type), "buy_account_name", pay == null ? b.realname : pay.account_name,
                        "buy_account_bank_name", pay == null ? "" : pay.bk_name, "buy_account_card", pay == null ? "" : pay.account_num)));
    }

    /** A USDT-paid trade's exchange: the advert's rate and the USDT that the amount comes to at it. */
    private JsonObject usdt(Trade t) {
        Advert a = advert(String.valueOf(t.advert_id));
        BigDecimal rate = a == null ? null : decimal(a.exchange_rate);
        boolean rated = rate != null && rate.signum() > 0;
        return Json.obj("exchange_rate", rated ? rate.toPlainString() : "", "tips", "",
                "pay_amount", rated ? t.amount.divide(rate, 2, RoundingMode.HALF_UP).toPlainString() : t.amount.toPlainString());
    }

    private void cancel(Trade t, String reason) {
        to(t, CANCELLED);
        cancelReasons.put(t.id, reason);
        Advert a = advert(String.valueOf(t.advert_id));
        if (a != null) a.left = a.left.add(t.amount);
    }

    /** {buy_id, handle: "pay" (evidence_pic) | "cancel" (cancel_type)}: the buyer pays a confirmed trade or cancels one not yet paid. */
    JsonObject buyerHandle(Req r, String key) {
        Trade t = mine(r, key, true);
        if (t == null) return Json.err(31001, "订单不存在");
        if ("cancel".equals(r.str("handle"))) {
            if (t.status != WAITING_CONFIRM && t.status != CONFIRMED) return Json.err(31008, "订单状态已变更");
            int type = r.integer("cancel_type", 0);
            if (type < 1 || type > CANCEL_TYPES.length) return Json.err(31009, "请选择取消原因");
            cancel(t, CANCEL_TYPES[type - 1]);
            return Json.ok(Json.obj(), "订单已取消");
        }
        if (!"pay".equals(r.str("handle"))) return Json.err(31010, "未知操作");
        if (t.status != CONFIRMED) return Json.err(31008, t.status == WAITING_CONFIRM ? "请待卖家确认订单后再付款" : "订单状态已变更");
        JsonArray pics = new JsonArray();
        if (r.params.has("evidence_pic") && r.params.get("evidence_pic").isJsonArray())
            for (com.google.gson.JsonElement p : r.params.get("evidence_pic").getAsJsonArray())
                pics.add(p.isJsonObject() ? p.getAsJsonObject().get("md5").getAsString() + "." + p.getAsJsonObject().get("ext").getAsString() : p.getAsString());
        if (pics.isEmpty()) return Json.err(31011, "请上传付款凭证");
        evidence.put(t.id, pics);
        to(t, PAID);
        return Json.ok(Json.obj("auto_credit", 0), "已标记付款");
    }

    /** {sale_id, handle: cancel | verify (rec_id: an account of the trade's type) | stop | over (verify_amount)}: the seller acts on a trade. */
    JsonObject sellerHandle(Req r, String key) {
        Trade t = mine(r, key, false);
        if (t == null) return Json.err(31001, "订单不存在");
        switch (r.str("handle")) {
            case "cancel":
                if (t.status != WAITING_CONFIRM) return Json.err(31008, "订单状态已变更");
                cancel(t, "卖家取消");
                return Json.ok(Json.obj(), "订单已取消");
            case "verify":
                if (t.status != WAITING_CONFIRM) return Json.err(31008, "订单状态已变更");
                State.Account acc = account(r.user, r.str("rec_id"), t.pay_type);
                if (acc == null) return Json.err(31007, "请选择" + MineHandlers.TYPE_NAMES[t.pay_type] + "收款账户");
                t.account_id = acc.id;
                to(t, CONFIRMED);
                return Json.ok(Json.obj(), "已确认订单");
            case "stop":
                if (t.status != PAID) return Json.err(31008, "订单状态已变更");
                if (t.is_stop == 1) return Json.err(31014, "订单已暂停");
                t.is_stop = 1;
                return Json.ok(Json.obj(), "已暂停");
            case "over":
                if (t.status != PAID) return Json.err(31008, "订单状态已变更");
                BigDecimal got = decimal(r.str("verify_amount"));
                if (got == null || got.compareTo(t.amount) != 0) return Json.err(31012, "收到的金额与订单金额不符");
                if (new BigDecimal(r.user.amount).compareTo(t.amount) < 0) return Json.err(30005, "余额不足");
                t.is_stop = 0;
                to(t, DONE);
                move(r.user, user(t.buyer_id), t.amount, "抢单交易", t.order_num);
                return Json.ok(Json.obj(), "已放行");
            default:
                return Json.err(31010, "未知操作");
        }
    }

    /** {cid, complain_extend}: the complaint is kept on a trade in progress, whose status stays. */
    JsonObject complain(Trade t, Req r) {
        if (t == null) return Json.err(31001, "订单不存在");
        int cid = r.integer("cid", 0);
        if (cid < 1 || cid > COMPLAINTS.length) return Json.err(31013, "请选择申诉原因");
        if (t.status >= DONE) return Json.err(31008, "订单状态已变更");
        t.complaint = COMPLAINTS[cid - 1] + (r.has("complain_extend") ? "：" + r.str("complain_extend") : "");
        return Json.ok("", "申诉已提交");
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
