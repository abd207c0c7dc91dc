/*
 * Tests goods orders on the orders tab and in their details screens against the test server. The
 * first test adds nine unpaid orders to the three seeded ones. It then pages the full list,
 * cancels and pays from the unpaid list, reloads the cancelled list and buys again, and opens a
 * seeded order to call its technician. The others check that reopening a serving order's details
 * keeps a single timer, that an order paid from its details is not cancelled when that screen's
 * pay countdown later runs out, that a missing order leaves no loading dialog on any of four
 * detail screens, and that a recycled list row drops an earlier technician.
 */
package com.melladex.health.view.activity.goods.Order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.FrameLayout;

import com.android.core.adapter.RecyclerViewHolder;
import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.melladex.health.R;
import com.melladex.health.model.GoodsOrderListBean;
import com.melladex.health.util.DateUtil;
import com.melladex.health.util.Urls;
import com.melladex.health.view.activity.TabsActivity;
import com.melladex.health.view.activity.goods.MakeGoodsOrderActivity;
import com.melladex.health.view.activity.goods.OrderPayActivity;
import com.melladex.health.view.adapter.GoodsOrderListAdapter;
import com.melladex.health.widget.GsonUtil;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;
import java.util.Arrays;

import server.HealthServer;

/** J21: goods orders on the orders tab. */
public class GoodsOrderTest extends OrdersTestBase {

