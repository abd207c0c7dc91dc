/*
 * Shows a web page in a WebView whose address and title come from the launching intent's "url" and
 * "title" extras. onCreate reads both extras, enables JavaScript, zoom and wide viewport, turns
 * off caching, loads the page and keeps link navigation inside the same WebView. onInitView sets
 * the title bar to the given title or the app name, with a back button that closes the screen.
 * Page scripts can call into the nested JavaScript class through the global name "android".
 */
package com.melladex.health.view.activity;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.Bind;

import com.android.core.base.AbsBaseActivity;
import com.melladex.health.R;
import com.melladex.health.util.LogUtil;
import com.melladex.health.widget.MyTitleView;

import org.json.JSONException;
import org.json.JSONObject;

public class TWActivity extends AbsBaseActivity
{

    private Context context;

    private String title;

    private String url; // 跳转的链接地址

    @Bind(R.id.top_title)
    MyTitleView mMyTitleView;

	@Bind(R.id.webview)
	WebView webview_;

	private String titletype;

	private final String TAG = "TWActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
		// Read before super.onCreate so that title is already set if the base class builds the
		// view there; onInitView shows the app name when it is null.
		title = getIntent().getStringExtra("title");
        super.onCreate(savedInstanceState);
		context = this;
        url = getIntent().getStringExtra("url");
		LogUtil.showPrint("url:"+url);

		webview_=(WebView) findViewById(R.id.webview);

		WebSettings seting = webview_.getSettings();
		seting.setJavaScriptEnabled(true);
		webview_.loadUrl(url);
		webview_.getSettings().setJavaScriptEnabled(true);
		// 设置WebView是否支持缩放
		webview_.getSettings().setSupportZoom(true);
		// 设置WebView是否使用其内置的变焦机制,如果设为false，则该WebView不可缩放
		webview_.getSettings().setBuiltInZoomControls(true);
		// 设置此属性，可任意比例缩放
		webview_.getSettings().setUseWideViewPort(true);
		// 缩放至屏幕的大小
		webview_.getSettings().setLoadWithOverviewMode(true);
		//滚动条
		webview_.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
		// 缓存模式如下：
		// LOAD_CACHE_ONLY: 不使用网络，只读取本地缓存数据
		// LOAD_DEFAULT: （默认）根据cache-control决定是否从网络上取数据。
		// LOAD_NO_CACHE: 不使用缓存，只从网络获取数据.
		// LOAD_CACHE_ELSE_NETWORK，只要本地有，无论是否过期，或者no-cache，都使用缓存中的数据。	
		webview_.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);

		//使webview能获得光标、能处理触摸事件
		webview_.requestFocus();
		// Exposes a JavaScript instance to page scripts as window.android; only its methods marked
		// @JavascriptInterface can be called from the page.
		webview_.addJavascriptInterface(new JavaScript(), "android");

		webview_.setWebViewClient(new WebViewClient(){

			// 当点击webview中的链接时候，这句代码使得打开自己的webview，而不是其他  
			@Override  
			public boolean shouldOverrideUrlLoading(WebView view, String url) {  
				// Returning true tells the WebView that the app has handled the navigation, so the
				// explicit loadUrl here is the only load of the clicked link.
				view.loadUrl(url);  
				return true;  
			}

			@Override 
			public void onPageFinished(WebView web, String url) {
				LogUtil.showLog("TWActivity","webview:onPageFinished:"+url);
				
				super.onPageFinished(web, url);
			}

			@Override 
			public void onPageStarted(WebView web, String url, Bitmap favicon) {
				LogUtil.showLog("TWActivity","webview:onPageStarted:"+url);
				super.onPageStarted(web, url, favicon);
			}
		});


	}

	/**
	 * Layout that AbsBaseActivity receives as this screen's content.
	 */
	@Override
	protected int getLayoutResource()
    {
        return R.layout.activity_tw;
    }

    @Override
    protected void onInitView()
    {
        mMyTitleView = (MyTitleView) findViewById(R.id.top_title);
        mMyTitleView.setVisibility(View.VISIBLE);
        mMyTitleView.setBgColor(2);
        if (title != null)
        {
            mMyTitleView.setTitle(title);
        }
        else
        {
            mMyTitleView.setTitle(getResources().getString(R.string.app_name));
        }
        // The left button only finishes the activity, returning to whichever screen launched it.
        mMyTitleView.setLeftBtnListener(new MyTitleView.LeftBtnListener()
        {
            @Override
            public void onLeftBtnClick()
            {
                finish();
            }
        });
        mMyTitleView.setLeftBackGround(R.drawable.back_black);
         // INVISIBLE hides the right button but keeps its space in the title bar layout.
         mMyTitleView.setRightButtonVisibility(View.INVISIBLE);
    }

    @Override
    protected void onResume()
    {
        super.onResume();
    }
    
    @Override
	protected void handleMsg(Message msg) {
		
	}

    private void goodPaySucc()
    {
        getIntent().getStringExtra("id");

        this.finish();
    }

    private void servicePaySucc()
    {

    }

	/**
	 * webview与javascript交互
	 */
	public class JavaScript{
		@JavascriptInterface
		public void jumpToAppAndroid (String json) {
			LogUtil.showPrint("jumpToAppAndroid");
			// A malformed string from the page raises JSONException, which is caught and printed,
			// so the call returns without throwing back into the script.
			try {
				//解析json
				JSONObject object = new JSONObject(json);
				if(object.has("type")){
					object.get("type");
				}


			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}
}
