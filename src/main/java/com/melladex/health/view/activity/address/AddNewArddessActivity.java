/*
 * Lets the user add a service address or edit an existing one, and post it to the server. onCreate
 * binds the views, loads the stored user, fills the form from an "AddressBean" extra in edit mode,
 * and installs handler_, which receives a place picked on the map screen. onClick toggles gender
 * and the default flag, opens BdActivity to pick a place, and sends delete or save requests.
 * saveAddr validates the fields in order before posting. handleMsg receives the replies, keyed by
 * msg.what (SUCCESS/FAIL) and msg.arg1 (UPDATE_MY_ADDR/DELETE_MY_ADDR), re-enables the control
 * that was disabled, and closes the screen on success.
 */
package com.melladex.health.view.activity.address;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.core.base.AbsBaseActivity;
import com.android.core.control.ToastUtil;
import com.melladex.health.R;
import com.melladex.health.api.HandlerCode;
import com.melladex.health.api.UserApi;
import com.melladex.health.map.BdActivity;
import com.melladex.health.model.AddressBean;
import com.melladex.health.model.MapDetailsBean;
import com.melladex.health.model.NewsResponse;
import com.melladex.health.model.UserBean;
import com.melladex.health.util.StringUtil;
import com.melladex.health.util.Urls;
import com.melladex.health.util.UserUtil;
import com.melladex.health.view.activity.LoginActivity;
import com.melladex.health.view.db.UserDBUtils;
import com.melladex.health.widget.MyTitleView;

import java.util.HashMap;
import java.util.Map;

/**
 * 添加新地址
 *         type.1是修改地址,0添加
 */
public class AddNewArddessActivity extends AbsBaseActivity {

    @Bind(R.id.top_title)
    MyTitleView topTitle;
    @Bind(R.id.lay_delete_addr)
    LinearLayout layDeleteAddr;
    @Bind(R.id.btn_save)
    Button btnSave;
    @Bind(R.id.et_my_name)
    EditText etMyName;
    @Bind(R.id.iv_choose_man)
    ImageView ivChooseMan;
    @Bind(R.id.iv_choose_woman)
    ImageView ivChooseWoman;
    @Bind(R.id.et_phone)
    EditText etPhone;
    @Bind(R.id.tv_arddess)
    TextView tvArddess;
    @Bind(R.id.lay_arddess_choose)
    RelativeLayout layArddessChoose;
    @Bind(R.id.et_detail_addr)
    EditText etDetailAddr;
    @Bind(R.id.iv_is_default_addr)
    ImageView ivIsDefaultAddr;
    @Bind(R.id.lay_default_addr)
    LinearLayout layDefaultAddr;

    /**
     * Holds one of two literal strings and is posted as "sex". It starts on the man's value, so a
     * save with no gender tap still sends one.
     */
    private String gender = "先生"; //用户性别
    /**
     * Drives both the checkbox image and the posted "isDef" value, 1 for true and 0 for false.
     */
    private boolean isdefault = false;
    /**
     * Stays 0 unless setdata loads an existing address. Delete is sent only when this is above 0.
     */
    private int addressId;
    UserBean user;
    /**
     * Read from the "addresswhat" intent extra. A missing extra gives 0, which is add mode.
     */
    private int type; //1是修改地址,0添加
    /**
     * Kept as strings because they are posted as-is. On a new address they stay null until a
     * MAP_CHOOSE_ADDR message arrives.
     */
    private String latitude;
    private String longtitude;

    /**
     * Static so the object can be reached without a reference to this activity. Each onCreate
     * replaces it and onDestroy clears it, so only the latest instance gets MAP_CHOOSE_ADDR
     * messages.
     */
    public static Handler handler_;
    private Context context;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        context = this;

        // This copy is replaced in saveAddr, which reloads the user just before posting.
        user = new UserDBUtils(this).getDbUserData();

        setdata();

