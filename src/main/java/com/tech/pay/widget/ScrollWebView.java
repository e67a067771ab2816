/*
 * WebView whose own scroll position stays at the origin: scrollTo always goes to 0,0 and
 * overScrollBy always returns false. Each constructor also adds a transparent 1x1 EditText child.
 */
package com.tech.pay.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;
import android.widget.EditText;

public class ScrollWebView extends WebView {

    public EditText editText;
    public Context context;

    public ScrollWebView(Context context) {
        super(context);
        initEditText(context);
    }

    public ScrollWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initEditText(context);
    }

    public ScrollWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initEditText(context);
    }

    // adds a transparent 1x1 EditText inside the web view
    public void initEditText(Context context) {
        // Skipped in layout-editor previews, where editText stays null.
        if (isInEditMode())
            return;
        this.context = context;
        editText = new EditText(context);
        editText.setBackgroundResource(android.R.color.transparent);
        addView(editText);
        // Sized after addView, which gives the child default layout params; before that call
        // getLayoutParams returns null.
        editText.getLayoutParams().width = 1;
        editText.getLayoutParams().height = 1;
    }

    @Override
    public boolean overScrollBy(int deltaX, int deltaY, int scrollX, int scrollY, int scrollRangeX, int scrollRangeY, int maxOverScrollX, int maxOverScrollY, boolean isTouchEvent) {
        // Returning false without calling super also skips the base handling that would call
        // onOverScrolled.
        return false;
    }

    @Override
    public void scrollTo(int x, int y) {
        super.scrollTo(0, 0);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Requests a redraw on every measure pass before measuring.
        invalidate();
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
