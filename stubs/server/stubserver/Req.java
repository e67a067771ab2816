// Part of the stub backend that stands in for the app's server: one request, its parameters in one map.
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Query, form, JSON and multipart parameters all land in {@link #params}; uploaded files in
 * {@link #files}. The login token is looked for in a "token" header, an "Authorization: Bearer"
 * header, every cookie and the "token" parameter, and the first one the state knows wins.
 */
public class Req {
    public final String method;
    public final String path;
    public final JsonObject params = new JsonObject();
    public final Map<String, byte[]> files = new LinkedHashMap<>();
    public final Map<String, String> cookies = new LinkedHashMap<>();
    public final HttpExchange exchange;
    public State.User user;
    public String token;
    State state;

    Req(HttpExchange ex) throws IOException {
        exchange = ex;
        method = ex.getRequestMethod();
        path = ex.getRequestURI().getPath().replaceAll("^/+", "");
        form(ex.getRequestURI().getRawQuery());
        byte[] body = ex.getRequestBody().readAllBytes();
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        String text = new String(body, StandardCharsets.UTF_8).trim();
        if (type.toLowerCase().startsWith("multipart/")) {
            multipart(body, type.replaceAll(".*boundary=\"?([^\";]+)\"?.*", "$1"));
        } else if (text.startsWith("{")) {
            for (Map.Entry<String, JsonElement> e : JsonParser.parseString(text).getAsJsonObject().entrySet())
                params.add(e.getKey(), e.getValue());
        } else {
            form(text);
        }
        for (String h : ex.getRequestHeaders().getOrDefault("Cookie", List.of()))
            for (String c : h.split(";")) {
                int i = c.indexOf('=');
                if (i > 0) cookies.put(c.substring(0, i).trim(), c.substring(i + 1).trim());
            }
    }

    /** This client's session (cookie SESSID), made on first use: what a flow keeps between calls before login. */
    public JsonObject session() {
        String id = cookies.get("SESSID");
        if (id == null || !state.sessions.containsKey(id)) {
            id = state.digits(24);
            cookies.put("SESSID", id);
            state.sessions.put(id, new JsonObject());
            exchange.getResponseHeaders().add("Set-Cookie", "SESSID=" + id + "; Path=/");
        }
        return state.sessions.get(id);
    }

    /** The candidate tokens, in the order they are tried. */
    List<String> tokens() {
        List<String> t = new ArrayList<>();
        t.add(ex("token"));
        String auth = ex("Authorization");
        if (auth != null) t.add(auth.replaceFirst("(?i)^bearer\\s+", ""));
        t.addAll(cookies.values());
        t.add(str("token"));
        return t;
    }

    private String ex(String header) {
        return exchange.getRequestHeaders().getFirst(header);
    }

    public boolean has(String name) {
        return params.has(name) && !params.get(name).isJsonNull() && !str(name).isEmpty();
    }

    /** The parameter as text, "" when absent. */
    public String str(String name) {
        JsonElement e = params.get(name);
        if (e == null || e.isJsonNull()) return "";
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    public int integer(String name, int def) {
        try {
            return has(name) ? (int) Double.parseDouble(str(name)) : def;
        } catch (NumberFormatException e) {
            return def;
        }
    }

    private void form(String s) {
        if (s == null || s.isEmpty()) return;
        for (String pair : s.split("&")) {
            int i = pair.indexOf('=');
            String k = i < 0 ? pair : pair.substring(0, i);
            if (!k.isEmpty()) params.addProperty(dec(k), i < 0 ? "" : dec(pair.substring(i + 1)));
        }
    }

    private static String dec(String s) {
        return URLDecoder.decode(s, StandardCharsets.UTF_8);
    }

    /** Splits a multipart body; text parts go to params, parts with a filename to files. */
    private void multipart(byte[] body, String boundary) {
        String all = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : all.split("--" + java.util.regex.Pattern.quote(boundary))) {
            int head = part.indexOf("\r\n\r\n");
            if (head < 0) continue;
            String headers = part.substring(0, head);
            String content = part.substring(head + 4).replaceFirst("\r\n$", "");
            String name = headers.replaceAll("(?s).*?\\bname=\"([^\"]*)\".*", "$1");
            byte[] bytes = content.getBytes(StandardCharsets.ISO_8859_1);
            if (headers.contains("filename=")) {
                files.put(name, bytes);
                params.addProperty(name, headers.replaceAll("(?s).*filename=\"([^\"]*)\".*", "$1"));
            } else {
                params.addProperty(name, new String(bytes, StandardCharsets.UTF_8));
            }
        }
    }
}
