/*
 * Checks refund requests on two kinds of orders: the seed's paid goods order 3, and a free order
 * created and paid through the server here. Each is refunded from its details screen via
 * ReturnReasonActivity, and the server record is checked. HealthServer then sets a refusal on
 * each. The test searches RefundOrderActivity's two pager pages, through currentList, for the
 * refused rows, their reason dialogs and their details screens. The second test opens the refund
 * list without logging in and expects the empty-state layout on both pages.
 */
package com.melladex.health.view.activity.goods.Order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.melladex.health.R;
import com.melladex.health.model.GoodsOrderListBean;
import com.melladex.health.util.Urls;

import org.junit.Test;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;

import server.HealthServer;

/** J23: refunds: ask with a reason, see them listed and detailed with the refusal's reason. */
public class RefundTest extends OrdersTestBase {

    @Test
    public void askRefundsWithAReasonThenSeeThemListedWithTheRefusals() {
        login();
        // a free order whose bid (李强's or 王丽's) was paid, besides the seed's paid goods order 3
        GoodsOrderListBean free = freeOrder("111",
                LocalDateTime.now().plusDays(1).format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")));
        // Pays the first bid the server lists for the free order, so the order is paid before a
        // refund is asked.
        post(Urls.PAY, "id", "" + free.getId(), "tecOrderId", "" + free.getTecOrders().get(0).getId());

        // the goods order: its details → 申请退款 → the second reason, back to the balance
        GoodsOrderDetailsActivity goods = start(GoodsOrderDetailsActivity.class,
                new Intent(app, GoodsOrderDetailsActivity.class).putExtra("id", 3));
        tap(goods.findViewById(R.id.btn_four), "申请退款");
        ReturnReasonActivity reason = follow(ReturnReasonActivity.class);
        RecyclerView reasons = (RecyclerView) reason.findViewById(R.id.recly_view_return_reason_list);
        click(row(reasons, "技师迟迟未到"));
        click(reason.findViewById(R.id.lay_return_yue));
        click(reason.findViewById(R.id.btn_return));
        assertEquals("申请退款成功", lastToast());
        // Asking the refund closes the goods details screen and opens the refund details for the
        // same order.
        assertTrue(goods.isFinishing());
        RefundGoodsOrderDetailsActivity asked = follow(RefundGoodsOrderDetailsActivity.class);
        assertEquals("等待技师确认", text(asked, R.id.tv_order_status));
        GoodsOrderListBean held = order(3);
        assertEquals(1, held.getIsReturn());
        assertEquals("技师迟迟未到", held.getReturnReason());
        assertEquals("2", held.getReturnType()); // 退到余额

        // the free order: its details → 申请退款 with the first reason, as offered
        MyOrderDetailsActivity mine = start(MyOrderDetailsActivity.class,
                new Intent(app, MyOrderDetailsActivity.class).putExtra("id", free.getId()));
        tap(mine.findViewById(R.id.btn_four), "申请退款");
        // No reason is tapped, so the reason selected by default is sent; the check below shows it
        // is 计划有变，不需要了.
        click(follow(ReturnReasonActivity.class).findViewById(R.id.btn_return));
        assertEquals("等待技师确认", text(follow(ReturnMyOrderDetailsActivity.class), R.id.tv_order_status));
        assertEquals("计划有变，不需要了", order(free.getId()).getReturnReason());

        // the technician refuses the one, the platform the other; both are listed with the reason
        HealthServer.setRefundStatus(3, 3, "技师已出发");
        // Status 3 marks the technician's refusal of order 3, and status 5 the platform's refusal
        // of the free order, each with the reason the dialogs show.
        HealthServer.setRefundStatus(free.getId(), 5, "服务已开始");
        RefundOrderActivity refunds = start(RefundOrderActivity.class);
        ViewPager pager = (ViewPager) refunds.findViewById(R.id.viewPagerInner);
        // The first page lists the platform-refused free order; ll_two switches to the page with
        // the technician-refused goods order.
        tap(row(currentList(pager), "平台拒绝"), "查看原因");
        assertEquals("服务已开始", dialogText(R.id.tv_hint_text));
        tap(row(currentList(pager), "平台拒绝"), "查看详情");
        // A free order's refund opens ReturnMyOrderDetailsActivity; a goods order's opens
        // RefundGoodsOrderDetailsActivity.
        assertEquals("平台拒绝原因：服务已开始", text(follow(ReturnMyOrderDetailsActivity.class), R.id.tv_refund_reason));
        click(refunds.findViewById(R.id.ll_two));
        tap(row(currentList(pager), "技师拒绝"), "查看原因");
        assertEquals("技师已出发", dialogText(R.id.tv_hint_text));
        tap(row(currentList(pager), "技师拒绝"), "查看详情");
        assertEquals("技师拒绝原因：技师已出发", text(follow(RefundGoodsOrderDetailsActivity.class), R.id.tv_refund_reason));
    }

    @Test
    public void refundsOpenedLoggedOutShowTheEmptyListOnBothPages() {
        RefundOrderActivity refunds = start(RefundOrderActivity.class);
        ViewPager pager = (ViewPager) refunds.findViewById(R.id.viewPagerInner);
        for (int tab : new int[]{R.id.ll_one, R.id.ll_two}) {
            click(refunds.findViewById(tab));
            // The empty-state layout sits beside the list, so it is looked up from the list's
            // parent.
            View page = (View) currentList(pager).getParent();
            assertEquals(View.VISIBLE, page.findViewById(R.id.list_no_data_lay).getVisibility());
        }
    }
}
