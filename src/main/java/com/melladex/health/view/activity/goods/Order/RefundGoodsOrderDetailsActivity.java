/*
 * Shows the details of a goods order that is in a refund process. onCreate binds the views, reads
 * the order id from the launching intent and the support phone number from the local parameter
 * store, and installs a static handler that can close the screen. Each onResume sends a details
 * request. The reply comes back through handleMsg, which parses the order and calls setData.
 * setData resets the sections, then shows the refund state, coupon, technician, goods and amounts.
 */
package com.melladex.health.view.activity.goods.Order;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.iwgang.countdownview.CountdownView;

import com.android.core.base.AbsBaseActivity;
import com.android.core.control.Glides;
import com.android.core.control.ScreenUtil;
import com.melladex.health.R;
import com.melladex.health.api.HandlerCode;
import com.melladex.health.api.UserApi;
import com.melladex.health.model.CommonParameterBean;
import com.melladex.health.model.GoodsOrderListBean;
import com.melladex.health.model.NewsResponse;
import com.melladex.health.model.UserBean;
import com.melladex.health.util.StringUtil;
import com.melladex.health.util.Urls;
import com.melladex.health.util.Util;
import com.melladex.health.view.db.CommonParamsDBUtils;
import com.melladex.health.widget.GsonUtil;
import com.melladex.health.widget.MyTitleView;
import com.umeng.socialize.UMShareAPI;

import java.util.HashMap;
import java.util.Map;

/**
 * mContext, handler, displayWidth, displayHeight, showProgress, hideProgress and showMessage are
 * not declared here and come from AbsBaseActivity.
 */
public class RefundGoodsOrderDetailsActivity extends AbsBaseActivity {

	/**
	 * These fields are filled by ButterKnife.bind in onCreate and are null until that call.
	 */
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
	/**
	 * Declared as a CountdownView even though its name starts with tv.
	 */
	@Bind(R.id.tv_pay_djs)
	CountdownView tvPayDjs;
	@Bind(R.id.lay_pay_djs)
	LinearLayout layPayDjs;
	@Bind(R.id.tv_contacts_info)
	TextView tvContactsInfo;
	@Bind(R.id.tv_fuwu_time)
	TextView tvFuwuTime;
	@Bind(R.id.tv_fuwu_time_title)
	TextView tv_fuwu_time_title;
	@Bind(R.id.tv_over_time)
	TextView tvOverTime;
	@Bind(R.id.lay_over_time)
	LinearLayout layOverTime;
	@Bind(R.id.tv_fuwu_addr)
	TextView tvFuwuAddr;
	@Bind(R.id.iv_technician_header)
	ImageView ivTechnicianHeader;
	@Bind(R.id.tv_technician_name)
	TextView tvTechnicianName;
	@Bind(R.id.goods_line)
	View goodsLine;
	@Bind(R.id.iv_good_img)
	ImageView ivGoodImg;
	@Bind(R.id.tv_good_desc)
	TextView tvGoodDesc;
	@Bind(R.id.tv_new_price)
	TextView tvNewPrice;
	@Bind(R.id.tv_group_foodsnums)
	TextView tvGroupFoodsnums;
	@Bind(R.id.tv_good_name)
	TextView tvGoodName;
	@Bind(R.id.tv_goods_price)
	TextView tvGoodsPrice;
	@Bind(R.id.tv_goods_num)
	TextView tvGoodsNum;
	@Bind(R.id.lay_goods_price_info)
	RelativeLayout layGoodsPriceInfo;
	@Bind(R.id.tv_pay_money)
	TextView tvPayMoney;
	@Bind(R.id.lay_pay_money)
	LinearLayout layPayMoney;
	@Bind(R.id.tv_youhui_card)
	TextView tvYouhuiCard;
	@Bind(R.id.lay_youhui_card)
	LinearLayout layYouhuiCard;
	@Bind(R.id.lay_commnet_line)
	View layCommnetLine;
	@Bind(R.id.lay_commnet)
	View layCommnet;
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
	@Bind(R.id.tv_comment_star)
	TextView tvCommentStar;
	@Bind(R.id.tv_comment_content)
	TextView tvCommentContent;
	@Bind(R.id.lay_content_tupian)
	LinearLayout layContentTupian;
	@Bind(R.id.comnet_line)
	View comnetLine;
	@Bind(R.id.lay_refund_reason)
	LinearLayout layRefundReason;
	@Bind(R.id.tv_refund_reason)
	TextView tv_refund_reason;
	@Bind(R.id.tv_order_code)
	TextView tvOrderCode;
	@Bind(R.id.tv_order_create_time)
	TextView tvOrderCreateTime;
	@Bind(R.id.btn_two)
	Button btnTwo;
	@Bind(R.id.btn_three)
	Button btnThree;
	@Bind(R.id.btn_four)
	Button btnFour;

