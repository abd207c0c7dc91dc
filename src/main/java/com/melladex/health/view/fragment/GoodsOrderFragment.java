/*
 * Shows an orders screen with a title bar, six tab headers and a ViewPager holding six child list
 * fragments, and keeps the highlighted header in step with the visible page. onInitView builds the
 * children and the adapter, then picks the starting page from the host activity's intent. After
 * that, a header tap and a swipe both end in setOnPageSelect, which recolors the headers, and in
 * the pager's current item. Views are bound in onCreateView and released in onDestroyView, so the
 * view fields can be used only between those two calls.
 */
package com.melladex.health.view.fragment;

import android.content.res.ColorStateList;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.core.base.AbsBaseFragment;
import com.melladex.health.R;
import com.melladex.health.util.LogUtil;
import com.melladex.health.widget.MyTitleView;

import java.util.ArrayList;

/**
 * 订单列表
 * 
 */
public class GoodsOrderFragment extends AbsBaseFragment {
	@Bind(R.id.viewPagerInner)
	ViewPager viewPagerInner;
	@Bind(R.id.tv_all)
	TextView tvAll;
	@Bind(R.id.iv_all)
	TextView ivAll;
	@Bind(R.id.ll_all)
	LinearLayout llAll;
	@Bind(R.id.tv_no_pay)
	TextView tvNoPay;
	@Bind(R.id.iv_no_pay)
	TextView ivNoPay;
	@Bind(R.id.ll_no_pay)
	LinearLayout llNoPay;
	@Bind(R.id.tv_no_fuwu)
	TextView tvNoFuwu;
	@Bind(R.id.iv_no_fuwu)
	TextView ivNoFuwu;
	@Bind(R.id.lay_no_fuwu)
	LinearLayout layNoFuwu;
	@Bind(R.id.tv_fuwu)
	TextView tvFuwu;
	@Bind(R.id.iv_fuwu)
	TextView ivFuwu;
	@Bind(R.id.ll_fuwu)
	LinearLayout llFuwu;
	@Bind(R.id.tv_no_comment)
	TextView tvNoComment;
	@Bind(R.id.iv_no_comment)
	TextView ivNoComment;
	@Bind(R.id.ll_no_comment)
	LinearLayout llNoComment;
	@Bind(R.id.tv_quxiao)
	TextView tvQuxiao;
	@Bind(R.id.iv_quxiao)
	TextView ivQuxiao;
	@Bind(R.id.ll_quxiao)
	LinearLayout llQuxiao;
	@Bind(R.id.top_title)
	MyTitleView topTitle;

	/**
	 * Holds the six children in page order. The adapter keeps this same list, so its order decides
	 * which page each header index selects.
	 */
	private ArrayList<Fragment> fragmentList;
	private Fragment allFragment, noPayFragment, noFuwuFragment, fuwuFragment,
			noCommentFragment, quxiaoFragment;

	private Handler handler;

	private int type_;

	public int getType_() {
		return type_;
	}

	public void setType_(int type_) {
		this.type_ = type_;
	}

	public Handler getHandler() {
		return handler;
	}

	public void setHandler(Handler handler) {
		this.handler = handler;
	}

	public static GoodsOrderFragment newInstance(int type, Handler handler) {
		GoodsOrderFragment fragment = new GoodsOrderFragment();
		fragment.setType_(type);
		fragment.setHandler(handler);
		return fragment;
	}

	@Override
	protected void handleMsg(Message msg) {

	}

	@Override
	protected int getLayoutResource() {
		return R.layout.fragment_goods_order;
	}

