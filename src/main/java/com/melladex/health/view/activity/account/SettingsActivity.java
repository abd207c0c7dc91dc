/*
 * Runs the settings screen: a titled header, a password row, a push-notification switch, welcome
 * and about pages, a cache-size readout with clearing, a version check and logout. Two handlers
 * share the work. Server replies from UserApi come back through handleMsg, keyed by the request
 * code in arg1. Cache sizes are measured on worker threads and delivered to handler_ on the thread
 * that built the activity. isPush mirrors the switch: onResume sets it from the stored user when
 * logged in, and it flips only after the server confirms USER_UPDATE.
 */
package com.melladex.health.view.activity.account;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.android.core.base.AbsBaseActivity;
import com.melladex.health.Contents;
import com.melladex.health.R;
import com.melladex.health.api.HandlerCode;
import com.melladex.health.api.UserApi;
import com.melladex.health.model.CommonParameterBean;
import com.melladex.health.model.NewsResponse;
import com.melladex.health.model.UserBean;
import com.melladex.health.util.PreferencesManager;
import com.melladex.health.util.StringUtil;
import com.melladex.health.util.Urls;
import com.melladex.health.util.UserUtil;
import com.melladex.health.util.Util;
import com.melladex.health.view.activity.LoginActivity;
import com.melladex.health.view.activity.WelcomeActivity;
import com.melladex.health.view.db.UserDBUtils;
import com.melladex.health.widget.GsonUtil;
import com.melladex.health.widget.MyTitleView;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/*
 * 设置界面
 */
