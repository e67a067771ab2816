// Part of the stub backend that stands in for the app's server: the lucky roulette (member/lucky-roulette/*), from roulette.json.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RouletteHandlers {
    public static final int NOT_OPEN = 2;

    public static class Prize {
        public String id, title, bonus, pic;
        public int status, weight;
    }

    /** The roulette as seeded; start and end are unix seconds. */
    public static class Roulette {
        public String roulette_id, title, rule_content;
        public int draw_times, open_days;
        public List<Prize> list;
        public long start, end;
    }

    /** One draw: who drew which prize, when. */
    public static class Draw {
        public String username;
        public Prize prize;
        public String create_time;
    }

    public static Roulette roulette;
    /** Every draw, oldest first. */
    public static final List<Draw> draws = new ArrayList<>();
    /** Draws used per user id. */
    public static final Map<Integer, Integer> used = new HashMap<>();
    private final SecureRandom random = new SecureRandom();
    private final State st;

    RouletteHandlers(State st) {
        this.st = st;
        roulette = Json.GSON.fromJson(State.readSeed("roulette.json"), Roulette.class);
        roulette.start = System.currentTimeMillis() / 1000 - 3600;
        roulette.end = roulette.start + roulette.open_days * 86400L;
        draws.clear();
        used.clear();
    }

    void register(StubServer s) {
        s.route("member/lucky-roulette/get-status", true, this::status);
        s.route("member/lucky-roulette/reward-list", true, this::rewardList);
        s.route("member/lucky-roulette/notice", true, this::notice);
        s.route("member/lucky-roulette/reward-draw", true, this::draw);
        s.route("member/lucky-roulette/reward-record", true, this::record);
    }

    private static boolean open() {
        long now = System.currentTimeMillis() / 1000;
        return roulette.end > now;
    }

    public static int left(State.User u) {
        return Math.max(0, roulette.draw_times - used.getOrDefault(u.id, 0));
    }

    JsonObject status(Req r) {
        return Json.ok(open() ? 1 : 0);
    }

    /** The prizes (without weights), the rule, the user's draws left and the open time. */
    JsonObject rewardList(Req r) {
        if (!open()) return Json.err(NOT_OPEN, "活动已结束");
        JsonArray list = new JsonArray();
        for (Prize p : roulette.list) list.add(Json.obj("id", p.id, "title", p.title, "bonus", p.bonus, "pic", p.pic));
        return Json.ok(Json.obj("title", roulette.title, "roulette_id", roulette.roulette_id, "list", list,
                "rule_content", roulette.rule_content, "draw_times", left(r.user),
                "start_unix_timestamp", String.valueOf(roulette.start), "end_unix_timestamp", String.valueOf(roulette.end)));
    }

    /** The latest wins, as the scrolling notice. */
    JsonObject notice(Req r) {
        JsonArray data = new JsonArray();
        for (int i = draws.size() - 1; i >= 0 && data.size() < 10; i--) {
            Draw d = draws.get(i);
            if (d.prize.status != 1) data.add(Json.obj("content", "恭喜 " + mask(d.username) + " 抽中 " + d.prize.title));
        }
        return Json.ok(data);
    }

    /** {roulette_id}: draws one of the listed prizes by weight and counts the draw. */
    JsonObject draw(Req r) {
        if (!roulette.roulette_id.equals(r.str("roulette_id"))) return Json.err(10001, "活动不存在");
        if (!open() || System.currentTimeMillis() / 1000 < roulette.start) return Json.err(NOT_OPEN, "不在活动时间内");
        if (left(r.user) == 0) return Json.err(10010, "今日抽奖次数已用完");
        int total = 0;
        for (Prize p : roulette.list) total += p.weight;
        int pick = random.nextInt(total);
        Prize prize = roulette.list.get(0);
        for (Prize p : roulette.list) {
            if (pick < p.weight) {
                prize = p;
                break;
            }
            pick -= p.weight;
        }
        used.merge(r.user.id, 1, Integer::sum);
        Draw d = new Draw();
        d.username = r.user.username;
        d.prize = prize;
        d.create_time = State.now();
        draws.add(d);
        if (prize.status == 2) r.user.amount = new BigDecimal(r.user.amount).add(new BigDecimal(prize.bonus)).setScale(2).toPlainString();
        return Json.ok(Json.obj("id", prize.id, "draw_times", left(r.user), "status", prize.status, "title", prize.title,
                "bonus", prize.bonus, "pic", prize.pic));
    }

    /** ?count&page: the wins, newest first. */
    JsonObject record(Req r) {
        List<Draw> wins = new ArrayList<>();
        for (int i = draws.size() - 1; i >= 0; i--) if (draws.get(i).prize.status != 1) wins.add(draws.get(i));
        int size = Math.max(1, r.integer("count", 20));
        int page = Math.max(1, r.integer("page", 1));
        JsonArray data = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(wins.size(), page * size); i++) {
            Draw d = wins.get(i);
            data.add(Json.obj("username", mask(d.username), "win", d.prize.title, "create_time", d.create_time));
        }
        JsonObject out = Json.ok(data);
        out.add("page", Json.obj("page_current", page, "page_size", size, "total_count", wins.size(),
                "total_page", Math.max(1, (wins.size() + size - 1) / size)));
        return out;
    }

    private static String mask(String name) {
        return name.length() <= 2 ? name + "***" : name.substring(0, 2) + "***" + name.substring(name.length() - 1);
    }
}
