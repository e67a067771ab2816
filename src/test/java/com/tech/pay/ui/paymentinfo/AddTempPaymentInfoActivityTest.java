/*
 * Covers the temporary-account form against the stub server. submit logs a user in once, sets
 * level 2 and records a passed face check. It then fills the form for the ll_usdt method with a
 * use count of 10 and an hours limit of 12, or 6 on a repeat call, and presses add. The tests read
 * the server's temporary accounts and their Prov limits, the face check the form starts when the
 * server's provVerifyFace flag is set, and how a repeat submission updates the existing account. A
 * third test checks that switching methods clears a chosen bank.
 */
package com.tech.pay.ui.paymentinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.DialogFragment;

import com.qn.app.wallet.R;
import com.tech.pay.ui.mine.act.VerifyFaceTipActivity;
import com.tech.pay.ui.paymentinfo.bean.BankResp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;

import stubserver.MineHandlers;
import stubserver.State;
import testsupport.ServerTest;

@RunWith(RobolectricTestRunner.class)
public class AddTempPaymentInfoActivityTest extends ServerTest {

    /** A face-checked user adds a temporary USDT account with its limits, as PaymentInfoActivity opens the form. */
    private AddTempPaymentInfoActivity submit(String name, boolean again) {
        // A repeat call reuses the user already logged in, so the same account is submitted again.
        if (!again) {
            login(name, "loginpass1", "1234");
            State.User u = server.state().user(name);
            u.level = 2;
            // Records a passed face check for the user on the server before the form opens.
            server.mine.mine(u).face = 1;
        }
        AddTempPaymentInfoActivity a = Robolectric.buildActivity(AddTempPaymentInfoActivity.class).setup().get();
        waitFor(() -> a.paymentConfig != null);
        a.binding.etChoosePaymentMethod.performClick();
        ShadowLooper.idleMainLooper();
        DialogFragment methods = (DialogFragment) a.getSupportFragmentManager().findFragmentByTag("SelectPaymentDialog");
        methods.requireView().findViewById(R.id.ll_usdt).performClick();
        ShadowLooper.idleMainLooper();
        a.binding.includePaymentUsdt.etUsdtAddress.setText("TXyz0123456789abcdefghijklmnopqrst");
        a.binding.etUseCount.setText("10");
        a.binding.etUseHours.setText(again ? "6" : "12");
        a.binding.etPaymentPassword.setText("1234");
        a.binding.btnAdd.performClick();
        return a;
    }

    @Test
    public void addsATemporaryAccountAndItsFaceCheck() {
        // Makes the server ask for a face check on the new account; reset in finally so later
        // tests get the default 0.
        server.mine.provVerifyFace = 1;
        try {
            AddTempPaymentInfoActivity a = submit("temp1", false);
            // Waits for either outcome, a started activity or a finishing form, so the asserts
            // below report which one happened instead of timing out.
            waitFor(() -> shadowOf(a).peekNextStartedActivity() != null || a.isFinishing());
            State.User u = server.state().user("temp1");
            List<State.Account> temps = server.state().accountsOf(u, true);
            assertEquals(1, temps.size());
            MineHandlers.Prov p = server.mine.prov.get(temps.get(0).id);
            assertEquals(10, p.use_limit);
            assertEquals(12, p.hours_limit);
            // card_status 2 is the state the details test shows as waiting to be verified.
            assertEquals(2, p.card_status);
            Intent face = shadowOf(a).getNextStartedActivity();
            assertEquals(VerifyFaceTipActivity.class.getName(), face.getComponent().getClassName());
            assertEquals(String.valueOf(temps.get(0).id), face.getStringExtra("submitMsg"));
            // The face check is started with the new account's id as submitMsg and faceVerifyType
            // 4.
            assertEquals(4, face.getIntExtra("faceVerifyType", 0));
            assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        } finally {
            server.mine.provVerifyFace = 0;
        }
    }

    @Test
    public void addingItAgainUpdatesTheLimitsAndKeepsTheFormOpen() {
        submit("temp2", false);
        State.User u = server.state().user("temp2");
        // Waits until the first submission has created the account before submitting again.
        waitFor(() -> server.state().accountsOf(u, true).size() == 1);
        AddTempPaymentInfoActivity a = submit("temp2", true);
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof dialog.ColorButtonDialog);
        // A repeat submission shows a dialog and leaves the form open, yet still sets RESULT_OK;
        // the account count stays 1 and the hours limit moves from 12 to 6.
        assertFalse(a.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        assertEquals(1, server.state().accountsOf(u, true).size());
        assertEquals(6, server.mine.prov.get(server.state().accountsOf(u, true).get(0).id).hours_limit);
    }

    /**
     * Opens the method chooser and taps the given row, idling the looper after each step so the
     * fragment is shown and the choice applied.
     */
    private static void choose(AddTempPaymentInfoActivity a, int row) {
        a.binding.etChoosePaymentMethod.performClick();
        ShadowLooper.idleMainLooper();
        DialogFragment methods = (DialogFragment) a.getSupportFragmentManager().findFragmentByTag("SelectPaymentDialog");
        methods.requireView().findViewById(row).performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void choosingUnionPayAgainClearsTheBankPickedBefore() {
        login("temp3", "loginpass1", "1234");
        server.state().user("temp3").level = 2;
        AddTempPaymentInfoActivity a = Robolectric.buildActivity(AddTempPaymentInfoActivity.class).setup().get();
        waitFor(() -> a.paymentConfig != null);
        choose(a, R.id.ll_unionpay);
        a.binding.includePaymentUnionpay.etBank.performClick();
        waitFor(() -> !a.bankList.isEmpty());
        Intent pick = shadowOf(a).getNextStartedActivity();
        BankResp bank = a.bankList.get(0);
        // Answers the bank picker with the first bank of the loaded list.
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("bank", bank));
        assertEquals(bank.name, a.binding.includePaymentUnionpay.etBank.getText().toString());

        choose(a, R.id.ll_alipay);
        choose(a, R.id.ll_unionpay);
        // Choosing ll_alipay and then ll_unionpay again leaves the bank field empty.
        assertEquals("", a.binding.includePaymentUnionpay.etBank.getText().toString());
    }
}
