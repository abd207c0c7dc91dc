/*
 * Builds a full-screen booking panel. initDays fills a row of day cells, and setDay resets the
 * choice and calls getData. The reply comes back through mHandler to setTimes, and a tap on a free
 * hour returns through the same handler to chooseTime. The list field backs both RecyclerView
 * adapters, so each change to it is followed by notifyDataSetChanged. chooseTime holds the pending
 * choice and is cleared on every day change, so confirm sends only a time picked on the marked
 * day.
 */
package com.melladex.health.view.popWindow;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.android.core.adapter.RecyclerAdapter;
import com.android.core.control.ScreenUtil;
import com.android.core.control.ToastUtil;
import com.melladex.health.R;
import com.melladex.health.api.HandlerCode;
import com.melladex.health.api.UserApi;
import com.melladex.health.model.Category;
import com.melladex.health.model.NewsResponse;
import com.melladex.health.util.Urls;
import com.melladex.health.view.adapter.TimeAdapter;
import com.melladex.health.view.adapter.TimeLineAdapter;
import com.melladex.health.widget.GsonUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * 预约时间选择pop
 * Shows the next DAY_COUNT days; for the chosen day it loads the technician's hours
 * (request code GET_TEC_WORK_TIME) and lets one free hour be picked. The confirmed time goes
 * to the caller's handler as what CHOOSE_TIME with obj "yyyy-MM-dd HH:mm:ss".
 * The reply is the day's 25 hour marks as Category: id 1..25 for 00:00..24:00, name the label,
 * checked when the hour that starts at this mark is free.
 */
public class TimeChoosePopWindow extends PopupWindow {

    /**
     * Number of day cells and of entries in days: today plus the next six days.
     */
    private static final int DAY_COUNT = 7;

    private View mMenuView;

    private Context mContext;

    /**
     * The caller's handler, which receives CHOOSE_TIME.
     */
    private Handler handler;

    /**
     * Sent as the tecId parameter with each hour request.
     */
    private int tecId;

    private LinearLayout lay_days;

    private HorizontalScrollView hsv_time;

    private TextView tv_time_hint;

    /**
     * Backing list handed to both adapters; it is cleared and refilled in place and never
     * reassigned, so the adapters keep seeing it.
     */
    private List<Category> list = new ArrayList<Category>();

    private RecyclerAdapter timeAdapter;

    private RecyclerAdapter timeLineAdapter;

    /**
     * The selectable days as "yyyy-MM-dd", today first.
     */
    private List<String> days = new ArrayList<String>();

    /**
     * Index into days of the marked day; it starts at 0, matching the setDay(0) call in the
     * constructor.
     */
    private int dayIndex;

    /**
     * Pending choice as "yyyy-MM-dd HH:mm:ss", or null when nothing is picked on the marked day.
     */
    private String chooseTime;

