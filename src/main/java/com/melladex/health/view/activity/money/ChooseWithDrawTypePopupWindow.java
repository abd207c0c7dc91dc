/*
 * Bottom popup with three withdraw choices and a close button; the chosen option is posted as a
 * Message to the Handler passed in by the creating Activity. The constructor inflates
 * popwin_choose_type, labels the buttons and wires their listeners, then configures the window.
 * Each choice dismisses the popup after sending its message, so the Handler's owner decides what
 * happens next.
 */
package com.melladex.health.view.activity.money;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.melladex.health.R;
import com.melladex.health.api.HandlerCode;

public class ChooseWithDrawTypePopupWindow extends PopupWindow {

	private View mMenuView;
	private Button  btn_one, btn_two, close;
	private final Button btn_three;
	private final LinearLayout ll_three;
	/**
	 * The handler must be non-null, because every choice button calls obtainMessage on it when
	 * clicked.
	 */
	private final Handler handler;

	public ChooseWithDrawTypePopupWindow(Activity context, Handler handler) {
		super(context);
		this.handler = handler;
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mMenuView = inflater.inflate(R.layout.popwin_choose_type, null);

		close =  (Button) mMenuView.findViewById(R.id.close);
		btn_one =  (Button) mMenuView.findViewById(R.id.btn_one);
		btn_two =  (Button) mMenuView.findViewById(R.id.btn_two);
		btn_three = (Button) mMenuView.findViewById(R.id.btn_three);
		ll_three = (LinearLayout) mMenuView.findViewById(R.id.ll_three);
		// The third row is made visible here so btn_three shows whatever visibility the layout
		// gives it.
		ll_three.setVisibility(View.VISIBLE);
		btn_one.setText("银行卡");
		btn_two.setText("支付宝");
		btn_three.setText("微信");
		// Each button reports the chosen withdraw type (arg1) to the handler with what = CHOOSE
		btn_one.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// obtainMessage takes a pooled Message already targeted at this handler, so
				// sendToTarget queues it there without a separate send call.
				Message msg = ChooseWithDrawTypePopupWindow.this.handler.obtainMessage(HandlerCode.CHOOSE);
				msg.arg1 = 1;
				msg.sendToTarget();
				dismiss();
			}
		});
		btn_two.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Message msg = ChooseWithDrawTypePopupWindow.this.handler.obtainMessage(HandlerCode.CHOOSE);
				msg.arg1 = 2;
				msg.sendToTarget();
				dismiss();
			}
		});
		btn_three.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Message msg = ChooseWithDrawTypePopupWindow.this.handler.obtainMessage(HandlerCode.CHOOSE);
				msg.arg1 = 3;
				msg.sendToTarget();
				dismiss();
			}
		});
		
		close.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Close only dismisses, so no message reaches the handler when the user backs out.
				dismiss();
			}
		});
		setContentView(mMenuView);
		setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		// Focusable lets the popup take key input, so the back key can dismiss it.
		setFocusable(true);
		setAnimationStyle(R.style.AnimBottom);
		// 0xb0000000 is black at alpha 0xb0 out of 0xff, which dims the window area around the
		// content.
		ColorDrawable dw = new ColorDrawable(0xb0000000);
		setBackgroundDrawable(dw);
		// Dismiss when the touch is released above the popup content
		mMenuView.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// The top of pop_headimg_layout, in mMenuView coordinates, marks where the visible
				// content starts. event.getY() is measured in the same view, so y < height means
				// the touch ended above the content. Example: with a top of 300, a release at y
				// 120 dismisses and a release at y 400 does not.
				int height = mMenuView.findViewById(R.id.pop_headimg_layout)
						.getTop();
				int y = (int) event.getY();
				if (event.getAction() == MotionEvent.ACTION_UP) {
					if (y < height) {
						dismiss();
					}
				}
				// Returning true consumes every event, including ACTION_DOWN, which is what makes
				// the later ACTION_UP reach this listener.
				return true;
			}
		});

	}

}
