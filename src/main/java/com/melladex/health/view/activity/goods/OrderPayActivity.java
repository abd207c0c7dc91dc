/*
 * Lets the user pay for one order passed in the intent by picking a payment row, with a 15-minute
 * window for type 1 orders. onCreate reads the stored user and the intent extras, sets up the
 * static handler_ that other screens use to close it, and for type 1 orders asks the server for
 * its time. handleMsg turns that reply into the remaining time and starts the countdown, which on
 * expiry posts an order operation and locks the pay button. onClick keeps the checked box and
 * pay_type in step, and payTrue hands the chosen method to another payment screen or, for balance,
 * to the server, whose reply leads to payOver.
 */
package com.melladex.health.view.activity.goods;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.iwgang.countdownview.CountdownView;

import com.android.core.base.AbsBaseActivity;
import com.melladex.health.R;
import com.melladex.health.api.HandlerCode;
import com.melladex.health.api.UserApi;
import com.melladex.health.model.CardVolumeBean;
import com.melladex.health.model.GoodsOrderListBean;
import com.melladex.health.model.NewsResponse;
import com.melladex.health.model.TechnicianBean;
import com.melladex.health.model.UserBean;
import com.melladex.health.pay.wx.WeiXinPayActivity;
import com.melladex.health.pay.wx.WeiXinPayBean;
import com.melladex.health.pay.zfbold.AliaPayBean;
import com.melladex.health.pay.zfbold.PayZFBOLDActivity;
import com.melladex.health.util.DateUtil;
import com.melladex.health.util.NumberUtil;
import com.melladex.health.util.Urls;
import com.melladex.health.util.UserUtil;
import com.melladex.health.util.Util;
import com.melladex.health.view.activity.goods.Order.GoodsOrderDetailsActivity;
import com.melladex.health.view.db.UserDBUtils;
import com.melladex.health.widget.MyTitleView;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * Its views are filled in by OrderPayActivity$$ViewBinder, so field names and types here must
 * match that binder.
 */
public class OrderPayActivity extends AbsBaseActivity {

    @Bind(R.id.top_title)
    MyTitleView topTitle;
    @Bind(R.id.tv_count_down)
    TextView tvCountDown;
    @Bind(R.id.lay_count_down)
    LinearLayout layCountDown;
    @Bind(R.id.tv_sum)
    TextView tvSum;
    @Bind(R.id.tv_pay_money)
    TextView tvPayMoney;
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
    @Bind(R.id.cb_card)
    CheckBox cbCard;
    @Bind(R.id.ll_card)
    LinearLayout llCard;
    @Bind(R.id.btn_pay)
    Button btnPay;
    @Bind(R.id.tv_user_balance)
    TextView tv_user_balance;//用户余额
    @Bind(R.id.countDownView)
    CountdownView countDownView;

    /**
     * Comes from the intent and may be null; with no order, no prices are shown and money stays 0.
     */
    private GoodsOrderListBean goodsOrderListBean;
    private TechnicianBean technicianBean;

    /**
     * The order sum read in onCreate; balance payment compares the stored balance against it.
     */
    private double money;

    /**
     * Stays 0 when no user is stored, which makes getUserInfo send nothing.
     */
    private int userId;

    private CardVolumeBean pay_card;

    private CardVolumeBean cardVolumeBean;

    /**
     * Other screens post FINISH with arg1 200 here to close this screen. It is null before onCreate
     * and after onDestroy, so senders must check it first.
     */
    public static Handler handler_;

    /**
     * Remaining payment window: end time minus server time, in the units DateUtil.getTime returns;
     * zero or less means the order has expired.
     */
    private long time;

    /**
     * Holds 1, 2, 3 or 4 as set in onClick; it starts at 2 to match setClick(2) in onCreate, so
     * the checked box and the method used agree before any tap.
     */
    private int pay_type = 2;

