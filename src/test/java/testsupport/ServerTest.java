package testsupport;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.After;
import org.junit.Before;

import java.io.IOException;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import app.prefs.UserPrefs;
import http.HttpRequestBuilder;
import network.ApiClient;
import pay.support.ApiConfig;
import stubserver.StubServer;

/**
 * A test against the stub backend: the server runs in this JVM and the app's address points at it.
 */
public abstract class ServerTest {

    protected static StubServer server;

    @Before
    public void pointAppAtServer() throws IOException {
        if (server == null) server = StubServer.start(0);
        ApiConfig.apiAddress = server.baseUrl();
        ApiClient.getInstance().clearCookies();
    }

    /** Answers still on their way are delivered within this test, not into the next one's. */
    @After
    public void finishRequests() {
        okhttp3.Dispatcher dispatcher = HttpRequestBuilder.getInstance().getOkHttpClient().dispatcher();
        dispatcher.cancelAll();
        waitFor(() -> dispatcher.runningCallsCount() == 0);
    }

    /** Signs a new user in as the app would after a login: token stored and sent as the cookie. */
    protected String login(String username, String password, String payPassword) {
        String token;
        synchronized (server.state()) {
            token = server.state().addUser(username, password, payPassword);
        }
        UserPrefs.getInstance().setToken(token);
        ApiClient.getInstance().addCookies(server.baseUrl(), "token=" + token);
        return token;
    }

    /** Runs the main looper until the condition holds (requests answer on other threads). */
    protected static void waitFor(BooleanSupplier condition) {
        await(condition, () -> shadowOf(Looper.getMainLooper()).idle());
    }

    /** As waitFor, moving the clock on too (the refresh layouts animate). */
    protected static void idleUntil(BooleanSupplier condition) {
        await(condition, () -> shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)));
    }

    /** Steps until the condition holds, then until the requests in flight have handed their answers to the screen. */
    private static void await(BooleanSupplier condition, Runnable step) {
        okhttp3.Dispatcher dispatcher = HttpRequestBuilder.getInstance().getOkHttpClient().dispatcher();
        long end = System.currentTimeMillis() + 30_000;
        boolean held = false;
        while (!(held = held || condition.getAsBoolean()) || dispatcher.runningCallsCount() > 0) {
            if (System.currentTimeMillis() > end)
                throw new AssertionError(held ? "timed out waiting for " + dispatcher.runningCalls() : "timed out waiting");
            step.run();
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
