package com.melladex.health.pay.zfbold;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.widget.TextView;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.melladex.health.view.activity.goods.MakeGoodsOrderActivity;
import com.melladex.health.view.activity.goods.MakeMyOrderActivity;
import com.melladex.health.view.activity.goods.OrderPayActivity;
import com.melladex.health.view.activity.money.RechargeMoneyActivity;

import java.util.Map;

/**
 * 支付宝支付. Started with the extra "aliaPayBean" (AliaPayBean: out_tra_no, and alipayData_ with
 * sub, body and price in yuan). The order text goes to PayTask on a worker thread; its answer comes
 * back as AlixId.RQF_PAY. When paid, the screen that started the payment is told with 10007/200 on
 * its handler_ (a recharge, sub "账户充值": RechargeMoneyActivity; an order: OrderPayActivity and
 * the order-making screens, as a balance payment does). The result is shown and the screen closes.
 */
public class PayZFBOLDActivity extends Activity {

    private static final String SUB_RECHARGE = "账户充值";

    private TextView tv_status;

    private AliaPayBean aliaPayBean;

    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case AlixId.RQF_PAY:
                    payResult((String) msg.obj);
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        tv_status = new TextView(this);
        tv_status.setGravity(Gravity.CENTER);
        setContentView(tv_status);

        aliaPayBean = (AliaPayBean) getIntent().getSerializableExtra("aliaPayBean");
        tv_status.setText("正在打开支付宝...");

        final String orderInfo = getOrderInfo(aliaPayBean);
        new Thread(new Runnable() {
            @Override
            public void run() {
                // PayTask waits for the payment to end, so it runs off the main thread
                String result = new PayTask(PayZFBOLDActivity.this).pay(orderInfo, true);
                mHandler.obtainMessage(AlixId.RQF_PAY, result).sendToTarget();
            }
        }).start();
    }

    /**
     * The order in Alipay's key="value" form. The merchant's partner id, notify address and
     * signature are added by the merchant's side; the project holds none of them.
     */
    private String getOrderInfo(AliaPayBean bean) {
        Map<String, String> data = bean.getAlipayData_();
        return "out_trade_no=\"" + bean.getOut_tra_no() + "\""
                + "&subject=\"" + data.get("sub") + "\""
                + "&body=\"" + data.get("body") + "\""
                + "&total_fee=\"" + data.get("price") + "\""
                + "&service=\"mobile.securitypay.pay\""
                + "&payment_type=\"1\""
                + "&_input_charset=\"utf-8\"";
    }

    /**
     * The answer looks like resultStatus={9000};memo={...};result={...}: 9000 paid, 8000 still
     * being confirmed, 6001 cancelled, 6002 network error, anything else failed.
     */
    private void payResult(String result) {
        String status = getValue(result, "resultStatus");
        String text;
        if ("9000".equals(status)) {
            text = "支付成功";
            payOver(aliaPayBean.getAlipayData_().get("sub"));
        } else if ("8000".equals(status)) {
            text = "支付结果确认中";
        } else if ("6001".equals(status)) {
            text = "支付已取消";
        } else if ("6002".equals(status)) {
            text = "网络连接出错";
        } else {
            text = "支付失败";
        }
        tv_status.setText(text);
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
        finish();
    }

    private static String getValue(String result, String key) {
        if (result == null) {
            return null;
        }
        String start = key + "={";
        int from = result.indexOf(start);
        if (from < 0) {
            return null;
        }
        from += start.length();
        int to = result.indexOf("}", from);
        return to < 0 ? null : result.substring(from, to);
    }

    /**
     * Tells the screens that started a payment with this title that it is paid (WeiXinPayActivity
     * uses it too).
     */
    public static void payOver(String sub) {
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
