/*
 * Binds Category rows into a RecyclerAdapter layout, showing each name and a round indicator
 * picked from isChecked. Selection state lives in the items themselves, so the list reflects a
 * change only after the handler's receiver updates the item and the adapter rebinds.
 */
package com.melladex.health.view.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;

import com.android.core.adapter.RecyclerAdapter;
import com.android.core.adapter.RecyclerViewHolder;
import com.melladex.health.R;
import com.melladex.health.api.HandlerCode;
import com.melladex.health.model.Category;

import java.util.List;

/**
 * Row list showing a checked or unchecked indicator. A tap does not toggle isChecked. It sends
 * what=CHOOSE with the Category, and the receiver must update the item and refresh.
 */
public class SystemTypeChooseAdapter extends RecyclerAdapter<Category> {

    public Context context;
    /**
     * Public field set only by the five-argument constructor; with the four-argument one it stays
     * 0.
     */
    public int type;
    private Handler handler;
    public SystemTypeChooseAdapter(Context context, int layoutId, List<Category> datas, Handler handler) {
        super(context, layoutId, datas);
        this.context = context;
        this.handler = handler;
    }
    public SystemTypeChooseAdapter(Context context, int layoutId, List<Category> datas, Handler handler,int type) {
        super(context, layoutId, datas);
        this.context = context;
        this.handler = handler;
        this.type = type;
    }
    @Override
    public void convert(RecyclerViewHolder holder, final Category item) {
        holder.setText(R.id.name, item.getName());
        ImageView iv_choose = holder.getView(R.id.iv_choose);
        // Both branches set the image because rows are recycled; setting only one would leave the
        // previous item's indicator on the other case.
        if (item.isChecked()) {
            iv_choose.setImageResource(R.drawable.round_xuanzhong);
        } else {
            iv_choose.setImageResource(R.drawable.round_weixuanzhong);
        }

        // A new listener on each bind keeps the message tied to the item currently shown in this
        // row.
        holder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Message msg = handler.obtainMessage(HandlerCode.CHOOSE, item);
                msg.sendToTarget();
            }
        });
    }
}
