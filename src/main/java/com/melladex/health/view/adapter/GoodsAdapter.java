/*
 * Binds each GoodsBean to a product card with name, description, one picture, current price and
 * struck-through old price. Tapping the card opens the goods detail screen with the item's id in
 * the "id" extra. The category list also uses it for the goods nested under each category.
 */
package com.melladex.health.view.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.core.adapter.RecyclerAdapter;
import com.android.core.adapter.RecyclerViewHolder;
import com.android.core.control.Glides;
import com.melladex.health.R;
import com.melladex.health.model.GoodsBean;
import com.melladex.health.util.StringUtil;
import com.melladex.health.view.activity.goods.GoodsDetailsActivity;

import java.util.List;

/**
 * 商品
 */
public class GoodsAdapter extends RecyclerAdapter<GoodsBean> {

    private Context context;

    public GoodsAdapter(Context context, int layoutId, List<GoodsBean> datas) {
        super(context, layoutId, datas);
        this.context = context;
    }

    @Override
    public void convert(RecyclerViewHolder holder, final GoodsBean item) {

        // Appending "" prints null fields as the text "null" rather than passing null to setText.
        holder.setText(R.id.tv_good_name, item.getName() + "");
        holder.setText(R.id.tv_good_desc, item.getDesc() + "");
        holder.setText(R.id.tv_new_price, "￥" + item.getNowPrice());

        ImageView iv_good_img = holder.getView(R.id.iv_good_img);
        // images goes through StringUtil.getImageFirst, so each card loads a single picture, with
        // default_image_1_1 as the placeholder.
        Glides.getInstance().load(mContext, StringUtil.getImageFirst(item.getImages()), iv_good_img, R.drawable.default_image_1_1);

        TextView tv_old_price = holder.getView(R.id.tv_old_price);
        tv_old_price.setText("￥" + item.getOldPrice());
        // The strike flag is OR-ed into the paint's existing flags so others such as anti-aliasing
        // stay set; repeating it on every bind changes nothing, since OR-ing the same bit twice
        // has no effect.
        tv_old_price.getPaint().setFlags(tv_old_price.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

        // The listener goes on the whole row view, so a tap anywhere on the card opens the
        // details.
        holder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, GoodsDetailsActivity.class);
                intent.putExtra("id", item.getId());
                context.startActivity(intent);
            }
        });

    }

}
