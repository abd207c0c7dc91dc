/*
 * Binds one service order row: the category logo and names, the creation and service times, the
 * address, a status label, and up to four action buttons. Which buttons appear, and how they are
 * wired, depends on the order status. Every button is hidden first and each status case re-shows
 * its own, so a recycled row never keeps buttons from an earlier order. Reviewing and reordering
 * start activities directly from here, and the first button, wired after the switch for every row,
 * opens the order details.
 */
package com.melladex.health.view.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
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
import com.melladex.health.view.activity.goods.MakeMyOrderActivity;
import com.melladex.health.view.activity.goods.Order.MyOrderDetailsActivity;
import com.melladex.health.view.activity.goods.Order.OrderCommentActivity;

import java.util.List;

/**
 * Buttons are shown per order status. Most actions go to the Handler as MY_ORDER_OPERATE, with arg1 as
 * the action code and obj as the order.
 */
public class MyOrderListAdapter extends RecyclerAdapter<GoodsOrderListBean> {

	/**
	 * Holds the same Context that is passed to the base adapter. The details button uses this
	 * field, while the review and reorder buttons use the base field mContext.
	 */
	public Context context;
	private Handler handler;
	public MyOrderListAdapter(Context context, int layoutId, List<GoodsOrderListBean> datas, Handler handler) {
		super(context, layoutId, datas);
		this.context = context;
		this.handler = handler;
	}
	
