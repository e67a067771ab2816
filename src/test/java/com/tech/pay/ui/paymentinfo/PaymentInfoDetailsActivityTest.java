/*
 * Tests the account details screens with data the stub server really serves. myPayment fetches the
 * my-payment lists over HTTP with the user's token, and each test builds its screen from an entry
 * of those lists, so the parcel matches what the list screen would pass. One test deletes an
 * ordinary account from its details. The other sets up a temporary account waiting for
 * verification, follows its verify button into AddTempPaymentInfoActivity, and checks that
 * resubmitting resets the server's card status.
 */
package com.tech.pay.ui.paymentinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tech.network.bean.BaseResp;
import com.tech.pay.ui.paymentinfo.bean.PaymentInfoListResp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import app.ui.dialog.ChoiceDialog;
import stubserver.MineHandlers;
import stubserver.State;
import testsupport.ServerTest;

@RunWith(RobolectricTestRunner.class)
public class PaymentInfoDetailsActivityTest extends ServerTest {

    /** The lists as PaymentInfoActivity receives them from my-payment. */
    private PaymentInfoListResp myPayment(String token) throws Exception {
        // A plain HTTP GET to the stub server's base URL, with the login token sent as a header.
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + "member/payment-received/my-payment").openConnection();
        c.setRequestProperty("token", token);
        try (InputStream in = c.getInputStream()) {
            // The anonymous TypeToken subclass keeps the generic BaseResp<PaymentInfoListResp>
            // type that erasure would drop, so Gson can build the nested data; only data is
            // returned.
            return new Gson().<BaseResp<PaymentInfoListResp>>fromJson(new String(in.readAllBytes(), StandardCharsets.UTF_8),
                    new TypeToken<BaseResp<PaymentInfoListResp>>() {}.getType()).data;
        }
    }

    @Test
    public void theDetailsDeleteTheAccount() throws Exception {
        String token = login("details1", "loginpass1", "1234");
        State.User u = server.state().user("details1");
        // The user's only account, so my_list.get(0) below is this one.
        server.state().addAccount(u, 4, "", "TXyz0123456789abcdefghijklmnopqrst");
        Intent intent = PaymentInfoDetailsActivity.createIntent(RuntimeEnvironment.getApplication(), myPayment(token).my_list.get(0));
        PaymentInfoDetailsActivity a = Robolectric.buildActivity(PaymentInfoDetailsActivity.class, intent).setup().get();
        a.binding.btnDelete.performClick();
        ((ChoiceDialog) ShadowDialog.getLatestDialog()).binding.tvConfirm.performClick();
        waitFor(a::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        assertTrue(server.state().accountsOf(u, false).isEmpty());
    }

    @Test
    public void aTemporaryAccountToVerifyIsSentForCheckingAgain() throws Exception {
        String token = login("details2", "loginpass1", "1234");
        State.User u = server.state().user("details2");
        State.Account acc = server.state().addAccount(u, 4, "", "TXyz0123456789abcdefghijklmnopqrst");
        // prov = 1 puts the account among the temporary ones, which is why it comes back in
        // prov_card_list.
        acc.prov = 1;
        server.mine.mine(u).face = 1;
        MineHandlers.Prov p = new MineHandlers.Prov();
        // card_status 2 is the state shown with a visible verify button and the waiting text
        // asserted below.
        p.card_status = 2;
        server.mine.prov.put(acc.id, p);
        PaymentInfoListResp lists = myPayment(token);
        PaymentInfoTempDetailsActivity a = Robolectric.buildActivity(PaymentInfoTempDetailsActivity.class, PaymentInfoTempDetailsActivity.createIntent(
                RuntimeEnvironment.getApplication(), lists.prov_card_list.get(0), lists.prov_card_open)).setup().get();
        assertEquals(View.VISIBLE, a.binding.verifyButton.getVisibility());
        assertEquals("待验证", a.binding.cardStatus.getText().toString());
        a.binding.verifyButton.performClick();
        Intent edit = shadowOf(a).getNextStartedActivity();
        assertEquals(AddTempPaymentInfoActivity.class.getName(), edit.getComponent().getClassName());

        // Add is pressed without typing anything, so the form must get everything it submits from
        // the intent the verify button started.
        AddTempPaymentInfoActivity form = Robolectric.buildActivity(AddTempPaymentInfoActivity.class, edit).setup().get();
        waitFor(() -> form.paymentConfig != null);
        form.binding.btnAdd.performClick();
        waitFor(form::isFinishing);
        // p is the server's own Prov object, so its card_status shows the reset from 2 to 0
        // directly.
        assertEquals(0, p.card_status);
    }
}
