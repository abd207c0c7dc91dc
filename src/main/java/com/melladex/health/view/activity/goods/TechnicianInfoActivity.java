/*
 * Shows a technician's profile header above a three-page pager of fragments built for the
 * technician id from the launching intent. onInitView builds the pages and picks the starting one;
 * each onResume requests the profile and, for a logged-in user, the follow state. Every server
 * reply comes back through handleMsg, keyed by msg.arg1. The profile reply fills the header
 * through setData and is handed to the comment page, while a follow-toggle reply updates the
 * button and refetches the profile. setOnPageSelect keeps the tab underline in step with the pager
 * for both swipes and taps.
 */
package com.melladex.health.view.activity.goods;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.android.core.base.AbsBaseActivity;
import com.android.core.control.Glides;
import com.melladex.health.R;
import com.melladex.health.api.HandlerCode;
import com.melladex.health.api.UserApi;
import com.melladex.health.model.NewsResponse;
import com.melladex.health.model.TechnicianBean;
import com.melladex.health.model.UserBean;
import com.melladex.health.util.BitmapLoader;
import com.melladex.health.util.LogUtil;
import com.melladex.health.util.PreferencesManager;
import com.melladex.health.util.StringUtil;
import com.melladex.health.util.Urls;
import com.melladex.health.util.UserUtil;
import com.melladex.health.view.activity.LoginActivity;
import com.melladex.health.view.db.UserDBUtils;
import com.melladex.health.view.fragment.TechnicianAllItemFragment;
import com.melladex.health.view.fragment.TechnicianCommentFragment;
import com.melladex.health.view.fragment.TechnicianCouponFragment;
import com.melladex.health.widget.GsonUtil;
import com.melladex.health.widget.MyTitleView;
import com.umeng.socialize.UMShareAPI;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 技师信息页
 */
