// Part of the stub backend that stands in for the app's server: login, logout and SMS codes.
package stubserver;

import com.google.gson.JsonObject;

public class MemberHandlers {
    public static final int NEED_PAY_PASSWORD = 19001;
    public static final int NEED_FACE = 19003;
    private final State st;

    MemberHandlers(State st) {
        this.st = st;
    }

    void register(StubServer s) {
        s.route("member/user/new-login", false, this::login);
        s.route("member/user/guest-send-captcha", false, this::guestSendCaptcha);
        s.route("member/account/user-send-captcha", true, this::userSendCaptcha);
        s.route("member/account/logout", false, this::logout);
    }

    /** Whether this session passed the picture captcha of the type (PasswordHandlers: captcha page, answer, check). */
    static boolean captchaPassed(Req r, int type) {
        JsonObject s = r.session();
        return s.has("captcha_" + type) && s.get("captcha_" + type).getAsInt() == 1;
    }

    /**
     * {type:2, mode:1, username, password} or {mode:2, mobile, captcha}, optional pay_password, in a session
     * that passed the login captcha: the stored password or the last SMS code. Answers data {token,
     * login_tips, change_password} and sets the token as a cookie too.
     */
    JsonObject login(Req r) {
        if (!captchaPassed(r, 2)) return Json.err(10010, "请先完成图形验证");
        State.User u;
        if (r.integer("mode", 1) == 2) {
            u = st.userByMobile(r.str("mobile"));
            if (u == null) return Json.err(10002, "该手机号未注册");
            if (!st.checkSms(r.str("mobile"), r.str("captcha"))) return Json.err(10003, "验证码错误");
        } else {
            u = st.user(r.str("username"));
            if (u == null || !u.password.equals(r.str("password"))) return Json.err(10002, "账号或密码错误");
        }
        if (u.status != 1) return Json.err(10004, "账号已被冻结");
        if (u.login_pay_password && !u.pay_password.equals(r.str("pay_password")))
            return Json.err(NEED_PAY_PASSWORD, r.has("pay_password") ? "支付密码错误" : "请输入支付密码");
        if (u.login_face && !(r.integer("verify_face", 0) == 1 && PasswordHandlers.facePassed.remove(u.id)))
            return Json.err(NEED_FACE, "为了您的账户安全，请先完成人脸验证");
        r.session().remove("captcha_2");
        String token = st.login(u);
        r.exchange.getResponseHeaders().add("Set-Cookie", "token=" + token + "; Path=/");
        return Json.ok(Json.obj("token", token, "username", u.username, "login_tips", AuthHandlers.of(st).extra(u).login_tips, "change_password", AuthHandlers.of(st).extra(u).change_password));
    }

    /** {mobile, type (1 register, 2 login, 3 reset), token}: logs a code for the mobile, once this session passed that type's picture captcha. */
    JsonObject guestSendCaptcha(Req r) {
        String mobile = r.str("mobile");
        if (!mobile.matches("\\d{6,15}")) return Json.err(10001, "请输入正确的手机号");
        int type = r.integer("type", 0);
        if (!captchaPassed(r, type)) return Json.err(10010, "请先完成图形验证");
        State.User u = st.userByMobile(mobile);
        if (type == 1 && u != null) return Json.err(10005, "该手机号已注册");
        if (type != 1 && u == null) return Json.err(10002, "该手机号未注册");
        st.sendSms(mobile, null, type);
        return Json.ok("", "验证码已发送");
    }

    /**
     * {mobile?}: logs a code for the user's bound mobile, whatever the field sent holds (several screens send their
     * code box); only a mobile that no account holds yet (the one a bind screen is binding) gets the code itself.
     */
    JsonObject userSendCaptcha(Req r) {
        String asked = r.str("mobile");
        String mobile = asked.matches("1\\d{10}") && st.userByMobile(asked) == null ? asked : r.user.mobile;
        if (mobile.isEmpty()) return Json.err(10006, "请先绑定手机号");
        st.sendSms(mobile, r.user.username, r.integer("type", 0));
        return Json.ok("", "验证码已发送");
    }

    /** Ends the session of the token sent, if any. */
    JsonObject logout(Req r) {
        if (r.token != null) st.tokens.remove(r.token);
        r.exchange.getResponseHeaders().add("Set-Cookie", "token=; Path=/; Max-Age=0");
        return Json.ok("");
    }
}
