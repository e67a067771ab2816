// Stands in for cn.bingoogolapple.qrcode.zxing.ZXingView (BGAQRCode, not served here; it needs a camera):
// the scanner's preview area, an empty frame, since the app calls none of its members.
package cn.bingoogolapple.qrcode.zxing;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class ZXingView extends FrameLayout {
    public ZXingView(Context context) {
        super(context);
    }

    public ZXingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
