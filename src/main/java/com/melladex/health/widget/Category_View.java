/*
 * Shows categories in a horizontally scrolling row of tiles, each a fifth of the screen wide.
 * setData records the activity, list and handler and computes the screen and tile widths before
 * calling initData. initData rebuilds every tile from the list, marks checked categories in red
 * with an underline, and hands the row and its side layouts to the ColumnHorizontalScrollview.
 * Tapping a tile posts a message to the handler and scrolls that tile toward the middle of the
 * screen.
 */
package com.melladex.health.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.core.control.Glides;
import com.melladex.health.R;
import com.melladex.health.api.HandlerCode;
import com.melladex.health.model.Category;
import com.melladex.health.util.DensityUtil;
import com.melladex.health.util.UIUtil;

import java.util.List;

public class Category_View extends LinearLayout {

    private Activity mActivity;
    private List<Category> classityBeans;
    private int mItemWidth;
    private int mScreenWidth;
    private Context context;
    private Handler handler;

    @Bind(R.id.mRadioGroup_content)
    LinearLayout mRadioGroup_content;
    @Bind(R.id.mColumnHorizontalScrollView)
    ColumnHorizontalScrollview mColumnHorizontalScrollView;
    @Bind(R.id.lay_left)
    LinearLayout layLeft;
    @Bind(R.id.lay_right)
    LinearLayout layRight;
    @Bind(R.id.lay)
    LinearLayout lay;

    public Category_View(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public Category_View(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        View view = LayoutInflater.from(context).inflate(R.layout.view_horizontal_scrollview, this);
        ButterKnife.bind(this, view);
    }

    public void setData(Activity activity, List<Category> list, Handler handler) {
        mActivity = activity;
        this.classityBeans = list;
        this.handler = handler;
        mScreenWidth = DensityUtil.getWindowWidth(mActivity);
        // Five tiles fill the screen width, e.g. 216px each on a 1080px screen.
        mItemWidth = mScreenWidth / 5;
        initData(classityBeans);

    }


    public void initData( List<Category> newsClassify) {

        // Clearing first makes each call replace the tiles rather than append to them; the list
        // must be non-null, as its size is read next.
        mRadioGroup_content.removeAllViews();
        int count = newsClassify.size();
        // The scroll view gets the screen width, the content row and the side layouts before any
        // tile is added.
        mColumnHorizontalScrollView.setParam(mActivity, mScreenWidth, mRadioGroup_content, layLeft, layRight, lay);
        for (int i = 0; i < count; i++) {
            // Each tile is a fifth of the screen wide, and its height is that width plus 5dp.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(mItemWidth, mScreenWidth/5+UIUtil.dip2px(context, 5));
            params.gravity= Gravity.CENTER;
            final  View convertView=LayoutInflater.from(context).inflate(R.layout.common_public_item_gridview_category, null);
            convertView.setLayoutParams(params);
            ViewHolder holder = new ViewHolder();
            holder.iv_gridview_item = (ImageView)convertView.findViewById(R.id.iv_gridview_item);
            holder.tv_gridview_item = (TextView)convertView.findViewById(R.id.tv_gridview_item);
            holder.tv_gridview_line = (TextView)convertView.findViewById(R.id.tv_gridview_line);

            LayoutParams paramL = (LayoutParams) holder.iv_gridview_item.getLayoutParams();
            // The icon is square, its side being the screen width less 225dp, split five ways;
            // where 225dp is 675px on a 1080px screen, the side is 81px.
            int width = (mScreenWidth- UIUtil.dip2px(context, 225))/5;
            paramL.width = width;
            paramL.height = width;
            holder.iv_gridview_item.setLayoutParams(paramL);
            final Category  classityBean = newsClassify.get(i);
            if (classityBean != null) {
                holder.tv_gridview_item.setText(classityBean.getName()!=null?classityBean.getName():"");
                // An id of 0 shows the built-in all_category image; any other id loads getImage()
                // through Glides, with no_category passed along as well.
                if (classityBean.getId() != 0) {
                    Glides.getInstance().load(context, classityBean.getImage(), holder.iv_gridview_item,R.drawable.no_category);
                } else {
                    Glides.getInstance().load(context, R.drawable.all_category, holder.iv_gridview_item);
                }
                // INVISIBLE keeps the underline's space, so checked and unchecked tiles stay the
                // same height.
                if (classityBean.isChecked()) {
                    holder.tv_gridview_item.setTextColor(Color.parseColor("#dd2727"));
                    holder.tv_gridview_line.setVisibility(View.VISIBLE);
                } else {
                    holder.tv_gridview_item.setTextColor(Color.parseColor("#3f3131"));
                    holder.tv_gridview_line.setVisibility(View.INVISIBLE);
                }
            }
            // The index stored as the tag is read back on click to know which tile to scroll to.
            convertView.setTag(i);
            convertView.setOnClickListener(new OnClickListener() {
                private Intent intent;

                @Override
                public void onClick(View v) {
                    // Sends HandlerCode.CHOOSE_CATEGORY with this Category as obj. This requires a non-null handler
                    // from setData.
                    Message msg = handler.obtainMessage( HandlerCode.CHOOSE_CATEGORY,classityBean);
                    msg.sendToTarget();
                    selectTab((Integer)convertView.getTag());
                }
            });
            mRadioGroup_content.addView(convertView, i, params);
        }
    }


    /**
     * 选择的Column里面的Tab
     */
    private void selectTab(int tab_postion) {
        for (int i = 0; i < mRadioGroup_content.getChildCount(); i++) {
            View checkView = mRadioGroup_content.getChildAt(tab_postion);
            int itemWidth = checkView.getMeasuredWidth();
            int itemLeft = checkView.getLeft();
            // Centres the tile: with a left of 648, a width of 216 and a 1080px screen, scrollX is
            // 648+108-540=216. The measured width and left are only known once the row has been
            // laid out.
            int scrollX = itemLeft + itemWidth / 2 - mScreenWidth / 2;
            mColumnHorizontalScrollView.smoothScrollTo(scrollX, 0);
        }
    }

    /**
     * Holds the three views of one tile while initData fills it in; no holder is kept after that.
     */
    class ViewHolder {
         ImageView iv_gridview_item;
         TextView  tv_gridview_item;
         TextView  tv_gridview_line;
    }
}