    @Test
    public void ordersTabListsPagesCancelsPaysAndBuysAgain() {
        login();
        // Ids are kept in creation order, so made[8] is the newest and made[7] the one before it.
        int[] made = new int[9];
        for (int i = 0; i < 9; i++) { // nine unpaid orders of goods 2 besides the seed's three
            // Each start falls on a later day, tomorrow plus i, at 14:00.
            made[i] = orderOf(post(Urls.MAKE_GOODS_ORDER, "type", "1", "userId", "1", "addressId", "1", "goodId", "2",
                    "startTime", LocalDate.now().plusDays(1 + i) + " 14:00:00"));
        }
        TabsActivity tabs = start(TabsActivity.class);
        ((BottomNavigationBar) tabs.findViewById(R.id.bottom_navigation_bar)).selectTab(3);
        settle();
        ViewPager pager = (ViewPager) tabs.findViewById(R.id.viewPagerInner);

        // 全部: ten on the first page, the rest when the user comes to the end
        RecyclerView all = currentList(pager);
        // 3 seeded + 9 made = 12 orders, so the pull loads the last two.
        assertEquals(10, items(all));
        pullUp(all);
        assertEquals(12, items(all));

        // 待付款: cancel the newest, then pay the next one with the balance
        click(tabs.findViewById(R.id.ll_no_pay));
        RecyclerView unpaid = currentList(pager);
        assertEquals(9, items(unpaid));
        tap(row(unpaid, "待付款"), "取消订单");
        assertEquals("取消订单成功", lastToast());
        // The cancelled row leaves the list at once, 9 to 8, and made[8] is stored with status 7.
        assertEquals(8, items(unpaid));
        assertEquals(7, order(made[8]).getStatus());
        tap(row(unpaid, "待付款"), "立即支付");
        OrderPayActivity pay = follow(OrderPayActivity.class);
        click(pay.findViewById(R.id.ll_card));
        // Paying by balance takes 238 from 500, and made[7] moves to status 2.
        click(pay.findViewById(R.id.btn_pay));
        GoodsOrderDetailsActivity paid = follow(GoodsOrderDetailsActivity.class);
        assertEquals("待接单", text(paid, R.id.tv_order_status));
        assertEquals(2, order(made[7]).getStatus());
        assertEquals(500 - 238, balance(), 0.001);

        // 取消: the page loaded before the cancel; tapping its empty view reloads it. Buy the item again.
        click(tabs.findViewById(R.id.ll_quxiao));
        RecyclerView cancelled = currentList(pager);
        // The empty view is reached through the list's parent, not the list itself.
        click(((android.view.View) cancelled.getParent()).findViewById(R.id.list_no_data_lay));
        assertEquals(1, items(cancelled));
        tap(row(cancelled, "已取消"), "再次购买");
        MakeGoodsOrderActivity again = follow(MakeGoodsOrderActivity.class);
        assertEquals("全身推拿90分钟", text(again, R.id.tv_good_name));
        assertEquals("预约人：小明", text(again, R.id.tv_name));

        // 待服务: the details of the seed's order 3, its technician called, its place not yet shown
        click(tabs.findViewById(R.id.lay_no_fuwu));
        tap(row(currentList(pager), "待服务"), "查看详情");
        GoodsOrderDetailsActivity details = follow(GoodsOrderDetailsActivity.class);
        assertEquals("待服务", text(details, R.id.tv_order_status));
        assertEquals("王丽", text(details, R.id.tv_technician_name));
        tap(details.findViewById(R.id.btn_three), "联系技师");
        // The call dialog shows the technician's number, and calling starts an intent carrying it
        // as a tel: URI.
        assertEquals("13900000001", dialogText(R.id.tv_phone));
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "呼叫");
        assertEquals("tel:13900000001", nextStarted().getDataString());
        tap(details.findViewById(R.id.btn_two), "查看位置");
        // Asking for the place before the service is within 15 minutes of starting only brings up
        // a hint.
        assertEquals("服务开始15分钟内才能查看哦~", dialogText(R.id.tv_hint_text));
    }

    @Test
    public void serviceTimerTicksOnceASecondHoweverOftenTheDetailsAreReopened() throws Exception {
        login();
        HealthServer.setOrderStatus(3, 4); // the technician starts serving the seed's order 3
        // Over a second passes after the service starts, so the elapsed time shown is above zero.
        Thread.sleep(1100);
        ActivityController<GoodsOrderDetailsActivity> screen = launch(GoodsOrderDetailsActivity.class,
                new Intent(app, GoodsOrderDetailsActivity.class).putExtra("id", 3));
        GoodsOrderDetailsActivity details = screen.get();
        assertEquals("服务中", text(details, R.id.tv_order_status));
        for (int i = 0; i < 2; i++) {
            // Two full stop-and-restart cycles; if each left a timer running, the one-second
            // advance below would add more than one second.
            screen.pause().stop().restart().start().resume();
            settle();
        }
        String shown = text(details, R.id.tv_fuwu_djs);
        // Minutes are read from characters 3 and 4 and seconds from 6 on. For example, 00:01:05
        // gives 5 + 60 × 1 = 65; hours are not counted.
        int seconds = Integer.parseInt(shown.substring(6)) + 60 * Integer.parseInt(shown.substring(3, 5));
        assertTrue(shown, seconds > 0);
        advance(1000);
        // After one second the text must match the formatter's output for exactly one second more.
        assertEquals(DateUtil.FormatMiss(seconds + 1), text(details, R.id.tv_fuwu_djs));
    }

    @Test
    public void paidOrdersPayCountdownRunningOutCancelsNothing() {
        login();
        int made = orderOf(post(Urls.MAKE_GOODS_ORDER, "type", "1", "userId", "1", "addressId", "1", "goodId", "2",
                "startTime", LocalDate.now().plusDays(1) + " 14:00:00"));
        ActivityController<GoodsOrderDetailsActivity> screen = launch(GoodsOrderDetailsActivity.class,
                new Intent(app, GoodsOrderDetailsActivity.class).putExtra("id", made));
        GoodsOrderDetailsActivity details = screen.get();
        assertEquals("待付款", text(details, R.id.tv_order_status));
        tap(details.findViewById(R.id.btn_three), "立即支付");
        screen.pause().stop(); // the pay screen covers these details
        OrderPayActivity pay = follow(OrderPayActivity.class);
        click(pay.findViewById(R.id.ll_card));
        click(pay.findViewById(R.id.btn_pay));
        nextStarted(GoodsOrderDetailsActivity.class); // the paid order's details, on top
        // The toast after paying is kept; a toast from a later cancel would replace it.
        String shown = lastToast();
        advance(15 * 60 * 1000); // past the pay window, while these details lie hidden
        settle();
        assertEquals(shown, lastToast());
        screen.restart().resume(); // and back to these
        settle();
        assertEquals("待接单", text(details, R.id.tv_order_status));
        advance(15 * 60 * 1000); // past the pay window these details counted down
        settle();
        assertEquals(shown, lastToast());
        // After both windows pass, the order still holds the status 2 it had after paying.
        assertEquals(2, order(made).getStatus());
    }

    @Test
    public void detailsThatCannotBeLoadedSayWhyAndLeaveNoLoadingDialog() {
        login();
        for (Class<? extends Activity> screen : Arrays.asList(GoodsOrderDetailsActivity.class,
                MyOrderDetailsActivity.class, RefundGoodsOrderDetailsActivity.class, ReturnMyOrderDetailsActivity.class)) {
            start(screen, new Intent(app, screen).putExtra("id", 99)); // an order the server does not hold
            assertEquals("订单不存在", lastToast());
            // The latest dialog must be closed after the failure; the screen's class name labels
            // which one failed.
            assertFalse(screen.getSimpleName(), ShadowDialog.getLatestDialog().isShowing());
        }
    }

    @Test
    public void aRowBoundAgainToAnOrderWithoutTechnicianDropsTheLastOnesTechnician() {
        login();
        GoodsOrderListBean withTechnician = order(3);
        GoodsOrderListBean without = order(3);
        // Only the second bean loses its technician.
        without.setTechnician(null);
        GoodsOrderListAdapter adapter = new GoodsOrderListAdapter(app, R.layout.goods_item_order_list,
                Arrays.asList(withTechnician, without), null);
        // One holder is created and bound twice, as a list does when it recycles a row.
        RecyclerViewHolder row = adapter.onCreateViewHolder(new FrameLayout(app), 0);
        adapter.onBindViewHolder(row, 0);
        assertEquals("王丽", text(row.itemView, R.id.tv_category_name));
        adapter.onBindViewHolder(row, 1); // the same row, recycled
        // With no technician the row shows fallback text, not the name left from the first bind.
        assertEquals("健康到位技师", text(row.itemView, R.id.tv_category_name));
    }

    /**
     * Parses a created order's JSON and returns its id.
     */
    private static int orderOf(String json) {
        return GsonUtil.getObject(json, com.melladex.health.model.GoodsOrderListBean.class).getId();
    }
}
