/*
 * Horizontally scrolling tab strip in which every tab is a TextView of one fixed width, itemWidth.
 * An underline container is moved by translation animations to index × itemWidth. The constructor
 * computes itemWidth before initView, which sizes the underline from it. setStringTabs or
 * setMapTabs then build the tabs, clicks recolor them through setActiveTab and notify the matching
 * listener, and animateToTab slides the underline and scrolls the strip. Tabs copy itemWidth when
 * they are built, so setItemsPerScreen has to be called before the tabs are set for them to match
 * the resized underline.
 */
package com.tech.pay.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AnimationSet;
import android.view.animation.OvershootInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qn.app.wallet.R;

import java.util.List;
import java.util.Map;

import pay.support.DensityUtils;
import pay.support.ScreenUtils;

/**
 * 带动画下划线的tab 默认展示4个item
 */
public class HorizontalViewFlowLine extends HorizontalScrollView {
    public String tag = "HorizontalViewFlowLine";
    public Context context;
    public LinearLayout container;
    public View rootView;
    public TextView line;
    public FrameLayout lineContainer;
    public int defaultCount = 4;
    public int itemWidth;
    public int screenWidth;
    /**
     * Milliseconds, used only by animateToTab; placing the underline under the default tab sets no
     * duration, so that move has no visible slide.
     */
    public int animDuration = 600;
    /**
     * When false, clicks and animateToTab leave the text colors alone, but the listeners are still
     * called.
     */
    public boolean changeActiveStatus = true;
    public TabClickListener tabClickListener;
    public MapClickListener mapClickListener;
    public int itemsPerScreen = 4;

    /**
     * Both hold color resource ids, which are resolved through getResources().getColor when
     * applied.
     */
    public int tabColor = R.color.color_convert_option;
    public int selectedColor = R.color.color_convert_option;
    /**
     * Tension 1.5 lets the underline run slightly past the target tab before it settles.
     */
    public OvershootInterpolator interpolator = new OvershootInterpolator(1.5f);

    public HorizontalViewFlowLine(Context context) {
        super(context);
        this.context = context;
        screenWidth = ScreenUtils.getInstance().getScreenWidth(context);
        // Four items share the screen width minus 40dp: if 40dp is 120px on a 1080px screen, each
        // item is (1080 - 120) / 4 = 240px.
        itemWidth = (screenWidth - ScreenUtils.getInstance().dp2px(context, 40.0F)) / itemsPerScreen;
        initView();
    }

    public HorizontalViewFlowLine(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        screenWidth = ScreenUtils.getInstance().getScreenWidth(context);
        itemWidth = (screenWidth - ScreenUtils.getInstance().dp2px(context, 40.0F)) / itemsPerScreen;
        initView();
    }

    public HorizontalViewFlowLine(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        screenWidth = ScreenUtils.getInstance().getScreenWidth(context);
        itemWidth = (screenWidth - ScreenUtils.getInstance().dp2px(context, 40.0F)) / itemsPerScreen;
        initView();
    }

    /**
     * Replaces all tabs with one TextView per string; a defIndex outside the list highlights no
     * tab and leaves the underline where it was.
     */
    public void setStringTabs(final List<String> tabs, int defIndex) {
        container.removeAllViews();

        // One LayoutParams instance is shared by every tab, all with width itemWidth.
        LinearLayout.LayoutParams itemLayoutParams = new LinearLayout.LayoutParams(itemWidth, LinearLayout.LayoutParams.MATCH_PARENT);

        for (int i = 0; i < tabs.size(); i++) {
            String tagString = tabs.get(i);
            TextView button = new TextView(context);
            button.setLayoutParams(itemLayoutParams);
            button.setText(tagString);
            if (i == defIndex) {
                button.setTextColor(context.getResources().getColor(selectedColor));
                AnimationSet animationSet = new AnimationSet(true);
                // The translation with fill-after replaces any earlier offset, leaving the line
                // under the default tab.
                TranslateAnimation translateAnimation = new TranslateAnimation(0, defIndex * itemWidth, 0, 0);
                animationSet.addAnimation(translateAnimation);
                animationSet.setFillAfter(true);
                lineContainer.startAnimation(animationSet);
            } else {
                button.setTextColor(context.getResources().getColor(R.color.color_aaaaaa));
            }
            button.setGravity(Gravity.CENTER);
            button.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.sp_14));

