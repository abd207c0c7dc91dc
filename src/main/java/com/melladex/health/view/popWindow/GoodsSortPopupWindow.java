/*
 * Full-screen popup that lists sort options from a caller's Category list through TextListAdapter.
 * list_sort feeds both the adapter and the click handler, so a clicked position indexes the same
 * list the adapter was given. setList_sort replaces the list in both places together. A touch
 * released at or below the top of pop_layout that reaches the backdrop closes the window without
 * making a choice.
 */
package com.melladex.health.view.popWindow;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.melladex.health.R;
import com.melladex.health.api.HandlerCode;
import com.melladex.health.model.Category;
import com.melladex.health.view.adapter.TextListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows a list of Category sort options; tapping one sends CHOOSE_SORT with that Category and
 * closes the window.
 */
public class GoodsSortPopupWindow extends PopupWindow {

    private View mMenuView;

    private Context mContext;

    private Handler handler;

    ListView lv_sort;

    /**
     * The constructor replaces this empty list with the caller's list.
     */
    private List<Category> list_sort = new ArrayList<Category>();

    TextListAdapter listAdapter;

    public GoodsSortPopupWindow(Context context, Handler handler, List<Category> list) {
        super(context);
        mContext = context;
        this.handler = handler;
        // Keeps a reference to the caller's list, so later changes to that list affect which
        // Category a click returns.
        this.list_sort = list;
        mMenuView = LayoutInflater.from(mContext).inflate(R.layout.pop_choose_sort, null);
        lv_sort = (ListView) mMenuView.findViewById(R.id.lv_sort);
        listAdapter = new TextListAdapter(context);
        lv_sort.setAdapter(listAdapter);
        // The adapter needs its data and a refresh before the window is shown.
        listAdapter.setData(list_sort);
        listAdapter.notifyDataSetChanged();
        lv_sort.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (handler != null) {
                    // position indexes list_sort directly, which matches the rows only while the
                    // adapter holds the same list.
                    Message msg = handler.obtainMessage(HandlerCode.CHOOSE_SORT, list_sort.get(position));
                    msg.sendToTarget();
                }
                // The window closes after any item click, even when no handler is set.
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
                    // Only a release at or below the panel top that reaches mMenuView dismisses
                    // the window, and every touch there is consumed.
                    if (y > height) {
                        dismiss();
                    }
                }
                return true;
            }
        });
    }

    /**
     * Sets the new list on the adapter and for click lookup together, so positions keep matching
     * the rows shown.
     */
    public void setList_sort(List<Category> ls) {
        this.list_sort = ls;
        listAdapter.setData(list_sort);
        listAdapter.notifyDataSetChanged();
    }
}
