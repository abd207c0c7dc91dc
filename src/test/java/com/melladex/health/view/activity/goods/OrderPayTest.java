/*
 * Pays goods orders made through MakeGoodsOrderActivity. orderAndOpenPay opens that screen with
 * the goods read from the server and a start tomorrow at 10:00, submits it and follows to
 * OrderPayActivity. Server calls shape the balance beforehand. Each test then picks a payment
 * method and checks the toast or dialog, which screens finish, and the order and balance the
 * server reports. The last two tests check the amount WeChat receives in fen and the 15-minute
 * payment countdown.
 */
package com.melladex.health.view.activity.goods;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.Button;

import com.melladex.health.R;
import com.melladex.health.model.GoodsBean;
import com.melladex.health.model.GoodsOrderListBean;
import com.melladex.health.pay.wx.WeiXinPayActivity;
import com.melladex.health.pay.wx.WeiXinPayBean;
import com.melladex.health.pay.zfbold.AliaPayBean;
import com.melladex.health.pay.zfbold.PayZFBOLDActivity;
import com.melladex.health.util.Urls;
import com.melladex.health.view.activity.goods.Order.GoodsOrderDetailsActivity;
import com.melladex.health.view.db.UserDBUtils;
import com.melladex.health.widget.GsonUtil;

import org.junit.Test;

import cn.iwgang.countdownview.CountdownView;


/** J18: pay an order just made. */
public class OrderPayTest extends OrderingTestBase {

    /**
     * Kept so the balance test can check that the order screen closes too once payment succeeds.
     */
    private MakeGoodsOrderActivity make;

    /** The order screen as the details screen opens it (item, tomorrow 10:00), submitted: the pay screen. */
    private OrderPayActivity orderAndOpenPay(int goodsId) {
        GoodsBean goods = GsonUtil.getObject(post(Urls.GET_GOODS_DETAILS, "id", "" + goodsId), GoodsBean.class);
        make = start(MakeGoodsOrderActivity.class, new Intent(app, MakeGoodsOrderActivity.class)
                .putExtra("goodsBean", goods).putExtra("startTime", tomorrowAt(10)));
        click(make.findViewById(R.id.btn_post));
        return follow(OrderPayActivity.class);
    }

    private static int orderId(OrderPayActivity pay) {
        // The id comes from the order the pay screen was started with.
        return ((GoodsOrderListBean) pay.getIntent().getSerializableExtra("goodsOrderListBean")).getId();
    }

    @Test
    public void paysWithTheBalanceThatIsExactlyTheAmount() {
        // 202 withdrawn leaves exactly the 298 to pay
        post(Urls.WITH_DRAW, "itemId", "1", "money", "202", "cardNum", "6222000011112222");
        login();
        OrderPayActivity pay = orderAndOpenPay(17);
        // The balance line shows two decimals while the amount shows one.
        assertEquals("账户余额298.00元", text(pay, R.id.tv_user_balance));
        assertEquals("￥298.0", text(pay, R.id.tv_pay_money));

        click(pay.findViewById(R.id.ll_card));
        click(pay.findViewById(R.id.btn_pay));
        assertEquals("余额支付成功", lastToast());
        assertTrue(pay.isFinishing());
        assertTrue(make.isFinishing());
        Intent details = nextStarted(GoodsOrderDetailsActivity.class);
        assertEquals(orderId(pay), details.getIntExtra("id", 0));

        assertEquals(2, order(orderId(pay)).getStatus());
        assertEquals(0.0, balance(), 0.001);
        // The locally stored user record follows the server down to zero.
        assertEquals(0.0, new UserDBUtils(app).getDbUserData().getBalance(), 0.001);
    }

    @Test
    public void alipayAndWechatAnswerUnpaidAndTooLowABalanceIsRefused() {
        login();
        // an earlier order of 368 paid with the balance leaves 132
        String earlier = post(Urls.MAKE_GOODS_ORDER, "userId", "1", "addressId", "1", "goodId", "22", "type", "1",
                "startTime", tomorrowAt(10));
        post(Urls.PAY, "id", "" + GsonUtil.getObject(earlier, GoodsOrderListBean.class).getId());
        OrderPayActivity pay = orderAndOpenPay(17);

        // No method is tapped first, so the pay button goes to Alipay, as the started intent's
        // aliaPayBean shows.
        click(pay.findViewById(R.id.btn_pay));
        Intent alipay = nextStarted();
        assertEquals("298.0", ((AliaPayBean) alipay.getSerializableExtra("aliaPayBean")).getAlipayData_().get("price"));
        PayZFBOLDActivity zfb = start(PayZFBOLDActivity.class, alipay);
        // Alipay answers asynchronously, so the test waits for its screen to finish before reading
        // the toast.
        waitUntil("Alipay's answer", zfb::isFinishing);
        assertEquals("支付已取消", lastToast());

        click(pay.findViewById(R.id.ll_weixin));
        click(pay.findViewById(R.id.btn_pay));
        Intent wechat = nextStarted();
        // WeChat takes the amount in fen: 298.0 × 100 = 29800.
        assertEquals("29800", ((WeiXinPayBean) wechat.getSerializableExtra("pay")).getPrice());
        WeiXinPayActivity wx = start(WeiXinPayActivity.class, wechat);
        assertTrue(wx.isFinishing());
        assertEquals("支付已取消", lastToast());

        click(pay.findViewById(R.id.ll_card));
        click(pay.findViewById(R.id.btn_pay));
        // 132 is less than 298, so the balance payment is refused with a dialog and nothing is
        // charged.
        assertEquals("账户余额不足", dialogText(R.id.tv_hint_text));

        assertFalse(pay.isFinishing());
        assertEquals(1, order(orderId(pay)).getStatus());
        assertEquals(132.0, balance(), 0.001);
    }

    @Test
    public void aSumWithCentsGoesToWeChatToTheFen() {
        // an order of 19.99 (a free order: no countdown)
        login();
        // 19.99 × 100 as a double is 1998.9999999999998, so the expected 1999 needs rounding to
        // the fen rather than truncation.
        GoodsOrderListBean order = GsonUtil.getObject("{\"id\":9,\"code\":\"F9\",\"type\":2,\"sum\":19.99}",
                GoodsOrderListBean.class);
        OrderPayActivity pay = start(OrderPayActivity.class,
                new Intent(app, OrderPayActivity.class).putExtra("goodsOrderListBean", order));
        click(pay.findViewById(R.id.ll_weixin));
        click(pay.findViewById(R.id.btn_pay));
        assertEquals("1999", ((WeiXinPayBean) nextStarted(WeiXinPayActivity.class).getSerializableExtra("pay")).getPrice());
    }

    @Test
    public void theFifteenMinutesRunOutAndTheOrderIsCancelled() {
        login();
        OrderPayActivity pay = orderAndOpenPay(17);
        CountdownView countdown = (CountdownView) pay.findViewById(R.id.countDownView);
        long left = countdown.getRemainTime();
        // Between 840000 and 900000 ms, since part of the 15 minutes may already have passed since
        // the order was made.
        assertTrue(left > 14 * 60 * 1000L && left <= 15 * 60 * 1000L);

        // Moves the clock through the full 15 minutes; settle then lets the countdown's end run.
        advance(15 * 60 * 1000L);
        settle();
        Button button = (Button) pay.findViewById(R.id.btn_pay);
        assertEquals("订单提交已超过15分钟", button.getText().toString());
        assertFalse(button.isClickable());
        // The unpaid order ends with status 7, the same value a cancelled order carries.
        assertEquals(7, order(orderId(pay)).getStatus());
    }
}
