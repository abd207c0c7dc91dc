/*
 * Lets the user enter a recharge amount, pick a payment type and start payment. A TextWatcher
 * keeps rechargeMoney in step with the amount field. Tapping a payment row checks its checkbox and
 * sets pay_type. When the amount is above zero, the confirm button sends a bean with a new order
 * number to WeiXinPayActivity or PayZFBOLDActivity. Another screen can post to the static
 * handler_: a FINISH message with arg1 200 closes this screen and requests fresh user info.
 */
package com.melladex.health.view.activity.money;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.android.core.base.AbsBaseActivity;
import com.melladex.health.R;
import com.melladex.health.api.HandlerCode;
import com.melladex.health.api.UserApi;
import com.melladex.health.model.UserBean;
import com.melladex.health.pay.wx.WeiXinPayActivity;
import com.melladex.health.pay.wx.WeiXinPayBean;
import com.melladex.health.pay.zfbold.AliaPayBean;
import com.melladex.health.pay.zfbold.PayZFBOLDActivity;
import com.melladex.health.util.StringUtil;
import com.melladex.health.util.Urls;
import com.melladex.health.view.db.UserDBUtils;
import com.melladex.health.widget.MyTitleView;

import java.util.Date;
import java.util.HashMap;

/**
 * 充值
 */
public class RechargeMoneyActivity extends AbsBaseActivity {

	@Bind(R.id.top_title)
	MyTitleView topTitle;
	@Bind(R.id.edit_phone)
	EditText editPhone;

	@Bind(R.id.cb_zhifubao)
	CheckBox cbZhifubao;
	@Bind(R.id.ll_zhifubao)
	LinearLayout llZhifubao;
	@Bind(R.id.cb_weixin)
	CheckBox cbWeixin;
	@Bind(R.id.ll_weixin)
	LinearLayout llWeixin;
	@Bind(R.id.cb_bank)
	CheckBox cbBank;
	@Bind(R.id.ll_bank)
	LinearLayout llBank;
	@Bind(R.id.tv_user_balance)
	TextView tvUserBalance;
	@Bind(R.id.cb_card)
	CheckBox cbCard;
	@Bind(R.id.ll_card)
	LinearLayout llCard;
	@Bind(R.id.btn_regiser)
	Button btnRegiser;
	@Bind(R.id.activity_recharge_money)
	RelativeLayout activityRechargeMoney;

	/**
	 * Holds the amount as typed, kept current by the TextWatcher. It is 0 when the field is empty
	 * or cannot be parsed.
	 */
	private double rechargeMoney;

	private UserBean userBean;
	/**
	 * In payTrue, 1 selects truePayWX and 2 selects truePayAli; 3 is set by the ll_bank row. The
	 * value starts at 1 before any row is tapped.
	 */
	private int pay_type = 1;

	/**
	 * Public and static so other classes can post to it. Each onCreate replaces it with a handler
	 * bound to the newest instance, and onDestroy clears it.
	 */
	public static Handler handler_;

