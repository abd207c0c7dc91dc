/*
 * Shows the refund state of one goods order. The order id comes from the launching intent, the
 * details are fetched on every resume, and the reply reaches handleMsg, which parses it and fills
 * the views in setData. The technician list lives in list_tec, which the TecAdapter shares, so
 * setData refills it in place and notifies the adapter. Server-time replies drive a per-second
 * elapsed-time ticker and a 15-minute gate before the technician location screen opens. A static
 * handler, passed to the adapter, opens the payment screen when it receives a chosen technician,
 * and onDestroy stops the ticker and clears that handler.
 */
package com.melladex.health.view.activity.goods.Order;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.core.base.AbsBaseActivity;
import com.android.core.control.Glides;
import com.android.core.control.ScreenUtil;
import com.melladex.health.R;
import com.melladex.health.api.HandlerCode;
import com.melladex.health.api.UserApi;
import com.melladex.health.map.LocationTecActivity;
import com.melladex.health.model.CommonParameterBean;
import com.melladex.health.model.GoodsOrderListBean;
import com.melladex.health.model.NewsResponse;
import com.melladex.health.model.TecOrderBean;
import com.melladex.health.model.TechnicianBean;
import com.melladex.health.model.UserBean;
import com.melladex.health.util.DateUtil;
import com.melladex.health.util.Urls;
import com.melladex.health.util.Util;
import com.melladex.health.view.activity.goods.OrderPayActivity;
import com.melladex.health.view.adapter.TecAdapter;
import com.melladex.health.view.db.CommonParamsDBUtils;
import com.melladex.health.widget.GsonUtil;
import com.melladex.health.widget.MyTitleView;
import com.umeng.socialize.UMShareAPI;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ReturnMyOrderDetailsActivity extends AbsBaseActivity {
	
	@Bind(R.id.top_title)
	MyTitleView topTitle;
	
	@Bind(R.id.tv_fuwu_djs)
	TextView tvFuwuDjs;
	
	@Bind(R.id.lay_fuwu_djs)
	LinearLayout layFuwuDjs;
	
	@Bind(R.id.tv_order_status)
	TextView tvOrderStatus;
	
	@Bind(R.id.tv_fuwu_code)
	TextView tvFuwuCode;
	
	@Bind(R.id.tv_send_order_time)
	TextView tvSendOrderTime;
	
	@Bind(R.id.tv_send_order_time_title)
	TextView tv_send_order_time_title;
	
	@Bind(R.id.tv_fuwu_time)
	TextView tvFuwuTime;
	
	@Bind(R.id.tv_fuwu_time_title)
	TextView tv_fuwu_time_title;
	
	@Bind(R.id.tv_fuwu_time_length)
	TextView tvFuwuTimeLength;
	
	@Bind(R.id.lay_fuwu_time_length)
	LinearLayout layFuwuTimeLength;
	
	@Bind(R.id.tv_fuwu_addr)
	TextView tvFuwuAddr;
	
	@Bind(R.id.iv_fuwu_category_img)
	ImageView ivFuwuCategoryImg;
	
	@Bind(R.id.tv_fuwu_category_name)
	TextView tvFuwuCategoryName;
	
	@Bind(R.id.lay_technicians)
	LinearLayout layTechnicians;
	
	@Bind(R.id.tv_technicians_title)
	TextView tv_technicians_title;
	
	@Bind(R.id.tv_pay_money)
	TextView tvPayMoney;
	
	@Bind(R.id.lay_pay_money)
	LinearLayout layPayMoney;
	
	@Bind(R.id.lay_commnet_line)
	View layCommnetLine;
	
	@Bind(R.id.iv_comment_user_header)
	ImageView ivCommentUserHeader;
	
	@Bind(R.id.tv_comment_user_name)
	TextView tvCommentUserName;
	
	@Bind(R.id.tv_comment_time)
	TextView tvCommentTime;
	
	@Bind(R.id.tv_comment_type)
	TextView tvCommentType;
	
	@Bind(R.id.rb_comment_star)
	RatingBar rbCommentStar;
	
	@Bind(R.id.tv_comment_content)
	TextView tvCommentContent;
	
	@Bind(R.id.lay_content_tupian)
	LinearLayout layContentTupian;
	
	@Bind(R.id.comnet_line)
	View comnetLine;
	
	@Bind(R.id.lay_comment_info)
	View lay_comment_info;
	
	@Bind(R.id.lay_refund_reason)
	LinearLayout layRefundReason;
	
	@Bind(R.id.tv_refund_reason)
	TextView tv_refund_reason;
	
	@Bind(R.id.tv_order_code)
	TextView tvOrderCode;
	
	@Bind(R.id.tv_order_create_time)
	TextView tvOrderCreateTime;
	
	@Bind(R.id.lay_order_code_info)
	LinearLayout layOrderCodeInfo;
	
	@Bind(R.id.btn_two)
	Button btnTwo;
	
	@Bind(R.id.btn_three)
	Button btnThree;
	
	@Bind(R.id.btn_four)
	Button btnFour;
	
	@Bind(R.id.lay_btn)
	LinearLayout layBtn;
	
	@Bind(R.id.tv_comment_star)
	TextView tvCommentStar;
	
	@Bind(R.id.recly_view_tec_list)
	RecyclerView reclyViewTecList;
	/**
	 * Created in onCreate over list_tec. setData calls setType and notifyDataSetChanged on it, so
	 * it must exist before the first reply. That holds because the first request is only sent from
	 * onResume.
	 */
	private TecAdapter recyclerAdapter;
	
	/**
	 * The same list object is handed to the adapter, so it is cleared and refilled in place, never
	 * replaced.
	 */
	private List list_tec = new ArrayList();
	
	private GoodsOrderListBean goodsOrderListBean;
	
	/**
	 * The order id read from the intent extra "id". It is 0 when the extra is absent and is sent
	 * as a string in getData.
	 */
	private int id;
	
	/**
	 * Set in onDestroy so that a runTime call already queued exits without posting itself again.
	 */
	private boolean stopThread;
	public static Handler handler_;
	/**
	 * Seconds elapsed since service start. It is seeded from the server time and then raised by
	 * one on each tick of runTime.
	 */
	private int fw_time;
	
	/**
	 * Customer service number read from the local parameter table in onCreate. It stays null if
	 * the table returns no row.
	 */
	private String phone;
	
	private Map map;
	
	private UserBean user;
	
	@Override
	protected void onResume() {
		super.onResume();
		// onResume runs after onCreate and again on every return to this screen, so the details
		// and the technician list are reloaded each time.
		getData();
	}
	
	/**
	 * Ticks once a second: it adds one to fw_time, shows the value once it is positive, and
	 * reposts itself until stopThread is set. For example, fw_time 125 becomes 126 and the label
	 * is redrawn.
	 */
	private Runnable runTime = new Runnable() {
		@Override
		public void run() {
			if (!stopThread) {
				fw_time++;
				
				if (fw_time > 0 && tvFuwuDjs != null) {
					tvFuwuDjs.setText(DateUtil.FormatMiss(fw_time));
				}
				handler.postDelayed(runTime, 1000);
			}
		}
	};
	
	/**
	 * Results arrive with what SUCCESS on success and FAIL on failure. arg1 carries the request
	 * code passed to UserApi.postMethod.
	 */
	@Override
	protected void handleMsg(Message msg) {
		NewsResponse<String> result;
		switch (msg.what) {
			case HandlerCode.SUCCESS:
				result = (NewsResponse<String>) msg.obj;
				
				switch (msg.arg1) {
					case HandlerCode.GET_GOODS_ORDER_DETAILS: //订单详情
						hideProgress();
						goodsOrderListBean = GsonUtil.getObject(result.getData(), GoodsOrderListBean.class);
						setData();
						break;
					case HandlerCode.FUWU_SYS_TIME: //获取当前服务器时间
						hideProgress();
						
						if (goodsOrderListBean != null && goodsOrderListBean.getSreviceIngTime() != null) {
							// The server time arrives as a quoted JSON string, so the quotes are
							// stripped before parsing. Elapsed seconds are then server time minus
							// service start: a start of 10:00:00 and a current time of 10:02:05
							// give 125000 ms, so fw_time is 125.
							String currentTime = result.getData().toString().replaceAll("\"", "");
							long currL = DateUtil.getTime(currentTime, DateUtil.YYYY_MM_DD_HH_MM_SS);
							long startL = DateUtil.getTime(goodsOrderListBean.getSreviceIngTime(), DateUtil.YYYY_MM_DD_HH_MM_SS);
							fw_time = (int) ((currL - startL) / 1000);
							// Only a positive elapsed time starts the ticker. A start at or after
							// the server time leaves the label unchanged.
							if (fw_time > 0 && tvFuwuDjs != null) {
								tvFuwuDjs.setText(DateUtil.FormatMiss(fw_time));
								handler.postDelayed(runTime, 1000);
							}
						}
						break;
					case HandlerCode.SYS_TIME: //获取当前服务器时间
						// Made clickable first, so the button is usable whatever the time check
						// below decides.
						btnTwo.setClickable(true);
						hideProgress();
						if (goodsOrderListBean != null && goodsOrderListBean.getStartTime() != null) {
							String currentTime = result.getData().toString().replaceAll("\"", "");
							// The location screen unlocks 15 minutes before the scheduled start.
							// With a start of 14:00:00 the cutoff is 13:45:00. At 13:50:00 diff is
							// 300000 ms and the screen opens; at 13:40:00 diff is negative and a
							// hint dialog appears instead.
							String cutoffTime = DateUtil.addDateMinute(goodsOrderListBean.getStartTime(), -15);
							long currL = DateUtil.getTime(currentTime, DateUtil.YYYY_MM_DD_HH_MM_SS);
							long cutoffL = DateUtil.getTime(cutoffTime, DateUtil.YYYY_MM_DD_HH_MM_SS);
							long diff = currL - cutoffL;
							
							if (diff >= 0) {
								List<TechnicianBean> l = new ArrayList<>();
								// Only the first tec order's technician is passed, wrapped in a
								// one-item list under the key "Tecs".
								l.add(goodsOrderListBean.getTecOrders().get(0).getTechnician());
								Bundle bundle = new Bundle();
								bundle.putSerializable("Tecs", (Serializable) l);
								jumpToPage(LocationTecActivity.class, bundle, false);
							} else {
								Util.hintOne(mContext, "服务开始15分钟内才能查看哦~", "确定", handler, 10006, null, 0, 0);
							}
						}
						break;
					default:
						break;
				}
				break;
			case HandlerCode.FAIL:
				// Only a failed details request is reported to the user; failures for any other
				// request code are ignored here.
				switch (msg.arg1) {
					case HandlerCode.GET_GOODS_ORDER_DETAILS:
						hideProgress();
						showMessage(msg.obj.toString());
						break;
					default:
						break;
				}
				break;
		}
	}
	
	/**
	 * Does nothing until the details have been parsed. It first resets each section to its default
	 * visibility and wires both call buttons, then adjusts them for the refund state. A reload
	 * after a state change therefore does not keep views hidden by the previous state.
	 */
	private void setData() {
		if (goodsOrderListBean != null) {
			
			btnTwo.setVisibility(View.VISIBLE);
			btnThree.setVisibility(View.VISIBLE);
			btnFour.setVisibility(View.GONE);
			layFuwuDjs.setVisibility(View.GONE);
			layCommnetLine.setVisibility(View.GONE);
			layPayMoney.setVisibility(View.VISIBLE);
			lay_comment_info.setVisibility(View.GONE);
			layFuwuTimeLength.setVisibility(View.GONE);
			recyclerAdapter.setType(2);
			
			btnTwo.setText("联系技师");
			btnTwo.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Util.dialPhoneDialog(mContext, goodsOrderListBean.getTecPhone() + "", "是否拨打技师电话？");
				}
			});
			btnThree.setText("联系客服");
			btnThree.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Util.dialPhoneDialog(mContext, phone, "是否拨打客服电话？");
				}
			});
			
			//退2-已接受/待退款
			//退3-拒绝
			//退4-已退款
			//退5-平台拒绝
			switch (goodsOrderListBean.getIsReturn()) {
				// A refund state outside 1 to 5 matches no case and leaves the status text as it
				// was. States 2, 4 and 5 also hide the technician call button.
				case 1: //1-已申请
					tvOrderStatus.setText("等待技师确认");
					layRefundReason.setVisibility(View.GONE);
					break;
				case 2: //2-已接受
					tvOrderStatus.setText("等待平台确认");
					layRefundReason.setVisibility(View.GONE);
					btnTwo.setVisibility(View.GONE);
					break;
				case 3: //3-拒绝
					tvOrderStatus.setText("技师拒绝");
					layRefundReason.setVisibility(View.VISIBLE);
					tv_refund_reason.setText("技师拒绝原因：" + goodsOrderListBean.getTecFail());
					break;
				case 4: //4-已退款
					tvOrderStatus.setText("退款成功");
					layRefundReason.setVisibility(View.GONE);
					btnTwo.setVisibility(View.GONE);
					break;
				case 5: //5-平台拒绝
					tvOrderStatus.setText("平台拒绝");
					layRefundReason.setVisibility(View.VISIBLE);
					tv_refund_reason.setText("平台拒绝原因：" + goodsOrderListBean.getFail());
					btnTwo.setVisibility(View.GONE);
					break;
			}
			
			// Cleared before refilling, so repeated loads on resume do not duplicate technicians.
			list_tec.clear();
			if (goodsOrderListBean.getTecOrders() != null && goodsOrderListBean.getTecOrders().size() > 0) {
				layTechnicians.setVisibility(View.VISIBLE);
				
				// Status 7 or 8 titles the list as order participants; any other status titles it
				// as the winning bidder.
				if (goodsOrderListBean.getStatus() == 8 || goodsOrderListBean.getStatus() == 7) {
					tv_technicians_title.setText("订单参与人");
				} else {
					tv_technicians_title.setText("中标人");
				}
				
				for (int i = 0; i < goodsOrderListBean.getTecOrders().size(); i++) {
					TecOrderBean tecOrderBean = goodsOrderListBean.getTecOrders().get(i);
					// Each tec order's service time, money and id are copied onto its technician
					// before it is listed. The adapter and the CHOOSE handler therefore see
					// per-order values, such as the bid that later becomes the pay sum.
					tecOrderBean.getTechnician().setServiceTime(tecOrderBean.getServiceTime());
					tecOrderBean.getTechnician().setMoney(tecOrderBean.getMoney());
					tecOrderBean.getTechnician().setTecOrderId(tecOrderBean.getId());
					
					list_tec.add(tecOrderBean.getTechnician());
				}
				
			} else {
				layTechnicians.setVisibility(View.GONE);
			}
			recyclerAdapter.notifyDataSetChanged();
			
			Glides.getInstance().loadCircle(mContext, goodsOrderListBean.getOnCategoryLogo(), ivFuwuCategoryImg, R.drawable.default_header);
			tvFuwuCategoryName.setText(goodsOrderListBean.getOnCategoryName() + "-" + goodsOrderListBean.getThCategoryName());
			
			tvOrderCreateTime.setText(goodsOrderListBean.getCreateTime());
			tvSendOrderTime.setText(goodsOrderListBean.getAddrName() + "  " + goodsOrderListBean.getAddrPhone());
			tvOrderCode.setText(goodsOrderListBean.getCode());
			tvFuwuCode.setText(goodsOrderListBean.getCode());
			// In the yyyy-MM-dd HH:mm:ss layout, characters 5 to 15 keep the month, day, hour and
			// minute. A non-null return time needs at least 16 characters here.
			tvFuwuTime.setText(goodsOrderListBean.getReturnTime() != null ? goodsOrderListBean.getReturnTime().substring(5, 16) : "");
			tvFuwuAddr.setText("服务地址：" + goodsOrderListBean.getAddress() + "  " + goodsOrderListBean.getAddr());
			tvPayMoney.setText("￥" + goodsOrderListBean.getSum());
			
		}
	}
	
	private void getData() {
		// The progress dialog is hidden by handleMsg on either a success or a failure reply to
		// this request. That reply carries arg1 GET_GOODS_ORDER_DETAILS.
		showProgress("努力加载中。。。");
		Map map = new HashMap();
		map.put("id", "" + id);
		UserApi.postMethod(handler, mContext, HandlerCode.GET_GOODS_ORDER_DETAILS, map, null, Urls.GET_GOODS_ORDER_DETAILS);
	}
	
	@Override
	protected int getLayoutResource() {
		return R.layout.goods_activity_my_order_details;
	}
	
	@Override
	protected void onInitView() {
		topTitle.setTitle("订单详情");
		topTitle.setLeftButtonVisibility(View.VISIBLE);
		topTitle.setLeftBackGround(R.drawable.back_black);
		topTitle.setLeftBtnListener(new MyTitleView.LeftBtnListener() {
			@Override
			public void onLeftBtnClick() {
				finish();
			}
		});
		topTitle.setBgColor(2);
		
		// Both row titles are relabelled for the refund view, as contact person and refund time.
		// setData fills those rows with the address contact and the return time.
		tv_send_order_time_title.setText("联系人：");
		tv_fuwu_time_title.setText("退款时间：");
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Views must be bound here, before any bound field below is used.
		ButterKnife.bind(this);
		
		displayWidth = ScreenUtil.getScreenWidth(this);
		displayHeight = ScreenUtil.getScreenHeight(this);
		id = getIntent().getIntExtra("id", 0);
		
		CommonParameterBean commonParameterBean = new CommonParamsDBUtils(mContext).getDbData();
		if (commonParameterBean != null) {
			phone = commonParameterBean.getKefuphone();
		}
		
		
		// This must be created before TecAdapter below, which receives it. The field is static: it
		// points to the most recently created instance of this screen until that one is destroyed.
		handler_ = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				switch (msg.what) {
					case HandlerCode.CHOOSE: //技师选定后跳转支付
						
						TechnicianBean technicianBean = (TechnicianBean) msg.obj;
						if (technicianBean != null && goodsOrderListBean != null) {
							// The order sum is overwritten with the chosen technician's bid
							// before the order is handed to the pay screen.
							goodsOrderListBean.setSum(technicianBean.getMoney());
							
							Bundle b = new Bundle();
							b.putSerializable("goodsOrderListBean", goodsOrderListBean);
							b.putSerializable("technicianBean", technicianBean);
							jumpToPage(OrderPayActivity.class, b, false);
						}
						break;
				}
			}
		};
		
		// Passing handler_ gives the adapter a way to post CHOOSE messages back to this screen.
		recyclerAdapter = new TecAdapter(ReturnMyOrderDetailsActivity.this, R.layout.technician_info, list_tec, handler_);
		reclyViewTecList.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
		reclyViewTecList.setAdapter(recyclerAdapter);
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		UMShareAPI.get(this).release();
		// Removing queued ticks and setting stopThread together stop the ticker. Clearing the
		// static handler keeps it from pointing at this destroyed screen.
		handler.removeCallbacks(runTime);
		stopThread = true;
		handler_ = null;
	}
	
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Forwarded to UMShareAPI so that library can store its own state alongside this screen's.
		UMShareAPI.get(this).onSaveInstanceState(outState);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Results are passed on to UMShareAPI so it receives replies from screens it launched.
		UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
	}
}
