// Part of the stub backend that stands in for the app's server: finding a lost password (member/security/*),
// the picture captcha page and its answer (captcha/captcha/captcha-show, answer, and check, which reads
// the session's "captcha_<type>": 1 once answered right) and the desktop web login by QR code (member/scancode/*).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class PasswordHandlers {
    public static final int NEED_FACE = 19006;
    public static final int FACE_FAILED = 19007;

    /** User ids whose password reset needs face verification (19006 without it). */
    public static final Set<Integer> faceRequired = new HashSet<>();
    /** User ids whose face verification passed (what verify_face:1 is checked against; 19007 without it). */
    public static final Set<Integer> facePassed = new HashSet<>();
    /** Desktop login codes (the QR code the web page shows) to the user who authorised it (null: not yet). */
    public static final Map<String, Integer> desktopCodes = new HashMap<>();
    /** User ids with an authorised desktop session. */
    public static final Set<Integer> desktopSessions = new HashSet<>();
    private final State st;

    /** The security questions are the ones the user set on the account screens (MineHandlers). */
    private final MineHandlers mine;
    private final Map<Integer, String> texts = new HashMap<>();

    PasswordHandlers(State st, MineHandlers mine) {
        this.st = st;
        this.mine = mine;
        for (JsonElement q : mine.questions())
            texts.put(q.getAsJsonObject().get("id").getAsInt(), q.getAsJsonObject().get("question").getAsString());
    }

    void register(StubServer s) {
        s.route("member/security/verify-username", false, this::verifyUsername);
        s.route("member/security/encrypt-question", false, this::encryptQuestion);
        s.route("member/security/verify", false, this::verify);
        s.route("member/security/verify-by-mobile", false, this::verifyByMobile);
        s.page("captcha/captcha/captcha-show", this::captchaPage);
        s.route("captcha/captcha/answer", false, this::captchaAnswer);
        s.route("captcha/captcha/check", false, this::captchaCheck);
        s.route("member/safe/check-face", false, this::checkFace);
        s.route("member/scancode/qrcode", false, this::desktopCode);
        s.route("member/scancode/login", true, this::scanLogin);
        s.route("member/scancode/logout", true, this::scanLogout);
    }

    /** {type:3, client, username}: remembers the user in the session for the next two steps. */
    JsonObject verifyUsername(Req r) {
        State.User u = st.user(r.str("username"));
        if (u == null) return Json.err(10002, "用户不存在");
        if (mine.mine(u).answers.isEmpty()) return Json.err(10007, "该账号未设置密保问题，请通过手机号找回");
        r.session().addProperty("find_username", u.username);
        return Json.ok("");
    }

    private State.User sessionUser(Req r) {
        JsonObject s = r.session();
        return s.has("find_username") ? st.user(s.get("find_username").getAsString()) : null;
    }

    /** {type:3, client}: the questions of the session's user (no username is sent). */
    JsonObject encryptQuestion(Req r) {
        State.User u = sessionUser(r);
        if (u == null) return Json.err(10001, "请先验证用户名");
        JsonArray data = new JsonArray();
        for (Integer id : mine.mine(u).answers.keySet()) data.add(Json.obj("id", id, "question", texts.get(id)));
        return Json.ok(data);
    }

    /** The new password's checks and the face rule; null when the reset may go ahead. */
    private JsonObject checkReset(Req r, State.User u) {
        String pw = r.str("password");
        if (pw.length() < 8 || pw.length() > 32) return Json.err(10001, "密码长度必须在8-32位之间");
        if (!pw.equals(r.str("confirm_password"))) return Json.err(10001, "两次输入的密码不一致");
        if (faceRequired.contains(u.id)) {
            if (r.integer("verify_face", 0) != 1) return Json.err(NEED_FACE, "为了您的账户安全，请先完成人脸验证");
            if (!facePassed.remove(u.id)) return Json.err(FACE_FAILED, "人脸验证未通过，请联系客服");
        }
        return null;
    }

    /** {password, confirm_password, question_one_id/answer, question_two_id/answer, verify_face?}. */
    JsonObject verify(Req r) {
        State.User u = sessionUser(r);
        if (u == null) return Json.err(10001, "请先验证用户名");
        List<Map.Entry<Integer, String>> qs = new ArrayList<>(mine.mine(u).answers.entrySet());
        String[][] sent = {{r.str("question_one_id"), r.str("question_one_answer")}, {r.str("question_two_id"), r.str("question_two_answer")}};
        for (int i = 0; i < Math.min(2, qs.size()); i++)
            if (!String.valueOf(qs.get(i).getKey()).equals(sent[i][0]) || !qs.get(i).getValue().equals(sent[i][1]))
                return Json.err(10008, "密保问题答案错误");
        JsonObject refused = checkReset(r, u);
        if (refused != null) return refused;
        u.password = r.str("password");
        r.session().remove("find_username");
        return Json.ok("", "密码已重置");
    }

    /** {mobile, captcha (the SMS code), password, confirm_password, verify_face?}. */
    JsonObject verifyByMobile(Req r) {
        State.User u = st.userByMobile(r.str("mobile"));
        if (u == null) return Json.err(10002, "该手机号未注册");
        if (!st.checkSms(r.str("mobile"), r.str("captcha"))) return Json.err(10003, "短信验证码错误");
        JsonObject refused = checkReset(r, u);
        if (refused != null) return refused;
        u.password = r.str("password");
        return Json.ok("", "密码已重置");
    }

    /** {base64Str, yd_token, check_safe_user (username or mobile)}: a picture passes the face check that user's login or password reset asks for. */
    JsonObject checkFace(Req r) {
        if (r.str("base64Str").isEmpty()) return Json.err(10017, "未识别到人脸图片");
        State.User u = st.user(r.str("check_safe_user"));
        if (u == null) u = st.userByMobile(r.str("check_safe_user"));
        if (u == null) return Json.err(10002, "用户不存在");
        facePassed.add(u.id);
        return Json.ok("", "人脸验证成功");
    }

    /** ?type&client&time: the picture captcha page; its code is kept in the session (cookie SESSID), unsolved. */
    String captchaPage(Req r) {
        String code = st.digits(4);
        JsonObject s = r.session();
        s.addProperty("captcha_code_" + r.str("type"), code);
        s.addProperty("captcha_" + r.str("type"), 0);
        StringBuilder svg = new StringBuilder("<svg width='160' height='60'><rect width='160' height='60' fill='#eef'/>");
        for (int i = 0; i < code.length(); i++)
            svg.append("<text x='").append(20 + i * 32).append("' y='").append(38 + (i % 2) * 8).append("' font-size='30' transform='rotate(")
                    .append(i % 2 == 0 ? -12 : 10).append(' ').append(20 + i * 32).append(" 38)'>").append(code.charAt(i)).append("</text>");
        svg.append("</svg>");
        return "<html><head><meta name='viewport' content='width=device-width'><title>图形验证码</title></head><body>"
                + svg + "<p>请输入图中数字：<input id='code' inputmode='numeric'></p>"
                + "<script>window.is_token=0;"
                + "document.getElementById('code').addEventListener('change',function(e){"
                + "fetch('answer?type=" + r.str("type") + "&code='+encodeURIComponent(e.target.value),{credentials:'include'});});"
                + "</script></body></html>";
    }

    /** ?type&code: what the page sends when the person has typed the picture's digits. */
    /** {type}: status 1 when the picture shown in this session was answered right; the session cookie is sent again for the whole site, as the requests that follow need it. */
    JsonObject captchaCheck(Req r) {
        JsonObject s = r.session();
        r.exchange.getResponseHeaders().add("Set-Cookie", "SESSID=" + r.cookies.get("SESSID") + "; Path=/");
        String key = "captcha_" + r.str("type");
        return Json.ok(Json.obj("status", s.has(key) ? s.get(key).getAsInt() : 0));
    }

    JsonObject captchaAnswer(Req r) {
        JsonObject s = r.session();
        String key = "captcha_code_" + r.str("type");
        boolean ok = s.has(key) && s.get(key).getAsString().equals(r.str("code"));
        s.remove(key);
        if (ok) s.addProperty("captcha_" + r.str("type"), 1);
        return Json.ok(Json.obj("status", ok ? 1 : 0));
    }

    /** What the desktop web page asks for: a new login code for its QR code. */
    JsonObject desktopCode(Req r) {
        String code = st.digits(16);
        desktopCodes.put(code, null);
        return Json.ok(Json.obj("code", code));
    }

    /** {code}: the user authorises the desktop page that showed the code. */
    JsonObject scanLogin(Req r) {
        String code = r.str("code");
        if (!desktopCodes.containsKey(code)) return Json.err(10011, "二维码已失效，请刷新网页后重新扫码");
        if (desktopCodes.get(code) != null) return Json.err(10012, "二维码已被使用");
        desktopCodes.put(code, r.user.id);
        desktopSessions.add(r.user.id);
        return Json.ok("", "授权成功");
    }

    /** {}: ends the user's desktop session. */
    JsonObject scanLogout(Req r) {
        if (!desktopSessions.remove(r.user.id)) return Json.err(10013, "当前没有已登录的电脑网页版");
        return Json.ok("", "已退出");
    }
}
