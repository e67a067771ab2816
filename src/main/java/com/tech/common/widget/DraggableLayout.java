/*
 * A LinearLayout that the user can drag around inside its parent's bounds. onInterceptTouchEvent
 * records the press point and parent size, then on each move shifts the view by the raw-coordinate
 * delta through layout(), clamped to the parent. On release, movement of 10 px or more on either
 * axis makes it intercept and clear the pressed state, so children do not see a click.
 * onTouchEvent sends events through the same logic so dragging also works when no child takes the
 * touch.
 */
package com.tech.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.LinearLayout;

public class DraggableLayout extends LinearLayout {

    public float lastRawX = 0;
    public float lastRawY = 0;
    public float downRawX = 0;
    public float downRawY = 0;
    public int parentWidth = 0;
    public int parentHeight = 0;

    public DraggableLayout(Context context) {
        super(context);
    }

    public DraggableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DraggableLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    //重写父onInterceptTouchEvent
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                Log.e("xxx", "ACTION_DOWN");
                // Screen-raw coordinates are used because the view itself moves, which would shift
                // view-relative coordinates by each step of the drag.
                lastRawX = ev.getRawX();
                lastRawY = ev.getRawY();
                downRawX = lastRawX;
                downRawY = lastRawY;
                parentWidth = ((ViewGroup) getParent()).getWidth();
                parentHeight = ((ViewGroup) getParent()).getHeight();
                break;
            case MotionEvent.ACTION_UP:
                Log.e("xxx", "ACTION_MOVE");
                // lastRaw holds the position of the latest move, so this is the total drag
                // distance since the press.
                float diffX = Math.abs(lastRawX - downRawX);
                float diffY = Math.abs(lastRawY - downRawY);
                if (diffX < 10 && diffY < 10) {
                    return super.onInterceptTouchEvent(ev);
                } else {
                    setPressed(false);
                    return true;
                }
            case MotionEvent.ACTION_MOVE:
                Log.e("xxx", "ACTION_MOVE");
                float dx = ev.getRawX() - lastRawX;
                float dy = ev.getRawY() - lastRawY;

                float left = getLeft() + dx;
                float top = getTop() + dy;
                float right = getRight() + dx;
                float bottom = getBottom() + dy;
                //控制不允许滑出屏幕外
                if (left < 0.f) {
                    left = 0.f;
                    right = left + getWidth();
                }
                if (right > parentWidth) {
                    right = parentWidth;
                    left = right - getWidth();
                }
                if (top < 0.f) {
                    top = 0.f;
                    bottom = top + getHeight();
                }
                if (bottom > parentHeight) {
                    bottom = parentHeight;
                    top = bottom - getHeight();
                }
                // Moves the view by setting its bounds directly instead of changing layout params.
                layout(Math.round(left), Math.round(top), Math.round(right), Math.round(bottom));

                lastRawY = ev.getRawY();
                lastRawX = ev.getRawX();
                break;
            default:
                Log.e("xxx", "defaultx");
                break;
        }

        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Runs the drag logic for events that reach this view itself; returning true keeps the
        // following moves coming here.
        onInterceptTouchEvent(event);
        super.onTouchEvent(event);
        return true;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        //保存父的宽高
        parentWidth = ((ViewGroup) getParent()).getMeasuredWidth();
        parentHeight = ((ViewGroup) getParent()).getMeasuredHeight();
    }
}
