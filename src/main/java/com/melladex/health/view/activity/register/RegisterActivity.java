/*
 * Account registration screen: it takes phone, SMS code and password, and sends an invite code
 * taken from the OpenInstall wake-up data. onCreate and onNewIntent pass each incoming intent to
 * OpenInstall, and onWakeUpFinish stores the result in inviteCode for the register request to send
 * later. onClick checks the input, then starts getRandom (code request plus a 60-second resend
 * countdown) or posts the registration. handleMsg reads the replies by what and then by arg1. On a
 * successful registration it may forward to FillUserInfoActivity. The countdown is the runTime
 * runnable on the shared handler, and it stops once finish sets stopThread.
 */
package com.melladex.health.view.activity.register;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.android.core.base.AbsBaseActivity;
import com.melladex.health.R;
import com.melladex.health.api.HandlerCode;
import com.melladex.health.api.UserApi;
import com.melladex.health.model.CommonParameterBean;
import com.melladex.health.model.NewsResponse;
import com.melladex.health.model.UserBean;
import com.melladex.health.util.LogUtil;
import com.melladex.health.util.StringUtil;
import com.melladex.health.util.Urls;
import com.melladex.health.view.db.CommonParamsDBUtils;
import com.melladex.health.widget.GsonUtil;
import com.melladex.health.widget.MyTitleView;
import com.fm.openinstall.OpenInstall;
import com.fm.openinstall.listener.AppWakeUpListener;
import com.fm.openinstall.model.AppData;

import java.util.HashMap;

public class RegisterActivity extends AbsBaseActivity implements View.OnClickListener, AppWakeUpListener {
    @Bind(R.id.top_title)
    MyTitleView topTitle;
    @Bind(R.id.edit_phone)
    EditText editPhone;
    @Bind(R.id.edit_code)
    EditText editCode;
    @Bind(R.id.tv_send_sms)
    TextView tvSendSms;
    @Bind(R.id.edit_passwrod)
    EditText editPasswrod;
    @Bind(R.id.iv_switch)
    ImageView ivSwitch;
    @Bind(R.id.btn_regiser)
    Button btnRegiser;
    @Bind(R.id.activity_register)
    RelativeLayout activityRegister;
    @Bind(R.id.tv_register_protocol)
    TextView tvRegisterProtocol;

    /**
     * Stays null unless a wake-up callback delivered data. In that case the register map carries a
     * null inviteCode.
     */
    private String inviteCode;

    private String phoneStr;
    private HashMap map;


    private String titleName;
    private String html;
    private String content;
    private Intent intent;

    /**
     * Checked by runTime so that a tick still queued after finish does nothing and does not post
     * again.
     */
    private boolean stopThread;

