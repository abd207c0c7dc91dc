/*
 * Shows refund orders on a two-page ViewPager with a tab row above it. onInitView creates one
 * ReturnMyOrderFragment and one ReturnGoodsOrderFragment and hands them to MyFragmentAdapter. It
 * keeps the tabs in step with the pager from both directions: a swipe calls setOnPageSelect
 * through the page listener, and a tab tap calls setOnPageSelect and moves the pager.
 * setOnPageSelect colours the active tab's text and shows only that tab's indicator view.
 */
package com.melladex.health.view.activity.goods.Order;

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
import butterknife.OnClick;

import com.android.core.base.AbsBaseActivity;
import com.melladex.health.R;
import com.melladex.health.view.fragment.ReturnGoodsOrderFragment;
import com.melladex.health.view.fragment.ReturnMyOrderFragment;
import com.melladex.health.widget.MyTitleView;

import java.util.ArrayList;

public class RefundOrderActivity extends AbsBaseActivity {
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

    /**
     * Page order is fixed by insertion: index 0 holds returnMyOrderFragment and index 1 holds
     * returnGoodsOrderFragment, matching tab one and tab two.
     */
    private ArrayList<Fragment> fragmentlist = new ArrayList<Fragment>();
    private Fragment returnMyOrderFragment,returnGoodsOrderFragment;

    /**
     * No messages are handled on this screen.
     */
    @Override
    protected void handleMsg(Message msg) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.goods_activity_refund_order;
    }

    @Override
    protected void onInitView() {
        topTitle.setTitle("退款订单");
        topTitle.setLeftButtonVisibility(View.VISIBLE);
        topTitle.setLeftBackGround(R.drawable.back_black);
        topTitle.setLeftBtnListener(new MyTitleView.LeftBtnListener() {
            @Override
            public void onLeftBtnClick() {
                finish();
            }
        });
        topTitle.setBgColor(2);

        returnMyOrderFragment = ReturnMyOrderFragment.newInstance(1);
        returnGoodsOrderFragment = ReturnGoodsOrderFragment.newInstance(1);

        fragmentlist.add(returnMyOrderFragment);
        fragmentlist.add(returnGoodsOrderFragment);

        viewPagerInner.setAdapter(new MyFragmentAdapter(getSupportFragmentManager(),fragmentlist));
        // A limit of 2 covers every other page of this two-page pager, so neither fragment is torn
        // down when swiping.
        viewPagerInner.setOffscreenPageLimit(2);
        viewPagerInner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int positon, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int select) {
                setOnPageSelect(select);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void setOnPageSelect(int select){

        ColorStateList mainColor=getResources().getColorStateList(R.color.main);
        ColorStateList mianHui=getResources().getColorStateList(R.color.main_hui);

        // Indices other than 0 and 1 leave both tabs unchanged.
        switch (select){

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
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_one:
                setOnPageSelect(0);
                // When the page changes, setCurrentItem also triggers onPageSelected, so the same
                // colours are applied again through the listener.
                viewPagerInner.setCurrentItem(0);
                break;
            case R.id.ll_two:
                setOnPageSelect(1);
                viewPagerInner.setCurrentItem(1);
                break;
        }
    }

    public class MyFragmentAdapter extends FragmentStatePagerAdapter{

        private ArrayList<Fragment> fragmentlist = new ArrayList<Fragment>();
        private FragmentManager fm ;

        public MyFragmentAdapter(FragmentManager fm,ArrayList<Fragment> fragmentlist) {
            super(fm);
            this.fm=fm;
            // The adapter keeps the activity's own list object, so getCount and getItem read the
            // same two fragments.
            this.fragmentlist=fragmentlist;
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
            // POSITION_NONE makes every notifyDataSetChanged drop and rebuild all pages, and
            // setFragments relies on this to show the new list.
            return POSITION_NONE;
        }

        public void setFragments(ArrayList<Fragment> fragments) {
            if(this.fragmentlist != null){
                // The old fragments are removed, and the commit is executed at once before the
                // list is swapped, so the manager holds none of them when the new pages are built.
                FragmentTransaction ft = fm.beginTransaction();
                for(Fragment f:this.fragmentlist){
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
