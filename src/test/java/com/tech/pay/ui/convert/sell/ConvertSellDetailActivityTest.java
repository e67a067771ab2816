/*
 * Drives the sell-order detail screen, opened for an order planted on the stub server and returned
 * only once orderDetail has loaded. The payment test seeds a balance and one address account, then
 * picks that address from the PaymentSelectDialog sheet. It confirms the payment and checks both
 * the server's order and the debited balance. The QR test downloads the platform address picture
 * the server sends and decodes it with ZXing to compare against the shown text. The last test pays
 * without picking an address and expects a toast.
 */
package com.tech.pay.ui.convert.sell;

import static org.junit.Assert.assertEquals;

import app.convert.PaymentSelectDialog;
import app.ui.dialog.ConfirmDialog;

import com.tech.pay.ui.convert.ConvertOrderActivity;
import com.tech.pay.ui.convert.ConvertTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.robolectric.Shadows.shadowOf;

import stubserver.ConvertHandlers;
import stubserver.State;

@RunWith(RobolectricTestRunner.class)
public class ConvertSellDetailActivityTest extends ConvertTest {

    /**
     * Callers must log in first, since the detail request needs the session.
     */
    private ConvertSellDetailActivity open(String orderNum) {
        ConvertSellDetailActivity a = Robolectric.buildActivity(ConvertSellDetailActivity.class,
                ConvertSellDetailActivity.newIntent(RuntimeEnvironment.getApplication(), orderNum)).setup().get();
        waitFor(() -> a.orderDetail != null);
        return a;
    }

    /** The paying address is picked from the sheet; confirming marks the sale paid and debits the coin. */
    @Test
    public void paysWithPickedAddress() {
        login("csd1", "pw123456", "246810");
        synchronized (server.state()) {
            State.User u = server.state().user("csd1");
            // A balance of 100.00 less the sale's 20 gives the 80.00 asserted after payment.
            u.amount = "100.00";
            // This single account is the only row the address sheet can show.
            server.state().addAccount(u, 4, "csd1", "TXsell0001");
        }
        ConvertHandlers.Order o = order("csd1", "sale", 1, "ESD001", "20", "140.00");
        ConvertSellDetailActivity a = open("ESD001");
        a.binding.sellerReceiveAddress.rlReceiveAddress.performClick();
        // The sheet is a fragment shown asynchronously, so it is awaited and then looked up by its
        // tag.
        waitFor(() -> a.getSupportFragmentManager().findFragmentByTag("SelectPaymentDialog") != null);
        PaymentSelectDialog sheet = (PaymentSelectDialog) a.getSupportFragmentManager().findFragmentByTag("SelectPaymentDialog");
        // Measuring and laying out gives the RecyclerView a size so it creates its rows; without
        // this getChildAt(0) would have no row to click.
        sheet.binding.recyclerView.measure(0, 0);
        sheet.binding.recyclerView.layout(0, 0, 1000, 2000);
        sheet.binding.recyclerView.getChildAt(0).performClick();
        // Picking the row reports back to the activity, which stores it in selectedPayment before
        // payment is allowed.
        waitFor(() -> a.selectedPayment != null);
        a.binding.btnRight.performClick();
        ((ConfirmDialog) ShadowDialog.getLatestDialog()).binding.btnConfirm.performClick();
        waitFor(() -> "3".equals(o.status));
        assertEquals("80.00", server.state().user("csd1").amount);
        // After payment the screen moves on to the general convert order list.
        assertEquals(ConvertOrderActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    /** The platform's receiving address comes with a picture of its QR code, for the screen to show and save. */
    @Test
    public void showsAPictureOfThePlatformsAddress() throws Exception {
        login("csd3", "pw123456", "246810");
        order("csd3", "sale", 1, "ESD003", "20", "140.00");
        ConvertSellDetailActivity a = open("ESD003");
        // coin_qrcode is a URL, so ImageIO fetches and decodes the picture from the server.
        java.awt.image.BufferedImage picture = javax.imageio.ImageIO.read(new java.net.URL(a.orderDetail.sys_rec_info.coin_qrcode));
        int w = picture.getWidth(), h = picture.getHeight();
        // getRGB fills an ARGB int array of w * h pixels, one row every w ints, which
        // RGBLuminanceSource turns into brightness values.
        com.google.zxing.LuminanceSource pixels = new com.google.zxing.RGBLuminanceSource(w, h, picture.getRGB(0, 0, w, h, null, 0, w));
        // HybridBinarizer thresholds the brightness into black and white modules before the QR
        // reader decodes them to text.
        String read = new com.google.zxing.qrcode.QRCodeReader().decode(new com.google.zxing.BinaryBitmap(new com.google.zxing.common.HybridBinarizer(pixels))).getText();
        assertEquals(a.binding.sellerReceiveInfo.receiveAccountText.getText().toString(), read);
    }

    /**
     * With no address selected, pay must stop at once with a toast asking for one.
     */
    @Test
    public void asksForAddress() {
        login("csd2", "pw123456", "246810");
        order("csd2", "sale", 1, "ESD002", "20", "140.00");
        ConvertSellDetailActivity a = open("ESD002");
        a.binding.btnRight.performClick();
        assertEquals("请选择付款地址", ShadowToast.getTextOfLatestToast());
    }
}
