/*
 * Stand-in for the WeChat open SDK (com.tencent.mm.opensdk), whose payment is a billing service
 * that can't be had here. The API it makes plays the WeChat app, which is always there and always
 * answers a payment as unpaid: the user cancelled (ERR_USER_CANCEL). WeChat's answer, which reaches
 * a real app in an Intent for handleIntent, goes here (posted on the main thread) to the handler
 * last given to handleIntent.
 */
package com.tencent.mm.opensdk.openapi;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.modelpay.PayResp;

public class WXAPIFactory {

    private WXAPIFactory() {
    }

    public static IWXAPI createWXAPI(Context context, String appId) {
        return new StandInApi();
    }

    private static final class StandInApi implements IWXAPI {
        private final Handler mainHandler = new Handler(Looper.getMainLooper());
        private IWXAPIEventHandler eventHandler;

        @Override
        public boolean registerApp(String appId) {
            return true;
        }

        @Override
        public boolean isWXAppInstalled() {
            return true;
        }

        @Override
        public boolean sendReq(BaseReq req) {
            if (!(req instanceof PayReq)) {
                return false;
            }
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    PayResp resp = new PayResp();
                    resp.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
                    if (eventHandler != null) {
                        eventHandler.onResp(resp);
                    }
                }
            });
            return true;
        }

        /** Keeps the handler for WeChat's answers; an Intent never carries one here. */
        @Override
        public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
            eventHandler = handler;
            return false;
        }
    }
}
