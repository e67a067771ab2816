// Part of the stub backend that stands in for the app's server: the user's messages (message/message/*).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MessageHandlers {
    /** A message the platform sent to a user; read is 0 until the user opens or marks it. */
    public static class Message {
        public String id;
        public int user_id;
        public String type;
        public String title;
        public String content;
        public String operator = "系统";
        public String create_time;
        public int read;
        public String is_top = "2";
        public String is_important = "2";
    }

    /** Every message sent, oldest first; a deleted one is removed. */
    public static final List<Message> messages = new ArrayList<>();
    private static int nextId = 1;
    private final State st;

    MessageHandlers(State st) {
        this.st = st;
    }

    void register(StubServer s) {
        s.route("message/message/list", true, this::list);
        s.route("message/message/read", true, this::read);
        s.route("message/message/delete", true, this::delete);
        s.route("message/message/unread-num", true, this::unreadNum);
    }

    /** What the platform does when something happens to the user: a new unread message. */
    public static Message send(State.User to, String type, String title, String content, boolean important) {
        synchronized (messages) {
            Message m = new Message();
            m.id = String.valueOf(nextId++);
            m.user_id = to.id;
            m.type = type;
            m.title = title;
            m.content = content;
            m.is_important = important ? "1" : "2";
            m.create_time = State.now();
            messages.add(m);
            return m;
        }
    }

    public static Message find(String id) {
        synchronized (messages) {
            for (Message m : messages) if (m.id.equals(id)) return m;
            return null;
        }
    }

    private List<Message> of(State.User u) {
        List<Message> list = new ArrayList<>();
        synchronized (messages) {
            for (int i = messages.size() - 1; i >= 0; i--) if (messages.get(i).user_id == u.id) list.add(messages.get(i));
        }
        list.sort((a, b) -> a.is_top.compareTo(b.is_top));
        return list;
    }

    /** {page, page_count}: the user's messages, pinned first then newest; unread_show_alert is the newest unread important one. */
    JsonObject list(Req r) {
        List<Message> all = of(r.user);
        int size = Math.max(1, r.integer("page_count", 20));
        int page = Math.max(1, r.integer("page", 1));
        JsonArray data = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(all.size(), page * size); i++) data.add(Json.tree(all.get(i)));
        JsonObject out = Json.ok(data);
        out.add("page", Json.obj("page_current", page, "page_size", size, "total_count", all.size(),
                "total_page", Math.max(1, (all.size() + size - 1) / size)));
        out.add("unread_show_alert", JsonNull.INSTANCE);
        for (Message m : all)
            if (m.read == 0 && "1".equals(m.is_important)) {
                out.add("unread_show_alert", Json.obj("id", m.id, "title", m.title, "content", m.content));
                break;
            }
        return out;
    }

    /** The user's messages named by {id: "1,2,..."}, or null when one is not theirs. */
    private List<Message> named(Req r) {
        List<Message> list = new ArrayList<>();
        for (String id : Arrays.asList(r.str("id").split(","))) {
            Message m = find(id.trim());
            if (m == null || m.user_id != r.user.id) return null;
            list.add(m);
        }
        return list;
    }

    JsonObject read(Req r) {
        List<Message> list = named(r);
        if (list == null) return Json.err(10001, "消息不存在");
        for (Message m : list) m.read = 1;
        return Json.ok(new JsonArray(), "已读");
    }

    JsonObject delete(Req r) {
        List<Message> list = named(r);
        if (list == null) return Json.err(10001, "消息不存在");
        synchronized (messages) {
            messages.removeAll(list);
        }
        return Json.ok("", "删除成功");
    }

    /** The count of unread messages, in data and, as the mine tab reads it, beside errcode. */
    JsonObject unreadNum(Req r) {
        int n = 0;
        for (Message m : of(r.user)) if (m.read == 0) n++;
        JsonObject out = Json.ok(Json.obj("unread_num", String.valueOf(n)));
        out.addProperty("unread_num", String.valueOf(n));
        return out;
    }
}
