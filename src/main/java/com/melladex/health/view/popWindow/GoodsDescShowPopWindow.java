/*
 * Full-screen popup that shows one goods item's description and its service time in minutes over a
 * translucent backdrop. All setup happens in the constructor. It inflates the layout, fills the
 * two text views when goodsBean is non-null, and installs two ways to dismiss: the close button,
 * and a touch released above the top of pop_layout.
 */
package com.melladex.health.view.popWindow;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.melladex.health.R;
import com.melladex.health.model.GoodsBean;

/**
 * 产品详细描述说明pop
 */
public class GoodsDescShowPopWindow extends PopupWindow {

    private Button close;

    private View mMenuView;

    private TextView tv_goods_descr;

    private TextView tv_time_length;



    public GoodsDescShowPopWindow(Context context,GoodsBean goodsBean) {
        super(context);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mMenuView = inflater.inflate(R.layout.popwin_goods_desc, null);

        tv_goods_descr = (TextView) mMenuView.findViewById(R.id.tv_goods_descr);
        tv_time_length = (TextView) mMenuView.findViewById(R.id.tv_time_length);

        close = (Button) mMenuView.findViewById(R.id.close);
        // With a null goodsBean, both text views keep whatever text the layout gives them.
        if (goodsBean != null){
            tv_goods_descr.setText(goodsBean.getDesc());
            // For example, a service time of 60 shows as "耗时：60分钟".
            tv_time_length.setText("耗时："+goodsBean.getServiceTime()+"分钟");
        }

        close.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // 设置弹出窗体的View
        this.setContentView(mMenuView);
        // 设置弹出窗体的宽
        this.setWidth(LayoutParams.MATCH_PARENT);
        // 设置弹出窗体的高
        this.setHeight(LayoutParams.MATCH_PARENT);
        // 设置弹出窗体可点击
        this.setFocusable(true);
        // 设置弹出窗体动画效果
        this.setAnimationStyle(R.style.AnimBottom);
        // 实例化一个ColorDrawable颜色为半透明
        ColorDrawable dw = new ColorDrawable(0xb0000000);
        // 设置弹出窗体的背景
        this.setBackgroundDrawable(dw);
        // mMenuView添加OnTouchListener监听判断获取触屏位置如果在选择框外面则销毁弹出框
        mMenuView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Top edge of the panel, measured in mMenuView's coordinates, which are the same
                // ones event.getY uses here.
                int height = mMenuView.findViewById(R.id.pop_layout).getTop();
                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    // Only a release above the panel closes this window, while the filter and sort
                    // windows close on a release below the panel top.
                    if (y < height) {
                        dismiss();
                    }
                }
                // Every touch that reaches mMenuView is consumed, whether or not it dismisses the
                // window.
                return true;
            }
        });
    }


}
