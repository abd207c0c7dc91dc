/*
 * Shows a popup anchored at the bottom of the screen with two choice buttons and a close button,
 * and reports the user's choice through the caller's Handler. Each choice posts a
 * HandlerCode.CHOOSE message whose arg1 tells which button was tapped, and then the popup closes.
 * The third row stays hidden.
 */
package com.melladex.health.add.video;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.melladex.health.R;
import com.melladex.health.api.HandlerCode;

public class VideoChoosePopupWindow extends PopupWindow {

	private View mMenuView;
	private Button close; //关闭
	private Button btn_one;//预览
	private Button btn_two;//重新选择
	private final Button btn_three;
	private final LinearLayout ll_three;
	private final Handler handler;
	
	public VideoChoosePopupWindow(Activity context,Handler handler) {
		super(context);
	this.handler=handler;
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// The view is inflated with no parent, so the layout root's own size attributes are not
		// applied. The setWidth and setHeight calls below set the popup's size.
		mMenuView=inflater.inflate(R.layout.popwin_choose_type, null);
		
		close = (Button) mMenuView.findViewById(R.id.close);

		btn_one = (Button) mMenuView.findViewById(R.id.btn_one);
		btn_two = (Button) mMenuView.findViewById(R.id.btn_two);
		btn_three = (Button) mMenuView.findViewById(R.id.btn_three);
		ll_three = (LinearLayout) mMenuView.findViewById(R.id.ll_three);

		btn_one.setText("预览");
		btn_two.setText("重新选择");
		// Only two choices are offered, so the row that holds the third button is taken out of the
		// layout.
		ll_three.setVisibility(View.GONE);

		btn_one.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// obtainMessage binds the message to handler, so sendToTarget delivers it there.
				// arg1 1 means the first button.
				Message msg=handler.obtainMessage(HandlerCode.CHOOSE);
				msg.arg1=1;
				msg.sendToTarget();
				
				dismiss();
			}
		});

		btn_two.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				
				Message msg=handler.obtainMessage(HandlerCode.CHOOSE);
				// arg1 2 marks the second button, and the receiver tells the choices apart only by
				// this value.
				msg.arg1=2;
				msg.sendToTarget();
				
				dismiss();
			}
		});
		
	
		close.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				dismiss();
			}
		});

		
		this.setContentView(mMenuView);
		this.setWidth(LayoutParams.MATCH_PARENT);
		this.setHeight(LayoutParams.WRAP_CONTENT);
		this.setFocusable(true);
		this.setAnimationStyle(R.style.AnimBottom);
		// 实例化一个ColorDrawable颜色为半透明
		ColorDrawable dw = new ColorDrawable(0xb0000000);
		// 设置弹窗的背景
		this.setBackgroundDrawable(dw);

		// 点击弹窗内容区域上方时关闭
		mMenuView.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Example: if the header's top is 200, a release at y 150 dismisses the popup and
				// one at y 250 does not.
				int height = mMenuView.findViewById(R.id.pop_headimg_layout)
						.getTop();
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
}
