/*
 * Binds each row of the technician return-order list. The header part matches the order list,
 * except that it shows creation time under a publish-time title, and the amount actually paid is
 * always shown. The three action buttons always get the same labels and the same handler messages.
 * Only their visibility changes with the return state. The first button is always visible and
 * opens refund details.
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
import com.melladex.health.util.StringUtil;
import com.melladex.health.view.activity.goods.Order.RefundGoodsOrderDetailsActivity;

import java.util.List;

/**
 * 技师退单
 */
public class GoodsReturnOrderListAdapter extends RecyclerAdapter<GoodsOrderListBean>{
	public Context context;
	private Handler handler;

	public GoodsReturnOrderListAdapter(Context context, int layoutId, List<GoodsOrderListBean> datas, Handler handler) {
		super(context, layoutId, datas);

		this.context = context;
		this.handler = handler;
	}

	@Override
	public void convert(RecyclerViewHolder holder, final GoodsOrderListBean item) {
		if (item.getTechnician() != null) {
			ImageView iv_category_img = (ImageView) holder.getView(R.id.iv_category_img);

			Glides.getInstance().loadCircle(mContext, item.getTechnician().getHeader(), iv_category_img,
					R.drawable.default_header);

			holder.setText(R.id.tv_category_name,
					!StringUtil.isNullOrEmpty(item.getTechnician().getNickName()) ? item.getTechnician()
							.getNickName() : "健康到位技师");
		} else {
			Glides.getInstance().loadCircle(mContext, null, (ImageView) holder.getView(R.id.iv_category_img),
					R.drawable.default_header);
			holder.setText(R.id.tv_category_name, "健康到位技师");
		}
		// Keeps characters 5 to 15 of the creation time, for example "MM-dd HH:mm" from
		// "yyyy-MM-dd HH:mm:ss". The string needs at least 16 characters.
		holder.setText(R.id.tv_fuwu_time,
				item.getCreateTime() != null ? item.getCreateTime().substring(5, 16) : "");
		holder.setText(R.id.tv_fuwu_addr,
				"服务地址：" + item.getAddress() + "  " + item.getAddr());

		ImageView iv_good_img = (ImageView) holder.getView(R.id.iv_good_img);
		Glides.getInstance().load(mContext, StringUtil.getImageFirst(item.getImages()), iv_good_img,
				R.drawable.default_image_1_1);

		holder.setText(R.id.tv_good_name, item.getName());
		((TextView) holder.getView(R.id.tv_good_desc)).setMaxLines(2);
		holder.setText(R.id.tv_good_desc, item.getDescr() != null ? item.getDescr() : "");
		holder.setText(R.id.tv_goods_price, "" + item.getNowPrice());

		Button btn_one = (Button) holder.getView(R.id.btn_one);
		Button btn_two = (Button) holder.getView(R.id.btn_two);
		Button btn_three = (Button) holder.getView(R.id.btn_three);
		Button btn_four = (Button) holder.getView(R.id.btn_four);

		TextView tv_new_price = (TextView) holder.getView(R.id.tv_new_price);

		// Every visibility is reset on each bind because rows are recycled. The switch below then
		// only turns on what the current state needs.
		btn_one.setVisibility(View.VISIBLE);
		btn_two.setVisibility(View.GONE);
		btn_three.setVisibility(View.GONE);
		btn_four.setVisibility(View.GONE);
		tv_new_price.setVisibility(View.VISIBLE);
		holder.setText(R.id.tv_new_price, "实付款：￥" + item.getSum());
		holder.setText(R.id.tv_fuwu_time_title, "发布时间：");

		// Labels and listeners do not depend on state: contact technician, contact customer
		// service, view reason.
		btn_two.setText("联系技师");
		btn_three.setText("联系客服");
		btn_four.setText("查看原因");
		
		btn_four.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// View reason sends arg1 = 7, a value the plain order list never sends.
				Message msg = handler.obtainMessage(HandlerCode.ORDER_OPERATE, 7, 0, item);
				msg.sendToTarget();
			}
		});

		btn_three.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Contact customer service uses arg1 = 5, the same code as in the order list.
				Message msg = handler.obtainMessage(HandlerCode.ORDER_OPERATE, 5, 0, item);
				msg.sendToTarget();
			}
		});

		btn_two.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Contact technician uses arg1 = 6, also shared with the order list.
				Message msg = handler.obtainMessage(HandlerCode.ORDER_OPERATE, 6, 0, item);
				msg.sendToTarget();
			}
		});

		// Return states 1 to 5 are: waiting for technician confirmation, waiting for platform
		// confirmation, technician refused, refund succeeded, platform refused. Contact technician
		// appears only in states 1 and 3. View reason appears only in states 3 and 5. Customer
		// service appears in all five.
		switch (item.getIsReturn()) {
		case 1:
			holder.setText(R.id.tv_status, "等待技师确认");
			btn_two.setVisibility(View.VISIBLE);
			btn_three.setVisibility(View.VISIBLE);
			break;
		case 2:
			holder.setText(R.id.tv_status, "等待平台确认");
			btn_two.setVisibility(View.GONE);
			btn_three.setVisibility(View.VISIBLE);
			break;
		case 3:
			holder.setText(R.id.tv_status, "技师拒绝");
			btn_four.setVisibility(View.VISIBLE);
			btn_two.setVisibility(View.VISIBLE);
			btn_three.setVisibility(View.VISIBLE);
			break;
		case 4:
			holder.setText(R.id.tv_status, "退款成功");
			btn_two.setVisibility(View.GONE);
			btn_three.setVisibility(View.VISIBLE);
			break;
		case 5:
			holder.setText(R.id.tv_status, "平台拒绝");
			btn_four.setVisibility(View.VISIBLE);
			btn_two.setVisibility(View.GONE);
			btn_three.setVisibility(View.VISIBLE);
			break;
		// An unknown state shows an empty status label, with only details and the paid amount
		// visible.
		default:
			holder.setText(R.id.tv_status, "");
			break;
		}

		btn_one.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Refund details are opened by order id alone, as in the order list's details
				// button.
				Intent intent = new Intent(context, RefundGoodsOrderDetailsActivity.class);
				intent.putExtra("id", item.getId());
				context.startActivity(intent);
			}
		});
	}

}
