/*
 * A vertical wheel picker that draws a list of strings around a selected entry, with neighbours
 * shrinking and fading by distance from the centre. Dragging adds to offsetY, and each time it
 * passes half a row step (smallTextSize * 2.8) the selection moves one row. In loop mode the list
 * itself rotates so selectedIndex stays put; otherwise selectedIndex changes. On release a Timer
 * ticks every 10 ms and posts to a Handler, which moves offsetY 20 px toward zero until it snaps
 * to rest.
 */
package com.tech.common.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class DataPickerView extends View {

    /**
     * Both sizes are overwritten in onMeasure: a 410 px tall view gives textSize 50 and
     * smallTextSize about 22.7, so a row step is about 63.6 px.
     */
    public float smallTextSize = 12;
    public float textSize = 40;

    public boolean isLoop = true; // 是否循环
    public int selectedIndex; // 选中项的索引
    /**
     * Pixel displacement of the whole wheel from its rest position while dragging or settling;
     * positive means moved down.
     */
    public float offsetY = 0; // y的偏移量
    /**
     * Side items get an alpha between these bounds, scaled by the same curve factor as their text
     * size.
     */
    public float alphaMin = 80;
    public float alphaMax = 150;
    public float lastTouchY;

    public List<String> items;
    public Paint centerPaint;
    public Paint itemPaint;
    public Timer timer;
    public ScrollTask scrollTask;

    public int viewHeight;
    public int viewWidth;
    /**
     * Set by the first onMeasure; onDraw draws nothing until then because the sizes and dimensions
     * are not yet known.
     */
    public boolean ready = false;

    public ScrollHandler handler;
    public boolean canScroll = true;

    public DataPickerView(Context context) {
        super(context);
        init();
    }

    public DataPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public DataPickerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public void setCanScroll(boolean canScroll) {
        this.canScroll = canScroll;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // onDetachedFromWindow cancels and clears the timer, and a cancelled Timer cannot schedule
        // again, so a new one is needed after reattaching.
        if (timer == null) {
            timer = new Timer();
        }
        // Resumes settling if the view was detached while still off its rest position.
        if (offsetY != 0) {
            startFling();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (scrollTask != null) {
            scrollTask.cancel();
            scrollTask = null;
        }
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        // Drops tick messages that were already queued, so no offset updates run after detach.
        handler.removeCallbacksAndMessages(null);
        super.onDetachedFromWindow();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Returning false refuses the whole gesture, so onTouchEvent never sees it while scrolling
        // is disabled.
        if (canScroll) {
            return super.dispatchTouchEvent(ev);
        } else {
            return false;
        }
    }

    public final void init() {
        timer = new Timer();
        items = new ArrayList<>();
        centerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        centerPaint.setStyle(Paint.Style.FILL);
        centerPaint.setTextAlign(Paint.Align.CENTER);
        centerPaint.setColor(0xFF444444);
        itemPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        itemPaint.setStyle(Paint.Style.FILL);
        itemPaint.setTextAlign(Paint.Align.CENTER);
        itemPaint.setColor(Color.parseColor("#333333"));
        handler = new ScrollHandler(this);
    }

    public void setOnSelectListener(OnSelectListener onSelectListener) {
    }

    public void setIsLoop(boolean isLoop) {
        this.isLoop = isLoop;
    }

    public void setData(ArrayList<String> items) {
        // The caller's list is kept by reference, so the rotations in loop mode reorder that same
        // list.
        this.items = items;
        // The initial selection is a quarter of the way down; 20 items select index 5.
        selectedIndex = items.size() / 4;
        invalidate();
    }

    public void setSelected(int index) {
        selectedIndex = index;
        if (isLoop) {
            // Loop mode rotates the list until the chosen item sits at size / 2. For 10 items and
            // index 8, distance is -3, so three forward shifts move the item to index 5 while
            // selectedIndex counts down to 5.
            int distance = items.size() / 2 - selectedIndex;
            if (distance < 0) {
                for (int i = 0; i < -distance; i++) {
                    shiftItemsForward();
                    selectedIndex--;
                }
            } else if (distance > 0) {
                for (int i = 0; i < distance; i++) {
                    shiftItemsBackward();
                    selectedIndex++;
                }
            }

        }
        invalidate();
    }

    public void setSelected(String item) {
        for (int i = 0; i < items.size(); i++) {
            String temp = items.get(i);
            // Each item is compared with its last character removed, so an item "15x" matches
            // "15". The first match wins, and no match leaves the selection unchanged.
            temp = temp.substring(0, temp.length() - 1);
            if (temp.equals(item)) {{
                setSelected(i);
                break;
            }
            }
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (ready) {
            drawItems(canvas);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        viewHeight = getMeasuredHeight();
        viewWidth = getMeasuredWidth();
        textSize = viewHeight / 8.2f;
        smallTextSize = textSize / 2.2f;
        ready = true;
        invalidate();
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                handleActionDown(event);
                break;
            case MotionEvent.ACTION_MOVE:
                offsetY += event.getY() - lastTouchY;
                // Past half a row step the wheel moves one row, and a full step is taken from
                // offsetY so the text keeps its place on screen. In non-loop mode at index 0 the
                // offset keeps growing without a shift, and the fling on release pulls it back.
                if (offsetY > smallTextSize * 2.8f / 2) {
                    if (!isLoop && selectedIndex == 0) {
                        lastTouchY = event.getY();
                        invalidate();
                        return true;
                    }
                    if (!isLoop) {
                        // Only non-loop mode moves the index; the shift calls below do nothing
                        // unless looping.
                        selectedIndex--;
                    }
                    shiftItemsBackward();
                    offsetY -= smallTextSize * 2.8f;
                } else if (offsetY < -smallTextSize * 2.8f / 2) {
                    // At the last index the drag keeps moving the offset but no further row is
                    // selected.
                    if (selectedIndex == items.size() - 1) {
                        lastTouchY = event.getY();
                        invalidate();
                        return true;
                    }
                    if (!isLoop) {
                        selectedIndex++;
                    }
                    shiftItemsForward();
                    offsetY += smallTextSize * 2.8f;
                }
                lastTouchY = event.getY();
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
                startFling();
                break;
            default:
                break;
        }
        return true;
    }

    public final void handleActionDown(MotionEvent event) {
        // Stops any running settle so the finger takes over from the current offset.
        if (scrollTask != null) {
            scrollTask.cancel();
            scrollTask = null;
        }
        lastTouchY = event.getY();
    }

    public final void startFling() {
        // Already at rest, so there is nothing to animate.
        if (Math.abs(offsetY) < 0.0001) {
            offsetY = 0;
            return;
        }
        if (scrollTask != null) {
            scrollTask.cancel();
            scrollTask = null;
        }
        scrollTask = new ScrollTask(handler);
        // The timer thread only posts messages, so the offset changes run on the Handler's thread,
        // the one that constructed the view.
        timer.schedule(scrollTask, 0, 10);
    }

    public class ScrollTask extends TimerTask {
        public Handler handler;

        public ScrollTask(Handler handler) {
            this.handler = handler;
        }

        @Override
        public void run() {
            handler.sendMessage(handler.obtainMessage());
        }
    }

    /**
     * Static, with a weak reference, so queued messages do not keep a detached view alive.
     */
    public static class ScrollHandler extends Handler {
        public WeakReference<DataPickerView> viewWeakReference;

        public ScrollHandler(DataPickerView view) {
            this.viewWeakReference = new WeakReference<>(view);
        }

        @Override
        public void handleMessage(Message msg) {
            DataPickerView view = viewWeakReference.get();
            if (view != null) {
                onScrollTick(view);
            }
        }
    }

    public static void onScrollTick(DataPickerView view) {
        view.updateOffset();
    }

    public final void updateOffset() {
        // Each tick moves 20 px toward zero, using offsetY / |offsetY| as the sign. For example 55
        // becomes 35, then 15, then 0, and at that point the task is cancelled.
        if (Math.abs(offsetY) < 20) {
            offsetY = 0;
            if (scrollTask != null) {
                scrollTask.cancel();
                scrollTask = null;
                onScrollFinished();
            }
        } else {
            offsetY = offsetY - offsetY / Math.abs(offsetY) * 20;
        }
        invalidate();
    }

    public final void onScrollFinished() {

    }

    public final void drawItems(Canvas canvas) {
        centerPaint.setTextSize(textSize);
        Paint.FontMetricsInt fmi = centerPaint.getFontMetricsInt();
        // Subtracting the mean of the font's top and bottom centres the glyphs vertically on
        // viewHeight / 2 + offsetY.
        canvas.drawText(items.get(selectedIndex), (float) (viewWidth / 2.0), (float) ((float) (viewHeight / 2.0 + offsetY) - (fmi.bottom / 2.0 + fmi.top / 2.0)), centerPaint);

        // Every item on each side is drawn, not only the visible ones. Far items get factor 0, so
        // they use the smallest size and alphaMin and fall outside the view.
        for (int j = 1; (selectedIndex - j) >= 0; j++) {
            drawItem(canvas, j, -1);
        }
        for (int i = 1; (selectedIndex + i) < items.size(); i++) {
            drawItem(canvas, i, 1);
        }
    }

    /**
     * rawOffset is the row distance and index is the side (-1 above, +1 below). Because y
     * multiplies itemOffsetY by index again, with a 63.6 step and offsetY 10 the item below lands
     * at centre + 73.6 and the one above at centre - 53.6.
     */
    public final void drawItem(Canvas canvas, int rawOffset, int index) {
        //每个item滚动时候的偏移量
        float itemOffsetY = smallTextSize * 2.8f * rawOffset + offsetY * index;
        //计算缩放比例
        float ratio = getCurveFactor(viewHeight / 2.5f, itemOffsetY);
        itemPaint.setTextSize((textSize - smallTextSize) * ratio + smallTextSize);
        itemPaint.setAlpha((int) ((alphaMax - alphaMin) * ratio + alphaMin));
        Paint.FontMetricsInt fmi = itemPaint.getFontMetricsInt();
        canvas.drawText(items.get(selectedIndex + index * rawOffset), (float) (viewWidth / 2.0), (float) ((float) (viewHeight / 2.0 + index * itemOffsetY) - (fmi.bottom / 2.0 + fmi.top / 2.0)), itemPaint);
    }

    /**
     * Returns 1 - (d / max)^2, clamped at 0. With max 164 and d 63.6 this gives about 0.85, which
     * maps to a text size of about 45.9 and an alpha of 139 in drawItem.
     */
    public final float getCurveFactor(float maxDistance, float currentDistance) {
        float factor = (float) (1 - Math.pow(currentDistance / maxDistance, 2));
        if (factor < 0) factor = 0;
        return factor;
    }

    /**
     * Rotates left: each element moves up one index, which brings the next item under the fixed
     * selected index.
     */
    public final void shiftItemsForward() {
        if (isLoop) {
            String data = items.get(0);
            items.remove(0);
            items.add(data);
        }
    }

    /**
     * Rotates right, which brings the previous item under the selected index.
     */
    public final void shiftItemsBackward() {
        if (isLoop) {
            String data = items.get(items.size() - 1);
            items.remove(items.size() - 1);
            items.add(0, data);
        }
    }

    public interface OnSelectListener {
    }

}
