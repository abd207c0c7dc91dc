/*
 * Shows an agreement page whose HTML and title arrive in the intent extras "html" and "name". A
 * WebView shows the page under a title bar. onCreate reads both extras after super.onCreate and
 * then calls setData. setData loads the HTML behind a fixed head block and sets the title from
 * name. onInitView sets a default title, a back button that finishes the activity, and the bar
 * colour.
 */
package com.melladex.health.view.activity.register;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.OnClick;

import com.android.core.base.AbsBaseActivity;
import com.melladex.health.R;
import com.melladex.health.util.StringUtil;
import com.melladex.health.widget.MyTitleView;

/**
 * 注册协议界面
 */
public class RegisterProtocolActivity extends AbsBaseActivity {

    @Bind(R.id.top_title)
    MyTitleView topTitle;
    @Bind(R.id.webView)
    WebView webView;
    @Bind(R.id.activity_register_protocol)
    RelativeLayout activityRegisterProtocol;

    /**
     * Both hold the extras read in onCreate; getStringExtra gives null when an extra is absent,
     * and setData skips a null or empty value.
     */
    private String html, name;

    @Override
    protected void handleMsg(Message msg) {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        html = getIntent().getStringExtra("html");
        name = getIntent().getStringExtra("name");
        // setData uses webView and topTitle, so it has to run after super.onCreate and only once
        // the views are bound.
        setData();
    }


    private void setData() {
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setBuiltInZoomControls(true);
        // mCss is a head block put in front of the body HTML. It fixes the viewport to device
        // width at scale 1 and declares UTF-8. It turns off phone-number and address detection. It
        // makes every img a full-width block with 10px top and bottom margins.
        String mCss = "<head><meta name='viewport' content='width=device-width,initial-scale=1.0, minimum-scale=1.0, maximum-scale=1.0, user-scalable=no'/>" + "<meta http-equiv='content-type' content='text/html; charset=UTF-8'><meta charset='utf-8'>" + "<meta name='apple-mobile-web-app-capable' content='yes'>" + "<meta name='apple-touch-fullscreen' content='yes'>"
                + "<meta name='apple-mobile-web-app-status-bar-style' content='black'>" + "<meta name='format-detection' content='telephone=no'><meta name='format-detection' content='address=no'>" + "<style type='text/css'>" + "img{"
                + "display: block;" + "margin: 10px 0;" + "data-height:435; width: 100%;" + "}" + "</style></head>";

        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // an outside browser.
        webView.setWebViewClient(new WebViewClient());
        if (!StringUtil.isNullOrEmpty(html)) {
            // The null base URL leaves relative paths in the HTML nothing to resolve against;
            // without an html extra nothing is loaded and the WebView stays blank.
            webView.loadDataWithBaseURL(null, mCss + html, "text/html", "utf-8", null);
        }
        if (!StringUtil.isNullOrEmpty(name)) {
            topTitle.setTitle(name);
        }
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_register_protocol;
    }

    @Override
    protected void onInitView() {
        topTitle.setTitle("美天赏");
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

    @OnClick(R.id.webView)
    public void onClick() {
    }
}
