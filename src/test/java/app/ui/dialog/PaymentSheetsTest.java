/*
 * Robolectric tests of the payment account and method sheets, fed with real replies from the stub
 * server. Each test logs a user in through ServerTest's login, adds accounts to server.state(),
 * and fetches the list as the trading screens would. It then shows the sheet in a bare activity
 * and reads the fragment result. Sheets are fragments, so the main looper is idled after show and
 * after each click that should post.
 */
package app.ui.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.qn.app.wallet.R;
import com.tech.network.bean.BaseResp;
import com.tech.pay.ui.paymentinfo.AddPaymentInfoActivity;
import com.tech.pay.ui.trading.buy.bean.PaymentAccountListResp;
import com.tech.pay.ui.trading.buy.bean.PaymentAccountResp;
import com.tech.pay.ui.commission.sell.bean.PaymentMethodResp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

import stubserver.State;
import testsupport.ServerTest;

/** The sheets hosted in a plain activity (the trading screens that show them come in later). */
@RunWith(RobolectricTestRunner.class)
public class PaymentSheetsTest extends ServerTest {

    /**
     * One slot, so the listener lambda can assign it. Null means nothing was posted, so tests
     * reset it between sheets.
     */
    private final Bundle[] result = new Bundle[1];

    /**
     * A set-up activity with the app theme, whose listener stores every result posted under
     * requestKey.
     */
    private AppCompatActivity host(String requestKey) {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        host.setTheme(R.style.AppTheme);
        host.getSupportFragmentManager().setFragmentResultListener(requestKey, host, (k, b) -> result[0] = b);
        return host;
    }

    /** What the trading screens read from the server for the sheet (member/payment-received/...). */
    private <T> T fetch(String token, String path, TypeToken<BaseResp<T>> type) throws Exception {
        // A plain POST with the login token in the token header and an empty JSON object as the
        // body.
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
        c.setRequestMethod("POST");
        c.setRequestProperty("token", token);
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            out.write("{}".getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = c.getInputStream()) {
            // The TypeToken keeps the generic type Gson needs, and only the wrapper's data field
            // is returned.
            return new Gson().<BaseResp<T>>fromJson(new String(in.readAllBytes(), StandardCharsets.UTF_8), type.getType()).data;
        }
    }

    /**
     * Measures, lays out at 800 by 1600 and idles so the rows exist, then returns the i-th
     * laid-out child.
     */
    private static View row(RecyclerView list, int i) {
        list.measure(0, 0);
        list.layout(0, 0, 800, 1600);
        ShadowLooper.idleMainLooper();
        return list.getChildAt(i);
    }

    @Test
    public void theAccountSheetPostsTheCheckedAccountOrNullOnSkip() throws Exception {
        String token = login("sheet1", "loginpass1", "1234");
        // The stub's record of the logged-in user, to which accounts are added.
        State.User u = server.state().user("sheet1");
        // Two accounts, of types 2 and 1; only the bank account's id is checked later.
        server.state().addAccount(u, 2, "张三", "zs@example.com");
        State.Account bank = server.state().addAccount(u, 1, "张三", "6225880112345678");
        PaymentAccountListResp lists = fetch(token, "member/payment-received/buy-payment", new TypeToken<BaseResp<PaymentAccountListResp>>() {});

        AppCompatActivity host = host("request_payment_account");
        PaymentAccountSheet sheet = PaymentAccountSheet.newInstance(lists, "选择付款账号");
        sheet.show(host.getSupportFragmentManager(), "sheet");
        ShadowLooper.idleMainLooper();
        // Confirm with no row checked posts nothing.
        sheet.binding.confirmButton.performClick();
        assertNull(result[0]);
        // Row 1 must be the bank account, as the id check below shows.
        row(sheet.binding.recyclerView, 1).performClick();
        sheet.binding.confirmButton.performClick();
        ShadowLooper.idleMainLooper();
        PaymentAccountResp picked = result[0].getParcelable("select_payment_account");
        assertEquals(String.valueOf(bank.id), picked.account_id);

        // Cancel on a new sheet posts a bundle whose account is null. A confirm with nothing
        // checked, by contrast, posts no bundle at all.
        result[0] = null;
        PaymentAccountSheet again = PaymentAccountSheet.newInstance(lists, "选择付款账号");
        again.show(host.getSupportFragmentManager(), "sheet2");
        ShadowLooper.idleMainLooper();
        again.binding.cancelButton.performClick();
        ShadowLooper.idleMainLooper();
        assertNull(result[0].getParcelable("select_payment_account"));
    }

