/*
 * Shows the account page: the profile header, balance and counts, plus a list of rows that open
 * account screens. onCreateView binds the views and reads the customer-service phone from the
 * local parameter store. Each onResume reloads the user from the local user database, sends two
 * POST requests through getUserInfo, and calls initData to draw the local copy straight away. The
 * replies come back through handleMsg, which draws the server user again with initData or fills in
 * the counts with initNumberData. The shared fields user, userNumberBean and phone tie these steps
 * together, and every tap goes through onClick, where most rows send a signed-out user to
 * LoginActivity.
 */
package com.melladex.health.view.fragment;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.core.base.AbsBaseFragment;
import com.android.core.control.Glides;
import com.melladex.health.R;
import com.melladex.health.api.HandlerCode;
import com.melladex.health.api.UserApi;
import com.melladex.health.model.CommonParameterBean;
import com.melladex.health.model.NewsResponse;
import com.melladex.health.model.UserBean;
import com.melladex.health.model.UserNumberBean;
import com.melladex.health.util.BitmapLoader;
import com.melladex.health.util.DateUtil;
import com.melladex.health.util.NumberUtil;
import com.melladex.health.util.StringUtil;
import com.melladex.health.util.Urls;
import com.melladex.health.util.UserUtil;
import com.melladex.health.util.Util;
import com.melladex.health.view.activity.LoginActivity;
import com.melladex.health.view.activity.account.FeedbackActivity;
import com.melladex.health.view.activity.account.InviteFriendsActivity;
import com.melladex.health.view.activity.account.MyCollectActivity;
import com.melladex.health.view.activity.account.MyScanActivity;
import com.melladex.health.view.activity.account.SettingsActivity;
import com.melladex.health.view.activity.address.MyAddrActivity;
import com.melladex.health.view.activity.goods.CouponListActivity;
import com.melladex.health.view.activity.goods.Order.RefundOrderActivity;
import com.melladex.health.view.activity.mess.MessageActivity;
import com.melladex.health.view.activity.money.MoneyDetailMainActivity;
import com.melladex.health.view.activity.myinfo.MyInfoActivity;
import com.melladex.health.view.db.CommonParamsDBUtils;
import com.melladex.health.view.db.UserDBUtils;
import com.melladex.health.widget.GsonUtil;
import com.melladex.health.widget.UiScrollView;
import com.lzy.imagepicker.ImagePicker;

import java.util.HashMap;

/**
 * handler, hideProgress and jumpToPage are not declared here and come from AbsBaseFragment;
 * handler is where UserApi delivers the replies that reach handleMsg.
 */
public class PersonFragment extends AbsBaseFragment {

    @Bind(R.id.btn_login)
    Button btnLogin;

    @Bind(R.id.ll_login_no)
    LinearLayout llLoginNo;

    @Override
    protected int getLayoutResource() {
        // This layout must contain all 27 ids the binder looks up, because each lookup is required
        // and a missing id makes binding fail.
        return R.layout.fragment_content_person;
    }


    @Bind(R.id.iv_bg)
    ImageView iv_bg;//背景

    @Bind(R.id.iv_user_avatar)
    ImageView ivUserAvatar;//头像

    @Bind(R.id.tv_user_name)
    TextView tvUserName;//姓名

    @Bind(R.id.iv_sex)
    ImageView ivSex;//性别

    @Bind(R.id.tv_sign)
    TextView tvSign;//签名

    @Bind(R.id.ll_login)
    RelativeLayout llLogin;//登录后模块


    @Bind(R.id.rl_invite_friends)
    RelativeLayout rlInviteFriends;//邀请好友

    @Bind(R.id.tv_my_money)
    TextView tvMyMoney;//我的余额

    @Bind(R.id.rl_my_money)
    RelativeLayout rlMyMoney;//查看明细

    @Bind(R.id.rl_addr)
    RelativeLayout rlAddr;//地址管理

    @Bind(R.id.tv_return_order_num)
    TextView tvReturnOrderNum;//退换货订单数量

