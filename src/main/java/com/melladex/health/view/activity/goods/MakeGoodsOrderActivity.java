/*
 * Order confirmation screen for one goods item: it reads the goods, start time and address from
 * the intent, fills the views, shows the price after any coupon and submits the order. Network
 * replies and the time chosen in the popup come to handleMsg through the base handler, and each
 * reply is told apart by its request code in arg1. Coupon and address choices made on other pages
 * come through the static handler_. The fields goodsBean, couponBean, addressBean and startTime
 * hold the current choices. showPrice and makeOrder read these fields, so a change to any of them
 * must be followed by the matching view update. A successful order opens the payment page.
 */
package com.melladex.health.view.activity.goods;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.core.base.AbsBaseActivity;
import com.android.core.control.Glides;
import com.android.core.control.ToastUtil;
import com.melladex.health.R;
import com.melladex.health.api.HandlerCode;
import com.melladex.health.api.UserApi;
import com.melladex.health.model.AddressBean;
import com.melladex.health.model.CouponBean;
import com.melladex.health.model.GoodsBean;
import com.melladex.health.model.GoodsOrderListBean;
import com.melladex.health.model.NewsResponse;
import com.melladex.health.model.UserBean;
import com.melladex.health.util.NumberUtil;
import com.melladex.health.util.StringUtil;
import com.melladex.health.util.Urls;
import com.melladex.health.util.UserUtil;
import com.melladex.health.view.activity.LoginActivity;
import com.melladex.health.view.activity.address.MyAddrActivity;
import com.melladex.health.view.db.UserDBUtils;
import com.melladex.health.view.popWindow.TimeChoosePopWindow;
import com.melladex.health.widget.GsonUtil;
import com.melladex.health.widget.MyTitleView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The base activity supplies the layout through getLayoutResource and calls onInitView to set up
 * the title bar.
 */
public class MakeGoodsOrderActivity extends AbsBaseActivity {

    @Bind(R.id.top_title)
    MyTitleView topTitle;
    @Bind(R.id.tv_no_addr)
    TextView tvNoAddr;
    @Bind(R.id.lay_has_addr)
    LinearLayout layHasAddr;
    @Bind(R.id.lay_addr)
    LinearLayout layAddr;
    @Bind(R.id.tv_name)
    TextView tvName;
    @Bind(R.id.tv_sex)
    TextView tvSex;
    @Bind(R.id.tv_phone)
    TextView tvPhone;
    @Bind(R.id.tv_is_def)
    TextView tvIsDef;
    @Bind(R.id.tv_address)
    TextView tvAddress;
    @Bind(R.id.iv_good_img)
    ImageView ivGoodImg;
    @Bind(R.id.tv_good_name)
    TextView tvGoodName;
    @Bind(R.id.tv_new_price)
    TextView tvNewPrice;
    @Bind(R.id.tv_goods_num)
    TextView tvGoodsNum;
    @Bind(R.id.tv_old_price)
    TextView tvOldPrice;
    @Bind(R.id.tv_appointment_time)
    TextView tvAppointmentTime;
    @Bind(R.id.lay_appointment_time)
    LinearLayout layAppointmentTime;
    @Bind(R.id.et_remark)
    EditText etRemark;
    @Bind(R.id.tv_cut_card)
    TextView tvCutCard;
    @Bind(R.id.lay_cut_card)
    LinearLayout layCutCard;
    @Bind(R.id.tv_price_title)
    TextView tvPriceTitle;
    @Bind(R.id.tv_price)
    TextView tvPrice;
    @Bind(R.id.btn_post)
    Button btnPost;
    @Bind(R.id.lay_bottom)
    RelativeLayout layBottom;

    /**
     * Comes from the intent and is never replaced, so it stays null for the page's whole life if
     * the extra is missing.
     */
    private GoodsBean goodsBean;
    /**
     * Null until a coupon is chosen; its inner coupon supplies the cut used in showPrice.
     */
    private CouponBean couponBean;
    private AddressBean addressBean;
    /**
     * Null, or set from the intent, or set from the picker. makeOrder requires it to be non-empty.
     */
    private String startTime;


