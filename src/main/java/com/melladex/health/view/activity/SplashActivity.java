/*
 * Shows the splash screen and decides where the app goes next. On the first run it opens
 * WelcomeActivity; otherwise it opens TabsActivity after the 1500 ms in milliseconds. onCreate
 * also sends two server parameter requests and passes itself to OpenInstall, whose callback only
 * logs. handleMsg acts only on HOME_LUNBO replies, the request getAd sends. When an ad list
 * arrives, its first image is shown, and once it loads the runTime countdown leads to
 * TabsActivity. Otherwise the default background and the same 1500 ms timer are used.
 */
package com.melladex.health.view.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.android.core.base.AbsBaseActivity;
import com.android.core.control.Glides;
import com.android.core.control.HandlerTip;
import com.melladex.health.R;
import com.melladex.health.api.HandlerCode;
import com.melladex.health.api.UserApi;
import com.melladex.health.model.LunBoBean;
import com.melladex.health.model.NewsResponse;
import com.melladex.health.util.LogUtil;
import com.melladex.health.util.PreferencesManager;
import com.melladex.health.util.Urls;
import com.melladex.health.widget.GsonUtil;
import com.fm.openinstall.OpenInstall;
import com.fm.openinstall.listener.AppInstallListener;
import com.fm.openinstall.model.AppData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SplashActivity extends AbsBaseActivity implements AppInstallListener {

    @Bind(R.id.splash_view)
    ImageView splashView;
    @Bind(R.id.tv_tiaoguo)
    TextView tvTiaoguo;

    /**
     * Delay in ms before each default path opens TabsActivity.
     */
    int milliseconds = 1500;
    private List<LunBoBean> lunboData = new ArrayList<>();

    @Override
    protected void handleMsg(Message msg) {
        switch (msg.what) {
            case HandlerCode.FAIL:
                // Progress is hidden for any FAIL, whatever its arg1.
                hideProgress();
                switch (msg.arg1) {
                    // A failed ad request falls back to the default background and the 1500 ms
                    // timer.
                    case HandlerCode.HOME_LUNBO:
                        Glides.getInstance().load(this, R.drawable.splash_background, splashView);
                        HandlerTip.getInstance().postDelayed(milliseconds, new HandlerTip.HandlerCallback() {
                            @Override
                            public void postDelayed() {
                                startActivity(new Intent(SplashActivity.this, TabsActivity.class));
                                finish();
                            }
                        });
                        break;
                }
                break;
            case HandlerCode.SUCCESS:
                hideProgress();
                NewsResponse<String> result = (NewsResponse<String>) msg.obj;
                switch (msg.arg1) {
                    case HandlerCode.HOME_LUNBO:
                        lunboData.clear();
                        // The parsed list replaces the old one. The check below treats a null list
                        // and an empty list alike as no ad.
                        lunboData = GsonUtil.getScrollAdBeanList(result.getData());
                        if (lunboData != null && lunboData.size() > 0) {
                            // The countdown starts only after the image loads: the listener shows
                            // the skip text and schedules runTime one second later. The default
                            // background is passed alongside the ad image.
                            Glides.getInstance().load(this, lunboData.get(0).getImage(), splashView, R.drawable.splash_background, new Glides.LoadingReadListener() {
                                @Override
                                public void onLoadingReadClick(Bitmap bitmap) {
                                    tvTiaoguo.setVisibility(View.VISIBLE);
                                    handler.postDelayed(runTime, 1000);
                                }
                            });

                            // Tapping the ad opens TabsActivity and removes runTime before
                            // finishing, so the countdown cannot open it a second time.
                            splashView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    startActivity(new Intent(SplashActivity.this, TabsActivity.class));
                                    switch (lunboData.get(0).getSkipType()) {
                                        default:
                                            handler.removeCallbacks(runTime);
                                            finish();
                                            break;
                                    }
                                }
                            });
                        } else {
                            Glides.getInstance().load(this, R.drawable.splash_background, splashView);
                            HandlerTip.getInstance().postDelayed(milliseconds, new HandlerTip.HandlerCallback() {
                                @Override
                                public void postDelayed() {
                                    startActivity(new Intent(SplashActivity.this, TabsActivity.class));
                                    finish();
                                }
                            });
                        }

                        break;
                }
                break;
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        OpenInstall.getInstall(this);

        // On the welcome path this screen finishes at once, and no splash image or timer is set
        // up.
        if (PreferencesManager.getInstance().getFirstTime()) {
            Intent intent = new Intent(this, WelcomeActivity.class);
            startActivity(intent);
            finish();
        } else {
            Glides.getInstance().load(this, R.drawable.splash_background, splashView);
            HandlerTip.getInstance().postDelayed(milliseconds, new HandlerTip.HandlerCallback() {
                @Override
                public void postDelayed() {
                    // Closed in the meantime (back pressed): nothing more opens.
                    if (!isFinishing()) {
                        startActivity(new Intent(SplashActivity.this, TabsActivity.class));
                        finish();
                    }
                }
            });
        }


        /**
         * 获取服务器参数
         */
        UserApi.postMethod(handler, mContext, HandlerCode.APP_PARAM, null, null, Urls.APP_PARAM);
        // Both requests go out on either path with no body. handleMsg acts only on arg1
        // HOME_LUNBO, so replies to these two requests change nothing on this screen.
        UserApi.postMethod(handler, mContext, HandlerCode.COMMON_PARAM, null, null, Urls.GET_PARAM);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_spalsh;
    }

    @Override
    protected void onInitView() {
        // Skipping finishes at once without removing runTime; onDestroy removes it instead.
        tvTiaoguo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(SplashActivity.this, TabsActivity.class));
                finish();
            }
        });

    }

    /**
     * Requests position "4". The reply returns to handleMsg as arg1 HOME_LUNBO.
     */
    private void getAd() {
        Map map = new HashMap();
        map.put("position", "4");
        UserApi.postMethod(handler, mContext,
                HandlerCode.HOME_LUNBO, map, null,
                Urls.HOME_LUNBO);
    }

    /**
     * Counts miao down once per second on handler. With miao at 3, the runs show 2s and 1s, then
     * at 0 show 0s and open TabsActivity, about three seconds after the first run is scheduled.
     * The task reschedules itself only while miao is above zero, and it does nothing once
     * tvTiaoguo is null.
     */
    private Runnable runTime = new Runnable() {
        @Override
        public void run() {
            miao--;
            if (miao <= 0) {
                if (tvTiaoguo != null) {
                    tvTiaoguo.setText("跳过 " + 0 + "s");
                    handler.removeCallbacks(runTime);
                    startActivity(new Intent(SplashActivity.this, TabsActivity.class));
                    finish();
                }
            } else {
                if (tvTiaoguo != null) {
                    tvTiaoguo.setText("跳过 " + miao + "s");
                    handler.postDelayed(runTime, 1000);
                }
            }
        }
    };
    /**
     * Seconds left in the countdown. Only runTime decrements it, and nothing here resets it.
     */
    int miao = 3;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes a pending countdown so runTime cannot open TabsActivity after this screen is
        // gone.
        handler.removeCallbacks(runTime);
    }

    @Override
    public void onInstallFinish(AppData appData, com.fm.openinstall.model.Error error) {
        // The result is only logged. appData is read only when error is null.
        if (error == null) {
            LogUtil.showLog("SplashActivity_OpenInstall", "channel = " + appData.getChannel());
            LogUtil.showLog("SplashActivity_OpenInstall", "install = " + appData.getData());
        } else {
            LogUtil.showLog("SplashActivity_OpenInstall", "error : " + error.toString());
        }
    }

}
