/*
 * Shows two pages of MyCollectFragment, created with arguments 1 and 2, in a pager below a title
 * bar whose left button closes the screen. Two tab headers, each a text plus an indicator, follow
 * the pager. A swipe reports the new page to setOnPageSelect, and a tab tap calls setOnPageSelect
 * and then moves the pager. The adapter saves page state, and all its pages are rebuilt whenever
 * it is told the data changed.
 */
package com.melladex.health.view.activity.account;

import android.content.res.ColorStateList;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.core.base.AbsBaseActivity;
import com.melladex.health.R;
import com.melladex.health.view.fragment.MyCollectFragment;
import com.melladex.health.widget.MyTitleView;

import java.util.ArrayList;

public class MyCollectActivity extends AbsBaseActivity {

	@Bind(R.id.top_title)
	MyTitleView topTitle;

	@Bind(R.id.tv_one)
	TextView tvOne;
	/**
	 * Only its visibility is changed, as the indicator under tab one; ivTwo plays the same role
	 * for tab two.
	 */
	@Bind(R.id.iv_one)
	TextView ivOne;
	@Bind(R.id.ll_one)
	LinearLayout llOne;
	
	@Bind(R.id.tv_two)
	TextView tvTwo;
	@Bind(R.id.iv_two)
	TextView ivTwo;
	@Bind(R.id.ll_two)
	LinearLayout llTwo;

	@Bind(R.id.viewPagerInner)
	ViewPager viewPagerInner;

	private int type;

	private ArrayList<Fragment> fragmentlist = new ArrayList<Fragment>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ButterKnife.bind(this);
	}

	@Override
	protected int getLayoutResource() {
		return R.layout.activity_my_collect_or_focus;
	}

	@Override
	protected void onInitView() {
		topTitle.setTitle("我的收藏");
		topTitle.setLeftButtonVisibility(View.VISIBLE);
		topTitle.setLeftBackGround(R.drawable.back_black);
		topTitle.setLeftBtnListener(new MyTitleView.LeftBtnListener() {

			@Override
			public void onLeftBtnClick() {
				MyCollectActivity.this.finish();
			}
		});
        topTitle.setBgColor(2);
		
		// The pages differ only in the integer passed to newInstance: pager index 0 holds argument
		// 1 and index 1 holds argument 2.
		fragment1 = MyCollectFragment.newInstance(1);
		fragment2 = MyCollectFragment.newInstance(2);

		fragmentlist.add(fragment1);
		fragmentlist.add(fragment2);

		viewPagerInner.setAdapter(new MyFragmentAdapter(getSupportFragmentManager(), fragmentlist));
		// A limit of 2 exceeds the two-page count, so both pages stay attached while either one is
		// shown.
		viewPagerInner.setOffscreenPageLimit(2);
		viewPagerInner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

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

	}

	/**
	 * Gives the selected tab's text the main color and shows its indicator. The other tab gets the
	 * grey color and its indicator goes INVISIBLE, so the tab keeps its width. Indexes other than
	 * 0 and 1 change nothing.
	 */
	private void setOnPageSelect(int select) {

		ColorStateList mainColor = getResources().getColorStateList(R.color.main);
		ColorStateList mianHui = getResources().getColorStateList(R.color.txt_323232);
		switch (select) {
		case 0:
			tvOne.setTextColor(mainColor);
			ivOne.setVisibility(View.VISIBLE);
			tvTwo.setTextColor(mianHui);
			ivTwo.setVisibility(View.INVISIBLE);
			break;
		case 1:
			tvOne.setTextColor(mianHui);
			ivOne.setVisibility(View.INVISIBLE);
			tvTwo.setTextColor(mainColor);
			ivTwo.setVisibility(View.VISIBLE);
			break;
		default:
			break;
		}
	}

	@Override
	protected void handleMsg(Message msg) {
		
	}
	
	private Fragment fragment1;
	private Fragment fragment2;

	/**
	 * FragmentStatePagerAdapter saves and destroys pages that leave the offscreen range. With the
	 * limit of 2 set above, neither page leaves that range.
	 */
	public class MyFragmentAdapter extends FragmentStatePagerAdapter {
		private ArrayList<Fragment> fragmentlist;
		private FragmentManager fm;

		public MyFragmentAdapter(FragmentManager fm, ArrayList<Fragment> fragmentlist) {
			super(fm);
			this.fm = fm;
			this.fragmentlist = fragmentlist;
		}

		@Override
		public Fragment getItem(int position) {
			return fragmentlist.get(position);
		}

		@Override
		public int getCount() {
			return fragmentlist.size();
		}

		@Override
		public CharSequence getPageTitle(int position) {
			return null;
		}

		/**
		 * POSITION_NONE tells the pager every existing page is gone, so notifyDataSetChanged
		 * destroys all pages and builds them again from getItem. Without it, a swapped list would
		 * keep showing the old fragments.
		 */
		@Override
		public int getItemPosition(Object object) {
			return POSITION_NONE;
		}

		/**
		 * Removes the previous fragments in one transaction and runs it at once with
		 * executePendingTransactions, so the old instances are gone before notifyDataSetChanged
		 * asks for the new ones. A null previous list skips the removal.
		 */
		public void setFragments(ArrayList<Fragment> fragments) {
			if (this.fragmentlist != null) {
				FragmentTransaction ft = fm.beginTransaction();
				for (Fragment f : this.fragmentlist) {
					ft.remove(f);
				}
				ft.commit();
				fm.executePendingTransactions();
			}
			this.fragmentlist = fragments;
			notifyDataSetChanged();

		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			return super.instantiateItem(container, position);
		}

	}

	/**
	 * Maps ll_one to tab 0 and ll_two to tab 1, in the same order as swiping. Other ids are
	 * ignored.
	 */
	@OnClick({ R.id.ll_one, R.id.ll_two })
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.ll_one:
			setOnPageSelect(0);
			viewPagerInner.setCurrentItem(0);
			break;
		case R.id.ll_two:
			setOnPageSelect(1);
			viewPagerInner.setCurrentItem(1);
			break;
		}
	}

}
