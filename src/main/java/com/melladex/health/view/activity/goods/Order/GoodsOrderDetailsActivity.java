/*
 * Shows one service order, fetched by id, and offers the actions that fit its status. Each
 * onResume posts a details request. The parsed reply is stored in goodsOrderListBean, and setData
 * resets the views, chooses sections and buttons for statuses 1 to 7, and fills the shared fields.
 * Status 1, status 4 and the status 3 location button post a server time request. Their replies
 * compare that time with order times to run a payment countdown that cancels the order when it
 * ends, an elapsed service timer ticked by runTime, or a check before the technician location
 * screen opens. Cancels go through operateOrder, whose reply reloads the details.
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
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.iwgang.countdownview.CountdownView;

import com.android.core.base.AbsBaseActivity;
import com.android.core.control.Glides;
import com.android.core.control.ScreenUtil;
import com.android.core.control.ToastUtil;
import com.melladex.health.R;
import com.melladex.health.api.HandlerCode;
import com.melladex.health.api.UserApi;
import com.melladex.health.map.LocationTecActivity;
import com.melladex.health.model.CommentBean;
import com.melladex.health.model.CommonParameterBean;
import com.melladex.health.model.GoodsOrderListBean;
import com.melladex.health.model.NewsResponse;
import com.melladex.health.model.TechnicianBean;
import com.melladex.health.model.UserBean;
import com.melladex.health.util.DateUtil;
import com.melladex.health.util.StringUtil;
import com.melladex.health.util.Urls;
import com.melladex.health.util.UserUtil;
import com.melladex.health.util.Util;
import com.melladex.health.view.activity.goods.MakeGoodsOrderActivity;
import com.melladex.health.view.activity.goods.OrderPayActivity;
import com.melladex.health.view.db.CommonParamsDBUtils;
import com.melladex.health.view.db.UserDBUtils;
import com.melladex.health.widget.GsonUtil;
import com.melladex.health.widget.MyTitleView;
import com.umeng.socialize.UMShareAPI;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Description: 订单详情
 */
public class GoodsOrderDetailsActivity extends AbsBaseActivity {