    @Bind(R.id.rl_return_order)
    RelativeLayout rlReturnOrder;//退换货列表

    @Bind(R.id.tv_card_num)
    TextView tvCardNum;//代金券数量

    @Bind(R.id.rl_card)
    RelativeLayout rlCard;//代金券列表

    @Bind(R.id.tv_collect)
    TextView tvCollect;//收藏数量

    @Bind(R.id.rl_collect)
    RelativeLayout rlCollect;//收藏列表

    @Bind(R.id.rl_recently_viewed)
    RelativeLayout rlRecentlyViewed;//最近浏览

    @Bind(R.id.rl_feedback)
    RelativeLayout rlFeedback;//反馈

    @Bind(R.id.rl_setting)
    RelativeLayout rlSetting;//设置

    @Bind(R.id.tv_kefu_phone)
    TextView tvKefuPhone;//客服电话

    @Bind(R.id.rl_kefu_phone)
    RelativeLayout rlKefuPhone;//客服电话


    @Bind(R.id.slv_user)
    UiScrollView slvUser;

    @Bind(R.id.tv_navi_top)
    TextView tvNaviTop;

    @Bind(R.id.iv_msg)
    ImageView ivMsg;//消息

    @Bind(R.id.rlt_navi_top)
    RelativeLayout rltNaviTop;

    /**
     * Set from getActivity() in onCreateView and passed as the context to the database helpers,
     * the login check, the API calls and the Intents.
     */
    private Context mContext;

    /**
     * Filled with the request parameters; getUserInfo creates a new map on each call and passes
     * the same instance to both of its requests.
     */
    private HashMap map;

    /**
     * Filled from the local DB in onResume, then replaced by the server copy on response GET_USERINFO.
     * initData reads it whenever the user is logged in.
     */
    private UserBean user;

    /**
     * msg.what holds the outcome (FAIL or SUCCESS), msg.arg1 holds the request code given to
     * UserApi.postMethod, and on SUCCESS msg.obj holds the response.
     */
    @Override
    protected void handleMsg(Message msg) {
        switch (msg.what) {
            // For FAIL the displayed data stays unchanged; only the progress indicator is
            // dismissed for these request codes.
            case HandlerCode.FAIL:
                switch (msg.arg1) {
                    case HandlerCode.PERSON_CENTER_NUMBER:
                        hideProgress();
                        break;
                    case HandlerCode.GET_USERINFO:
                        hideProgress();
                        break;
                }
                break;
            case HandlerCode.SUCCESS:
                // The cast is unchecked; the handlers below only call getData().toString() and
                // parse that text with GsonUtil into the bean they need.
                NewsResponse<String> result = (NewsResponse<String>) msg.obj;
                switch (msg.arg1) {
                    case HandlerCode.PERSON_CENTER_NUMBER:
                        hideProgress();
                        // Replaces any earlier counts; initNumberData then writes them into views
                        // that initData may already have filled.
                        userNumberBean = GsonUtil.getObject(result.getData().toString(), UserNumberBean.class);
                        initNumberData();
                        break;
                    // Computes how long it is until the next full hour. Example: if the server
                    // time ends in 10:25:30, adding one hour gives 11:25:30, keeping the first 14
                    // characters (through the colon after the hour) and adding "00:00" gives
                    // 11:00:00, and time becomes 34 min 30 s, which is 2,070,000 ms.
                    case HandlerCode.SYS_TIME:
                        hideProgress();
                        // The server sends the time as a quoted JSON string, so the quotes are
                        // removed before the date is parsed.
                        String current = result.getData().toString().replaceAll("\"", "");
                        String next = DateUtil.addDateHour(current, 1);
                        next = next.substring(0, 14) + "00:00";
                        long currentL = DateUtil.getTime(current, DateUtil.YYYY_MM_DD_HH_MM_SS);
                        long nextL = DateUtil.getTime(next, DateUtil.YYYY_MM_DD_HH_MM_SS);
                        time = nextL - currentL;
                        DateUtil.getYMRHMS(time);

                        if ("00:00".equals(time)) {
                            getUserInfo();//刷新用户数据
                        }
                        break;
                    // GET_USERINFO is the request code getUserInfo sends, so this is the fresh server
                    // copy of the user.
                    case HandlerCode.GET_USERINFO:
                        hideProgress();
                        user = GsonUtil.getObject(result.getData().toString(), UserBean.class);
                        initData();
                        break;
                }
                break;
        }
    }

