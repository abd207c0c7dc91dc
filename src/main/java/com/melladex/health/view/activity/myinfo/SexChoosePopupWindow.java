/*
 * Builds a full-screen, dimmed, focusable popup from the popwin_sex layout. Its two buttons report
 * the choice to the caller's Handler and then close the popup. A touch that lifts above or below
 * the lay view also closes it. The Handler passed in is the only channel back to the caller, so
 * the caller must tell the choices apart by arg2 or by the label in obj.
 */
package com.melladex.health.view.activity.myinfo;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.PopupWindow;

import com.melladex.health.R;
import com.melladex.health.api.HandlerCode;

/**
 * Full-screen popup with two sex buttons. A tap sends what HandlerCode.CHANGE_USER_INFO to the
 * given handler, with arg1 1, arg2 1 or 2 and the button label in obj, then closes the popup.
 */
public class SexChoosePopupWindow extends PopupWindow {

	private View mMenuView;
	protected String start;
	protected String end;
	private Button btn_men, btn_women;
	private Handler handler;
	private Context context;

	public SexChoosePopupWindow(Context context, Handler handler) {
		super(context);
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.handler = handler;
		this.context = context;
		// The root view doubles as the touch target, so taps on the dimmed area reach the listener
		// below.
		mMenuView = inflater.inflate(R.layout.popwin_sex, null);
		btn_men = (Button) mMenuView.findViewById(R.id.btn_men);
		btn_women = (Button) mMenuView.findViewById(R.id.btn_women);

		btn_men.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// With no handler, a tap does nothing and the popup stays open, because dismiss
				// only runs inside this branch.
				if (handler != null) {
					Message msg = handler.obtainMessage(HandlerCode.CHANGE_USER_INFO);
					msg.obj = "男";
					msg.arg1 = 1;
					msg.arg2 = 1;
					msg.sendToTarget();
					// Dismissal comes after sending, so the caller gets the message even though
					// the window closes at once.
					SexChoosePopupWindow.this.dismiss();
				}
			}
		});

		btn_women.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (handler != null) {
					Message msg = handler.obtainMessage(HandlerCode.CHANGE_USER_INFO);
					msg.obj = "女";
					msg.arg1 = 1;
					// arg2 2 marks this button; the other button sends 1, so receivers that switch
					// on arg2 need not parse the label.
					msg.arg2 = 2;
					msg.sendToTarget();
					SexChoosePopupWindow.this.dismiss();
				}
			}
		});

		// 设置弹窗的View
		this.setContentView(mMenuView);
		// 设置弹窗的宽
		this.setWidth(LayoutParams.MATCH_PARENT);
		// 设置弹窗的高
		this.setHeight(LayoutParams.MATCH_PARENT);
		// 设置弹窗可点击
		this.setFocusable(true);

		// 实例化一个ColorDrawable颜色为半透明
		ColorDrawable dw = new ColorDrawable(0xb0000000);
		// 设置弹窗的背景
		this.setBackgroundDrawable(dw);

		// 触摸抬起时若位置在选择区域之外，则关闭弹窗；触摸事件始终被消费
		mMenuView.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {

				// The edges of lay are read on every event, so they always match the current
				// layout rather than the layout at construction time.
				int height = mMenuView.findViewById(R.id.lay).getTop();
				int heightBottom = mMenuView.findViewById(R.id.lay).getBottom();
				int y = (int) event.getY();
				if (event.getAction() == MotionEvent.ACTION_UP) {
					// For example, with lay from 400 to 900, a lift at y 300 or y 950 closes the
					// popup, while a lift at y 600 keeps it open.
					if (y < height) {
						dismiss();
					}
					if (y > heightBottom) {
						dismiss();
					}
				}
				return true;
			}
		});

	}
}
