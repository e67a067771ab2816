/*
 * Custom view that draws a prize wheel of equal sectors and spins it. onSizeChanged derives the
 * radius, the two arc rectangles, the sector angle and the text sizes. onDraw then centers and
 * rotates the canvas so sector 0 sits at 12 o'clock and calls drawSectors, drawLabels and
 * drawContents in that order, each starting from the rotation the previous one leaves. spin
 * animates the view's own rotation property and, when it ends, passes labels[luckNumber] to the
 * registered callback. labels, contents and icons are read by the same index, so contents and
 * icons need at least as many entries as labels.
 */
package com.tech.pay.ui.roulette.thirdparty;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;

import com.qn.app.wallet.R;

import luckpan.LuckPanAnimEndCallBack;
import luckpan.RouletteInterpolator;

import java.util.ArrayList;
import java.util.List;

import pay.support.ScreenUtils;

import androidx.core.content.ContextCompat;

public class Roulette extends View {

    public Paint fillPaint;

    public Paint strokePaint;

    public TextPaint titlePaint;

    public TextPaint contentPaint;

    public Paint bitmapPaint;

    public String[] labels = {"A"};

    public String[] contents = {""};

    public Bitmap[] icons = {null};

    public float sweepAngle;

    public float radius;

    public RectF outerRect;

    public RectF innerRect;

    /**
     * Rebuilt by drawSectors on every draw and read by index in drawLabels.
     */
    public ArrayList<Path> sectorPaths;

    public int roundCount = 10;

    public long duration = 5000;

    public ObjectAnimator rotateAnimator;

    /**
     * Start value for each spin's animation; spin lowers it by the full turn amount right after
     * starting.
     */
    public float currentRotation = 0;

    public float startAngle = 0;

    /**
     * Must be a valid index into labels: spin aims at this sector and the end callback reads
     * labels[luckNumber].
     */
    public int luckNumber = 2;

    public LuckPanAnimEndCallBack luckPanAnimEndCallBack;

    public float contentTextSize = 20;
    /**
     * Subtracted from both text sizes only when there are more than six labels, and read only in
     * onSizeChanged, so set it before layout.
     */
    public float textOffset = 0;

    public LuckPanAnimEndCallBack getLuckPanAnimEndCallBack() {
        return luckPanAnimEndCallBack;
    }

    public void setLuckPanAnimEndCallBack(LuckPanAnimEndCallBack luckPanAnimEndCallBack) {
        this.luckPanAnimEndCallBack = luckPanAnimEndCallBack;
    }

    public void setTextOffset(float textOffset) {
        this.textOffset = textOffset;
    }

    public Context context;



    public Roulette(Context context) {
        this(context, null);
        this.context = context;
    }


    public Roulette(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        this.context = context;

    }

    public Roulette(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Set before initPaints, which reads context to resolve colors from resources.
        this.context = context;

        initPaints();

    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        //View宽高的短边的90%作为直径.
        radius = Math.min(w, h) / 2 * 0.9f;
        // The halving is integer division done before the 0.9 scale: an 801 by 1000 view gives
        // 400, then a radius of 360, so outerRect spans -360 to 360 around the origin that onDraw
        // moves to the view center.
        outerRect = new RectF(-radius, -radius, radius, radius);
        // arc along which the labels are drawn
        float innerRadius = radius / 7 * 5;
        // With radius 360 this is about 257, so the label arc lies well inside the sector edges.
        this.innerRect = new RectF(-innerRadius, -innerRadius, innerRadius, innerRadius);

        // 8 labels give 45, 7 give about 51.4, and an empty labels array gives an infinite angle.
        // sweepAngle is only set on a size change, so a new label count from setData needs a new
        // layout to take effect.
        sweepAngle = 360f / labels.length;

        // Radius 360 gives 40; with 8 labels and textOffset 0 the title is 38 and the content 37,
        // with 6 labels 42 and 40.
        contentTextSize = radius / 9;

        if (labels.length > 6) {
            titlePaint.setTextSize(contentTextSize - textOffset - 2);
            contentPaint.setTextSize(contentTextSize - textOffset - 3);
        } else {
            titlePaint.setTextSize(contentTextSize + 2);
            contentPaint.setTextSize(contentTextSize );
        }

        currentRotation = 0;
        //1/2个扇形角度，因为旋转是以圆心为起始点旋转的,而每个扇形的绘制是从右方水平线开始的,所以先旋转1/2个扇形角度.
        startAngle = sweepAngle / 2;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        //画布移动到中心.
        canvas.translate(getWidth() / 2, getHeight() / 2);
        //最开始的绘制是从水平右方,而我们转盘的奖项第一个是从12点方向开始排列的,所以需要预先将画布逆时针旋转90°
        canvas.rotate(-90 - startAngle);

        // drawSectors must come first because it rebuilds sectorPaths; the canvas is never saved
        // or restored, so drawContents starts from this rotation.
        drawSectors(canvas);
        drawLabels(canvas);
        drawContents(canvas);

    }

