/*
 * Encodes the text with ZXing's QRCodeWriter as UTF-8 into a size-by-size BitMatrix, then copies
 * each module into an ARGB_8888 bitmap, with set modules black and clear ones white.
 */
package qrcode;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.Collections;

/**
 * A square QR code of the text, size pixels wide; null when the text can't be encoded.
 */
public class QrCodeUtils {

    public static Bitmap generate(String text, int size) {
        try {
            BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, size, size,
                    Collections.singletonMap(EncodeHintType.CHARACTER_SET, "UTF-8"));
            int[] pixels = new int[size * size];
            for (int y = 0; y < size; y++) {
                for (int x = 0; x < size; x++) {
                    // Row-major order, as createBitmap expects: with size 200, module (x 3, y 1)
                    // lands at index 203.
                    pixels[y * size + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
                }
            }
            return Bitmap.createBitmap(pixels, size, size, Bitmap.Config.ARGB_8888);
        } catch (WriterException | IllegalArgumentException e) {
            // Both the writer's failures and createBitmap's argument errors end here, so callers
            // get null rather than an exception.
            return null;
        }
    }
}
