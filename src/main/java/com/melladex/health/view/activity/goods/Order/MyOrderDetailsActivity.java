/*
 * Shows one goods order, chosen by the id in the intent, with the actions its status allows. Each
 * onResume posts a details request, handleMsg parses the reply into goodsOrderListBean, and
 * setData rebuilds the page from it: status text, visible sections, button handlers, and the
 * technician list shared with TecAdapter. The buttons send further requests, cancel and server
 * time, whose replies are handled in handleMsg. TecAdapter reports a chosen technician through the
 * static handler_. For status 4, a server-time reply seeds fw_time, and runTime then counts it up
 * once per second until onDestroy.
 */
package com.melladex.health.view.activity.goods.Order;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.Html;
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
import com.melladex.health.view.activity.goods.MakeMyOrderActivity;
import com.melladex.health.view.activity.goods.OrderPayActivity;
import com.melladex.health.view.adapter.TecAdapter;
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

public class MyOrderDetailsActivity extends AbsBaseActivity {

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
    @Bind(R.id.tv_fuwu_time)
    TextView tvFuwuTime;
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
    @Bind(R.id.tv_comment_star)
    TextView tvCommentStar;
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
    @Bind(R.id.recly_view_tec_list)
    RecyclerView reclyViewTecList;

    /**
     * Static so TecAdapter can post to it. CHOOSE opens payment for the chosen technician and
     * FINISH with arg1 200 closes this screen. It is replaced on every onCreate, so it always
     * points at the newest instance.
     */
    public static Handler handler_;
    /**
     * Order id from the intent extra "id", 0 when the extra is absent; it is sent with every
     * details request and passed to the refund screen.
     */
    private int id;
    /**
     * Latest parsed order; it is null until the first details reply. setData, the time replies,
     * the button listeners and handler_ all read it.
     */
    private GoodsOrderListBean goodsOrderListBean;
    private TecAdapter recyclerAdapter;
    /**
     * The same list instance handed to TecAdapter, so setData refills it in place and notifies the
     * adapter instead of replacing it.
     */
    private List<TechnicianBean> list_tec = new ArrayList<>();
    /**
     * Seconds elapsed since service started, seeded from server time and incremented by runTime.
     */
    private int fw_time;
    /**
     * Set in onDestroy so a runTime already in progress does not post itself again.
     */
    private boolean stopThread;
    /**
     * Customer-service number read from the common-parameters DB in onCreate; it stays null when
     * there is no record.
     */
    private String phone;
    /**
     * Holds the parameters of the last cancel request.
     */
    private Map map;
    private UserBean user;

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads whenever the screen returns to the front, including first start, so changes made
        // on the payment, refund or comment screens show up here.
        getData();
    }

    /**
     * SUCCESS carries a NewsResponse for the request tagged in arg1. FAIL carries a text message,
     * and only the details request (GET_GOODS_ORDER_DETAILS) shows it.
     */
    @Override
    protected void handleMsg(Message msg) {
        switch (msg.what) {
            case HandlerCode.SUCCESS:
                NewsResponse<String> result = (NewsResponse<String>) msg.obj;
                switch (msg.arg1) {
                    case HandlerCode.GET_GOODS_ORDER_DETAILS:
                        hideProgress();
                        // The reply data is parsed with GsonUtil, and setData then redraws the
                        // whole page from the new bean.
                        goodsOrderListBean = GsonUtil.getObject(result.getData(), GoodsOrderListBean.class);
                        setData();
                        break;
                    case HandlerCode.ORDER_OPERATE_RETURN:
                        showMessage("取消订单成功");
                        // After a successful cancel, the details are fetched again so the status
                        // text and buttons switch to the new state.
                        getData();
                        break;
                    case HandlerCode.SYS_TIME:
                        // Re-enabled before the time check, so the button works again whichever
                        // way the check goes.
                        btnTwo.setClickable(true);
                        hideProgress();
                        // SYS_TIME is the server-time reply to the "view location" button. Server
                        // time is used so the device clock cannot move the 15-minute window.
                        if (goodsOrderListBean != null && goodsOrderListBean.getStartTime() != null) {
                            // Removes every double quote from the returned text, then parses it
                            // with the full date-time pattern.
                            String current = result.getData().toString().replaceAll("\"", "");
                            // The window opens 15 minutes before the start time. With a start of
                            // 10:00:00, add is 09:45:00. A server time of 09:50:00 gives a
                            // non-negative difference and opens the map, while 09:40:00 gives a
                            // negative one and shows the hint.
                            String add = DateUtil.addDateMinute(goodsOrderListBean.getStartTime(), -15);
                            long currentL = DateUtil.getTime(current, DateUtil.YYYY_MM_DD_HH_MM_SS);
                            long addL = DateUtil.getTime(add, DateUtil.YYYY_MM_DD_HH_MM_SS);
                            if (currentL - addL >= 0) {
                                List<TechnicianBean> l = new ArrayList<>();
                                // Only the order's own technician is put in the list passed to the
                                // location screen.
                                l.add(goodsOrderListBean.getTechnician());
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("Tecs", (Serializable) l);
                                jumpToPage(LocationTecActivity.class, bundle, false);
                            } else {
                                Util.hintOne(mContext, "服务开始15分钟内才能查看哦~", "确定", handler, 10006, null, 0, 0);
                            }
                        }
                        break;
                    case HandlerCode.FUWU_SYS_TIME:
                        hideProgress();
                        // FUWU_SYS_TIME is the server-time reply requested when the status is "in
                        // service" (4).
                        if (goodsOrderListBean != null && goodsOrderListBean.getSreviceIngTime() != null) {
                            String current = result.getData().toString().replaceAll("\"", "");
                            long currentL = DateUtil.getTime(current, DateUtil.YYYY_MM_DD_HH_MM_SS);
                            long addL = DateUtil.getTime(goodsOrderListBean.getSreviceIngTime(), DateUtil.YYYY_MM_DD_HH_MM_SS);
                            // With a service start of 10:00:00 and a server time of 10:01:30, the
                            // difference is 90000 ms, so fw_time is 90. A zero or negative result
                            // leaves the text and timer untouched.
                            fw_time = (int) ((currentL - addL) / 1000);
                            if (fw_time > 0 && tvFuwuDjs != null) {
                                tvFuwuDjs.setText(DateUtil.FormatMiss(fw_time));
                                // keep a single ticking timer when the details are reloaded
                                handler.removeCallbacks(runTime);
                                // The first tick comes one second after the seeded value is shown.
                                handler.postDelayed(runTime, 1000);
                            }
                        }
                        break;
                }
                break;
            case HandlerCode.FAIL:
                switch (msg.arg1) {
                    case HandlerCode.GET_GOODS_ORDER_DETAILS:
                        hideProgress();
                        // On failure, obj carries the error text, which is shown directly.
                        showMessage(msg.obj.toString());
                        break;
                    case HandlerCode.SYS_TIME:
                        // A failed time request also re-enables the location button so it does not
                        // stay dead.
                        btnTwo.setClickable(true);
                        break;
                }
                break;
        }
    }

    private void setData() {
        if (goodsOrderListBean != null) {
            // All three action buttons start hidden on each redraw, and each status case shows
            // only its own. A status without a case leaves them hidden and the other sections as
            // they were.
            btnTwo.setVisibility(View.GONE);
            btnThree.setVisibility(View.GONE);
            btnFour.setVisibility(View.GONE);
            switch (goodsOrderListBean.getStatus()) {
                case 2:
                case 8:
                    // When technicians have already bid, the count is inserted in orange through
                    // Html.fromHtml; otherwise a plain grabbing-in-progress text is shown.
                    if (goodsOrderListBean.getTecOrderNum() > 0) {
                        String str = "已有<font color='#f17422'>" + goodsOrderListBean.getTecOrderNum() + "</font>人抢单";
                        tvOrderStatus.setText(Html.fromHtml(str));
                    } else {
                        tvOrderStatus.setText("抢单中");
                    }
                    layFuwuDjs.setVisibility(View.GONE);
                    layCommnetLine.setVisibility(View.GONE);
                    layPayMoney.setVisibility(View.GONE);
                    lay_comment_info.setVisibility(View.GONE);
                    layFuwuTimeLength.setVisibility(View.GONE);
                    btnTwo.setVisibility(View.VISIBLE);
                    btnTwo.setText("取消订单");
                    btnTwo.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            operateOrder(1, goodsOrderListBean);
                        }
                    });
                    // The adapter gets type 1 only for statuses 2 and 8; every other handled
                    // status sets type 2.
                    recyclerAdapter.setType(1);
                    break;
                case 3:
                    tvOrderStatus.setText("待服务");
                    layFuwuDjs.setVisibility(View.GONE);
                    layCommnetLine.setVisibility(View.GONE);
                    layPayMoney.setVisibility(View.VISIBLE);
                    lay_comment_info.setVisibility(View.GONE);
                    layFuwuTimeLength.setVisibility(View.GONE);
                    btnTwo.setVisibility(View.VISIBLE);
                    btnThree.setVisibility(View.VISIBLE);
                    btnFour.setVisibility(View.VISIBLE);
                    btnTwo.setText("查看位置");
                    btnThree.setText("联系技师");
                    btnFour.setText("申请退款");
                    btnTwo.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            //查看位置
                            if (goodsOrderListBean.getTecOrders() != null && goodsOrderListBean.getTecOrders().size() > 0
                                    && goodsOrderListBean.getTecOrders().get(0) != null && goodsOrderListBean.getTecOrders().get(0).getTechnician() != null) {
                                // Disabled until the SYS_TIME reply or its failure re-enables it, so
                                // repeated taps do not send repeated time requests.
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
                            //联系技师
                            Util.dialPhoneDialog(mContext, goodsOrderListBean.getTechnician().getTelePhone() + "", "是否拨打技师电话？");
                        }
                    });
                    btnFour.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            //申请退款
                            Bundle bundle = new Bundle();
                            // The refund screen receives this order's id with type 2.
                            bundle.putInt("id", id);
                            bundle.putInt("type", 2);
                            jumpToPage(ReturnReasonActivity.class, bundle, false);
                        }
                    });
                    recyclerAdapter.setType(2);
                    break;
                case 4:
                    // The status 4 timer is seeded asynchronously. tvFuwuDjs is filled in when the
                    // FUWU_SYS_TIME reply arrives.
                    UserApi.postMethod(handler, mContext, HandlerCode.FUWU_SYS_TIME, null, null, Urls.SYS_TIME);
                    tvOrderStatus.setText("服务中");
                    // The timer row is shown at once, and its text is filled in later by the
                    // FUWU_SYS_TIME reply.
                    layFuwuDjs.setVisibility(View.VISIBLE);
                    layCommnetLine.setVisibility(View.GONE);
                    layPayMoney.setVisibility(View.VISIBLE);
                    lay_comment_info.setVisibility(View.GONE);
                    layFuwuTimeLength.setVisibility(View.GONE);
                    btnTwo.setVisibility(View.VISIBLE);
                    btnTwo.setText("联系客服");
                    btnTwo.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            //联系客服
                            Util.dialPhoneDialog(mContext, phone, "是否拨打客服电话？");
                        }
                    });
                    recyclerAdapter.setType(2);
                    break;
                case 5:
                    tvOrderStatus.setText("待评价");
                    layFuwuDjs.setVisibility(View.GONE);
                    layCommnetLine.setVisibility(View.GONE);
                    layPayMoney.setVisibility(View.VISIBLE);
                    lay_comment_info.setVisibility(View.GONE);
                    layFuwuTimeLength.setVisibility(View.GONE);
                    btnTwo.setVisibility(View.VISIBLE);
                    btnThree.setVisibility(View.VISIBLE);
                    btnTwo.setText("联系客服");
                    btnThree.setText("立即评价");
                    btnTwo.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            //联系客服
                            Util.dialPhoneDialog(mContext, phone, "是否拨打客服电话？");
                        }
                    });
                    btnThree.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            //立即评价
                            Intent intent = new Intent(mContext, OrderCommentActivity.class);
                            // The whole order is passed as an extra, so the comment screen works
                            // from this loaded copy.
                            intent.putExtra("GoodsOrderListBean", goodsOrderListBean);
                            mContext.startActivity(intent);
                        }
                    });
                    recyclerAdapter.setType(2);
                    break;
                case 6:
                    tvOrderStatus.setText("已完成");
                    layFuwuDjs.setVisibility(View.GONE);
                    // This visibility is provisional; the comment check below sets the final state
                    // of both comment views.
                    layCommnetLine.setVisibility(View.VISIBLE);
                    layPayMoney.setVisibility(View.VISIBLE);
                    layFuwuTimeLength.setVisibility(View.VISIBLE);
                    btnTwo.setVisibility(View.VISIBLE);
                    btnTwo.setText("联系客服");
                    btnTwo.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            //联系客服
                            Util.dialPhoneDialog(mContext, phone, "是否拨打客服电话？");
                        }
                    });
                    recyclerAdapter.setType(2);
                    // The comment block and its divider appear only when the order carries a
                    // comment.
                    if (goodsOrderListBean.getComment() != null) {
                        lay_comment_info.setVisibility(View.VISIBLE);
                        layCommnetLine.setVisibility(View.VISIBLE);
                        showComment(goodsOrderListBean.getComment());
                    } else {
                        lay_comment_info.setVisibility(View.GONE);
                        layCommnetLine.setVisibility(View.GONE);
                    }
                    break;
                case 7:
                    tvOrderStatus.setText("已取消");
                    layFuwuDjs.setVisibility(View.GONE);
                    layCommnetLine.setVisibility(View.GONE);
                    layPayMoney.setVisibility(View.GONE);
                    lay_comment_info.setVisibility(View.GONE);
                    layFuwuTimeLength.setVisibility(View.GONE);
                    btnTwo.setVisibility(View.VISIBLE);
                    btnThree.setVisibility(View.VISIBLE);
                    btnTwo.setText("联系客服");
                    btnThree.setText("再来一单");
                    btnTwo.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            //联系客服
                            Util.dialPhoneDialog(mContext, phone, "是否拨打客服电话？");
                        }
                    });
                    btnThree.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            //再来一单
                            Intent intent = new Intent(mContext, MakeMyOrderActivity.class);
                            // Opens the ordering screen with type 1 and this order's id.
                            intent.putExtra("type", 1);
                            intent.putExtra("orderId", goodsOrderListBean.getId());
                            mContext.startActivity(intent);
                        }
                    });
                    recyclerAdapter.setType(2);
                    break;

            }
            // Cleared first so that each reload does not append the same technicians again.
            list_tec.clear();
            if (goodsOrderListBean.getTecOrders() != null && goodsOrderListBean.getTecOrders().size() > 0) {
                layTechnicians.setVisibility(View.VISIBLE);
                // Statuses 7 and 8 title the list as order participants; every other status titles
                // it as the winning bidder.
                if (goodsOrderListBean.getStatus() == 8 || goodsOrderListBean.getStatus() == 7) {
                    tv_technicians_title.setText("订单参与人");
                } else {
                    tv_technicians_title.setText("中标人");
                }
                for (int i = 0; i < goodsOrderListBean.getTecOrders().size(); i++) {
                    // Copies each bid's service time, money and bid id onto its technician, so the
                    // adapter items, and the technician sent back in CHOOSE, carry the bid values.
                    // Each bid must have a technician here.
                    goodsOrderListBean.getTecOrders().get(i).getTechnician().setServiceTime(goodsOrderListBean.getTecOrders().get(i).getServiceTime());
                    goodsOrderListBean.getTecOrders().get(i).getTechnician().setMoney(goodsOrderListBean.getTecOrders().get(i).getMoney());
                    goodsOrderListBean.getTecOrders().get(i).getTechnician().setTecOrderId(goodsOrderListBean.getTecOrders().get(i).getId());
                    list_tec.add(goodsOrderListBean.getTecOrders().get(i).getTechnician());
                }
            } else {
                layTechnicians.setVisibility(View.GONE);
            }
            recyclerAdapter.notifyDataSetChanged();
            // The category logo is drawn as a circle, with default_header as the fallback image.
            Glides.getInstance().loadCircle(mContext, goodsOrderListBean.getOnCategoryLogo(), ivFuwuCategoryImg, R.drawable.default_header);
            tvFuwuCategoryName.setText(goodsOrderListBean.getOnCategoryName() + "-" + goodsOrderListBean.getThCategoryName());
            tvOrderCreateTime.setText(goodsOrderListBean.getCreateTime());
            // For a value in "yyyy-MM-dd HH:mm:ss" form, substring(5, 16) keeps "MM-dd HH:mm",
            // dropping the year and seconds. Non-empty values need at least 16 characters, and
            // null or empty values show nothing.
            tvSendOrderTime.setText(
                    StringUtil.isNullOrEmpty(goodsOrderListBean.getCreateTime()) ? "" : goodsOrderListBean.getCreateTime().substring(5, 16));
            // The end time is cut the same way and shown in the service-length row, which only
            // status 6 makes visible.
            tvFuwuTimeLength.setText(
                    StringUtil.isNullOrEmpty(goodsOrderListBean.getEndOrderTime()) ? "" : goodsOrderListBean.getEndOrderTime().substring(5, 16));
            tvOrderCode.setText(goodsOrderListBean.getCode());
            tvFuwuCode.setText(goodsOrderListBean.getCode());
            tvFuwuTime.setText(
                    StringUtil.isNullOrEmpty(goodsOrderListBean.getStartTime()) ? "" : goodsOrderListBean.getStartTime().substring(5, 16));
            // The area address and the detailed address are joined with two spaces after the
            // label.
            tvFuwuAddr.setText("服务地址：" + goodsOrderListBean.getAddress() + "  " + goodsOrderListBean.getAddr());
            // The sum is shown as is, after a yuan sign.
            tvPayMoney.setText("￥" + goodsOrderListBean.getSum());
        }
    }

    private void showComment(CommentBean commentBean) {
        if (commentBean != null) {
            if (commentBean.getAppUser() != null) {
                // Avatar and name are set only when the comment has a user; otherwise the views
                // keep whatever they showed before.
                Glides.getInstance().loadCircle(mContext, commentBean.getAppUser().getHeader(), ivCommentUserHeader, R.drawable.default_header);
                tvCommentUserName
                        .setText(StringUtil.isNullOrEmpty(commentBean.getAppUser().getNickName()) ? "健康到位用户" : commentBean.getAppUser().getNickName());
            }
            tvCommentContent.setText(commentBean.getContent() != null ? commentBean.getContent() : "");
            // The first ten characters keep the date part of a "yyyy-MM-dd ..." timestamp.
            tvCommentTime.setText(commentBean.getCreateTime() != null ? commentBean.getCreateTime().substring(0, 10) : "");
            // Type 1 shows as satisfied, and any other value shows as unsatisfied.
            if (commentBean.getType() == 1) {
                tvCommentType.setText("满意");
            } else {
                tvCommentType.setText("不满意");
            }

            //添加图片
            layContentTupian.removeAllViews();
            // Each image is a square one fifth of the screen width minus 20 dp. For example, a
            // 1080 px screen at density 3 gives (1080 - 60) / 5 = 204 px.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((ScreenUtil.getScreenWidth(mContext) - ScreenUtil.dp2px(mContext, 20)) / 5, (ScreenUtil.getScreenWidth(mContext) - ScreenUtil.dp2px(mContext, 20)) / 5);
            if (commentBean.getImages() != null) {
                // Image URLs are separated by semicolons, and only pieces containing "http" become
                // views, so empty pieces are skipped.
                String[] images = commentBean.getImages().split(";");
                for (int j = 0; j < images.length; j++) {
                    if (images[j] != null && images[j].contains("http")) {

                        ImageView imageView = new ImageView(mContext);
                        imageView.setLayoutParams(params);
                        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                        Glides.getInstance().load(mContext, images[j], imageView, R.drawable.default_image_1_1);
                        // The padding is in pixels and sits inside the fixed square.
                        imageView.setPadding(5, 5, 5, 5);
                        layContentTupian.addView(imageView);
                    }
                }
            }
        }

    }

    /**
     * Sends the cancel request (tag ORDER_OPERATE_RETURN) with the order id and the logged-in
     * user's id. Nothing is sent when no user is logged in.
     */
    private void operateOrder(int status, GoodsOrderListBean order) {
        if (UserUtil.isLogin(mContext)) {
            // The user is read from the local DB at send time.
            UserBean user = new UserDBUtils(mContext).getDbUserData();
            map = new HashMap<>();
            map.put("id", order.getId() + "");
            map.put("userId", user.getId() + "");
            UserApi.postMethod(handler, mContext, HandlerCode.ORDER_OPERATE_RETURN, map, null, Urls.ORDER_OPERATE_RETURN);
        }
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
        // The back button in the title bar closes this screen.
        topTitle.setLeftBtnListener(new MyTitleView.LeftBtnListener() {
            @Override
            public void onLeftBtnClick() {
                finish();
            }
        });
        topTitle.setBgColor(2);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding has to come first, because everything below and every later callback uses the
        // bound views.
        ButterKnife.bind(this);
        displayWidth = ScreenUtil.getScreenWidth(this);
        displayHeight = ScreenUtil.getScreenHeight(this);
        id = getIntent().getIntExtra("id", 0);
        CommonParamsDBUtils commonParamsDBUtils = new CommonParamsDBUtils(mContext);
        CommonParameterBean commonParameterBean = commonParamsDBUtils.getDbData();
        if (commonParameterBean != null) {
            // Only this number is taken from the common parameters; it is used by the
            // contact-service buttons.
            phone = commonParameterBean.getKefuphone();
        }
        // Created before the adapter because the adapter is constructed with it.
        handler_ = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    // Overwrites the order's sum with the chosen technician's bid before both
                    // are passed to the payment screen.
                    case HandlerCode.CHOOSE:
                        TechnicianBean technicianBean = (TechnicianBean) msg.obj;
                        // A choice is ignored until the order details have loaded.
                        if (technicianBean != null&&goodsOrderListBean!=null) {
                            goodsOrderListBean.setSum(technicianBean.getMoney());
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("goodsOrderListBean", goodsOrderListBean);
                            bundle.putSerializable("technicianBean", technicianBean);
                            jumpToPage(OrderPayActivity.class, bundle, false);
                        }
                        break;
                    case HandlerCode.FINISH:
                        if (msg.arg1 == 200) {
                            finish();
                        }
                        break;
                }
            }
        };
        // The adapter shares list_tec with setData and posts technician choices to handler_.
        recyclerAdapter = new TecAdapter(this, R.layout.technician_info, list_tec, handler_);
        // One span in a vertical staggered grid gives a single-column list.
        reclyViewTecList.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
        reclyViewTecList.setAdapter(recyclerAdapter);
    }


    /**
     * Each run adds one second, redraws the elapsed time when it is positive, and reposts itself.
     * The chain ends only when callbacks are removed or stopThread is set.
     */
    private Runnable runTime = new Runnable() {
        @Override
        public void run() {
            if (!stopThread) {
                fw_time++;
                // The null check covers a tick that arrives after the views have been cleared.
                if (fw_time > 0 && tvFuwuDjs != null) {
                    tvFuwuDjs.setText(DateUtil.FormatMiss(fw_time));
                }
                handler.postDelayed(runTime, 1000);
            }
        }
    };

    private void getData() {
        // The dialog is hidden by the success or failure branch for GET_GOODS_ORDER_DETAILS in
        // handleMsg.
        showProgress("努力加载中。。。");
        Map map = new HashMap<>();
        map.put("id", id + "");
        UserApi.postMethod(handler, mContext, HandlerCode.GET_GOODS_ORDER_DETAILS, map, null, Urls.GET_GOODS_ORDER_DETAILS);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        UMShareAPI.get(this).release();
        // Removing callbacks drops a pending tick, and stopThread stops a tick already running
        // from posting a new one.
        handler.removeCallbacks(runTime);
        stopThread = true;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Lets UMShareAPI keep its own state across recreation of this activity.
        UMShareAPI.get(this).onSaveInstanceState(outState);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards results of activities started for sharing to UMShareAPI.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }
}
