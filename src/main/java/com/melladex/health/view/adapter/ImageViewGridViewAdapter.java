/*
 * Lays out a grid of image cells, sizing each cell from a given screen width and showing either a
 * local drawable or a loaded image for each item. Nothing is acted on here. Taps on an image or on
 * its delete badge go to the supplied Handler as messages that carry the row index, and whoever
 * owns that Handler adds and removes items. The type field picks both the cell height and the
 * placeholder drawable.
 */
package com.melladex.health.view.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.android.core.adapter.RecyclerAdapter;
import com.android.core.adapter.RecyclerViewHolder;
import com.android.core.control.Glides;
import com.melladex.health.R;
import com.melladex.health.api.HandlerCode;
import com.melladex.health.model.ImageBean;
import com.melladex.health.util.UIUtil;

import java.util.List;

/**
 * 图片网格的适配器
 */
public class ImageViewGridViewAdapter extends RecyclerAdapter<ImageBean> {
    private final Handler handler;
    private int displayHeight;
	/**
	 * Width in pixels that five cells share across one row. Only the constructors set it, and the
	 * first constructor leaves it at 0.
	 */
	private int displayWidth;
    /**
     * 1 selects taller cells and the v_add_img placeholder. Any other value, including the default
     * 0, selects square cells and iv_add_poster.
     */
    private int type;

    public ImageViewGridViewAdapter(Context context, int layoutId, List<ImageBean> datas, Handler handler) {
		super(context, layoutId, datas);
        this.handler = handler;
    }
    public ImageViewGridViewAdapter(Context context, int layoutId, List<ImageBean> datas,int displayWidth, Handler handler) {
        super(context, layoutId, datas);
        this.displayWidth = displayWidth;
        this.handler = handler;
    }

    public ImageViewGridViewAdapter(Context context, int layoutId, List<ImageBean> datas,int displayWidth, Handler handler, int type) {
        super(context, layoutId, datas);
        this.displayWidth = displayWidth;
        this.handler = handler;
        this.type = type;
    }
    /**
     * Only swaps the list reference held by the base adapter. Nothing is notified here, so the
     * grid shows the new list once the adapter is next notified or rebound.
     */
    public void setDatas(List<ImageBean> datas) {
        mDatas = datas;
    }

    @Override
    public void convert(final RecyclerViewHolder holder, ImageBean imageBean) {
        ImageView view = (ImageView) holder.getView(R.id.iv_image);
        ImageView iv_del = (ImageView) holder.getView(R.id.iv_del);
        FrameLayout.LayoutParams paramL;
        FrameLayout flaImage = (FrameLayout)holder.getView(R.id.flaImage);
        LinearLayout.LayoutParams paramLT = (LinearLayout.LayoutParams) flaImage.getLayoutParams();
        double heigth;
        if (type == 1) {
            // Integer division happens first. With displayWidth 1080, 1080/5 is 216, minus 10 is
            // 206, and times 1.4 gives 288.4, which the cast below turns into 288.
            heigth = (displayWidth/5-10) * 1.4;
        }else {
            // If dip2px(20) returns 60, then (1080 - 60)/5 is 204, the same value as the width
            // below, so the cell is square.
            heigth = (displayWidth - UIUtil.dip2px(mContext,20.0F))/5;
        }
        paramLT.width = (displayWidth - UIUtil.dip2px(mContext,20.0F))/5;
        paramLT.height =  (int)heigth;
        paramL=(FrameLayout.LayoutParams)view.getLayoutParams();
        // Keeps the image 5dp smaller than its frame in both width and height.
        paramL.width = paramLT.width - UIUtil.dip2px(mContext,5.0F);
        paramL.height = paramLT.height - UIUtil.dip2px(mContext,5.0F);
        view.setLayoutParams(paramL);
        // There is only a default branch, so every item type takes this path.
        switch (imageBean.getType()) {
            default:
                // A local item shows a drawable resource as its background. It clears any image
                // left over from a recycled view and never shows the delete badge.
                if (imageBean.isLocation()) {
                    view.setImageDrawable(null);
                    view.setBackgroundResource(imageBean.getResourse());
                    iv_del.setVisibility(View.GONE);
                } else {
                    if (type == 1) {
                        Glides.getInstance().load(mContext, imageBean.getPath(), view, R.drawable.v_add_img);
                    }else {
                        Glides.getInstance().load(mContext, imageBean.getPath(), view, R.drawable.iv_add_poster);
                    }
                    iv_del.setVisibility(View.VISIBLE);
                    iv_del.setOnClickListener(new View.OnClickListener() {
                        public Intent intent;
                        @Override
                        public void onClick(View view) {
                            // Handler message TO_DEL means delete and ADD_IMAGE means an image tap. In
                            // both, arg1 carries the row.
                            Message msg = handler.obtainMessage(HandlerCode.TO_DEL);
                            // The position is read at tap time, not bind time. After earlier rows
                            // are removed, the message still names the row's current index.
                            msg.arg1 = holder.getAdapterPosition();
                            msg.sendToTarget();
                        }
                    });
                }
                // This listener is wired for local and remote items alike, so tapping a local tile
                // also sends ADD_IMAGE.
                view.setOnClickListener(new View.OnClickListener() {
                    public Intent intent;
                    @Override
                    public void onClick(View view) {
                        Message msg = handler.obtainMessage(HandlerCode.ADD_IMAGE);
                        msg.arg1 = holder.getAdapterPosition();
                        msg.sendToTarget();
                    }
                });
                break;
        }

    }
}