	@Override
	public void convert(RecyclerViewHolder holder, final GoodsOrderListBean item) {
		ImageView iv_category_img = (ImageView) holder.getView(R.id.iv_category_img);
		Glides.getInstance().loadCircle(mContext, item.getOnCategoryLogo(), iv_category_img, R.drawable.default_header);
		holder.setText(R.id.tv_category_name,item.getOnCategoryName() + "-"+item.getThCategoryName());
		// substring(5,16) keeps characters 5 through 15, so a time in the form yyyy-MM-dd HH:mm:ss
		// becomes MM-dd HH:mm. A non-null time shorter than 16 characters throws
		// StringIndexOutOfBoundsException.
		holder.setText(R.id.tv_send_time,item.getCreateTime() != null ? item.getCreateTime().substring(5,16) : "");
		holder.setText(R.id.tv_fuwu_time,item.getStartTime() != null ? item.getStartTime().substring(5,16) : "");
		holder.setText(R.id.tv_fuwu_addr,"服务地址："+item.getAddress() + "  "+item.getAddr());
		final Button btn_one = (Button) holder.getView(R.id.btn_one);
		Button btn_two = (Button) holder.getView(R.id.btn_two);
		Button btn_three = (Button) holder.getView(R.id.btn_three);
		Button btn_four = (Button) holder.getView(R.id.btn_four);
		TextView tv_status = (TextView)holder.getView(R.id.tv_status);
		// This reset must come before the switch because views are recycled. Without it, buttons
		// shown for an earlier order would stay visible. Click listeners are not reset, but a
		// hidden button cannot be clicked.
		btn_one.setVisibility(View.GONE);
		btn_two.setVisibility(View.GONE);
		btn_three.setVisibility(View.GONE);
		btn_four.setVisibility(View.GONE);
		switch (item.getStatus()){
			case 2://抢单中
				// With a count of 3, the markup renders 已有3人抢单 with the number in color. With 0,
				// the plain 抢单中 label is used.
				if (item.getTecOrderNum() > 0) {
					String str = "已有<font color='#0ac79e'>"+item.getTecOrderNum()+"</font>人抢单";
					tv_status.setText(Html.fromHtml(str));
				}else {
					holder.setText(R.id.tv_status,"抢单中");
				}

				btn_one.setVisibility(View.VISIBLE);
				btn_two.setVisibility(View.VISIBLE);
				btn_two.setText("取消订单");
				btn_two.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						// arg1 1 goes with the cancel button. The other codes used in this adapter
						// are 4 for location, 6 for contacting the technician, 2 for a refund and
						// 5 for customer service.
						Message msg = handler.obtainMessage(HandlerCode.MY_ORDER_OPERATE, 1, 0, item);
						msg.sendToTarget();
					}
				});


				break;
			case 3://待服务
				holder.setText(R.id.tv_status,"待服务");
				btn_one.setVisibility(View.VISIBLE);
				btn_two.setVisibility(View.VISIBLE);
				btn_three.setVisibility(View.VISIBLE);
				// This is the only status that shows all four buttons.
				btn_four.setVisibility(View.VISIBLE);
				btn_two.setText("查看位置");
				btn_three.setText("联系技师");
				btn_four.setText("申请退款");

				btn_two.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						Message msg = handler.obtainMessage(HandlerCode.MY_ORDER_OPERATE, 4, 0, item);
						msg.sendToTarget();
					}
				});
				btn_three.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						Message msg = handler.obtainMessage(HandlerCode.MY_ORDER_OPERATE, 6, 0, item);
						msg.sendToTarget();
					}
				});
				btn_four.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						Message msg = handler.obtainMessage(HandlerCode.MY_ORDER_OPERATE, 2, 0, item);
						msg.sendToTarget();
					}
				});

				
				break;
			case 4://服务中
				holder.setText(R.id.tv_status,"服务中");
				btn_one.setVisibility(View.VISIBLE);
				btn_two.setVisibility(View.VISIBLE);
				btn_two.setText("联系客服");
				btn_two.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {

						Message msg = handler.obtainMessage(HandlerCode.MY_ORDER_OPERATE,5, 0, item);
						msg.sendToTarget();
					}
				});
				
				break;
			case 5://待评价
				holder.setText(R.id.tv_status,"待评价");
				btn_one.setVisibility(View.VISIBLE);
				btn_two.setVisibility(View.VISIBLE);
				btn_three.setVisibility(View.VISIBLE);
				btn_two.setText("联系客服");
				btn_three.setText("立即评价");
				btn_two.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						Message msg = handler.obtainMessage(HandlerCode.MY_ORDER_OPERATE,5, 0, item);
						msg.sendToTarget();
					}
				});
				btn_three.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						// Passes the whole order as an extra, so putExtra only accepts it because
						// GoodsOrderListBean is Parcelable or Serializable.
						Intent intent = new Intent(mContext, OrderCommentActivity.class);
						intent.putExtra("GoodsOrderListBean",item);
						mContext.startActivity(intent);
					}
				});

				break;
			case 6://已完成
				holder.setText(R.id.tv_status,"已完成");
				btn_one.setVisibility(View.VISIBLE);
				btn_two.setVisibility(View.VISIBLE);
				btn_two.setText("联系客服");
				btn_two.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						Message msg = handler.obtainMessage(HandlerCode.MY_ORDER_OPERATE,5, 0, item);
						msg.sendToTarget();
					}
				});

				break;
			case 7://已取消
				holder.setText(R.id.tv_status,"已取消");
				btn_one.setVisibility(View.VISIBLE);
				btn_two.setVisibility(View.VISIBLE);
				btn_three.setVisibility(View.VISIBLE);
				btn_two.setText("联系客服");
				btn_three.setText("再来一单");

				btn_two.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						Message msg = handler.obtainMessage(HandlerCode.MY_ORDER_OPERATE,5, 0, item);
						msg.sendToTarget();
					}
				});
				btn_three.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						Intent intent = new Intent(mContext,MakeMyOrderActivity.class);
						// Reordering sends type 1 and the cancelled order's id to
						// MakeMyOrderActivity.
						intent.putExtra("type",1);
						intent.putExtra("orderId",item.getId());
						mContext.startActivity(intent);
					}
				});
				break;
			// Status 8 is handled exactly like status 2.
			case 8://抢单中
				if (item.getTecOrderNum() > 0) {
					String str = "已有<font color='#0ac79e'>"+item.getTecOrderNum()+"</font>人抢单";
					tv_status.setText(Html.fromHtml(str));
				}else {
					holder.setText(R.id.tv_status,"抢单中");
				}
				btn_one.setVisibility(View.VISIBLE);
				btn_two.setVisibility(View.VISIBLE);
				btn_two.setText("取消订单");
				btn_two.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						Message msg = handler.obtainMessage(HandlerCode.MY_ORDER_OPERATE, 1, 0, item);
						msg.sendToTarget();
					}
				});
				break;
			// An unknown status shows no buttons and a blank label. btn_one still gets its
			// listener below, but it stays hidden.
			default:
				holder.setText(R.id.tv_status,"");
				break;
		}
		// Set after the switch so every status shares it. btn_one is shown in every listed status
		// and opens the details screen by order id.
		btn_one.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Intent intent = new Intent(context, MyOrderDetailsActivity.class);
				intent.putExtra("id", item.getId());
				context.startActivity(intent);
			}
		});

	}

}
