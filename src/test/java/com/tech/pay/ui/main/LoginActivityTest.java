/*
 * Covers password login through LoginActivity against the stub: the captcha that must be solved
 * first, the server's follow-up demands for the pay password or a face check, the pay-order
 * hand-off after login, and a session surviving an app restart. solveCaptcha, passCaptcha and
 * passFaceCheck act as a person would in the captcha page and the face screens. They are
 * package-visible statics that the register and find-password tests reuse. typeLogin combines the
 * captcha with the credential fields and clicks login. Most tests then wait for the activity to
 * finish and check that the token in UserPrefs resolves to the expected stub user.
 */
package com.tech.pay.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.qn.app.wallet.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.util.ArrayList;
import java.util.List;

import app.prefs.UserPrefs;
import pay.support.ApiConfig;
import com.tech.pay.ui.mine.act.VerifyFaceActivity;
import com.tech.pay.ui.mine.act.VerifyFaceTipActivity;
import stubserver.State;
import testsupport.ServerTest;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest extends ServerTest {

    /** What the person does in the captcha page: reads the picture's digits and types them; returns the session cookie. */
    static String solveCaptcha(int type) throws Exception {
        // Uses a fresh HttpClient, so the only session is the one whose cookie is returned.
        // orElseThrow fails the test if captcha-show sets no cookie. The session key is the part
        // after '=', so "SESSID=ab12" gives "ab12". The stored captcha_code_<type> is posted to
        // answer with that cookie, which marks the session solved.
        HttpClient http = HttpClient.newHttpClient();
        HttpResponse<String> shown = http.send(HttpRequest.newBuilder(URI.create(server.baseUrl() + "captcha/captcha/captcha-show?type=" + type)).build(), HttpResponse.BodyHandlers.ofString());
        String cookie = shown.headers().firstValue("Set-Cookie").orElseThrow().split(";")[0];
        String digits;
        synchronized (server.state()) {
            digits = server.state().sessions.get(cookie.substring(cookie.indexOf('=') + 1)).get("captcha_code_" + type).getAsString();
        }
        http.send(HttpRequest.newBuilder(URI.create(server.baseUrl() + "captcha/captcha/answer?type=" + type + "&code=" + digits)).header("Cookie", cookie).build(), HttpResponse.BodyHandlers.ofString());
        return cookie;
    }

    /** Opens the captcha, solves it in its page and confirms (the page answers is_token as unset). */
    static void passCaptcha(android.app.Activity activity, int viewToOpen, int type) throws Exception {
        // The captcha is solved outside the WebView, and its cookie is copied into CookieManager
        // for the base URL before confirming, so the app's check uses the solved session.
        // Robolectric's WebView runs no script, so the evaluateJavascript callback is invoked by
        // hand.
        activity.findViewById(viewToOpen).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        CookieManager.getInstance().setCookie(server.baseUrl(), solveCaptcha(type));
        WebView web = dialog.findViewById(R.id.web_view);
        dialog.findViewById(R.id.tv_confirm).performClick();
        shadowOf(web).getLastEvaluatedJavascriptCallback().onReceiveValue("null");
    }

    private LoginActivity typeLogin(String username, String password) throws Exception {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.et_username)).setText(username);
        ((EditText) activity.findViewById(R.id.et_password)).setText(password);
        passCaptcha(activity, R.id.ll_verify, 2);
        // Login is clicked only after the verify label shows the success text, that is, after the
        // app accepted the captcha.
        waitFor(() -> "已验证成功".contentEquals(((android.widget.TextView) activity.findViewById(R.id.tv_click_verify)).getText()));
        activity.findViewById(R.id.btn_login).performClick();
        return activity;
    }

    @Test
    public void aUserLogsInByPasswordAfterTheCaptchaAndReachesTheMainScreen() throws Exception {
        synchronized (server.state()) {
            server.state().addUser("alice1", "secret123", "1234");
        }
        LoginActivity activity = typeLogin("alice1", "secret123");
        waitFor(activity::isFinishing);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // The token saved in UserPrefs resolves in the stub to this user.
        assertEquals(server.state().user("alice1"), server.state().userOf(UserPrefs.getInstance().getToken()));
    }

    @Test
    public void code19001AsksThePayPasswordAndLogsInWithIt() throws Exception {
        synchronized (server.state()) {
            server.state().addUser("bob19001", "secret123", "5678");
            // login_pay_password makes the stub ask for the pay password on login. "5678" is the
            // third value given to addUser and is typed into the dialog's pay-password field.
            server.state().user("bob19001").login_pay_password = true;
        }
        LoginActivity activity = typeLogin("bob19001", "secret123");
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof LoginPasswordDialog);
        LoginPasswordDialog dialog = (LoginPasswordDialog) ShadowDialog.getLatestDialog();
        dialog.binding.etPasswordPay.setText("5678");
        dialog.binding.btnConfirm.performClick();
        waitFor(activity::isFinishing);
        State.User bob = server.state().user("bob19001");
        assertEquals(bob, server.state().userOf(UserPrefs.getInstance().getToken()));
    }

    /** The face check that the host started: its tip screen, the liveness screen, and the result handed back to the host. */
    static void passFaceCheck(android.app.Activity host) {
        // Expects the host's next for-result start to be VerifyFaceTipActivity. CAMERA is granted
        // up front, and the test waits for ydAppId to load before confirming. VerifyFaceActivity
        // is then built from the recorded intent and must finish with RESULT_OK. Robolectric does
        // not carry results between separately built activities, so receiveResult hands RESULT_OK
        // to the host against the tip's intent.
        org.robolectric.shadows.ShadowActivity.IntentForResult tip = shadowOf(host).getNextStartedActivityForResult();
        assertEquals(VerifyFaceTipActivity.class.getName(), tip.intent.getComponent().getClassName());
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA);
        VerifyFaceTipActivity tipScreen = Robolectric.buildActivity(VerifyFaceTipActivity.class, tip.intent).setup().get();
        waitFor(() -> tipScreen.ydAppId != null);
        tipScreen.binding.btnConfirm.performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle(); // the granted permission's answer is posted
        Intent faceIntent = shadowOf(tipScreen).getNextStartedActivityForResult().intent;
        assertEquals(VerifyFaceActivity.class.getName(), faceIntent.getComponent().getClassName());
        VerifyFaceActivity face = Robolectric.buildActivity(VerifyFaceActivity.class, faceIntent).setup().get();
        waitFor(face::isFinishing);
        assertEquals(android.app.Activity.RESULT_OK, shadowOf(face).getResultCode());
        shadowOf(host).receiveResult(tip.intent, android.app.Activity.RESULT_OK, null);
    }

    @Test
    public void code19003AsksAFaceCheckAndLogsInAfterIt() throws Exception {
        synchronized (server.state()) {
            server.state().addUser("dave19003", "secret123", "5678");
            // login_face makes the stub demand a face check. The same LoginPasswordDialog appears,
            // with its button carrying the verify label.
            server.state().user("dave19003").login_face = true;
        }
        LoginActivity activity = typeLogin("dave19003", "secret123");
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof LoginPasswordDialog);
        LoginPasswordDialog dialog = (LoginPasswordDialog) ShadowDialog.getLatestDialog();
        assertEquals("去验证", dialog.binding.btnConfirm.getText().toString());
        dialog.binding.btnConfirm.performClick();
        passFaceCheck(activity);
        waitFor(activity::isFinishing);
        assertEquals(server.state().user("dave19003"), server.state().userOf(UserPrefs.getInstance().getToken()));
    }

    @Test
    public void anEmptyUsernameIsNotSent() {
        // An empty form is stopped in the app: the input_username_mobile toast is shown and no
        // token is stored.
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        activity.findViewById(R.id.btn_login).performClick();
        assertEquals(activity.getString(R.string.input_username_mobile), ShadowToast.getTextOfLatestToast());
        assertTrue(UserPrefs.getInstance().getToken().isEmpty());
    }

    @Test
    public void aPayOrderOpensAfterLoginWhenLoginWasOpenedForIt() throws Exception {
        synchronized (server.state()) {
            server.state().addUser("carol1", "secret123", "1234");
        }
        // The payId extra makes login open ScanPayOrderActivity with the same id, instead of
        // MainActivity.
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class, new Intent().putExtra("payId", "P123")).setup().get();
        ((EditText) activity.findViewById(R.id.et_username)).setText("carol1");
        ((EditText) activity.findViewById(R.id.et_password)).setText("secret123");
        passCaptcha(activity, R.id.ll_verify, 2);
        waitFor(() -> "已验证成功".contentEquals(((android.widget.TextView) activity.findViewById(R.id.tv_click_verify)).getText()));
        activity.findViewById(R.id.btn_login).performClick();
        waitFor(activity::isFinishing);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.tech.pay.ui.qrscan.ScanPayOrderActivity", next.getComponent().getClassName());
        assertEquals("P123", next.getStringExtra("payId"));
    }

    @Test
    public void theSessionOutlivesARestartOfTheApp() throws Exception {
        synchronized (server.state()) {
            server.state().addUser("carol1", "secret123", "1234");
            // The wallet address is one that the main screen can only show if the stub accepts the
            // restored session for this user.
            server.state().user("carol1").wallet_addr = "TCarolAddr";
        }
        waitFor(typeLogin("carol1", "secret123")::isFinishing);
        closeScreens();
        RuntimeEnvironment.getApplication().onCreate(); // a new process: the cookies come back from their store
        ArrayList<String> domains = ApiConfig.domains;
        // domains is limited to the stub so the launcher picks it. The list is static, so the
        // finally block restores it.
        ApiConfig.domains = new ArrayList<>(List.of(server.baseUrl()));
        try {
            LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
            waitFor(() -> shadowOf(launcher).peekNextStartedActivity() != null);
            MainActivity main = Robolectric.buildActivity(MainActivity.class, shadowOf(launcher).getNextStartedActivity()).setup().get();
            idleUntil(() -> "钱包地址：TCarolAddr".contentEquals(((TextView) main.findViewById(R.id.tv_wallet_address)).getText()));
        } finally {
            ApiConfig.domains = domains;
        }
    }
}