    public final void drawContents(Canvas canvas) {
        // Cancels onDraw's -90 - startAngle turn, so negative y points to 12 o'clock, the center
        // of sector 0; each pass below then rotates one sweepAngle clockwise to the next center.
        canvas.rotate(startAngle + 90);
        // The cast applies to radius alone: 360 gives 120 * 2 = 240.
        int iconDistance = (int) radius / 3 * 2;
        int w = 0;

        // Width picked by sector count: with radius 360 it is 120 for 6, 72 for 10 and 90 for 8 or
        // any other count.
        if (labels.length == 6) {
            w = (int) radius / 3;
        } else if (labels.length == 8) {
            w = (int) radius / 4;
        } else if (labels.length == 10) {
            w = (int) radius / 5;
        } else {
            w = (int) radius / 4;
        }

        int h = w / 2;
        // vertical shift applied before each single-line content
        int vOffset = 3;

        if (labels.length > 6) {
            h = w / 3;
        } else {
            vOffset = 12;
        }
        for (int i = 0; i < labels.length; i++) {
            // An icon counts when it is non-null and its toString is not empty; setting h here
            // keeps it at w / 3 for every later sector in the loop.
            if (icons[i] != null && !icons[i].toString().equalsIgnoreCase("")) {
                h = w / 3;
                // With w 90, h 30 and iconDistance 240 this is the square from (-30, -260) to (30,
                // -200).
                Rect r = new Rect(-h, -h - iconDistance + 10, h, h - iconDistance + 10);
                canvas.drawBitmap(icons[i], null, r, bitmapPaint);
            } else {
                // The layout only measures how many lines the text would wrap to at width w * 3 /
                // 2; the text itself is drawn with drawText.
                StaticLayout contentLayout = new StaticLayout(contents[i], contentPaint, w * 3 / 2, Layout.Alignment.ALIGN_CENTER, 1.0f, 0.0f, false);
                if (contentLayout.getLineCount() > 1) {
                    // Chunk length is floor division plus one: 9 chars over 2 lines gives 5, split
                    // 5 and 4, drawn 40 px apart.
                    int delta = contents[i].length() / (contentLayout.getLineCount()) + 1;
                    List<String> linesText = splitText(contents[i], delta);
                    for (int y = 0; y < linesText.size(); y++) {
                        canvas.drawText(linesText.get(y), 0, -h - (radius / 2) + (y * 40), contentPaint);

                    }
                } else {
                    if (labels.length > 6) {
                        // translate is undone after each draw; with more than six labels each
                        // shift is one smaller than the last.
                        vOffset--;
                    }
                    // Positive y moves toward the center; with 8 labels the successive shifts are
                    // 2, 1, 0, -1 and so on, counting only single-line contents.
                    canvas.translate(0, vOffset);
                    canvas.drawText(contents[i], 0, -h - (radius / 2), contentPaint);
                    canvas.translate(0, -vOffset);
                }
            }

            canvas.rotate(sweepAngle);
        }
    }

    public final void drawLabels(Canvas canvas) {
        for (int i = 0; i < labels.length; i++) {
            Path path = sectorPaths.get(i);
            // Layouts only count wrapped lines; the text itself is drawn along the sector's inner
            // arc path.
            StaticLayout staticLayout = new StaticLayout(labels[i], titlePaint, (int) radius/2-10, Layout.Alignment.ALIGN_CENTER,1.0f,0.0f,false);
            // Under 8 labels the measuring width grows to radius - 40 when ScreenUtils reports a
            // width under 1080 and radius - 100 otherwise, so wider screens wrap sooner.
            if (labels.length < 8) {
                int width = ScreenUtils.getScreenWidth(context);
                //兼容小屏幕
                if(width < 1080){
                    staticLayout = new StaticLayout(labels[i], titlePaint, (int) radius-40, Layout.Alignment.ALIGN_CENTER,1.0f,0.0f,false);
                }else {
                    staticLayout = new StaticLayout(labels[i], titlePaint, (int) radius-100, Layout.Alignment.ALIGN_CENTER,1.0f,0.0f,false);
                }
            }

            if (staticLayout.getLineCount() > 1) {
                // Here the chunk length is rounded up: 10 chars over 3 lines gives 4, split as
                // 4, 4, 2. The lines are 45 px apart.
                int delta = (labels[i].length() + staticLayout.getLineCount() - 1) / (staticLayout.getLineCount());
                List<String> linesText = splitText(labels[i], delta);
                for (int y = 0; y < linesText.size(); y++) {
                    canvas.drawTextOnPath(linesText.get(y), path, 0, -radius / 8 + (y * 45), titlePaint);
                }
            } else {
                canvas.drawTextOnPath(labels[i], path, 0, -radius / 8, titlePaint);
            }
        }
    }