	@Override
	protected void onInitView() {
		topTitle.setVisibility(View.VISIBLE);
		topTitle.setTitle("我的订单");
		topTitle.setBgColor(2);
		topTitle.setLeftButtonVisibility(View.INVISIBLE);
		fragmentList = new ArrayList<Fragment>();
		// The code passed to each child is not its page index. Pages 0 to 5 receive 0, 1, 3, 4, 5
		// and 7, so page 2 is built with 3 and the last page with 7.
		allFragment = GoodsOrderSonFragment.newInstance(0);
		noPayFragment = GoodsOrderSonFragment.newInstance(1);
		noFuwuFragment = GoodsOrderSonFragment.newInstance(3);
		fuwuFragment = GoodsOrderSonFragment.newInstance(4);
		noCommentFragment = GoodsOrderSonFragment.newInstance(5);
		quxiaoFragment = GoodsOrderSonFragment.newInstance(7);

		fragmentList.add(allFragment);
		fragmentList.add(noPayFragment);
		fragmentList.add(noFuwuFragment);
		fragmentList.add(fuwuFragment);
		fragmentList.add(noCommentFragment);
		fragmentList.add(quxiaoFragment);

		// The child fragment manager makes this fragment the owner of the pages, so they share its
		// lifecycle.
		viewPagerInner.setAdapter(new MyFragmentPagerAdapter(
				getChildFragmentManager(), fragmentList));
		// With six pages, a limit of five keeps every page alive from any position. For example,
		// from page 0 the pager keeps pages 1 through 5, so a swipe never has to build a child
		// again.
		viewPagerInner.setOffscreenPageLimit(5);
		viewPagerInner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			// 当滑动状态改变时调用此方法
			// 有三个状态0，1，2。1:正在滑动，2:滑动完毕，0:什么也没做
			@Override
			public void onPageScrollStateChanged(int arg0) {
			}

			// 当前页面被滑动时调用
			// arg0:当前页面，及你点击滑动的页面
			// arg1:当前页面偏移的百分比
			// arg2:当前页面偏移的像素位置
			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {
			}

			// 此方法是页面跳转完后得到调用
			// arg0:是你当前选中的页面的Position（位置编号）
			@Override
			public void onPageSelected(int arg0) {
				// Handles swipes. For taps, onClick has already recolored the headers, so this
				// call repeats the same work for the new page.
				setOnPageSelect(arg0);
			}
		});

		// The starting page is read from the host activity's intent under item_position and
		// defaults to 0 when the extra is missing. getActivity() must be attached at this point.
		int selectFragment = getActivity().getIntent()
				.getIntExtra("item_position", 0);
		// Any value outside 0..5, such as 6 or -1, falls back to page 0.
		if (selectFragment<0||selectFragment>5) {
			// The headers are recolored directly because calling setCurrentItem on the page
			// already shown does not fire onPageSelected. That is the case for 0 on a fresh pager.
			setOnPageSelect(0);
			viewPagerInner.setCurrentItem(0);
		}else{
			setOnPageSelect(selectFragment);
			viewPagerInner.setCurrentItem(selectFragment);
		}

	}

	@OnClick({ R.id.ll_all, R.id.ll_no_pay, R.id.lay_no_fuwu, R.id.ll_fuwu,
			R.id.ll_no_comment, R.id.ll_quxiao })
	public void onClick(View v) {
		// Each container id maps to the page index of its header, which is also its position in
		// fragmentList. Ids not listed reach default and change nothing.
		switch (v.getId()) {
		case R.id.ll_all:
			// 全部
			setOnPageSelect(0);
			viewPagerInner.setCurrentItem(0);
			break;
		case R.id.ll_no_pay:
			// 待付款
			setOnPageSelect(1);
			viewPagerInner.setCurrentItem(1);
			break;
		case R.id.lay_no_fuwu:
			// 待服务
			setOnPageSelect(2);
			viewPagerInner.setCurrentItem(2);
			break;
		case R.id.ll_fuwu:
			// 服务中
			setOnPageSelect(3);
			viewPagerInner.setCurrentItem(3);
			break;
		case R.id.ll_no_comment:
			// 待评价
			setOnPageSelect(4);
			viewPagerInner.setCurrentItem(4);
			break;
		case R.id.ll_quxiao:
			// 取消
			setOnPageSelect(5);
			viewPagerInner.setCurrentItem(5);
			break;

		default:
			break;
		}
	}

	// 适配器
	class MyFragmentPagerAdapter extends FragmentPagerAdapter {
		ArrayList<Fragment> list;

		public MyFragmentPagerAdapter(FragmentManager fm,
				ArrayList<Fragment> list) {
			super(fm);
			this.list = list;
		}

		@Override
		public Fragment getItem(int arg0) {
			// FragmentPagerAdapter calls getItem only when it has no fragment for that position
			// yet. The position must be within 0..size-1, or list.get throws.
			LogUtil.showPrint("getItem:" + arg0);
			return list.get(arg0);
		}

		@Override
		public int getCount() {

			return list.size();
		}

		/**
		 * Left empty, so the adapter never detaches a page that leaves the offscreen range.
		 * Together with the limit of five, this keeps every child attached once it has been
		 * created.
		 */
		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
		}

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// ButterKnife binds against the root returned by the base class, which fills every @Bind
		// field and attaches the header click handlers.
		View rootView = super.onCreateView(inflater, container,
				savedInstanceState);
		ButterKnife.bind(this, rootView);
		return rootView;

	}

	/**
	 * Highlights one header. The selected item's text gets the main color and its indicator
	 * becomes VISIBLE, while the other five get the normal color and become INVISIBLE, which hides
	 * them but keeps their space so the headers do not shift. Both color lists are loaded on every
	 * call, which needs the fragment to be attached. An item outside 0..5 reaches default and
	 * leaves the headers unchanged.
	 */
	public void setOnPageSelect(int item) {
		ColorStateList selectedColor = getResources().getColorStateList(R.color.main);
		ColorStateList normalColor = getResources().getColorStateList(
				R.color.txt_323232);
		switch (item) {
		case 0:
			tvAll.setTextColor(selectedColor);
			ivAll.setVisibility(View.VISIBLE);
			tvNoPay.setTextColor(normalColor);
			ivNoPay.setVisibility(View.INVISIBLE);
			tvNoFuwu.setTextColor(normalColor);
			ivNoFuwu.setVisibility(View.INVISIBLE);
			tvFuwu.setTextColor(normalColor);
			ivFuwu.setVisibility(View.INVISIBLE);
			tvNoComment.setTextColor(normalColor);
			ivNoComment.setVisibility(View.INVISIBLE);
			tvQuxiao.setTextColor(normalColor);
			ivQuxiao.setVisibility(View.INVISIBLE);
			break;
		case 1:
			tvAll.setTextColor(normalColor);
			ivAll.setVisibility(View.INVISIBLE);
			tvNoPay.setTextColor(selectedColor);
			ivNoPay.setVisibility(View.VISIBLE);
			tvNoFuwu.setTextColor(normalColor);
			ivNoFuwu.setVisibility(View.INVISIBLE);
			tvFuwu.setTextColor(normalColor);
			ivFuwu.setVisibility(View.INVISIBLE);
			tvNoComment.setTextColor(normalColor);
			ivNoComment.setVisibility(View.INVISIBLE);
			tvQuxiao.setTextColor(normalColor);
			ivQuxiao.setVisibility(View.INVISIBLE);
			break;
		case 2:
			tvAll.setTextColor(normalColor);
			ivAll.setVisibility(View.INVISIBLE);
			tvNoPay.setTextColor(normalColor);
			ivNoPay.setVisibility(View.INVISIBLE);
			tvNoFuwu.setTextColor(selectedColor);
			ivNoFuwu.setVisibility(View.VISIBLE);
			tvFuwu.setTextColor(normalColor);
			ivFuwu.setVisibility(View.INVISIBLE);
			tvNoComment.setTextColor(normalColor);
			ivNoComment.setVisibility(View.INVISIBLE);
			tvQuxiao.setTextColor(normalColor);
			ivQuxiao.setVisibility(View.INVISIBLE);
			break;
		case 3:
			tvAll.setTextColor(normalColor);
			ivAll.setVisibility(View.INVISIBLE);
			tvNoPay.setTextColor(normalColor);
			ivNoPay.setVisibility(View.INVISIBLE);
			tvNoFuwu.setTextColor(normalColor);
			ivNoFuwu.setVisibility(View.INVISIBLE);
			tvFuwu.setTextColor(selectedColor);
			ivFuwu.setVisibility(View.VISIBLE);
			tvNoComment.setTextColor(normalColor);
			ivNoComment.setVisibility(View.INVISIBLE);
			tvQuxiao.setTextColor(normalColor);
			ivQuxiao.setVisibility(View.INVISIBLE);
			break;
		case 4:
			tvAll.setTextColor(normalColor);
			ivAll.setVisibility(View.INVISIBLE);
			tvNoPay.setTextColor(normalColor);
			ivNoPay.setVisibility(View.INVISIBLE);
			tvNoFuwu.setTextColor(normalColor);
			ivNoFuwu.setVisibility(View.INVISIBLE);
			tvFuwu.setTextColor(normalColor);
			ivFuwu.setVisibility(View.INVISIBLE);
			tvNoComment.setTextColor(selectedColor);
			ivNoComment.setVisibility(View.VISIBLE);
			tvQuxiao.setTextColor(normalColor);
			ivQuxiao.setVisibility(View.INVISIBLE);
			break;
		case 5:
			tvAll.setTextColor(normalColor);
			ivAll.setVisibility(View.INVISIBLE);
			tvNoPay.setTextColor(normalColor);
			ivNoPay.setVisibility(View.INVISIBLE);
			tvNoFuwu.setTextColor(normalColor);
			ivNoFuwu.setVisibility(View.INVISIBLE);
			tvFuwu.setTextColor(normalColor);
			ivFuwu.setVisibility(View.INVISIBLE);
			tvNoComment.setTextColor(normalColor);
			ivNoComment.setVisibility(View.INVISIBLE);
			tvQuxiao.setTextColor(selectedColor);
			ivQuxiao.setVisibility(View.VISIBLE);
			break;
		default:
			break;
		}
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Unbinding nulls the view fields once the base class has torn down the view, so
		// setOnPageSelect and onClick must not run after this point.
		ButterKnife.unbind(this);
	}

}
