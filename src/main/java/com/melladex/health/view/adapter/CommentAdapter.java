/*
 * Binds each CommentBean to a review row showing the author's circular avatar and nickname, a
 * fixed goods label, and the text and date. A satisfied or unsatisfied star rating follows, then a
 * strip of photo thumbnails. The type set by the second constructor only controls the divider. A
 * type of 1 hides it; any other value shows it, including the 0 left by the first constructor.
 */
package com.melladex.health.view.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.android.core.adapter.RecyclerAdapter;
import com.android.core.adapter.RecyclerViewHolder;
import com.android.core.control.Glides;
import com.android.core.control.ScreenUtil;
import com.melladex.health.R;
import com.melladex.health.model.CommentBean;
import com.melladex.health.util.StringUtil;

import java.util.List;

/**
 * 商品评论
 */
public class CommentAdapter extends RecyclerAdapter<CommentBean> {

    private Handler handler;
    public Context context;
    public int type;

    public CommentAdapter(Context context, int layoutId, List<CommentBean> datas, Handler handler) {
        super(context, layoutId, datas);
        this.context = context;
        this.handler = handler;
    }

    public CommentAdapter(Context context, int layoutId, List<CommentBean> datas, Handler handler, int type) {
        super(context, layoutId, datas);
        this.context = context;
        this.handler = handler;
        this.type = type;
    }

    @Override
    public void convert(RecyclerViewHolder holder, final CommentBean item) {

        // Avatar and name come from the comment's user. A comment without a user, or an empty
        // nickname, gets the default avatar and a generic user name.
        if (item.getAppUser() != null) {
            ImageView iv_comment_user_header = holder.getView(R.id.iv_comment_user_header);
            Glides.getInstance().loadCircle(mContext, item.getAppUser().getHeader(), iv_comment_user_header, R.drawable.default_header);
            holder.setText(R.id.tv_comment_user_name, (!StringUtil.isNullOrEmpty(item.getAppUser().getNickName())) ? item.getAppUser().getNickName() : "健康到位用户");
        } else {
            // The avatar view is still handed to Glides, with a null source and the default_header
            // placeholder, instead of being left alone, because a recycled row would otherwise
            // keep the previous author's picture.
            Glides.getInstance().loadCircle(mContext, null, (ImageView) holder.getView(R.id.iv_comment_user_header), R.drawable.default_header);
            holder.setText(R.id.tv_comment_user_name, "健康到位用户");
        }

        holder.setText(R.id.tv_comment_type, "商品");
        holder.setText(R.id.tv_comment_content, item.getContent());
        // substring(0, 10) keeps the first ten characters, the date part when createTime starts
        // with yyyy-MM-dd; a null time shows a fixed date, and a time shorter than ten characters
        // throws StringIndexOutOfBoundsException.
        holder.setText(R.id.tv_comment_time, (item.getCreateTime() != null) ? item.getCreateTime().substring(0, 10) : "2017-12-12");

        RatingBar rb_comment_star = holder.getView(R.id.rb_comment_star);
        View comnet_line = holder.getView(R.id.comnet_line);
        TextView tv_comment_star = holder.getView(R.id.tv_comment_star);
        if (type == 1) {
            comnet_line.setVisibility(View.GONE);
        } else {
            comnet_line.setVisibility(View.VISIBLE);
        }
        // The rating is two-valued: comment type 1 gives five stars and the satisfied label, any
        // other value 2.5 stars and the unsatisfied label.
        float star = 0.0f;
        if (item.getType() == 1) {
            tv_comment_star.setText("满意");
            star = 5.0f;
        } else {
            tv_comment_star.setText("不满意");
            star = 2.5f;
        }
        rb_comment_star.setRating(star);

        //照片
        LinearLayout lay_content_tupian = holder.getView(R.id.lay_content_tupian);
        // Photos are added as new ImageViews on every bind, so the container is emptied first;
        // otherwise a recycled row would stack the previous comment's photos in front of this
        // one's.
        lay_content_tupian.removeAllViews();
        // Each thumbnail is a square one fifth of (screen width − 20dp). For example, a 1080px
        // screen at density 3 gives (1080 − 60) / 5 = 204px per side. All photos of the row share
        // this one params object.
        LinearLayout.LayoutParams imgParams = new LinearLayout.LayoutParams((ScreenUtil.getScreenWidth(context) - ScreenUtil.dp2px(context, 20)) / 5, (ScreenUtil.getScreenWidth(context) - ScreenUtil.dp2px(context, 20)) / 5);

        if (item.getImages() != null) {
            // images is a ';'-separated list; only pieces containing "http" become thumbnails, so
            // empty pieces and entries without a URL are skipped.
            String[] images = item.getImages().split(";");
            for (int i = 0; i < images.length; i++) {
                if (images[i] != null && images[i].contains("http")) {

                    ImageView imageView = new ImageView(context);
                    imageView.setLayoutParams(imgParams);
                    imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                    Glides.getInstance().load(mContext, images[i], imageView, R.drawable.default_image_1_1);
                    // The 5px padding sits inside the square, so each picture is drawn 10px
                    // smaller than its cell in each direction.
                    imageView.setPadding(5, 5, 5, 5);
                    lay_content_tupian.addView(imageView);
                }
            }
        }


    }

}
