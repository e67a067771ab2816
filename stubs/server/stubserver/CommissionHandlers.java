// Part of the stub backend that stands in for the app's server: the user's own adverts (entrust
// orders): posting them, their lists, details and row actions, and the trades taken from them.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Posting and managing adverts in the one model of {@link TradeHandlers} (state().trade): a posted
 * advert is an {@link TradeHandlers.Advert} that the hall lists while it is online, in progress and
 * has an amount left; trades taken from it lower that amount. Advert status: 1 in progress,
 * 2 done (nothing left), 3 revoked. What only this area keeps (offline time, last change) is in
 * {@link #extra}.
 */
public class CommissionHandlers {
    /** The limits the two posting screens show and the server checks. */
    public String limitMin = "100", limitMax = "50000", splitMin = "500", rateMin = "6.80", rateMax = "7.50";
    static final String[] FAST = {"500", "1000", "2000", "5000"};
    static final String[] ADVERT_STATUS = {"", "进行中", "已完成", "已撤销"};

    public static class Extra {
        public int offline_space;
        public String update_time;
        public String offline_time = "";
        public String offline_reason = "";
    }

    public final Map<Integer, Extra> extra = new HashMap<>();
    private final State st;

    CommissionHandlers(State st) {
        this.st = st;
    }

    void register(StubServer s) {
        s.route("business/order/entrust-info", true, this::entrustInfo);
        s.route("business/buy-order/my-buy-info", true, r -> info(r, "buy"));
        s.route("business/sale-order/my-sale-info", true, r -> info(r, "sale"));
        s.route("business/buy-order/buy", true, this::postBuy);
        s.route("business/sale-order/sale", true, this::postSale);
        s.route("business/buy-order/my-buy-order-list", true, r -> list(r, "buy"));
        s.route("business/sale-order/my-sale-order-list", true, r -> list(r, "sale"));
        s.route("business/buy-order/my-buy-order-details", true, r -> details(r, "buy"));
        s.route("business/sale-order/my-sale-order-details", true, r -> details(r, "sale"));
        for (String side : new String[]{"buy", "sale"}) {
            s.route("business/" + side + "-order/flush", true, r -> flush(r, side));
            s.route("business/" + side + "-order/revoke", true, r -> revoke(r, side));
            s.route("business/" + side + "-order/set-order-online", true, r -> setOnline(r, side));
        }
        s.route("business/buy-order/buy-sub-list", true, r -> subList(r, "buy"));
        s.route("business/sale-order/sale-sub-list", true, r -> subList(r, "sale"));
        StubServer.Handler tabs = s.handlerOf("business/data/order-tabs");
        s.route("business/data/order-tabs", true, r -> {
            JsonObject out = tabs.handle(r);
            JsonArray list = new JsonArray();
            list.add(Json.obj("label", "全部", "value", ""));
            for (int i = 1; i < ADVERT_STATUS.length; i++) list.add(Json.obj("label", ADVERT_STATUS[i], "value", String.valueOf(i)));
            out.getAsJsonObject("data").add("order", Json.obj("buy", list, "sale", list));
            return out;
        });
    }

    private TradeHandlers trade() {
        return st.trade;
    }

    private JsonArray offlineList() {
        JsonArray out = new JsonArray();
        for (int m : new int[]{30, 60, 120, 0}) out.add(Json.obj("text", m == 0 ? "不自动下线" : m + "分钟", "offline_space", m));
        return out;
    }

    private JsonArray fastTabs() {
        JsonArray list = new JsonArray();
        for (String f : FAST) list.add(f);
        JsonArray tabs = new JsonArray();
        tabs.add(Json.obj("text", "自定义数量", "is_chose", "0", "list", new JsonArray()));
        tabs.add(Json.obj("text", "快捷数量", "is_chose", "1", "list", list));
        return tabs;
    }

    /** What the user may still list for sale (TradeHandlers.allowSale). */
    BigDecimal allowSale(State.User u) {
        return trade().allowSale(u);
    }

    /** What the home tab checks before opening a posting screen: the mobile and level-2 gates, then whether the user can post. */
    JsonObject entrustInfo(Req r) {
        State.User u = r.user;
        boolean accounts = !st.accountsOf(u, false).isEmpty(), balance = allowSale(u).signum() > 0;
        String noAccount = "请先添加收付款账户";
        return Json.ok(Json.obj("set_mobile", u.mobile.isEmpty() ? "0" : "1", "set_lv2", u.level >= 2 ? "1" : "0",
                "buy_bind_mobile", "1", "buy_bind_mobile_notice", "挂单买币需先绑定手机号，是否前往绑定？",
                "buy_check_lv2", "1", "buy_check_lv2_notice", "挂单买币需先完成实名认证，是否前往认证？",
                "sale_bind_mobile", "1", "sale_bind_mobile_notice", "挂单卖币需先绑定手机号，是否前往绑定？",
                "sale_check_lv2", "1", "sale_check_lv2_notice", "挂单卖币需先完成实名认证，是否前往认证？",
                "want_buy", Json.obj("buy", accounts ? "1" : "0", "buy_notice", accounts ? "" : noAccount),
                "want_sale", Json.obj("sale", accounts && balance ? "1" : "0", "sale_notice", !accounts ? noAccount : balance ? "" : "可挂卖余额不足")));
    }

    JsonObject info(Req r, String side) {
        String txt = limitMin + " - " + limitMax;
        if (side.equals("buy"))
            return Json.ok(Json.obj("buy_limit_min", limitMin, "buy_limit_max", limitMax, "buy_pay_pwd", true, "buy_split_min", splitMin,
                    "exchange_rate_min", rateMin, "exchange_rate_max", rateMax, "buy_limit_txt", txt, "buy_limit_notice", false,
                    "online_tips", "上线后将在出售大厅显示", "buy_fast_amount_tab", fastTabs(), "offline_list", offlineList()));
        return Json.ok(Json.obj("allowsale_amount", allowSale(r.user).toPlainString(), "sale_split_min", splitMin,
                "sale_limit_min", limitMin, "sale_limit_max", limitMax, "sale_limit_notice", "", "sale_limit_txt", txt,
                "online_tips", "上线后将在购买大厅显示", "sale_fast_amount_tab", fastTabs(), "offline_list", offlineList(),
                "sale_pay_pwd", true, "sale_mobile_code", !r.user.mobile.isEmpty()));
    }

    /** Checks shared by both posts; null when the advert may be posted. */
    private JsonObject check(Req r, BigDecimal amount, String minKey) {
        if (amount == null || amount.compareTo(new BigDecimal(limitMin)) < 0 || amount.compareTo(new BigDecimal(limitMax)) > 0)
            return Json.err(32001, "数量超出范围 " + limitMin + " - " + limitMax);
        if (!r.user.pay_password.equals(r.str("pay_password"))) return Json.err(30004, "支付密码错误");
        if (r.integer("is_split", 0) == 1 && r.has(minKey)) {
            BigDecimal min = TradeHandlers.decimal(r.str(minKey));
            if (min == null || min.signum() <= 0 || min.compareTo(amount) > 0) return Json.err(32002, "单笔最低数量有误");
        }
        return null;
    }

    private TradeHandlers.Advert post(Req r, String side, BigDecimal amount, String payTypes, String minKey) {
        boolean split = r.integer("is_split", 0) == 1;
        String min = split ? (r.has(minKey) ? r.str(minKey) : limitMin) : amount.toPlainString();
        TradeHandlers.Advert a = trade().addAdvert(r.user, side, amount.toPlainString(), min, amount.toPlainString(), payTypes);
        a.is_split = split ? 1 : 0;
        a.exchange_rate = r.str("exchange_rate");
        Extra e = new Extra();
        e.offline_space = r.integer("offline_space", 0);
        e.update_time = a.create_time;
        extra.put(a.id, e);
        return a;
    }

    private static List<String> ids(Req r, String key) {
        List<String> out = new ArrayList<>();
        if (r.params.has(key) && r.params.get(key).isJsonArray()) r.params.get(key).getAsJsonArray().forEach(x -> out.add(x.getAsString()));
        return out;
    }

    /** {pay_ids: [account ids], buy_amount, is_split, sale_limit, exchange_rate?, pay_password, offline_space}. */
    JsonObject postBuy(Req r) {
        List<String> types = new ArrayList<>();
        for (String id : ids(r, "pay_ids"))
            for (State.Account a : st.accountsOf(r.user, false))
                if (String.valueOf(a.id).equals(id) && !types.contains(String.valueOf(a.pay_rec_id))) types.add(String.valueOf(a.pay_rec_id));
        if (types.isEmpty()) return Json.err(32003, "请选择付款方式");
        if (types.contains("4") && !r.has("exchange_rate")) return Json.err(32004, "请输入USDT汇率");
        BigDecimal amount = TradeHandlers.decimal(r.str("buy_amount"));
        JsonObject bad = check(r, amount, "sale_limit");
        if (bad != null) return bad;
        TradeHandlers.Advert a = post(r, "buy", amount, String.join(",", types), "sale_limit");
        for (State.Account x : st.accountsOf(r.user, false)) if (ids(r, "pay_ids").contains(String.valueOf(x.id))) a.accounts.add(x.id);
        return Json.ok(String.valueOf(a.id), "挂单成功");
    }

    /** {sale_prid: [types], sale_amount, is_split, buy_limit, exchange_rate?, pay_password, mobile_code?, offline_space}. */
    JsonObject postSale(Req r) {
        List<String> types = ids(r, "sale_prid");
        if (types.isEmpty()) return Json.err(32003, "请选择收款方式");
        for (String t : types)
            if (st.accountsOf(r.user, false).stream().noneMatch(a -> String.valueOf(a.pay_rec_id).equals(t))) return Json.err(32005, "请先添加该收款方式");
        if (!r.user.mobile.isEmpty() && !st.checkSms(r.user.mobile, r.str("mobile_code"))) return Json.err(10003, "验证码错误");
        BigDecimal amount = TradeHandlers.decimal(r.str("sale_amount"));
        JsonObject bad = check(r, amount, "buy_limit");
        if (bad != null) return bad;
        if (amount.compareTo(allowSale(r.user)) > 0) return Json.err(30005, "可挂卖余额不足");
        return Json.ok(String.valueOf(post(r, "sale", amount, String.join(",", types), "buy_limit").id), "挂单成功");
    }

    /** The user's own advert of the side named by the {side}_id parameter. */
    TradeHandlers.Advert mine(Req r, String side) {
        TradeHandlers.Advert a = trade().advert(r.str(side + "_id"));
        return a != null && a.type.equals(side) && a.user_id == r.user.id ? a : null;
    }

    private Extra extraOf(TradeHandlers.Advert a) {
        return extra.computeIfAbsent(a.id, k -> {
            Extra e = new Extra();
            e.update_time = a.create_time;
            return e;
        });
    }

    /** 2 (done) once an advert in progress has nothing left. */
    static int status(TradeHandlers.Advert a) {
        return a.status == 1 && a.left.signum() == 0 ? 2 : a.status;
    }

    private JsonObject row(TradeHandlers.Advert a, boolean detail) {
        String side = a.type, other = side.equals("buy") ? "sale" : "buy";
        Extra e = extraOf(a);
        JsonArray pr = new JsonArray();
        for (String t : a.pay_types.split(","))
            if (!t.isEmpty()) {
                String name = MineHandlers.TYPE_NAMES[Integer.parseInt(t)];
                pr.add(detail && side.equals("buy") ? Json.obj("id", t, "pay_type", t, "text", name) : Json.obj("id", t, "name", name));
            }
        int status = status(a);
        JsonObject o = Json.obj(side + "_id", String.valueOf(a.id), "order_num", a.order_num, side + "_amount", a.amount.toPlainString(),
                "un" + side + "_amount", a.left.toPlainString(), "is_split", String.valueOf(a.is_split),
                "is_split_txt", a.is_split == 1 ? "拆分" : "不拆分", "is_online", String.valueOf(a.online),
                "is_online_txt", a.online == 1 ? "已上线" : "已下线", "status", String.valueOf(status), "status_txt", ADVERT_STATUS[status],
                "offline_time", e.offline_time, "offline_reason", e.offline_reason, "create_time", a.create_time,
                "update_time", e.update_time, side + "_txt", side.equals("buy") ? "买币" : "卖币", "pr_txt", pr);
        o.addProperty(other + "_limit", a.limit_min.toPlainString());
        return o;
    }

    /** {status ("" all), page, page_count, is_online? (1 online, 2 offline)}: the user's adverts of the side, newest first (a flush reorders only the hall). */
    JsonObject list(Req r, String side) {
        List<JsonObject> rows = new ArrayList<>();
        for (int i = trade().adverts.size() - 1; i >= 0; i--) {
            TradeHandlers.Advert a = trade().adverts.get(i);
            if (a.user_id != r.user.id || !a.type.equals(side)) continue;
            if (r.has("status") && !r.str("status").equals(String.valueOf(status(a)))) continue;
            int online = r.integer("is_online", 0);
            if (online == 1 && a.online != 1 || online == 2 && a.online != 0) continue;
            rows.add(row(a, false));
        }
        rows.sort((x, y) -> Integer.parseInt(y.get(side + "_id").getAsString()) - Integer.parseInt(x.get(side + "_id").getAsString()));
        return TradeHandlers.page(r, rows);
    }

    JsonObject details(Req r, String side) {
        TradeHandlers.Advert a = mine(r, side);
        return a == null ? Json.err(31001, "订单不存在") : Json.ok(row(a, true));
    }

    /** Brings the advert to the top of the hall (the hall lists newest first). */
    JsonObject flush(Req r, String side) {
        TradeHandlers.Advert a = mine(r, side);
        if (a == null) return Json.err(31001, "订单不存在");
        if (a.status != 1) return Json.err(32006, "订单已结束");
        trade().adverts.remove(a);
        trade().adverts.add(a);
        extraOf(a).update_time = State.now();
        return Json.ok("", "刷新成功");
    }

    /** Ends the advert: it leaves the hall and takes no more trades. */
    JsonObject revoke(Req r, String side) {
        TradeHandlers.Advert a = mine(r, side);
        if (a == null) return Json.err(31001, "订单不存在");
        if (a.status != 1) return Json.err(32006, "订单已结束");
        a.status = 3;
        extraOf(a).update_time = State.now();
        return Json.ok("", "撤销成功");
    }

    /** {is_online: 1 | 0}: an offline advert stays the user's but leaves the hall. */
    JsonObject setOnline(Req r, String side) {
        TradeHandlers.Advert a = mine(r, side);
        if (a == null) return Json.err(31001, "订单不存在");
        if (a.status != 1) return Json.err(32006, "订单已结束");
        a.online = r.integer("is_online", 0) == 1 ? 1 : 0;
        Extra e = extraOf(a);
        e.update_time = State.now();
        e.offline_time = a.online == 1 ? "" : e.update_time;
        e.offline_reason = a.online == 1 ? "" : "手动下线";
        return Json.ok("", a.online == 1 ? "上线成功" : "下线成功");
    }

    /** {status ("" or 0 all), page, page_count, order_num? (the trade's or its advert's)}: trades taken from the user's adverts of the side. */
    JsonObject subList(Req r, String side) {
        List<JsonObject> rows = new ArrayList<>();
        for (int i = trade().trades.size() - 1; i >= 0; i--) {
            TradeHandlers.Trade t = trade().trades.get(i);
            TradeHandlers.Advert a = trade().advert(String.valueOf(t.advert_id));
            if (a == null || !a.type.equals(side) || a.user_id != r.user.id) continue;
            if (!TradeHandlers.inTab(r, t)) continue;
            if (r.has("order_num") && !t.order_num.contains(r.str("order_num")) && !a.order_num.equals(r.str("order_num"))) continue;
            State.User other = trade().user(side.equals("buy") ? t.seller_id : t.buyer_id);
            rows.add(Json.obj("buy_id", String.valueOf(t.id), "sale_id", String.valueOf(t.id), "status", String.valueOf(t.status),
                    "status_txt", TradeHandlers.statusText(t), (side.equals("buy") ? "sale" : "buy") + "_amount", t.amount.toPlainString(),
                    "create_time", t.create_time, "avatar", other.avatar, "nickname", other.nickname,
                    "pay_rec_name", MineHandlers.TYPE_NAMES[t.pay_type], "pay_rec_id", String.valueOf(t.pay_type),
                    "handle_over_time", TradeHandlers.deadline(t), "cancel_reason", trade().cancelReasons.getOrDefault(t.id, "")));
        }
        return TradeHandlers.page(r, rows);
    }
}
