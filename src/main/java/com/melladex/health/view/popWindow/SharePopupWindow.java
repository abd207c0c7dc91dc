/*
 * Builds a full-screen bottom panel of share tiles from a map of page data that the constructor
 * reads once. A tap on any tile goes through onClick, which either hands the page to the Umeng
 * ShareAction through share or posts a message to the caller's handler. Every path through onClick
 * then dismisses the window. Share outcomes are reported only as toasts from shareListener, so
 * nothing about success or failure is posted back to the caller's handler.
 */
package com.melladex.health.view.popWindow;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.PopupWindow;

import com.android.core.control.ToastUtil;
import com.melladex.health.R;
import com.melladex.health.api.HandlerCode;
import com.melladex.health.util.StringUtil;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.util.Map;

/**
 * 分享pop
 * The map holds "content", "title", "pic" (image URL) and "url" (the page shared). Each tile shares
 * that page to one platform; the QR code tile posts what SHOW_EWM to the handler, which shows
 * the code.
 */
public class SharePopupWindow extends PopupWindow implements View.OnClickListener {

    /**
     * Root inflated from pop_share; holds the tiles and the pop_layout panel that the touch
     * listener measures against.
     */
    private View mMenuView;

    private Context mContext;

    /**
     * Caller's handler; here it is used only by the QR code tile.
     */
    private Handler handler;

    private String content;

    private String title;

    private String pic;

    private String url;

    public SharePopupWindow(Context context, Handler handler, Map map) {
        super(context);
        this.mContext = context;
        this.handler = handler;
        // An absent key leaves its field null; a value that is not a String throws
        // ClassCastException here.
        content = (String) map.get("content");
        title = (String) map.get("title");
        pic = (String) map.get("pic");
        url = (String) map.get("url");
        // Inflated with no parent, so the layout root's own layout params are ignored; the window
        // size is set below instead.
        mMenuView = LayoutInflater.from(mContext).inflate(R.layout.pop_share, null);
        mMenuView.findViewById(R.id.tv_share_wx).setOnClickListener(this);
        mMenuView.findViewById(R.id.tv_share_wx_circle).setOnClickListener(this);
        mMenuView.findViewById(R.id.tv_share_qq).setOnClickListener(this);
        mMenuView.findViewById(R.id.tv_share_qzone).setOnClickListener(this);
        mMenuView.findViewById(R.id.tv_share_sina).setOnClickListener(this);
        mMenuView.findViewById(R.id.tv_share_ewm).setOnClickListener(this);
        mMenuView.findViewById(R.id.btn_share_cancel).setOnClickListener(this);

        // 设置弹出窗体的View
        this.setContentView(mMenuView);
        // 设置弹出窗体的宽
        this.setWidth(LayoutParams.MATCH_PARENT);
        // 设置弹出窗体的高
        this.setHeight(LayoutParams.MATCH_PARENT);
        // 设置弹出窗体可点击
        this.setFocusable(true);
        // 设置弹出窗体动画效果
        this.setAnimationStyle(R.style.AnimBottom);
        // 实例化一个ColorDrawable颜色为半透明
        ColorDrawable dw = new ColorDrawable(0xb0000000);
        // 设置弹出窗体的背景
        this.setBackgroundDrawable(dw);
        // A release above the panel closes the window.
        mMenuView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Top of the panel in mMenuView coordinates, read on each touch so it follows the
                // current layout; the event's y is in the same coordinates because the listener
                // sits on mMenuView.
                int height = mMenuView.findViewById(R.id.pop_layout).getTop();
                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y < height) {
                        dismiss();
                    }
                }
                // Returning true consumes every touch that no child takes, so it goes no further
                // than this window.
                return true;
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Each platform tile calls share; the cancel button has no action of its own and only
        // reaches the dismiss below.
        switch (v.getId()) {
            case R.id.tv_share_wx:
                share(SHARE_MEDIA.WEIXIN);
                break;
            case R.id.tv_share_wx_circle:
                share(SHARE_MEDIA.WEIXIN_CIRCLE);
                break;
            case R.id.tv_share_qq:
                share(SHARE_MEDIA.QQ);
                break;
            case R.id.tv_share_qzone:
                share(SHARE_MEDIA.QZONE);
                break;
            case R.id.tv_share_sina:
                share(SHARE_MEDIA.SINA);
                break;
            case R.id.tv_share_ewm:
                Message msg = handler.obtainMessage(HandlerCode.SHOW_EWM);
                msg.sendToTarget();
                break;
            case R.id.btn_share_cancel:
                break;
        }
        // Runs for every id, so the window closes right after a share starts or the QR message is
        // posted; share results arrive through shareListener, not here.
        dismiss();
    }

    /**
     * Shares the page as a link with title, description and thumbnail.
     */
    private void share(SHARE_MEDIA platform) {
        // The shared item is a web link to url, with title and content as its title and
        // description.
        UMWeb web = new UMWeb(url);
        web.setTitle(title);
        web.setDescription(content);
        // A null or empty pic leaves the link without a thumbnail instead of building an image
        // from an empty address.
        if (!StringUtil.isNullOrEmpty(pic)) {
            web.setThumb(new UMImage(mContext, pic));
        }
        // The context is cast to Activity, so the window must be created with an Activity context,
        // or this throws ClassCastException.
        new ShareAction((Activity) mContext)
                .setPlatform(platform)
                .withMedia(web)
                .setCallback(shareListener)
                .share();
    }

    /**
     * One callback for every platform: onStart does nothing, and each of the other three shows a
     * single toast, for success, failure or cancel.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            ToastUtil.show("分享成功");
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            ToastUtil.show("分享失败");
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            ToastUtil.show("分享已取消");
        }
    };
}