	/**
	 * The returned layout must contain every id bound above, because each binding is required and
	 * a missing one throws.
	 */
	@Override
	protected int getLayoutResource() {
		return R.layout.goods_activity_order_details;
	}

	/**
	 * Order id taken from the intent extra "id"; it stays 0 when the extra is absent, and the
	 * request then sends "0".
	 */
	private int id;
	private Context context;
	private Map map;
	private UserBean user;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must follow super.onCreate and come before any bound field is used.
		ButterKnife.bind(this);
		context = this;

		displayWidth = ScreenUtil.getScreenWidth(this);
		displayHeight = ScreenUtil.getScreenHeight(this);
		id = getIntent().getIntExtra("id", 0);
		
		// phone stays null when no stored parameters exist, and the support-call button then
		// passes null to the dialer helper.
		CommonParameterBean commonParameterBean = new CommonParamsDBUtils(mContext).getDbData();
		if(commonParameterBean!=null){
			phone = commonParameterBean.getKefuphone();
		}

		// Static so that other code can post to it. Message FINISH with arg1 200 closes this
		// screen. It is replaced on each onCreate and cleared in onDestroy.
		handler_ = new Handler() {

			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				// Only FINISH with arg1 equal to 200 closes the screen; every other what or arg1
				// value is ignored.
				switch (msg.what) {
				case HandlerCode.FINISH:
					switch (msg.arg1) {
					case 200:
						finish();
						break;
					}
					break;
				}
			}
		};
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Reloading here refreshes the details each time the screen returns to the front,
		// including the first show after onCreate.
		getData();
	}

	@Override
	protected void handleMsg(Message msg) {
		// SUCCESS carries a parsed response and FAIL an error text. arg1 is the request code, and
		// GET_GOODS_ORDER_DETAILS is this order's details.
		switch (msg.what) {
		case HandlerCode.SUCCESS:
			NewsResponse<String> result = (NewsResponse<String>) msg.obj;
			switch (msg.arg1) {
			case HandlerCode.GET_GOODS_ORDER_DETAILS:// 获取商品订单详情
				// Both the success and failure branches hide the progress shown in getData, so the
				// spinner is cleared whatever the outcome.
				hideProgress();
				// The response data is a JSON string parsed into the bean. A null result leaves
				// the field null, and setData then returns early.
				goodsOrderListBean = GsonUtil.getObject(result.getData(),
						GoodsOrderListBean.class);
				setData();
				break;

			}
			break;
		case HandlerCode.FAIL:
			switch (msg.arg1) {
			case HandlerCode.GET_GOODS_ORDER_DETAILS:// 获取商品订单详情
				hideProgress();
				showMessage(msg.obj.toString());
				break;

			}
			break;

		}
	}

	/**
	 * 填充视图
	 */
	private void setData() {
		if (goodsOrderListBean == null) {
			return;
		}
		
		// The buttons and sections are reset on every call, because setData runs after each
		// onResume reload and must not keep the previous state.
		btnTwo.setVisibility(View.VISIBLE);
		btnThree.setVisibility(View.VISIBLE);
		btnFour.setVisibility(View.GONE);
		tvNewPrice.setVisibility(View.GONE);
		btnTwo.setText("联系技师");
		btnThree.setText("联系客服");
		// Listeners are replaced on each call. The technician listener reads goodsOrderListBean at
		// click time, so it always uses the latest loaded order.
		btnThree.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Util.dialPhoneDialog(mContext, phone, "是否拨打客服电话？");
			}
		});

		btnTwo.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(goodsOrderListBean.getTechnician()!=null){
					Util.dialPhoneDialog(mContext, goodsOrderListBean.getTechnician().getTelePhone()+"", "是否拨打技师电话？");
				}
			}
		});

		// Every optional section is hidden first. The refund-state switch below then reopens only
		// the reason row, and only for the refused states.
		layOverTime.setVisibility(View.GONE);
		layFuwuDjs.setVisibility(View.GONE);
		layPayDjs.setVisibility(View.GONE);
		layCommnetLine.setVisibility(View.GONE);
		layCommnet.setVisibility(View.GONE);
		layRefundReason.setVisibility(View.GONE);
		layPayMoney.setVisibility(View.VISIBLE);

		// The refund state 1 to 5 selects the status text. States 3 and 5 also show the refusal
		// reason, from getTecFail and getFail respectively. Any other value leaves the status text
		// as it was.
		switch (goodsOrderListBean.getIsReturn()) {
		case 1:
			tvOrderStatus.setText("等待技师确认");
			layRefundReason.setVisibility(View.GONE);
			break;
		case 2:
			tvOrderStatus.setText("等待平台确认");
			layRefundReason.setVisibility(View.GONE);
			break;
		case 3:
			tvOrderStatus.setText("技师拒绝");
			layRefundReason.setVisibility(View.VISIBLE);
			tv_refund_reason.setText("技师拒绝原因："
					+ goodsOrderListBean.getTecFail());
			break;
		case 4:
			tvOrderStatus.setText("退款成功");
			layRefundReason.setVisibility(View.GONE);
			break;
		case 5:
			tvOrderStatus.setText("平台拒绝");
			layRefundReason.setVisibility(View.VISIBLE);
			tv_refund_reason.setText("平台拒绝原因："
					+ goodsOrderListBean.getFail());
			break;
		default:
			break;
		}
		// The coupon row is hidden for status 1 or 7 or when there is no coupon. For example,
		// limit 100 and cut 20 show 满100元减20元, while limit 0 and cut 5 show 立减5元.
		if (goodsOrderListBean.getStatus() == 1 || goodsOrderListBean.getStatus() == 7  || goodsOrderListBean.getCoupon()==null) {
			layYouhuiCard.setVisibility(View.GONE);
		} else {
			layYouhuiCard.setVisibility(View.VISIBLE);
			if (goodsOrderListBean.getCoupon().getLimit() > 0) {
				tvYouhuiCard.setText("满"
						+ goodsOrderListBean.getCoupon().getLimit() + "元减"
						+ goodsOrderListBean.getCoupon().getCut() + "元");
			}else{
				tvYouhuiCard.setText("立减"
						+ goodsOrderListBean.getCoupon().getCut() + "元");
			}
		}

		// Without a technician the header and name are not touched and keep their layout defaults.
		// A blank nickname falls back to a fixed display name.
		if (goodsOrderListBean.getTechnician() != null) {
			Glides.getInstance().loadCircle(mContext,
					goodsOrderListBean.getTechnician().getHeader(),
					ivTechnicianHeader, R.drawable.default_header);
			tvTechnicianName
					.setText(StringUtil
							.isNullOrEmpty(goodsOrderListBean.getTechnician()
									.getNickName()) ? "健康到位技师" : goodsOrderListBean
							.getTechnician().getNickName());
		}

		tvOrderCreateTime.setText(goodsOrderListBean.getCreateTime());
		tvOrderCode.setText(goodsOrderListBean.getCode());
		tvFuwuCode.setText(goodsOrderListBean.getCode());
		tvContactsInfo.setText(goodsOrderListBean.getAddrName() + "  "
				+ goodsOrderListBean.getAddrPhone());
		// The row titled by tv_fuwu_time_title is relabelled here to show the refund time rather
		// than a service time.
		tv_fuwu_time_title.setText("退款时间：");
		// substring(5, 16) drops the first five characters, so a yyyy-MM-dd HH:mm:ss value becomes
		// MM-dd HH:mm. A return time shorter than 16 characters throws
		// StringIndexOutOfBoundsException.
		tvFuwuTime
				.setText(goodsOrderListBean.getReturnTime() != null ? goodsOrderListBean
						.getReturnTime().substring(5, 16) : "");
		tvFuwuAddr.setText("服务地址："+goodsOrderListBean.getAddress() + "  "
				+ goodsOrderListBean.getAddr());

		tvGoodName.setText(goodsOrderListBean.getName());
		tvGoodDesc.setMaxLines(2);
		tvGoodDesc.setText(goodsOrderListBean.getDescr() != null ? goodsOrderListBean
				.getDescr() : "");
		// This text is filled even though tvNewPrice was hidden above; the visible amount is
		// tvPayMoney.
		tvNewPrice.setText("需付款：￥" + goodsOrderListBean.getSum());
		tvGoodsPrice.setText(goodsOrderListBean.getNowPrice() + "");

		Glides.getInstance().load(mContext,
				StringUtil.getImageFirst(goodsOrderListBean.getImages()),
				ivGoodImg, R.drawable.default_image_1_1);

		tvPayMoney.setText("￥" + goodsOrderListBean.getSum());

	}

	/**
	 * 获取订单
	 */
	private void getData() {
		// The progress dialog opened here is closed in handleMsg for both success and failure
		// replies.
		showProgress("努力加载中。。。");
		Map map = new HashMap();
		// The id is sent as its decimal string form.
		map.put("id", id + "");
		// GET_GOODS_ORDER_DETAILS is the request code that handleMsg matches on arg1 to handle
		// the reply.
		UserApi.postMethod(handler, mContext, HandlerCode.GET_GOODS_ORDER_DETAILS, map,
				null, Urls.GET_GOODS_ORDER_DETAILS);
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

		// The divider above the goods block stays hidden for this screen.
		goodsLine.setVisibility(View.GONE);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		UMShareAPI.get(this).release();
		// Clearing the static handler means code that posts to handler_ after this screen is
		// destroyed must check it for null first.
		handler_ = null;
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		UMShareAPI.get(this).onSaveInstanceState(outState);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Forwards results to UMShareAPI so that its login and share flows can complete.
		UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Static, so a second instance's onCreate replaces the first instance's handler.
	 */
	public static Handler handler_;
	/**
	 * Null until the first successful details reply, and replaced by each reload.
	 */
	private GoodsOrderListBean goodsOrderListBean;
	private String phone;

}
