/*
 * Draws a downward-pointing arrow that fills the drawable's bounds: a shaft from the top edge
 * joins a wide head whose tip is the bottom center. The outline is one closed Path, cached
 * together with the size it was built for, and rebuilt only when the bounds' width or height
 * changes; it is drawn with the paint that the base class provides.
 */
package ui.drawable;

import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.Rect;

import com.scwang.smart.drawable.PaintDrawable;

/**
 * 箭头图标
 */
public class ArrowDrawable extends PaintDrawable {

    /**
     * Cached outline, reused across draws while the size stays the same.
     */
    public final Path path = new Path();
    /**
     * Both start at 0, so the first draw builds the path unless the bounds are empty, in which
     * case the empty path draws nothing.
     */
    public int lastWidth = 0;
    public int lastHeight = 0;

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();

        int width = bounds.width();
        int height = bounds.height();

        // 尺寸变化时才重建路径
        if (lastWidth != width || lastHeight != height) {
            // Integer division: a width of 225 gives a shaft width of 30, and a width of 100 gives
            // 13.
            int arrowWidth = 30 * width / 225; // 箭头宽度
            path.reset();
            // For arrowWidth 30, halfLine ≈ 21.21 and surplusHeight ≈ 42.43; in 225×225 bounds the
            // shaft spans x 97.5 to 127.5 and meets the head at y ≈ 167.57.
            float halfLine = 0.70710677f * arrowWidth; // 箭头一端水平线宽
            float surplusHeight = arrowWidth / 0.70710677f; // 箭头除水平线上方剩余高度
            // Traced from the tip: bottom center, left middle, inner edge of the left wing, up the
            // shaft's left side to the top, across, down the right side, right wing, right middle,
            // then back to the tip.
            path.moveTo(width / 2f, height);
            path.lineTo(0, height / 2f);
            path.lineTo(halfLine, height / 2f - halfLine);
            path.lineTo(width / 2f - arrowWidth / 2f, height - surplusHeight - arrowWidth / 2f);
            path.lineTo(width / 2f - arrowWidth / 2f, 0);
            path.lineTo(width / 2f + arrowWidth / 2f, 0);
            path.lineTo(width / 2f + arrowWidth / 2f, height - surplusHeight - arrowWidth / 2f);
            path.lineTo(width - halfLine, height / 2f - halfLine);
            path.lineTo(width, height / 2f);
            path.close();

            // The size is recorded only after a rebuild, so the check above skips the work on
            // later draws of the same size.
            lastWidth = width;
            lastHeight = height;
        }

        // mPaint comes from the base class PaintDrawable.
        canvas.drawPath(path, mPaint);
    }
}
