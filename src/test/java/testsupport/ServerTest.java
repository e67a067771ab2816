package testsupport;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Instrumentation;
import android.os.Bundle;
import android.os.Looper;

import org.junit.After;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.prefs.UserPrefs;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import dialog.LoadingDialog;
import http.HttpRequestBuilder;
import network.ApiClient;
import pay.support.ApiConfig;
import stubserver.State;
import stubserver.StubServer;

/**
 * A test against the stub backend: the server runs in this JVM and the app's address points at it.
 */
public abstract class ServerTest {

    protected static StubServer server;

    /** The screens this test opened that are not closed yet, and those of them started and resumed. */
    private final List<Activity> screens = new ArrayList<>(), started = new ArrayList<>(), resumed = new ArrayList<>();

    @Before
    public void pointAppAtServer() throws IOException {
        if (server == null) server = StubServer.start(0);
        ApiConfig.apiAddress = server.baseUrl();
        ApiClient.getInstance().clearCookies();
        // the liveness screen plays its prompts from src/main/assets; Robolectric's player needs each clip's length
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(300, 0));
        RuntimeEnvironment.getApplication().registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            public void onActivityCreated(Activity a, Bundle state) {
                screens.add(a);
            }

            public void onActivityDestroyed(Activity a) {
                screens.remove(a);
            }

            public void onActivityStarted(Activity a) {
                started.add(a);
            }

            public void onActivityResumed(Activity a) {
                resumed.add(a);
            }

            public void onActivityPaused(Activity a) {
                resumed.remove(a);
            }

            public void onActivityStopped(Activity a) {
                started.remove(a);
            }

            public void onActivitySaveInstanceState(Activity a, Bundle state) {}
        });
    }

    /**
     * The screens left open are left as a person leaves them (paused, stopped, closed), so their
     * timers and polls end with this test; the answers still on their way are delivered within it.
     */
    @After
    public void closeScreens() {
        finishRequests();
        Instrumentation instrumentation = ShadowInstrumentation.getInstrumentation();
        for (Activity a : new ArrayList<>(screens)) {
            if (resumed.contains(a)) instrumentation.callActivityOnPause(a);
            if (started.contains(a)) instrumentation.callActivityOnStop(a);
            instrumentation.callActivityOnDestroy(a);
        }
        finishRequests();
    }

    /** Cancels the requests in flight and delivers their answers. */
    public void finishRequests() {
        okhttp3.Dispatcher dispatcher = HttpRequestBuilder.getInstance().getOkHttpClient().dispatcher();
        dispatcher.cancelAll();
        waitFor(() -> dispatcher.runningCallsCount() == 0);
    }

    /** A new user, signed in (login password "password1", pay password "123456"). */
    protected State.User loggedIn(String username) {
        String token = login(username, "password1", "123456");
        synchronized (server.state()) {
            return server.state().userOf(token);
        }
    }

    /** Signs a new user in as the app would after a login: token stored and sent as the cookie. */
    protected String login(String username, String password, String payPassword) {
        String token;
        synchronized (server.state()) {
            token = server.state().addUser(username, password, payPassword);
        }
        signIn(token);
        return token;
    }

    /** What another user's app sends: a POST of the JSON body with that user's token; returns data as text. */
    protected static String call(String token, String path, String json) throws Exception {
        try (okhttp3.Response r = new okhttp3.OkHttpClient().newCall(new okhttp3.Request.Builder().url(server.baseUrl() + path).header("token", token)
                .post(okhttp3.RequestBody.create(json, okhttp3.MediaType.get("application/json"))).build()).execute()) {
            return com.google.gson.JsonParser.parseString(r.body().string()).getAsJsonObject().get("data").toString().replace("\"", "");
        }
    }

    /** The app acts as the user of the token from now on (the other side of a trade, say). */
    protected static void signIn(String token) {
        UserPrefs.getInstance().setToken(token);
        ApiClient.getInstance().addCookies(server.baseUrl(), "token=" + token);
    }

    /** What the picture picker hands back (request 11) to a payment-proof screen: one small photo. */
    protected static android.content.Intent pickedPhoto() throws IOException {
        java.io.File photo = java.io.File.createTempFile("proof", ".jpg");
        javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(40, 40, java.awt.image.BufferedImage.TYPE_INT_RGB), "jpg", photo);
        com.luck.picture.lib.entity.LocalMedia media = new com.luck.picture.lib.entity.LocalMedia();
        media.setPath(photo.getPath());
        ArrayList<com.luck.picture.lib.entity.LocalMedia> picked = new ArrayList<>();
        picked.add(media);
        return new android.content.Intent().putParcelableArrayListExtra(com.luck.picture.lib.config.PictureConfig.EXTRA_RESULT_SELECTION, picked);
    }

    /** No request of the screen's own is showing its spinner, and its list's refresh has closed (a refresh asked for before is ignored). */
    protected static boolean settled(SmartRefreshLayout refreshLayout) {
        return refreshLayout.getState() == RefreshState.None
                && ShadowDialog.getShownDialogs().stream().noneMatch(d -> d instanceof LoadingDialog && d.isShowing());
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
                throw new AssertionError((held ? "timed out waiting for " + dispatcher.runningCalls() : "timed out waiting")
                        + "; latest toast: " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast() + ", dialog: " + org.robolectric.shadows.ShadowDialog.getLatestDialog());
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