            container.addView(button);
            // Copied into a final local so each click handler keeps its own position.
            final int index = i;
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (changeActiveStatus) {
                        setActiveTab(index);
                    }
                    if (tabClickListener != null) {
                        tabClickListener.onTabClick(tabs, index);
                    }
                }
            });
        }
    }


    /**
     * Shows the map values as tab text in keySet iteration order, so indexes follow that order:
     * insertion order for a LinkedHashMap, no defined order for a HashMap.
     */
    public void setMapTabs(final Map<String, String> tabs, int defIndex) {
        container.removeAllViews();

        LinearLayout.LayoutParams itemLayoutParams = new LinearLayout.LayoutParams(itemWidth, LinearLayout.LayoutParams.MATCH_PARENT);

        int i = 0;
        for (String key : tabs.keySet()) {
            String tagString = tabs.get(key);
            TextView button = new TextView(context);
            button.setLayoutParams(itemLayoutParams);
            button.setText(tagString);
            if (i == defIndex) {
                button.setTextColor(context.getResources().getColor(selectedColor));
                AnimationSet animationSet = new AnimationSet(true);
                TranslateAnimation translateAnimation = new TranslateAnimation(0, defIndex * itemWidth, 0, 0);
                animationSet.addAnimation(translateAnimation);
                animationSet.setFillAfter(true);
                lineContainer.startAnimation(animationSet);
            } else {
                button.setTextColor(context.getResources().getColor(R.color.color_aaaaaa));
            }
            button.setGravity(Gravity.CENTER);
            button.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.sp_14));

            container.addView(button);
            final int index = i;
            button.setOnClickListener(v -> onMapTabClick(index, tabs, v));
            i++;
        }
    }

    /**
     * Inflates the layout into this view and sizes the underline to itemWidth, which must already
     * be set; the method is final, so no subclass override runs from inside the constructors.
     */
    public final void initView() {
        rootView = View.inflate(context, R.layout.common_horionzalview_follow_line, this);
        container = rootView.findViewById(R.id.commen_horizontal_layout);
        line = rootView.findViewById(R.id.commen_horizontal_line);
        lineContainer = rootView.findViewById(R.id.fl_horizontal_line);
        // This cast holds only while the underline container's parent in the layout is a
        // LinearLayout.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) lineContainer.getLayoutParams();
        layoutParams.width = itemWidth;
        lineContainer.setLayoutParams(layoutParams);
        line.setBackgroundColor(context.getResources().getColor(tabColor));
    }

    /**
     * Every child must be a TextView; an index outside 0..childCount-1 turns all tabs grey.
     */
    public void setActiveTab(int index) {
        int childCount = container.getChildCount();
        for (int i = 0; i < childCount; i++) {
            TextView child = (TextView) container.getChildAt(i);
            if (i == index) {
                child.setTextColor(context.getResources().getColor(selectedColor));
            } else {
                child.setTextColor(context.getResources().getColor(R.color.color_aaaaaa));
            }
        }
    }

    private void onMapTabClick(final int index, Map<String, String> tabs, View v) {
        if (changeActiveStatus) {
            setActiveTab(index);
        }
        if (mapClickListener != null) {
            mapClickListener.onMapClick(tabs, index);
        }
    }

    /**
     * Equal indexes only recolor the tabs; no animation starts and nothing scrolls.
     */
    public void animateToTab(int preSelect, int curSelect, int itemCount) {
        if (changeActiveStatus) {
            setActiveTab(curSelect);
        }

        AnimationSet animationSet = new AnimationSet(true);
        animationSet.setInterpolator(interpolator);

        if (preSelect < curSelect) {
            TranslateAnimation translateAnimation = new TranslateAnimation(preSelect * itemWidth, curSelect * itemWidth, 0, 0);
            animationSet.addAnimation(translateAnimation);
            animationSet.setFillAfter(true);
            animationSet.setDuration(animDuration);
            lineContainer.startAnimation(animationSet);

            // Scrolls once the target is at or beyond the last visible slot. With itemsPerScreen
            // 4, itemWidth 240 and curSelect 5, dx is (5 - 2) * 240 = 720px plus 48dp.
            if (curSelect >= itemsPerScreen - 1) {
                int dx = (curSelect - (itemsPerScreen - 2)) * itemWidth + DensityUtils.dpToPx(48.0F);
                smoothScrollTo(dx, 0);
            }
        } else if (preSelect > curSelect) {
            TranslateAnimation translateAnimation = new TranslateAnimation(preSelect * itemWidth, curSelect * itemWidth, 0, 0);
            animationSet.addAnimation(translateAnimation);
            animationSet.setFillAfter(true);
            animationSet.setDuration(animDuration);
            animationSet.setRepeatMode(AnimationSet.REVERSE);
            lineContainer.startAnimation(animationSet);

            // Scrolls back while the target is not among the last itemsPerScreen tabs. With 8
            // tabs, 4 per screen and curSelect 2, dx is 240px plus 48dp. HorizontalScrollView
            // clamps a target below 0 to 0.
            if (curSelect <= itemCount - itemsPerScreen) {
                int dx = (curSelect - 1) * itemWidth + DensityUtils.dpToPx(48.0F);
                smoothScrollTo(dx, 0);
            }
        }
    }

    /**
     * needSubPadding true subtracts 40dp and 48dp from the screen width, and false subtracts only
     * 48dp, while the constructors subtract only 40dp; tabs already built keep their old width.
     */
    public void setItemsPerScreen(int itemsPerScreen, boolean needSubPadding) {
        this.itemsPerScreen = itemsPerScreen;
        if (needSubPadding) {
            itemWidth = (screenWidth - ScreenUtils.getInstance().dp2px(context, 40.0F) - DensityUtils.dpToPx(48.0F)) / this.itemsPerScreen;
        } else {
            itemWidth = (screenWidth - DensityUtils.dpToPx(48.0F)) / this.itemsPerScreen;
        }
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) lineContainer.getLayoutParams();
        layoutParams.width = itemWidth;
        lineContainer.setLayoutParams(layoutParams);
    }

    public void setChangeActiveStatus(boolean changeActiveStatus) {
        this.changeActiveStatus = changeActiveStatus;
    }

    /**
     * Overloads View.setOnClickListener with a different parameter type instead of overriding it,
     * so this registers tab clicks only.
     */
    public void setOnClickListener(TabClickListener listener) {
        this.tabClickListener = listener;
    }

    public void setOnMapClickListener(MapClickListener listener) {
        this.mapClickListener = listener;
    }

    /**
     * Sets both the underline color and the selected-text color; tabs already drawn keep their
     * colors until the next setActiveTab or rebuild.
     */
    public void setTabColor(int tabColor) {
        this.tabColor = tabColor;
        this.selectedColor = tabColor;
        if (line != null) {
            line.setBackgroundColor(context.getResources().getColor(this.tabColor));
        }
    }

    /**
     * Width in pixels of the line inside the underline container, which itself stays itemWidth
     * wide.
     */
    public void setTabLineWidth(int width) {
        if (line != null) {
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) line.getLayoutParams();
            layoutParams.width = width;
            line.setLayoutParams(layoutParams);
        }
    }

    public interface TabClickListener {
        void onTabClick(List<String> tags, int curSelect);
    }

    public interface MapClickListener {
        void onMapClick(Map<String, String> tags, int curSelect);
    }
}
