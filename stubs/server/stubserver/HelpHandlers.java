// Part of the stub backend that stands in for the app's server: help articles (article/*), from help.json.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

public class HelpHandlers {
    /** The groups {name, list: [{code, title, pic, link, content}]}, as seeded. */
    public final JsonArray groups;

    HelpHandlers(String baseUrl) {
        groups = JsonParser.parseString(State.readSeed("help.json").replace("{base}", baseUrl)).getAsJsonObject().getAsJsonArray("groups");
    }

    void register(StubServer s) {
        s.route("article/category/help-list", false, this::helpList);
        s.page("article/article/view", this::article);
    }

    /** {}: every group with its articles (without their text). */
    JsonObject helpList(Req r) {
        JsonArray data = new JsonArray();
        for (JsonElement g : groups) {
            JsonArray list = new JsonArray();
            for (JsonElement a : g.getAsJsonObject().getAsJsonArray("list")) {
                JsonObject item = a.getAsJsonObject().deepCopy();
                item.remove("content");
                list.add(item);
            }
            data.add(Json.obj("name", g.getAsJsonObject().get("name"), "list", list));
        }
        return Json.ok(data);
    }

    /** ?code=: the article's page. */
    String article(Req r) {
        for (JsonElement g : groups)
            for (JsonElement a : g.getAsJsonObject().getAsJsonArray("list")) {
                JsonObject o = a.getAsJsonObject();
                if (o.get("code").getAsString().equals(r.str("code")))
                    return "<html><head><title>" + o.get("title").getAsString() + "</title></head><body><h3>"
                            + o.get("title").getAsString() + "</h3><p>" + o.get("content").getAsString() + "</p></body></html>";
            }
        return "<html><head><title>文章不存在</title></head><body>文章不存在</body></html>";
    }
}