public class TechnicianInfoActivity extends AbsBaseActivity implements
		MyTitleView.LeftBtnListener {

	@Bind(R.id.iv_bg)
	ImageView iv_bg;// 背景

	@Bind(R.id.lay_poster)
	LinearLayout layPoster;
	@Bind(R.id.tv_all_item_line)
	TextView tvAllItemLine;
	@Bind(R.id.lay_video)
	LinearLayout layVideo;
	@Bind(R.id.tv_comment_line)
	TextView tvCommentLine;
	@Bind(R.id.lay_card)
	LinearLayout layCard;
	@Bind(R.id.tv_youhui_card_line)
	TextView tvYouhuiCardLine;

	// 粉丝数量
	@Bind(R.id.tv_fensi_number)
	TextView tvFensiNumber;

	// 关注
	@Bind(R.id.btn_guanzhu)
	Button btnGuanzhu;

	// 头像
	@Bind(R.id.iv_user_avatar)
	ImageView ivUserAvatar;

	// 姓名
	@Bind(R.id.tv_user_name)
	TextView tvUserName;

	// 性别
	@Bind(R.id.iv_sex)
	ImageView ivSex;

	// 满意度
	@Bind(R.id.tv_sign)
	TextView tvSign;

    //返回按钮
	@Bind(R.id.iv_user_back)
	ImageView ivUserBack;

	@Bind(R.id.pop_headimg_layout)
	LinearLayout popHeadimgLayout;

	@Bind(R.id.pvr_groupbuy_user_pager)
	ViewPager viewpager;

	/**
	 * Kept with its concrete type because handleMsg passes it the parsed profile; the other two
	 * pages are only list entries.
	 */
	Fragment allItemFragment;
	TechnicianCommentFragment commentFragment;
	Fragment couponFragment;
	// 技师信息
	private TechnicianBean technicianBean;
	/**
	 * Set only in onResume while logged in; isCollect and userCollect read its id, so they depend
	 * on that having run.
	 */
	private UserBean user;
	private int position;
	private int id;
	Context context;

	private ArrayList<Fragment> fragmentList;
	/**
	 * Cleared on the first onResume of this instance, so the browsing record there is written once
	 * per instance, not on every return to the screen.
	 */
	private boolean isScan = true;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.context = this;
	}

	@Override
	protected int getLayoutResource() {
		return R.layout.goods_activity_technician_info;
	}

	@Override
	protected void onInitView() {
		position = getIntent().getIntExtra("position", 0);
		id = getIntent().getIntExtra("id", 0);
		fragmentList = new ArrayList<>();
		allItemFragment = TechnicianAllItemFragment.newInstance(id);
		commentFragment = TechnicianCommentFragment.newInstance(id);
		// After a recreation the pager shows the comment tab the fragment manager restored, so
		// that one is the tab that gets the profile.
		for (Fragment fragment : getSupportFragmentManager().getFragments()) {
			if (fragment instanceof TechnicianCommentFragment) {
				commentFragment = (TechnicianCommentFragment) fragment;
			}
		}
		couponFragment = TechnicianCouponFragment.newInstance(id);
		fragmentList.add(allItemFragment);
		fragmentList.add(commentFragment);
		fragmentList.add(couponFragment);

		viewpager.setAdapter(new MyFragmentPagerAdapter(
				getSupportFragmentManager(), fragmentList));
		// With three pages a limit of 2 keeps every page alive once created, so swiping never
		// destroys one.
		viewpager.setOffscreenPageLimit(2);
		viewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageSelected(int select) {
				setOnPageSelect(select);

			}

			@Override
			public void onPageScrolled(int positon, float positionOffset,
									   int positionOffsetPixels) {
			}

			@Override
			public void onPageScrollStateChanged(int state) {

			}
		});
		// Only 0 to 2 name a page; anything else, such as -1 or 5, opens the first page. The
		// underline is set directly here instead of being left to the page-change listener.
		if (position >= 0&&position<=2) {
			setOnPageSelect(position);
			viewpager.setCurrentItem(position);
		}else{
			setOnPageSelect(0);
			viewpager.setCurrentItem(0);
		}

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		UMShareAPI.get(this).release();
	}

	/**
	 * Shows one of the three underline views and hides the other two with INVISIBLE, which keeps
	 * their layout space; any other value leaves all three as they are.
	 */
	public void setOnPageSelect(int item) {
		switch (item) {
		case 0:
			tvAllItemLine.setVisibility(View.VISIBLE);
			tvCommentLine.setVisibility(View.INVISIBLE);
			tvYouhuiCardLine.setVisibility(View.INVISIBLE);
			break;
		case 1:
			tvAllItemLine.setVisibility(View.INVISIBLE);
			tvCommentLine.setVisibility(View.VISIBLE);
			tvYouhuiCardLine.setVisibility(View.INVISIBLE);
			break;
		case 2:
			tvAllItemLine.setVisibility(View.INVISIBLE);
			tvCommentLine.setVisibility(View.INVISIBLE);
			tvYouhuiCardLine.setVisibility(View.VISIBLE);
			break;
		default:
			break;
		}
	}

	@OnClick({R.id.btn_guanzhu, R.id.lay_card, R.id.lay_poster, R.id.lay_video,
			R.id.iv_user_back})
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.iv_user_back:
			finish();
			break;
		case R.id.btn_guanzhu:
			// 关注
			if (UserUtil.isLogin(mContext)) {
				userCollect();
			} else {
				jumpToPage(LoginActivity.class);
			}
			break;
		case R.id.lay_poster:
			setOnPageSelect(0);
			viewpager.setCurrentItem(0);

			break;
		case R.id.lay_video:
			setOnPageSelect(1);
			viewpager.setCurrentItem(1);
			break;
		case R.id.lay_card:
			setOnPageSelect(2);
			viewpager.setCurrentItem(2);
			break;
		}
	}

	@Override
	protected void handleMsg(Message msg) {
		switch (msg.what) {
		case HandlerCode.SUCCESS:
			NewsResponse result = (NewsResponse) msg.obj;
			switch (msg.arg1) {
			case HandlerCode.IS_COLLECT:
				// Only the exact text "1.0" counts as followed; any other value, including "1",
				// shows the follow label.
				if ("1.0".equals(result.getData().toString())) {
					btnGuanzhu.setText("已关注");
				} else {
					btnGuanzhu.setText("关注");
				}
				break;
			case HandlerCode.USER_COLLECT:
				if ("1.0".equals(result.getData().toString())) {
					showMessage("关注成功");
					btnGuanzhu.setText("已关注");
				} else {
					showMessage("取消关注成功");
					btnGuanzhu.setText("关注");
				}
				// The profile is refetched so tvFensiNumber shows the new count.
				getInfo();
				break;
			case HandlerCode.TECHNICIAN_INFO:
				hideProgress();
				technicianBean = (TechnicianBean) GsonUtil.getObject(result.getData().toString(),
						TechnicianBean.class);
				// The instance chosen in onInitView gets the profile; after a recreation that is
				// the restored one.
				commentFragment.setTechnicianBean(technicianBean);
				setData();
				break;
			}
			break;
		}
	}

	/**
	 * Does nothing while technicianBean is null, so the header keeps its layout defaults until a
	 * profile reply has been parsed.
	 */
	private void setData() {

		if (null != technicianBean) {
			// A background is only tried for a header value containing "http"; otherwise, or when
			// loading fails, the view is hidden. A loaded bitmap is blurred before it is shown.
			if (!StringUtil.isNullOrEmpty(technicianBean.getHeader()) && technicianBean.getHeader().contains("http")){
				Glides.getInstance().load(mContext, technicianBean.getHeader(),
						iv_bg, R.drawable.default_header,
						new Glides.LoadingReadListener() {
							@Override
							public void onLoadingReadClick(Bitmap bitmap) {
								iv_bg.setImageBitmap(BitmapLoader.doBlur(
										bitmap, false));
								iv_bg.setVisibility(View.VISIBLE);

							}
						}, new Glides.LoadingFailedListener() {
							@Override
							public void onLoadingFailedClick() {
								iv_bg.setVisibility(View.GONE);
							}
						});
			} else {
				iv_bg.setVisibility(View.GONE);
			}


			// The round avatar skips the http check and uses default_header as its placeholder.
			Glides.getInstance().loadCircle(this,technicianBean.getHeader(),ivUserAvatar,R.drawable.default_header);


			tvUserName.setText(technicianBean.getNickName() != null ? technicianBean
					.getNickName() :"健康到位用户");

			// The star value is scaled by 20 and any fraction dropped: a value of 4 shows 80%, 5
			// shows 100%.
			tvSign.setText("满意度："+(int)(technicianBean.getStar() * 20)+"%");
			// Only the exact texts for male and female pick an icon; any other value, null
			// included, hides it.
			if ("男".equals(technicianBean.getSex())) {
				ivSex.setBackgroundResource(R.drawable.sex_man);
				ivSex.setVisibility(View.VISIBLE);
			} else if("女".equals(technicianBean.getSex())){
				ivSex.setBackgroundResource(R.drawable.sex_women);
				ivSex.setVisibility(View.VISIBLE);
			}else{
				ivSex.setVisibility(View.GONE);
			}
			tvFensiNumber.setText(technicianBean.getCollNum() + "");
		}
	}



	@Override
	public void onLeftBtnClick() {
		finish();
	}

	/**
	 * Runs on every return to the screen, so the profile and follow state are requested each time.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		getInfo();
		if (UserUtil.isLogin(mContext)) {
			user = new UserDBUtils(mContext).getDbUserData();
			isCollect();
			// Prepends the technician id to a comma-separated list stored per user under "tecId"
			// plus the user id: a stored "7,3," with id 12 becomes "12,7,3,", and the same id can
			// appear more than once.
			if (isScan) {
				isScan = false;
				PreferencesManager.getInstance().putString("tecId"+user.getId(),
						id+","+PreferencesManager.getInstance().getString("tecId"+user.getId(),
								""));
			}
		}
	}

	/**
	 * 获取技师信息
	 */
	private void getInfo() {
		// An id of 0 or below, as when the intent has no id extra, sends no request, so setData
		// never fills the header.
		if (id > 0) {
			Map<String, String> map = new HashMap<String, String>();
			map.put("id", id + "");
			UserApi.postMethod(handler, mContext, HandlerCode.TECHNICIAN_INFO, map, null,
					Urls.TECHNICIAN_INFO);
		}
	}

	/**
	 * 是否被收藏
	 */
	private void isCollect() {
		Map<String, String> map = new HashMap<String, String>();
		map.put("itemId", id + "");
		// 2：技师
		map.put("type", "2");
		map.put("userId", user.getId() + "");
		UserApi.postMethod(handler, mContext, HandlerCode.IS_COLLECT, map, null, Urls.IS_COLLECT);
	}

	/**
	 * 用户收藏
	 */
	private void userCollect() {
		// The request is the same for following and unfollowing; the reply's value tells which
		// happened, and the button text changes only then.
		Map<String, String> map = new HashMap<String, String>();
		map.put("itemId", id + "");
		// 2：技师
		map.put("type", "2");
		map.put("userId", user.getId() + "");
		UserApi.postMethod(handler, mContext, HandlerCode.USER_COLLECT, map, null,
				Urls.USER_COLLECT);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		UMShareAPI.get(this).onSaveInstanceState(outState);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Serves the fixed list by index. FragmentPagerAdapter calls getItem only when the fragment
	 * manager holds no fragment for that position, so a page restored after recreation is reused
	 * instead of the list entry.
	 */
	class MyFragmentPagerAdapter extends FragmentPagerAdapter {
		ArrayList<Fragment> list;

		public MyFragmentPagerAdapter(FragmentManager fm,
				ArrayList<Fragment> list) {
			super(fm);
			this.list = list;
		}

		@Override
		public int getCount() {
			return list.size();
		}

		@Override
		public Fragment getItem(int index) {
			LogUtil.showPrint("getItem:" + index);
			return list.get(index);
		}
	}
}
