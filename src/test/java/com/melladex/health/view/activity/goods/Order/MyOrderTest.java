/*
 * Drives the free-order flow against the test server. Two free orders are posted through
 * freeOrder, then the 我的发单 tab of TabsActivity is searched for its MyOrderFragment list, and each
 * row is opened to its details. One order is cancelled and reordered, which checks the prefilled
 * reorder screen. On the other, a bidder is chosen and paid from the balance, and the server's
 * order and balance are read back. Finally the details screen is started afresh from the order id,
 * to check the winner, the call dialog and the map launch.
 */
package com.melladex.health.view.activity.goods.Order;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.melladex.health.R;
import com.melladex.health.map.LocationTecActivity;
import com.melladex.health.model.GoodsOrderListBean;
import com.melladex.health.model.TechnicianBean;
import com.melladex.health.view.activity.TabsActivity;
import com.melladex.health.view.activity.goods.MakeMyOrderActivity;
import com.melladex.health.view.activity.goods.OrderPayActivity;
import com.melladex.health.view.fragment.MyOrderFragment;

import org.junit.Test;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.List;

/** J22: free orders (我的发单): the bidding technicians, choose and pay one, cancel, order again. */
public class MyOrderTest extends OrdersTestBase {

    @Test
    public void chooseABidderAndPayCancelAndOrderAgain() {
        login();
        // The start is ten minutes ahead, in the server's yyyy-MM-dd HH:mm:ss form. That already
        // falls inside the 15 minutes before the start in which the winner's place is shown, and
        // the last step relies on it.
        String soon = LocalDateTime.now().plusMinutes(10).format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
        int massage = freeOrder("111", soon).getId(); // 全身推拿: 王丽 and 李强 are within 10 km and bid
        int shoulders = freeOrder("112", soon).getId();
        TabsActivity tabs = start(TabsActivity.class);
        click(tabs.findViewById(R.id.ll_publish));
        // Stays null if no fragment of the tabs is a MyOrderFragment; the loop keeps the last
        // match, and the list is used unchecked below.
        RecyclerView list = null;
        for (Fragment tab : tabs.getSupportFragmentManager().getFragments()) {
            if (tab instanceof MyOrderFragment) {
                list = (RecyclerView) tab.getView().findViewById(R.id.recly_view);
            }
        }
        assertEquals(2, items(list));
        assertEquals("已有2人抢单", ((TextView) row(list, "推拿按摩-全身推拿")
                .findViewById(R.id.tv_status)).getText().toString());

        // cancel one from its details, then order it again
        tap(row(list, "推拿按摩-肩颈推拿"), "查看详情");
        MyOrderDetailsActivity details = follow(MyOrderDetailsActivity.class);
        tap(details.findViewById(R.id.btn_two), "取消订单");
        assertEquals("取消订单成功", lastToast());
        assertEquals("已取消", text(details, R.id.tv_order_status));
        // The server's record of the cancelled order carries status 7, the value that goes with
        // the 已取消 label above.
        assertEquals(7, order(shoulders).getStatus());
        tap(details.findViewById(R.id.btn_three), "再来一单");
        MakeMyOrderActivity again = follow(MakeMyOrderActivity.class);
        // The reorder screen is filled from the cancelled order: category 112 shows as 肩颈推拿, the
        // order scope of 10 as 10千米, and the seed user's name as the person booking.
        assertEquals("肩颈推拿", text(again, R.id.tv_leixing));
        assertEquals("10千米", text(again, R.id.tv_fanwei));
        assertEquals("预约人：小明", text(again, R.id.tv_name));

        // the other: its bidders, choose 李强 and pay his bid with the balance
        tap(row(list, "推拿按摩-全身推拿"), "查看详情");
        // The tabs activity is never restarted, so the list found at the start is reused to reach
        // the second order's details.
        details = follow(MyOrderDetailsActivity.class);
        assertEquals("订单参与人", text(details, R.id.tv_technicians_title));
        RecyclerView bidders = (RecyclerView) details.findViewById(R.id.recly_view_tec_list);
        String bid = ((TextView) row(bidders, "李强").findViewById(R.id.tv_technician_baojia))
                .getText().toString();
        assertEquals("￥99.0", bid);
        // The returned row is not used; the call only looks up the second bidder among the
        // participants.
        row(bidders, "王丽"); // the other bidder
        tap(row(bidders, "李强"), "选择TA");
        // Peeked rather than taken, so the started intent stays queued for follow while its extras
        // are read here.
        Intent toPay = shadowOf(app).peekNextStartedActivity();
        OrderPayActivity pay = follow(OrderPayActivity.class);
        assertEquals(bid, text(pay, R.id.tv_pay_money));
        assertEquals(99, ((GoodsOrderListBean) toPay.getSerializableExtra("goodsOrderListBean")).getSum(), 0.001);
        click(pay.findViewById(R.id.ll_card));
        click(pay.findViewById(R.id.btn_pay));
        GoodsOrderListBean paid = order(massage);
        assertEquals(3, paid.getStatus());
        assertEquals(2, paid.getTecId());
        // 500 − 99 = 401 is left after paying the bid from the balance.
        assertEquals(500 - 99, balance(), 0.001);

        // reopened: 李强 won, can be called, and his place shows from 15 minutes before the start
        details = start(MyOrderDetailsActivity.class, new Intent(app, MyOrderDetailsActivity.class).putExtra("id", massage));
        // Started from only the id extra, so everything shown comes from the server's record of
        // the paid order.
        assertEquals("待服务", text(details, R.id.tv_order_status));
        assertEquals("中标人", text(details, R.id.tv_technicians_title));
        tap(details.findViewById(R.id.btn_three), "联系技师");
        assertEquals("13900000002", dialogText(R.id.tv_phone));
        tap(details.findViewById(R.id.btn_two), "查看位置");
        Intent map = nextStarted(LocationTecActivity.class);
        assertEquals("李强", ((List<TechnicianBean>) map.getSerializableExtra("Tecs")).get(0).getNickName());
    }
}
