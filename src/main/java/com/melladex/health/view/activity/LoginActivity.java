/*
 * Runs the login screen: phone-and-password login and third-party login through UmengLoginUtil,
 * with every network reply arriving in handleMsg. onClick checks the input and calls login(),
 * which posts to Urls.LOGIN. The third-party buttons set umengLoginType and start UmengLoginUtil,
 * whose result returns as message 8005 and is posted on to Urls.LOGIN_UMENG. SUCCESS and FAIL
 * replies are told apart by arg1, LOGIN or LOGIN_UMENG. A successful reply is parsed into userBean
 * and stored through UserDBUtils. The static handler_ lets other code close this screen, and
 * onDestroy clears it.
 */
package com.melladex.health.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.core.base.AbsBaseActivity;
import com.android.core.model.LoadEveryLogic;
import com.melladex.health.R;
import com.melladex.health.api.HandlerCode;
import com.melladex.health.api.UserApi;
import com.melladex.health.model.NewsResponse;
import com.melladex.health.model.UserBean;
import com.melladex.health.model.repo.Classify;
import com.melladex.health.presenter.LoginContract;
import com.melladex.health.util.StringUtil;
import com.melladex.health.util.UmengLoginUtil;
import com.melladex.health.util.Urls;
import com.melladex.health.view.activity.register.FillUserInfoActivity;
import com.melladex.health.view.activity.register.FindPwdActivity;
import com.melladex.health.view.activity.register.RegisterActivity;
import com.melladex.health.view.db.UserDBUtils;
import com.melladex.health.widget.GsonUtil;
import com.melladex.health.widget.MyTitleView;
import com.umeng.socialize.UMShareAPI;

import java.util.HashMap;

public class LoginActivity extends AbsBaseActivity implements LoadEveryLogic.LoadEveryView<Classify> {

    @Bind(R.id.top_title)
    MyTitleView topTitle;
    @Bind(R.id.iv_switch)
    ImageView ivSwitch;
    @Bind(R.id.btn_login)
    Button btnLogin;
    @Bind(R.id.tv_register)
    TextView tvRegister;
    @Bind(R.id.tv_forget_pwd)
    TextView tvForgetPwd;
    @Bind(R.id.iv_lognin_wx)
    ImageView ivLogninWx;
    @Bind(R.id.iv_login_sina)
    ImageView ivLoginSina;
    @Bind(R.id.iv_login_qq)
    ImageView ivLoginQq;
    @Bind(R.id.edit_username)
    EditText editUserName;
    @Bind(R.id.edit_passwrod)
    EditText editPasswrod;

    /**
     * Assigned in onCreate, so it always points at the newest instance. A message with what
     * HandlerCode.FINISH and arg1 200 closes this screen; any other arg1 is ignored.
     */
    public static Handler handler_;

    /**
     * Finishes the calling activity right after starting this one, so the caller leaves the back
     * stack.
     */
    public static void start(Activity context) {
        Intent intent = new Intent(context, LoginActivity.class);
        context.startActivity(intent);
        context.finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cleared so the static field stops referring to this destroyed instance's handler; the
        // next instance sets it again in onCreate.
        handler_ = null;
        UMShareAPI.get(this).release();
        // umengLoginType stays 0 until a third-party button is tapped, so deleteOauth runs only
        // for a platform that was actually used.
        if (umengLoginType > 0) {
            new UmengLoginUtil(mContext, mShareAPI, 8005, handler).deleteOauth(umengLoginType);
        }
    }

