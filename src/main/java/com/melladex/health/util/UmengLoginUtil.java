/*
 * Wraps UMShareAPI for third-party login and for removing an authorization. umengLogin maps the
 * type to a platform and asks for that platform's user info. When a uid comes back, it builds the
 * parameter map and posts it to the handler with the given what. Both public methods need an
 * Activity context and a type from 1 to 3, and do nothing otherwise.
 */
package com.melladex.health.util;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;

import com.android.core.control.ToastUtil;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;

/**
 * 友盟第三方登录（1 微信，2 QQ，3 新浪）。
 * 授权成功后向 handler 发送 what，obj 为 Urls.LOGIN_UMENG 的参数 HashMap：
 * wxNum / qqNum / sinaNum（平台用户 id）、nickName、header、sex。
 * 取消或失败只提示，不发送消息。
 */
public class UmengLoginUtil {

    private final Context context;
    private final UMShareAPI mShareAPI;
    private final int what;
    private final Handler handler;

    public UmengLoginUtil(Context context, UMShareAPI mShareAPI, int what, Handler handler) {
        this.context = context;
        this.mShareAPI = mShareAPI;
        this.what = what;
        this.handler = handler;
    }

    public void umengLogin(final int type) {
        SHARE_MEDIA platform = getPlatform(type);
        // Unknown types and non-Activity contexts return quietly, with no toast and no message.
        if (platform == null || !(context instanceof Activity)) {
            return;
        }
        // The result comes later through the listener, not as a return value.
        mShareAPI.getPlatformInfo((Activity) context, platform, new UMAuthListener() {

            @Override
            public void onComplete(SHARE_MEDIA share_media, int action, Map<String, String> data) {
                // A reply without a uid counts as a failed authorization, because the uid is the
                // map's one entry that is always present.
                if (data == null || StringUtil.isNullOrEmpty(data.get("uid"))) {
                    ToastUtil.show("授权失败");
                    return;
                }
                HashMap<String, String> map = new HashMap<>();
                // The uid goes under the platform's key: type 2, for example, puts it under qqNum.
                map.put(getNumKey(type), data.get("uid"));
                // Optional fields are added only when non-blank, so the map may hold just the id.
                putIfPresent(map, "nickName", data.get("name"));
                putIfPresent(map, "header", data.get("iconurl"));
                // A gender that getSex does not recognize gives null and is left out.
                putIfPresent(map, "sex", getSex(data.get("gender")));
                // The handler's thread receives the message, and what and the map are all it
                // carries.
                handler.obtainMessage(what, map).sendToTarget();
            }

            @Override
            public void onError(SHARE_MEDIA share_media, int action, Throwable throwable) {
                ToastUtil.show("授权失败");
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media, int action) {
                ToastUtil.show("授权取消");
            }
        });
    }

    /**
     * 删除本地保存的授权
     */
    public void deleteOauth(int type) {
        SHARE_MEDIA platform = getPlatform(type);
        if (platform == null || !(context instanceof Activity)) {
            return;
        }
        // With a null listener, the outcome of the removal is not reported.
        mShareAPI.deleteOauth((Activity) context, platform, null);
    }

    private static SHARE_MEDIA getPlatform(int type) {
        switch (type) {
            case 1:
                return SHARE_MEDIA.WEIXIN;
            case 2:
                return SHARE_MEDIA.QQ;
            case 3:
                return SHARE_MEDIA.SINA;
            default:
                return null;
        }
    }

    /**
     * The default case covers type 3 only, because getPlatform has already rejected every other
     * type before onComplete can run.
     */
    private static String getNumKey(int type) {
        switch (type) {
            case 1:
                return "wxNum";
            case 2:
                return "qqNum";
            default:
                return "sinaNum";
        }
    }

    private static String getSex(String gender) {
        // Accepts three forms: "m" or "1" gives 男, and "f" or "0" gives 女.
        if ("男".equals(gender) || "m".equals(gender) || "1".equals(gender)) {
            return "男";
        }
        if ("女".equals(gender) || "f".equals(gender) || "0".equals(gender)) {
            return "女";
        }
        return null;
    }

    private static void putIfPresent(Map<String, String> map, String key, String value) {
        if (!StringUtil.isNullOrEmpty(value)) {
            map.put(key, value);
        }
    }
}
