/*
 * Binds one refund order row with the same header fields as the order list, plus a status label
 * taken from the refund state. Button texts and listeners are set once before the switch, so the
 * switch only chooses which buttons are visible. btn_one, which opens the refund details, is
 * visible in every state. Contact and reason actions go to the Handler as MY_ORDER_OPERATE, with
 * the order as obj.
 */
package com.melladex.health.view.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.core.adapter.RecyclerAdapter;
import com.android.core.adapter.RecyclerViewHolder;
import com.android.core.control.Glides;
import com.melladex.health.R;
import com.melladex.health.api.HandlerCode;
import com.melladex.health.model.GoodsOrderListBean;
import com.melladex.health.view.activity.goods.Order.ReturnMyOrderDetailsActivity;

import java.util.List;

public class MyReturnOrderListAdapter extends RecyclerAdapter<GoodsOrderListBean> {

	public Context context;
	private Handler handler;
	public MyReturnOrderListAdapter(Context context, int layoutId, List<GoodsOrderListBean> datas, Handler handler) {
		super(context, layoutId, datas);
		this.context = context;
		this.handler = handler;
	}
	
	@Override
	public void convert(RecyclerViewHolder holder, final GoodsOrderListBean item) {
		ImageView iv_category_img = (ImageView) holder.getView(R.id.iv_category_img);
		Glides.getInstance().loadCircle(mContext, item.getOnCategoryLogo(), iv_category_img, R.drawable.default_header);
		holder.setText(R.id.tv_category_name,item.getOnCategoryName() + "-"+item.getThCategoryName());
		// This uses the same slicing as the order list: characters 5 to 15 of the time, and a
		// non-null string under 16 characters throws.
		holder.setText(R.id.tv_send_time,item.getCreateTime() != null ? item.getCreateTime().substring(5,16) : "");
		holder.setText(R.id.tv_fuwu_time,item.getStartTime() != null ? item.getStartTime().substring(5,16) : "");
		holder.setText(R.id.tv_fuwu_addr,"服务地址："+item.getAddress() + "  "+item.getAddr());
		final Button btn_one = (Button) holder.getView(R.id.btn_one);
		Button btn_two = (Button) holder.getView(R.id.btn_two);
		Button btn_three = (Button) holder.getView(R.id.btn_three);
		Button btn_four = (Button) holder.getView(R.id.btn_four);
		TextView tv_status = (TextView)holder.getView(R.id.tv_status);
		// Visibility is reset on each bind because rows are recycled, and only btn_one starts
		// visible.
		btn_one.setVisibility(View.VISIBLE);
		btn_two.setVisibility(View.GONE);
		btn_three.setVisibility(View.GONE);
		btn_four.setVisibility(View.GONE);

		btn_two.setText("联系技师");
		btn_two.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {

				// arg1 6 is for contacting the technician, 5 (below) is for customer service, and
				// 7 is for viewing the refusal reason.
				Message msg = handler.obtainMessage(HandlerCode.MY_ORDER_OPERATE,6, 0, item);
				msg.sendToTarget();

			}
		});
		btn_three.setText("联系客服");
		btn_three.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {

				Message msg = handler.obtainMessage(HandlerCode.MY_ORDER_OPERATE,5, 0, item);
				msg.sendToTarget();

			}
		});

		btn_four.setText("查看原因");
		btn_four.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Message msg = handler.obtainMessage(HandlerCode.MY_ORDER_OPERATE,7, 0, item);
				msg.sendToTarget();
			}
		});

		// State 1 shows the technician and customer service buttons. States 2 and 4 show customer
		// service only, state 3 shows all three extra buttons, and state 5 shows customer service
		// and the reason button. The reason button therefore appears only in the two refusal
		// states, 3 and 5.
		switch (item.getIsReturn()){
			case 1://待技师确认
				holder.setText(R.id.tv_status,"等待技师确认");
				btn_two.setVisibility(View.VISIBLE);
				btn_three.setVisibility(View.VISIBLE);

				break;
			case 2://待平台确认
				holder.setText(R.id.tv_status,"等待平台确认");

				btn_two.setVisibility(View.GONE);
				btn_three.setVisibility(View.VISIBLE);
				break;
			case 3://技师拒绝
				holder.setText(R.id.tv_status,"技师拒绝");
				btn_four.setVisibility(View.VISIBLE);
				btn_two.setVisibility(View.VISIBLE);
				btn_three.setVisibility(View.VISIBLE);

				break;
			case 4://退款成功
				holder.setText(R.id.tv_status,"退款成功");
				btn_two.setVisibility(View.GONE);
				btn_three.setVisibility(View.VISIBLE);

				break;
			case 5://平台拒绝
				holder.setText(R.id.tv_status,"平台拒绝");
				btn_four.setVisibility(View.VISIBLE);
				btn_two.setVisibility(View.GONE);
				btn_three.setVisibility(View.VISIBLE);
				break;
			// An unknown state blanks the label and leaves only the details button.
			default:
				holder.setText(R.id.tv_status,"");
				break;
		}
		// Opens the refund details by order id, whatever the state.
		btn_one.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Intent intent = new Intent(context, ReturnMyOrderDetailsActivity.class);
				intent.putExtra("id", item.getId());
				context.startActivity(intent);
			}
		});

	}

}
