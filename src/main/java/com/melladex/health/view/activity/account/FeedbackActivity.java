/*
 * Lets the user type feedback and submit it. onResume reads the stored user to get the id sent
 * with the feedback. onClick rejects empty text and posts the request once, and handleMsg closes
 * the page on success or allows another submit on failure. The isClicked flag is shared between
 * onClick and handleMsg and blocks a second submit while one is pending.
 */
package com.melladex.health.view.activity.account;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.OnClick;

import com.android.core.base.AbsBaseActivity;
import com.melladex.health.R;
import com.melladex.health.api.HandlerCode;
import com.melladex.health.api.UserApi;
import com.melladex.health.model.UserBean;
import com.melladex.health.util.StringUtil;
import com.melladex.health.util.Urls;
import com.melladex.health.view.db.UserDBUtils;
import com.melladex.health.widget.MyTitleView;

import java.util.HashMap;
import java.util.Map;

/**
 * 意见反馈
 */
public class FeedbackActivity extends AbsBaseActivity {
	@Bind(R.id.top_title)
	MyTitleView topTitle;
	@Bind(R.id.et_feedback)
	EditText etFeedback;
	@Bind(R.id.btn_xiayibu)
	Button btnXiayibu;
	private Context context;
	private UserBean user;
	private int user_id;
	/**
	 * True when a submit may be sent. onClick clears it before posting, and only a failure reply
	 * sets it back.
	 */
	private boolean isClicked = true;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
	}

	@Override
	protected int getLayoutResource() {
		return R.layout.feedback;
	}

	@Override
	protected void onInitView() {
		topTitle.setVisibility(View.VISIBLE);
		topTitle.setTitle("意见反馈");
		topTitle.setLeftButtonVisibility(View.VISIBLE);
		topTitle.setBgColor(2);
		topTitle.setLeftBackGround(R.drawable.back_black);
		topTitle.setRightButtonVisibility(View.GONE);
		topTitle.setLeftBtnListener(new MyTitleView.LeftBtnListener() {
			@Override
			public void onLeftBtnClick() {
				finish();
			}
		});
	}

	@Override
	protected void onResume() {
		super.onResume();
		getData();
	}

	/**
	 * Called on every resume, so a change to the stored user is picked up. With no stored user,
	 * the id falls back to 1.
	 */
	private void getData() {
		// 从数据库中拿到用户信息
		UserDBUtils userDao = new UserDBUtils(context);
		user = userDao.getDbUserData();
		if (user != null) {
			user_id = user.getId();
		} else {
			user_id = 1;
		}
	}

	@Override
	protected void handleMsg(Message msg) {
		switch (msg.what) {
		case HandlerCode.SUCCESS:
			switch (msg.arg1) {
			case HandlerCode.SAVE_FEEDBACK:
				showMessage("提交意见反馈成功");
				finish();
				break;
			default:
				break;
			}
			break;
		// msg.what FAIL with arg1 SAVE_FEEDBACK is handled as a failed submit.
		case HandlerCode.FAIL:
			switch (msg.arg1) {
			case HandlerCode.SAVE_FEEDBACK:
				showMessage("提交意见反馈失败");
				isClicked = true;
				break;
			default:
				break;
			}

		default:
			break;
		}

	}

	@OnClick(R.id.btn_xiayibu)
	public void onClick(View v) {
		switch (v.getId()) {
		// 提交反馈
		case R.id.btn_xiayibu:
			// The text is checked with StringUtil.isNullOrEmpty and rejected with a message before
			// the isClicked guard is consulted.
			if (StringUtil.isNullOrEmpty(etFeedback.getText().toString())) {
				showMessage("反馈意见不能为空");
			} else {
				if (isClicked) {
					isClicked = false;
					Map<String, String> map = new HashMap<String, String>();
					// itemId carries the user id from getData, and type is always "1" for this
					// page.
					map.put("itemId", user_id + "");
					map.put("type", "1");
					map.put("content", etFeedback.getText().toString());
					// SAVE_FEEDBACK is returned as msg.arg1 and matched in handleMsg.
					UserApi.postMethod(handler, mContext,
							HandlerCode.SAVE_FEEDBACK, map, null,
							Urls.SAVE_FEEDBACK);
				}
			}
			break;
		default:
			break;
		}
	}
}
