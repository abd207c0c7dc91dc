/*
 * Lets the logged-in user bind a phone number: request an SMS code, type it in with an optional
 * password, and submit. After a successful bind the profile is fetched again, the profile screen's
 * handler is notified, and this screen closes. Every network result comes back as a message to
 * handleMsg. msg.what tells success from failure, and arg1 matches the request code given to
 * UserApi.postMethod. The resend countdown is a Runnable posted on the same handler;
 * resetGetRandom cancels it and finish makes any tick still queued do nothing.
 */
package com.melladex.health.view.activity.myinfo;

import android.graphics.Color;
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
import com.melladex.health.model.NewsResponse;
import com.melladex.health.model.UserBean;
import com.melladex.health.util.StringUtil;
import com.melladex.health.util.Urls;
import com.melladex.health.view.db.UserDBUtils;
import com.melladex.health.widget.MyTitleView;

import java.util.HashMap;

public class BindPhoneActivity extends AbsBaseActivity {

    @Bind(R.id.top_title)
    MyTitleView topTitle;
    @Bind(R.id.edit_phone)
    EditText editPhone;
    @Bind(R.id.edit_code)
    EditText editCode;
    @Bind(R.id.tv_send_sms)
    TextView tvSendSms;
    @Bind(R.id.btn_regiser)
    Button btnRegiser;
    @Bind(R.id.activity_register)
    RelativeLayout activityRegister;
    @Bind(R.id.edit_passwrod)
    EditText editPasswrod;
    @Bind(R.id.iv_switch)
    ImageView ivSwitch;
    /**
     * Filled once in onCreate from the stored user and sent as "id" by both the bind and the
     * user-info requests. Joining it to "" turns the id into a String whatever its declared type.
     */
    private String userId;

