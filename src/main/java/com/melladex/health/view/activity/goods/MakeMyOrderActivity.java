/*
 * Screen for placing a free-form service order: it collects an address, a start time, a service
 * category and a range in kilometres, then posts them as one order. Server replies come through
 * handleMsg, keyed by msg.what for success or failure and msg.arg1 for which request. Choices made
 * on other pages arrive as messages on the static handler_. onCreate either loads an existing
 * order's details, when started with type 1 and a positive orderId, or fetches the user's default
 * address, and onInitView loads the range options. makeOrder checks every choice before sending,
 * and a successful order opens the nearby technician page and closes this one.
 */
package com.melladex.health.view.activity.goods;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.core.base.AbsBaseActivity;
import com.android.core.control.ToastUtil;
import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.TimePickerView;
import com.melladex.health.R;
import com.melladex.health.api.HandlerCode;
import com.melladex.health.api.UserApi;
import com.melladex.health.map.LocationTecActivity;
import com.melladex.health.model.AddressBean;
import com.melladex.health.model.Category;
import com.melladex.health.model.GoodsOrderListBean;
import com.melladex.health.model.NewsResponse;
import com.melladex.health.model.UserBean;
import com.melladex.health.util.DateUtil;
import com.melladex.health.util.StringUtil;
import com.melladex.health.util.Urls;
import com.melladex.health.util.UserUtil;
import com.melladex.health.view.activity.LoginActivity;
import com.melladex.health.view.activity.address.MyAddrActivity;
import com.melladex.health.view.db.UserDBUtils;
import com.melladex.health.view.popWindow.TimeChoosePopWindow;
import com.melladex.health.widget.GsonUtil;
import com.melladex.health.widget.MyTitleView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 商城-自由发单
 */
public class MakeMyOrderActivity extends AbsBaseActivity {
    /**
     * Static entry point for address choice, category choice and finish messages sent from outside
     * this class; its lifetime is set in onCreate and onDestroy.
     */
    public static Handler handler_;
    @Bind(R.id.top_title)
    MyTitleView topTitle;
    @Bind(R.id.tv_no_addr)
    TextView tvNoAddr;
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
    @Bind(R.id.lay1)
    LinearLayout lay1;
    @Bind(R.id.lay_edit)
    RelativeLayout layEdit;
    @Bind(R.id.iv_choose)
    ImageView ivChoose;
    @Bind(R.id.lay_choose)
    RelativeLayout layChoose;
    @Bind(R.id.lay_has_addr)
    LinearLayout layHasAddr;
    @Bind(R.id.lay_addr)
    LinearLayout layAddr;
    @Bind(R.id.tv_appointment_time)
    TextView tvAppointmentTime;
    @Bind(R.id.lay_appointment_time)
    LinearLayout layAppointmentTime;
    @Bind(R.id.tv_leixing)
    TextView tvLeixing;
    @Bind(R.id.lay_leixing)
    LinearLayout layLeixing;
    @Bind(R.id.tv_fanwei)
    TextView tvFanwei;
    @Bind(R.id.lay_fanwei)
    LinearLayout layFanwei;
    @Bind(R.id.btn_pay)
    Button btnPay;

    private TimeChoosePopWindow timeChoosePop;
    /**
     * Chosen category id; zero or below means none chosen, which makeOrder rejects.
     */
    private int category_id;
    /**
     * Range sent as orderScope, kept as the raw value without the 千米 suffix, e.g. "5" while
     * tvFanwei shows "5千米"; null or empty blocks makeOrder.
     */
    private String service_fw;
    /**
     * type and orderId come from the launching intent; type 1 with orderId above 0 loads an
     * existing order instead of the default address.
     */
    private int type;//来源
    private int orderId;//订单ID
    /**
     * Set only by the time picker after a valid pick, so even the order-details path needs a new
     * pick before makeOrder accepts it.
     */
    private String startTime;//开始时间
    /**
     * Holds Category items from response GET_SYATEM_TYPE. name carries the "千米" suffix, and descr carries the
     * raw value.
     */
    private List list = new ArrayList();//服务范围列表
    private UserBean user;
    /**
     * Address shown on screen and sent as addressId; null shows the no-address prompt and blocks
     * makeOrder.
     */
    private AddressBean addressBean;//地址
    /**
     * Last loaded order details, read only while handling that response.
     */
    private GoodsOrderListBean goodsOrderListBean;