    /**
     * Receives the GET_TEC_WORK_TIME reply and the CHOOSE slot taps from TimeAdapter.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case HandlerCode.SUCCESS:
                    if (msg.arg1 == HandlerCode.GET_TEC_WORK_TIME) {
                        // The reply's data is a String that GsonUtil.getCategoryList turns into
                        // the hour marks.
                        NewsResponse<String> result = (NewsResponse<String>) msg.obj;
                        setTimes(GsonUtil.getCategoryList(result.getData()));
                    }
                    break;
                case HandlerCode.FAIL:
                    if (msg.arg1 == HandlerCode.GET_TEC_WORK_TIME) {
                        // Empties the grid first, then overwrites the hint that setTimes wrote
                        // with the server message, or a default text when obj is null.
                        setTimes(null);
                        tv_time_hint.setText(msg.obj != null ? msg.obj.toString() : "获取预约时间失败");
                    }
                    break;
                case HandlerCode.CHOOSE:
                    // A null obj returns early inside chooseTime.
                    chooseTime((Category) msg.obj);
                    break;
            }
        }
    };

    public TimeChoosePopWindow(Context context, int tecId, Handler handler) {
        super(context);
        this.mContext = context;
        this.tecId = tecId;
        this.handler = handler;
        mMenuView = LayoutInflater.from(mContext).inflate(R.layout.pop_time_choose, null);

        lay_days = (LinearLayout) mMenuView.findViewById(R.id.lay_days);
        hsv_time = (HorizontalScrollView) mMenuView.findViewById(R.id.hsv_time);
        tv_time_hint = (TextView) mMenuView.findViewById(R.id.tv_time_hint);

        RecyclerView rv_time = (RecyclerView) mMenuView.findViewById(R.id.rv_time);
        RecyclerView rv_time_line = (RecyclerView) mMenuView.findViewById(R.id.rv_time_line);
        // Both rows hold the same items, one cell per hour mark, side by side.
        timeAdapter = new TimeAdapter(mContext, R.layout.item_time_choose, list, mHandler, 1);
        // A single-span horizontal staggered grid gives one scrolling row of cells.
        rv_time.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.HORIZONTAL));
        rv_time.setAdapter(timeAdapter);
        // TimeLineAdapter gets no handler, so only the upper row sends CHOOSE taps.
        timeLineAdapter = new TimeLineAdapter(mContext, R.layout.item_time_line, list);
        rv_time_line.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.HORIZONTAL));
        rv_time_line.setAdapter(timeLineAdapter);

        mMenuView.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        mMenuView.findViewById(R.id.tv_ensure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirm is refused until a free hour is picked; setDay clears chooseTime, so a
                // choice made on another day does not count.
                if (chooseTime == null) {
                    ToastUtil.show("请选择预约时间");
                } else {
                    // The time travels as the message's obj to the caller's handler, and the
                    // window closes only after it is sent; cancel closes without a message.
                    Message msg = handler.obtainMessage(HandlerCode.CHOOSE_TIME, chooseTime);
                    msg.sendToTarget();
                    dismiss();
                }
            }
        });

        // The order matters: setDay reads the cells and days that initDays creates, and it starts
        // the first load, for today.
        initDays();
        setDay(0);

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
        // A release above the panel closes the window.
        mMenuView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int height = mMenuView.findViewById(R.id.pop_layout).getTop();
                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y < height) {
                        dismiss();
                    }
                }
                return true;
            }
        });
    }

    /**
     * One cell per day: "今天", "明天", "后天", then the weekday, each over its "MM-dd".
     */
    private void initDays() {
        SimpleDateFormat dayFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        SimpleDateFormat shortFormat = new SimpleDateFormat("MM-dd", Locale.CHINA);
        // Indexed by Calendar.DAY_OF_WEEK minus one, because that field runs from 1 for Sunday to
        // 7 for Saturday.
        String[] weeks = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};
        Calendar calendar = Calendar.getInstance();
        // Both are cleared first so a rebuild does not duplicate cells or days.
        lay_days.removeAllViews();
        days.clear();
        for (int i = 0; i < DAY_COUNT; i++) {
            // days and the children of lay_days are filled in the same order, so a cell's child
            // index is also its index in days.
            days.add(dayFormat.format(calendar.getTime()));
            String label;
            if (i == 0) {
                label = "今天";
            } else if (i == 1) {
                label = "明天";
            } else if (i == 2) {
                label = "后天";
            } else {
                // From the fourth cell on, the weekday is shown; if today is Monday, i = 3 falls
                // on Thursday, DAY_OF_WEEK 5, which gives weeks[4].
                label = weeks[calendar.get(Calendar.DAY_OF_WEEK) - 1];
            }
            TextView tv = new TextView(mContext);
            tv.setLayoutParams(new LinearLayout.LayoutParams(ScreenUtil.dp2px(mContext, 64),
                    LinearLayout.LayoutParams.MATCH_PARENT));
            tv.setGravity(Gravity.CENTER);
            tv.setTextSize(13);
            tv.setText(label + "\n" + shortFormat.format(calendar.getTime()));
            // Copied into a final local so each listener keeps this loop's index.
            final int index = i;
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping the already-marked day does nothing and does not reload it.
                    if (index != dayIndex) {
                        setDay(index);
                    }
                }
            });
            lay_days.addView(tv);
            // Calendar rolls over month and year ends, so January 31 plus one day becomes February
            // 1.
            calendar.add(Calendar.DAY_OF_MONTH, 1);
        }
    }

    /**
     * Marks the day, drops the previous choice and loads that day's hours.
     */
    private void setDay(int index) {
        dayIndex = index;
        // Drops any hour picked on the previous day so confirm cannot send it with the new date.
        chooseTime = null;
        // Colors the marked cell with the accent color and every other cell with the default text
        // color.
        for (int i = 0; i < lay_days.getChildCount(); i++) {
            TextView tv = (TextView) lay_days.getChildAt(i);
            tv.setTextColor(Color.parseColor(i == index ? "#0ac79e" : "#323233"));
        }
        // Emptied at once so the old day's hours are not shown while the new load runs.
        list.clear();
        timeAdapter.notifyDataSetChanged();
        timeLineAdapter.notifyDataSetChanged();
        tv_time_hint.setText("正在获取预约时间...");
        getData();
    }

    private void getData() {
        Map<String, String> map = new HashMap<String, String>();
        map.put("tecId", tecId + "");
        map.put("day", days.get(dayIndex));
        // Passing mHandler and GET_TEC_WORK_TIME lets mHandler recognise the reply by arg1.
        UserApi.postMethod(mHandler, mContext, HandlerCode.GET_TEC_WORK_TIME, map, null, Urls.GET_TEC_WORK_TIME);
    }

    /**
     * Shows the day's hour marks. Each segment's left half follows the previous hour's state.
     */
    private void setTimes(List<Category> hours) {
        list.clear();
        // A null list, as the failure path passes, leaves the grid empty.
        if (hours != null) {
            list.addAll(hours);
        }
        int first = -1;
        for (int i = 0; i < list.size(); i++) {
            Category item = list.get(i);
            // If mark 9 is free and mark 10 is not, cell 10 gets its left half checked but stays
            // unchecked itself; the first cell has no predecessor, so its left half is never
            // checked.
            item.setLeft_isChecked(i > 0 && list.get(i - 1).isChecked());
            // first is the earliest free mark that starts an hour; id 25 is the 24:00 end mark, so
            // it is skipped even when checked.
            if (first < 0 && item.isChecked() && item.getId() != 25) {
                first = i;
            }
        }
        timeAdapter.notifyDataSetChanged();
        timeLineAdapter.notifyDataSetChanged();
        // With no free hour the hint says so, and the scroll position is left as it was.
        if (first < 0) {
            tv_time_hint.setText("当天暂无可预约时段");
        } else {
            tv_time_hint.setText("请选择预约时段");
            // Brings the first free hour into view.
            final int x = Math.max(0, first - 1) * ScreenUtil.dp2px(mContext, 30);
            // Posted so the scroll runs after the row has been laid out with the new cells.
            hsv_time.post(new Runnable() {
                @Override
                public void run() {
                    hsv_time.scrollTo(x, 0);
                }
            });
        }
    }

    /**
     * A free hour was tapped: it becomes the only focused one. Id n is the hour n-1.
     */
    private void chooseTime(Category item) {
        if (item == null) {
            return;
        }
        // Compared by reference, so only the tapped instance is focused and every other one is
        // cleared.
        for (Category c : list) {
            c.setFous(c == item);
        }
        timeAdapter.notifyDataSetChanged();
        // Id 10 gives hour 9, padded to "09", so the result is the marked day followed by "
        // 09:00:00".
        int hour = item.getId() - 1;
        chooseTime = days.get(dayIndex) + " " + (hour < 10 ? "0" + hour : "" + hour) + ":00:00";
        // substring(5, 16) drops the year and the seconds, leaving "MM-dd HH:mm" for the hint.
        tv_time_hint.setText("已选：" + chooseTime.substring(5, 16));
    }
}
