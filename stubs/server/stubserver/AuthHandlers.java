// Part of the stub backend that stands in for the app's server: registration (its picture captcha is PasswordHandlers'),
// the account info, the main screen's poll, banners, the SMS-notice switch, game-platform
// authorizations (member/auth/*) and the integration mode's bind server (member/bind/*).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class AuthHandlers {
    /** A game platform's request to bind a user's wallet (status 0 pending, 1 bound, 2 refused). */
    public static class Auth {
        public int id;
        public int user_id;
        public String merchant_name;
        public String game_username;
        public int status;
        public String create_time = State.now();
    }

    /** What the area keeps per user: sms_notice, login tips, the unread alert. */
    public static class Extra {
        public int sms_notice;
        public String login_tips = "";
        public String change_password = "0";
        public JsonObject unread_show_alert;
    }

    /** A merchant's order that a user pays by its code word or QR code (the pay tab). */
    public static class PayOrder {
        public String order_id;
        public String order_num;
        public String name;
        public String merchant_id = "1";
        public String amount;
        public String logo = "";
        public int status;
        public int payer_id;
    }

    /** The state this area owns: one instance per server, reached through {@link #of(State)}. */
    private static final Map<State, AuthHandlers> INSTANCES = new java.util.WeakHashMap<>();
    public final List<Auth> auths = new ArrayList<>();
    public final List<PayOrder> payOrders = new ArrayList<>();
    public final Map<Integer, Extra> extras = new LinkedHashMap<>();
    /** The banners of app/ad/list by code: {img, link}. */
    public final Map<String, List<JsonObject>> ads = new LinkedHashMap<>();
    private final State st;
    private int nextId = 1;

    AuthHandlers(State st) {
        this.st = st;
        INSTANCES.put(st, this);
    }

    public static AuthHandlers of(State st) {
        return INSTANCES.get(st);
    }

    void register(StubServer s) {
        s.route("member/user/new-register", false, this::register);
        s.route("member/account/get-info", true, this::info);
        s.route("member/message/all", true, this::messageAll);
        s.route("member/account/set-sms-notice", true, this::smsNotice);
        s.route("app/ad/list", false, this::ads);
        s.route("member/auth/get-list", true, this::authList);
        s.route("member/auth/detail", true, this::authDetail);
        s.route("member/auth/set", true, this::authSet);
        s.route("business/pay-order/info", true, this::payOrderInfo);
        s.route("business/pay-order/pay", true, this::payOrderPay);
        s.route("member/bind/info", false, this::bindInfo);
        s.route("member/bind/user-send-code", false, this::bindUserSendCode);
        s.route("member/bind/user", false, this::bindUser);
        s.route("member/bind/send-code", false, this::bindSendCode);
        s.route("member/bind/register", false, this::bindRegister);
        s.route("member/account/reset-password", true, this::resetPassword);
    }

    /** {old_pwd (when one is set), new_pwd, rep_pwd, mobile_code (when a mobile is bound)}: the login password. */
    JsonObject resetPassword(Req r) {
        State.User u = r.user;
        if (!u.password.isEmpty() && !u.password.equals(r.str("old_pwd"))) return Json.err(10002, "原登录密码错误");
        String pwd = r.str("new_pwd");
        if (pwd.length() < 8 || pwd.length() > 32) return Json.err(10001, "密码长度为8-32位");
        if (!pwd.equals(r.str("rep_pwd"))) return Json.err(10001, "两次输入的密码不一致");
        if (!u.mobile.isEmpty() && !st.checkSms(u.mobile, r.str("mobile_code"))) return Json.err(10003, "验证码错误");
        u.password = pwd;
        return Json.ok("", "修改登录密码成功");
    }

    public synchronized Extra extra(State.User u) {
        return extras.computeIfAbsent(u.id, k -> new Extra());
    }

    /** For tests and seeding: a game platform asks to bind the user's wallet. */
    public Auth addAuth(State.User u, String merchant, String gameUsername) {
        synchronized (st) {
            Auth a = new Auth();
            a.id = nextId++;
            a.user_id = u.id;
            a.merchant_name = merchant;
            a.game_username = gameUsername;
            auths.add(a);
            return a;
        }
    }

    /** For tests and seeding: a merchant's order to be paid; its order_num is its code word and QR text. */
    public PayOrder addPayOrder(String merchant, String amount) {
        synchronized (st) {
            PayOrder o = new PayOrder();
            o.order_id = String.valueOf(nextId++);
            o.order_num = "P" + st.digits(12);
            o.name = merchant;
            o.amount = amount;
            payOrders.add(o);
            return o;
        }
    }

    private PayOrder payOrder(Req r) {
        for (PayOrder o : payOrders) if (o.order_num.equals(r.str("pay_id"))) return o;
        return null;
    }

    /** {pay_id}: the unpaid order named by the code word or QR text. */
    JsonObject payOrderInfo(Req r) {
        PayOrder o = payOrder(r);
        if (o == null) return Json.err(10404, "付款订单不存在");
        if (o.status != 0) return Json.err(10009, "该订单已支付");
        return Json.ok(o);
    }

    /** {pay_id, pay_password}: pays the order from the user's balance. */
    JsonObject payOrderPay(Req r) {
        PayOrder o = payOrder(r);
        if (o == null) return Json.err(10404, "付款订单不存在");
        if (o.status != 0) return Json.err(10009, "该订单已支付");
        if (r.user.pay_password.isEmpty() || !r.user.pay_password.equals(r.str("pay_password"))) return Json.err(10007, "支付密码错误");
        java.math.BigDecimal balance = new java.math.BigDecimal(r.user.amount), amount = new java.math.BigDecimal(o.amount);
        if (balance.compareTo(amount) < 0) return Json.err(10008, "余额不足");
        r.user.amount = balance.subtract(amount).setScale(2, java.math.RoundingMode.HALF_UP).toPlainString();
        o.status = 1;
        o.payer_id = r.user.id;
        return Json.ok("", "付款成功");
    }

    /** {mobile, password, confirm_password, captcha}: a new user named by the mobile; data is a JSON string with the token. */
    JsonObject register(Req r) {
        String mobile = r.str("mobile"), password = r.str("password");
        if (!mobile.matches("1\\d{10}")) return Json.err(10001, "请输入正确的手机号");
        if (st.userByMobile(mobile) != null || st.user(mobile) != null) return Json.err(10005, "该手机号已注册");
        if (password.length() < 8 || password.length() > 32) return Json.err(10001, "密码长度为8-32位");
        if (!password.equals(r.str("confirm_password"))) return Json.err(10001, "两次输入的密码不一致");
        if (!st.checkSms(mobile, r.str("captcha"))) return Json.err(10003, "验证码错误");
        String token = st.addUser(mobile, password, "");
        st.userOf(token).mobile = mobile;
        signIn(r, token);
        return Json.ok(Json.obj("token", token).toString(), "注册成功");
    }

    /** Sets the token as the session cookie, as the login does. */
    private static String signIn(Req r, String token) {
        r.exchange.getResponseHeaders().add("Set-Cookie", "token=" + token + "; Path=/");
        return token;
    }

    /** The signed-in user's account (UserInfo). */
    JsonObject info(Req r) {
        State.User u = r.user;
        Extra e = extra(u);
        JsonObject o = State.info(u);
        int bound = 0, pending = 0;
        for (Auth a : auths) {
            if (a.user_id == u.id && a.status == 1) bound++;
            if (a.user_id == u.id && a.status == 0) pending++;
        }
        o.addProperty("sms_notice", e.sms_notice);
        o.addProperty("bind_count", bound);
        // the mine tab's rows: binding a mobile while none is bound, the badge while a platform's request waits, the desktop session
        o.addProperty("show_bind", u.mobile.isEmpty() ? 1 : 0);
        o.addProperty("show_auth", pending > 0 ? 1 : 0);
        o.addProperty("pc_login", PasswordHandlers.desktopSessions.contains(u.id) ? 1 : 0);
        o.addProperty("wallet_qrcode", ""); // no picture: the receive screen draws the address's QR code itself
        o.addProperty("allowsale_amount", st.trade.allowSale(u).toPlainString());
        o.addProperty("sale_balance", st.trade.saleBalance(u).toPlainString());
        o.addProperty("onoffer_amount", st.trade.onOffer(u).toPlainString());
        return Json.ok(o);
    }

    /** The 15-second poll: the user's trades in progress by kind (rush: taken in the hall; entrust: taken from the user's advert) and the unread-message alert. */
    JsonObject messageAll(Req r) {
        int[] n = new int[4]; // buy_rush, buy_entrust, sale_rush, sale_entrust
        for (TradeHandlers.Trade t : st.trade.trades) {
            if (t.status >= TradeHandlers.DONE) continue;
            TradeHandlers.Advert a = st.trade.advert(String.valueOf(t.advert_id));
            boolean fromSale = a != null && a.type.equals("sale");
            if (t.buyer_id == r.user.id) n[fromSale ? 0 : 1]++;
            if (t.seller_id == r.user.id) n[fromSale ? 3 : 2]++;
        }
        Extra e = extra(r.user);
        JsonObject data = Json.obj("message_show", n[0] + n[1] + n[2] + n[3] > 0 ? 1 : 0, "interval", 15,
                "info", Json.obj("buy_rush", n[0], "buy_entrust", n[1], "sale_rush", n[2], "sale_entrust", n[3]));
        JsonObject out = Json.ok(data);
        if (e.unread_show_alert != null) out.add("unread_show_alert", e.unread_show_alert);
        return out;
    }

    /** {status}: 1 order SMS reminders on, 0 off. */
    JsonObject smsNotice(Req r) {
        int status = r.integer("status", -1);
        if (status != 0 && status != 1) return Json.err(10001, "参数错误");
        extra(r.user).sms_notice = status;
        return Json.ok("", status == 1 ? "已开启短信提醒" : "已关闭短信提醒");
    }

    /** {code}: the banners kept under that code, as {home:[{img, link}]}. */
    JsonObject ads(Req r) {
        JsonArray home = new JsonArray();
        for (JsonObject ad : ads.getOrDefault(r.str("code"), List.of())) home.add(ad);
        return Json.ok(Json.obj("home", home));
    }

    JsonObject authList(Req r) {
        JsonArray list = new JsonArray();
        for (Auth a : auths)
            if (a.user_id == r.user.id)
                list.add(Json.obj("id", String.valueOf(a.id), "create_time", a.create_time, "game_username", a.game_username, "status", a.status));
        return Json.ok(list);
    }

    private Auth auth(Req r) {
        for (Auth a : auths) if (a.user_id == r.user.id && String.valueOf(a.id).equals(r.str("id"))) return a;
        return null;
    }

    JsonObject authDetail(Req r) {
        Auth a = auth(r);
        if (a == null) return Json.err(10404, "授权记录不存在");
        return Json.ok(Json.obj("merchant_name", a.merchant_name, "status", a.status, "game_username", a.game_username,
                "user_ip", "127.0.0.1", "user_ip_address", "本机", "tips", a.status == 1 ? "" : "请确认是否为本人操作",
                "countdown", 3, "layer_tips", "请确认授权" + a.merchant_name));
    }

    /** {id, status}: 1 binds, 0 unbinds a bound one or refuses a pending one. */
    JsonObject authSet(Req r) {
        Auth a = auth(r);
        if (a == null) return Json.err(10404, "授权记录不存在");
        int status = r.integer("status", -1);
        if (status == 1) {
            if (a.status == 1) return Json.err(10001, "已绑定");
            a.status = 1;
            return Json.envelope(0, "绑定成功", authDetail(r).get("data"));
        }
        if (status != 0) return Json.err(10001, "参数错误");
        a.status = a.status == 1 ? 0 : 2;
        return Json.envelope(0, a.status == 0 ? "已解除绑定" : "已拒绝授权", authDetail(r).get("data"));
    }

    /** Integration mode: the wallet's API address; status 1 and the token when the request carries a known one. */
    JsonObject bindInfo(Req r) {
        String base = "http://127.0.0.1:" + r.exchange.getLocalAddress().getPort() + "/";
        return Json.ok(Json.obj("api_url", base, "status", r.user != null ? 1 : 0, "token", r.user != null ? r.token : "",
                "message", "", "wap_url", base, "pc_url", base));
    }

    /** {username, password, mobile}: checks the wallet login, then sends a code to the mobile. */
    JsonObject bindUserSendCode(Req r) {
        State.User u = st.user(r.str("username"));
        if (u == null || !u.password.equals(r.str("password"))) return Json.err(10002, "账号或密码错误");
        if (!r.str("mobile").matches("1\\d{10}")) return Json.err(10001, "请输入正确的手机号");
        st.sendSms(r.str("mobile"), u.username, 4);
        return Json.ok("", "验证码已发送");
    }

    /** {username, password, mobile, code}: binds the mobile to the wallet user and signs in. */
    JsonObject bindUser(Req r) {
        State.User u = st.user(r.str("username"));
        if (u == null || !u.password.equals(r.str("password"))) return Json.err(10002, "账号或密码错误");
        if (!st.checkSms(r.str("mobile"), r.str("code"))) return Json.err(10003, "验证码错误");
        u.mobile = r.str("mobile");
        return Json.ok(Json.obj("token", signIn(r, st.login(u))), "绑定成功");
    }

    /** {mobile}: a code for registering that mobile. */
    JsonObject bindSendCode(Req r) {
        if (!r.str("mobile").matches("1\\d{10}")) return Json.err(10001, "请输入正确的手机号");
        if (st.userByMobile(r.str("mobile")) != null) return Json.err(10005, "该手机号已注册");
        st.sendSms(r.str("mobile"), null, 1);
        return Json.ok("", "验证码已发送");
    }

    /** {username, password, confirm_password, pay_password, confirm_paypassword, realname, mobile, mobile_code}. */
    JsonObject bindRegister(Req r) {
        String username = r.str("username"), password = r.str("password"), pay = r.str("pay_password");
        if (username.isEmpty() || st.user(username) != null) return Json.err(10005, "用户名已存在");
        if (password.isEmpty() || !password.equals(r.str("confirm_password"))) return Json.err(10001, "两次输入的密码不一致");
        if (!pay.matches("\\d{4,6}") || !pay.equals(r.str("confirm_paypassword"))) return Json.err(10001, "支付密码为4-6位纯数字");
        if (!st.checkSms(r.str("mobile"), r.str("mobile_code"))) return Json.err(10003, "验证码错误");
        String token = st.addUser(username, password, pay);
        State.User u = st.userOf(token);
        u.mobile = r.str("mobile");
        u.realname = r.str("realname");
        signIn(r, token);
        return Json.ok(Json.obj("token", token).toString(), "注册成功");
    }
}