    @Override
    protected void handleMsg(Message msg) {
        switch (msg.what) {
            // 8005 is the code given to UmengLoginUtil. Its map is posted unchanged as request
            // LOGIN_UMENG to Urls.LOGIN_UMENG. A null obj posts nothing.
            case 8005:
                if (msg.obj != null) {
                    // The authorisation for the platform just used is deleted as soon as its data
                    // has arrived, before the server login is sent.
                    if (umengLoginType > 0) {
                        new UmengLoginUtil(mContext, mShareAPI, 8005, handler).deleteOauth(umengLoginType);
                    }
                    showProgress("正在登录");
                    HashMap map = (HashMap) msg.obj;
                    UserApi.postMethod(handler, mContext,
                            HandlerCode.LOGIN_UMENG, map, null,
                            Urls.LOGIN_UMENG);
                }
                break;
            // Requests LOGIN and LOGIN_UMENG share this path: the text in msg.obj is shown and the
            // login button is made clickable again, undoing login().
            case HandlerCode.FAIL:
                switch (msg.arg1) {
                    case HandlerCode.LOGIN:
                        hideProgress();
                        showMessage(msg.obj.toString());
                        btnLogin.setClickable(true);
                        break;
                    case HandlerCode.LOGIN_UMENG:
                        hideProgress();
                        showMessage(msg.obj.toString());
                        btnLogin.setClickable(true);
                        break;
                }
                break;
            case HandlerCode.SUCCESS:
                // obj is cast before arg1 is checked, so every SUCCESS reply that reaches this
                // switch is treated as a NewsResponse.
                NewsResponse<String> result = (NewsResponse<String>) msg.obj;
                switch (msg.arg1) {
                    case HandlerCode.LOGIN:
                        hideProgress();
                        // For LOGIN, a user with header, nick name and sex all set is stored and
                        // the screen closes. If any of them is null, FillUserInfoActivity opens
                        // with the bean and this screen stays. A null bean only re-enables the
                        // button.
                        userBean = GsonUtil.getObject(result.getData(), UserBean.class);
                        if (userBean != null) {
                            if (userBean.getHeader() != null && userBean.getNickName() != null && userBean.getSex() != null) {
                                UserDBUtils dbUtils = new UserDBUtils(mContext);
                                dbUtils.userCreateUpdate(true, userBean, true);

                                finish();
                            } else {
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("userBean", userBean);
                                jumpToPage(FillUserInfoActivity.class, bundle, false);
                            }
                        }
                        // This is reached on every LOGIN success, including after
                        // FillUserInfoActivity opens, so the button works again if the user comes
                        // back.
                        btnLogin.setClickable(true);
                        break;
                    case HandlerCode.LOGIN_UMENG:
                        hideProgress();
                        // Unlike LOGIN, the third-party path stores the user without the profile
                        // check.
                        userBean = GsonUtil.getObject(result.getData(), UserBean.class);
                        UserDBUtils dbUtils = new UserDBUtils(mContext);
                        dbUtils.userCreateUpdate(true, userBean, true);
                        btnLogin.setClickable(true);
                        finish();
                        break;
                }
                break;
        }
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_login;
    }

    @Override
    protected void onInitView() {
        topTitle.setTitle("登录");
        topTitle.setLeftButtonVisibility(View.VISIBLE);
        topTitle.setLeftBackGround(R.drawable.back_black);
        topTitle.setLeftBtnListener(new MyTitleView.LeftBtnListener() {
            @Override
            public void onLeftBtnClick() {
                finish();
            }
        });
        topTitle.setBgColor(2);
        // The presenter is looked up through LoginContract with this screen as its view, so
        // onLoadComplete and onLoadFailer below are its callbacks.
        mPresenter = getLogicImpl(LoginContract.class, this);

    }

    /**
     * Rebuilt on each login() call, it holds the request body last sent.
     */
    private HashMap map;

    /**
     * Clicks stay disabled until a SUCCESS or FAIL reply with arg1 LOGIN arrives. Both fields are
     * trimmed, matching the checks in onClick.
     */
    void login() {
        // login() assumes onClick has already checked both fields. It does not check them again.
        showProgress("正在登陆");
        btnLogin.setClickable(false);
        map = new HashMap();
        map.put("phone", editUserName.getText().toString().trim());
        map.put("password", editPasswrod.getText().toString().trim());
        UserApi.postMethod(handler, mContext,
                HandlerCode.LOGIN, map, null,
                Urls.LOGIN);
    }

