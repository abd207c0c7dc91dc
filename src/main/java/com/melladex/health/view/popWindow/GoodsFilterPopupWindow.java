/*
 * Full-screen popup for entering a minimum and a maximum price. min and max start from the
 * constructor values. Text watchers keep them in step with the two fields, with empty or
 * unparsable text counting as 0. The ensure button checks the pair, may send a FILTER_PRICE
 * message to handler, and then closes the window. A touch released below the top of pop_layout
 * that reaches mMenuView also closes it, without sending anything.
 */
package com.melladex.health.view.popWindow;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.android.core.control.ToastUtil;
import com.melladex.health.R;
import com.melladex.health.api.HandlerCode;
import com.melladex.health.model.Category;
import com.melladex.health.util.StringUtil;

/**
 * Description: 价格筛选显示popwindow
 */
public class GoodsFilterPopupWindow extends PopupWindow {

    Button btn_ensure;

    EditText et_max;

    EditText et_min;


    private View mMenuView;

    private Context mContext;

    private Handler handler;

    /**
     * Lower bound last parsed from et_min, where 0 means the field is empty or was never set.
     */
    double min;

    /**
     * Upper bound last parsed from et_max, where 0 means the field is empty or was never set.
     */
    double max;

    /**
     * min_ and max_ preset the fields. The confirmed range goes to handler as FILTER_PRICE with a
     * Category.
     */
    public GoodsFilterPopupWindow(Context context,Handler handler,double min_,double max_) {
        super(context);
        mContext = context;
        this.handler = handler;
        this.min = min_;
        this.max = max_;
        mMenuView = LayoutInflater.from(mContext).inflate(R.layout.pop_price_filter, null);
        btn_ensure = (Button) mMenuView.findViewById(R.id.btn_ensure);
        et_max = (EditText) mMenuView.findViewById(R.id.et_max);
        et_min = (EditText) mMenuView.findViewById(R.id.et_min);
        // For example, (50, 200) shows "50.0" and "200.0", while (0, 200) shows only "200.0".
        if (min > 0){
            et_min.setText(min+"");
        }
        // max is shown only when it is positive and not below min. For example, (300, 200) fills
        // et_min with "300.0" and leaves et_max empty.
        if (max >= min){
            if (max > 0){
                et_max.setText(max+"");
            }
        }
        // The watchers update min and max after each edit, so the button reads the latest values
        // without parsing again.
        et_min.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Empty text clears min.
                if (!StringUtil.isNullOrEmpty(et_min.getText().toString())){
                    try {
                        // For example, typing "12.5" sets min to 12.5.
                        min = Double.parseDouble(et_min.getText().toString());
                    }catch (Exception e){
                        // Unparsable text resets min to 0. Clearing the field runs this watcher
                        // again with empty text, which only sets min to 0, so it does not loop.
                        min = 0;
                        et_min.setText("");
                    }
                }else{
                    min = 0;
                }
            }
        });
        et_max.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Empty text clears max.
                if (!StringUtil.isNullOrEmpty(et_max.getText().toString())){
                    try {
                        // For example, typing "200" sets max to 200.0.
                        max = Double.parseDouble(et_max.getText().toString());
                    }catch (Exception e){
                        // Same reset as for min: max becomes 0, as it does in the re-entrant
                        // empty-text call.
                        max = 0;
                        et_max.setText("");
                    }
                }else{
                    max = 0;
                }
            }
        });

        btn_ensure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The range is rejected only when both bounds are set and reversed. For example,
                // min 100 with max 50 shows the toast, while min 0 with max 50 or min 100 with max
                // 0 goes through.
                if (max > 0 && min > 0 && max<min){
                    ToastUtil.show("筛选价格最高价要大于最低价");
                }else{
                    // Without a handler nothing is sent, but the window still closes below.
                    if (handler != null){
                        Category category = new Category();
                        category.setMaxPrice(max);
                        category.setMinPrice(min);
                        // obtainMessage puts FILTER_PRICE in what and the Category in obj, and
                        // sendToTarget queues it on handler.
                        Message msg = handler.obtainMessage(HandlerCode.FILTER_PRICE, category);
                        msg.sendToTarget();
                    }
                }
                // Runs in both branches, so a rejected range also closes the window right after
                // the toast.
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
        // 实例化一个ColorDrawable颜色为半透明
        ColorDrawable dw = new ColorDrawable(0xb0000000);
        // 设置弹出窗体的背景
        this.setBackgroundDrawable(dw);
        // mMenuView添加OnTouchListener监听判断获取触屏位置如果在选择框外面则销毁弹出框
        mMenuView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Top edge of the panel, in the same coordinates as event.getY.
                int height = mMenuView.findViewById(R.id.pop_layout).getTop();
                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    // A release at or below the panel top that reaches mMenuView dismisses the
                    // window, and touches above it are consumed with no effect.
                    if (y > height) {
                        dismiss();
                    }
                }
                return true;
            }
        });

    }
}
