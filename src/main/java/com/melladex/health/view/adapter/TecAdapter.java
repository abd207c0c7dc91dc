/*
 * Shows technician rows with a name, circular header image, star rating with a satisfaction
 * percentage, an optional category label and, depending on type, a price block. Tapping a row
 * opens TechnicianInfoActivity for that technician. setType picks the price-block mode for every
 * row bound afterwards. Only the four-argument constructor supplies a handler; without one, the
 * price button in type 1 does nothing when tapped.
 */
package com.melladex.health.view.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.android.core.adapter.RecyclerAdapter;
import com.android.core.adapter.RecyclerViewHolder;
import com.android.core.control.Glides;
import com.melladex.health.R;
import com.melladex.health.api.HandlerCode;
import com.melladex.health.model.TechnicianBean;
import com.melladex.health.util.StringUtil;
import com.melladex.health.view.activity.goods.TechnicianInfoActivity;

import java.util.List;

public class TecAdapter extends RecyclerAdapter<TechnicianBean> {

    private Context context;
    private int type;
    private Handler handler;
    /**
     * Leaves handler null and type 0, so rows hide the price block until setType changes it.
     */
    public TecAdapter(Context context, int layoutId, List<TechnicianBean> datas) {
        super(context, layoutId, datas);
        this.context = context;
    }
    public TecAdapter(Context context, int layoutId, List<TechnicianBean> datas, Handler handler) {
        super(context, layoutId, datas);
        this.context = context;
        this.handler = handler;
    }

    /**
     * Affects only rows bound after the call; rows already on screen change once they are rebound,
     * for example after notifyDataSetChanged.
     */
    public void setType(int type) {
        this.type = type;
    }

    @Override
    public void convert(RecyclerViewHolder holder, final TechnicianBean item) {
        // A null or empty nick name falls back to a fixed display name.
        holder.setText(R.id.tv_technician_name, StringUtil.isNullOrEmpty(item.getNickName()) ? "健康到位技师" : "" + item.getNickName());
        ImageView iv_technician_header = holder.getView(R.id.iv_technician_header);
        // default_header is passed as the default drawable for the header image.
        Glides.getInstance().loadCircle(mContext, item.getHeader(), iv_technician_header, R.drawable.default_header);
        RatingBar rb_star = holder.getView(R.id.rb_star);
        rb_star.setRating(item.getStar());
        // The star value is multiplied by 20 and truncated by the int cast, so 4.5 shows 90% and
        // 4.33 shows 86% (86.6 cut down).
        holder.setText(R.id.tv_manyi, "满意度：" + (int) (item.getStar() * 20) + "%");
        holder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The technician id travels under the extra key "id".
                Intent intent = new Intent(TecAdapter.this.context, TechnicianInfoActivity.class);
                intent.putExtra("id", item.getId());
                TecAdapter.this.context.startActivity(intent);
            }
        });
        LinearLayout lay_technician_baojia = holder.getView(R.id.lay_technician_baojia);
        Button btn_technician_baojia = holder.getView(R.id.btn_technician_baojia);
        //技师分类
        TextView tv_technician_category_name = holder.getView(R.id.tv_technician_category_name);
        // Both branches set visibility, so a recycled row never keeps the previous technician's
        // category label.
        if (StringUtil.isNullOrEmpty(item.getOnCategory())) {
            tv_technician_category_name.setVisibility(View.GONE);
        } else {
            tv_technician_category_name.setVisibility(View.VISIBLE);
            tv_technician_category_name.setText(item.getOnCategory());
        }

        // Type 1 shows price, duration and a button that sends what=CHOOSE with the item. Type 2
        // shows price and duration without the button. Any other type, including the default 0,
        // hides the whole block. Every branch sets visibility because rows are recycled.
        if (type == 1) {
            lay_technician_baojia.setVisibility(View.VISIBLE);
            holder.setText(R.id.tv_technician_baojia, "￥" + item.getMoney());
            holder.setText(R.id.tv_technician_baoshi, "服务用时：" + item.getServiceTime() + "分钟");
            btn_technician_baojia.setVisibility(View.VISIBLE);
            btn_technician_baojia.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The null check covers the three-argument constructor, which leaves handler
                    // unset.
                    if (handler != null) {
                        Message msg = handler.obtainMessage(HandlerCode.CHOOSE, item);
                        msg.sendToTarget();
                    }
                }
            });

        } else if (type == 2) {
            lay_technician_baojia.setVisibility(View.VISIBLE);
            btn_technician_baojia.setVisibility(View.GONE);
            holder.setText(R.id.tv_technician_baojia, "￥" + item.getMoney());
            holder.setText(R.id.tv_technician_baoshi, "服务用时：" + item.getServiceTime() + "分钟");
        } else {
            lay_technician_baojia.setVisibility(View.GONE);
        }
    }
}