    /**
     * Holds the activity itself. It is used to start other screens from the button listeners and
     * for the login check.
     */
    private Context context;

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
    @Bind(R.id.tv_pay_djs)
    CountdownView tvPayDjs;
    @Bind(R.id.lay_pay_djs)
    LinearLayout layPayDjs;
    @Bind(R.id.tv_contacts_info)
    TextView tvContactsInfo;
    @Bind(R.id.tv_fuwu_time)
    TextView tvFuwuTime;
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
    @Bind(R.id.iv_good_img)
    ImageView ivGoodImg;
    @Bind(R.id.tv_good_desc)
    TextView tvGoodDesc;
    @Bind(R.id.tv_new_price)
    TextView tvNewPrice;
    @Bind(R.id.tv_good_name)
    TextView tvGoodName;
    @Bind(R.id.tv_goods_price)
    TextView tvGoodsPrice;
    @Bind(R.id.tv_goods_num)
    TextView tvGoodsNum;
    @Bind(R.id.goods_line)
    View goodsLine;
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
    View lay_commnet;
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
    TextView tv_comment_star;
    @Bind(R.id.tv_comment_content)
    TextView tvCommentContent;
    @Bind(R.id.lay_content_tupian)
    LinearLayout layContentTupian;
    @Bind(R.id.comnet_line)
    View comnetLine;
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
     * Comes from the "id" intent extra, and is 0 when that extra is absent. It is sent in every
     * details request and passed to the refund reason screen.
     */
    private int id;
    /**
     * Only operateOrder uses this field. It replaces the map on each call, so no earlier
     * parameters carry over.
     */
    private Map map;
    private UserBean user;
    /**
     * Is replaced on each successful details reply. setData, the time replies and the button
     * listeners all read this field rather than a captured copy, so they see the latest order.
     */
    private GoodsOrderListBean goodsOrderListBean;
    /**
     * Only the cancel button sets this, so the ORDER_OPERATE_RETURN reply shows the cancel toast.
     * A cancel fired by the pay countdown leaves it false, and that reload stays silent.
     */
    private boolean isQx;
    /**
     * Stays null when no common parameter row is stored. The customer service dial dialogs receive
     * it as is.
     */
    private String phone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        context = this;
        displayWidth = ScreenUtil.getScreenWidth(this);
        displayHeight = ScreenUtil.getScreenHeight(this);
        // 0 is the fallback when the extra is missing. It is still sent in getData as "0".
        id = getIntent().getIntExtra("id", 0);
        CommonParamsDBUtils commonParamsDBUtils = new CommonParamsDBUtils(mContext);
        CommonParameterBean commonParameterBean=commonParamsDBUtils.getDbData();
        // The customer service number is read once here. A later change in the stored parameters
        // is not picked up until the screen is created again.
        if(commonParameterBean!=null){
            phone=commonParameterBean.getKefuphone();
        }
        // Being public and static, this handler can be posted to from outside this instance. It is
        // reassigned on each onCreate, so it points at the newest screen. Only what FINISH with
        // arg1 200 finishes the screen; any other message is ignored.
        handler_ = new Handler() {
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // msg.what selects the action and msg.arg1 carries a code. Both must match for the
                // screen to close.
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
                    default:
                        break;
                }
            }
        };
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The details are fetched on every resume, not only on create. Returning from payment,
        // refund or comment screens therefore shows the updated status, and setData rebuilds the
        // buttons.
        getData();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The pay countdown runs only while these details show: the onResume reload starts it
        // again for an order that is still unpaid.
        tvPayDjs.stop();
    }

    @Override
    protected void handleMsg(Message msg) {
        // Under SUCCESS the reply comes back with the request tag that was passed to
        // UserApi.postMethod in arg1. Under FAIL, msg.obj holds text that is shown to the user.
        switch (msg.what) {
            case HandlerCode.SUCCESS:
                // All reply types are read as NewsResponse<String>. Each branch below only uses
                // getData().
                NewsResponse<String> result = (NewsResponse<String>) msg.obj;
                switch (msg.arg1) {
                    case HandlerCode.GET_GOODS_ORDER_DETAILS:
                        hideProgress();
                        // A null bean from parsing makes setData do nothing, so the previous
                        // contents stay on screen.
                        goodsOrderListBean = GsonUtil.getObject(result.getData(), GoodsOrderListBean.class);
                        setData();
                        break;
                    case HandlerCode.ORDER_OPERATE_RETURN:
                        // Clearing the flag before the reload means the next cancel reply, such as
                        // one fired by the countdown, is silent unless the button sets it again.
                        if (isQx) {
                            isQx = false;
                            showMessage("取消订单成功");
                        }
                        getData();
                        break;
                    case HandlerCode.SYS_TIME:
                        // The location button disables itself while the time request is in flight,
                        // so it is re-enabled on both this reply and the FAIL reply.
                        btnTwo.setClickable(true);
                        hideProgress();
                        if (goodsOrderListBean != null && goodsOrderListBean.getStartTime() != null) {
                            // The server time reply is treated as text. Quote characters are
                            // stripped so that the value parses with the YYYY_MM_DD_HH_MM_SS
                            // pattern.
                            String syst = result.getData().toString().replaceAll("\"", "");
                            // Moves the opening point to 15 minutes before the service start. For
                            // example, a start at 14:00:00 becomes 13:45:00.
                            String ctt = DateUtil.addDateMinute(goodsOrderListBean.getStartTime(), -15);
                            long sys_t = DateUtil.getTime(syst, DateUtil.YYYY_MM_DD_HH_MM_SS);//系统时间
                            long create_t = DateUtil.getTime(ctt, DateUtil.YYYY_MM_DD_HH_MM_SS);
                            // With the start at 14:00:00 and server time 13:50:00, the difference
                            // is at least 0 and the location screen opens. At 13:30:00 the
                            // difference is negative and only the hint appears. The check uses
                            // server time, so the device clock does not matter.
                            if (sys_t - create_t >= 0) {
                                List<TechnicianBean> technicianBeans = new ArrayList<>();
                                technicianBeans.add(goodsOrderListBean.getTechnician());
                                Bundle bundle = new Bundle();
                                // The location screen expects a list under "Tecs", so the single
                                // technician is wrapped in a one-element list.
                                bundle.putSerializable("Tecs", (Serializable) technicianBeans);
                                jumpToPage(LocationTecActivity.class, bundle, false);
                            } else {
                                Util.hintOne(mContext, "服务开始15分钟内才能查看哦~", "确定", handler, 10006, null, 0, 0);
                            }
                        }
                        break;
                    case HandlerCode.PAY_SYS_TIME:
                        hideProgress();
                        if (goodsOrderListBean != null && goodsOrderListBean.getCreateTime() != null) {
                            String syst = result.getData().toString().replaceAll("\"", "");
                            // The payment deadline is 15 minutes after the order's create time.
                            String ctt = DateUtil.addDateMinute(goodsOrderListBean.getCreateTime(), 15);
                            long sys_t = DateUtil.getTime(syst, DateUtil.YYYY_MM_DD_HH_MM_SS);//系统时间
                            long create_t = DateUtil.getTime(ctt, DateUtil.YYYY_MM_DD_HH_MM_SS);
                            // Gives the milliseconds left before the deadline. With creation at
                            // 10:00:00 the deadline is 10:15:00. At server time 10:05:30 this
                            // gives 570000 ms, or 9.5 minutes.
                            long time = create_t - sys_t;//时间差
                            DateUtil.getYMRHMS(time);
                            // Only a positive remainder starts the countdown. The listener fires
                            // once it reaches zero, and operateOrder then posts the cancel. isQx
                            // stays false on that path, so no toast appears.
                            if (time > 0 && tvPayDjs != null) {
                                tvPayDjs.start(time);
                                tvPayDjs.setOnCountdownEndListener(new CountdownView.OnCountdownEndListener() {
                                    @Override
                                    public void onEnd(CountdownView cv) {
                                        operateOrder(1, goodsOrderListBean);
                                    }
                                });
                            } else {
                                // When the deadline has already passed, with time 0 or less, the
                                // cancel is posted at once, without a countdown.
                                operateOrder(1, goodsOrderListBean);
                            }
                        }
                        break;
                    case HandlerCode.FUWU_SYS_TIME:
                        hideProgress();
                        if (goodsOrderListBean != null && goodsOrderListBean.getSreviceIngTime() != null) {
                            String syst = result.getData().toString().replaceAll("\"", "");
                            long sys_t = DateUtil.getTime(syst, DateUtil.YYYY_MM_DD_HH_MM_SS);//系统时间
                            long create_t = DateUtil.getTime(goodsOrderListBean.getSreviceIngTime(), DateUtil.YYYY_MM_DD_HH_MM_SS);
                            // Seconds elapsed since service began. With the service start at
                            // 09:00:00 and server time 09:02:05, this gives 125.
                            fw_time = (int) ((sys_t - create_t) / 1000);
                            // A value of 0 or less shows nothing and does not start the ticking,
                            // so the label keeps its layout text.
                            if (fw_time > 0 && tvFuwuDjs != null) {
                                tvFuwuDjs.setText(DateUtil.FormatMiss(fw_time));
                                // Any tick already queued is removed before a new one is posted,
                                // so repeated reloads do not stack several runTime loops that
                                // would each add a second.
                                handler.removeCallbacks(runTime);
                                handler.postDelayed(runTime, 1000);
                            }
                        }
                        break;
                }
                break;
            case HandlerCode.FAIL:
                switch (msg.arg1) {
                    // Only a failed details request hides the progress indicator. A failed operate
                    // reply just shows its message and does not reload.
                    case HandlerCode.GET_GOODS_ORDER_DETAILS:
                        hideProgress();
                        showMessage(msg.obj.toString());
                        break;
                    case HandlerCode.ORDER_OPERATE_RETURN:
                        showMessage(msg.obj.toString());
                        break;
                    case HandlerCode.SYS_TIME:
                        btnTwo.setClickable(true);
                        break;
                }
                break;
        }
    }

    private void setData() {
        if (goodsOrderListBean != null) {
            // The buttons and the price line are hidden first, so each status shows only what it
            // turns on below. A status outside 1 to 7 leaves all buttons hidden, and the sections
            // keep their previous visibility.
            btnTwo.setVisibility(View.GONE);
            btnThree.setVisibility(View.GONE);
            btnFour.setVisibility(View.GONE);
            tvNewPrice.setVisibility(View.GONE);
            // Only an unpaid order counts down to its cancel: status 1 starts it again on the
            // PAY_SYS_TIME reply.
            tvPayDjs.stop();
            // Each case sets the status label, which sections are visible, and the text and
            // listener of the buttons it uses. Listeners are replaced on every reload.
            switch (goodsOrderListBean.getStatus()) {

                case 1:
                    // Status 1 requests server time (tag PAY_SYS_TIME) to start the 15-minute
                    // payment countdown.
                    UserApi.postMethod(handler, mContext, HandlerCode.PAY_SYS_TIME, null, null, Urls.SYS_TIME);
                    layFuwuDjs.setVisibility(View.GONE);
                    layPayDjs.setVisibility(View.VISIBLE);
                    layOverTime.setVisibility(View.GONE);
                    lay_commnet.setVisibility(View.GONE);
                    layCommnetLine.setVisibility(View.GONE);
                    layPayMoney.setVisibility(View.GONE);
                    tvOrderStatus.setText("待付款");
                    // The amount due is shown only for unpaid orders. The other statuses show the
                    // paid amount in layPayMoney instead.
                    tvNewPrice.setVisibility(View.VISIBLE);
                    btnTwo.setVisibility(View.VISIBLE);
                    btnThree.setVisibility(View.VISIBLE);
                    btnTwo.setText("取消订单");
                    btnThree.setText("立即支付");
                    btnTwo.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            isQx = true;
                            operateOrder(1, goodsOrderListBean);
                        }
                    });
                    // Opens the payment screen with the whole order. type 1 is passed as is.
                    btnThree.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(context, OrderPayActivity.class);
                            intent.putExtra("type", 1);
                            intent.putExtra("goodsOrderListBean", goodsOrderListBean);
                            context.startActivity(intent);
                        }
                    });
                    break;
                case 2:
                    tvOrderStatus.setText("待接单");
                    layFuwuDjs.setVisibility(View.GONE);
                    layPayDjs.setVisibility(View.GONE);
                    layOverTime.setVisibility(View.GONE);
                    lay_commnet.setVisibility(View.GONE);
                    layCommnetLine.setVisibility(View.GONE);
                    layPayMoney.setVisibility(View.VISIBLE);
                    btnTwo.setVisibility(View.VISIBLE);
                    btnThree.setVisibility(View.VISIBLE);
                    btnFour.setVisibility(View.VISIBLE);
                    // For status 2 the location button never requests server time. It always shows
                    // the same hint as a location request made too early.
                    btnTwo.setText("查看位置");
                    btnThree.setText("联系客服");
                    btnFour.setText("申请退款");
                    btnTwo.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Util.hintOne(mContext, "服务开始15分钟内才能查看哦~", "确定", handler, 10006, null, 0, 0);
                        }
                    });
                    btnThree.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Util.dialPhoneDialog(mContext, phone, "是否拨打客服电话？");
                        }
                    });
                    // The refund screen receives this screen's id and type 1. The same extras are
                    // used for status 3.
                    btnFour.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Bundle bundle = new Bundle();
                            bundle.putInt("id", id);
                            bundle.putInt("type", 1);
                            jumpToPage(ReturnReasonActivity.class, bundle, false);
                        }
                    });
                    break;
                case 3:
                    tvOrderStatus.setText("待服务");
                    layFuwuDjs.setVisibility(View.GONE);
                    layPayDjs.setVisibility(View.GONE);
                    layOverTime.setVisibility(View.GONE);
                    lay_commnet.setVisibility(View.GONE);
                    layCommnetLine.setVisibility(View.GONE);
                    layPayMoney.setVisibility(View.VISIBLE);
                    btnTwo.setVisibility(View.VISIBLE);
                    btnThree.setVisibility(View.VISIBLE);
                    btnFour.setVisibility(View.VISIBLE);
                    btnTwo.setText("查看位置");
                    btnThree.setText("联系技师");
                    btnFour.setText("申请退款");
                    btnTwo.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (goodsOrderListBean.getTechnician() != null) {
                                // Stays disabled until the SYS_TIME reply or its failure arrives.
                                btnTwo.setClickable(false);
                                UserApi.postMethod(handler, mContext, HandlerCode.SYS_TIME, null, null, Urls.SYS_TIME);
                            } else {
                                ToastUtil.show("未获取到技师位置");
                            }
                        }
                    });
                    btnThree.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (goodsOrderListBean.getTechnician() != null) {
                                Util.dialPhoneDialog(mContext, "" + goodsOrderListBean.getTechnician().getTelePhone(), "是否拨打技师电话？");
                            }
                        }
                    });
                    // Same refund path as status 2, with the order id taken from the intent and
                    // not from the bean.
                    btnFour.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Bundle bundle = new Bundle();
                            bundle.putInt("id", id);
                            bundle.putInt("type", 1);
                            jumpToPage(ReturnReasonActivity.class, bundle, false);
                        }
                    });
                    break;
                case 4:
                    // Status 4 requests server time (tag FUWU_SYS_TIME) to work out how long service
                    // has been running.
                    UserApi.postMethod(handler, mContext, HandlerCode.FUWU_SYS_TIME, null, null, Urls.SYS_TIME);
                    tvOrderStatus.setText("服务中");
                    layFuwuDjs.setVisibility(View.VISIBLE);
                    layPayDjs.setVisibility(View.GONE);
                    layOverTime.setVisibility(View.GONE);
                    lay_commnet.setVisibility(View.GONE);
                    layCommnetLine.setVisibility(View.GONE);
                    layPayMoney.setVisibility(View.VISIBLE);
                    btnTwo.setVisibility(View.VISIBLE);
                    // In service only one button is shown. It dials the technician when one is
                    // attached, and does nothing otherwise.
                    btnTwo.setText("联系技师");
                    btnTwo.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (goodsOrderListBean.getTechnician() != null) {
                                Util.dialPhoneDialog(mContext, "" + goodsOrderListBean.getTechnician().getTelePhone(), "是否拨打技师电话？");
                            }
                        }
                    });
                    break;
                case 5:
                    tvOrderStatus.setText("待评价");
                    layFuwuDjs.setVisibility(View.GONE);
                    layPayDjs.setVisibility(View.GONE);
                    layOverTime.setVisibility(View.GONE);
                    lay_commnet.setVisibility(View.GONE);
                    layCommnetLine.setVisibility(View.GONE);
                    layPayMoney.setVisibility(View.VISIBLE);
                    btnTwo.setVisibility(View.VISIBLE);
                    btnThree.setVisibility(View.VISIBLE);
                    btnTwo.setText("联系客服");
                    btnThree.setText("立即评价");
                    btnTwo.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Util.dialPhoneDialog(mContext, phone, "是否拨打客服电话？");
                        }
                    });
                    btnThree.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The comment screen is given the order under the key
                            // "GoodsOrderListBean", which is spelled differently from the payment
                            // screen's key.
                            Intent intent = new Intent(context, OrderCommentActivity.class);
                            intent.putExtra("GoodsOrderListBean", goodsOrderListBean);
                            context.startActivity(intent);
                        }
                    });
                    break;
                case 6:
                    tvOrderStatus.setText("已完成");
                    layFuwuDjs.setVisibility(View.GONE);
                    layPayDjs.setVisibility(View.GONE);
                    layOverTime.setVisibility(View.VISIBLE);
                    layPayMoney.setVisibility(View.VISIBLE);
                    // Only a completed order with a comment shows the comment block. Without one,
                    // the block and its divider stay hidden.
                    if (goodsOrderListBean.getComment() != null) {
                        lay_commnet.setVisibility(View.VISIBLE);
                        layCommnetLine.setVisibility(View.VISIBLE);
                        showComment(goodsOrderListBean.getComment());
                    } else {
                        lay_commnet.setVisibility(View.GONE);
                        layCommnetLine.setVisibility(View.GONE);
                    }
                    btnTwo.setVisibility(View.VISIBLE);
                    btnTwo.setText("联系客服");
                    btnTwo.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Util.dialPhoneDialog(mContext, phone, "是否拨打客服电话？");
                        }
                    });
                    break;
                case 7:
                    tvOrderStatus.setText("已取消");
                    layFuwuDjs.setVisibility(View.GONE);
                    layPayDjs.setVisibility(View.GONE);
                    layOverTime.setVisibility(View.GONE);
                    lay_commnet.setVisibility(View.GONE);
                    layCommnetLine.setVisibility(View.GONE);
                    layPayMoney.setVisibility(View.GONE);
                    btnTwo.setVisibility(View.VISIBLE);
                    btnThree.setVisibility(View.VISIBLE);
                    btnTwo.setText("联系客服");
                    btnThree.setText("再次购买");
                    btnTwo.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Util.dialPhoneDialog(mContext, phone, "是否拨打客服电话？");
                        }
                    });
                    btnThree.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Buying again opens the order form with the same goods and address
                            // taken from this order.
                            Intent intent = new Intent(context, MakeGoodsOrderActivity.class);
                            intent.putExtra("goodsBean", goodsOrderListBean.getGood());
                            intent.putExtra("addressBean", goodsOrderListBean.getAddressBean());
                            context.startActivity(intent);
                        }
                    });
                    break;
            }
            // The coupon line is shown for every status except unpaid (1) and cancelled (7), and
            // only when a coupon is attached.
            if (goodsOrderListBean.getStatus() != 1 && goodsOrderListBean.getStatus() != 7 && goodsOrderListBean.getCoupon() != null) {
                layYouhuiCard.setVisibility(View.VISIBLE);
                // A positive limit gives the threshold form. For example, limit 100 and cut 10
                // give "满100元减10元". A limit of 0 or less gives the plain "立减10元".
                if (goodsOrderListBean.getCoupon().getLimit() > 0) {
                    tvYouhuiCard.setText("满" + goodsOrderListBean.getCoupon().getLimit() + "元减" + goodsOrderListBean.getCoupon().getCut() + "元");
                } else {
                    tvYouhuiCard.setText("立减" + goodsOrderListBean.getCoupon().getCut() + "元");
                }
            } else {
                layYouhuiCard.setVisibility(View.GONE);
            }
            // Without a technician, the header and name views keep whatever they showed before.
            if (goodsOrderListBean.getTechnician() != null) {
                Glides.getInstance().loadCircle(mContext, goodsOrderListBean.getTechnician().getHeader(), ivTechnicianHeader, R.drawable.default_header);
                tvTechnicianName.setText(!StringUtil.isNullOrEmpty(goodsOrderListBean.getTechnician().getNickName()) ? goodsOrderListBean.getTechnician().getNickName() : "健康到位技师");
            }
            tvOrderCreateTime.setText(goodsOrderListBean.getCreateTime());
            tvOrderCode.setText(goodsOrderListBean.getCode());
            tvFuwuCode.setText(goodsOrderListBean.getCode());
            tvContactsInfo.setText(goodsOrderListBean.getAddrName() + "  " + goodsOrderListBean.getAddrPhone());
            // Keeps characters 5 to 15. For a value laid out as year-month-day hour:minute:second,
            // that is month-day and hour:minute. A null value shows empty text.
            tvFuwuTime.setText(goodsOrderListBean.getStartTime() != null ? goodsOrderListBean.getStartTime().substring(5, 16) : "");//开始上门时间
            tvOverTime.setText(goodsOrderListBean.getWaitCommTime() != null ? goodsOrderListBean.getWaitCommTime().substring(5, 16) : "");
            tvFuwuAddr.setText("服务地址：" + goodsOrderListBean.getAddress() + "  " + goodsOrderListBean.getAddr());

            tvGoodName.setText(goodsOrderListBean.getName());
            // The description is capped at two lines each time the data loads.
            tvGoodDesc.setMaxLines(2);
            tvGoodDesc.setText(goodsOrderListBean.getDescr() != null ? goodsOrderListBean.getDescr() : "");
            tvNewPrice.setText("需付款：￥" + goodsOrderListBean.getSum());
            // The unit price is shown without a currency sign. The amount below it is prefixed
            // with ￥.
            tvGoodsPrice.setText("" + goodsOrderListBean.getNowPrice());
            Glides.getInstance().load(mContext, StringUtil.getImageFirst(goodsOrderListBean.getImages()), ivGoodImg, R.drawable.default_image_1_1);
            tvPayMoney.setText("￥" + goodsOrderListBean.getSum());
        }
    }

    /**
     * Fills the comment block. A null bean leaves it untouched, and a missing user leaves the
     * header and name views as they were.
     */
    private void showComment(CommentBean commentBean) {
        if (commentBean != null) {
            if (commentBean.getAppUser() != null) {
                Glides.getInstance().loadCircle(mContext, commentBean.getAppUser().getHeader(), ivCommentUserHeader, R.drawable.default_header);
                tvCommentUserName.setText(!StringUtil.isNullOrEmpty(commentBean.getAppUser().getNickName()) ? commentBean.getAppUser().getNickName() : "健康到位用户");
            }

            tvCommentContent.setText(commentBean.getContent() != null ? commentBean.getContent() : "");
            // Keeps the first 10 characters, which is the date part for a year-month-day time
            // string.
            tvCommentTime.setText(commentBean.getCreateTime() != null ? commentBean.getCreateTime().substring(0, 10) : "");
            // Only type 1 shows the satisfied text. Every other type, including 0, shows the
            // dissatisfied text.
            if (commentBean.getType() == 1) {
                tv_comment_star.setText("满意");
            } else {
                tv_comment_star.setText("不满意");
            }
            // The old thumbnails are removed first. Each reload calls this method again, and
            // without this step the images would pile up.
            layContentTupian.removeAllViews();
            // Each thumbnail is a square one fifth of the screen width minus 20dp. For example, on
            // a 1080 px screen where 20dp is 60 px, each side is (1080-60)/5 = 204 px. One params
            // object is shared by all thumbnails.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((ScreenUtil.getScreenWidth(mContext) - ScreenUtil.dp2px(mContext, 20)) / 5, (ScreenUtil.getScreenWidth(mContext) - ScreenUtil.dp2px(mContext, 20)) / 5);
            if (commentBean.getImages() != null) {
                // The image list is separated by ";". Empty pieces or pieces without "http" are
                // skipped, so a trailing separator adds no thumbnail.
                String img[] = commentBean.getImages().split(";");
                for (int j = 0; j < img.length; j++) {
                    if (img[j] != null && img[j].contains("http")) {
                        ImageView imageView = new ImageView(mContext);
                        imageView.setLayoutParams(params);
                        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                        Glides.getInstance().load(mContext, img[j], imageView, R.drawable.default_image_1_1);
                        imageView.setPadding(5, 5, 5, 5);
                        layContentTupian.addView(imageView);
                    }
                }
            }
        }
    }

    /**
     * 订单操作
     */
    private void operateOrder(int status, GoodsOrderListBean order) {
        // Does nothing when no user is logged in. Otherwise it posts the order id and the stored
        // user's id to ORDER_OPERATE_RETURN under the tag of the same name, whose reply reloads the
        // details.
        if (UserUtil.isLogin(context)) {
            UserDBUtils userDBUtils = new UserDBUtils(mContext);
            UserBean user = userDBUtils.getDbUserData();
            // A new map is built on each call and stored in the field, so only this order's id and
            // user id are sent.
            map = new HashMap<>();
            map.put("id", order.getId() + "");
            map.put("userId", user.getId() + "");
            UserApi.postMethod(handler, mContext, HandlerCode.ORDER_OPERATE_RETURN, map, null, Urls.ORDER_OPERATE_RETURN);
        }
    }

    private void getData() {
        // The progress indicator is hidden by the GET_GOODS_ORDER_DETAILS reply, success or
        // failure.
        showProgress("努力加载中。。。");
        // Uses a local map, separate from the map field that operateOrder fills.
        Map map = new HashMap<>();
        map.put("id", id + "");
        UserApi.postMethod(handler, mContext, HandlerCode.GET_GOODS_ORDER_DETAILS, map, null, Urls.GET_GOODS_ORDER_DETAILS);
    }

    @Override
    protected int getLayoutResource() {
        // Provides the layout that the ButterKnife bind in onCreate searches for the bound ids.
        return R.layout.goods_activity_order_details;
    }

    @Override
    protected void onInitView() {
        topTitle.setTitle("订单详情");
        topTitle.setLeftButtonVisibility(View.VISIBLE);
        topTitle.setLeftBackGround(R.drawable.back_black);
        // The back button only finishes this screen. It posts nothing to handler_.
        topTitle.setLeftBtnListener(new MyTitleView.LeftBtnListener() {
            @Override
            public void onLeftBtnClick() {
                GoodsOrderDetailsActivity.this.finish();
            }
        });
        topTitle.setBgColor(2);
        // The divider is always hidden, regardless of order status.
        goodsLine.setVisibility(View.GONE);
    }

    /**
     * Adds one second per tick to the service time label and posts itself again after 1000 ms. It
     * runs until onDestroy removes it and sets stopThread.
     */
    private Runnable runTime = new Runnable() {
        @Override
        public void run() {
            // Once stopThread is set, a tick already queued does nothing and posts no successor,
            // which ends the loop.
            if (!stopThread) {
                fw_time++;
                if (fw_time > 0 && tvFuwuDjs != null) {
                    tvFuwuDjs.setText(DateUtil.FormatMiss(fw_time));
                }
                handler.postDelayed(runTime, 1000);
            }
        }
    };

    private boolean stopThread;
    /**
     * Elapsed service seconds. The FUWU_SYS_TIME reply sets it from server time, and runTime
     * raises it by one each second.
     */
    private int fw_time;
    /**
     * Public and static, so a single reference exists for all instances of this screen.
     */
    public static Handler handler_;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the UMShareAPI instance for this activity.
        UMShareAPI.get(this).release();
        // The pending tick is removed and stopThread is also set, so a tick that is already
        // running does not post another.
        handler.removeCallbacks(runTime);
        stopThread = true;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Forwards the saved state to UMShareAPI as well.
        UMShareAPI.get(this).onSaveInstanceState(outState);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards results from screens started here to UMShareAPI after the base handling.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }
}
