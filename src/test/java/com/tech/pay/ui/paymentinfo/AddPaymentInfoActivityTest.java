/*
 * Walks the add-payment-account form against the stub server. open logs a user in at a given
 * level, waits for the payment config, and chooses a method from the SelectPaymentDialog fragment;
 * pickedImage builds the result the image picker would return. One test adds a QR-coded account
 * with a new pay password and reads the saved account and password back from the server state. The
 * other picks a bank through SelectBankActivity and then, for a level-0 user, expects the add
 * button to lead to the real-name check and save nothing.
 */
package com.tech.pay.ui.paymentinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.fragment.app.DialogFragment;

import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.qn.app.wallet.R;
import com.tech.pay.ui.mine.act.VerifyActivity;
import com.tech.pay.ui.paymentinfo.bean.BankResp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import stubserver.State;
import testsupport.ServerTest;

@RunWith(RobolectricTestRunner.class)
public class AddPaymentInfoActivityTest extends ServerTest {

    private AddPaymentInfoActivity open(String name, int level, int type) {
        login(name, "loginpass1", "");
        server.state().user(name).level = level;
        AddPaymentInfoActivity a = Robolectric.buildActivity(AddPaymentInfoActivity.class).setup().get();
        waitFor(() -> a.paymentConfig != null);
        a.binding.chooseMethodInput.performClick();
        // The chooser is a DialogFragment, whose view exists only after the pending fragment
        // transaction runs on the main looper.
        ShadowLooper.idleMainLooper();
        DialogFragment methods = (DialogFragment) a.getSupportFragmentManager().findFragmentByTag("SelectPaymentDialog");
        // Indexed by payment type, so type 1 clicks ll_bank and type 2 clicks ll_alipay; index 0
        // is never read, as the tests pass only 1 or 2.
        int[] rows = {0, R.id.ll_bank, R.id.ll_alipay};
        methods.requireView().findViewById(rows[type]).performClick();
        ShadowLooper.idleMainLooper();
        // Tapping a row is what sets paymentType, so this confirms that the intended row was hit.
        assertEquals(type, a.paymentType);
        return a;
    }

    /** What the image picker hands back for a photo of a QR code. */
    private static Intent pickedImage() throws Exception {
        // A real 300 by 300 JPEG is written to a temp file, so the path handed back points to an
        // actual image.
        File photo = File.createTempFile("qrcode", ".jpg");
        Bitmap bitmap = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        LocalMedia media = new LocalMedia();
        media.setPath(photo.getPath());
        ArrayList<LocalMedia> picked = new ArrayList<>();
        picked.add(media);
        return new Intent().putParcelableArrayListExtra(PictureConfig.EXTRA_RESULT_SELECTION, picked);
    }

    @Test
    public void addsAnAlipayAccountWithItsQrCodeAndANewPayPassword() throws Exception {
        AddPaymentInfoActivity a = open("addacc1", 2, 2);
        a.binding.alipayPayment.etName.setText("张三");
        a.binding.alipayPayment.etAccount.setText("zs@example.com");
        // Hands the picked image straight to the activity's result handler, skipping the picker
        // itself.
        a.onActivityResult(11, Activity.RESULT_OK, pickedImage());
        // The upload runs asynchronously; pictureBean is set once the server has accepted the
        // image.
        waitFor(() -> a.pictureBean != null);
        assertEquals("上传成功", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        a.binding.setPasswordInput.setText("2468");
        a.binding.setPasswordAgainInput.setText("2468");
        a.binding.btnAdd.performClick();
        waitFor(a::isFinishing);

        State.User u = server.state().user("addacc1");
        List<State.Account> accounts = server.state().accountsOf(u, false);
        assertEquals(1, accounts.size());
        // pay_rec_id 2 matches the method chosen with type 2 in open.
        assertEquals(2, accounts.get(0).pay_rec_id);
        assertEquals("zs@example.com", accounts.get(0).account_num);
        // The stored QR code URL is named after the uploaded image's md5, which ties the account
        // to the picture sent above.
        assertTrue(accounts.get(0).code_url.endsWith(a.pictureBean.md5 + ".jpg"));
        assertEquals("2468", u.pay_password);
    }

    @Test
    public void aBankFromTheListThenTheRealNameCheckFirst() {
        AddPaymentInfoActivity a = open("addacc2", 0, 1);
        a.binding.bankPayment.etBank.performClick();
        // Waits for the bank list to load before reading the intent the click started.
        waitFor(() -> !a.bankList.isEmpty());
        Intent pick = shadowOf(a).getNextStartedActivity();
        SelectBankActivity banks = Robolectric.buildActivity(SelectBankActivity.class, pick).setup().get();
        banks.binding.etSearchContent.setText("招商");
        banks.binding.tvSearch.performClick();
        // Lays out the search result list so its rows exist as child views.
        PaymentInfoActivityTest.layout(banks.binding.recyclerView);
        assertEquals(1, banks.binding.recyclerView.getChildCount());
        banks.binding.recyclerView.getChildAt(0).performClick();
        Intent chosen = shadowOf(banks).getResultIntent();
        assertEquals("招商银行", ((BankResp) chosen.getParcelableExtra("bank")).name);
        // Returns the chosen bank to the form through the original request intent, the way the
        // picker's result would arrive.
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, chosen);
        assertEquals("招商银行", a.binding.bankPayment.etBank.getText().toString());

        a.binding.bankPayment.etName.setText("张三");
        a.binding.bankPayment.etBankCardNumber.setText("6225880112345678");
        a.binding.setPasswordInput.setText("2468");
        a.binding.setPasswordAgainInput.setText("2468");
        a.binding.btnAdd.performClick();
        // open gave this user level 0, and the test expects adding an account without the
        // real-name check to stop at this dialog.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof dialog.ColorButtonDialog);
        // The dialog's button has no binding here, so it is found by searching the dialog's view
        // tree.
        button((ViewGroup) ShadowDialog.getLatestDialog().getWindow().getDecorView()).performClick();
        assertEquals(VerifyActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertTrue(server.state().accountsOf(server.state().user("addacc2"), false).isEmpty());
    }

    /**
     * Depth-first search that returns the first Button met, going into a nested group's children
     * before that group's later siblings, or null when the tree holds none.
     */
    static Button button(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View v = group.getChildAt(i);
            if (v instanceof Button) return (Button) v;
            if (v instanceof ViewGroup && button((ViewGroup) v) != null) return button((ViewGroup) v);
        }
        return null;
    }
}
