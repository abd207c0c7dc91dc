/*
 * Binds each goods order row and sets up its action buttons according to the order's status. The
 * shared part fills in the technician avatar and name (with a default when none is present),
 * service time, address, goods image, description and price. Next, all four buttons and the
 * payment label are hidden, and the status switch reveals the ones that fit. Pay, review and
 * buy-again start activities directly. The first button always opens order details, whatever the
 * status.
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
import com.melladex.health.view.activity.goods.MakeGoodsOrderActivity;
import com.melladex.health.view.activity.goods.Order.GoodsOrderDetailsActivity;
import com.melladex.health.view.activity.goods.Order.OrderCommentActivity;
import com.melladex.health.view.activity.goods.OrderPayActivity;

import java.util.List;

/**
 * Order list rows. The buttons depend on status. Most actions go to the caller's handler as
 * ORDER_OPERATE, with arg1 naming the action and obj carrying the order.
 */
public class GoodsOrderListAdapter extends RecyclerAdapter<GoodsOrderListBean> {
	/**
	 * Used to start the pay, review, buy-again and details activities.
	 */
	public Context context;
	/**
	 * Receives every ORDER_OPERATE message. It must be non-null by the time a button that sends
	 * one is tapped.
	 */
	private Handler handler;

	public GoodsOrderListAdapter(Context context, int layoutId, List<GoodsOrderListBean> datas, Handler handler) {
		super(context, layoutId, datas);

		this.context = context;
		this.handler = handler;
	}