    @Override
    protected int getLayoutResource() {
        return R.layout.goods_activity_make_my_order;
    }

    /**
     * Receives replies to the requests sent through UserApi.postMethod with this activity's
     * handler; msg.what separates success from failure and msg.arg1 names the request.
     */
    @Override
    protected void handleMsg(Message msg) {
        switch (msg.what) {
            case HandlerCode.SUCCESS://请求成功
                // On SUCCESS obj holds the parsed reply; on FAIL it is only used through toString
                // as error text.
                NewsResponse<String> result = (NewsResponse<String>) msg.obj;
                switch (msg.arg1) {
                    case HandlerCode.GET_MY_ADDR_LIST://地址
                        hideProgress();
                        List<AddressBean> addresses = GsonUtil.getAddressBeanList(result.getData());
                        // The request asked for isDef 1, so only the first item is taken; an empty
                        // or unparsable list leaves the address section as it was.
                        if (addresses != null && addresses.size() > 0) {
                            addressBean = addresses.get(0);
                            initAddr();
                        }
                        break;

                    case HandlerCode.GET_SYATEM_TYPE://获取服务范围
                        hideProgress();
                        List<Category> ranges = GsonUtil.getCategoryList(result.getData());
                        // Clearing first keeps a repeated response from doubling the options; a
                        // failed parse leaves the list empty, and the range picker then will not
                        // open.
                        list.clear();
                        if (ranges != null && ranges.size() > 0) {
                            for (int i = 0; i < ranges.size(); i++) {
                                // Worked case: an item named "5" gets descr "5" and name "5千米";
                                // the picker shows name while service_fw takes descr.
                                ranges.get(i).setDescr(ranges.get(i).getName());
                                ranges.get(i).setName(ranges.get(i).getName() + "千米");
                            }
                            list.addAll(ranges);
                        }
                        break;

                    case HandlerCode.MAKE_GOODS_ORDER://发单成功
                        hideProgress();
                        btnPay.setClickable(true);
                        // The reply's technicians, id and orderScope are handed to
                        // LocationTecActivity, with type 1 marking where it was opened from.
                        GoodsOrderListBean order = (GoodsOrderListBean) GsonUtil.getObject(result.getData(), GoodsOrderListBean.class);
                        if (order != null) {
                            //跳转到附近技师
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("Tecs", (Serializable) order.getTechnicians());
                            bundle.putInt("orderId", order.getId());
                            bundle.putInt("type", 1);
                            bundle.putInt("orderScope", order.getOrderScope());//发单范围
                            jumpToPage(LocationTecActivity.class, bundle, false);
                        }

                        // The message and finish run even when the reply fails to parse, in which
                        // case no technician page is opened.
                        showMessage("发单成功");
                        finish();
                        break;

                    case HandlerCode.GET_GOODS_ORDER_DETAILS://订单详情
                        hideProgress();
                        goodsOrderListBean = (GoodsOrderListBean) GsonUtil.getObject(result.getData(), GoodsOrderListBean.class);
                        if (goodsOrderListBean != null) {
                            addressBean = goodsOrderListBean.getAddressBean();
                            initAddr();
                            category_id = goodsOrderListBean.getThCategory();
                            tvLeixing.setText(goodsOrderListBean.getThCategoryName());
                            // orderScope is a number, so 5 becomes "5", the same raw form the
                            // range picker stores in service_fw.
                            service_fw = goodsOrderListBean.getOrderScope() + "";
                            tvFanwei.setText(service_fw + "千米");
                        }
                        break;

                }

                break;
            // Every failure hides the spinner; only the address and order requests get extra
            // handling, so a failed range or details request leaves those fields empty.
            case HandlerCode.FAIL://请求失败
                hideProgress();
                switch (msg.arg1) {
                    case HandlerCode.GET_MY_ADDR_LIST:
                        tvNoAddr.setVisibility(View.VISIBLE);
                        layHasAddr.setVisibility(View.GONE);
                        break;

                    case HandlerCode.MAKE_GOODS_ORDER://发单失败
                        btnPay.setClickable(true);
                        showMessage(msg.obj.toString());
                        break;

                }
                break;

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // Each onCreate replaces this static handler, and onDestroy clears it. Messages posted to
        // handler_ reach only the most recently created instance.
        handler_ = new Handler() {

            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case HandlerCode.CHOOSE_ADDR://选择地址
                        // A null obj makes initAddr show the no-address prompt.
                        addressBean = (AddressBean) msg.obj;
                        initAddr();
                        break;

                    case HandlerCode.CHOOSE_THREE_CATEGORY://修改分类
                        Category category = (Category) msg.obj;
                        if (category != null) {
                            tvLeixing.setText(category.getName());
                            category_id = category.getId();
                        }
                        break;

                    case HandlerCode.FINISH://预约完成后关闭页面
                        // Only arg1 200 closes the page; any other FINISH message is ignored.
                        if (msg.arg1==200) {
                            finish();
                        }
                        break;

                }
            }
        };
        // Both extras default to 0, which leads to the default-address request.
        type = getIntent().getIntExtra("type", 0);
        orderId = getIntent().getIntExtra("orderId", 0);
        // Every response in handleMsg calls hideProgress, including the GET_SYATEM_TYPE range request. So
        // this spinner is cleared even when getDefAddr sends nothing because the user is not
        // logged in.
        showProgress("努力加载中");
        // The details path skips getDefAddr because the order reply carries its own address.
        if (type == 1 && orderId > 0) {
            Map map = new HashMap<>();
            map.put("id", orderId + "");
            UserApi.postMethod(handler, mContext, HandlerCode.GET_GOODS_ORDER_DETAILS, map, null, Urls.GET_GOODS_ORDER_DETAILS);
        } else {
            getDefAddr();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cleared so that the static field does not keep this finished page alive; its users
        // check it for null.
        handler_ = null;
    }

