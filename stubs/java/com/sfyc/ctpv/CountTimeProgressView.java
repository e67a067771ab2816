// Stands in for com.sfyc.ctpv.CountTimeProgressView (CountTimeProgressView library, not served here):
// a ring that counts down from the set time, drawing what is left; only the members the app calls.
package com.sfyc.ctpv;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.view.View;

public class CountTimeProgressView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private long countTime = 5000;
    private long remaining;
    private float startAngle = 0f;
    private CountDownTimer timer;

    public CountTimeProgressView(Context context) {
        this(context, null);
    }

    public CountTimeProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(6f);
        paint.setColor(Color.rgb(0x2B, 0x7C, 0xE9));
    }

    public void setCountTime(long countTime) {
        this.countTime = countTime;
    }

    public void setStartAngle(float startAngle) {
        this.startAngle = startAngle;
    }

    public long getRemaining() {
        return remaining;
    }

    public void startCountDown() {
        stopCountDown();
        remaining = countTime;
        timer = new CountDownTimer(countTime, 100) {
            @Override
            public void onTick(long millisUntilFinished) {
                remaining = millisUntilFinished;
                invalidate();
            }

            @Override
            public void onFinish() {
                remaining = 0;
                invalidate();
            }
        }.start();
    }

    public void stopCountDown() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float sweep = countTime > 0 ? 360f * remaining / countTime : 0f;
        float inset = paint.getStrokeWidth();
        canvas.drawArc(inset, inset, getWidth() - inset, getHeight() - inset, startAngle, sweep, false, paint);
    }
}
