/*
 * Covers placing an order for one item. The first test books from the details screen, applies a
 * coupon, switches the address and adds a remark, then reads the stored order back from the
 * server. The second starts the order screen directly, as a re-bought order would, and checks each
 * refusal in turn. Prices show two decimals on this screen and one on the pay screen.
 */
package com.melladex.health.view.activity.goods;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.melladex.health.R;
import com.melladex.health.model.AddressBean;
import com.melladex.health.model.GoodsBean;
import com.melladex.health.model.GoodsOrderListBean;
import com.melladex.health.util.Urls;
import com.melladex.health.view.activity.address.MyAddrActivity;
import com.melladex.health.widget.GsonUtil;

import org.junit.Test;

/** J17: order an item from its details screen. */
public class MakeGoodsOrderTest extends OrderingTestBase {

    @Test
    public void ordersTheItemWithAddressTimeCouponAndRemark() {
        login();
        GoodsDetailsActivity details = start(GoodsDetailsActivity.class,
                new Intent(app, GoodsDetailsActivity.class).putExtra("id", 17));
        click(details.findViewById(R.id.lay_appointment_time));
        // The time is picked on the details screen and handed on with the purchase.
        chooseTomorrow("10:00");
        click(details.findViewById(R.id.btn_buy));
        MakeGoodsOrderActivity make = follow(MakeGoodsOrderActivity.class);

        assertEquals("预约人：小明", text(make, R.id.tv_name));
        assertTrue(text(make, R.id.tv_address).startsWith("北京市东城区王府井大街"));
        assertEquals("￥298.00", text(make, R.id.tv_price));

        // The 20.0 coupon needs 200.0, which the 298.00 item meets: 298 − 20 = 278. The price is
        // read after idle lets the order screen take the coupon screen's result.
        click(make.findViewById(R.id.lay_cut_card));
        CouponListActivity coupons = follow(CouponListActivity.class);
        click(row(coupons, "20.0元").findViewById(R.id.btn_status));
        assertTrue(coupons.isFinishing());
        idle();
        assertEquals("满200.0减20.0元", text(make, R.id.tv_cut_card));
        assertEquals("￥278.00", text(make, R.id.tv_price));

        click(make.findViewById(R.id.lay_addr));
        MyAddrActivity addrs = follow(MyAddrActivity.class);
        // Choosing the second address must reach the stored order as address id 2.
        click(row(addrs, "北京市海淀区中关村大街*").findViewById(R.id.lay_choose));
        idle();
        assertTrue(text(make, R.id.tv_address).startsWith("北京市海淀区中关村大街"));

        type(make, R.id.et_remark, "请带精油");
        click(make.findViewById(R.id.btn_post));
        OrderPayActivity pay = follow(OrderPayActivity.class);
        assertEquals("￥278.0", text(pay, R.id.tv_pay_money));

        // The order is fetched by the id in the pay screen's intent, so these checks see what the
        // server stored: status 1, the discounted 278.0, the remark and the 10:00 start.
        GoodsOrderListBean held = order(((GoodsOrderListBean) pay.getIntent()
                .getSerializableExtra("goodsOrderListBean")).getId());
        assertEquals(1, held.getStatus());
        assertEquals(278.0, held.getSum(), 0.001);
        assertEquals("请带精油", held.getBak());
        assertTrue(held.getStartTime().endsWith(" 10:00:00"));
        assertEquals(2, held.getAddressBean().getId());
    }

    @Test
    public void asksForEachMissingChoiceAndKeepsToTheCouponsThreshold() {
        login();
        // a re-bought order comes with its item and address but no time
        GoodsBean goods = GsonUtil.getObject(post(Urls.GET_GOODS_DETAILS, "id", "16"), GoodsBean.class);
        AddressBean address = (AddressBean) GsonUtil.getAddressBeanList(post(Urls.GET_MY_ADDR_LIST, "userId", "1")).get(0);
        MakeGoodsOrderActivity make = start(MakeGoodsOrderActivity.class, new Intent(app, MakeGoodsOrderActivity.class)
                .putExtra("goodsBean", goods).putExtra("addressBean", address));
        // With item and address present, the time is the first thing asked for.
        click(make.findViewById(R.id.btn_post));
        assertEquals("请选择服务时间", lastToast());
        click(make.findViewById(R.id.lay_appointment_time));
        chooseTomorrow("11:00");
        assertTrue(text(make, R.id.tv_appointment_time).endsWith(" 11:00"));

        // 158 does not reach the coupon's 200
        click(make.findViewById(R.id.lay_cut_card));
        CouponListActivity coupons = follow(CouponListActivity.class);
        // The coupon is refused with a toast, the coupon screen stays open, and the price stays at
        // 158.00.
        click(row(coupons, "未使用").findViewById(R.id.btn_status));
        assertEquals("商品价格未达到该优惠券限额", lastToast());
        assertFalse(coupons.isFinishing());
        assertEquals("￥158.00", text(make, R.id.tv_price));

        // without any address
        post(Urls.DELETE_MY_ADDR, "id", "1");
        post(Urls.DELETE_MY_ADDR, "id", "2");
        // The start is passed in this time, so the post gets past the time check and asks for the
        // address.
        MakeGoodsOrderActivity none = start(MakeGoodsOrderActivity.class, new Intent(app, MakeGoodsOrderActivity.class)
                .putExtra("goodsBean", goods).putExtra("startTime", tomorrowAt(11)));
        assertEquals(View.VISIBLE, none.findViewById(R.id.tv_no_addr).getVisibility());
        click(none.findViewById(R.id.btn_post));
        assertEquals("请选择服务地址", lastToast());
    }
}