    @Test
    public void theAccountSheetForgetsTheCheckedAccountWhenTheFilterChanges() throws Exception {
        String token = login("sheet4", "loginpass1", "1234");
        State.User u = server.state().user("sheet4");
        server.state().addAccount(u, 2, "张三", "zs@example.com");
        // A type-4 account with prov 1 and a Prov record on the stub; the last test finds this
        // kind of account as row 0 of the temporary tab.
        State.Account temp = server.state().addAccount(u, 4, "", "TXyz0123456789abcdefghijklmnopqrst");
        temp.prov = 1;
        server.mine.prov.put(temp.id, new stubserver.MineHandlers.Prov());
        PaymentAccountListResp lists = fetch(token, "member/payment-received/buy-payment", new TypeToken<BaseResp<PaymentAccountListResp>>() {});

        AppCompatActivity host = host("request_payment_account");
        // A null title is accepted.
        PaymentAccountSheet sheet = PaymentAccountSheet.newInstance(lists, null);
        sheet.show(host.getSupportFragmentManager(), "sheet");
        ShadowLooper.idleMainLooper();
        // Checking a row and then switching to the temporary filter drops the check, so confirm
        // shows a toast and posts nothing.
        row(sheet.binding.recyclerView, 0).performClick();
        sheet.binding.filterRadioGroup.check(R.id.rb_temp);
        sheet.binding.confirmButton.performClick();
        ShadowLooper.idleMainLooper();
        assertNull(result[0]);
        assertEquals("请选择付款账号", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theMethodSheetCancelsWithoutAResultAndItsLinkAddsAnAccount() throws Exception {
        String token = login("sheet2", "loginpass1", "1234");
        server.state().addAccount(server.state().user("sheet2"), 3, "张三", "");
        ArrayList<PaymentMethodResp> types = new ArrayList<>(fetch(token, "member/payment-received/sale-pr-type", new TypeToken<BaseResp<ArrayList<PaymentMethodResp>>>() {}));

        AppCompatActivity host = host("request_payment_method");
        PaymentMethodSheet2 sheet = PaymentMethodSheet2.newInstance(types);
        sheet.show(host.getSupportFragmentManager(), "methods");
        ShadowLooper.idleMainLooper();
        // Cancel on the method sheet posts no result, starts no activity and removes the sheet.
        sheet.binding.cancelButton.performClick();
        ShadowLooper.idleMainLooper();
        assertNull(result[0]);
        assertNull(shadowOf(host).getNextStartedActivity());
        assertFalse(sheet.isAdded());

        PaymentMethodSheet2 again = PaymentMethodSheet2.newInstance(types);
        again.show(host.getSupportFragmentManager(), "methods2");
        ShadowLooper.idleMainLooper();
        row(again.binding.recyclerView, 2).performClick(); // wechat, the one type held
        again.binding.confirmButton.performClick();
        ShadowLooper.idleMainLooper();
        // The method sheet posts a list; the single checked type has id "3", matching the type-3
        // account added above.
        ArrayList<PaymentMethodResp> picked = result[0].getParcelableArrayList("select_payment_method");
        assertEquals("3", picked.get(0).id);

        PaymentMethodSheet2 third = PaymentMethodSheet2.newInstance(types);
        third.show(host.getSupportFragmentManager(), "methods3");
        ShadowLooper.idleMainLooper();
        // The add-account link opens AddPaymentInfoActivity.
        third.binding.addAccountText.performClick();
        assertEquals(AddPaymentInfoActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theSecondAccountSheetPostsATappedTemporaryAccountAndAddsOnTheOwnTab() throws Exception {
        String token = login("sheet3", "loginpass1", "1234");
        State.User u = server.state().user("sheet3");
        server.state().addAccount(u, 2, "张三", "zs@example.com");
        State.Account temp = server.state().addAccount(u, 4, "", "TXyz0123456789abcdefghijklmnopqrst");
        temp.prov = 1;
        server.mine.prov.put(temp.id, new stubserver.MineHandlers.Prov());
        PaymentAccountListResp lists = fetch(token, "member/payment-received/sale-payment", new TypeToken<BaseResp<PaymentAccountListResp>>() {});

        AppCompatActivity host = host("request_payment_account");
        // The second sheet takes the sale-payment lists and no title.
        PaymentAccountSheet2 sheet = PaymentAccountSheet2.newInstance(lists);
        sheet.show(host.getSupportFragmentManager(), "accounts");
        ShadowLooper.idleMainLooper();
        RecyclerView list = sheet.binding.recyclerView;
        // On the temporary tab, a tap posts the account at once, with no confirm press.
        sheet.binding.rgFilter.check(R.id.rb_temp);
        row(list, 0).performClick();
        ShadowLooper.idleMainLooper();
        PaymentAccountResp picked = result[0].getParcelable("select_payment_account");
        assertEquals(String.valueOf(temp.id), picked.account_id);

        PaymentAccountSheet2 again = PaymentAccountSheet2.newInstance(lists);
        again.show(host.getSupportFragmentManager(), "accounts2");
        ShadowLooper.idleMainLooper();
        // On the own-accounts tab, the add link opens AddPaymentInfoActivity.
        again.binding.rgFilter.check(R.id.rb_my);
        again.binding.tvAddAccount.performClick();
        assertEquals(AddPaymentInfoActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
    }
}
