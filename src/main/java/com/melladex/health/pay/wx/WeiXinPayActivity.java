package com.melladex.health.pay.wx;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.widget.TextView;
import android.widget.Toast;

import com.melladex.health.util.NumberUtil;
import com.melladex.health.view.activity.goods.MakeGoodsOrderActivity;
import com.melladex.health.view.activity.goods.MakeMyOrderActivity;
import com.melladex.health.view.activity.goods.OrderPayActivity;
import com.melladex.health.view.activity.money.RechargeMoneyActivity;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.Serializable;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.Locale;
import java.util.UUID;

/**
 * 微信支付. Started with the extra "pay" (WeiXinPayBean: order_number, sub, price in fen). A signed
 * PayReq goes to WeChat through the open SDK and WeChat's answer comes back to onResp. When paid,
 * the screen that started the payment is told with 10007/200 on its handler_ (a recharge, sub
 * "账户充值": RechargeMoneyActivity; an order: OrderPayActivity and the order-making screens, as a
 * balance payment does). The result is shown and the screen closes.
 */
public class WeiXinPayActivity extends Activity implements IWXAPIEventHandler {

    private static final String SUB_RECHARGE = "账户充值";

    private TextView tv_status;

    private IWXAPI api;

    private WeiXinPayBean weiXinPayBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        tv_status = new TextView(this);
        tv_status.setGravity(Gravity.CENTER);
        setContentView(tv_status);

        Serializable extra = getIntent().getSerializableExtra("pay");
        if (!(extra instanceof WeiXinPayBean)) {
            Toast.makeText(this, "支付信息有误", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        weiXinPayBean = (WeiXinPayBean) extra;

        api = WXAPIFactory.createWXAPI(this, WeiXinConfig.APP_ID);
        api.registerApp(WeiXinConfig.APP_ID);
        api.handleIntent(getIntent(), this);

        if (!api.isWXAppInstalled()) {
            Toast.makeText(this, "请先安装微信", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        tv_status.setText("正在打开微信支付...\n" + weiXinPayBean.getSub() + " ￥" + yuan(weiXinPayBean.getPrice()));
        if (!api.sendReq(getPayReq(weiXinPayBean))) {
            Toast.makeText(this, "打开微信支付失败", Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        if (api != null) {
            api.handleIntent(intent, this);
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

    /** Fen as yuan text, e.g. "1250" gives "12.50". */
    private static String yuan(String fen) {
        try {
            return NumberUtil.money("" + Integer.parseInt(fen) / 100d);
        } catch (NumberFormatException e) {
            return "" + fen;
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
                payOver(weiXinPayBean.getSub());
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

    private static void payOver(String sub) {
        if (SUB_RECHARGE.equals(sub)) {
            sendPaid(RechargeMoneyActivity.handler_);
        } else {
            sendPaid(OrderPayActivity.handler_);
            sendPaid(MakeMyOrderActivity.handler_);
            sendPaid(MakeGoodsOrderActivity.handler_);
        }
    }

    private static void sendPaid(Handler handler) {
        if (handler != null) {
            handler.obtainMessage(10007, 200, 0).sendToTarget();
        }
    }
}
