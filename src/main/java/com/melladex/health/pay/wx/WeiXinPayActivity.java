package com.melladex.health.pay.wx;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;
import android.widget.Toast;

import com.melladex.health.pay.zfbold.PayZFBOLDActivity;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.Locale;
import java.util.UUID;

/**
 * 微信支付. Started with the extra "pay" (WeiXinPayBean: order_number, sub, price in fen). A signed
 * PayReq goes to WeChat through the open SDK and WeChat's answer comes back to onResp. When paid,
 * the screen that started the payment is told as PayZFBOLDActivity.payOver does. The result is
 * shown and the screen closes.
 */
public class WeiXinPayActivity extends Activity implements IWXAPIEventHandler {

    private TextView tv_status;

    private IWXAPI api;

    private WeiXinPayBean weiXinPayBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        tv_status = new TextView(this);
        tv_status.setGravity(Gravity.CENTER);
        setContentView(tv_status);

        weiXinPayBean = (WeiXinPayBean) getIntent().getSerializableExtra("pay");

        api = WXAPIFactory.createWXAPI(this, WeiXinConfig.APP_ID);
        api.registerApp(WeiXinConfig.APP_ID);
        api.handleIntent(getIntent(), this);

        if (!api.isWXAppInstalled()) {
            Toast.makeText(this, "请先安装微信", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        tv_status.setText("正在打开微信支付...");
        if (!api.sendReq(getPayReq(weiXinPayBean))) {
            Toast.makeText(this, "打开微信支付失败", Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    /**
     * The request, signed with the merchant key (MD5 of the sorted fields and the key). The
     * prepay id comes from WeChat Pay's order service, which the merchant's side calls; the order
     * number travels in extData.
     */
    private PayReq getPayReq(WeiXinPayBean bean) {
        PayReq req = new PayReq();
        req.appId = WeiXinConfig.APP_ID;
        req.partnerId = WeiXinConfig.MCH_ID;
        req.packageValue = "Sign=WXPay";
        req.nonceStr = UUID.randomUUID().toString().replace("-", "");
        req.timeStamp = String.valueOf(System.currentTimeMillis() / 1000);
        req.extData = bean.getOrder_number();
        req.transaction = bean.getOrder_number();
        String signText = "appid=" + req.appId
                + "&noncestr=" + req.nonceStr
                + "&package=" + req.packageValue
                + "&partnerid=" + req.partnerId
                + "&prepayid=" + (req.prepayId != null ? req.prepayId : "")
                + "&timestamp=" + req.timeStamp
                + "&key=" + WeiXinConfig.API_KEY;
        req.sign = md5(signText).toUpperCase(Locale.US);
        return req;
    }

    private static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
            return String.format(Locale.US, "%032x", new BigInteger(1, digest));
        } catch (Exception e) {
            return "";
        }
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp.getType() != ConstantsAPI.COMMAND_PAY_BY_WX) {
            return;
        }
        String text;
        switch (resp.errCode) {
            case BaseResp.ErrCode.ERR_OK:
                text = "支付成功";
                PayZFBOLDActivity.payOver(weiXinPayBean.getSub());
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                text = "支付已取消";
                break;
            default:
                text = "支付失败";
                break;
        }
        tv_status.setText(text);
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
        finish();
    }
}
