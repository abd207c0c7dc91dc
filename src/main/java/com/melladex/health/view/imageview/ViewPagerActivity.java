/*
 * Full-screen image viewer. The URL list and the starting index come from the intent, and a
 * ViewPager makes one ImageView per URL, loaded through Glides. A text counter shows the current
 * page as position+1 over the total. The counter is refreshed on every page change and hidden when
 * there is at most one image.
 */
package com.melladex.health.view.imageview;

import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.core.base.AbsBaseActivity;
import com.android.core.control.Glides;
import com.melladex.health.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 图片浏览
 * Extras: "list" (ArrayList&lt;String&gt; of image URLs) and "position" (int, the page shown first).
 * A tap on an image closes the viewer.
 */
public class ViewPagerActivity extends AbsBaseActivity {

    private ViewPager viewPager;
    private TextView tvIndicator;

    /**
     * Owned by the activity and filled once in onInitView; the adapter reads it directly, so its
     * size is the page count.
     */
    private List<String> list = new ArrayList<String>();

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_view_pager;
    }

    @Override
    protected void onInitView() {
        viewPager = (ViewPager) findViewById(R.id.view_pager);
        tvIndicator = (TextView) findViewById(R.id.tv_indicator);

        List<String> urls = (List<String>) getIntent().getSerializableExtra("list");
        // A missing list extra leaves the pager empty instead of failing.
        if (urls != null) {
            list.addAll(urls);
        }
        int position = getIntent().getIntExtra("position", 0);

        viewPager.setAdapter(new ImagePagerAdapter());
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                setIndicator(position);
            }
        });
        // ViewPager clamps the index to the pages it has. A start position of 0 produces no
        // selection change, so the counter is also set directly.
        viewPager.setCurrentItem(position);
        setIndicator(position);
    }

    private void setIndicator(int position) {
        if (list.size() > 1) {
            tvIndicator.setVisibility(View.VISIBLE);
            // Example: the third of five images shows 3/5.
            tvIndicator.setText((position + 1) + "/" + list.size());
        } else {
            tvIndicator.setVisibility(View.GONE);
        }
    }

    @Override
    protected void handleMsg(Message msg) {
    }

    class ImagePagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView imageView = new ImageView(mContext);
            imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            // FIT_CENTER scales each image to show it whole, with no cropping.
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            Glides.getInstance().load(mContext, list.get(position), imageView, R.drawable.default_image_1_1);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
            container.addView(imageView);
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
