package com.melladex.health.view.activity.register;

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
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.core.base.AbsBaseActivity;
import com.melladex.health.R;
import com.melladex.health.api.HandlerCode;
import com.melladex.health.api.UserApi;
import com.melladex.health.model.NewsResponse;
import com.melladex.health.util.StringUtil;
import com.melladex.health.util.Urls;
import com.melladex.health.widget.MyTitleView;

import java.util.HashMap;

/**
 * 忘记密码
 */
public class FindPwdActivity extends AbsBaseActivity {
    @Bind(R.id.edit_phone)
    EditText editPhone;
    @Bind(R.id.edit_code)
    EditText editCode;
    @Bind(R.id.btn_regiser)
    Button btnRegiser;
    @Bind(R.id.activity_register)
    RelativeLayout activityRegister;
    @Bind(R.id.iv_switch)
    ImageView ivSwitch;
    @Bind(R.id.top_title)
    MyTitleView topTitle;
    @Bind(R.id.edit_passwrod)
    EditText editPasswrod;
    @Bind(R.id.tv_send_sms)
    TextView tvSendSms;
    /**
     * The phone text as it was when send-SMS was tapped; getRandom sends this value, not the
     * field's current text.
     */
    private String phoneStr;
    private HashMap map;
    /**
     * Set by finish so that a countdown tick still queued on the handler returns without updating
     * the view or posting itself again.
     */
    private boolean stopThread;

    @Override
    protected void handleMsg(Message msg) {
        switch (msg.what) {
            case HandlerCode.SUCCESS: // 请求成功
                NewsResponse result = (NewsResponse) msg.obj;
                switch (msg.arg1) {
                    case HandlerCode.GET_SMS:  //获取验证码
                        hideProgress();
                        break;
                    case HandlerCode.FORGET_PWD: // 找回密码
                        hideProgress();
                        // The button is made unclickable when the request is sent. Both the
                        // success and failure branches turn it back on.
                        btnRegiser.setClickable(true);
                        finish();
                        break;
                }
                break;
            case HandlerCode.FAIL: // 请求失败
                switch (msg.arg1) {
                    case HandlerCode.GET_SMS:  //获取验证码
                        hideProgress();
                        showMessage(msg.obj.toString());
                        // A failed code request ends the countdown and re-enables the send button
                        // at once, so the user can retry without waiting the full 60 seconds.
                        resetGetRandom();
                        break;
                    case HandlerCode.FORGET_PWD: // 找回密码
                        hideProgress();
                        btnRegiser.setClickable(true);
                        break;
                }
                break;
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This binds the @Bind fields to their views. onInitView and onClick use topTitle,
        // editPhone and the others, so those fields must be set before either runs.
        ButterKnife.bind(this);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_find_pwd;
    }

    @Override
    protected void onInitView() {
        topTitle.setTitle("忘记密码");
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
     * Applies isOpen to the password field. true shows the text with the open-eye icon, and false
     * masks it with the closed-eye icon. Changing the input type is what toggles the masking.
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

    @OnClick({R.id.btn_regiser, R.id.tv_send_sms, R.id.iv_switch})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_regiser: //提交找回密码
                // Each check runs in order and only the first empty field is reported. The
                // password check uses the untrimmed text, so input made only of spaces passes this
                // check but is sent as an empty string.
                if (StringUtil.isNullOrEmpty(editPhone.getText().toString())) {
                    showMessage("请输入手机号");
                } else if (StringUtil.isNullOrEmpty(editCode.getText().toString())) {
                    showMessage("请输入验证码");
                } else if (StringUtil.isNullOrEmpty(editPasswrod.getText().toString())) {
                    showMessage("请输入密码号");
                } else {
                    // Blocks further submits until handleMsg gets a FORGET_PWD reply. The values
                    // are trimmed before they go into the map.
                    btnRegiser.setClickable(false);
                    map = new HashMap<>();
                    map.put("phone", editPhone.getText().toString().trim());
                    map.put("content", editCode.getText().toString().trim());
                    map.put("password", editPasswrod.getText().toString().trim());
                    UserApi.postMethod(handler, mContext, HandlerCode.FORGET_PWD, map, null, Urls.FORGET_PWD);
                    showProgress("正在找回密码");
                }
                break;
            case R.id.tv_send_sms://   验证码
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
                // Flips the visibility flag. It starts false, so the first tap reveals the
                // password and the next one masks it again.
                if (isOpen) {
                    isOpen = false;
                } else {
                    isOpen = true;
                }
                initOpen();
                break;
        }
    }


    private final int duration_ = 60;//时间等待

    /**
     * Counts down from duration_; resetGetRandom puts it back to 60 for the next request.
     */
    private int time_ = duration_;//倒计时剩余秒数

    /**
     * Ends any countdown. It restores the label and time_, enables the button and removes the
     * pending tick. The next getRandom then starts again from 60.
     */
    private void resetGetRandom() {
        tvSendSms.setText("重新发送");
        time_ = duration_;
        tvSendSms.setEnabled(true);
        handler.removeCallbacks(runTime);
    }

    private void getRandom() {
        // The first tick comes after 100 ms rather than 1 s, so the label changes almost at once.
        // The request is posted right after this, without waiting for the tick.
        handler.postDelayed(runTime, 100);
        showProgress("正在获取验证码");
        map = new HashMap<>();
        map.put("phone", phoneStr);
        // Type "4" marks this code request as the password-recovery kind.
        map.put("type", "4");  //找回密码
        UserApi.postMethod(handler, mContext, HandlerCode.GET_SMS, map, null, Urls.URL_GETRANDOM);
    }

    /**
     * Each tick shows time_ and then decrements it. For example, the first tick shows 60 and
     * leaves 59, and the tick that shows 1 leaves 0 and calls resetGetRandom. So the label counts
     * from 60 down to 1, one step per second. While ticks remain, the button stays disabled and
     * the next tick is posted 1000 ms later.
     */
    private Runnable runTime = new Runnable() {
        @Override
        public void run() {
            if (!stopThread) {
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
        // The flag is set after super.finish, so if a tick is already queued it runs once more,
        // sees the flag and stops without posting again.
        stopThread = true;
    }
}
