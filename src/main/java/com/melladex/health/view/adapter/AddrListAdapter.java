/*
 * Binds each AddressBean to a row of an address list, and the type given to the constructor picks
 * what the row offers. For type 1 or 2 the row has a choose area with a checked or unchecked box.
 * Tapping it sends the address as a CHOOSE_ADDR message to the static handler_ of one of two order
 * screens and finishes the hosting activity. For any other type the row has an edit area instead,
 * which opens the add/edit address screen with the bean.
 */
package com.melladex.health.view.adapter;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.core.adapter.RecyclerAdapter;
import com.android.core.adapter.RecyclerViewHolder;
import com.melladex.health.R;
import com.melladex.health.api.HandlerCode;
import com.melladex.health.model.AddressBean;
import com.melladex.health.view.activity.address.AddNewArddessActivity;
import com.melladex.health.view.activity.goods.MakeGoodsOrderActivity;
import com.melladex.health.view.activity.goods.MakeMyOrderActivity;

import java.util.List;

/**
 * 地址列表
 */
public class AddrListAdapter extends RecyclerAdapter<AddressBean> {

    private int type;
    private Handler handler;
    /**
     * Kept as an Activity rather than a Context so the choose click can finish the screen that
     * shows the list.
     */
    private Activity context;

    public AddrListAdapter(Activity context, int layoutId, List<AddressBean> datas, Handler handler, int type) {
        super(context, layoutId, datas);
        this.type = type;
        this.handler = handler;
        this.context = context;
    }

    @Override
    public void convert(RecyclerViewHolder holder, final AddressBean item) {

        View line = holder.getView(R.id.line);
        // Set on every bind, since a recycled row keeps the visibility an earlier bind gave it.
        line.setVisibility(View.VISIBLE);

        RelativeLayout lay_choose = holder.getView(R.id.lay_choose);
        ImageView iv_choose = holder.getView(R.id.iv_choose);
        RelativeLayout lay_edit = holder.getView(R.id.lay_edit);

        //1下单2我的
        if (type == 1 || type == 2) {
            lay_choose.setVisibility(View.VISIBLE);
            lay_edit.setVisibility(View.GONE);

            // The box only mirrors item.isChecked(); nothing in this adapter changes that flag, so
            // the checked state comes from whoever fills the list.
            if (item.isChecked()) {
                iv_choose.setImageResource(R.drawable.fang_checked);
            } else {
                iv_choose.setImageResource(R.drawable.fang_no_checked);
            }

        } else {
            lay_edit.setVisibility(View.VISIBLE);
            lay_choose.setVisibility(View.GONE);
        }

        TextView tv_is_def = holder.getView(R.id.tv_is_def);
        // Only isDef == 1 shows the default tag; INVISIBLE rather than GONE keeps its space, so
        // the texts beside it don't shift from row to row.
        if (item.getIsDef() == 1) {
            tv_is_def.setVisibility(View.VISIBLE);
        } else {
            tv_is_def.setVisibility(View.INVISIBLE);
        }


        // Appending "" turns a null field into the text "null" instead of passing null to setText.
        holder.setText(R.id.tv_name, item.getName() + "");
        holder.setText(R.id.tv_sex, item.getSex() + "");
        holder.setText(R.id.tv_phone, item.getPhone() + "");
        holder.setText(R.id.tv_address, item.getAddress() + "  " + item.getAddr());

        holder.setOnClickListener(R.id.lay_edit, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(context, AddNewArddessActivity.class);
                // addresswhat 1 and the bean go to the edit screen; putExtra only accepts the bean
                // because AddressBean is Serializable or Parcelable.
                i.putExtra("addresswhat", 1);
                i.putExtra("AddressBean", item);
                context.startActivity(i);
            }
        });

        holder.setOnClickListener(R.id.lay_choose, new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                //1下单2我的
                if (type == 1) {
                    // With handler_ null nothing is sent and the list stays open, so the tap has
                    // no visible effect.
                    if (MakeGoodsOrderActivity.handler_ != null) {
                        Message message = MakeGoodsOrderActivity.handler_.obtainMessage(HandlerCode.CHOOSE_ADDR, item);
                        message.sendToTarget();
                        context.finish();
                    }
                }
                // A separate if rather than else-if, but type holds one value, so at most one
                // branch runs.
                if (type == 2) {
                    if (MakeMyOrderActivity.handler_ != null) {
                        Message message = MakeMyOrderActivity.handler_.obtainMessage(HandlerCode.CHOOSE_ADDR, item);
                        message.sendToTarget();
                        context.finish();
                    }
                }

            }
        });

    }

}
