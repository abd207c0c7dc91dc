/*
 * Turns off the over-scroll effect and the vertical scroll bar once, in the constructor; scrolling
 * itself works as in ScrollView.
 */
package com.melladex.health.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * 个人中心的滚动容器，不显示过度滚动效果
 */
public class UiScrollView extends ScrollView {

    public UiScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOverScrollMode(OVER_SCROLL_NEVER);
        setVerticalScrollBarEnabled(false);
    }
}
