/*
 * Changes the logged-in user's password. Three text watchers keep one flag per field (old, new,
 * repeat) and call canRegister, which makes the confirm button look ready and become clickable
 * only when all three fields are non-empty. The confirm click checks login and the stored user,
 * validates the input, disables the button and posts the request. handleMsg closes the page on
 * success, or shows an error and re-enables the button on failure.
 */
package com.melladex.health.view.activity.account;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Bind;

import com.android.core.base.AbsBaseActivity;
import com.melladex.health.R;
import com.melladex.health.api.HandlerCode;
import com.melladex.health.api.UserApi;
import com.melladex.health.model.UserBean;
import com.melladex.health.util.StringUtil;
import com.melladex.health.util.Urls;
import com.melladex.health.util.UserUtil;
import com.melladex.health.view.activity.LoginActivity;
import com.melladex.health.view.db.UserDBUtils;
import com.melladex.health.widget.MyTitleView;

import java.util.HashMap;
import java.util.Map;

/**
 * 修改密码
 */
public class AlterPwdActivity extends AbsBaseActivity {

	@Bind(R.id.top_title)
	MyTitleView mMyTitleView;
	@Bind(R.id.et_old_pwd)
	EditText et_old_pwd;
	@Bind(R.id.et_new_pwd1)
	EditText et_new_pwd1;
	@Bind(R.id.et_new_pwd2)
	EditText et_new_pwd2;
	@Bind(R.id.btn_alter_pwd_ensure)
	Button btn_alter_pwd_ensure;
	private Context context;
	/**
	 * Flags for the first new-password field, the old password and the repeated new password; each
	 * is true while its field is non-empty.
	 */
	private boolean is_one_pwd_ok = false;
	private boolean is_old_pwd_ok = false;
	private boolean is_ones_pwd_ok = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
	}

	@Override
	protected int getLayoutResource() {
		return R.layout.account_myinfo_activity_alter_pwd;
	}

	@Override
	protected void onInitView() {
		mMyTitleView.setVisibility(View.VISIBLE);
		mMyTitleView.setTitle("修改密码");
		mMyTitleView.setLeftButtonVisibility(View.VISIBLE);
		mMyTitleView.setBgColor(2);
		mMyTitleView.setLeftBackGround(R.drawable.back_black);
		mMyTitleView.setRightButtonVisibility(View.GONE);
		mMyTitleView.setLeftBtnListener(new MyTitleView.LeftBtnListener() {

			@Override
			public void onLeftBtnClick() {
				finish();
			}
		});
		// The gray background marks the button as not ready until canRegister sees all three
		// fields filled.
		btn_alter_pwd_ensure.setBackgroundResource(R.drawable.shape_crile_gray_btn);
		btn_alter_pwd_ensure.setClickable(false);
		setListeners();
	}

	@Override
	protected void handleMsg(Message msg) {
		switch (msg.what) {
		// msg.what SUCCESS is handled as success and FAIL as failure for request USER_ALTER_PWD.
		case HandlerCode.SUCCESS:
			switch (msg.arg1) {
			// 修改密码
			case HandlerCode.USER_ALTER_PWD:
				showMessage("修改密码成功");
				finish();
				break;
			default:
				break;
			}
			break;
		// A failure re-enables the button that the click handler disabled before posting, so the
		// user can retry.
		case HandlerCode.FAIL:
			switch (msg.arg1) {
			// 修改密码
			case HandlerCode.USER_ALTER_PWD:
				showMessage("修改密码失败");
				btn_alter_pwd_ensure.setClickable(true);
				break;
			default:
				break;
			}
			break;

		default:
			break;

		}
	}

	protected void setListeners() {

		et_old_pwd.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			// Runs on every edit, so clearing the field again turns the button back off through
			// canRegister.
			@Override
			public void afterTextChanged(Editable s) {
				String pwd = et_old_pwd.getText().toString();
				if (!StringUtil.isNullOrEmpty(pwd)) {
					is_old_pwd_ok = true;
					canRegister();
				} else {
					is_old_pwd_ok = false;
					canRegister();
				}
			}
		});

		et_new_pwd1.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				String pwd = et_new_pwd1.getText().toString();
				if (!StringUtil.isNullOrEmpty(pwd)) {
					is_one_pwd_ok = true;
					canRegister();
				} else {
					is_one_pwd_ok = false;
					canRegister();
				}
			}
		});

		et_new_pwd2.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				String pwd = et_new_pwd2.getText().toString();
				if (!StringUtil.isNullOrEmpty(pwd)) {
					is_ones_pwd_ok = true;
					canRegister();
				} else {
					is_ones_pwd_ok = false;
					canRegister();
				}
			}
		});
		// 确定
		btn_alter_pwd_ensure.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// A user who is not logged in is sent to the login page instead. If the user is
				// logged in but no user row is stored, the click does nothing.
				if (!UserUtil.isLogin(context)) {
					jumpToPage(LoginActivity.class);
				} else {
					UserDBUtils userDao = new UserDBUtils(AlterPwdActivity.this);
					UserBean user = userDao.getDbUserData();
					if (user != null) {
						String old_pwd = et_old_pwd.getText().toString();
						if (StringUtil.isNullOrEmpty(old_pwd)) {
							showMessage("原密码不能为空");
							return;
						}
						String pwd1 = et_new_pwd1.getText().toString();
						if (StringUtil.isNullOrEmpty(pwd1)) {
							showMessage("新密码不能为空");
							return;
						}
						String pwd2 = et_new_pwd2.getText().toString();
						if (StringUtil.isNullOrEmpty(pwd2)) {
							showMessage("重复新密码不能为空");
							return;
						}
						// The checks run in order and stop at the first failure. Since pwd1 equals
						// pwd2 past this point, comparing old_pwd with pwd2 rejects, e.g., old
						// "abc123" with "abc123" typed twice as the new password.
						if(!pwd1.equals(pwd2)){
							showMessage("两次新密码不一致");
							return;
						}
						if(old_pwd.equals(pwd2)){
							showMessage("新密码不能与原密码一致");
							return;
						}
						// The button is disabled before posting so that repeated taps don't send
						// the request twice while it is pending. handleMsg re-enables it only on
						// failure.
						btn_alter_pwd_ensure.setClickable(false);
						Map<String, String> map = new HashMap<String, String>();
						// The user id goes in as a string, next to the new and old passwords.
						map.put("id", user.getId() + "");
						map.put("password", et_new_pwd1.getText().toString());
						map.put("oldPassword", et_old_pwd.getText().toString());
						// USER_ALTER_PWD is returned as msg.arg1 and selects the success or failure
						// branch in handleMsg.
						UserApi.postMethod(handler, mContext,
								HandlerCode.USER_ALTER_PWD, map, null,
								Urls.USER_ALTER_PWD);
					}
				}
			}
		});

	}

	/**
	 * Clickability and background always change together. For example, with the old and first new
	 * fields filled but the repeat field empty, is_ones_pwd_ok is false, so the button stays gray
	 * and unclickable.
	 */
	private void canRegister() {
		if (is_one_pwd_ok && is_ones_pwd_ok && is_old_pwd_ok) {
			btn_alter_pwd_ensure.setClickable(true);
			btn_alter_pwd_ensure
					.setBackgroundResource(R.drawable.shape_crile_main_mini);
		} else {
			btn_alter_pwd_ensure.setClickable(false);
			btn_alter_pwd_ensure.setBackgroundResource(R.drawable.shape_crile_gray_btn);
		}
	}
}
