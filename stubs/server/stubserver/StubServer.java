// Part of the stub backend that stands in for the app's server: the HTTP server and its router.
package stubserver;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The app's backend on 127.0.0.1: each path the app calls is a route to a handler that answers
 * from {@link State} and the request, in the app's {errcode, errmsg, data} envelope. A route that
 * needs a login answers errcode 14499 when the request carries no known token.
 * <p>
 * In a test: {@code StubServer server = StubServer.start(0);} then point the app at
 * {@code server.baseUrl()}, and {@code server.stop()} at the end.
 */
public class StubServer {
    public static final int LOST_LOGIN = 14499;

    public interface Handler {
        JsonObject handle(Req r) throws Exception;
    }

    private static class Route {
        final boolean login;
        final Handler handler;

        Route(boolean login, Handler handler) {
            this.login = login;
            this.handler = handler;
        }
    }

    private final Map<String, Route> routes = new HashMap<>();
    private final HttpServer http;
    private final ExecutorService executor = Executors.newCachedThreadPool();
    private final State state;
    public MineHandlers mine;
    public final ConvertHandlers convert;

    private StubServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        state = new State("http://127.0.0.1:" + http.getAddress().getPort() + "/");
        new AppHandlers(state).register(this);
        new MemberHandlers(state).register(this);
        (mine = new MineHandlers(state, "http://127.0.0.1:" + http.getAddress().getPort() + "/")).register(this);
        new TradeHandlers(state).register(this);
        new CommissionHandlers(state).register(this);
        new MessageHandlers(state).register(this);
        new HelpHandlers(baseUrl()).register(this);
        new RouletteHandlers(state).register(this);
        new PasswordHandlers(state, mine).register(this);
        new AuthHandlers(state).register(this);
        (convert = new ConvertHandlers(state, mine)).register(this);
        http.createContext("/", this::serve);
        http.setExecutor(executor);
    }

    /** Starts a server on the port (0: any free port). */
    public static StubServer start(int port) throws IOException {
        StubServer s = new StubServer(port);
        s.http.start();
        return s;
    }

    public static void main(String[] args) throws IOException {
        StubServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("stub server running at " + s.baseUrl());
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public State state() {
        return state;
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    /** Adds a path (without the leading slash); login: answer 14499 without a valid token. */
    public void route(String path, boolean login, Handler handler) {
        routes.put(path, new Route(login, handler));
    }

    /** The handler a path has so far (null if none), for a handler that answers some requests and passes the others on. */
    public Handler handlerOf(String path) {
        Route r = routes.get(path);
        return r == null ? null : r.handler;
    }

    /** Adds a path prefix that answers the bytes of the file named after it; a name it has no file for goes on to the JSON routes. */
    public void files(String prefix, java.util.function.Function<String, byte[]> file) {
        http.createContext("/" + prefix, ex -> {
            byte[] body;
            synchronized (state) {
                body = file.apply(ex.getRequestURI().getPath().substring(prefix.length() + 1));
            }
            if (body == null) {
                serve(ex);
                return;
            }
            ex.sendResponseHeaders(200, body.length);
            try (OutputStream os = ex.getResponseBody()) {
                os.write(body);
            }
        });
    }

    /** Adds a path that answers a web page (text/html) instead of the JSON envelope. */
    public void page(String path, java.util.function.Function<Req, String> page) {
        http.createContext("/" + path, ex -> {
            Req r = new Req(ex);
            r.state = state;
            byte[] body;
            synchronized (state) {
                body = page.apply(r).getBytes(StandardCharsets.UTF_8);
            }
            ex.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
            ex.sendResponseHeaders(200, body.length);
            try (OutputStream os = ex.getResponseBody()) {
                os.write(body);
            }
        });
    }

    private void serve(HttpExchange ex) throws IOException {
        int status = 200;
        JsonObject out;
        try {
            Req r = new Req(ex);
            r.state = state;
            Route route = routes.get(r.path);
            if (route == null) {
                System.out.println("[stub server] no route for " + r.method + " /" + r.path);
                status = 404;
                out = Json.err(404, "no such path: " + r.path);
            } else {
                synchronized (state) {
                    for (String t : r.tokens()) {
                        if (state.userOf(t) != null) {
                            r.token = t;
                            r.user = state.userOf(t);
                            break;
                        }
                    }
                    out = route.login && r.user == null ? Json.err(LOST_LOGIN, "登录已失效，请重新登录") : route.handler.handle(r);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            status = 500;
            out = Json.err(500, String.valueOf(e));
        }
        byte[] body = Json.GSON.toJson(out).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(body);
        }
    }
}