    @Override
    protected void handleMsg(Message msg) {
        // msg.what picks the reply kind and arg1 echoes the request code passed to
        // UserApi.postMethod, such as 3031 for the server time and 1121 for the balance payment.
        switch (msg.what) {
            case 10001: //网络请求返回

                NewsResponse<String> result = (NewsResponse<String>) msg.obj;

                switch (msg.arg1) {
                    case 3031:
                        hideProgress();
                        if (goodsOrderListBean != null) {

                            // The server's clock, not the device's, is the start; surrounding
                            // double quotes are stripped so the value parses with the
                            // YYYY_MM_DD_HH_MM_SS pattern.
                            String sysDate = result.getData().toString().replaceAll("\"", "");

                            // 订单创建15分钟后过期
                            String endDate = DateUtil.addDateMinute(goodsOrderListBean.getCreateTime(), 15);
                            long s_time = DateUtil.getTime(sysDate,
                                    DateUtil.YYYY_MM_DD_HH_MM_SS);

                            long e_time = DateUtil.getTime(endDate,
                                    DateUtil.YYYY_MM_DD_HH_MM_SS);
                            // Example: created at 10:00:00 with server time 10:05:00 gives an end
                            // of 10:15:00, so time covers ten minutes; at server time 10:20:00 the
                            // difference is negative and the else branch locks the button at once.
                            time = e_time - s_time;

                            DateUtil.getYMRHMS(time);
                            if (time > 0) {
                                countDownView.start(time);
                                // When the countdown reaches zero, the listener posts operateOrder
                                // for this order and locks the pay button with the same text and
                                // grey background as the already-expired branch.
                                countDownView.setOnCountdownEndListener(new CountdownView.OnCountdownEndListener() {
                                    @Override
                                    public void onEnd(CountdownView cv) {
                                        operateOrder(1, goodsOrderListBean);
                                        btnPay.setClickable(false);
                                        btnPay.setText("订单提交已超过15分钟");
                                        btnPay.setBackgroundColor(Color.parseColor("#e5e5e5"));
                                    }
                                });
                            } else {
                                btnPay.setClickable(false);
                                btnPay.setText("订单提交已超过15分钟");
                                btnPay.setBackgroundColor(Color.parseColor("#e5e5e5"));
                            }

                        }
                        break;

                    // The balance payment reply unlocks the button, asks for fresh user data and
                    // then runs payOver to close the order screens.
                    case 1121:
                        hideProgress();
                        showMessage("余额支付成功");
                        btnPay.setClickable(true);

                        getUserInfo();

                        payOver();
                        break;

                }
                break;

            case 10003:
                switch (msg.arg1) {

                    // For a 1121 reply of this kind, the button is unlocked again and the reply
                    // object's text is shown through Util.hintOne, which is given handler and
                    // 10006.
                    case 1121:
                        hideProgress();
                        btnPay.setClickable(true);
                        Util.hintOne(mContext, msg.obj.toString(), "确定", handler, 10006, null, 2, 0);
                        break;
                }
                break;

            case 10006:

                // Closes the screen only when arg1 is 1; any other value leaves it open.
                switch (msg.arg1) {
                    case 1:
                        finish();
                        break;

                    default:
                        break;
                }
                break;

            case HandlerCode.ONLY_DISSMISS:

                switch (msg.arg1) {

                    case 1:
                        finish();
                        break;

                }

                break;

        }
    }

    /**
     * Posts the order id and the stored user's id to Urls.ORDER_OPERATE_RETURN under code 3024,
     * and only when UserUtil reports a login; otherwise nothing is sent.
     */
    private void operateOrder(final int type, GoodsOrderListBean order) {

        if (UserUtil.isLogin(mContext)) {
            UserDBUtils userDBUtils_ = new UserDBUtils(mContext);
            UserBean userBean_ = userDBUtils_.getDbUserData();

            Map<String, String> params = new HashMap<String, String>();
            params.put("id", "" + order.getId());
            params.put("userId", "" + userBean_.getId());

            UserApi.postMethod(handler, mContext, 3024, params, null, Urls.ORDER_OPERATE_RETURN);
        }
    }

