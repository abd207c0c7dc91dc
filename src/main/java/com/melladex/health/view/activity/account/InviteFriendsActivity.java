/*
 * Shows the logged-in user's invite header (a blurred avatar background, name, sex icon, invite
 * earnings and invite count) above a three-page pager whose tab underlines follow the current
 * page. onInitView builds the pager and selects a start page. onResume reads the cached user from
 * the local database and, when its id is positive, requests fresh user info with the activity
 * handler as callback. handleMsg receives the reply, replaces user with the parsed copy and calls
 * initData to fill the header. The invite button reads share parameters from the local database
 * and opens a share popup that is given the same handler.
 */
package com.melladex.health.view.activity.account;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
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
import com.melladex.health.model.CommonParameterBean;
import com.melladex.health.model.NewsResponse;
import com.melladex.health.model.UserBean;
import com.melladex.health.util.BitmapLoader;
import com.melladex.health.util.NumberUtil;
import com.melladex.health.util.StringUtil;
import com.melladex.health.util.Urls;
import com.melladex.health.util.UserUtil;
import com.melladex.health.util.Util;
import com.melladex.health.view.db.CommonParamsDBUtils;
import com.melladex.health.view.db.UserDBUtils;
import com.melladex.health.view.fragment.MyInviteFragment;
import com.melladex.health.view.fragment.PersonageFragment;
import com.melladex.health.view.fragment.RewardFragment;
import com.melladex.health.view.popWindow.SharePopupWindow;
import com.melladex.health.widget.GsonUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class InviteFriendsActivity extends AbsBaseActivity {

	@Bind(R.id.invite_img_bg)
	ImageView inviteImgBg;
	@Bind(R.id.invite_user_avatar)
	ImageView inviteUserAvatar;
	@Bind(R.id.invite_user_name)
	TextView inviteUserName;
	@Bind(R.id.invite_sex)
	ImageView inviteSex;
	@Bind(R.id.invite_money)
	TextView inviteMoney;
	@Bind(R.id.invite_people)
	TextView invitePeople;
	@Bind(R.id.invite_user_back)
	ImageView inviteUserBack;
	@Bind(R.id.invite_tv_rule)
	TextView inviteTvRule;
	@Bind(R.id.tv_invite_reward_line)
	TextView tvInviteRewardLine;
	@Bind(R.id.lay_reward)
	LinearLayout layReward;
	@Bind(R.id.tv_invite_character_sline)
	TextView tvInviteCharacterSline;
	@Bind(R.id.lay_character)
	LinearLayout layCharacter;
	@Bind(R.id.tv_invite_card_line)
	TextView tvInviteCardLine;
	@Bind(R.id.lay_invite)
	LinearLayout layInvite;
	@Bind(R.id.invite_pager)
	ViewPager invitePager;
	@Bind(R.id.btn_invite_friends)
	ImageView btn_invite_friends;
	/**
	 * Pages in pager order: index 0 reward, 1 personage, 2 my invite. This order must match the
	 * tab indexes used by setOnPageSelect and onViewClicked.
	 */
	private ArrayList<Fragment> fragmentList;
	private RewardFragment frag0;
	private PersonageFragment frag1;
	private MyInviteFragment frag2;
	/**
	 * Start page, read only in onInitView. Nothing in this class assigns it, so it keeps its
	 * default of 0.
	 */
	private int position;
	/**
	 * Holds the database copy first, then the parsed server copy from handleMsg. initData and the
	 * SHOW_EWM case read whichever copy is current.
	 */
	private UserBean user;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	protected int getLayoutResource() {
		return R.layout.activity_invite_friends;
	}

	@Override
	protected void onInitView() {

		fragmentList = new ArrayList<>();
		frag0 = RewardFragment.newInstance(0);
		frag1 = PersonageFragment.newInstance(0);
		frag2 = MyInviteFragment.newInstance(0);
		fragmentList.add(frag0);
		fragmentList.add(frag1);
		fragmentList.add(frag2);
		invitePager.setAdapter(new MyFragmentPagerAdapter(getSupportFragmentManager(), fragmentList));
		// A limit of 2 with three pages keeps every page alive: from page 0, pages 1 and 2 are
		// both within reach, so switching tabs does not recreate a fragment.
		invitePager.setOffscreenPageLimit(2);
		invitePager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageSelected(int select) {
				setOnPageSelect(select);

			}

			@Override
			public void onPageScrolled(int positon, float positionOffset, int positionOffsetPixels) {

			}

			@Override
			public void onPageScrollStateChanged(int state) {

			}

		});

		// Values outside 0..2 fall back to page 0. With position at 0, the first branch runs and
		// shows the reward underline.
		if (position >= 0 && position <= 2) {
			setOnPageSelect(position);
			invitePager.setCurrentItem(position);
		} else {
			setOnPageSelect(0);
			invitePager.setCurrentItem(0);
		}

	}

	/**
	 * The adapter reports the list size as the page count, and getItem returns the stored instance
	 * at that index rather than creating one.
	 */
	class MyFragmentPagerAdapter extends FragmentPagerAdapter {
		ArrayList<Fragment> list;

		public MyFragmentPagerAdapter(FragmentManager fm, ArrayList<Fragment> list) {
			super(fm);
			this.list = list;
		}

		@Override
		public int getCount() {

			return list.size();
		}

		@Override
		public Fragment getItem(int position) {

			return list.get(position);
		}
	}

	/**
	 * For item 0, 1 or 2, shows one underline and hides the other two with INVISIBLE, which keeps
	 * their layout space so the tabs do not shift. Any other item leaves all three unchanged.
	 */
	public void setOnPageSelect(int item) {
		switch (item) {
		case 0:
			tvInviteRewardLine.setVisibility(View.VISIBLE);
			tvInviteCharacterSline.setVisibility(View.INVISIBLE);
			tvInviteCardLine.setVisibility(View.INVISIBLE);

			break;
		case 1:
			tvInviteRewardLine.setVisibility(View.INVISIBLE);
			tvInviteCharacterSline.setVisibility(View.VISIBLE);
			tvInviteCardLine.setVisibility(View.INVISIBLE);

			break;
		case 2:
			tvInviteRewardLine.setVisibility(View.INVISIBLE);
			tvInviteCharacterSline.setVisibility(View.INVISIBLE);
			tvInviteCardLine.setVisibility(View.VISIBLE);

			break;
		default:
			break;
		}
	}

	/**
	 * Tab taps set the underline themselves before moving the pager, so it is right even if the
	 * pager reports no selection. When the page does change, onPageSelected repeats the same call
	 * with the same result.
	 */
	@OnClick({ R.id.lay_reward, R.id.lay_character, R.id.lay_invite, R.id.btn_invite_friends, R.id.invite_user_back,
			R.id.invite_tv_rule })
	public void onViewClicked(View view) {
		switch (view.getId()) {
		case R.id.lay_reward:
			setOnPageSelect(0);
			invitePager.setCurrentItem(0);
			break;
		case R.id.lay_character:
			setOnPageSelect(1);
			invitePager.setCurrentItem(1);
			break;
		case R.id.lay_invite:
			setOnPageSelect(2);
			invitePager.setCurrentItem(2);
			break;
		// The popup opens only when share parameters are stored locally; otherwise the tap does
		// nothing. The popup receives the keys content, pic and url from the stored bean, plus a
		// fixed title string.
		case R.id.btn_invite_friends:
			CommonParamsDBUtils commonParamsDBUtils = new CommonParamsDBUtils(mContext);
			CommonParameterBean commonParamsBean = commonParamsDBUtils.getDbData();
			if (commonParamsBean != null) {
				Map<String, String> params = new HashMap<>();
				params.put("content", commonParamsBean.getApkContent());
				params.put("title", "健康到位");
				params.put("pic", commonParamsBean.getApkImg());
				params.put("url", commonParamsBean.getApkUrl());
				SharePopupWindow sharePopupWindow = new SharePopupWindow(mContext, handler, params);
				// The button is used only to reach its window. Gravity.BOTTOM with zero offsets
				// places the popup at the bottom of that window.
				sharePopupWindow.showAtLocation(btn_invite_friends, Gravity.BOTTOM, 0, 0);
			}
			break;
		case R.id.invite_user_back:
			finish();
			break;
		default:
			break;
		}
	}
	/**
	 * Fills the header from user. It is called only after a user-info reply, so user is the parsed
	 * server copy at that point. The logged-out branch only zeroes the two counters.
	 */
	private void initData() {
		if (UserUtil.isLogin(mContext)) {
			// A blurred background is tried only for a non-empty header containing http. If the
			// header fails that check or the load fails, the background view is hidden; a
			// successful load shows BitmapLoader.doBlur's result instead of the raw bitmap.
			if (!StringUtil.isNullOrEmpty(user.getHeader()) && user.getHeader().contains("http")) {
				
				Glides.getInstance().load(mContext, user.getHeader(), inviteImgBg, R.drawable.default_header,
						new Glides.LoadingReadListener() {
					
					@Override
					public void onLoadingReadClick(Bitmap bitmap) {
						inviteImgBg.setImageBitmap(BitmapLoader.doBlur(bitmap, false));
						inviteImgBg.setVisibility(View.VISIBLE);
						
					}
				}, new Glides.LoadingFailedListener() {
					
					@Override
					public void onLoadingFailedClick() {
						inviteImgBg.setVisibility(View.GONE);
					}
				});
			} else {
				inviteImgBg.setVisibility(View.GONE);
			}
			// The round avatar is loaded whatever the header value, with default_header passed as
			// the default image.
			Glides.getInstance().loadCircle(mContext, user.getHeader(), inviteUserAvatar, R.drawable.default_header);
			// A null nickname falls back to a fixed display name, while an empty one is shown as
			// empty.
			inviteUserName.setText(user.getNickName()!=null?user.getNickName():"健康到位用户");
			// Calling equals on the literal tolerates a null sex. Any value other than the two
			// literals, null included, hides the icon.
			if ("男".equals(user.getSex())) {
				inviteSex.setVisibility(View.VISIBLE);
				inviteSex.setBackgroundResource(R.drawable.sex_man);
			} else if ("女".equals(user.getSex())) {
				inviteSex.setVisibility(View.VISIBLE);
				inviteSex.setBackgroundResource(R.drawable.sex_women);
			} else {
				inviteSex.setVisibility(View.GONE);
			}
			// Earnings of zero or less show 0.00 without calling NumberUtil.money. A positive
			// amount is passed to it as the string built by concatenating it with an empty string.
			if (user.getInviteMon() > 0) {
				inviteMoney.setText("" + NumberUtil.money(user.getInviteMon()+""));
			} else {
				inviteMoney.setText("0.00");
			}
			invitePeople.setText(""+user.getInviteNum());
		} else {
			inviteMoney.setText("0.00");
			invitePeople.setText("0");
		}

	}

	/**
	 * Runs on every return to the screen, so the header is re-requested each time, not only on
	 * first open.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		getUserInfo();
	}

	private void getUserInfo() {
		if (UserUtil.isLogin(mContext)) {
			UserDBUtils dbutils = new UserDBUtils(mContext);
			user = dbutils.getDbUserData();
			// With no cached user, or an id of 0 or less, no request is sent and initData is not
			// reached.
			if (user != null && user.getId() > 0) {

				Map<String, String> params = new HashMap<String, String>();
				params.put("id", user.getId() + "");

				// GET_USERINFO is the code handleMsg expects in arg1 of a SUCCESS message to
				// recognise this reply.
				UserApi.postMethod(handler, mContext, HandlerCode.GET_USERINFO, params, null, Urls.USER_INFO);
			}
		}
	}

	@Override
	protected void handleMsg(Message msg) {
		switch (msg.what) {
		// Uses the header of whichever user copy is current. The same handler is also handed to
		// SharePopupWindow.
		case HandlerCode.SHOW_EWM:
			Util.showEwmDig(mContext, user.getHeader());
			break;
		case HandlerCode.SUCCESS:
			// Replies are matched by arg1 GET_USERINFO inside what SUCCESS. Other arg1 values are
			// ignored.
			NewsResponse<String> result = (NewsResponse<String>) msg.obj;
			switch (msg.arg1) {
			case HandlerCode.GET_USERINFO:
				// hideProgress runs only for this reply. The data is turned into a string with
				// toString and parsed into a new UserBean before rendering.
				hideProgress();
				user = GsonUtil.getObject(result.getData().toString(), UserBean.class);
				initData();
				break;
			}
			break;
		}
	}

}
