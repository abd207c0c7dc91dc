/*
 * Shows the locally stored user's profile and lets the user change the avatar, sex, nickname and
 * city, open the phone and payout-account screens, and bind a WeChat or QQ account. onClick opens
 * a picker, dialog, popup, login or another screen, and the answers return to handleMsg, to
 * onActivityResult or to the static handler_, which post the change to the server. setData draws
 * the shared user field and copies its values into mirror fields that later edits are compared
 * with, so an unchanged value is not sent. userId starts at 1 and is replaced from the stored user
 * in onResume, before any click can post.
 */
package com.melladex.health.view.activity.myinfo;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.android.core.base.AbsBaseActivity;
import com.android.core.control.Glides;
import com.android.core.control.ToastUtil;
import com.melladex.health.R;
import com.melladex.health.api.HandlerCode;
import com.melladex.health.api.UserApi;
import com.melladex.health.model.ImageUrl;
import com.melladex.health.model.NewsResponse;
import com.melladex.health.model.RegionBean;
import com.melladex.health.model.UserBean;
import com.melladex.health.util.PreferencesManager;
import com.melladex.health.util.StringUtil;
import com.melladex.health.util.UmengLoginUtil;
import com.melladex.health.util.Urls;
import com.melladex.health.util.Util;
import com.melladex.health.view.activity.address.OpenCityListActivity;
import com.melladex.health.view.activity.money.AccountEditActivity;
import com.melladex.health.view.db.UserDBUtils;
import com.melladex.health.widget.GsonUtil;
import com.melladex.health.widget.MyTitleView;
import com.melladex.health.widget.wxphonto.GlideImageLoader;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.umeng.socialize.UMShareAPI;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * Profile screen. Every edit is posted to Urls.USER_UPDATE with request code
 * HandlerCode.USER_UPDATE. The reply arrives in handleMsg as SUCCESS with arg1 USER_UPDATE, and
 * that reply is saved locally and redrawn.
 */
public class MyInfoActivity extends AbsBaseActivity{
    /**
     * This is a library-wide singleton that each header click sets up again, so its settings apply
     * to the next ImageGridActivity launch.
     */
    ImagePicker imagePicker;
    private Intent intent;
    /**
     * Static so other screens can post to this screen: CHOOSE_SUOSHU_CITY carries a chosen
     * RegionBean, and CHANGE_USER_INFO with arg1 211 asks for a reload. Each onCreate replaces it, so only the most recently
     * created instance receives these messages.
     */
    public static Handler handler_;
    private boolean isFirst = true;

    PreferencesManager manager = PreferencesManager.getInstance();
    @Bind(R.id.top_title)
    MyTitleView topTitle;
    @Bind(R.id.iv_header)
    ImageView ivHeader;
    @Bind(R.id.rl_header)
    RelativeLayout rlHeader;
    @Bind(R.id.tv_nickname)
    TextView tvNickname;
    @Bind(R.id.rl_nickname)
    RelativeLayout rlNickname;
    @Bind(R.id.tv_sex)
    TextView tvSex;
    @Bind(R.id.rl_sex)
    RelativeLayout rlSex;

    @Bind(R.id.tv_user_id)
    TextView tv_user_id;

    @Bind(R.id.tv_city)
    TextView tvCity;
    @Bind(R.id.rl_city)
    RelativeLayout rlCity;

    @Bind(R.id.tv_bind_phone)
    TextView tvBindPhone;
    @Bind(R.id.rl_bind_phone)
    RelativeLayout rlBindPhone;

    @Bind(R.id.tv_wx)
    TextView tvWx;
    @Bind(R.id.rl_wx)
    RelativeLayout rlWx;
    @Bind(R.id.tv_qq)
    TextView tvQq;
    @Bind(R.id.rl_qq)
    RelativeLayout rlQq;

    @Bind(R.id.tv_zfb)
    TextView tv_zfb;
    @Bind(R.id.rl_zfb)
    RelativeLayout rl_zfb;

