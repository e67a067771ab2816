/*
 * A GridView that sizes its height to fit all of its items instead of scrolling, by always
 * measuring against a nearly unbounded AT_MOST height.
 */
package com.tech.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridView;

public class CustomGridView extends GridView {
    public CustomGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public CustomGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomGridView(Context context) {
        super(context);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 高度几乎不受限制，展开显示全部条目
        int expandSpec = View.MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, View.MeasureSpec.AT_MOST);
        // The size is shifted right by two so that it fits the 30 size bits of a MeasureSpec,
        // because the top two bits hold the mode.
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
