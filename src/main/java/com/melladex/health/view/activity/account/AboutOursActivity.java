/*
 * Shows the about page: a title bar with a back button, the app name with its version, and a
 * description and image fetched from the server each time the page resumes. onResume posts a
 * common-parameter request with the activity's handler. handleMsg parses the reply into a
 * CommonParameterBean to fill the description text and load the image. onCreate sizes the image to
 * half the screen width with a fixed height ratio.
 */
package com.melladex.health.view.activity.account;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.view.Display;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.android.core.base.AbsBaseActivity;
import com.android.core.control.Glides;
import com.melladex.health.R;
import com.melladex.health.api.HandlerCode;
import com.melladex.health.api.UserApi;
import com.melladex.health.model.CommonParameterBean;
import com.melladex.health.model.NewsResponse;
import com.melladex.health.util.Urls;
import com.melladex.health.util.UserUtil;
import com.melladex.health.widget.GsonUtil;
import com.melladex.health.widget.MyTitleView;

/**
 * 关于我们
 */
public class AboutOursActivity extends AbsBaseActivity {

	@Bind(R.id.top_title)
	MyTitleView mMyTitleView;
	@Bind(R.id.iv_about_logo)
	ImageView ivAboutLogo;
	@Bind(R.id.tv_version)
	TextView tvVersion;
	@Bind(R.id.tv_app_desc)
	TextView tvAppDesc;
	@Bind(R.id.lay_user_xieyi)
	LinearLayout layUserXieyi;
	@Bind(R.id.lay_copyright)
	LinearLayout layCopyright;
	@Bind(R.id.iv_img)
	ImageView iv_img;
	/**
	 * Read only in onCreate, to get displayWidth for sizing the image.
	 */
	private Display currDisplay;
	private int displayWidth;
	private Context mContext;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		currDisplay = getWindowManager().getDefaultDisplay();
		displayWidth = currDisplay.getWidth();
		// mContext is this activity; it is passed to the request and to the image loader.
		mContext = this;
		// The cast assumes iv_img sits in a RelativeLayout. The width is half the display and the
		// height keeps a 237:43 ratio, e.g. a 1080 px display gives width 540 and height 540 * 43
		// / 237 = 97 after integer division.
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) iv_img.getLayoutParams();
		params.width = (int) (displayWidth * 0.5);
		params.height = (params.width * 43) / 237;
		iv_img.setLayoutParams(params);
	}

	@Override
	protected int getLayoutResource() {
		return R.layout.account_activity_about_ours;
	}

	@Override
	protected void onInitView() {
		mMyTitleView.setVisibility(View.VISIBLE);
		mMyTitleView.setTitle("关于我们");
		mMyTitleView.setLeftButtonVisibility(View.VISIBLE);
		mMyTitleView.setRightButtonVisibility(View.GONE);
		mMyTitleView.setBgColor(2);
		mMyTitleView.setLeftBackGround(R.drawable.back_black);
		mMyTitleView.setLeftBtnListener(new MyTitleView.LeftBtnListener() {

			@Override
			public void onLeftBtnClick() {
				finish();
			}
		});
		// The version name comes from UserUtil and is appended after a fixed app name and "V".
		tvVersion.setText("健康到位 V" + UserUtil.getAppVersionName(this));
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Runs on every resume, so the description and image refresh each time the page is shown.
		// COMMON_PARAM comes back as msg.arg1.
		UserApi.postMethod(handler, mContext, HandlerCode.COMMON_PARAM, null, null,
				Urls.GET_PARAM);
	}

	@Override
	protected void handleMsg(Message msg) {
		switch (msg.what) {
		// Only msg.what SUCCESS with arg1 COMMON_PARAM updates the page. Every other message is
		// ignored.
		case HandlerCode.SUCCESS:
			NewsResponse result = (NewsResponse) msg.obj;
			switch (msg.arg1) {
			case HandlerCode.COMMON_PARAM:// 得到常量
				CommonParameterBean commonParameterBean = GsonUtil
						.getObject(result.getData(), CommonParameterBean.class);
				// A null bean leaves the description and image as they were. The leading spaces
				// indent the first line of the description, and the drawable is passed to the
				// image loader as its default image.
				if (commonParameterBean != null) {
					tvAppDesc.setText("        "
							+ commonParameterBean.getAppIntroduce());
					Glides.getInstance().load(mContext,
							commonParameterBean.getAboutImage(), iv_img,
							R.drawable.default_image_4_1);
					
				}
				break;

			default:
				break;
			}
			break;

		default:
			break;

		}
	}

	@OnClick({ R.id.lay_user_xieyi, R.id.lay_copyright })
	public void onClick(View v) {
		switch (v.getId()) {
		default:
			break;
		}
	}
}