    @Override
    protected void handleMsg(Message msg) {
        switch (msg.what) {
            case HandlerCode.SUCCESS:
                NewsResponse result = (NewsResponse) msg.obj;
                switch (msg.arg1) {
                    case HandlerCode.GET_SMS:
                        hideProgress();
                        break;
                    // Progress stays on screen here on purpose: the follow-up user-info request
                    // keeps it visible, and it is only hidden when that request ends.
                    case HandlerCode.BIND_PHONE:
                        getUserInfo();
                        btnRegiser.setClickable(true);
                        break;
                    case HandlerCode.GET_USERINFO:
                        showMessage("绑定手机号成功");
                        hideProgress();
                        // The profile screen's handler is static and may be null when that screen
                        // is not alive, so the notice is sent only when it exists.
                        if (MyInfoActivity.handler_ != null) {
                            Message m = MyInfoActivity.handler_.obtainMessage(HandlerCode.CHANGE_USER_INFO);
                            m.arg1 = 211;
                            m.sendToTarget();
                        }
                        finish();
                        break;

                }
                break;
            case HandlerCode.FAIL:
                switch (msg.arg1) {
                    case HandlerCode.GET_SMS:
                        hideProgress();
                        showMessage(msg.obj.toString());
                        // After a failed code request the countdown is stopped and the send text
                        // is enabled again, so the user can retry at once.
                        resetGetRandom();
                        break;
                    case HandlerCode.BIND_PHONE:
                        hideProgress();
                        showMessage(msg.obj.toString());
                        btnRegiser.setClickable(true);
                        break;
                    case HandlerCode.GET_USERINFO:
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
        UserBean userBean = new UserDBUtils(mContext).getDbUserData();
        userId = ""+userBean.getId();
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_bind_phone2;
    }

    @Override
    protected void onInitView() {
        topTitle.setTitle("绑定手机号");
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

    @OnClick({R.id.btn_regiser, R.id.tv_send_sms, R.id.iv_switch})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_regiser:
                // Checks run in order and the first one that fails shows its message and stops. A
                // valid submit then makes the button unclickable so it cannot be sent twice. Bind
                // success, bind failure and user-info failure make it clickable again.
                if (StringUtil.isNullOrEmpty(editPhone.getText().toString())) {
                    showMessage("请输入手机号");
                } else if(!StringUtil.isMobile(editPhone.getText().toString())) {
                    showMessage("请输入正确的手机号");
                } else if (StringUtil.isNullOrEmpty(editCode.getText().toString())) {
                    showMessage("请输入验证码");
                } else {
                    btnRegiser.setClickable(false);
                    HashMap<String, String> map = new HashMap<>();
                    map.put("id", userId);
                    map.put("phone", editPhone.getText().toString().trim());
                    map.put("content", editCode.getText().toString().trim());
                    // The password is sent only when it is non-blank after trimming; otherwise the
                    // key is left out of the request.
                    if (!StringUtil.isNullOrEmpty(editPasswrod.getText().toString().trim())) {
                        map.put("password", editPasswrod.getText().toString().trim());
                    }
                    UserApi.postMethod(handler, mContext, HandlerCode.BIND_PHONE, map, null, Urls.BIND_PHONE);
                    showProgress("正在绑定");
                }
                break;
            case R.id.tv_send_sms:
                String phoneStr = editPhone.getText().toString();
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
                // initOpen applies the flag just flipped: true shows the password as plain text
                // with the open eye, false hides it with the closed eye.
                initOpen();
                break;
        }
    }

    private boolean isOpen;
    private void initOpen() {
        if (isOpen) {
            ivSwitch.setImageResource(R.drawable.eye_open);
            editPasswrod.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        } else {
            ivSwitch.setImageResource(R.drawable.eye_close);
            editPasswrod.setInputType(InputType.TYPE_CLASS_TEXT |InputType.TYPE_TEXT_VARIATION_PASSWORD);
        }
    }

    private void getUserInfo() {
        if (!StringUtil.isNullOrEmpty(userId)) {
            HashMap<String, String> map = new HashMap<>();
            map.put("id", userId);
            UserApi.postMethod(handler, mContext, HandlerCode.GET_USERINFO, map, null, Urls.USER_INFO);
        }
    }

    /**
     * Puts the send text back to its idle, clickable state and resets time_ to 60. removeCallbacks
     * drops any queued tick, so the countdown truly ends rather than picking up again.
     */
    private void resetGetRandom() {
        tvSendSms.setText("重新发送");
        time_ = duration_;
        tvSendSms.setEnabled(true);
        tvSendSms.setTextColor(Color.parseColor("#0097db"));
        handler.removeCallbacks(runTime);
    }

    // 验证码
    private void getRandom() {
        // The first tick runs after 100 ms so the send text is disabled almost at once; each later
        // tick reschedules itself after one second.
        handler.postDelayed(runTime, 100);
        showProgress("正在获取验证码");
        HashMap<String, String> map = new HashMap<>();
        map.put("phone", editPhone.getText().toString().trim());
        map.put("type", "5");
        UserApi.postMethod(handler, mContext, HandlerCode.GET_SMS, map, null, Urls.URL_GETRANDOM);
    }

    private final int duration_ = 60;
    private int time_ = duration_;
    /**
     * Set by finish. A tick already queued on the handler then does nothing and does not
     * reschedule, which ends the chain.
     */
    private boolean stopThread;
    private Runnable runTime = new Runnable() {

        @Override
        public void run() {
            // Example trace: time_ starts at 60, so the first tick shows (60) and drops it to 59.
            // The tick that shows (1) drops it to 0 and calls resetGetRandom, giving 60 visible
            // counts over about a minute.
            if (!stopThread) {
                tvSendSms.setText("重新发送(" + time_ + ")");
                time_--;
                if (time_ <= 0) {
                    resetGetRandom();
                } else {
                    handler.postDelayed(runTime, 1000);
                    tvSendSms.setEnabled(false);
                    tvSendSms.setTextColor(Color.parseColor("#b3b3b3"));
                }
            }
        }
    };


    @Override
    public void finish() {
        super.finish();
        stopThread = true;
    }
}
