/*
 * Shows or hides two shade views beside a horizontal scroll bar. setParam stores the content and
 * shade views and posts a first check, and each scroll change rechecks through updateShade. Until
 * setParam has run, updateShade returns at once.
 */
package com.melladex.health.widget;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

/**
 * 横向滚动的分类栏：左右还有内容时显示两侧的阴影
 */
public class ColumnHorizontalScrollview extends HorizontalScrollView {

    private View content;
    private View leftShade;
    private View rightShade;
    private int screenWidth;

    public ColumnHorizontalScrollview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * @param content    滚动的内容
     * @param leftShade  左侧阴影
     * @param rightShade 右侧阴影
     * @param lay        整个分类栏
     */
    public void setParam(Activity activity, int screenWidth, LinearLayout content, LinearLayout leftShade,
                         LinearLayout rightShade, LinearLayout lay) {
        this.screenWidth = screenWidth;
        this.content = content;
        this.leftShade = leftShade;
        this.rightShade = rightShade;
        // Posted so the first check runs after layout, when the content has a measured width.
        post(new Runnable() {
            @Override
            public void run() {
                updateShade(getScrollX());
            }
        });
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        updateShade(l);
    }

    private void updateShade(int scrollX) {
        if (content == null || leftShade == null || rightShade == null) {
            return;
        }
        int contentWidth = content.getMeasuredWidth();
        // Content no wider than the given width hides both shades, whatever the scroll position.
        if (contentWidth <= screenWidth) {
            leftShade.setVisibility(GONE);
            rightShade.setVisibility(GONE);
            return;
        }
        leftShade.setVisibility(scrollX > 0 ? VISIBLE : GONE);
        // The right shade shows while content remains past the right edge; a width of 1000, a
        // screen of 720 and scrollX 200 give 920 < 1000, so it shows.
        rightShade.setVisibility(scrollX + screenWidth < contentWidth ? VISIBLE : GONE);
    }
}