    @Override
    protected void handleMsg(Message msg) {
        switch (msg.what) {
            case HandlerCode.SUCCESS: // 请求成功
                NewsResponse<String> result = (NewsResponse<String>) msg.obj;
                switch (msg.arg1) {
                    case HandlerCode.GET_SMS:  //获取验证码
                        hideProgress();
                        break;
                    case HandlerCode.RESTSTER: // 注册
                        hideProgress();
                        // The reply's data is read as a JSON string and parsed into a UserBean; a
                        // null result skips the profile check.
                        UserBean userBean = GsonUtil.getObject(result.getData().toString(), UserBean.class);
                        if (userBean != null) {
                            // If any one of header, nickname or sex is missing, the user is sent
                            // to FillUserInfoActivity with the parsed bean in the bundle. A
                            // complete profile leaves the user on this screen.
                            if(userBean.getHeader() == null || userBean.getNickName() == null || userBean.getSex() == null){
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("userBean", userBean);
                                jumpToPage(FillUserInfoActivity.class, bundle, true);
                            }
                        }
                        // This runs after the possible jump, so the button is re-enabled on every
                        // successful register reply.
                        btnRegiser.setClickable(true);
                        break;
                }
                break;
            case HandlerCode.FAIL: // 请求失败
                switch (msg.arg1) {
                    case HandlerCode.GET_SMS:  //获取验证码
                        hideProgress();
                        showMessage(msg.obj.toString());
                        // Stops the countdown and re-enables the send button right away so the
                        // failed code request can be retried.
                        resetGetRandom();
                        break;
                    case HandlerCode.RESTSTER: // 注册
                        hideProgress();
                        showMessage(msg.obj.toString());
                        btnRegiser.setClickable(true);
                        break;
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reads wake-up data from the launching intent. The result arrives asynchronously in
        // onWakeUpFinish.
        OpenInstall.getWakeUp(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The activity can receive a new intent without being recreated. Passing that intent too
        // keeps inviteCode matched to the latest wake-up.
        OpenInstall.getWakeUp(intent, this);
    }

    @Override
    public void onWakeUpFinish(AppData appData, com.fm.openinstall.model.Error error) {
        if (error == null) {
            if (appData != null) {
                // The whole AppData is turned into a string and used as the invite code.
                inviteCode = appData.toString();
                LogUtil.showLog("RegisterActivity_OpenInstall","inviteCode : " + appData.toString());
            }
        } else {
            //SDK获取安装参数失败
            LogUtil.showLog("RegisterActivity_OpenInstall","error : " + error.toString());
        }
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_register;
    }

    @Override
    protected void onInitView() {
        topTitle.setTitle("注册账号");
        topTitle.setLeftButtonVisibility(View.VISIBLE);
        topTitle.setLeftBackGround(R.drawable.back_left);
        topTitle.setLeftBtnListener(new MyTitleView.LeftBtnListener() {
            @Override
            public void onLeftBtnClick() {
                finish();
            }
        });
        topTitle.setBgColor(1);

    }

    private boolean isOpen;

    /**
     * isOpen true shows the password with the open-eye icon, and false masks it with the
     * closed-eye icon, by switching the input type.
     */
    private void initOpen() {
        if (isOpen) {
            ivSwitch.setImageResource(R.drawable.eye_open);
            editPasswrod.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        } else {
            ivSwitch.setImageResource(R.drawable.eye_close);
            editPasswrod.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        }
    }

    @Override
    @OnClick({R.id.btn_regiser, R.id.tv_send_sms, R.id.iv_switch,R.id.tv_register_protocol})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_regiser: //注册
                // The checks run in order and only the first failure is shown. This path checks
                // the phone with StringUtil.isMobile, while the send-SMS path only checks that the
                // trimmed length is 11.
                phoneStr = editPhone.getText().toString();
                if (StringUtil.isNullOrEmpty(phoneStr)) {
                    showMessage("请输入手机号");
                }else if(!StringUtil.isMobile(editPhone.getText().toString())){
                    showMessage("请输入正确手机号");
                }else if (StringUtil.isNullOrEmpty(editCode.getText().toString().trim())) {
                    showMessage("请输入验证码");
                } else if (StringUtil.isNullOrEmpty(editPasswrod.getText().toString().trim())) {
                    showMessage("请输入密码");
                }else {
                    showProgress("正在注册");
                    map = new HashMap<>();
                    map.put("phone", phoneStr);
                    map.put("password", editPasswrod.getText().toString().trim());
                    map.put("code", editCode.getText().toString().trim());
                    // Added even when inviteCode is null, which happens when no wake-up data
                    // arrived.
                    map.put("inviteCode", inviteCode);
                    UserApi.postMethod(handler, mContext, HandlerCode.RESTSTER, map, null, Urls.REGISTER);
                    // Prevents a second register request until handleMsg gets a RESTSTER reply.
                    // Both the success and failure branches make the button clickable again.
                    btnRegiser.setClickable(false);
                }
                break;
            case R.id.tv_send_sms:// 验证码
                phoneStr = editPhone.getText().toString();
                if (StringUtil.isNullOrEmpty(phoneStr)) {
                    showMessage("请输入手机号");
                } else if (editPhone.getText().toString().trim().length() != 11) {
                    showMessage("请输入正确的手机号");
                } else {
                    getRandom();
                }
                break;
            case R.id.iv_switch:
                if (isOpen) {
                    isOpen = false;
                } else {
                    isOpen = true;
                }
                initOpen();
                break;
            case R.id.tv_register_protocol:
                // The protocol text comes from the locally stored common parameters, not from a
                // request. If there is no stored record, or its protocol field is empty, a message
                // is shown instead.
                CommonParameterBean commonParamBean = new CommonParamsDBUtils(mContext).getDbData();
                if(commonParamBean != null && !StringUtil.isNullOrEmpty(commonParamBean.getUserRegisterProtocol())){
                    this.intent = new Intent(mContext, RegisterProtocolActivity.class);
                    this.intent.putExtra("name","注册协议");
                    // RegisterProtocolActivity receives the title under "name" and the protocol
                    // text under "html".
                    this.intent.putExtra("html",commonParamBean.getUserRegisterProtocol());
                    startActivity(this.intent);
                }else {
                    showMessage("暂无注册协议");
                }
                break;
        }
    }


    private final int duration_ = 60;//时间等待

    private int time_ = duration_;//倒计时剩余秒数

    /**
     * Stops the countdown and restores time_ to 60 and the label, so a later getRandom starts a
     * full cycle again.
     */
    private void resetGetRandom() {
        tvSendSms.setText("重新发送");
        time_ = duration_;
        tvSendSms.setEnabled(true);
        handler.removeCallbacks(runTime);
    }

    private void getRandom() {
        // The first tick is posted after 100 ms, and the SMS request goes out immediately
        // afterwards; the two run independently.
        handler.postDelayed(runTime, 100);
        showProgress("正在获取验证码");
        map = new HashMap<>();
        map.put("phone", phoneStr);
        // This request carries type "1"; the password screen sends a different type for its code
        // request.
        map.put("type", "1");
        UserApi.postMethod(handler, mContext, HandlerCode.GET_SMS, map, null, Urls.URL_GETRANDOM);
    }

    private Runnable runTime = new Runnable() {
        @Override
        public void run() {
            if (!stopThread) {
                // Shows time_, then decrements it. The first tick shows 60 and the last shows 1,
                // which brings time_ to 0 and calls resetGetRandom. Until then the button is
                // disabled and the next tick is posted 1000 ms later.
                tvSendSms.setText("重新发送(" + time_ + ")");
                time_--;
                if (time_ <= 0) {
                    resetGetRandom();
                } else {
                    handler.postDelayed(runTime, 1000);
                    tvSendSms.setEnabled(false);
                }
            }
        }
    };

    @Override
    public void finish() {
        super.finish();
        // Set after super.finish, so a tick already queued runs once, sees the flag and returns
        // without posting again.
        stopThread = true;
    }
}