    private UserBean user;
    /**
     * nick_name, sex and sign keep the last shown or sent value, and handleMsg sends a new value
     * only when it differs from these. wxNum and qqNum let the 8005 branch skip an account that is
     * already bound.
     */
    private String nick_name, sex, qqNum, wxNum, birthday, date, cityName, sign;
    /**
     * Sent as "id" in every update and as the userId query value in the upload URL.
     */
    private int userId = 1;
    private SexChoosePopupWindow popSex;
    /**
     * 登录方式：1微信；2qq
     */
    private int umengLoginType = 0;
    private UMShareAPI mShareAPI;
    /**
     * A new map replaces this one before each request rather than the old one being cleared. It is
     * a raw type: the city branch stores "id" as a String, and the other branches store it as an
     * Integer.
     */
    private HashMap map;
    private int yearInit, monthInit, dayInit;
    private String monthStr, dayStr;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_myinfo_myinfo;
    }

    /**
     * Loads and draws the stored user, then installs handler_ and the UMShareAPI instance that the
     * login rows and onDestroy use.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        user = new UserDBUtils(mContext).getDbUserData();

        setData();


        // Created on the main thread, so messages that other screens post here run on that thread.
        handler_ = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    // The city text is shown right away, before the server answers. The confirmed
                    // user comes back later through the USER_UPDATE reply.
                    case HandlerCode.CHOOSE_SUOSHU_CITY:
                        RegionBean regionBean = (RegionBean) msg.obj;
                        if (regionBean != null) {
                                map = new HashMap<>();
                                map.put("id", userId + "");
                                map.put("cityId", regionBean.getId() + "");
                                // Uses the base handler, not handler_, so the server reply takes
                                // the same path as every other edit.
                                UserApi.postMethod(handler, mContext, HandlerCode.USER_UPDATE, map,
                                        null, Urls.USER_UPDATE);
                                tvCity.setText(regionBean.getName());
                        }
                        break;
                    case HandlerCode.CHANGE_USER_INFO:
                        switch (msg.arg1) {
                            // Only arg1 211 is acted on. The user is re-read from the database and
                            // redrawn without any server call.
                            case 211:
                                user = new UserDBUtils(mContext).getDbUserData();
                                setData();
                                break;
                        }
                        break;
                }
            }
        };
        mShareAPI = UMShareAPI.get(this);
    }

    /**
     * Re-reads the stored user each time the screen comes back, so anything saved to the database
     * while another screen was on top shows up. It also sets userId.
     */
    @Override
    protected void onResume() {
        super.onResume();

        user = new UserDBUtils(mContext).getDbUserData();
        userId = user.getId();
        setData();

    }

    /**
     * Dispatches on msg.what. Branches that start a request leave the progress indicator for the
     * USER_UPDATE or FAIL branch to hide.
     */
    @Override
    protected void handleMsg(Message msg) {
        switch (msg.what) {
            // This is the upload reply. Only a first URL starting with "http" is accepted. It is
            // shown at once and then saved as the header through USER_UPDATE. Every other outcome
            // falls through to the failure message.
            case HandlerCode.UPLOAD_FILE_SUCCESS:
                // Expects msg.obj to be non-null, and its text is parsed as an ImageUrl.
                if (!StringUtil.isNullOrEmpty(msg.obj.toString())) {
                    ImageUrl imgbean = GsonUtil.getObject(msg.obj.toString(), ImageUrl.class);
                    if (imgbean != null) {
                        List<String> url = imgbean.getUrl();
                        // Example: a first entry beginning with http is used. An empty list, or
                        // one starting with a relative path such as img/a.png, goes to the failure
                        // message.
                        if ((url != null && url.size() > 0) && url.get(0).startsWith("http")) {
                            Glides.getInstance().loadCircle(this, url.get(0), ivHeader, R.drawable.ic_default_image);
                            map = new HashMap<>();
                            map.put("id", userId);
                            map.put("header", url.get(0));
                            UserApi.postMethod(handler, mContext, HandlerCode.USER_UPDATE, map,
                                    null, Urls.USER_UPDATE);
                            // Returns without hiding progress, so the indicator stays up until the
                            // USER_UPDATE reply or a FAIL message hides it.
                            return;
                        }
                    }
                }
                hideProgress();
                showMessage("上传失败");
                break;
            case HandlerCode.UPLOAD_FILE_FAIL:
                hideProgress();
                showMessage(msg.obj.toString());
                break;
            case HandlerCode.CHANGE_USER_INFO:
                switch (msg.arg1) {
                    case 1:
                        if (msg.obj != null) {
                            // Sends when no sex is known yet or when the trimmed input differs
                            // from the stored one. The untrimmed text is what gets shown and sent.
                            if (StringUtil.isNullOrEmpty(sex) || !sex.equals(msg.obj.toString().trim())) {
                                sex = msg.obj.toString();
                                tvSex.setText(sex);

                                map = new HashMap<>();
                                map.put("id", userId);
                                map.put("sex", sex);
                                UserApi.postMethod(handler, mContext, HandlerCode.USER_UPDATE, map,
                                        null, Urls.USER_UPDATE);
                            }
                        }
                        break;
                    case 2:
                        if (msg.obj != null) {
                            if (StringUtil.isNullOrEmpty(nick_name) || !nick_name.equals(msg.obj.toString().trim())) {
                                nick_name = msg.obj.toString().trim();
                                // Example: a 9-character name shows the limit message, nick_name
                                // goes back to the stored name, and nothing is sent, while an
                                // 8-character name is shown and sent. A name that is empty after
                                // trimming is neither shown nor sent, but it leaves nick_name
                                // empty, so the next input passes the change check.
                                if(nick_name.length()>8){
                                    showMessage("最多只能设置8个字的昵称");
                                    nick_name = user.getNickName();
                                }else if(!StringUtil.isNullOrEmpty(nick_name)){
                                    tvNickname.setText(nick_name);
                                    map = new HashMap<>();
                                    map.put("id", userId);
                                    map.put("nickName", nick_name);
                                    UserApi.postMethod(handler, mContext, HandlerCode.USER_UPDATE, map,
                                            null, Urls.USER_UPDATE);
                                }

                            }
                        }
                        break;

                    case 3:
                        if (msg.obj != null) {
                            // Compares against sign, which setData fills from the invite code, and
                            // shows the result in tv_user_id. The server receives the value under
                            // "sign".
                            if (StringUtil.isNullOrEmpty(sign) || !sign.equals(msg.obj.toString().trim())) {
                                sign = msg.obj.toString().trim();
                                if(!StringUtil.isNullOrEmpty(sign)){
                                    tv_user_id.setText(sign);
                                    map = new HashMap<>();
                                    map.put("id", userId);
                                    map.put("sign", sign);
                                    UserApi.postMethod(handler, mContext, HandlerCode.USER_UPDATE, map,
                                            null, Urls.USER_UPDATE);
                                }

                            }
                        }
                        break;
                }
                break;
            // Any failed request ends here with a generic message.
            case HandlerCode.FAIL:
                hideProgress();
                showMessage("失败");
                break;
            case HandlerCode.SUCCESS:
                NewsResponse result = (NewsResponse) msg.obj;
                switch (msg.arg1) {
                    case HandlerCode.USER_UPDATE:
                        hideProgress();
                        showMessage("成功");
                        // If getData does not parse to a UserBean, user becomes null, nothing is
                        // saved and the views keep their last values. onClick's null checks cover
                        // that state.
                        user = GsonUtil.getObject(result.getData().toString(), UserBean.class);
                        if (user != null) {
                            // Saves the server's copy first, so that onResume and the 211 reload
                            // read the same data that setData is about to draw.
                            new UserDBUtils(mContext).userCreateUpdate(true,user,true);
                            setData();
                        }
                        break;
                    // Uses only the database copy and does not read result.
                    case HandlerCode.GET_USERINFO:
                        hideProgress();
                        user = new UserDBUtils(mContext).getDbUserData();
                        setData();
                        break;
                }
                break;
            // 8005 is the code given to UmengLoginUtil, so this branch is the third-party login
            // result, and msg.obj is a map of account fields.
            case 8005:
                if (msg.obj != null) {
                    if (umengLoginType > 0) {
                        // The platform authorization is revoked as soon as the account data
                        // arrives, before that data is sent.
                        new UmengLoginUtil(mContext, mShareAPI, 8005, handler).deleteOauth(umengLoginType);
                    }
                    // This local map shadows the field of the same name.
                    HashMap map = (HashMap) msg.obj;
                    // an account that is already bound is not sent again
                    switch (umengLoginType) {
                        case 1://微信
                            // Example: if the stored wxNum is a1 and the incoming wxNum is a1, the
                            // method returns with nothing sent. equals compares against the map's
                            // value object, so only an equal String matches.
                            if (!StringUtil.isNullOrEmpty(wxNum) && map.containsKey("wxNum")
                                    && !StringUtil.isNullOrEmpty(map.get("wxNum").toString())
                                    && wxNum.equals(map.get("wxNum"))) {
                                return;
                            }
                            break;
                        case 2://QQ
                            if (!StringUtil.isNullOrEmpty(qqNum) && map.containsKey("qqNum")
                                    && !StringUtil.isNullOrEmpty(map.get("qqNum").toString())
                                    && qqNum.equals(map.get("qqNum"))) {
                                return;
                            }
                            break;
                    }
                    showProgress("正在绑定");

                    // Only qqNum, wxNum and sinaNum are copied, plus id. Example: {wxNum,
                    // nickname} becomes {wxNum, id}.
                    HashMap mapTrue = new HashMap();
                    Iterator it = map.keySet().iterator();
                    while (it.hasNext()) {
                        String key = (String) it.next();
                        if ("qqNum".equals(key)) {
                            mapTrue.put("qqNum", map.get("qqNum"));
                        }
                        if ("wxNum".equals(key)) {
                            mapTrue.put("wxNum", map.get("wxNum"));
                        }
                        if ("sinaNum".equals(key)) {
                            mapTrue.put("sinaNum", map.get("sinaNum"));
                        }
                    }
                    mapTrue.put("id", userId);
                    UserApi.postMethod(handler, mContext, HandlerCode.USER_UPDATE, mapTrue,
                            null, Urls.USER_UPDATE);
                }
                break;
        }
    }
    /**
     * Each field is overwritten only when the user's value is non-empty, so an empty value leaves
     * the previous text and mirror field in place.
     */
    private void setData() {

        Glides.getInstance().loadCircle(this, user.getHeader(), ivHeader, R.drawable.default_header);

        if (!StringUtil.isNullOrEmpty(user.getNickName())) {
            tvNickname.setText(user.getNickName());
            nick_name = user.getNickName();
        }
        if (!StringUtil.isNullOrEmpty(user.getSex())) {
            sex = user.getSex();
            tvSex.setText(user.getSex());
        }

        if (!StringUtil.isNullOrEmpty(user.getInviteCode())) {
            sign = user.getInviteCode();
            tv_user_id.setText(user.getInviteCode());
        }
        if (!StringUtil.isNullOrEmpty(user.getCityName())) {
            cityName = user.getCityName();
            tvCity.setText(user.getCityName());
        }

        if (!StringUtil.isNullOrEmpty(user.getPhone())) {
            // Keeps the first three and last four characters of the phone, so 12345678901 becomes
            // 123****8901. The phone needs at least four characters for this to work.
            String str = user.getPhone().substring(0, 3) + "****" + user.getPhone().substring(user.getPhone().length() - 4);
            tvBindPhone.setText(str);
        }
        if (!StringUtil.isNullOrEmpty(user.getWxNum())) {
            wxNum = user.getWxNum();
            tvWx.setText("已绑定");
        }
        if (!StringUtil.isNullOrEmpty(user.getQqNum())) {
            qqNum = user.getQqNum();
            tvQq.setText("已绑定");
        }

        // The payout row shows as added only when both the account number and the name are
        // present, the same test onClick uses to open the editor with type 1.
        if(!StringUtil.isNullOrEmpty(user.getAliNum()) && !StringUtil.isNullOrEmpty(user.getAliName())){
            tv_zfb.setText("已添加");
        }
    }
    /**
     * Sets up the title bar, whose back button finishes the activity.
     */
    @Override
    protected void onInitView() {
        topTitle.setTitle("个人资料");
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
     * UMShareAPI receives every result first, so a WeChat or QQ login started from onClick can
     * finish. Only after that is the picker result checked.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        // RESULT_CODE_ITEMS together with request 100 is the image picker returning its selection
        // under EXTRA_RESULT_ITEMS.
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            if (data != null && requestCode == 100) {
                // Only the first item is uploaded, and setSelectLimit(1) keeps the selection to
                // one image.
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                ArrayList<File> files = new ArrayList<>();
                files.add(new File(images.get(0).path));
                String urls = Urls.SAVE_IMG + "?userId=" + userId;
                showProgress("正在上传图片");
                UserApi.uploadFile(mContext, urls, files, handler);
            } else {
                // Shown when the picker returned but data is missing or the request code is not
                // 100.
                Toast.makeText(this, "没有数据", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Dispatches by the id of the tapped row.
     */
    @OnClick({R.id.rl_header, R.id.rl_sex, R.id.rl_nickname, R.id.rl_city, R.id.rl_bind_phone, R.id.rl_wx,
            R.id.rl_qq, R.id.rl_zfb})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_header:
                // The 600 values make both the crop box and the saved file square.
                imagePicker = ImagePicker.getInstance();
                imagePicker.setImageLoader(new GlideImageLoader());   //设置图片加载器
                imagePicker.setShowCamera(true);  //显示拍照按钮
                imagePicker.setSelectLimit(1);    //最多选择1张
                imagePicker.setCrop(true);        //允许裁剪
                imagePicker.setMultiMode(false);
                imagePicker.setFocusHeight(600);
                imagePicker.setFocusWidth(600);
                imagePicker.setOutPutX(600);//保存文件的宽度。单位像素
                imagePicker.setOutPutY(600);//保存文件的高度。单位像素
                intent = new Intent(getApplicationContext(), ImageGridActivity.class);
                // Request code 100 is the one onActivityResult checks.
                startActivityForResult(intent, 100);
                break;
            case R.id.rl_sex:
                // The popup receives handler, and handleMsg's CHANGE_USER_INFO branch with arg1 1
                // is where a sex value is applied.
                popSex = new SexChoosePopupWindow(mContext, handler);
                popSex.showAtLocation(topTitle, Gravity.BOTTOM, 0, 0);
                break;
            case R.id.rl_nickname:
                // The entered text comes back as message CHANGE_USER_INFO with arg1 2.
                Util.inputDialog(mContext, handler, "请输入昵称", nick_name, "", "", HandlerCode.CHANGE_USER_INFO,
                        nick_name, 2, 1);
                break;

            case R.id.rl_city:
                if(user!=null){
                    // Once a city id above 0 and a city name are stored, the city cannot be
                    // changed here.
                    if(user.getCityId()>0 && user.getCityName()!=null){
                        ToastUtil.show("您已设置所属城市");
                        return;
                    }
                    Bundle bundle = new Bundle();
                    bundle.putInt("status", 1);
                    jumpToPage(OpenCityListActivity.class,bundle,false);
                }

                break;
            case R.id.rl_bind_phone:
                // A null user also takes the else path and opens the change-phone screen.
                if(user!=null && StringUtil.isNullOrEmpty(user.getPhone())){
                    startActivity(new Intent(this, BindPhoneActivity.class));
                }else{
                    startActivity(new Intent(this, AlterBindPhoneOldActivity.class));
                }

                break;
            case R.id.rl_wx:
                // umengLoginType stays 0 until a WeChat or QQ row is tapped. It is set before
                // login so the 8005 reply and onDestroy know which platform to revoke.
                umengLoginType = 1;
                new UmengLoginUtil(mContext, mShareAPI,
                        8005, handler).umengLogin(umengLoginType);
                break;
            case R.id.rl_qq:
                umengLoginType = 2;
                new UmengLoginUtil(mContext, mShareAPI,
                        8005, handler).umengLogin(umengLoginType);
                break;
            case R.id.rl_zfb:
                // An existing account opens the editor with type 1. Otherwise the editor opens
                // with no extras.
                if(user!=null && !StringUtil.isNullOrEmpty(user.getAliNum())
                        && !StringUtil.isNullOrEmpty(user.getAliName())){
                    Bundle bundle = new Bundle();
                    bundle.putInt("type", 1);
                    jumpToPage(AccountEditActivity.class, bundle, false);
                }else{
                    jumpToPage(AccountEditActivity.class);
                }

                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the static handler so it no longer refers to this destroyed activity.
        handler_ = null;

        // Releases the share API and revokes any third-party authorization started on this screen.
        UMShareAPI.get(this).release();
        if (umengLoginType > 0) {
            new UmengLoginUtil(mContext, mShareAPI,
                    8005, handler).deleteOauth(umengLoginType);
        }
    }


}
