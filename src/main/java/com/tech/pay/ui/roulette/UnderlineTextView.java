/*
 * Text view that, after the normal text draw, paints a horizontal rule under every laid-out line
 * using its own paint. Each rule is lifted from its line's bottom by an offset that is taken from
 * the font metrics once, during construction.
 */
package com.tech.pay.ui.roulette;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.Layout;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class UnderlineTextView extends AppCompatTextView {
    public Paint linePaint;
    public int underlineOffset;


    public UnderlineTextView(Context context) {
        super(context);
        initPaint(context);
    }

    public UnderlineTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint(context);
    }

    public UnderlineTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initPaint(context);
    }

    private void initPaint(Context context) {
        linePaint = new Paint();
        linePaint.setStrokeWidth(5f);
        linePaint.setColor(Color.parseColor("#232e36"));


        Paint.FontMetricsInt fontMetrics = getPaint().getFontMetricsInt();
        // Computed once, after super has applied any XML text attributes, so later text size
        // changes do not update it; a larger value lifts the rule higher above the line bottom.
        underlineOffset = Math.abs(fontMetrics.bottom - fontMetrics.ascent - getLineHeight()) - (fontMetrics.bottom - fontMetrics.descent);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (TextUtils.isEmpty(getText())) {
            return;
        }
        int lineCount = getLineCount();
        Layout layout = getLayout();
        int yTop = getPaddingTop();
        getPaddingLeft();
        getPaddingRight();
        int width = getWidth();

        for (int line = 0; line < lineCount; line++) {
            float start = layout.getLineLeft(line);
            float end = layout.getLineRight(line);
            float yBottom = layout.getLineBottom(line) + yTop - underlineOffset;
            // Runs from minus the view width to plus it, so the rule covers the full width
            // whatever the line's own extent.
            canvas.drawLine(-width, yBottom, width, yBottom, linePaint);
        }
    }

    /**
     * Neither setter invalidates the view, so the change shows on the next redraw.
     */
    public void setLineColor(int lineColor) {
        linePaint.setColor(lineColor);
    }

    public void setLineWeight(float lineWeight) {
        linePaint.setStrokeWidth(lineWeight);
    }
}
