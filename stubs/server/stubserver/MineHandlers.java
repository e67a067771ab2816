// Part of the stub backend that stands in for the app's server: the account screens (pay password,
// security questions, mobile binding, real-name and face checks, receiving accounts, uploads, share, chats).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class MineHandlers {
    public static final int NEED_FACE = 19009;
    public static final int NEED_VERIFY = 109945;
    public static final int NEED_MOBILE = 100;
    public static final int ID_CARD_TAKEN = 15005;
    public static final String[] TYPE_NAMES = {"", "银行卡", "支付宝", "微信", "USDT", "", "数字人民币", "云闪付", "QQ"};

    /** What a user holds beyond State.User: answers, ID card, face check, passed face checks by purpose. */
    public static class Mine {
        public Map<Integer, String> answers = new LinkedHashMap<>();
        public String idcard = "";
        public int face;
        public String facePicture;
        public final List<String> faceFor = new java.util.ArrayList<>();
        /** The {realname, idcard} last refused because another account holds the ID card (what bind/change moves here). */
        public String[] refusedCert;
    }

    /** A temporary account's limits and state (card_status 0 in use, 1 limit reached, 2 to verify), by account id. */
    public static class Prov {
        public int use_limit, hours_limit, use_count, card_status;
        public String onset_time = State.now();
    }

    private final State st;
    private final JsonObject seed;
    public final Map<Integer, Mine> mine = new HashMap<>();
    public final Map<Integer, Prov> prov = new HashMap<>();
    /** Uploaded files by md5. */
    public final Map<String, byte[]> uploads = new LinkedHashMap<>();
    public int provOpen = 1, provUseLimit = 100, provUseHours = 24, provVerifyFace;

    MineHandlers(State st, String baseUrl) {
        this.st = st;
        seed = Json.GSON.fromJson(State.readSeed("mine-seed.json").replace("{base}", baseUrl), JsonObject.class);
    }

    /** The security questions the user may choose from. */
    JsonArray questions() {
        return seed.getAsJsonArray("questions");
    }

    void register(StubServer s) {
        s.route("member/account/check-user", true, this::checkUser);
        s.route("member/account/reset-pay-pass", true, this::resetPayPass);
        s.route("member/account/edit-user", true, this::editUser);
        s.route("member/security/questions", true, r -> Json.ok(questions()));
        s.route("member/security/set", true, this::setSecurity);
        s.route("member/account/bind-info", true, this::bindInfo);
        s.route("member/account/bind", true, this::bind);
        s.route("member/cert/info", true, this::certInfo);
        s.route("member/cert/lv1", true, r -> cert(r, 1));
        s.route("member/cert/lv2", true, r -> cert(r, 2));
        s.route("member/cert/verify-face", true, this::verifyFace);
        s.route("member/bind/change", true, this::bindChange);
        s.route("app/chat/list", true, r -> Json.ok(seed.get("chats")));
        s.page("app/chat/link", this::chatPage);
        s.route("config/config/get-share", true, this::share);
        s.route("uploads/upload/start", true, this::upload);
        s.route("uploads/upload/show", true, this::show);
        s.files("uploads/", this::file);
        s.route("member/payment-received/bank-list", true, r -> Json.ok(seed.get("banks")));
        s.route("member/payment-received/my-payment", true, this::myPayment);
        s.route("member/payment-received/buy-payment", true, this::paymentLists);
        s.route("member/payment-received/sale-payment", true, this::paymentLists);
        s.route("member/payment-received/sale-pr-type", true, this::saleTypes);
        s.route("member/payment-received/payment-del", true, this::paymentDel);
        s.route("member/payment-received/add-account", true, r -> addAccount(r, false));
        s.route("member/payment-received/add-prov-account", true, this::addProvAccount);
    }

    public synchronized Mine mine(State.User u) {
        return mine.computeIfAbsent(u.id, k -> new Mine());
    }

    private boolean sms(State.User u) {
        return !u.mobile.isEmpty();
    }

    /** Which passwords are set and which steps need an SMS code (a code is asked once a mobile is bound). */
    JsonObject checkUser(Req r) {
        State.User u = r.user;
        int sms = sms(u) ? 1 : 0;
        return Json.ok(Json.obj("set_pwd", u.password.isEmpty() ? 0 : 1, "set_pay_pwd", u.pay_password.isEmpty() ? 0 : 1,
                "set_mobile", sms, "set_security", mine(u).answers.isEmpty() ? 0 : 1, "pwd_sms", sms,
                "paypass_sms", sms, "security_sms", sms, "card_sms", sms, "card_pay_pwd", 1, "prov_card_sms", sms,
                "prov_card_use_limit", provUseLimit, "prov_card_use_hours", provUseHours,
                "prov_card_readme_text", "临时账号在限额内可用，超出后需再次添加", "prov_card_verify_face", provVerifyFace));
    }

    /** A code the user received on the bound mobile, when one is needed. */
    private boolean codeOk(Req r) {
        return !sms(r.user) || st.checkSms(r.user.mobile, r.str("mobile_code"));
    }

    JsonObject resetPayPass(Req r) {
        State.User u = r.user;
        if (!u.pay_password.isEmpty() && !u.pay_password.equals(r.str("old_pay_pwd"))) return Json.err(10010, "原支付密码错误");
        if (!r.str("new_pay_pwd").matches("\\d{4,6}")) return Json.err(10011, "支付密码必须为4-6位纯数字");
        if (!r.str("new_pay_pwd").equals(r.str("rep_pay_pwd"))) return Json.err(10012, "两次输入的密码不一致");
        if (!codeOk(r)) return Json.err(10003, "验证码错误");
        u.pay_password = r.str("new_pay_pwd");
        return Json.ok("", "修改支付密码成功");
    }

    JsonObject editUser(Req r) {
        if (!r.has("nickname")) return Json.err(10013, "请输入昵称");
        r.user.nickname = r.str("nickname");
        if (r.has("md5") && uploads.containsKey(r.str("md5"))) r.user.avatar = url(r);
        return Json.ok("", "修改成功");
    }

    JsonObject setSecurity(Req r) {
        if (!r.user.password.equals(r.str("password"))) return Json.err(10002, "登录密码错误");
        Map<Integer, String> answers = new LinkedHashMap<>();
        for (String n : new String[]{"one", "two"}) {
            if (!r.has("question_" + n + "_id")) continue;
            if (!r.has("question_" + n + "_answer")) return Json.err(10014, "请输入密保答案");
            answers.put(r.integer("question_" + n + "_id", 0), r.str("question_" + n + "_answer"));
        }
        if (answers.size() < 2) return Json.err(10014, "请设置两个密保问题");
        if (!codeOk(r)) return Json.err(10003, "验证码错误");
        mine(r.user).answers = answers;
        return Json.ok("", "设置成功");
    }

    JsonObject bindInfo(Req r) {
        State.User u = r.user;
        return Json.ok(Json.obj("wallet_addr", u.wallet_addr, "balance", u.amount, "mobile", u.mobile,
                "message", u.mobile.isEmpty() ? "绑定手机号后可接收交易通知" : "更换手机号需完成人脸验证", "show_mobile_input", 1));
    }

    /** {mobile, captcha, verify_face?}: changing a bound mobile needs a face check made for that mobile (19009). */
    JsonObject bind(Req r) {
        String mobile = r.str("mobile");
        State.User other = st.userByMobile(mobile);
        if (other != null && other != r.user) return Json.err(10005, "该手机号已被其他账号绑定");
        State.Sms sms = st.lastSms(mobile);
        if (sms == null || sms.code == null || !sms.code.equals(r.str("captcha"))) return Json.err(10003, "验证码错误");
        // the code stays good for the retry that follows the face check
        if (!r.user.mobile.isEmpty() && !(r.integer("verify_face", 0) == 1 && mine(r.user).faceFor.remove("mobile:" + mobile)))
            return Json.err(NEED_FACE, "更换手机号需要进行人脸验证");
        sms.code = null;
        r.user.mobile = mobile;
        return Json.ok("", "绑定成功");
    }

    JsonObject certInfo(Req r) {
        State.User u = r.user;
        Mine m = mine(u);
        return Json.ok(Json.obj("lv", u.level, "realname", u.realname, "idcard", m.idcard, "mobile", u.mobile,
                "verify_idcard", m.idcard.isEmpty() ? 0 : 1, "is_verify_face", 1, "face", m.face,
                "face_anti_spoofing", Integer.parseInt(st.config.getOrDefault("face_anti_spoofing", "0")),
                "yd_appid", st.config.getOrDefault("yd_appid", "")));
    }

    /** lv1 {realname, mobile?, captcha?} and lv2 {+ idcard}: a bound mobile is needed first (errcode 100). */
    JsonObject cert(Req r, int lv) {
        State.User u = r.user;
        if (u.mobile.isEmpty()) return Json.err(NEED_MOBILE, "请先绑定手机号");
        if (!r.has("realname")) return Json.err(10015, "请输入真实姓名");
        if (lv == 2 && !r.str("idcard").matches("\\d{17}[\\dXx]")) return Json.err(10016, "身份证号码格式错误");
        if (r.has("mobile") && !(r.str("mobile").equals(u.mobile) && st.checkSms(u.mobile, r.str("captcha"))))
            return Json.err(10003, "验证码错误");
        if (lv == 2 && holderOf(r.str("idcard")) != null && holderOf(r.str("idcard")) != u) {
            mine(u).refusedCert = new String[]{r.str("realname"), r.str("idcard")};
            return Json.err(ID_CARD_TAKEN, "该身份证已认证其他账号");
        }
        u.realname = r.str("realname");
        if (lv == 2) mine(u).idcard = r.str("idcard");
        u.level = Math.max(u.level, lv);
        return Json.ok("", "认证成功");
    }

    private State.User holderOf(String idcard) {
        for (State.User o : st.users) if (idcard.equals(mine(o).idcard)) return o;
        return null;
    }

    /** {}: the ID card last refused with 15005 moves from the account holding it to this one. */
    JsonObject bindChange(Req r) {
        String[] cert = mine(r.user).refusedCert;
        if (cert == null) return Json.err(10001, "没有需要换绑的认证");
        State.User holder = holderOf(cert[1]);
        if (holder != null) {
            mine(holder).idcard = "";
            holder.level = Math.min(holder.level, 1);
        }
        mine(r.user).refusedCert = null;
        r.user.realname = cert[0];
        mine(r.user).idcard = cert[1];
        r.user.level = Math.max(r.user.level, 2);
        return Json.ok("", "换绑成功");
    }

    /** {base64Str, yd_token, account_id | cp_bind_mobile}: a picture passes the check for that purpose. */
    JsonObject verifyFace(Req r) {
        byte[] pic;
        try {
            pic = Base64.getMimeDecoder().decode(r.str("base64Str"));
        } catch (IllegalArgumentException e) {
            pic = new byte[0];
        }
        if (pic.length == 0) return Json.err(10017, "未识别到人脸图片");
        Mine m = mine(r.user);
        if (!r.has("account_id") && !r.has("cp_bind_mobile")) m.face = 1; // the face verification itself, not a check for a mobile change or an account
        m.facePicture = r.str("base64Str");
        if (r.has("cp_bind_mobile")) m.faceFor.add("mobile:" + r.str("cp_bind_mobile"));
        if (r.has("account_id")) {
            Prov p = prov.get(r.integer("account_id", 0));
            if (p != null) p.card_status = 0;
        }
        if (r.user.level < 3 && !r.has("account_id") && !r.has("cp_bind_mobile")) r.user.level = 3;
        return Json.ok("", "人脸验证成功");
    }

    /** What was said in each chat, by user and room or order number. */
    public final Map<String, List<String>> chats = new HashMap<>();

    /** ?token&room|order_num[&say]: the customer-service chat page; what the user says is kept and shown with what came before. */
    String chatPage(Req r) {
        State.User u = null;
        for (String t : r.tokens()) if (u == null && t != null) u = st.userOf(t);
        if (u == null) return "<html><body>请先登录</body></html>";
        String room = r.has("order_num") ? "订单 " + r.str("order_num") : "会话 " + r.str("room");
        List<String> lines = chats.computeIfAbsent(u.id + " " + room, k -> new java.util.ArrayList<>());
        if (r.has("say")) lines.add(u.username + "：" + r.str("say"));
        StringBuilder html = new StringBuilder("<html><head><meta charset='utf-8'><title>在线客服</title></head><body><h3>在线客服 ")
                .append(escape(room)).append("</h3>");
        for (String line : lines) html.append("<p>").append(escape(line)).append("</p>");
        html.append("<form method='get'>");
        for (String k : new String[]{"token", "room", "order_num"})
            if (r.has(k)) html.append("<input type='hidden' name='").append(k).append("' value='").append(escape(r.str(k))).append("'>");
        return html.append("<input name='say'><button>发送</button></form></body></html>").toString();
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("'", "&#39;");
    }

    JsonObject share(Req r) {
        JsonObject o = seed.getAsJsonObject("share").deepCopy();
        o.addProperty("share_link", o.get("share_domain").getAsString() + "register?invite=" + r.user.id);
        return Json.ok(o);
    }

    /** Multipart {type, filename}: the file kept by md5; answers {type, date, md5, ext}. */
    JsonObject upload(Req r) {
        byte[] file = r.files.get("filename");
        if (file == null || file.length == 0) return Json.err(10018, "请选择图片");
        String md5 = md5(file);
        uploads.put(md5, file);
        String name = r.str("filename");
        String ext = name.contains(".") ? name.substring(name.lastIndexOf('.') + 1) : "jpg";
        return Json.ok(Json.obj("type", r.integer("type", 1), "date", State.now().substring(0, 10).replace("-", ""), "md5", md5, "ext", ext), "上传成功");
    }

    /** type/date/md5.ext: an uploaded file; a bare name: a picture the seeds name (stubs/server-data/stubserver/uploads). */
    byte[] file(String name) {
        String last = name.substring(name.lastIndexOf('/') + 1);
        byte[] uploaded = uploads.get(last.replaceFirst("\\.[^.]*$", ""));
        if (uploaded != null || name.contains("/")) return uploaded;
        try (InputStream in = MineHandlers.class.getResourceAsStream("/stubserver/uploads/" + last)) {
            return in != null ? in.readAllBytes() : null;
        } catch (IOException e) {
            return null;
        }
    }

    /** A small QR code picture (PNG) of the text, kept with the uploads; answers its path under the server's address. */
    String qrPicture(String text) {
        try {
            com.google.zxing.common.BitMatrix m = new com.google.zxing.qrcode.QRCodeWriter().encode(text, com.google.zxing.BarcodeFormat.QR_CODE, 200, 200);
            java.awt.image.BufferedImage img = new java.awt.image.BufferedImage(m.getWidth(), m.getHeight(), java.awt.image.BufferedImage.TYPE_BYTE_BINARY);
            for (int x = 0; x < m.getWidth(); x++)
                for (int y = 0; y < m.getHeight(); y++) img.setRGB(x, y, m.get(x, y) ? 0xff000000 : 0xffffffff);
            java.io.ByteArrayOutputStream png = new java.io.ByteArrayOutputStream();
            javax.imageio.ImageIO.write(img, "png", png);
            String md5 = md5(png.toByteArray());
            uploads.put(md5, png.toByteArray());
            return "uploads/qrcode/" + md5 + ".png";
        } catch (com.google.zxing.WriterException | IOException e) {
            throw new IllegalStateException(e);
        }
    }

    JsonObject show(Req r) {
        if (!uploads.containsKey(r.str("md5"))) return Json.err(10019, "图片不存在");
        return Json.ok(url(r));
    }

    private String url(Req r) {
        return "http://" + r.exchange.getRequestHeaders().getFirst("Host") + "/uploads/" + r.str("type") + "/" + r.str("date") + "/" + r.str("md5") + "." + r.str("ext");
    }

    static String md5(byte[] b) {
        try {
            StringBuilder s = new StringBuilder();
            for (byte x : MessageDigest.getInstance("MD5").digest(b)) s.append(String.format("%02x", x));
            return s.toString();
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** An account as the screens read it (PaymentInfoResp and PaymentAccountResp). */
    JsonObject account(State.Account a) {
        String type = a.pay_rec_id < TYPE_NAMES.length ? TYPE_NAMES[a.pay_rec_id] : "";
        JsonObject o = Json.obj("id", a.id, "account_id", a.id, "pay_rec_id", String.valueOf(a.pay_rec_id),
                "account_type", type, "pr_name", a.pr_name.isEmpty() ? type : a.pr_name, "bk_name", a.bk_name,
                "account_name", a.account_name, "card_name", a.account_name, "card_name_all", a.account_name,
                "account_num", a.account_num, "account_num_all", a.account_num, "card", a.account_num,
                "code_img", a.code_url, "code_url", a.code_url,
                "check_desc", Json.obj("check_status", a.check_status, "show_text", a.check_status == 1 ? "" : "审核中"));
        Prov p = prov.get(a.id);
        if (p != null) {
            o.addProperty("use_limit", String.valueOf(p.use_limit));
            o.addProperty("use_count", String.valueOf(p.use_count));
            o.addProperty("hours_limit", String.valueOf(p.hours_limit));
            o.addProperty("hours_limit_txt", p.hours_limit + "小时");
            o.addProperty("onset_time_txt", p.onset_time);
            o.addProperty("card_status", p.card_status);
            o.addProperty("card_status_txt", new String[]{"使用中", "已达限额", "待验证"}[p.card_status]);
        }
        return o;
    }

    private JsonArray list(State.User u, boolean provs) {
        JsonArray arr = new JsonArray();
        for (State.Account a : st.accountsOf(u, provs)) arr.add(account(a));
        return arr;
    }

    JsonObject myPayment(Req r) {
        return Json.ok(Json.obj("my_list", list(r.user, false), "prov_card_list", list(r.user, true),
                "face", mine(r.user).face, "prov_card_open", provOpen));
    }

    /**
     * {order_id?, received_id?} -> PaymentAccountListResp {normal:{list}, prov:{open, list}}: the checked accounts of the
     * payment type received_id, else of the types of the trade or advert order_id (all types when neither is sent).
     */
    JsonObject paymentLists(Req r) {
        String types = r.has("received_id") ? r.str("received_id") : st.trade.payTypesOf(r.str("order_id"));
        java.util.function.Predicate<State.Account> fits = a -> types == null || ("," + types + ",").contains("," + a.pay_rec_id + ",");
        JsonArray normal = new JsonArray(), provs = new JsonArray();
        for (State.Account a : st.accountsOf(r.user, false)) if (a.check_status == 1 && fits.test(a)) normal.add(account(a));
        for (State.Account a : st.accountsOf(r.user, true)) if (prov.containsKey(a.id) && prov.get(a.id).card_status == 0 && fits.test(a)) provs.add(account(a));
        return Json.ok(Json.obj("normal", Json.obj("open", 1, "list", normal), "prov", Json.obj("open", provOpen, "list", provs)));
    }

    /** The types the user can sell with: is_show 1 when the user holds a checked account of that type. */
    JsonObject saleTypes(Req r) {
        JsonArray arr = new JsonArray();
        for (int t : new int[]{1, 2, 3, 4, 6, 7, 8}) {
            int has = 0;
            for (State.Account a : st.accountsOf(r.user, false)) if (a.pay_rec_id == t && a.check_status == 1) has = 1;
            arr.add(Json.obj("id", String.valueOf(t), "name", TYPE_NAMES[t], "is_show", has));
        }
        return Json.ok(arr);
    }

    JsonObject paymentDel(Req r) {
        synchronized (st) {
            State.Account a = find(r);
            if (a == null) return Json.err(10020, "账号不存在");
            st.accounts.remove(a);
            prov.remove(a.id);
        }
        return Json.ok("", "删除成功");
    }

    private State.Account find(Req r) {
        for (State.Account a : st.accounts)
            if (a.id == r.integer("account_id", 0) && a.user_id == r.user.id) return a;
        return null;
    }

    /** A pay password set now ({pay_password, confirm_paypassword}) or the one stored. */
    private JsonObject payPassword(Req r) {
        State.User u = r.user;
        if (u.pay_password.isEmpty()) {
            if (!r.str("pay_password").matches("\\d{4,6}")) return Json.err(10011, "支付密码必须为4-6位纯数字");
            if (!r.str("pay_password").equals(r.str("confirm_paypassword"))) return Json.err(10012, "两次输入的密码不一致");
        } else if (!u.pay_password.equals(r.str("pay_password"))) {
            return Json.err(10010, "支付密码错误");
        }
        return null;
    }

    /** add-account {pay_rec_id, card_name, card_num, bank_id, type/date/md5/ext, pay_password..., mobile_code}. */
    JsonObject addAccount(Req r, boolean provs) {
        State.User u = r.user;
        if (u.level < 2) return Json.err(NEED_VERIFY, "请先完成实名认证");
        int type = r.integer("pay_rec_id", 0);
        if (type < 1 || type >= TYPE_NAMES.length || TYPE_NAMES[type].isEmpty()) return Json.err(10021, "请选择收付款方式");
        boolean qr = type == 2 || type == 3 || type == 8;
        if (qr && !uploads.containsKey(r.str("md5"))) return Json.err(10022, "请上传收款码");
        if (type != 3 && !r.has("card_num")) return Json.err(10023, "请输入账号");
        String bank = "";
        if (type == 1 || type == 7) {
            for (var b : seed.getAsJsonArray("banks"))
                if (b.getAsJsonObject().get("id").getAsInt() == r.integer("bank_id", 0)) bank = b.getAsJsonObject().get("name").getAsString();
            if (bank.isEmpty()) return Json.err(10024, "请选择银行");
        }
        JsonObject bad = payPassword(r);
        if (bad != null) return bad;
        if (!codeOk(r)) return Json.err(10003, "验证码错误");
        if (u.pay_password.isEmpty()) u.pay_password = r.str("pay_password");
        State.Account a = st.addAccount(u, type, r.str("card_name"), r.str("card_num"));
        a.bk_name = bank;
        a.prov = provs ? 1 : 0;
        if (qr) a.code_url = url(r);
        return Json.ok(Json.obj("account_id", String.valueOf(a.id)), "添加成功");
    }

    /**
     * operate 1 adds {..., use_limit, hours_limit}; 2 asks to check a failed card again {account_id};
     * 3 raises the limits {account_id, use_limit, hours_limit, mobile_code?}. Adding one it already
     * holds (same type and number) updates its limits and answers 190100.
     */
    JsonObject addProvAccount(Req r) {
        if (provOpen == 0) return Json.err(10025, "临时收付款账号，暂时不开放");
        if (mine(r.user).face == 0) return Json.err(NEED_VERIFY, "请先完成人脸认证");
        int operate = r.integer("operate", 1);
        if (operate != 2 && (r.integer("use_limit", 0) > provUseLimit || r.integer("hours_limit", 0) > provUseHours))
            return Json.err(10026, "超出可设置的限额，请重新设置");
        if (operate == 1)
            for (State.Account a : st.accountsOf(r.user, true))
                if (a.pay_rec_id == r.integer("pay_rec_id", 0) && a.account_num.equals(r.str("card_num")) && prov.containsKey(a.id)) {
                    prov.get(a.id).use_limit = r.integer("use_limit", 0);
                    prov.get(a.id).hours_limit = r.integer("hours_limit", 0);
                    return Json.envelope(190100, "该临时账号已存在，已更新其使用限额", Json.obj("account_id", String.valueOf(a.id)));
                }
        Prov p;
        String id;
        if (operate == 1) {
            JsonObject res = addAccount(r, true);
            if (res.get("errcode").getAsInt() != 0) return res;
            id = res.getAsJsonObject("data").get("account_id").getAsString();
            p = new Prov();
            prov.put(Integer.parseInt(id), p);
        } else {
            State.Account a = find(r);
            if (a == null || !prov.containsKey(a.id)) return Json.err(10020, "账号不存在");
            if (operate == 3 && !codeOk(r)) return Json.err(10003, "验证码错误");
            p = prov.get(a.id);
            id = String.valueOf(a.id);
        }
        if (operate != 2) {
            p.use_limit = r.integer("use_limit", 0);
            p.hours_limit = r.integer("hours_limit", 0);
        }
        p.card_status = provVerifyFace == 1 ? 2 : 0;
        return Json.ok(Json.obj("account_id", id), "提交成功");
    }
}
