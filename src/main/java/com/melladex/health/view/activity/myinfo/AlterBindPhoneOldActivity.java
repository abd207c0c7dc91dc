/*
 * First step of changing the bound number: the user proves they hold the stored phone by entering
 * an SMS code, then moves on to AlterBindPhoneNewActivity. onCreate reads the stored user's id and
 * phone and shows the phone in the hint. The send-code text requests a code for that phone and
 * starts the same one-second countdown used on the new-number screen. The next button posts the
 * id, phone and code; on success handleMsg opens the new-number screen and closes this one, and on
 * failure it shows the server's message.
 */
package com.melladex.health.view.activity.myinfo;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.text.Html;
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

public class AlterBindPhoneOldActivity extends AbsBaseActivity {

    @Bind(R.id.top_title)
    MyTitleView topTitle;
    @Bind(R.id.tv_hint)
    TextView tvHint;
    @Bind(R.id.edit_code)
    EditText editCode;
    @Bind(R.id.tv_send_sms)
    TextView tvSendSms;
    @Bind(R.id.btn_next)
    Button btnNext;
    @Bind(R.id.activity_register)
    RelativeLayout activityRegister;

    /**
     * Set by finish; a queued runTime tick then neither updates the label nor posts another tick.
     */
    private boolean stopThread;
    private final int duration_ = 60; //倒计时时间
    /**
     * Holds the stored user's phone rather than user input; it feeds the hint and both requests.
     */
    private String phone;
    private int userId;
    private int time_ = 60;

    /**
     * Dispatches on msg.what, then on arg1, matched against the request codes this class passes to
     * UserApi.postMethod. Neither UPDATE_PHONE_OLD branch hides a progress dialog, because the
     * next button shows none.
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

                    case HandlerCode.UPDATE_PHONE_OLD:
                        // 注册按钮事件开放
                        btnNext.setClickable(true);
                        // Starts the new-number screen with no extras; that screen reads the user
                        // id from the local database itself.
                        startActivity(new Intent(this, AlterBindPhoneNewActivity.class));
                        finish();
                        break;
                }
            break;
            case HandlerCode.FAIL:
                switch (msg.arg1) {
                    case HandlerCode.GET_SMS:
                        hideProgress();
                        showMessage(msg.obj.toString());
                        // Stops the countdown and re-enables the send text so a failed request can
                        // be retried straight away.
                        resetGetRandom();
                        break;


                    case HandlerCode.UPDATE_PHONE_OLD:
                        // 注册按钮事件开放
                        btnNext.setClickable(true);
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
        // The intent extra is replaced a few lines down by the stored user's phone, so only the
        // database value is used.
        phone = getIntent().getStringExtra("phone");

        UserBean userBean = new UserDBUtils(mContext).getDbUserData();
        userId = userBean.getId();
        phone = userBean.getPhone();

        // Html.fromHtml renders the font tag, so the phone number shows in its own colour inside
        // the sentence.
        String str = "我们已给你的手机号码<font color='#f17422'>" + phone + "</font>发送验证短信";
        tvHint.setText(Html.fromHtml(str));
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_alter_bind_phone_old;
    }

    @Override
    protected void onInitView() {
        topTitle.setTitle("修改手机号");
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


    @OnClick({R.id.tv_send_sms, R.id.btn_next})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_send_sms:
                // There is nothing to validate here, since the code is requested for the stored
                // phone.
                getRandom();
                break;
            case R.id.btn_next:
                // 验证页面的参数
                if (StringUtil.isNullOrEmpty(editCode.getText().toString())) {
                    showMessage("请输入验证码");
                    return;
                }
                // Disabled only after validation passes, so an empty code leaves the button
                // usable. Either result for UPDATE_PHONE_OLD makes it clickable again.
                btnNext.setClickable(false);

                // The map takes Object values because userId stays an int here; the new-number
                // screen sends it as a String.
                HashMap<String, Object> map = new HashMap<>();
                map.put("id", userId);
                map.put("phone", phone);
                map.put("code", editCode.getText().toString().trim());
                UserApi.postMethod(handler, mContext, HandlerCode.UPDATE_PHONE_OLD, map, null, Urls.UPDATE_PHONE_OLD);
                break;
        }
    }


    /**
     * Same countdown as on the new-number screen: starting from 60, the label counts 60 down to 1,
     * then resetGetRandom restores the send text and time_.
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
        // Drops any pending tick so the countdown stops at once.
        handler.removeCallbacks(runTime);
    }

    /**
     * 请求获取验证码的网络数据
     */
    private void getRandom() {

        // 延时指定时间后，调用线程
        handler.postDelayed(runTime, 100);
        showProgress("正在获取验证码");
        HashMap<String, String> map = new HashMap<>();
        map.put("phone", phone);
        // The old-number code request sends type "2" along with the stored phone.
        map.put("type", "2");
        UserApi.postMethod(handler, mContext, HandlerCode.GET_SMS, map, null, Urls.URL_GETRANDOM);
    }

    @Override
    public void finish() {
        super.finish();
        // A tick still queued on the handler now finds stopThread set and ends the chain.
        stopThread = true;
    }

}
