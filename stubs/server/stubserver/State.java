// Part of the stub backend that stands in for the app's server: the data it holds in memory.
package stubserver;

import com.google.gson.JsonObject;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Users, login tokens, the SMS log, notices, config entries and the app version. It starts from
 * the seed file (stubserver/seed.json on the test class path, or stubs/server-data/ under the
 * working directory); "{base}" in the seed becomes the server's base URL. Handlers run one at a
 * time, locked on the state, so a test reading it should lock on it too.
 */
public class State {
    public static class User {
        public int id;
        public String username;
        public String password;
        public String pay_password = "";
        public String mobile = "";
        public String nickname = "";
        public String realname = "";
        public String avatar = "";
        public String wallet_addr = "";
        public String amount = "0.00";
        public int level;
        public int status = 1;
        /** When set, a login needs the pay password too (errcode 19001 without it). */
        public boolean login_pay_password;
        /** When set, a login needs a passed face check (errcode 19003 without it). */
        public boolean login_face;
    }

    /** A text message the server "sent": what the person would read on the phone. */
    public static class Sms {
        public String mobile;
        public String username;
        public int type;
        public String code;
        public String text;
        public long time;
    }

    public static class Notice {
        public int id;
        public int type = 1;
        public String title;
        public String content;
        public String create_time;
    }

    /**
     * A user's receiving/paying account. pay_rec_id is its type: 1 bank, 2 alipay, 3 wechat, 4 USDT,
     * 6 e-CNY, 7 UnionPay, 8 QQ. prov 1 marks a temporary (provisional) account.
     */
    public static class Account {
        public int id;
        public int user_id;
        public int pay_rec_id;
        public int prov;
        public int check_status = 1;
        public String account_name = "";
        public String account_num = "";
        public String bk_name = "";
        public String pr_name = "";
        public String code_url = "";
    }

    public static class AppVersion {
        public String version;
        public String min_version;
        public int required;
        public String desc;
        public String apk_url;
        public String down_url;
    }

    static class Seed {
        AppVersion app;
        Map<String, String> config;
        List<Notice> notices;
        List<User> users;
    }

    public final List<User> users = new ArrayList<>();
    public final Map<String, User> tokens = new LinkedHashMap<>();
    /** Guest sessions by the SESSID cookie (see Req.session). */
    public final Map<String, JsonObject> sessions = new LinkedHashMap<>();
    public final List<Sms> smsLog = new ArrayList<>();
    public final List<Notice> notices = new ArrayList<>();
    public final Map<String, String> config = new LinkedHashMap<>();
    public final List<Account> accounts = new ArrayList<>();
    public AppVersion app;
    private final SecureRandom random = new SecureRandom();
    private int nextId = 1;

    State(String baseUrl) {
        Seed seed = Json.GSON.fromJson(readSeed("seed.json").replace("{base}", baseUrl), Seed.class);
        app = seed.app;
        config.putAll(seed.config);
        for (Notice n : seed.notices) {
            n.id = nextId++;
            notices.add(n);
        }
        for (User u : seed.users) add(u);
    }

    /** A seed file of stubs/server-data/stubserver, from the test classpath or, run from the project folder, from there. */
    static String readSeed(String name) {
        try (InputStream in = State.class.getResourceAsStream("/stubserver/" + name)) {
            if (in != null) return new String(in.readAllBytes(), StandardCharsets.UTF_8);
            return Files.readString(Path.of("stubs/server-data/stubserver/" + name));
        } catch (IOException e) {
            throw new IllegalStateException("stub seed file " + name + " not found", e);
        }
    }

    private User add(User u) {
        u.id = nextId++;
        if (u.nickname.isEmpty()) u.nickname = u.username;
        if (u.wallet_addr.isEmpty()) u.wallet_addr = "T" + digits(33);
        users.add(u);
        return u;
    }

    /** For tests: a new user, already logged in; returns its token. */
    public synchronized String addUser(String username, String password, String payPassword) {
        User u = new User();
        u.username = username;
        u.password = password;
        u.pay_password = payPassword;
        return login(add(u));
    }

    /** A new account of the user's; returns it with its id. */
    public synchronized Account addAccount(User owner, int payRecId, String name, String number) {
        Account a = new Account();
        a.id = nextId++;
        a.user_id = owner.id;
        a.pay_rec_id = payRecId;
        a.account_name = name;
        a.account_num = number;
        accounts.add(a);
        return a;
    }

    /** The user's own accounts (temporary ones too when prov is true). */
    public synchronized List<Account> accountsOf(User owner, boolean prov) {
        List<Account> list = new ArrayList<>();
        for (Account a : accounts) if (a.user_id == owner.id && (a.prov == 1) == prov) list.add(a);
        return list;
    }

    public synchronized User user(String username) {
        for (User u : users) if (u.username.equals(username)) return u;
        return null;
    }

    public synchronized User userByMobile(String mobile) {
        for (User u : users) if (!mobile.isEmpty() && u.mobile.equals(mobile)) return u;
        return null;
    }

    /** The user the token belongs to, or null. */
    public synchronized User userOf(String token) {
        return token == null ? null : tokens.get(token);
    }

    public synchronized String login(User u) {
        String token = String.format("%016x%016x", random.nextLong(), random.nextLong());
        tokens.put(token, u);
        return token;
    }

    /** Sends (logs) a 6-digit code to a mobile; username is null for a guest. */
    public synchronized Sms sendSms(String mobile, String username, int type) {
        Sms s = new Sms();
        s.mobile = mobile;
        s.username = username;
        s.type = type;
        s.code = digits(6);
        s.text = "您的验证码是" + s.code + "，5分钟内有效。";
        s.time = System.currentTimeMillis();
        smsLog.add(s);
        System.out.println("[stub server] SMS to " + mobile + ": " + s.text);
        return s;
    }

    /** The last message sent to the mobile, or null. */
    public synchronized Sms lastSms(String mobile) {
        for (int i = smsLog.size() - 1; i >= 0; i--) if (smsLog.get(i).mobile.equals(mobile)) return smsLog.get(i);
        return null;
    }

    /** Whether the code is the last one sent to the mobile; a used code is spent. */
    public synchronized boolean checkSms(String mobile, String code) {
        Sms s = lastSms(mobile);
        if (s == null || s.code == null || !s.code.equals(code)) return false;
        s.code = null;
        return true;
    }

    public synchronized Notice addNotice(int type, String title, String content) {
        Notice n = new Notice();
        n.id = nextId++;
        n.type = type;
        n.title = title;
        n.content = content;
        n.create_time = now();
        notices.add(n);
        return n;
    }

    public static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    String digits(int n) {
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < n; i++) b.append(random.nextInt(10));
        return b.toString();
    }

    /** The public fields of a user as the app reads them (no passwords). */
    public static JsonObject info(User u) {
        JsonObject o = Json.GSON.toJsonTree(u).getAsJsonObject();
        o.remove("password");
        o.remove("pay_password");
        o.remove("login_pay_password");
        return o;
    }

    // Trading (TradeHandlers): adverts, the trades taken from them, transfers and bills.
    public TradeHandlers trade;
}