public class SettingsActivity extends AbsBaseActivity {
    @Bind(R.id.top_title)
    MyTitleView top_title;
    @Bind(R.id.lay_pwd)
    LinearLayout layPwd;
    @Bind(R.id.iv_push)
    ImageView ivPush;
    @Bind(R.id.lay_push)
    LinearLayout layPush;
    @Bind(R.id.lay_wel)
    LinearLayout layWel;
    @Bind(R.id.lay_item_desc)
    LinearLayout layItemDesc;
    @Bind(R.id.lay_about_us)
    LinearLayout layAboutUs;
    @Bind(R.id.textView)
    TextView textView;
    @Bind(R.id.tv_clear_cache)
    TextView tvClearCache;
    @Bind(R.id.lay_clear_cache)
    LinearLayout layClearCache;
    @Bind(R.id.tv_app_update)
    TextView tvAppUpdate;
    @Bind(R.id.lay_app_update)
    LinearLayout layAppUpdate;
    @Bind(R.id.logout_btn)
    Button logoutBtn;
    /**
     * Last measured cache size in bytes, written only by handler_.
     */
    private float size;
    private Context mContext;
    private UserBean user;
    private File tempFileDir;
    private File tempPicDir;
    /**
     * Matches the switch image, where true shows switch_open. While a request is pending it still
     * holds the old state, which sendMsgSet inverts for the request.
     */
    private boolean isPush;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        // Both folders are used for sizing and clearing. Their paths come from Contents, and
        // nothing here creates the folders.
        tempFileDir = new File(Contents.TEMP_FILE_PATH);
        tempPicDir = new File(Contents.TEMP_PIC_PATH);
        findViews();
        setData();
    }




    @Override
    protected int getLayoutResource() {
        return R.layout.activity_settings;
    }

    @Override
    protected void onInitView() {

        top_title.setTitle("设置");
        top_title.setBgColor(2);
        top_title.setLeftBackGround(R.drawable.back_black);
        top_title.setLeftButtonVisibility(View.VISIBLE);
        top_title.setLeftBtnListener(new MyTitleView.LeftBtnListener() {

            @Override
            public void onLeftBtnClick() {
                finish();
            }
        });
    }

    /**
     * 检验当前版本
     */
    private void checkVersion() {
        // Request code COMMON_PARAM comes back in handleMsg as msg.arg1, and the push switch uses
        // USER_UPDATE the same way.
        UserApi.postMethod(handler, mContext, HandlerCode.COMMON_PARAM, null, null, Urls.GET_PARAM);
    }


    @Override
    protected void handleMsg(Message msg) {
        switch (msg.what) {
            // SUCCESS carries a NewsResponse in msg.obj, and arg1 tells which request it answers.
            case HandlerCode.SUCCESS: {
                NewsResponse result = (NewsResponse) msg.obj;
                if (msg.arg1 == HandlerCode.COMMON_PARAM) {
                    //检测版本
                    CommonParameterBean commonParameterBean = GsonUtil.getObject(result.getData(), CommonParameterBean.class);
                    if (commonParameterBean != null) {
                        String versionCurrentName = UserUtil.getAppVersionName(this);
                        // Both version names are compared part by part as whole numbers. For
                        // example, "1.9" against "1.10" or "1.2" against "1.2.1" prompts an
                        // update. An empty server version never prompts.
                        String versionServiceName = commonParameterBean.getAppVersionNumber();
                        if (!StringUtil.isNullOrEmpty(versionServiceName)
                                && UserUtil.compareVersionName(versionCurrentName, versionServiceName) < 0) {
                            //提示更新
                            Util.appUpHintDialog(this, commonParameterBean.getAppExplain(), commonParameterBean.getAppDownload());
                        } else {

                            showMessage("当前已是最新版本" + versionCurrentName);
                        }
                    }
                }
                if (msg.arg1 == HandlerCode.USER_UPDATE) {
                    // The local flag flips even if the returned user fails to parse, and a null
                    // user only skips the database write. Example: with isPush true the request
                    // sends isPush=0, and this branch sets the flag to false and shows
                    // switch_close.
                    UserBean updatedUser = GsonUtil.getObject(result.getData().toString(),
                            UserBean.class);
                    if (updatedUser != null) {
                        new UserDBUtils(mContext).userCreateUpdate(true, updatedUser, true);
                    }
                    isPush = !isPush;
                    if (isPush) {
                        ivPush.setImageResource(R.drawable.switch_open);
                    } else {
                        ivPush.setImageResource(R.drawable.switch_close);
                    }
                    PreferencesManager.getInstance().chageMessageSetting();
                    UserUtil.inintJiPush(this);
                    // The switch is re-enabled here and on FAIL, so it accepts new taps once the
                    // request ends either way.
                    ivPush.setClickable(true);
                }
                break;
            }

            case HandlerCode.FAIL:
                // Only the push request re-enables its switch on failure, and a failed version
                // check shows nothing here.
                if (msg.arg1 == HandlerCode.USER_UPDATE) {
                    ivPush.setClickable(true);
                }
                break;
        }
    }



    private void setData() {
        //版本信息
        tvAppUpdate.setText("当前版本：V" + UserUtil.getAppVersionName(this));
        if (UserUtil.isLogin(mContext)) {
            new UserDBUtils(mContext).getDbUserData();
        } else {
            // Logged-out users see the password row, and tapping it leads to login.
            layPwd.setVisibility(View.VISIBLE);
        }
    }

    protected void findViews() {
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Type 2 re-measures the cache each time the screen resumes, without the success toast
        // that type 1 shows.
        getData(2);
        if (UserUtil.isLogin(mContext)) {
            logoutBtn.setClickable(true);
            logoutBtn.setBackgroundResource(R.drawable.shape_crile_main_mini);
            user = new UserDBUtils(mContext).getDbUserData();
            // A stored isPush of 1 means notifications on. When logged out, the switch shows on
            // and isPush is true, though a tap on it only opens login.
            if (user.getIsPush() == 1) {
                isPush = true;
                ivPush.setImageResource(R.drawable.switch_open);
            } else {
                isPush = false;
                ivPush.setImageResource(R.drawable.switch_close);
            }
        } else {
            logoutBtn.setClickable(false);
            logoutBtn.setBackgroundResource(R.drawable.shape_crile_gray_btn);
            isPush = true;
            ivPush.setImageResource(R.drawable.switch_open);
        }
    }

    /**
     * 设置消息通知
     */
    private void sendMsgSet() {
        Map<String, String> map = new HashMap<>();
        user = new UserDBUtils(mContext).getDbUserData();
        map.put("id", "" + user.getId());
        if (isPush) {
            // The request carries the opposite of the current state: on (isPush true) sends "0"
            // and off sends "1", so "1" means on, as in onResume.
            map.put("isPush", "0");
        } else {
            map.put("isPush", "1");
        }
        UserApi.postMethod(handler, mContext, HandlerCode.USER_UPDATE, map, null, Urls.USER_UPDATE);
    }

    /**
     * 删除单个目录下的所有文件
     */
    private void deleteFilesByDirectory(File file, int type) {

        // Recursion empties each subfolder before item.delete() removes it, because File.delete
        // fails on a non-empty directory. The top folder itself is kept.
        if (file != null && file.exists() && file.isDirectory()) {
            for (File item : file.listFiles()) {
                // Children pass type 0, so only the outermost call made with type 1 triggers
                // getData(1).
                deleteFilesByDirectory(item, 0);
                item.delete();
            }
        }
        if (type == 1) {
            getData(1);
        }

    }


    /**
     * Sizes are measured on a background thread and posted to handler_ as what CLEAR_CACHE, with a
     * Float in msg.obj.
     */
    private void getData(final int type) {
        new Thread() {
            public void run() {
                float tempFileSize = getFolderSize(tempFileDir);
                float tempPicSize = getFolderSize(tempPicDir);
                float size = tempFileSize + tempPicSize;
                // The float byte total is boxed into msg.obj as a Float and the type goes in arg1.
                // Sending through handler_ moves the result off this worker thread.
                Message msg = handler_.obtainMessage();
                msg.obj = size;
                msg.arg1 = type;
                msg.what = HandlerCode.CLEAR_CACHE;
                handler_.sendMessage(msg);
            }


        }.start();
    }

    /**
     * Created without a Looper argument, so it uses the looper of the thread that builds the
     * activity, and its view updates run there.
     */
    protected Handler handler_ = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case HandlerCode.CLEAR_CACHE:
                    if (msg.arg1 == 1) {

                        showMessage("清除成功");
                    }
                    // arg1 1 follows a clear and also shows the success toast, while 2 follows
                    // onResume. Any other arg1 is ignored.
                    if (msg.arg1 == 1 || msg.arg1 == 2) {

                        size = (Float) msg.obj;
                        if (size > 0) {
                            // Bytes become MB rounded to two places. For 3,000,000 bytes:
                            // 3,000,000 / 1,048,576 = 2.861, times 100 is 286.1, which rounds to
                            // 286, and dividing by 100 gives 2.86, shown as "2.86MB".
                            float sizeMb = (float) (Math.round((size / (1024 * 1024)) * 100)) / 100;

                            tvClearCache.setText("" + sizeMb + "MB");

                        } else {
                            tvClearCache.setText("0MB");
                        }


                    }

                    break;

            }
        }

        ;
    };


    /**
     * 取得文件夹大小
     *
     * @param file
     * @return
     */
    public static long getFolderSize(File file) {
        long size = 0;
        try {
            // listFiles returns null for a missing folder or a plain file. The exception that
            // follows is caught and printed, and the sum so far is returned, so a missing folder
            // reads as 0.
            File[] fileList = file.listFiles();
            if (fileList.length == 0) {
                return 0;
            }
            for (int i = 0; i < fileList.length; i++) {
                // Subfolders add their recursive total and files add their length in bytes.
                if (fileList[i].isDirectory()) {
                    size = size + getFolderSize(fileList[i]);
                } else {
                    size = size + fileList[i].length();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return size;
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @OnClick({R.id.lay_pwd, R.id.iv_push, R.id.lay_wel, R.id.lay_item_desc, R.id.lay_about_us, R.id.lay_clear_cache, R.id.lay_app_update, R.id.logout_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.lay_pwd:
                if (UserUtil.isLogin(mContext)) {
                    jumpToPage(AlterPwdActivity.class);
                } else {
                    jumpToPage(LoginActivity.class);
                }

                break;
            case R.id.iv_push:
                if (UserUtil.isLogin(mContext)) {
                    // Disabled until the USER_UPDATE response arrives, so repeated taps can't send
                    // overlapping updates.
                    ivPush.setClickable(false);
                    sendMsgSet();
                } else {
                    jumpToPage(LoginActivity.class);
                }
                break;
            case R.id.lay_wel:
                jumpToPage(WelcomeActivity.class);
                break;
            case R.id.lay_about_us:
                jumpToPage(AboutOursActivity.class);
                break;
            case R.id.lay_clear_cache:
                // tempFileDir is cleared with type 0 and tempPicDir with type 1, so the single
                // re-measure runs after both deletions. "0MB" shows at once, and the measured
                // value replaces it when handler_ runs.
                deleteFilesByDirectory(tempFileDir, 0);
                deleteFilesByDirectory(tempPicDir, 1);
                tvClearCache.setText("0MB");
                break;
            case R.id.lay_app_update:
                checkVersion();
                break;
            case R.id.logout_btn:
                if (UserUtil.isLogin(mContext)) {
                    // Logging out overwrites the stored user with an empty UserBean and then
                    // re-initialises push. finish closes the screen whether or not a user was
                    // logged in.
                    new UserDBUtils(mContext).userCreateUpdate(true, new UserBean(), false);
                    //再次设置标签
                    UserUtil.inintJiPush(mContext);
                }else{
                    jumpToPage(LoginActivity.class);
                }
                finish();
                break;
        }
    }
}