	@Override
	protected void handleMsg(Message msg) {
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// userBean is read once here and reused for the order numbers and the user info request.
		userBean = new UserDBUtils(mContext).getDbUserData();
		// A Handler built with no Looper argument binds to the thread running onCreate, so
		// handleMessage runs on that thread.
		handler_ = new Handler() {

			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				switch (msg.what) {
				case HandlerCode.FINISH:
					// Only arg1 200 is acted on; other FINISH messages and all other codes are
					// ignored.
					switch (msg.arg1) {
					// finish does not end this method, so the USER_INFO request (reply code GET_USERINFO)
					// is still posted on the base handler after the screen starts closing.
					case 200:
						finish();
						HashMap map = new HashMap();
						map.put("id", userBean.getId());
						UserApi.postMethod(handler, mContext,
								HandlerCode.GET_USERINFO, map, null,
								Urls.USER_INFO);
						break;
					}
					break;
				}
			}
		};

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Its one user, the Alipay screen, checks it for null.
		handler_ = null;
	}

	@Override
	protected int getLayoutResource() {
		return R.layout.activity_recharge_money;
	}

	@Override
	protected void onInitView() {
		topTitle.setTitle("充值");
		topTitle.setLeftButtonVisibility(View.VISIBLE);
		topTitle.setLeftBackGround(R.drawable.back_black);
		topTitle.setLeftBtnListener(new MyTitleView.LeftBtnListener() {
			@Override
			public void onLeftBtnClick() {
				finish();
			}
		});
		topTitle.setBgColor(2);
		// With llCard hidden, only the three remaining rows can be picked.
		llCard.setVisibility(View.GONE);
		// The field is parsed on every edit, so rechargeMoney reflects the latest text when the
		// confirm button is tapped.
		editPhone.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {

				if (!StringUtil
						.isNullOrEmpty(editPhone.getText().toString())) {
					try {
						double m = Double.parseDouble(editPhone.getText()
								.toString());
						rechargeMoney = m;
					} catch (Exception e) {
						// Text that does not parse, such as a lone ".", resets the field to "0".
						// That setText fires this watcher again, which parses 0 and keeps
						// rechargeMoney at 0.
						rechargeMoney = 0d;
						editPhone.setText("0");
					}

				} else {
					rechargeMoney = 0d;
				}
			}
		});

	}

	/**
	 * Checks exactly one checkbox: 1 checks cbWeixin, 2 checks cbZhifubao and 3 checks cbBank.
	 * cbCard is unchecked in each case, and any other value changes nothing.
	 */
	private void setClick(int i) {

		switch (i) {
		case 1:

			cbWeixin.setChecked(true);
			cbZhifubao.setChecked(false);
			cbCard.setChecked(false);
			cbBank.setChecked(false);

			break;
		case 2:

			cbWeixin.setChecked(false);
			cbZhifubao.setChecked(true);
			cbCard.setChecked(false);
			cbBank.setChecked(false);

			break;
		case 3:
			cbWeixin.setChecked(false);
			cbZhifubao.setChecked(false);
			cbCard.setChecked(false);
			cbBank.setChecked(true);
			break;
		}
	}

	private void payTrue() {
		// Only types 1 and 2 have a case, so with pay_type 3 no payment screen is started.
		switch (pay_type) {
		
		case 1:
			truePayWX();
			break;
		case 2:
			truePayAli();
			break;
		}
	}

	@OnClick({ R.id.btn_regiser, R.id.ll_zhifubao, R.id.ll_weixin,
			R.id.ll_bank})
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.btn_regiser:
			// A zero, negative or unparsed amount shows a prompt instead of starting payment.
			if (rechargeMoney <= 0) {
				showMessage("请输入充值金额");
			} else {
				payTrue();
			}

			break;
		case R.id.ll_zhifubao:
			setClick(2);
			pay_type = 2;
			break;
		case R.id.ll_weixin:
			setClick(1);
			pay_type = 1;
			break;
		case R.id.ll_bank:
			setClick(3);
			pay_type = 3;
			break;
		}
	}

	private void truePayWX() {
		// The order number is "R", the user id, "_" and the current time in milliseconds, so user
		// 42 gets "R42_" followed by that millisecond count.
		String out_trade_no = "R"+userBean.getId()+"_"+new Date().getTime();

		WeiXinPayBean weiXinPayBean = new WeiXinPayBean();
		weiXinPayBean.setOrder_number(out_trade_no);
		weiXinPayBean.setSub("账户充值");
		double price = 0;
		double rechargeMoney_ = rechargeMoney;
		if (rechargeMoney_ > 0) {
			// amount in cents
			price = Double.parseDouble(rechargeMoney_ + "") * 100;
		}
		// Math.round absorbs floating-point error: 0.29 * 100 is 28.999999999999996 as a double,
		// which rounds to 29 and is sent as "29".
		weiXinPayBean.setPrice(Math.round(price) + "");
		Bundle b = new Bundle();
		b.putSerializable("pay", weiXinPayBean);
		jumpToPage(WeiXinPayActivity.class, b, false);
	}
	
	private void truePayAli(){

		String out_trade_no = "R" + userBean.getId() + "_"+ new Date().getTime();

		AliaPayBean aliaPayBean = new AliaPayBean();
		aliaPayBean.setOut_tra_no(out_trade_no);
		HashMap<String, String> map_ = new HashMap<String, String>();
		map_.put("sub", "账户充值");
		map_.put("body", "账户充值");
		// Unlike truePayWX, the price is sent unscaled as a decimal string, so 12.5 becomes
		// "12.5".
		map_.put("price", rechargeMoney + "");
		aliaPayBean.setAlipayData_(map_);
		aliaPayBean.setType("2");
		Intent intent = new Intent(mContext,PayZFBOLDActivity.class);
		intent.putExtra("aliaPayBean", aliaPayBean);
		startActivity(intent);
	}

}
