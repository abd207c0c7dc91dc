/*
 * Runs a short intro: a ViewPager whose page count, page colours and dot indicators all come from
 * COLORS, with a row of dots that follows the selected page. The first-run preference is cleared
 * as soon as the screen is created, so leaving by the back key also keeps it from showing at the
 * next start. Only the last page shows the start button, which goes to TabsActivity through toTabs
 * and closes this screen.
 */
package com.melladex.health.view.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.android.core.base.AbsBaseActivity;
import com.melladex.health.R;
import com.melladex.health.util.PreferencesManager;
import com.melladex.health.util.UIUtil;

/**
 * 欢迎页
 * Welcome pages shown on first run (SplashActivity) and again from SettingsActivity. Opening it
 * clears the first-run flag; the button on the last page opens TabsActivity.
 */
public class WelcomeActivity extends AbsBaseActivity {

    /**
     * Adding or removing a colour changes the number of pages and dots together, and the start
     * button always moves to the last page.
     */
    private static final String[] COLORS = {"#0ac79e", "#2f7fd8", "#ff8a00"};

    private ViewPager vpWelcome;
    private LinearLayout layIndicator;
    private ImageView[] indicators;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 首次进入后不再显示欢迎页
        PreferencesManager.getInstance().setFirstTime(false);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_welcome;
    }

    @Override
    protected void onInitView() {
        vpWelcome = (ViewPager) findViewById(R.id.vp_welcome);
        layIndicator = (LinearLayout) findViewById(R.id.lay_welcome_indicator);

        // One dot per page, each 8 dp square; the padding of 5 set below is in raw pixels, not dp.
        indicators = new ImageView[COLORS.length];
        LinearLayout.LayoutParams paramSize = new LinearLayout.LayoutParams(UIUtil.dip2px(mContext, 8), UIUtil.dip2px(mContext, 8));
        for (int i = 0; i < indicators.length; i++) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.view_cycle_viewpager_indicator, null);
            indicators[i] = (ImageView) view.findViewById(R.id.image_indicator);
            indicators[i].setLayoutParams(paramSize);
            view.setPadding(5, 5, 5, 5);
            layIndicator.addView(view);
        }
        // The pager opens on page 0, and that page does not fire onPageSelected, so the first dot
        // is marked directly.
        setIndicator(0);

        vpWelcome.setAdapter(new WelcomePagerAdapter());
        vpWelcome.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                setIndicator(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    private void setIndicator(int selectedPosition) {
        for (int i = 0; i < indicators.length; i++) {
            // Every dot is reset on each call, so only the selected one keeps the highlighted
            // drawable.
            indicators[i].setBackgroundResource(i == selectedPosition ? R.drawable.icon_point_pre : R.drawable.icon_point);
        }
    }

    /**
     * From the first run nothing lies below this screen, so a new TabsActivity opens. From
     * SettingsActivity the TabsActivity below is brought back and the screens above it close.
     */
    private void toTabs() {
        Intent intent = new Intent(WelcomeActivity.this, TabsActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
        // finish() removes the welcome screen itself, so on a first run the back key in
        // TabsActivity does not return here.
        finish();
    }

    @Override
    protected void handleMsg(Message msg) {
    }

    private class WelcomePagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return COLORS.length;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Inflated against the container to get matching layout params, but attached by the
            // addView below, because the adapter must add the page itself here.
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_welcome_page, container, false);
            view.setBackgroundColor(Color.parseColor(COLORS[position]));
            Button btnStart = (Button) view.findViewById(R.id.btn_welcome_start);
            // Only the last page gets a listener; on every other page the button is removed from
            // the layout.
            if (position == COLORS.length - 1) {
                btnStart.setVisibility(View.VISIBLE);
                btnStart.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        toTabs();
                    }
                });
            } else {
                btnStart.setVisibility(View.GONE);
            }
            container.addView(view);
            // The page view itself is the key object, which isViewFromObject and destroyItem both
            // rely on.
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }
}
