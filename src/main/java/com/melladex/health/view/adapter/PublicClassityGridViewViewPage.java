/*
 * Turns a list of category pages into a ViewPager with one GridView per page, each backed by a
 * PublicClassityAdapter over that page's sublist. The handler_ passed in is handed down to every
 * grid, so a tapped category reaches the caller directly. The constructor does not attach anything
 * to the pager; init must be called to create the FinalBitmap and set the pager adapter.
 * setCurrentItem records the page index and moves the pager there.
 */
package com.melladex.health.view.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.GridView;

import com.melladex.health.R;
import com.melladex.health.model.Category;

import java.util.List;

import net.tsz.afinal.FinalBitmap;

public class PublicClassityGridViewViewPage {

    private List<List<Category>> data_;
    private ViewPager viewPager_;
    private MyAdapter adapter;
    private LayoutInflater inflater;
    private Handler handler_;
    private Display currDisplay;
    @SuppressWarnings("deprecation")
    private int displayWidth;
    private Handler handler;
    private Context mContext;

    /**
     * context must be an Activity because of the cast below.
     */
    public PublicClassityGridViewViewPage(ViewPager viewPage,
                                          List<List<Category>> data, Context context,
                                          Handler handler_) {
        super();
        this.viewPager_ = viewPage;
        this.data_ = data;
        this.handler_ = handler_;
        inflater = LayoutInflater.from(context);
        currDisplay = ((Activity) context).getWindowManager().getDefaultDisplay();
        displayWidth = currDisplay.getWidth();
        // This internal handler moves the pager to currentItem on any message it receives,
        // whatever its what value.
        handler = new Handler(new Handler.Callback(){

            @Override
            public boolean handleMessage(Message msg) {
                viewPager_.setCurrentItem(currentItem);
                return false;
            }
        });
        mContext = context;
        adapter = new MyAdapter();
        if (data_ == null) {

        }
    }

    public List<List<Category>> getData_() {
        return data_;
    }

    /**
     * Replaces the page list without notifying the pager. getCount reads data_ on each call, so
     * the new size shows only once the pager's adapter is told to update.
     */
    public void setData_(List<List<Category>> data_) {
        this.data_ = data_;
    }

    /**
     * Must run before any page can appear, since it is where the pager's adapter is set.
     */
    public void init() {
        fb = FinalBitmap.create(mContext);
        viewPager_.setAdapter(new MyAdapter());
    }

    private boolean isOnTouch_ = false;
    private FinalBitmap fb;
    private static final long duration = 3000L;
    private int currentItem = 0;

    /**
     * Each page inflates a new view with no reuse; destroyItem removes that view from the pager
     * when the page leaves.
     */
    private class MyAdapter extends PagerAdapter {

        /**
         * 返回view的数量
         */
        @Override
        public int getCount() {
            // A null data_ yields zero pages, so instantiateItem is never asked for one.
            return(data_!=null)?data_.size():0;
        }

        /**
         * 返回的是一个view
         */
        @Override
        public Object instantiateItem(View container, int position) {

            View convertView = inflater.inflate(R.layout.common_public_item_classtify, null);

            GridView gv_fenlei = (GridView) convertView.findViewById(R.id.gv_fenlei);

            // A transparent selector hides the grid's default press highlight on cells.
            gv_fenlei.setSelector(new ColorDrawable(Color.TRANSPARENT));
            // Each page gets its own adapter bound to handler_, so taps go to the caller and not
            // to the internal pager handler.
            PublicClassityAdapter adapter = new PublicClassityAdapter(mContext, handler_,data_.get(position));
            gv_fenlei.setAdapter(adapter);

            ((ViewPager) container).addView(convertView);
            return convertView;
        }

        /**
         * View是否来自Object
         */
        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Pages are matched by their root view, because instantiateItem returns the same view
            // it added to the container.
            return view == object;
        }

        @Override
        public void destroyItem(View container, int position, Object object) {
            ((ViewPager) container).removeView((View) object);
        }

        @Override
        public void finishUpdate(View container) {
        }

        @Override
        public void restoreState(Parcelable state, ClassLoader loader) {
        }

        @Override
        public Parcelable saveState() {
            // Returning null means no pager state is kept across recreation.
            return null;
        }

        @Override
        public void startUpdate(View container) {
        }

    }

    public int getCurrentItem() {
        return currentItem;
    }

    /**
     * The index is stored before the pager moves, so getCurrentItem and the internal handler see
     * the same value.
     */
    public void setCurrentItem(int currentItem) {
        this.currentItem = currentItem;
        viewPager_.setCurrentItem(currentItem);
    }
}