        // A Handler built with no Looper argument uses the current thread's looper, here the main
        // thread, so handleMessage may update tvArddess directly.
        handler_ = new Handler() {


            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case HandlerCode.MAP_CHOOSE_ADDR://接收搜索返回 收货地址
                        // msg.obj must be a MapDetailsBean, or the cast throws. A null obj leaves
                        // the previous text and coordinates in place.
                        MapDetailsBean map = (MapDetailsBean) msg.obj;
                        if (map != null) {
                            tvArddess.setText(map.getTitle());
                            latitude = map.getLat();
                            longtitude = map.getLng();
                        }
                        break;
                    default:
                        break;
                }
            }
        };
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_add_new_arddess;
    }

    @Override
    protected void onInitView() {
        // Decides the title text and whether the delete row is shown. setdata and saveAddr also
        // branch on it.
        type = getIntent().getIntExtra("addresswhat", 0);
        topTitle.setLeftButtonVisibility(View.VISIBLE);
        topTitle.setLeftBackGround(R.drawable.back_black);
        topTitle.setLeftBtnListener(new MyTitleView.LeftBtnListener() {
            @Override
            public void onLeftBtnClick() {
                finish();
            }
        });
        topTitle.setBgColor(2);
        topTitle.setRightButtonVisibility(View.GONE);
        topTitle.setRight2ButtonVisibility(View.GONE);
        if (type == 1) {
            topTitle.setTitle("编辑地址");
            layDeleteAddr.setVisibility(View.VISIBLE);
        } else {
            topTitle.setTitle("添加地址");
            // INVISIBLE hides the delete row but keeps its space, so the layout looks the same in
            // both modes.
            layDeleteAddr.setVisibility(View.INVISIBLE);
        }

    }

    /**
     * Acts only when type is 1 and an "AddressBean" extra is present. Null text fields become
     * empty strings. isDef equal to 1 checks the box, and any other value unchecks it. A sex equal
     * to the man's string selects man, and anything else, null included, selects woman. The
     * coordinates are turned into strings by concatenation, so a lat of 30.5 is stored as "30.5".
     */
    private void setdata() {
        if (type == 1) {
            AddressBean addressBean = (AddressBean) getIntent().getSerializableExtra("AddressBean");
            if (addressBean != null) {
                etMyName.setText(addressBean.getName() != null ? addressBean.getName() : "");
                etPhone.setText(addressBean.getPhone() != null ? addressBean.getPhone() : "");
                etDetailAddr.setText(addressBean.getAddr() != null ? addressBean.getAddr() : "");
                tvArddess.setText(addressBean.getAddress() != null ? addressBean.getAddress() : "");
                if (1 == addressBean.getIsDef()) {
                    ivIsDefaultAddr.setImageResource(R.drawable.fang_checked);
                    isdefault = true;
                } else {
                    ivIsDefaultAddr.setImageResource(R.drawable.fang_no_checked);
                    isdefault = false;
                }
                if ("先生".equals(addressBean.getSex())) {
                    ivChooseMan.setBackgroundResource(R.drawable.round_xuanzhong);
                    ivChooseWoman.setBackgroundResource(R.drawable.round_weixuanzhong);
                    gender = "先生";
                } else {
                    ivChooseMan.setBackgroundResource(R.drawable.round_weixuanzhong);
                    ivChooseWoman.setBackgroundResource(R.drawable.round_xuanzhong);
                    gender = "女士";
                }
                latitude = "" + addressBean.getLat();
                longtitude = "" + addressBean.getLot();
                addressId = addressBean.getId();
            }
        }
    }


    @Override
    public void handleMsg(Message msg) {
        switch (msg.what) {
            case HandlerCode.FAIL:
                switch (msg.arg1) {
                    case HandlerCode.UPDATE_MY_ADDR:
                        btnSave.setClickable(true);
                        ToastUtil.show(msg.obj.toString());
                        break;
                    case HandlerCode.DELETE_MY_ADDR:
                        ToastUtil.show(msg.obj.toString());
                        layDeleteAddr.setClickable(true);
                        break;
                }
                break;
            case HandlerCode.SUCCESS:
                // Progress is hidden only on success, before the reply is dispatched by arg1.
                hideProgress();
                NewsResponse obj = (NewsResponse) msg.obj;
                switch (msg.arg1) {
                    case HandlerCode.UPDATE_MY_ADDR:
                        btnSave.setClickable(true);
                        if (type == 1) {
                            ToastUtil.show("编辑地址成功");
                        } else {
                            ToastUtil.show("添加地址成功");
                        }
                        // Closing returns to the previous screen. MyAddrActivity reloads its list
                        // in onResume, so the saved address shows there.
                        this.finish();
                        break;
                    case HandlerCode.DELETE_MY_ADDR:
                        layDeleteAddr.setClickable(true);
                        ToastUtil.show("删除地址成功");
                        this.finish();
                        break;

                }
                break;

        }
    }

    /**
     * Six ids route here, matching the six listeners the view binder attaches.
     */
    @OnClick({R.id.iv_choose_man, R.id.iv_choose_woman, R.id.lay_arddess_choose, R.id.lay_default_addr, R.id.lay_delete_addr, R.id.btn_save})
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.iv_choose_man:
                // The two gender images act as a radio pair: choosing one always resets the
                // other's background.
                ivChooseMan.setBackgroundResource(R.drawable.round_xuanzhong);
                ivChooseWoman.setBackgroundResource(R.drawable.round_weixuanzhong);
                gender = "先生";
                break;
            case R.id.iv_choose_woman:
                ivChooseMan.setBackgroundResource(R.drawable.round_weixuanzhong);
                ivChooseWoman.setBackgroundResource(R.drawable.round_xuanzhong);
                gender = "女士";
                break;
            case R.id.lay_arddess_choose:
                // No result is requested. The chosen place reaches this screen only as a
                // MAP_CHOOSE_ADDR message on handler_.
                Intent intent = new Intent(mContext, BdActivity.class);
                startActivity(intent);
                break;
            case R.id.lay_default_addr:
                // Flips the flag first, then redraws the checkbox from the new value, so the image
                // always matches isdefault.
                if (isdefault) {
                    isdefault = false;
                } else {
                    isdefault = true;
                }
                if (isdefault) {
                    ivIsDefaultAddr.setImageResource(R.drawable.fang_checked);
                } else {
                    ivIsDefaultAddr.setImageResource(R.drawable.fang_no_checked);
                }
                break;
            case R.id.lay_delete_addr:
                // A new address has nothing to delete. The row stays unclickable until a
                // DELETE_MY_ADDR reply, so repeated taps send a single request.
                if (type == 1 && addressId > 0) {
                    Map<String, String> map = new HashMap<>();
                    // The server is given only the address id. The rest of the form is not sent
                    // for a delete.
                    map.put("id", "" + addressId);
                    UserApi.postMethod(handler, mContext, HandlerCode.DELETE_MY_ADDR, map, null, Urls.DELETE_MY_ADDR);
                    layDeleteAddr.setClickable(false);
                }
                break;
            case R.id.btn_save:
                saveAddr();
                break;

        }

    }


    @SuppressWarnings("unchecked")
    protected void saveAddr() {
        String name = etMyName.getText().toString();
        if (StringUtil.isNullOrEmpty(name)) {
            ToastUtil.show("请输入预约人");
            return;
        }
        String phone = etPhone.getText().toString();
        if (StringUtil.isNullOrEmpty(phone)) {
            ToastUtil.show("请输入手机号");
            return;
        }
        if (!StringUtil.isMobile(phone)) {
            ToastUtil.show("请输入正确的手机号");
            return;
        }
        String address = tvArddess.getText().toString();
        // The address counts as unchosen when it still shows the "请选择服务地址" prompt text or is
        // empty.
        if ("请选择服务地址".equals(address) || StringUtil.isNullOrEmpty(address)) {
            ToastUtil.show("请选择服务地址");
            return;
        }
        String house_number = etDetailAddr.getText().toString();
        if (StringUtil.isNullOrEmpty(house_number)) {
            ToastUtil.show("请填写详细地址");
            return;
        }

        // When not logged in, this opens LoginActivity and sends nothing. The user has to tap save
        // again after logging in.
        if (!UserUtil.isLogin(context)) {
            startActivity(new Intent(mContext, LoginActivity.class));
        } else {
            // Reloaded here so that the userId comes from the stored user at the moment of saving.
            user = new UserDBUtils(context).getDbUserData();
            // Values are mostly strings, but "isDef" goes in as an Integer, which is why the map
            // holds Object.
            Map<String, Object> map = new HashMap<>();
            map.put("userId", "" + user.getId());
            map.put("name", name);
            map.put("phone", phone);
            map.put("address", address); // 地址
            map.put("addr", house_number); // 门牌号
            map.put("lot", longtitude); // 经度
            map.put("lat", latitude);
            map.put("sex", gender); // 性别
            map.put("isDef", isdefault ? 1 : 0); // 是否设置为默认地址，1-表示是，0-表示否

            if (type == 1) {
                // Only edit mode sends "id", carrying the id of the address that was loaded in
                // setdata.
                map.put("id", "" + addressId);
            }


            // Stays unclickable until an UPDATE_MY_ADDR reply, success or failure, reaches
            // handleMsg.
            btnSave.setClickable(false);
            UserApi.postMethod(handler, mContext, HandlerCode.UPDATE_MY_ADDR, map, null, Urls.UPDATE_MY_ADDR);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        handler_ = null;
    }
}
