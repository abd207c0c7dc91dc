/*
 * Screen for binding a new phone number: the user asks for an SMS code for the typed number, then
 * submits the number with the code. onClick validates the input and posts requests through UserApi
 * with the shared handler, and the replies come back into handleMsg keyed by request code. A
 * successful update chains into a user-info fetch, and only that reply closes the screen and
 * notifies MyInfoActivity. The send-code text runs a one-second countdown through runTime on the
 * same handler; resetGetRandom cancels it and finish stops it through stopThread.
 */
package com.melladex.health.view.activity.myinfo;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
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
import com.melladex.health.model.UserBean;
import com.melladex.health.util.StringUtil;
import com.melladex.health.util.Urls;
import com.melladex.health.view.db.UserDBUtils;
import com.melladex.health.widget.MyTitleView;

import java.util.HashMap;

public class AlterBindPhoneNewActivity extends AbsBaseActivity {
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
    /**
     * Set by finish; a runTime tick still queued on the handler then neither updates the label nor
     * posts another tick.
     */
    private boolean stopThread;
    private final int duration_ = 60; //倒计时时间
    private String userId;
    /**
     * Seconds left on the resend countdown; resetGetRandom restores it to duration_.
     */
    private int time_ = 60;

    /**
     * Dispatches first on msg.what (SUCCESS or FAIL), then on arg1, which is matched against the
     * request codes this class passes to UserApi.postMethod. Every FAIL branch hides the progress
     * dialog and shows msg.obj as text.
     */
    @Override
    protected void handleMsg(Message msg) {
        switch (msg.what) {
            case HandlerCode.SUCCESS:
                NewsResponse newsResponse = (NewsResponse) msg.obj;
                switch (msg.arg1) {
                    case HandlerCode.GET_SMS:
                        hideProgress();
                        break;
                    
                    case HandlerCode.UPDATE_PHONE_NEW:
                        // A successful update only chains into a user-info request. The progress
                        // dialog stays up and the submit button stays unclickable until that
                        // request answers under GET_USERINFO.
                        getUserInfo();
                        break;
                    
                    case HandlerCode.GET_USERINFO:
                        showMessage("修改手机号成功");
                        hideProgress();

                        // The handler is static on MyInfoActivity and may be null; the message is
                        // tagged with arg1 211 and sent only if a handler exists.
                        if (MyInfoActivity.handler_ != null) {
                            Message msg_ = MyInfoActivity.handler_.obtainMessage(HandlerCode.CHANGE_USER_INFO);
                            msg_.arg1 = 211;
                            msg_.sendToTarget();
                        }
                        finish();
					// 注册按钮事件开放
                        btnRegiser.setClickable(true);
                        break;
                }
                break;
            case HandlerCode.FAIL:
                switch (msg.arg1) {
                    case HandlerCode.GET_SMS:
                        hideProgress();
                        showMessage(msg.obj.toString());
                        // Stops the countdown started with the request and re-enables the send
                        // text so the user can retry at once.
                        resetGetRandom();
                        break;
                    case HandlerCode.UPDATE_PHONE_NEW:
                        hideProgress();
                        showMessage(msg.obj.toString());

                        // 注册按钮事件开放
                        btnRegiser.setClickable(true);
                        break;
                    case HandlerCode.GET_USERINFO:
                        hideProgress();
                        showMessage(msg.obj.toString());

                        // 注册按钮事件开放
                        btnRegiser.setClickable(true);
                        break;

                }
                break;
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        UserBean userBean = new UserDBUtils(mContext).getDbUserData();
        userId = userBean.getId() + "";
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_alter_bind_phone_new;
    }

    @Override
    protected void onInitView() {
        topTitle.setTitle("手机号码修改");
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


    @OnClick({R.id.btn_regiser, R.id.tv_send_sms})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_regiser:
                // 验证页面的参数
                if (StringUtil.isNullOrEmpty(editPhone.getText().toString())) {
                    showMessage("请输入新手机号");
                    return;
                }
                if (editPhone.getText().toString().trim().length() != 11) {
                    showMessage("请输入正确的手机号");
                    return;
                }
                if (StringUtil.isNullOrEmpty(editCode.getText().toString())) {
                    showMessage("请输入验证码");
                    return;
                }
                showProgress("正在绑定");
                // 调修改手机号接口
                btnRegiser.setClickable(false);
                HashMap<String, String> map = new HashMap<>();
                map.put("id", userId);
                map.put("phone", editPhone.getText().toString().trim());
                map.put("code", editCode.getText().toString().trim());

                UserApi.postMethod(handler, mContext, HandlerCode.UPDATE_PHONE_NEW, map, null, Urls.UPDATE_PHONE_NEW);
                break;
            // Checks the number like submit does but skips the code check, so a code can only be
            // requested for a number of 11 trimmed characters.
            case R.id.tv_send_sms:
                String phoneStr = editPhone.getText().toString();
                if (StringUtil.isNullOrEmpty(phoneStr)) {
                    showMessage("请输入手机号");
                    return;
                } else if (editPhone.getText().toString().trim().length() != 11) {
                    showMessage("请输入正确的手机号");
                    return;
                }
                getRandom();
                break;
        }
    }

    private void getUserInfo() {
        // Posts only when userId holds text; the reply arrives in handleMsg under GET_USERINFO.
        if (!StringUtil.isNullOrEmpty(userId)) {

            HashMap<String, String> map = new HashMap<>();
            map.put("id", userId);
            UserApi.postMethod(handler, mContext, HandlerCode.GET_USERINFO, map, null, Urls.USER_INFO);
        }
    }

    /**
     * Each tick shows the seconds left, decrements them, then either reposts itself one second
     * later or resets. Starting from 60, the label counts 60 down to 1; on the tick that shows 1,
     * time_ reaches 0 and resetGetRandom restores the send text.
     */
    private Runnable runTime = new Runnable() {
        // 延时指定时间后，调用线程
        @Override
        public void run() {
            if (!stopThread) {
                tvSendSms.setText("重新发送(" + time_ + ")");
                time_--;
                if (time_ <= 0)
                    resetGetRandom();
                else {
                    handler.postDelayed(runTime, 1000);
                    tvSendSms.setEnabled(false);
                    tvSendSms.setTextColor(Color.parseColor("#b3b3b3"));
                }
            }
        }
    };

    /**
     * 倒计时重置
     */
    private void resetGetRandom() {
        tvSendSms.setText("重新发送");
        time_ = duration_;
        tvSendSms.setEnabled(true);
        tvSendSms.setTextColor(Color.parseColor("#0097db"));
        // Removes any pending tick so a running countdown stops here instead of overwriting the
        // label again.
        handler.removeCallbacks(runTime);
    }

    /**
     * 请求获取验证码的网络数据
     */
    private void getRandom() {

        // 延时指定时间后，调用线程
        handler.postDelayed(runTime, 100);
        // The countdown is queued to start 100 ms later, before the request goes out; a GET_SMS
        // failure cancels it through resetGetRandom.
        showProgress("正在获取验证码");
        HashMap<String, String> map = new HashMap<>();
        map.put("phone", editPhone.getText().toString().trim());
        // The new-number screen sends type "3"; the old-number screen sends "2" to the same URL.
        map.put("type", "3");
        UserApi.postMethod(handler, mContext, HandlerCode.GET_SMS, map, null, Urls.URL_GETRANDOM);
    }

    @Override
    public void finish() {
        super.finish();
        // From here on, a tick already queued on the handler finds stopThread set and ends the
        // countdown chain.
        stopThread = true;
    }

    
}