	@Override
	public void convert(RecyclerViewHolder holder, final GoodsOrderListBean item) {
		// Without a technician, the row falls back to the default avatar and the default
		// technician name.
		if (item.getTechnician() != null) {
			ImageView iv_category_img = (ImageView) holder.getView(R.id.iv_category_img);

			Glides.getInstance().loadCircle(mContext, item.getTechnician().getHeader(), iv_category_img, R.drawable.default_header);

			holder.setText(R.id.tv_category_name,
					!StringUtil.isNullOrEmpty(item.getTechnician().getNickName()) ? item.getTechnician().getNickName() : "健康到位技师");
		} else {
			Glides.getInstance().loadCircle(mContext, null, (ImageView) holder.getView(R.id.iv_category_img), R.drawable.default_header);
			holder.setText(R.id.tv_category_name, "健康到位技师");
		}
		// Keeps characters 5 to 15 of the start time. For a "yyyy-MM-dd HH:mm:ss" string that is
		// "MM-dd HH:mm". The string must have at least 16 characters or substring throws.
		holder.setText(R.id.tv_fuwu_time, item.getStartTime() != null ? item.getStartTime().substring(5, 16) : "");
		// Both address parts are joined as they are, so a null part prints as "null".
		holder.setText(R.id.tv_fuwu_addr,
				"服务地址：" + item.getAddress() + "  " + item.getAddr());

		ImageView iv_good_img = (ImageView) holder.getView(R.id.iv_good_img);
		Glides.getInstance().load(mContext, StringUtil.getImageFirst(item.getImages()), iv_good_img,
				R.drawable.default_image_1_1);

		holder.setText(R.id.tv_good_name, item.getName());
		((TextView) holder.getView(R.id.tv_good_desc)).setMaxLines(2);
		holder.setText(R.id.tv_good_desc, item.getDescr() != null ? item.getDescr() : "");
		holder.setText(R.id.tv_new_price, "需付款：￥" + item.getSum());
		holder.setText(R.id.tv_goods_price, "" + item.getNowPrice());

		Button btn_one = (Button) holder.getView(R.id.btn_one);
		Button btn_two = (Button) holder.getView(R.id.btn_two);
		Button btn_three = (Button) holder.getView(R.id.btn_three);
		Button btn_four = (Button) holder.getView(R.id.btn_four);

		TextView tv_new_price = (TextView) holder.getView(R.id.tv_new_price);

		// Rows are recycled, so everything is hidden first. Without this, buttons revealed for an
		// earlier row's status would stay visible.
		btn_one.setVisibility(View.GONE);
		btn_two.setVisibility(View.GONE);
		btn_three.setVisibility(View.GONE);
		btn_four.setVisibility(View.GONE);
		tv_new_price.setVisibility(View.GONE);

		// Statuses 1 to 7 are awaiting payment, awaiting acceptance, awaiting service, in service,
		// awaiting review, completed and cancelled. The first button's text is never set here, so
		// it keeps its text from the layout.
		switch (item.getStatus()) {
		case 1:
			holder.setText(R.id.tv_status, "待付款");
			tv_new_price.setVisibility(View.VISIBLE);
			btn_one.setVisibility(View.VISIBLE);
			btn_two.setVisibility(View.VISIBLE);
			btn_three.setVisibility(View.VISIBLE);

			// Only in the awaiting-payment status is the amount due shown.
			btn_two.setText("取消订单");
			btn_three.setText("立即支付");

			btn_three.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Pay now opens the payment screen with type 1 and the whole order under the
					// key "goodsOrderListBean".
					Intent intent = new Intent(context, OrderPayActivity.class);
					intent.putExtra("type", 1);
					intent.putExtra("goodsOrderListBean", item);
					context.startActivity(intent);
				}
			});

			btn_two.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Cancel order sends arg1 = 1.
					Message msg = handler.obtainMessage(HandlerCode.ORDER_OPERATE, 1, 0, item);
					msg.sendToTarget();
				}
			});
			break;
		case 2:
			holder.setText(R.id.tv_status, "待接单");
			btn_one.setVisibility(View.VISIBLE);
			btn_two.setVisibility(View.VISIBLE);
			btn_three.setVisibility(View.VISIBLE);
			btn_four.setVisibility(View.VISIBLE);

			btn_two.setText("查看位置");
			btn_three.setText("联系客服");
			btn_four.setText("申请退款");

			btn_two.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// View location sends arg1 = 3 while awaiting acceptance, but 4 while awaiting
					// service. The handler tells the two cases apart by this value.
					Message msg = handler.obtainMessage(HandlerCode.ORDER_OPERATE, 3, 0, item);
					msg.sendToTarget();
				}
			});

			btn_three.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Contact customer service sends arg1 = 5 here and in statuses 5, 6 and 7.
					Message msg = handler.obtainMessage(HandlerCode.ORDER_OPERATE, 5, 0, item);
					msg.sendToTarget();
				}
			});

			btn_four.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Apply for refund sends arg1 = 2 in both statuses that offer it.
					Message msg = handler.obtainMessage(HandlerCode.ORDER_OPERATE, 2, 0, item);
					msg.sendToTarget();
				}
			});
			break;
		case 3:
			holder.setText(R.id.tv_status, "待服务");
			btn_one.setVisibility(View.VISIBLE);
			btn_two.setVisibility(View.VISIBLE);
			btn_three.setVisibility(View.VISIBLE);
			btn_four.setVisibility(View.VISIBLE);

			btn_two.setText("查看位置");
			btn_three.setText("联系技师");
			btn_four.setText("申请退款");

			btn_two.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Message msg = handler.obtainMessage(HandlerCode.ORDER_OPERATE, 4, 0, item);
					msg.sendToTarget();
				}
			});

			btn_three.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Contact technician sends arg1 = 6, here and while in service.
					Message msg = handler.obtainMessage(HandlerCode.ORDER_OPERATE, 6, 0, item);
					msg.sendToTarget();
				}
			});

			btn_four.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Message msg = handler.obtainMessage(HandlerCode.ORDER_OPERATE, 2, 0, item);
					msg.sendToTarget();
				}
			});

			break;
		case 4:
			holder.setText(R.id.tv_status, "服务中");
			btn_one.setVisibility(View.VISIBLE);
			btn_two.setVisibility(View.VISIBLE);
			btn_two.setText("联系技师");

			btn_two.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Message msg = handler.obtainMessage(HandlerCode.ORDER_OPERATE, 6, 0, item);
					msg.sendToTarget();
				}
			});
			break;
		case 5:
			holder.setText(R.id.tv_status, "待评价");
			btn_one.setVisibility(View.VISIBLE);
			btn_two.setVisibility(View.VISIBLE);
			btn_three.setVisibility(View.VISIBLE);

			btn_two.setText("联系客服");
			btn_three.setText("立即评价");

			btn_two.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Message msg = handler.obtainMessage(HandlerCode.ORDER_OPERATE, 5, 0, item);
					msg.sendToTarget();
				}
			});
			
			btn_three.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The review screen gets the order under "GoodsOrderListBean", a different key
					// from the "goodsOrderListBean" used by the pay screen.
					Intent intent = new Intent(context, OrderCommentActivity.class);
					intent.putExtra("GoodsOrderListBean", item);
					context.startActivity(intent);
				}
			});
			
			break;
		case 6:
			holder.setText(R.id.tv_status, "已完成");
			btn_one.setVisibility(View.VISIBLE);
			btn_two.setVisibility(View.VISIBLE);
			btn_two.setText("联系客服");

			btn_two.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Message msg = handler.obtainMessage(HandlerCode.ORDER_OPERATE, 5, 0, item);
					msg.sendToTarget();
				}
			});

			break;
		case 7:
			holder.setText(R.id.tv_status, "已取消");
			btn_one.setVisibility(View.VISIBLE);
			btn_two.setVisibility(View.VISIBLE);
			btn_three.setVisibility(View.VISIBLE);
			btn_two.setText("联系客服");
			btn_three.setText("再次购买");

			btn_two.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Message msg = handler.obtainMessage(HandlerCode.ORDER_OPERATE, 5, 0, item);
					msg.sendToTarget();
				}
			});
			
			btn_three.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Buy again opens order creation with the order's goods and address beans, not
					// the order itself.
					Intent it=new Intent(context,MakeGoodsOrderActivity.class);
					it.putExtra("goodsBean", item.getGood());
					it.putExtra("addressBean", item.getAddressBean());
					context.startActivity(it);
				}
			});

			break;
		default:
			// An unknown status shows an empty status label, with every button and the payment
			// label left hidden.
			holder.setText(R.id.tv_status, "");
			break;
		}

		// Set after the switch, so order details is wired for every status, including ones where
		// the button stays hidden.
		btn_one.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context, GoodsOrderDetailsActivity.class);
				intent.putExtra("id", item.getId());
				context.startActivity(intent);
			}
		});
	}
}