    /**
     * Read again from the local database before each request, so it holds nothing before the first
     * request.
     */
    private UserBean user;
    private TimeChoosePopWindow timeChoosePop;
    /**
     * False while the time popup is showing, so a second tap cannot open another popup.
     */
    private boolean isTime = true;
    /**
     * Static, replaced on every onCreate and cleared on onDestroy. Other pages send results here:
     * CHOOSE_COUP0N is a coupon, CHOOSE_ADDR is an address, and FINISH with arg1 200 closes the page.
     */
    public static Handler handler_;
    /**
     * The last price shown; it starts at 0 and is overwritten only when goods exist.
     */
    private double money;

    @Override
    protected void handleMsg(Message msg) {
        // arg1 matches the request code given to UserApi.postMethod: GET_MY_ADDR_LIST is the default-address
        // query and MAKE_GOODS_ORDER is order creation.
        switch (msg.what) {
            case HandlerCode.SUCCESS:
                // The reply's data is a JSON string that GsonUtil turns into model objects.
                NewsResponse<String> result = (NewsResponse<String>) msg.obj;

                switch (msg.arg1) {
                    case HandlerCode.GET_MY_ADDR_LIST:
                        List<AddressBean> addresses = GsonUtil.getAddressBeanList(result.getData());
                        // Only the first entry is used, since the request asked for default
                        // addresses only. An empty or unparsable list leaves the address area as
                        // it was.
                        if (addresses != null && addresses.size() > 0) {
                            addressBean = addresses.get(0);
                            initAddr();
                        }
                        break;
                    case HandlerCode.MAKE_GOODS_ORDER:
                        // The button is made clickable again on success as well as on failure, so
                        // it is never left disabled.
                        btnPost.setClickable(true);
                        GoodsOrderListBean goodsOrderListBean = (GoodsOrderListBean) GsonUtil.getObject(result.getData(), GoodsOrderListBean.class);
                        // If parsing returns null, the user stays on this page with the button
                        // active again.
                        if (goodsOrderListBean != null) {
                            Bundle b = new Bundle();
                            b.putSerializable("goodsOrderListBean", goodsOrderListBean);
                            b.putInt("type", 1);
                            jumpToPage(OrderPayActivity.class, b, false);
                        }
                        break;
                }

                break;
            case HandlerCode.FAIL:
                // The progress indicator is hidden here only on failure.
                hideProgress();
                switch (msg.arg1) {
                    case HandlerCode.GET_MY_ADDR_LIST:
                        // A failed default-address lookup shows the no-address prompt.
                        tvNoAddr.setVisibility(View.VISIBLE);
                        layHasAddr.setVisibility(View.GONE);
                        break;
                    case HandlerCode.MAKE_GOODS_ORDER:
                        btnPost.setClickable(true);
                        // The failure message is taken from msg.obj and shown as text.
                        showMessage(msg.obj.toString());
                        break;
                    default:
                        break;
                }

                break;
            case HandlerCode.CHOOSE_TIME:
                // Selected appointment time, expected as "yyyy-MM-dd HH:mm:ss"
                startTime = msg.obj.toString();
                // Nineteen characters is the full date-time form. substring(5, 16) keeps the
                // "MM-dd HH:mm" part. A value of any other length hides the label, but it is still
                // stored and still sent by makeOrder if it is not empty.
                if (startTime != null && startTime.length() == 19) {
                    tvAppointmentTime.setVisibility(View.VISIBLE);
                    tvAppointmentTime.setText(startTime.substring(5, 16));
                } else {
                    tvAppointmentTime.setVisibility(View.INVISIBLE);
                }
                break;
            default:

                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding must come before any view field is touched below.
        ButterKnife.bind(this);

        // Missing extras come back as null, and each null is handled by the checks that follow.
        goodsBean = (GoodsBean) getIntent().getSerializableExtra("goodsBean");
        startTime = getIntent().getStringExtra("startTime");
        addressBean = (AddressBean) getIntent().getSerializableExtra("addressBean");

        handler_ = new Handler() {

            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case HandlerCode.CHOOSE_COUP0N:
                        // Coupon chosen on the coupon list page
                        couponBean = (CouponBean) msg.obj;
                        // A coupon object without an inner coupon counts as no coupon. The label
                        // resets, and the price goes back to the goods price.
                        if (couponBean != null && couponBean.getCoupon() != null) {
                            // With a positive limit the label shows both the spending threshold
                            // and the cut, e.g. limit 100 and cut 20. With limit 0 it shows only
                            // the cut.
                            if (couponBean.getCoupon().getLimit() > 0) {
                                tvCutCard.setText("满" + couponBean.getCoupon().getLimit() + "减" + couponBean.getCoupon().getCut() + "元");
                            } else {
                                tvCutCard.setText("立减" + couponBean.getCoupon().getCut() + "元");
                            }
                            showPrice();
                        } else {
                            tvCutCard.setText("未选择");
                            showPrice();
                        }
                        break;

                    case HandlerCode.CHOOSE_ADDR:
                        // Address chosen on the address page
                        addressBean = (AddressBean) msg.obj;
                        initAddr();
                        break;
                    case HandlerCode.FINISH:
                        if (msg.arg1 == 200) {
                            finish();
                        }
                        break;
                    default:
                        break;
                }
            }
        };