    /**
     * Tells both order-making screens to close, using the same FINISH/200 message this screen's own
     * handler_ answers. Type 1 orders then open their detail page; others just close.
     */
    private void payOver() {

        if (MakeMyOrderActivity.handler_ != null) {
            Message msg = MakeMyOrderActivity.handler_.obtainMessage(HandlerCode.FINISH, 200, 0);
            msg.sendToTarget();
        }

        if (MakeGoodsOrderActivity.handler_ != null) {
            Message msg = MakeGoodsOrderActivity.handler_.obtainMessage(HandlerCode.FINISH, 200, 0);
            msg.sendToTarget();
        }

        Bundle bundle = new Bundle();
        bundle.putInt("id", goodsOrderListBean.getId());
        if (goodsOrderListBean.getType() == 1) {

            jumpToPage(GoodsOrderDetailsActivity.class, bundle, true);
        } else {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The views are used right after this call, so this relies on the base class having set
        // the layout and bound the fields by then.
        super.onCreate(savedInstanceState);

        //获取用户对象
        UserDBUtils userDBUtils_ = new UserDBUtils(mContext);
        UserBean userBean_ = userDBUtils_.getDbUserData();
        if (userBean_ != null) {

            // A zero or negative balance keeps the layout's own text, while a missing user shows
            // 0.
            if (userBean_.getBalance() > 0) {
                tv_user_balance.setText("账户余额" + NumberUtil.money(userBean_.getBalance() + "") + "元");
            }
            userId = userBean_.getId();

        } else {
            tv_user_balance.setText("账户余额0元");
        }

        goodsOrderListBean = (GoodsOrderListBean) getIntent().getSerializableExtra("goodsOrderListBean");
        technicianBean = (TechnicianBean) getIntent().getSerializableExtra("technicianBean");
        // Each new instance overwrites the static field, so messages reach the most recently
        // created screen; the anonymous Handler holds this activity until onDestroy clears the
        // field.
        handler_ = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case HandlerCode.FINISH:
                        switch (msg.arg1) {
                            case 200:
                                finish();
                                break;
                            default:
                                break;
                        }
                        break;

                }
            }
        };

        getUserInfo();

        setClick(2);

        if (goodsOrderListBean != null) {
            // Taken for every order type; balance payment later checks the user's balance against
            // this sum.
            money = goodsOrderListBean.getSum();
            if (goodsOrderListBean.getType() == 1) {
                layCountDown.setVisibility(View.VISIBLE);
                // Only type 1 orders show the countdown; the server time reply comes back as arg1
                // 3031 and starts it in handleMsg.
                UserApi.postMethod(handler, mContext, 3031, null, null, Urls.SYS_TIME);

                tvSum.setText("￥" + goodsOrderListBean.getNowPrice());
                tvPayMoney.setText("￥" + goodsOrderListBean.getSum());
            } else {
                layCountDown.setVisibility(View.GONE);

                // Other order types show the technician's money in both fields, and leave both
                // unset when no technician was passed.
                if (technicianBean != null) {
                    tvSum.setText("￥" + technicianBean.getMoney());
                    tvPayMoney.setText("￥" + technicianBean.getMoney());
                }
            }
        }
    }

    /**
     * Posts userId to Urls.USER_INFO under code 10010, and sends nothing while userId is still 0.
     */
    private void getUserInfo() {
        if (userId > 0) {
            HashMap<String, Object> params = new HashMap<>();
            params.put("id", userId);
            UserApi.postMethod(handler, mContext, 10010, params, null, Urls.USER_INFO);
        }
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_order_pay;
    }

    @Override
    protected void onInitView() {
        topTitle.setTitle("立即领取");
        topTitle.setLeftButtonVisibility(View.VISIBLE);
        topTitle.setLeftBackGround(R.drawable.back_black);
        topTitle.setLeftBtnListener(new MyTitleView.LeftBtnListener() {
            @Override
            public void onLeftBtnClick() {
                finish();
            }
        });
        topTitle.setBgColor(2);
    }

    /**
     * Checks exactly one of the four boxes for codes 1 to 4 (cbWeixin, cbZhifubao, cbBank, cbCard
     * in that order) and unchecks the rest; any other code changes nothing.
     */
    private void setClick(int i) {
        switch (i) {
            case 1:
                cbWeixin.setChecked(true);
                cbZhifubao.setChecked(false);
                cbBank.setChecked(false);
                cbCard.setChecked(false);
                break;
            case 2:
                cbWeixin.setChecked(false);
                cbZhifubao.setChecked(true);
                cbBank.setChecked(false);
                cbCard.setChecked(false);
                break;
            case 3:
                cbWeixin.setChecked(false);
                cbZhifubao.setChecked(false);
                cbCard.setChecked(false);
                cbBank.setChecked(true);
                break;
            case 4:
                cbWeixin.setChecked(false);
                cbZhifubao.setChecked(false);
                cbBank.setChecked(false);
                cbCard.setChecked(true);
                break;

        }

    }

    @OnClick({R.id.ll_card, R.id.btn_pay, R.id.ll_zhifubao, R.id.ll_weixin, R.id.ll_bank})
    public void onClick(View view) {
        // Each row click sets both the checked box and pay_type from the same code, so the two
        // must always change together.
        switch (view.getId()) {
            case R.id.ll_card:
                setClick(4);
                pay_type = 4;
                break;
            case R.id.btn_pay:
                payTrue();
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
                //不使用银行卡支付
                setClick(3);
                pay_type = 3;
                break;
        }
    }

    private void payTrue() {

        // pay_types 1 and 2 hand off to other payment screens, and 4 pays from the account balance
        // through the server.
        switch (pay_type) {
            case 1:
                //微信支付
                truePayWX();
                break;

            case 2:
                //支付宝支付
                truePayAli();
                break;
            case 4:
                //余额支付

                UserDBUtils userDBUtils_ = new UserDBUtils(mContext);
                UserBean userBean_ = userDBUtils_.getDbUserData();

                // Requires the balance to cover money and an order to be
                // present. The button stays locked until the 1121 reply arrives, which stops a
                // second request.
                if (userBean_.getBalance() >= money && goodsOrderListBean != null) {
                    showProgress("正在支付");
                    Map<String, String> params = new HashMap<>();
                    params.put("id", goodsOrderListBean.getId() + "");
                    if (technicianBean != null) {
                        params.put("tecOrderId", technicianBean.getTecOrderId() + "");
                    }

                    UserApi.postMethod(handler, mContext, 1121, params, null, Urls.PAY);

                    btnPay.setClickable(false);
                } else {
                    Util.hintOne(mContext, "账户余额不足", "确定", handler, 10006, null, 2, 0);
                }
                break;
        }

    }

    private void truePayWX() {
        // The trade number is the order code, an underscore and the current epoch milliseconds, so
        // each attempt sends a new number for the same order.
        String out_trade_no = goodsOrderListBean.getCode() + "_" + new Date().getTime();
        WeiXinPayBean weiXinPayBean = new WeiXinPayBean();
        weiXinPayBean.setOrder_number(out_trade_no);
        if (goodsOrderListBean.getType() == 1) {

            weiXinPayBean.setSub("商品订单支付");
        } else if (goodsOrderListBean.getType() == 2) {
            weiXinPayBean.setSub("自由发单订单支付");
        } else {
            weiXinPayBean.setSub("订单支付");
        }

        // 金额以分为单位
        double price = 0d;
        double money = goodsOrderListBean.getSum();
        if (money > 0) {
            // Example: a sum of 4.35 times 100 gives 434.99999999999994, and Math.round below
            // sends 435 rather than a truncated 434; a sum of 0 or less sends 0.
            price = Double.parseDouble("" + money) * 100;
        }

        weiXinPayBean.setPrice(Math.round(price) + "");
        Bundle b = new Bundle();
        b.putSerializable("pay", weiXinPayBean);
        jumpToPage(WeiXinPayActivity.class, b, false);
    }

    private void truePayAli() {
        // Same trade number scheme as truePayWX.
        String out_trade_no = goodsOrderListBean.getCode() + "_" + new Date().getTime();

        AliaPayBean aliaPayBean = new AliaPayBean();
        aliaPayBean.setOut_tra_no(out_trade_no);
        HashMap<String, String> map_ = new HashMap<String, String>();

        if (goodsOrderListBean.getType() == 1) {

            map_.put("sub", "商品订单支付");//支付标题
            map_.put("body", "商品订单支付");//支付内容
        } else if (goodsOrderListBean.getType() == 2) {
            map_.put("sub", "自由发单订单支付");
            map_.put("body", "自由发单订单支付");
        } else {
            map_.put("sub", "订单支付");
            map_.put("body", "订单支付");
        }

        // The sum goes unconverted as a decimal string, so 4.35 stays "4.35", unlike the times-100
        // value truePayWX sends.
        map_.put("price", goodsOrderListBean.getSum() + "");

        aliaPayBean.setAlipayData_(map_);
        aliaPayBean.setType("2");

        // Started directly with startActivity; this screen stays open underneath.
        Intent intent = new Intent(mContext, PayZFBOLDActivity.class);
        intent.putExtra("aliaPayBean", aliaPayBean);
        startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing the static field makes the senders' null checks skip a destroyed screen and
        // lets the Handler stop keeping this instance reachable.
        handler_ = null;
    }
}