    /**
     * Cuts text into consecutive chunks of delta chars, the last possibly shorter; empty text
     * gives an empty list, and delta must be at least 1 or the loop never advances.
     */
    public static List<String> splitText(String text, int delta) {
        List<String> texts = new ArrayList<String>();
        for (int i = 0; i < text.length(); i += delta) {
            texts.add(text.substring(i, Math.min(text.length(), i + delta)));
        }

        return texts;
    }

    @SuppressLint("ResourceAsColor")
    public final void drawSectors(Canvas canvas) {
        //每个扇形起始角度,就是水平向右的角度.
        float startAngle = 0;
        // Cleared each draw so the list holds exactly one path per label.
        sectorPaths.clear();
        for (int i = 1; i <= labels.length; i++) {
            // draw background sectors
            Path path = new Path();
            // This local startAngle starts at 0 in the already rotated canvas and shadows the
            // field; the label path uses innerRect while the wedges use outerRect.
            path.addArc(innerRect, startAngle, sweepAngle);
            sectorPaths.add(path);
            canvas.drawArc(outerRect, startAngle, sweepAngle, true, fillPaint);
            canvas.drawArc(outerRect, startAngle, sweepAngle, true, strokePaint);

            startAngle += sweepAngle;
        }
    }

    public final void initPaints() {
        fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        fillPaint.setStyle(Paint.Style.FILL);
        // Fully transparent, so only the stroked sector outlines show.
        fillPaint.setColor(Color.parseColor("#00000000"));

        strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setColor(ContextCompat.getColor(context, R.color.color_roulette_line_wt));
        strokePaint.setStrokeWidth(3f);

        titlePaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        titlePaint.setColor(ContextCompat.getColor(context, R.color.color_roulette_txt_on_title_wt));
        titlePaint.setStrokeWidth(3f);
        titlePaint.setTextAlign(Paint.Align.CENTER);

        contentPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        contentPaint.setColor(ContextCompat.getColor(context, R.color.color_roulette_txt_on_content_wt));
        contentPaint.setStrokeWidth(3f);
        contentPaint.setTextAlign(Paint.Align.CENTER);

        bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        bitmapPaint.setFilterBitmap(true);
        bitmapPaint.setDither(true);

        sectorPaths = new ArrayList<>();
    }


    /**
     * Radius, arc rectangles and text sizes are not recomputed here; they change only in
     * onSizeChanged. labels must be non-empty.
     */
    public void setData(String[] labels, String[] contents, Bitmap[] icons) {
        this.labels = labels;
        this.contents = contents;
        this.icons = icons;
        this.startAngle = 0;
        this.currentRotation = 0;
        // Half a sector, as in onSizeChanged: 8 labels give 22.5.
        this.sweepAngle = 360f / labels.length;
        this.startAngle = sweepAngle / 2;
        invalidate();
    }

    public void spin() {
        if (rotateAnimator != null) {
            rotateAnimator.cancel();
        }
        //偏移角度.最大偏移量不超过每个扇形的一半.
        int offset = (int) (Math.random() * (sweepAngle / 2 - 7));
        // Even offsets are negated, so the stop can land on either side of the sector center.
        if (offset % 2 == 0) {
            offset = -offset;
        }

        // With 8 labels, luckNumber 2, currentRotation 0 and offset -4 this is 90 + 0 - 4 = 86.
        float endRotate = sweepAngle * luckNumber + currentRotation % 360 + offset;
        // Animates the View's own rotation, so the whole view turns; the example runs to 3600 - 86
        // = 3514, the same as turning back 86 degrees, which brings sector 2's center from 90
        // degrees clockwise of 12 o'clock to 4 degrees from it.
        rotateAnimator = ObjectAnimator.ofFloat(this, "rotation", currentRotation, currentRotation + roundCount * 360 - endRotate);
        rotateAnimator.setDuration(duration);
        //自定义插值器.
        rotateAnimator.setInterpolator(new RouletteInterpolator());
        rotateAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                if (luckPanAnimEndCallBack != null) {
                    // Reads labels and luckNumber only when the animation ends, so changing either
                    // mid-spin changes what is reported.
                    luckPanAnimEndCallBack.onAnimEnd(labels[luckNumber]);
                }

            }
        });
        rotateAnimator.start();
        // Updated as soon as the animation starts; the example leaves it at -3686.
        currentRotation -= 360 * roundCount + endRotate;
    }

    public boolean isSpinning() {
        return rotateAnimator != null && rotateAnimator.isRunning();
    }

    public void setLuckNumber(int luckNumber) {
        this.luckNumber = luckNumber;
    }

    public void setTitleBold(boolean b) {
        if (b) {
            titlePaint.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        } else {
            titlePaint.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        }
    }

    public void setTitleColor(int color) {
        titlePaint.setColor(color);
    }
}
