// Stands in for cn.bingoogolapple.qrcode.zxing.ZXingView (BGAQRCode, not served here; it needs a camera):
// the scanner's preview area, with the QRCodeView API (see core/QRCodeView for what stands in).
package cn.bingoogolapple.qrcode.zxing;

import android.content.Context;
import android.util.AttributeSet;

import cn.bingoogolapple.qrcode.core.QRCodeView;

public class ZXingView extends QRCodeView {
    public ZXingView(Context context) {
        this(context, null);
    }

    public ZXingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