    //地址
    private void initAddr() {
        // Switches between the no-address text and the filled block; isDef 1 shows the default
        // badge, anything else hides it with INVISIBLE so the row keeps its space.
        if (addressBean != null) {
            tvNoAddr.setVisibility(View.GONE);
            layHasAddr.setVisibility(View.VISIBLE);
            tvName.setText("预约人：" + addressBean.getName());
            tvSex.setText(addressBean.getSex());
            tvPhone.setText(addressBean.getPhone());
            // The two address parts are joined with two spaces.
            tvAddress.setText(addressBean.getAddress() + "  " + addressBean.getAddr());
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

    //获取默认地址
    private void getDefAddr() {
        // When logged out nothing is sent, and the address stays empty until one is chosen.
        if (UserUtil.isLogin(mContext)) {
            user = new UserDBUtils(mContext).getDbUserData();
            Map map = new HashMap<>();
            map.put("userId", user.getId() + "");
            map.put("isDef", "1");//默认地址
            UserApi.postMethod(handler, mContext, HandlerCode.GET_MY_ADDR_LIST, map, null, Urls.GET_MY_ADDR_LIST);
        }

    }

    @Override
    protected void onInitView() {

        topTitle.setTitle("自由发单");
        topTitle.setLeftButtonVisibility(View.VISIBLE);
        topTitle.setLeftBackGround(R.drawable.back_black);
        topTitle.setLeftBtnListener(new MyTitleView.LeftBtnListener() {
            @Override
            public void onLeftBtnClick() {
                finish();
            }
        });
        topTitle.setBgColor(2);
        // Range options are fetched on every view init, whichever start path onCreate takes.
        getData();
    }

    /**
     * 加载服务范围
     */
    private void getData() {
        Map map = new HashMap<>();
        map.put("type", "3");
        UserApi.postMethod(handler, mContext, HandlerCode.GET_SYATEM_TYPE, map, null, Urls.GET_SYATEM_TYPE);
    }


    @OnClick({R.id.btn_pay, R.id.lay_appointment_time, R.id.lay_addr, R.id.lay_leixing, R.id.lay_fanwei})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_pay:// 发单
                makeOrder();
                break;

            case R.id.lay_appointment_time://时间选择
                TimePickerView  timePickerView = new TimePickerView(mContext, TimePickerView.Type.ALL);
                Calendar calendar=Calendar.getInstance();
                int year=calendar.get(Calendar.YEAR);
                // Years run from the current one to 2050, and the wheels start at the present
                // moment.
                timePickerView.setRange(year, 2050);
                timePickerView.setTitle("");
                timePickerView.setTime(new Date());
                timePickerView.setCyclic(false);
                timePickerView.setCancelable(true);
                timePickerView.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date) {
                        String selectTime = DateUtil.parseDate2Str(date, DateUtil.YYYY_MM_DD_HH_MM_SS);
                        String nowDate=DateUtil.parseDate2Str(new Date(), DateUtil.YYYY_MM_DD_HH_MM_SS);
                        // A positive compare_date result shows the earlier-than-now toast and
                        // keeps the previous startTime.
                        if(DateUtil.compare_date(selectTime,nowDate)>0) {
                            ToastUtil.show("服务时间不能小于当前时间");
                        }else {
                            startTime = selectTime;
                            // substring(5, 16) keeps characters 5 to 15, so a value laid out as
                            // yyyy-MM-dd HH:mm:ss shows as MM-dd HH:mm, while the full string is
                            // what makeOrder sends.
                            tvAppointmentTime.setText("" + startTime.substring(5, 16));
                        }
                    }
                });
                timePickerView.show();

                break;
            case R.id.lay_addr://地址
                Bundle bundle = new Bundle();
                // The current address, when set, goes along under the key AddressBean.
                bundle.putInt("type", 2);//来源于发单页面
                if (addressBean != null) {
                    bundle.putSerializable("AddressBean", addressBean);
                }
                jumpToPage(MyAddrActivity.class, bundle, false);
                break;

            case R.id.lay_leixing://服务类型
                // No result is read here; category_id changes only through a CHOOSE_THREE_CATEGORY
                // message on handler_.
                jumpToPage(ClassifyActivity.class);
                break;

            case R.id.lay_fanwei://服务范围
                // The picker opens only after the GET_SYATEM_TYPE response has filled the range list.
                if (list != null && list.size() > 0) {
                    OptionsPickerView<Category> pvView;
                    pvView = new OptionsPickerView<Category>(mContext);
                    pvView.setTitle("");
                    pvView.setPicker((ArrayList<Category>) list);
                    pvView.show();
                    pvView.setCyclic(false);
                    pvView.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {

                        @Override
                        public void onOptionsSelect(int options1, int option2, int options3) {
                            // options1 indexes the same list given to setPicker, so it maps
                            // straight back to the Category picked.
                            Category fw = (Category) list.get(options1);
                            if (fw != null) {
                                service_fw = fw.getDescr();
                                tvFanwei.setText(fw.getName() != null ? fw.getName() + "" : "");
                            }
                        }
                    });
                }
                break;
        }
    }

    //发单
    private void makeOrder() {
        // Checks run in the order address, time, category, range, login, and only the first
        // missing item is reported.
        if (addressBean == null) {
            ToastUtil.show("请选择服务地址");
        } else if (StringUtil.isNullOrEmpty(startTime)) {
            ToastUtil.show("请选择服务时间");
        } else if (category_id <= 0) {
            ToastUtil.show("请选择服务类型");
        } else if (StringUtil.isNullOrEmpty(service_fw)) {
            ToastUtil.show("请选择服务范围");
        } else if (UserUtil.isLogin(mContext)) {
            // The user is reread from the local database so userId reflects the stored login.
            user = new UserDBUtils(mContext).getDbUserData();
            // The button stays disabled until the MAKE_GOODS_ORDER response arrives. Success and failure both
            // re-enable it, and success also finishes the page.
            btnPay.setClickable(false);
            showProgress("订单提交中");
            Map map = new HashMap<>();
            map.put("userId", user.getId() + "");
            map.put("addressId", addressBean.getId() + "");
            map.put("type", "2");//自由发单
            map.put("startTime", startTime + "");
            map.put("thCategory", category_id + "");
            // service_fw is the raw range such as "5", not the 千米 label shown on screen.
            map.put("orderScope", service_fw + "");
            UserApi.postMethod(handler, mContext, HandlerCode.MAKE_GOODS_ORDER, map, null, Urls.MAKE_GOODS_ORDER);
        } else {
            ToastUtil.show("您尚未登录");
            jumpToPage(LoginActivity.class);
        }
    }
}
