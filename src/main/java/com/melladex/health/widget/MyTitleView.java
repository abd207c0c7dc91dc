/*
 * Inflates the title bar layout into itself and offers setters for its title, colors, icons and
 * visibility. Clicks on the left button and on the two right buttons are forwarded to the matching
 * listener interface. The constructor applies the white scheme through setBgColor(2), so a bar
 * stays light until a caller switches it.
 */
package com.melladex.health.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melladex.health.R;

/**
 * 标题栏：左侧返回按钮、标题、右侧按钮（图标或文字）、右侧第二个图标按钮
 */
public class MyTitleView extends RelativeLayout {

    private ImageView im_title_left;
    private TextView tv_title;
    /**
     * 右侧按钮（背景为图标，也可显示文字），父布局为 RelativeLayout
     */
    public TextView iv_right;
    /**
     * Second right button; unlike iv_right it is an ImageView, so it shows only an icon.
     */
    private ImageView iv_right2;

    private LeftBtnListener leftBtnListener;
    private RightBtnListener rightBtnListener;
    private Right2BtnListener right2BtnListener;

    public MyTitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Attached to this view, so the inflated children become the bar's own children and the
        // findViewById calls below find them.
        LayoutInflater.from(context).inflate(R.layout.view_my_title, this, true);
        im_title_left = (ImageView) findViewById(R.id.im_title_left);
        tv_title = (TextView) findViewById(R.id.tv_title_name);
        iv_right = (TextView) findViewById(R.id.iv_title_right);
        iv_right2 = (ImageView) findViewById(R.id.iv_title_right2);
        // Runs after the views are found, because setBgColor colors tv_title and iv_right.
        setBgColor(2);

        im_title_left.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each listener is read at click time, so one set after construction still takes
                // effect; while it is null, the click does nothing.
                if (leftBtnListener != null) {
                    leftBtnListener.onLeftBtnClick();
                }
            }
        });
        iv_right.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (rightBtnListener != null) {
                    rightBtnListener.onRightBtnClick();
                }
            }
        });
        iv_right2.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (right2BtnListener != null) {
                    right2BtnListener.onRight2BtnClick();
                }
            }
        });
    }

    public void setTitle(String title) {
        tv_title.setText(title);
    }

    /**
     * 1：主色背景、白字；2：白色背景、深色字
     */
    public void setBgColor(int type) {
        // Any type other than 1 falls to the white scheme, so 0 or 3 behave like 2.
        int textColor;
        if (type == 1) {
            setBackgroundColor(getResources().getColor(R.color.main));
            textColor = getResources().getColor(R.color.white);
        } else {
            setBackgroundColor(getResources().getColor(R.color.white));
            textColor = getResources().getColor(R.color.txt_323232);
        }
        tv_title.setTextColor(textColor);
        // The right button's text color follows the title's, so text from setRightText matches it
        // on either background.
        iv_right.setTextColor(textColor);
    }

    public void setLeftButtonVisibility(int visibility) {
        im_title_left.setVisibility(visibility);
    }

    /**
     * Sets the image content, whereas the right button takes its icon through
     * setBackgroundResource.
     */
    public void setLeftBackGround(int resId) {
        im_title_left.setImageResource(resId);
    }

    public void setLeftBtnListener(LeftBtnListener listener) {
        this.leftBtnListener = listener;
    }

    public void setRightButtonVisibility(int visibility) {
        iv_right.setVisibility(visibility);
    }

    /**
     * The icon is set as the background so text from setRightText can be drawn over it.
     */
    public void setRightBackGround(int resId) {
        iv_right.setBackgroundResource(resId);
    }

    public void setRightText(String text) {
        iv_right.setText(text);
    }

    public void setRightBtnListener(RightBtnListener listener) {
        this.rightBtnListener = listener;
    }

    public void setRight2ButtonVisibility(int visibility) {
        iv_right2.setVisibility(visibility);
    }

    public void setRight2BackGround(int resId) {
        iv_right2.setImageResource(resId);
    }

    public void setRight2BtnListener(Right2BtnListener listener) {
        this.right2BtnListener = listener;
    }

    public interface LeftBtnListener {
        void onLeftBtnClick();
    }

    public interface RightBtnListener {
        void onRightBtnClick();
    }

    public interface Right2BtnListener {
        void onRight2BtnClick();
    }
}
