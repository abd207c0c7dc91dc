/*
 * Shows categories as a swipeable grid. setData stores the activity, list and handler, reads the
 * window width and calls initData. initData splits the list into pages of ten, sizes the frame for
 * one or two rows, and hands the pages to a PublicClassityGridViewViewPage bound to the ViewPager.
 * It also builds one dot per page, and a page-change listener keeps the current page's dot
 * highlighted. The constructors inflate the layout and bind its views, so setData can run any time
 * after construction.
 */
package com.melladex.health.widget;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.melladex.health.R;
import com.melladex.health.model.Category;
import com.melladex.health.util.DensityUtil;
import com.melladex.health.util.UIUtil;
import com.melladex.health.view.adapter.PublicClassityGridViewViewPage;

import java.util.ArrayList;
import java.util.List;

public class CategoryView extends LinearLayout {

    private Activity mActivity;
    private List<Category> classityBeans;

    @Bind(R.id.home_lunbo_classify)
    FrameLayout home_lunbo_classify;

    @Bind(R.id.viewPager_classity)
    ViewPager viewPager_classity;

    @Bind(R.id.layout_viewpager_indicator)
    LinearLayout indicatorLayout;//分类导航栏中有多个页时，下面的点
    private int displayWidth;
    private Context context;
    private Handler handler;

    /**
     * Created on the first initData call with a non-null list and reused on later calls, which
     * pass the new pages through setData_ before init() runs again.
     */
    public PublicClassityGridViewViewPage classityGridViewViewPageOne;

    List<Category> list_category = new ArrayList<>();

    public CategoryView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CategoryView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        // Inflating with this as root adds item_category's views as children, so ButterKnife can
        // find the frame, pager and indicator layout inside them.
        View view = LayoutInflater.from(context).inflate(R.layout.item_category, this);
        ButterKnife.bind(this, view);
    }

    public void setData(Activity activity, List<Category> list, Handler handler) {
        mActivity = activity;
        this.classityBeans = list;
        this.handler = handler;

        // The width must be read before initData, which sizes the frame from it; calling initData
        // on its own before any setData leaves the width at zero.
        displayWidth = DensityUtil.getWindowWidth(mActivity);
        initData(classityBeans);

    }

    public void initData(List<Category> classityBeans) {
        this.classityBeans = classityBeans;
        List<List<Category>> data = new ArrayList<List<Category>>();

        // A null list only hides the frame; the pager, adapter and dots keep whatever an earlier
        // call set up.
        if (classityBeans == null) {
            home_lunbo_classify.setVisibility(GONE);
        } else {
            home_lunbo_classify.setVisibility(VISIBLE);
            // Splits the list into pages of ten. For 23 items, i=0 and i=10 take full pages since
            // 10<23 and 20<23, and i=20 takes the last three, giving three pages. Exactly ten
            // items fall into the else branch at i=0 and form one page, and an empty list makes no
            // pages.
            for (int i = 0; i < classityBeans.size(); i = i + 10) {
                if (i + 10 < classityBeans.size()) {
                    ArrayList<Category> category = new ArrayList<Category>();
                    for (int j = i; j < i + 10; j++) {
                        category.add(classityBeans.get(j));
                    }
                    data.add(category);
                } else {
                    ArrayList<Category> category = new ArrayList<Category>();
                    for (int j = i; j < classityBeans.size(); j++) {
                        category.add(classityBeans.get(j));
                    }
                    data.add(category);
                }
            }
            LayoutParams paramL = (LayoutParams) home_lunbo_classify.getLayoutParams();
            paramL.width = displayWidth;
            // On a 1080px-wide window, several pages or one page of six to ten items get 432px
            // plus 25dp (two rows of width/5). Five or fewer items get 216px plus 10dp (one row).
            if (data.size() > 1) {
                paramL.height = displayWidth * 2 / 5 + UIUtil.dip2px(context, 25);
                indicatorLayout.setVisibility(View.VISIBLE);
            } else {
                if (classityBeans.size() > 5 && data.size() <= 1) {
                    paramL.height = displayWidth * 2 / 5 + UIUtil.dip2px(context, 25);
                    indicatorLayout.setVisibility(View.GONE);
                } else {
                    paramL.height = displayWidth / 5 + UIUtil.dip2px(context, 10);
                    indicatorLayout.setVisibility(View.GONE);
                }
            }
            home_lunbo_classify.setLayoutParams(paramL);
            if (classityGridViewViewPageOne != null) {
                classityGridViewViewPageOne.setData_(data);
            } else {
                classityGridViewViewPageOne = new PublicClassityGridViewViewPage(viewPager_classity, data, context, handler);
            }
            classityGridViewViewPageOne.init();

            // Old dots are removed first so repeated calls don't stack them; each new dot is 8dp
            // square with 5px padding.
            indicators = new ImageView[data.size()];
            indicatorLayout.removeAllViews();
            LayoutParams paramSize = new LayoutParams(UIUtil.dip2px(context, 8), UIUtil.dip2px(context, 8));
            for (int i = 0; i < indicators.length; i++) {
                View view = LayoutInflater.from(context).inflate(R.layout.view_cycle_viewpager_indicator, null);
                indicators[i] = (ImageView) view.findViewById(R.id.image_indicator);
                indicators[i].setLayoutParams(paramSize);
                view.setPadding(5, 5, 5, 5);
                indicatorLayout.addView(view);
            }
            // Highlights the first page's dot; with no pages setIndicator changes nothing.
            setIndicator(0);
            // Each call replaces the earlier listener, which only updates the dots.
            viewPager_classity.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrollStateChanged(int state) {
                }

                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                }

                @Override
                public void onPageSelected(int position) {
                    setIndicator(position);
                }
            });
        }
    }

    /**
     * 设置显示小圆点
     */
    public  void setIndicator(int selectedPosition) {
        // Every dot is first reset to the plain drawable, then the selected one is switched; a
        // position past the last dot leaves all of them plain.
        for (int i = 0; i < indicators.length; i++) {
            indicators[i].setBackgroundResource(R.drawable.icon_point);
        }
        if (indicators.length > selectedPosition) {
            indicators[selectedPosition].setBackgroundResource(R.drawable.icon_point_pre);
        }
    }

    private ImageView[] indicators;

    /**
     * Serves a fixed list of page views, using each view itself as the page key, so
     * isViewFromObject is a plain identity check.
     */
    private class MyPagerAdapter extends PagerAdapter {
        private List<View> views = null;

        public MyPagerAdapter(List<View> views) {
            this.views = views;
        }

        @Override
        public int getCount() {
            return views != null ? views.size() : 0;
        }

        @Override
        public Object instantiateItem(View container, int position) {
            ((ViewPager) container).addView(views.get(position));
            return views.get(position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView(views.get(position));
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }


}