    /**
     * Null until the first PERSON_CENTER_NUMBER reply succeeds; it is not cleared on sign-out.
     */
    private UserNumberBean userNumberBean;

    /**
     * Only tvMyMoney is checked, but unbind clears all the fields together, so a reply that
     * arrives after onDestroyView is dropped here instead of writing to views that are gone.
     */
    private void initNumberData() {
        if (userNumberBean == null || tvMyMoney == null) {
            return;
        }
        // A zero or negative balance leaves the text as initData set it, for example "￥0.00", and
        // does not write it again.
        if (userNumberBean.getBalance() > 0) {
            tvMyMoney.setText("￥" + NumberUtil.money(userNumberBean.getBalance() + ""));
        }
        // The voucher badge adds three totals, so card 2, media 1 and poster 0 show "3". This is
        // written even when the sum is 0.
        int totleCard = userNumberBean.getTotalCard() + userNumberBean.getTotalMedia() + userNumberBean.getTotalPoster();
        tvCardNum.setText(totleCard + "");

        if (userNumberBean.getTotalCollect() > 0) {
            tvCollect.setText(userNumberBean.getTotalCollect() + "");
        }
    }

    @Override
    protected void onInitView() {
        // Shows the default avatar before any user data exists. The top bar starts hidden, and
        // onResume decides whether to show it.
        Glides.getInstance().loadCircle(getActivity(), R.drawable.default_header, ivUserAvatar);
        rltNaviTop.setVisibility(View.GONE);
    }

    /**
     * Customer-service number from the common parameter store; it stays null if no row is stored,
     * and then tapping its row does nothing.
     */
    private String phone;

    /**
     * 提示框
     */
    public static void hintPackage(Context context, String title) {
        // show() is called before setContentView so that the custom layout replaces the dialog's
        // own content and is not itself replaced when the dialog is created. Tapping outside the
        // dialog or pressing back closes it.
        final AlertDialog dlg = new AlertDialog.Builder(context).create();
        dlg.setCanceledOnTouchOutside(true);
        dlg.setCancelable(true);
        dlg.show();
        Window window = dlg.getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setContentView(R.layout.common_dialog_hint_lq);
        TextView tv_title = (TextView) window.findViewById(R.id.tv_hint_text);
        tv_title.setText(title);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Binding needs the root view that the base class returns, so it has to come after
        // super.onCreateView; tvKefuPhone below depends on it.
        ButterKnife.bind(this, rootView);
        mContext = getActivity();
        CommonParamsDBUtils dbUtils = new CommonParamsDBUtils(mContext);
        CommonParameterBean commonParameterBean = dbUtils.getDbData();
        // With no stored parameters, the phone text keeps whatever the layout gives it and phone
        // stays null.
        if (commonParameterBean != null) {
            phone = commonParameterBean.getKefuphone();
            tvKefuPhone.setText(phone);
        }
        return rootView;
    }

    /**
     * Milliseconds until the next full hour, set by the SYS_TIME reply.
     */
    private long time = 0;

    @Override
    public void onResume() {
        // Runs each time the page becomes visible, so the local user is reloaded and both requests
        // are sent again every time.
        super.onResume();

        if (UserUtil.isLogin(mContext)) {
            {
                UserDBUtils dbUtils = new UserDBUtils(mContext);
                // The local copy comes first so that initData can draw right away; getUserInfo
                // also needs user.getId() from it.
                user = dbUtils.getDbUserData();
                //获取网络用户数据
                getUserInfo();
                rltNaviTop.setVisibility(View.VISIBLE);
                // mutate() gives this view its own drawable state, so setting the alpha to 0
                // (fully transparent background) does not change other views that use the same
                // background resource.
                rltNaviTop.getBackground().mutate().setAlpha(0);
            }
        } else {
            rltNaviTop.setVisibility(View.GONE);
            // When signed out, the blurred header background is hidden so the previous user's
            // picture does not stay on screen.
            iv_bg.setVisibility(View.GONE);
        }
        initData();
    }

