/*
 * Shows two pages of MyScanFragment, built with arguments 1 and 2, in a ViewPager under a titled
 * header. Two tab rows above the pager both follow it and drive it. A swipe reports the new page
 * through onPageSelected, and a tap on a row goes through onClick. Both routes end in
 * setOnPageSelect, which gives the active row the main colour and a visible indicator and mutes
 * the other row. The fragments are created once in onInitView and kept in fragmentlist, which the
 * adapter reads directly.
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
import com.melladex.health.view.fragment.MyScanFragment;
import com.melladex.health.widget.MyTitleView;

import java.util.ArrayList;

public class MyScanActivity extends AbsBaseActivity {
    @Bind(R.id.top_title)
    MyTitleView topTitle;
    @Bind(R.id.tv_one)
    TextView tvOne;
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
    private Fragment fragment1;
    private Fragment fragment2;

    /**
     * Holds the pages in tab order: index 0 is the first row and index 1 the second, matching the
     * cases in setOnPageSelect and onClick.
     */
    private ArrayList<Fragment> fragmentlist = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @Bind fields and attaches onClick to both tab rows.
        ButterKnife.bind(this);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_my_collect_or_focus;
    }

    @Override
    protected void onInitView() {
        topTitle.setTitle("最近浏览");
        topTitle.setLeftButtonVisibility(View.VISIBLE);
        topTitle.setLeftBackGround(R.drawable.back_black);
        topTitle.setLeftBtnListener(new MyTitleView.LeftBtnListener() {

            @Override
            public void onLeftBtnClick() {
                finish();
            }
        });
        topTitle.setBgColor(2);
        fragment1 = MyScanFragment.newInstance(1);
        fragment2 = MyScanFragment.newInstance(2);
        fragmentlist.add(fragment1);
        fragmentlist.add(fragment2);
        // The adapter keeps this same list object, so the pager's pages are exactly fragment1 and
        // fragment2, in that order.
        viewPagerInner.setAdapter(new MyFragmentAdapter(getSupportFragmentManager(), fragmentlist));
        // With only two pages, a limit of 2 keeps both fragments attached, so switching tabs never
        // tears down the other page's view.
        viewPagerInner.setOffscreenPageLimit(2);
        viewPagerInner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int positon, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int select) {
                // The pager calls onPageSelected only when the current page actually changes, so
                // swipes update the tab styling here.
                setOnPageSelect(select);

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    protected void handleMsg(Message msg) {

    }

    private void setOnPageSelect(int select) {
        ColorStateList mainColor = getResources().getColorStateList(R.color.main);
        ColorStateList mianHui = getResources().getColorStateList(R.color.txt_323232);
        // Only 0 and 1 are handled, and any other index leaves both rows as they were. The
        // inactive row gets txt_323232 and an INVISIBLE indicator, which still keeps its layout
        // space.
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
        }

    }

    @OnClick({R.id.ll_one, R.id.ll_two})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_one:
                // Styling is set directly because setCurrentItem does not fire onPageSelected when
                // the requested page is already showing. When the page does change, the listener
                // styles the rows a second time with the same result.
                setOnPageSelect(0);
                viewPagerInner.setCurrentItem(0);

                break;
            case R.id.ll_two:
                setOnPageSelect(1);
                viewPagerInner.setCurrentItem(1);
                break;
        }

    }

    /**
     * Serves pages straight from the supplied list: position n returns fragmentlist.get(n), so a
     * position outside 0..size-1 throws.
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

        @Override
        public int getItemPosition(Object object) {
            // Returning POSITION_NONE makes every existing page count as gone on
            // notifyDataSetChanged. The pager then destroys and re-requests all pages instead of
            // keeping stale fragments.
            return POSITION_NONE;
        }

        /**
         * 移除旧的Fragment并替换为新的列表
         */
        public void setFragments(ArrayList<Fragment> fragments) {
            // The old fragments are removed in one transaction, and executePendingTransactions
            // runs it at once. This takes them off the manager before the new list is installed
            // and the pager rebuilds. A null current list skips the removal.
            if (fragmentlist != null) {
                FragmentTransaction ft = fm.beginTransaction();
                for (Fragment f : fragmentlist) {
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
}
