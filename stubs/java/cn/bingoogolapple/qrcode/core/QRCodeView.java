// Stands in for cn.bingoogolapple.qrcode.core.QRCodeView (BGAQRCode, not served here): the scanner
// view's API (delegate, camera and spotting switches, flashlight, decoding a picture). There is no
// camera here: a frame "seen" by the camera is handed in through onPreviewText (what a test does);
// decodeQRCode(path) really decodes the picture, with ZXing core as the library does.
package cn.bingoogolapple.qrcode.core;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;

public abstract class QRCodeView extends RelativeLayout {
    public interface Delegate {
        void onScanQRCodeSuccess(String result);

        void onCameraAmbientBrightnessChanged(boolean isDark);

        void onScanQRCodeOpenCameraError();
    }

    private Delegate delegate;
    private boolean cameraOn;
    private boolean spotting;
    private boolean flashlight;

    public QRCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDelegate(Delegate delegate) {
        this.delegate = delegate;
    }

    public void startCamera() {
        cameraOn = true;
    }

    public void stopCamera() {
        stopSpot();
        cameraOn = false;
        flashlight = false;
    }

    public void startSpot() {
        startCamera();
        spotting = true;
    }

    public void startSpotAndShowRect() {
        startSpot();
    }

    public void stopSpot() {
        spotting = false;
    }

    public void stopSpotAndHiddenRect() {
        stopSpot();
    }

    public void openFlashlight() {
        flashlight = cameraOn;
    }

    public void closeFlashlight() {
        flashlight = false;
    }

    public boolean isFlashlightOn() {
        return flashlight;
    }

    public boolean isSpotting() {
        return spotting;
    }

    public void onDestroy() {
        stopCamera();
        delegate = null;
    }

    /** Decodes the QR code in the picture file; the delegate gets the text, or null if none was found. */
    public void decodeQRCode(String picturePath) {
        String text = null;
        Bitmap bitmap = BitmapFactory.decodeFile(picturePath);
        if (bitmap != null) {
            int w = bitmap.getWidth(), h = bitmap.getHeight();
            int[] pixels = new int[w * h];
            bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
            try {
                text = new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(w, h, pixels)))).getText();
            } catch (Exception ignored) {
            }
        }
        deliver(text);
    }

    /** The camera saw a code with this text: delivered only while spotting, as the library does. */
    public void onPreviewText(String text) {
        if (spotting) {
            spotting = false;
            deliver(text);
        }
    }

    private void deliver(String text) {
        Delegate d = delegate;
        if (d != null) new Handler(Looper.getMainLooper()).post(() -> d.onScanQRCodeSuccess(text));
    }
}
