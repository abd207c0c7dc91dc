/*
 * Shows time slots as fixed-size cells in a StaggeredGridLayoutManager. With type 1, a slot is
 * clickable and drawn normally only while isChecked is true, and isFous picks the highlight color
 * among those slots. The item with id 25 is never clickable and is always grey. Any other type
 * value shows every slot in the same dark color with no click handling.
 */
package com.melladex.health.view.adapter;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.widget.TextView;

import com.android.core.adapter.RecyclerAdapter;
import com.android.core.adapter.RecyclerViewHolder;
import com.android.core.control.ScreenUtil;
import com.android.core.control.ToastUtil;
import com.melladex.health.R;
import com.melladex.health.api.HandlerCode;
import com.melladex.health.model.Category;

import java.util.List;

public class TimeAdapter extends RecyclerAdapter<Category> {

    private int type;
    private Handler handler;
    private Context context;

    public TimeAdapter(Context context, int layoutId, List<Category> datas, Handler handler,int type) {
        super(context, layoutId, datas);
        this.type = type;
        this.handler = handler;
        this.context = context;
    }

    @Override
    public void convert(RecyclerViewHolder holder, final Category item) {
        // The cast requires the list to use StaggeredGridLayoutManager; every cell is forced to 30
        // by 20 dp regardless of the layout file.
        StaggeredGridLayoutManager.LayoutParams params = (StaggeredGridLayoutManager.LayoutParams) holder.getConvertView().getLayoutParams();
        params.width= ScreenUtil.dp2px(context,30);
        params.height=ScreenUtil.dp2px(context,20);
        holder.getConvertView().setLayoutParams(params);
        TextView name = holder.getView(R.id.name);
        // Clickability is set in both branches because cells are recycled. A cell reused from
        // type-1 binding keeps its old listener, but setClickable(false) stops touches from
        // triggering it.
        if (type == 1 && item.getId() != 25) {
            holder.getConvertView().setClickable(true);
            holder.getConvertView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                   // Only available slots are forwarded, as what=CHOOSE with the item. Any other
                   // slot only shows a toast.
                   if(item.isChecked()){
                       Message msg = handler.obtainMessage(HandlerCode.CHOOSE, item);
                       msg.sendToTarget();
                   }else{
                       ToastUtil.show("该时段不可预约");
                   }

                }
            });
        } else {
            holder.getConvertView().setClickable(false);
        }
        if (type == 1) {

            // Grey takes priority over focus: an unavailable slot or id 25 stays grey even if
            // isFous is true.
            if (!item.isChecked() || item.getId() == 25) {
                name.setTextColor(Color.parseColor("#afafb3"));
            } else {
                if (item.isFous()) {
                    name.setTextColor(Color.parseColor("#0ac79e"));
                } else {
                    name.setTextColor(Color.parseColor("#323233"));

                }
            }
        } else {
            // The color is still set outside type 1, so a recycled cell loses any grey or
            // highlight it had.
            name.setTextColor(Color.parseColor("#323233"));
        }
        holder.setText(R.id.name, item.getName());
    }
}