    @Override
    public void onLoadComplete(Classify body) {
        // The presenter's success callback opens TabsActivity but does not finish this screen.
        hideProgress();
        startActivity(new Intent(this, TabsActivity.class));
    }

    @Override
    public void onLoadFailer(String errMsg) {
        showErrorMessage("网络错误", errMsg);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding follows super.onCreate so the views it looks up already exist. A missing
        // required view fails here.
        ButterKnife.bind(this);
        // Set before any click can hand mShareAPI to UmengLoginUtil.
        mShareAPI = UMShareAPI.get(this);
        handler_ = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // Only FINISH is acted on. Any other what value is ignored.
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
                }
            }
        };
    }

    /**
     * Whether the password is shown. It starts false, and initOpen applies it only after the first
     * tap on ivSwitch.
     */
    private boolean isOpen;

    /**
     * The icon and the input type are always set together from isOpen. TYPE_CLASS_TEXT is OR'd in
     * because a text variation flag applies only within its class.
     */
    private void initOpen() {
        if (isOpen) {
            ivSwitch.setImageResource(R.drawable.login_eye_open);
            editPasswrod.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD | InputType.TYPE_CLASS_TEXT);
        } else {
            ivSwitch.setImageResource(R.drawable.login_eye_close);
            editPasswrod.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
        }
    }

    @OnClick({R.id.iv_switch, R.id.btn_login, R.id.tv_register, R.id.tv_forget_pwd, R.id.iv_lognin_wx
            , R.id.iv_login_sina, R.id.iv_login_qq})
    public void onClick(View view) {
        switch (view.getId()) {
            // Flips isOpen and reapplies it. A tap while hidden shows the password and switches to
            // the open-eye icon.
            case R.id.iv_switch:
                if (isOpen) {
                    isOpen = false;
                } else {
                    isOpen = true;
                }
                initOpen();
                break;
            case R.id.btn_login:
                // The checks run in order and stop at the first failure: empty phone, then a
                // trimmed length other than exactly 11 (a 10-digit entry fails here), then an
                // empty password. Only input that passes all three reaches login().
                if (StringUtil.isNullOrEmpty(editUserName.getText().toString().trim())) {
                    showMessage("请输入手机号");
                } else if (editUserName.getText().toString().trim().length() != 11) {
                    showMessage("请输入正确的手机号");
                } else if (StringUtil.isNullOrEmpty(editPasswrod.getText().toString().trim())) {
                    showMessage("请输入密码");
                } else {
                    login();
                }
                break;
            case R.id.tv_register:
                startActivity(new Intent(this, RegisterActivity.class));
                break;
            case R.id.tv_forget_pwd:
                startActivity(new Intent(this, FindPwdActivity.class));
                break;
            // The three buttons pass the codes 1, 3 and 2 to UmengLoginUtil. The same value is
            // kept in umengLoginType so that deleteOauth can later be called with it.
            case R.id.iv_lognin_wx:
                umengLoginType = 1;
                new UmengLoginUtil(mContext, mShareAPI, 8005, handler).umengLogin(umengLoginType);
                break;
            case R.id.iv_login_sina:
                umengLoginType = 3;
                new UmengLoginUtil(mContext, mShareAPI, 8005, handler).umengLogin(umengLoginType);
                break;
            case R.id.iv_login_qq:
                umengLoginType = 2;
                new UmengLoginUtil(mContext, mShareAPI, 8005, handler).umengLogin(umengLoginType);
                break;
        }
    }

    private UMShareAPI mShareAPI;
    /**
     * 0 until a third-party button is tapped; after that, the type last chosen.
     */
    private int umengLoginType;
    /**
     * Holds the user last parsed from a LOGIN or LOGIN_UMENG reply.
     */
    private UserBean userBean;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every activity result is passed on to UMShareAPI, so a third-party authorisation that
        // returns through an activity result reaches it.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }


}
