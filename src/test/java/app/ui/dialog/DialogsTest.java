/*
 * Robolectric tests that show each dialog or sheet over a bare AppCompatActivity, press its views
 * through the fields it exposes, and check what reaches the listener. Button dialogs report into
 * the shared AtomicInteger. Sheets hand back values through AtomicReferences or through a fragment
 * result listener keyed select_offline_time_back. Fragment sheets and the countdown need the main
 * looper run with ShadowLooper before their changes show.
 */
package app.ui.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.qn.app.wallet.R;
import com.tech.pay.ui.commission.buy.bean.BuyInfoResp;
import com.tech.pay.ui.orderdetail.bean.OrderReportResp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import app.ui.confirm.CountdownConfirmDialog;
import app.ui.popup.OfflineTimeSheet;

@RunWith(RobolectricTestRunner.class)
public class DialogsTest {

    private AppCompatActivity activity;
    /**
     * -1 means no callback yet. JUnit makes a new instance for each test, so every test starts
     * from -1.
     */
    private final AtomicInteger result = new AtomicInteger(-1);

    @Before
    public void setUp() {
        // A fresh, fully set-up activity hosts the dialogs in each test.
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    }

    @Test
    public void confirmDialogWithAnEmptyCancelTextHasOneButton() {
        // An empty cancel text hides the cancel button, leaving only confirm.
        ConfirmDialog dialog = new ConfirmDialog(activity, "订单已提交", "", "知道了");
        dialog.setListener(result::set);
        dialog.show();
        assertEquals(View.GONE, dialog.binding.btnCancel.getVisibility());
        assertEquals("知道了", dialog.binding.btnConfirm.getText().toString());
        // Confirm reports 1 and dismisses the dialog.
        dialog.binding.btnConfirm.performClick();
        assertEquals(1, result.get());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void choiceAndTwoButtonDialogsReportTheButtonPressed() {
        ChoiceDialog choice = new ChoiceDialog(activity, "是否取消订单", "否", "是");
        choice.setListener(result::set);
        choice.show();
        // Cancel on the choice dialog reports 0 and dismisses it.
        choice.binding.tvCancel.performClick();
        assertEquals(0, result.get());
        assertFalse(choice.isShowing());

        TwoButtonDialog twoButtons = new TwoButtonDialog(activity, "确定删除消息?", "取消", "删除");
        twoButtons.setCallback(result::set);
        twoButtons.show();
        assertEquals("确定删除消息?", twoButtons.messageView.getText().toString());
        // The two-button dialog's sure button reports 1 through setCallback.
        twoButtons.sureButton.performClick();
        assertEquals(1, result.get());
    }

    @Test
    public void countdownDialogEnablesConfirmOnlyWhenTheCountEnds() {
        // A count of 3: after 1.5 s of looper time, confirm is still disabled; after 3.5 s in all,
        // it is enabled and shows its final label.
        CountdownConfirmDialog dialog = new CountdownConfirmDialog(activity, "授权登录", "请确认是本人操作", 3);
        dialog.setOnChoiceListener(result::set);
        dialog.show();
        TextView confirm = dialog.binding.tvConfirm;
        assertFalse(confirm.isEnabled());
        ShadowLooper.idleMainLooper(1500, TimeUnit.MILLISECONDS);
        assertFalse(confirm.isEnabled());
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertTrue(confirm.isEnabled());
        assertEquals("确定", confirm.getText().toString());
        confirm.performClick();
        assertEquals(1, result.get());
    }

    @Test
    public void reasonSheetHandsBackTheCheckedReasonAndText() {
        OrderReportResp late = reason(3, "未按时付款");
        ReasonSheetDialog sheet = new ReasonSheetDialog(activity, Arrays.asList(reason(2, "恶意下单"), late));
        AtomicReference<OrderReportResp> picked = new AtomicReference<>();
        AtomicReference<String> text = new AtomicReference<>();
        sheet.setCallback((type, reason, desc) -> {
            picked.set(reason);
            text.set(desc);
        });
        sheet.show();
        // Submitting with no reason checked shows a toast and leaves the callback uncalled.
        sheet.binding.tvSubmit.performClick();
        assertEquals("未选择举报原因", ShadowToast.getTextOfLatestToast());
        assertNull(picked.get());

        // The button is looked up by the reason's cid, 3, so the sheet must use each cid as its
        // button's view id.
        RadioGroup group = sheet.binding.rgReason;
        ((RadioButton) group.findViewById(3)).setChecked(true);
        sheet.binding.etComplain.setText("超时十分钟");
        sheet.binding.tvSubmit.performClick();
        // The callback gets the checked reason and the typed description.
        assertEquals(late, picked.get());
        assertEquals("超时十分钟", text.get());
    }

    @Test
    public void offlineTimeSheetPostsThePickedTime() {
        BuyInfoResp.OfflineList hour = offline("1小时后", 3600);
        OfflineTimeSheet sheet = OfflineTimeSheet.newInstance(new ArrayList<>(Arrays.asList(offline("30分钟后", 1800), hour)));
        AtomicReference<Bundle> posted = new AtomicReference<>();
        activity.getSupportFragmentManager().setFragmentResultListener("select_offline_time_back", activity,
                (key, bundle) -> posted.set(bundle));
        sheet.show(activity.getSupportFragmentManager(), "offline");
        // Runs the pending fragment transaction so the sheet's view and binding exist.
        ShadowLooper.idleMainLooper();

        RecyclerView list = sheet.binding.recyclerView;
        // A RecyclerView has no child rows until it is measured and laid out; 800 by 800 leaves
        // room for both rows.
        list.measure(0, 0);
        list.layout(0, 0, 800, 800);
        // Child 1 is the second item, the 3600-second option.
        list.getChildAt(1).performClick();
        sheet.binding.tvConfirm.performClick();
        // Idling again delivers the fragment result to the listener before it is read.
        ShadowLooper.idleMainLooper();
        BuyInfoResp.OfflineList chosen = posted.get().getParcelable("select_offline");
        assertEquals(3600, chosen.offline_space);
    }

    @Test
    public void offlineTimeSheetPostsNothingOnceThePickIsUnchecked() {
        OfflineTimeSheet sheet = OfflineTimeSheet.newInstance(new ArrayList<>(Arrays.asList(offline("30分钟后", 1800), offline("1小时后", 3600))));
        AtomicReference<Bundle> posted = new AtomicReference<>();
        activity.getSupportFragmentManager().setFragmentResultListener("select_offline_time_back", activity,
                (key, bundle) -> posted.set(bundle));
        sheet.show(activity.getSupportFragmentManager(), "offline");
        ShadowLooper.idleMainLooper();

        RecyclerView list = sheet.binding.recyclerView;
        list.measure(0, 0);
        list.layout(0, 0, 800, 800);
        // A second tap on the same row unchecks it, so confirm posts no result at all.
        list.getChildAt(1).performClick();
        list.getChildAt(1).performClick();
        sheet.binding.tvConfirm.performClick();
        ShadowLooper.idleMainLooper();
        assertNull(posted.get());
    }

    /**
     * These helpers build beans with just the fields these tests use.
     */
    private static OrderReportResp reason(int cid, String text) {
        OrderReportResp reason = new OrderReportResp();
        reason.cid = cid;
        reason.text = text;
        return reason;
    }

    private static BuyInfoResp.OfflineList offline(String text, int seconds) {
        BuyInfoResp.OfflineList item = new BuyInfoResp.OfflineList();
        item.text = text;
        item.offline_space = seconds;
        return item;
    }
}
