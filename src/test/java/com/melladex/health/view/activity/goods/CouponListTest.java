/*
 * Opens the coupon list from the person tab while logged in, then checks the title, the amount,
 * threshold and technician of two rows, and that tapping a row's button leaves the list open when
 * the list was not opened to pick a coupon for an order.
 */
package com.melladex.health.view.activity.goods;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.View;

import com.melladex.health.R;

import org.junit.Test;

/** J28: my coupons, from the person tab. */
public class CouponListTest extends OrderingTestBase {

    @Test
    public void listsTheUsersCouponsWithTheirStatus() {
        login();
        click(personTab().get().findViewById(R.id.rl_card));
        CouponListActivity coupons = follow(CouponListActivity.class);
        assertEquals("我的优惠券", text(coupons, R.id.tv_title_name));

        // Each row is picked by a text it shows, not by its position in the list.
        View unused = row(coupons, "未使用");
        assertEquals("20.0元", text(unused, R.id.tv_cut_money));
        assertEquals("满200.0元可用", text(unused, R.id.tv_limit_money));
        assertEquals("李强", text(unused, R.id.tv_technician_name));
        View expired = row(coupons, "已过期");
        assertEquals("8.0元", text(expired, R.id.tv_cut_money));
        assertEquals("陈静", text(expired, R.id.tv_technician_name));

        // not choosing for an order: a tap keeps the list open
        click(unused.findViewById(R.id.btn_status));
        assertFalse(coupons.isFinishing());
    }
}
