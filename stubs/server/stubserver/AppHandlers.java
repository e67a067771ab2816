// Part of the stub backend that stands in for the app's server: app version, config and notices.
package stubserver;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

public class AppHandlers {
    public static final int VERSION_BLOCKED = 15999;
    private final State st;

    AppHandlers(State st) {
        this.st = st;
    }

    void register(StubServer s) {
        s.route("app/app/check", false, this::check);
        s.route("config/config/get-by-code", false, this::configByCode);
        s.route("notice/notice/get-list", false, this::notices);
    }

    /** {client, version}: below min_version blocked (15999), below version offered the update. */
    JsonObject check(Req r) {
        State.AppVersion app = st.app;
        String version = r.str("version");
        if (compareVersions(version, app.min_version) < 0)
            return Json.err(VERSION_BLOCKED, "当前版本已停用，请下载新版本 " + app.version);
        if (compareVersions(version, app.version) >= 0)
            return Json.ok(Json.obj("update", 0, "version", app.version));
        return Json.ok(Json.obj("update", 1, "version", app.version, "desc", app.desc, "apk_url", app.apk_url,
                "down_url", app.down_url, "required", app.required));
    }

    /** {code}: one code or several joined by commas; data holds each code with its value ("" if unset). */
    JsonObject configByCode(Req r) {
        if (!r.has("code")) return Json.err(10001, "参数错误");
        JsonObject data = new JsonObject();
        for (String code : r.str("code").split(",")) data.addProperty(code.trim(), st.config.getOrDefault(code.trim(), ""));
        return Json.ok(data);
    }

    /** {type}: the notices of that type (all without a type), newest first. */
    JsonObject notices(Req r) {
        int type = r.integer("type", 0);
        List<State.Notice> list = new ArrayList<>();
        for (State.Notice n : st.notices) if (type == 0 || n.type == type) list.add(0, n);
        return Json.ok(list);
    }

    /** Compares dotted versions part by part, as numbers ("3.10.0" > "3.9.0"); a missing part is 0. */
    static int compareVersions(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int c = Integer.compare(part(x, i), part(y, i));
            if (c != 0) return c;
        }
        return 0;
    }

    private static int part(String[] parts, int i) {
        String digits = i < parts.length ? parts[i].replaceAll("\\D.*", "") : "";
        return digits.isEmpty() ? 0 : Integer.parseInt(digits);
    }
}
