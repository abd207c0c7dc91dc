/*
 * Profile-completion screen where the user uploads an avatar, types a nickname and picks a sex
 * through SexChoosePopupWindow, then submits all three to the USER_UPDATE endpoint. Replies arrive
 * as messages in handleMsg. An upload reply sets header, the popup message sets tvSex, and a
 * successful update saves the returned UserBean locally, notifies LoginActivity and closes.
 * Submission is blocked until header, the nickname and tvSex are all non-empty, so the upload must
 * succeed first. userId, read from the userBean extra, goes into both the upload URL and the
 * update body.
 */
package com.melladex.health.view.activity.register;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.android.core.base.AbsBaseActivity;
import com.android.core.control.Glides;
import com.android.core.control.ToastUtil;
import com.melladex.health.R;
import com.melladex.health.api.HandlerCode;
import com.melladex.health.api.UserApi;
import com.melladex.health.model.ImageUrl;
import com.melladex.health.model.NewsResponse;
import com.melladex.health.model.UserBean;
import com.melladex.health.util.PreferencesManager;
import com.melladex.health.util.StringUtil;
import com.melladex.health.util.UmengLoginUtil;
import com.melladex.health.util.Urls;
import com.melladex.health.view.activity.LoginActivity;
import com.melladex.health.view.activity.myinfo.SexChoosePopupWindow;
import com.melladex.health.view.db.UserDBUtils;
import com.melladex.health.widget.GsonUtil;
import com.melladex.health.widget.MyTitleView;
import com.melladex.health.widget.wxphonto.GlideImageLoader;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.umeng.socialize.UMShareAPI;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class FillUserInfoActivity extends AbsBaseActivity {

	@Bind(R.id.top_title)
	MyTitleView topTitle;
	@Bind(R.id.iv_header)
	ImageView ivHeader;
	@Bind(R.id.rl_header)
	RelativeLayout rlHeader;
	@Bind(R.id.et_name)
	EditText etName;
	@Bind(R.id.rl_name)
	RelativeLayout rlName;
	@Bind(R.id.tv_sex)
	TextView tvSex;
	@Bind(R.id.rl_sex)
	RelativeLayout rlSex;
	@Bind(R.id.btn_fill_info)
	Button btnFillInfo;
	private Intent intent;
	private HashMap map;
	/**
	 * This stays 0 when no userBean extra is passed, and 0 is then sent as the id.
	 */
	private int userId;
	private UserBean user;
	private SexChoosePopupWindow popSex;
	ImagePicker imagePicker;

	/**
	 * This is set only from an accepted upload URL, and the submit check reads it first.
	 */
	private String header;

	PreferencesManager manager = PreferencesManager.getInstance();
	/**
	 * Static, so it is replaced by each new instance in onCreate. Case CHANGE_USER_INFO with arg1
	 * 211 reloads user from the local database.
	 */
	public static Handler handler_;
	private UMShareAPI mShareAPI;
	private int umengLoginType = 0;
	private String nick_name;

	@Override
	protected int getLayoutResource() {
		return R.layout.activity_fill_user_info;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// This reads the extra that supplies userId.
		user = (UserBean) getIntent().getSerializableExtra("userBean");
		if (user != null) {
			userId = user.getId();
		}
		handler_ = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				switch (msg.what) {
				case HandlerCode.CHANGE_USER_INFO:
					switch (msg.arg1) {

					case 211:
						user = new UserDBUtils(mContext).getDbUserData();
						break;
					default:
						break;
					}
					break;
				}
			}
		};

		mShareAPI = UMShareAPI.get(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void handleMsg(Message msg) {
		switch (msg.what) {
		case HandlerCode.CHANGE_USER_INFO:
			switch (msg.arg1) {
			case 1:
				if (msg.obj != null) {
					// The label text itself, not arg2, becomes the sex value that submit sends.
					tvSex.setText(msg.obj.toString());
				}
				break;

			}
			break;


		case HandlerCode.UPLOAD_FILE_SUCCESS:
			hideProgress();
			// UPLOAD_FILE_SUCCESS carries the upload response text. Empty text, unparsable JSON or
			// no URL all show the same failure message.
			if (StringUtil.isNullOrEmpty(msg.obj.toString())) {
				showMessage("上传失败");
			} else {
				// Only the first URL in the list is used; for example, an entry starting with http
				// is shown and kept, while a path like /img/a.png is rejected.
				ImageUrl imgbean = GsonUtil.getObject(msg.obj.toString(), ImageUrl.class);
				if (imgbean == null) {
					showMessage("上传失败");
				} else {
					List<String> url = imgbean.getUrl();
					if (url != null && url.size() > 0 && url.get(0).startsWith("http")) {
						Glides.getInstance().loadCircle(this, url.get(0), ivHeader, R.drawable.ic_default_image);
						// This assignment is what unlocks the header check in onClick.
						header = url.get(0);
					} else {
						showMessage("上传失败");
					}
				}
			}
			break;
		case HandlerCode.UPLOAD_FILE_FAIL:
			hideProgress();
			// The failure text shown comes from obj as delivered.
			showMessage(msg.obj.toString());

			break;
		case HandlerCode.SUCCESS:
			// arg1 USER_UPDATE matches the request code passed with the USER_UPDATE post in onClick.
			NewsResponse<String> result = (NewsResponse<String>) msg.obj;
			switch (msg.arg1) {

			case HandlerCode.USER_UPDATE:

				hideProgress();
				// If the data cannot be parsed into a UserBean, the progress is hidden but the
				// screen stays open with no message.
				UserBean userBean = GsonUtil.getObject(result.getData().toString(), UserBean.class);
				if (userBean != null) {
					UserDBUtils dbUtils = new UserDBUtils(mContext);
					dbUtils.userCreateUpdate(true, userBean, true);
					if (LoginActivity.handler_ != null) {
						// what FINISH, arg1 200, arg2 0 tells LoginActivity the profile was saved.
						Message ms = LoginActivity.handler_.obtainMessage(HandlerCode.FINISH, 200, 0);
						ms.sendToTarget();
					}
					// The screen closes only after the local save, so a failed parse leaves the
					// user free to retry.
					finish();
				}
				break;
			}

			break;
		case HandlerCode.FAIL:
			hideProgress();
			showMessage("失败");
			break;

		}
	}

	@Override
	protected void onInitView() {
		topTitle.setTitle("完善资料");
		topTitle.setLeftButtonVisibility(View.VISIBLE);
		topTitle.setLeftBackGround(R.drawable.back_black);
		topTitle.setLeftBtnListener(new MyTitleView.LeftBtnListener() {
			@Override
			public void onLeftBtnClick() {
				// The back button closes the screen without saving anything.
				finish();
			}

		});

		topTitle.setBgColor(2);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
		// Every result is forwarded to Umeng before the picker check, so its login callbacks still
		// complete.
		UMShareAPI.get(this).onActivityResult(requestCode, resultCode, intent);
		// RESULT_CODE_ITEMS and EXTRA_RESULT_ITEMS come from the image picker result. Request
		// code 100 matches the picker launch below.
		if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
			// 添加图片返回
			if (intent != null && requestCode == 100) {
				ArrayList<ImageItem> images = (ArrayList<ImageItem>) intent
						.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
				ArrayList<File> files = new ArrayList<File>();
				// Only the first image is uploaded, which matches the picker's select limit of 1.
				files.add(new File(images.get(0).path));
				// For example, userId 42 gives SAVE_IMG followed by ?userId=42.
				String urls = Urls.SAVE_IMG + "?userId=" + userId;
				 showProgress("正在上传图片");
				UserApi.uploadFile(mContext, urls, files, handler);
			} else {
				// A picker result with no intent, or with any request code other than 100, ends up
				// here.
				Toast.makeText(this, "没有数据", Toast.LENGTH_SHORT).show();
			}
		}
	}

	@OnClick({ R.id.rl_header, R.id.rl_sex, R.id.btn_fill_info })
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.rl_header:
			imagePicker = ImagePicker.getInstance();
			imagePicker.setImageLoader(new GlideImageLoader()); // 设置图片加载器
			imagePicker.setShowCamera(true); // 显示拍照按钮
			imagePicker.setSelectLimit(1);
			imagePicker.setCrop(true); // 允许裁剪
			imagePicker.setMultiMode(false);
			// The crop frame and the output are both 600 by 600 pixels, so the uploaded avatar is
			// square.
			imagePicker.setFocusHeight(600);
			imagePicker.setFocusWidth(600);
			imagePicker.setOutPutX(600); // 保存文件的宽度。单位像素
			imagePicker.setOutPutY(600);
			intent = new Intent(getApplicationContext(), ImageGridActivity.class);
			startActivityForResult(intent, 100); // 打开图片选择界面
			break;
		case R.id.rl_sex:
			// A new popup is made on each tap and is given handler, so the choice comes back as
			// CHANGE_USER_INFO with arg1 1.
			popSex = new SexChoosePopupWindow(mContext, handler);
			popSex.showAtLocation(topTitle, Gravity.BOTTOM, 0, 0);
			break;
		case R.id.btn_fill_info:
			// Checks run in this order, so a missing avatar is reported before an empty nickname
			// or sex.
			if (StringUtil.isNullOrEmpty(header)) {
				ToastUtil.show("请上传头像");
			} else if (StringUtil.isNullOrEmpty(etName.getText().toString())) {
				ToastUtil.show("请输入昵称");
			} else if (StringUtil.isNullOrEmpty(tvSex.getText().toString())) {
				ToastUtil.show("请选择性别");
			} else {
				map = new HashMap<>();
				map.put("id", userId);

				map.put("header", header);
				map.put("nickName", etName.getText().toString());
				map.put("sex", tvSex.getText().toString());
				// No progress is shown before posting, yet the SUCCESS and FAIL branches both call
				// hideProgress.
				UserApi.postMethod(handler, mContext, HandlerCode.USER_UPDATE, map, null, Urls.USER_UPDATE);
			}

			break;

		default:
			break;
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Clearing the static field lets senders that null-check handler_ skip this screen once it
		// is gone.
		handler_ = null;
		UMShareAPI.get(this).release();
		// The Umeng authorization is revoked only when umengLoginType is above zero.
		if (umengLoginType > 0) {
			new UmengLoginUtil(mContext, mShareAPI, 8005, handler).deleteOauth(umengLoginType);
		}
	}
}