    /**
     * Expects user to be set whenever UserUtil.isLogin passes. It runs once on resume with the
     * local copy and again when the GET_USERINFO reply arrives.
     */
    private void initData() {
        if (UserUtil.isLogin(mContext)) {
            rltNaviTop.setVisibility(View.VISIBLE);
            tvNaviTop.setVisibility(View.GONE);

            llLogin.setVisibility(View.VISIBLE);
            llLoginNo.setVisibility(View.GONE);

            {
                //本地用户数据
                if (!StringUtil.isNullOrEmpty(user.getHeader()) && user.getHeader().contains("http")) {
                    Glides.getInstance().load(mContext, user.getHeader(), iv_bg, R.drawable.default_header, new Glides.LoadingReadListener() {
                        @Override
                        public void onLoadingReadClick(Bitmap bitmap) {
                            iv_bg.setImageBitmap(BitmapLoader.doBlur(bitmap, false));
                            iv_bg.setVisibility(View.VISIBLE);
                        }
                    }, new Glides.LoadingFailedListener() {
                        @Override
                        public void onLoadingFailedClick() {
                            iv_bg.setVisibility(View.GONE);
                        }
                    });
                } else {
                    iv_bg.setVisibility(View.GONE);
                }
                // The round avatar is loaded even when the header is empty or not a URL, using
                // default_header as the placeholder.
                Glides.getInstance().loadCircle(getActivity(), user.getHeader(), ivUserAvatar, R.drawable.default_header);
                tvUserName.setText(user.getNickName() != null ? user.getNickName() : "健康到位用户");
                // Shows the invite code as the ID, for example "ID:" followed by the code, or
                // "ID:0" when the code is empty.
                tvSign.setText(!StringUtil.isNullOrEmpty(user.getInviteCode()) ? "ID:" + user.getInviteCode() : "ID:0");
            }
            // Only the exact strings 男 and 女 show an icon; any other value, including null, hides
            // it.
            if ("男".equals(user.getSex())) {
                ivSex.setVisibility(View.VISIBLE);
                ivSex.setBackgroundResource(R.drawable.sex_man);
            } else if ("女".equals(user.getSex())) {
                ivSex.setVisibility(View.VISIBLE);
                ivSex.setBackgroundResource(R.drawable.sex_women);
            } else {
                ivSex.setVisibility(View.GONE);
            }
            // This balance comes from the user record, while initNumberData writes the balance
            // from the counts reply, so the text that stays on screen depends on which reply
            // arrives last.
            if (user.getBalance()>0) {
                tvMyMoney.setText("￥" + NumberUtil.money(user.getBalance()+ ""));
            } else {
                tvMyMoney.setText("￥0.00");
            }
        } else {
            rltNaviTop.setVisibility(View.GONE);

            llLogin.setVisibility(View.GONE);
            llLoginNo.setVisibility(View.VISIBLE);

            // Resets the figures so that a signed-out page does not keep the previous user's
            // balance or counts.
            tvMyMoney.setText("￥0.00");
            tvCollect.setText("0");
            tvCardNum.setText("0");
        }
    }

