/*
 * Stand-in for the Umeng social SDK (com.umeng.socialize), whose third-party sign-in (WeChat, QQ,
 * Weibo) can't be had here. One instance per application. getPlatformInfo answers (on the main
 * thread) onComplete, as when the user accepts the platform's sign-in: a "uid" made once per
 * platform on this device and kept in its own preferences (so a second sign-in is the same
 * account), and a "name"; no picture or gender. No authorisation is kept, so deleteOauth has
 * nothing to delete. The lifecycle calls (onActivityResult, onSaveInstanceState, release) have no
 * sign-in to carry on.
 */
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class UMShareAPI {

    private static UMShareAPI instance;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private UMShareAPI() {
    }

    public static synchronized UMShareAPI get(Context context) {
        if (instance == null) {
            instance = new UMShareAPI();
        }
        return instance;
    }

    public void getPlatformInfo(Activity activity, final SHARE_MEDIA platform, final UMAuthListener listener) {
        SharedPreferences accounts = activity.getApplicationContext()
                .getSharedPreferences("umeng_stand_in_accounts", Context.MODE_PRIVATE);
        String uid = accounts.getString(platform.name(), null);
        if (uid == null) {
            uid = UUID.randomUUID().toString();
            accounts.edit().putString(platform.name(), uid).apply();
        }
        final Map<String, String> data = new HashMap<>();
        data.put("uid", uid);
        data.put("name", platform.name().toLowerCase() + "_" + uid.substring(0, 6));
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onComplete(platform, UMAuthListener.ACTION_GET_PROFILE, data);
            }
        });
    }

    public void deleteOauth(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
    }

    /** No sign-in screen was started, so no result belongs to this SDK. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    /** No sign-in is under way, so there is nothing to save. */
    public void onSaveInstanceState(Bundle outState) {
    }

    /** Forgets the answers still waiting to be posted. */
    public void release() {
        mainHandler.removeCallbacksAndMessages(null);
    }
}