        // showPrice runs even without goods; money is then still 0, so the price shows as zero.
        if (goodsBean != null) {
            setGoods();
        }
        showPrice();

        if (addressBean != null) {
            initAddr();
        } else {
            // Only when the intent carries no address. The result arrives as request GET_MY_ADDR_LIST in
            // handleMsg.
            getDefAddr();
        }

        // This uses the same length check and formatting as the CHOOSE_TIME case in handleMsg.
        if (startTime != null && startTime.length() == 19) {
            tvAppointmentTime.setVisibility(View.VISIBLE);
            tvAppointmentTime.setText(startTime.substring(5, 16));
        } else {
            tvAppointmentTime.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Fills the address area from addressBean, or shows the no-address prompt when it is null. It
     * is called from onCreate, from the default-address reply and from handler_.
     */
    private void initAddr() {
        if (addressBean != null) {
            tvNoAddr.setVisibility(View.GONE);
            layHasAddr.setVisibility(View.VISIBLE);
            tvName.setText("预约人：" + addressBean.getName());
            tvSex.setText(addressBean.getSex());
            tvPhone.setText(addressBean.getPhone());
            // The two address parts are joined with two spaces between them.
            tvAddress.setText(addressBean.getAddress() + "  " + addressBean.getAddr());
            // The default tag is made INVISIBLE rather than GONE, so the row keeps its layout
            // space.
            if (addressBean.getIsDef() == 1) {
                tvIsDef.setVisibility(View.VISIBLE);
            } else {
                tvIsDef.setVisibility(View.INVISIBLE);
            }
        } else {
            tvNoAddr.setVisibility(View.VISIBLE);
            layHasAddr.setVisibility(View.GONE);
        }
    }

    private void getDefAddr() {
        // When the user is not logged in, no request is sent and the address area keeps its layout
        // defaults.
        if (UserUtil.isLogin(mContext)) {
            UserDBUtils dbUtils = new UserDBUtils(mContext);
            user = dbUtils.getDbUserData();
            Map<String, String> map = new HashMap<String, String>();
            map.put("userId", "" + user.getId());
            // The query is limited to the default address; the reply is handled as
            // GET_MY_ADDR_LIST.
            map.put("isDef", "1");
            UserApi.postMethod(handler, mContext, HandlerCode.GET_MY_ADDR_LIST, map, null, Urls.GET_MY_ADDR_LIST);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cleared so that the static field does not keep this finished page alive; its users
        // check it for null.
        handler_ = null;
    }

    /**
     * Starts from the goods' current price and subtracts the coupon's cut, never going below zero.
     * For example, price 100 with cut 30 shows 70, and cut 120 shows 0.
     */
    private void showPrice() {
        // Without goods, money is not reset, so the cut is applied to whatever value money last
        // held.
        if (goodsBean != null)
            money = goodsBean.getNowPrice();
        if (couponBean != null && couponBean.getCoupon() != null) {
            money -= couponBean.getCoupon().getCut();
            if (money < 0)
                money = 0;
        }
        tvPrice.setText("￥" + NumberUtil.money("" + money));
    }

    private void setGoods() {
        // setGoods reads goodsBean without a null check; onCreate calls it only when goodsBean is
        // set.
        tvGoodName.setText(goodsBean.getName());
        tvGoodName.setText(goodsBean.getName());
        tvNewPrice.setText("￥" + NumberUtil.money("" + goodsBean.getNowPrice()));
        // Only the first image of the goods' image field is loaded, with a default image shown
        // until it arrives or if it fails.
        Glides.getInstance().load(mContext, StringUtil.getImageFirst(goodsBean.getImages()),
                ivGoodImg, R.drawable.default_image_1_1);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.goods_activity_make_goods_order;
    }

    @Override
    protected void onInitView() {
        topTitle.setTitle("提交订单");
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
     * Receives clicks on the four views named in the annotation; the view binder connects them to
     * this method.
     */
    @OnClick({R.id.lay_appointment_time, R.id.lay_addr, R.id.lay_cut_card, R.id.btn_post})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.lay_appointment_time:
                // Nothing happens without goods, because the popup needs the goods' tecId to offer
                // times.
                if (goodsBean != null && isTime) {
                    isTime = false;
                    // The popup gets the base handler; the chosen time comes back as what=CHOOSE_TIME in
                    // handleMsg.
                    timeChoosePop = new TimeChoosePopWindow(mContext, goodsBean.getTecId(), handler);
                    // The popup opens at the bottom of the window; isTime is set to true again
                    // only when the popup is dismissed.
                    timeChoosePop.showAtLocation(layBottom, Gravity.BOTTOM, 0, 0);
                    timeChoosePop.setOnDismissListener(new PopupWindow.OnDismissListener() {
                        @Override
                        public void onDismiss() {
                            isTime = true;
                        }
                    });
                }
                break;
            case R.id.lay_addr:
                Bundle bundle = new Bundle();
                bundle.putInt("type", 1);
                // The current address is passed only when one is set, under the key "AddressBean".
                if (addressBean != null)
                    bundle.putSerializable("AddressBean", addressBean);
                jumpToPage(MyAddrActivity.class, bundle, false);
                break;
            case R.id.lay_cut_card:
                if (goodsBean != null) {
                    Bundle b = new Bundle();
                    b.putInt("type", 1);
                    // The coupon page receives the goods' tecId and the goods themselves; the
                    // chosen coupon comes back through handler_.
                    b.putInt("tecId", goodsBean.getTecId());
                    b.putSerializable("goodsBean", goodsBean);
                    jumpToPage(CouponListActivity.class, b, false);
                } else {
                    ToastUtil.show("未获取商品信息");
                }
                break;
            case R.id.btn_post:
                makeOrder();
                break;
            default:
                break;
        }
    }

    /**
     * The checks run in this order: address, then goods, then time. Only the first one that fails
     * shows a message, and nothing is sent.
     */
    private void makeOrder() {
        if (addressBean == null) {
            ToastUtil.show("请选择服务地址");
        } else if (goodsBean == null) {
            ToastUtil.show("未获取商品信息");
        } else if (StringUtil.isNullOrEmpty(startTime)) {
            ToastUtil.show("请选择服务时间");
        } else {
            if (UserUtil.isLogin(mContext)) {

                UserDBUtils dbUtils = new UserDBUtils(mContext);
                user = dbUtils.getDbUserData();
                // Blocks repeat submissions until the MAKE_GOODS_ORDER response comes back in handleMsg.
                btnPost.setClickable(false);
                Map<String, String> map = new HashMap<String, String>();
                map.put("userId", "" + user.getId());
                map.put("addressId", "" + addressBean.getId());
                map.put("goodId", "" + goodsBean.getId());
                map.put("type", "1");
                map.put("startTime", "" + startTime);
                // The remark is sent under the key "bak" only when the user typed something.
                if (!StringUtil.isNullOrEmpty(etRemark.getText().toString())) {
                    map.put("bak", "" + etRemark.getText().toString());
                }
                if (couponBean != null) {
                    // This sends the id of the outer coupon object, not the id of its inner
                    // coupon.
                    map.put("couponId", "" + couponBean.getId());
                }

                // The reply comes back to handleMsg with arg1 set to MAKE_GOODS_ORDER, where the
                // button is made clickable again.
                UserApi.postMethod(handler, mContext, HandlerCode.MAKE_GOODS_ORDER, map, null, Urls.MAKE_GOODS_ORDER);
            } else {
                ToastUtil.show("您尚未登录");
                // A user who is not logged in goes to the login page, and no order is sent.
                jumpToPage(LoginActivity.class);
            }
        }

    }
}