    /**
     * 获取用户信息
     */
    private void getUserInfo() {
        // No request is sent without a stored user with a positive id. The answers come back to
        // handleMsg as request codes GET_USERINFO (the user) and PERSON_CENTER_NUMBER (the counts).
        if (user != null && user.getId() > 0) {
            // The id is sent as a string; the GET_USERINFO reply replaces user, and the
            // PERSON_CENTER_NUMBER reply fills userNumberBean.
            map = new HashMap();
            map.put("id", user.getId() + "");
            UserApi.postMethod(handler, mContext, HandlerCode.GET_USERINFO, map, null, Urls.USER_INFO);
            UserApi.postMethod(handler, mContext, HandlerCode.PERSON_CENTER_NUMBER, map, null, Urls.PERSON_CENTER_NUMBER);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Sets every bound field to null, which is what the tvMyMoney check in initNumberData
        // relies on when replies arrive late.
        ButterKnife.unbind(this);
    }

    ImagePicker imagePicker;

    /**
     * One method handles all 13 bound rows. Login, settings, messages, avatar and the phone row
     * skip the login check, and every other row sends a signed-out user to LoginActivity.
     */
    @OnClick({R.id.btn_login,R.id.rl_invite_friends, R.id.rl_my_money, R.id.rl_addr, R.id.rl_return_order,
            R.id.rl_card, R.id.rl_collect, R.id.rl_recently_viewed,
            R.id.rl_feedback, R.id.rl_setting, R.id.rl_kefu_phone, R.id.iv_msg, R.id.iv_user_avatar})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_login://去登录
                startActivity(new Intent(mContext, LoginActivity.class));
                break;
            case R.id.rl_invite_friends://邀请好友
                if (UserUtil.isLogin(mContext)) {
                    startActivity(new Intent(mContext, InviteFriendsActivity.class));
                } else {
                    startActivity(new Intent(mContext, LoginActivity.class));
                }
                break;
            case R.id.rl_my_money://我的余额明细
                if (UserUtil.isLogin(mContext)) {
                    startActivity(new Intent(mContext, MoneyDetailMainActivity.class));
                } else {
                    startActivity(new Intent(mContext, LoginActivity.class));
                }
                break;
            case R.id.rl_addr://地址管理
                if (UserUtil.isLogin(mContext)) {
                    startActivity(new Intent(mContext, MyAddrActivity.class));
                } else {
                    startActivity(new Intent(mContext, LoginActivity.class));
                }
                break;
            case R.id.rl_return_order://退换货
                if (UserUtil.isLogin(mContext)) {
                    startActivity(new Intent(mContext, RefundOrderActivity.class));
                } else {
                    startActivity(new Intent(mContext, LoginActivity.class));
                }
                break;
            case R.id.rl_card://优惠券列表
                if (UserUtil.isLogin(mContext)) {
                    // The coupon list is opened with type 1 in its extras.
                    Bundle b = new Bundle();
                    b.putInt("type", 1);
                    jumpToPage(CouponListActivity.class, b, false);
                } else {
                    startActivity(new Intent(mContext, LoginActivity.class));
                }
                break;
            case R.id.rl_collect://收藏列表
                if (UserUtil.isLogin(mContext)) {
                    jumpToPage(MyCollectActivity.class);
                } else {
                    startActivity(new Intent(mContext, LoginActivity.class));
                }
                break;
            case R.id.rl_recently_viewed://最近浏览
                if (UserUtil.isLogin(mContext)) {
                    jumpToPage(MyScanActivity.class);
                } else {
                    startActivity(new Intent(mContext, LoginActivity.class));
                }
                break;
            case R.id.rl_feedback://意见反馈
                if (UserUtil.isLogin(mContext)) {
                    startActivity(new Intent(mContext, FeedbackActivity.class));
                } else {
                    startActivity(new Intent(mContext, LoginActivity.class));
                }
                break;
            case R.id.rl_setting://设置
                startActivity(new Intent(mContext, SettingsActivity.class));
                break;
            case R.id.rl_kefu_phone://客服电话
                // Nothing happens when no phone number is stored; otherwise a confirmation dialog
                // is shown before dialing.
                if (!StringUtil.isNullOrEmpty(phone)) {
                    Util.dialPhoneDialog(mContext, phone, "是否拨打电话？");
                }
                break;
            case R.id.iv_msg://消息列表
                startActivity(new Intent(mContext, MessageActivity.class));
                break;
            case R.id.iv_user_avatar://个人数据
                startActivity(new Intent(mContext, MyInfoActivity.class));
                break;

        }
    }
}
