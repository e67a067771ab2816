// Part of the stub backend that stands in for the app's server: the {errcode, errmsg, data} envelope.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

public final class Json {
    public static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    private Json() {
    }

    public static JsonObject ok(Object data) {
        return envelope(0, "操作成功", data);
    }

    public static JsonObject ok(Object data, String msg) {
        return envelope(0, msg, data);
    }

    public static JsonObject err(int code, String msg) {
        return envelope(code, msg, null);
    }

    public static JsonObject envelope(int code, String msg, Object data) {
        JsonObject o = new JsonObject();
        o.addProperty("errcode", code);
        o.addProperty("errmsg", msg);
        o.add("data", tree(data));
        return o;
    }

    public static JsonElement tree(Object o) {
        if (o == null) return JsonNull.INSTANCE;
        return o instanceof JsonElement ? (JsonElement) o : GSON.toJsonTree(o);
    }

    /** A JSON object from key, value pairs. */
    public static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) o.add((String) kv[i], tree(kv[i + 1]));
        return o;
    }
}
