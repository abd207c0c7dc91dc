/*
 * Checks TechnicianInfoActivity for technician 1, tab by tab, through the fragments it holds for
 * items, comments and coupons. The first test logs in and toggles following while watching the fan
 * count. It then pages the item list and reloads it on return, reads the rating and claims a
 * coupon. The second test recreates the activity without logging in and reads the rating from the
 * pager instead of a fragment field.
 */
package com.melladex.health.view.activity.goods;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.melladex.health.R;
import com.melladex.health.view.CatalogueTestBase;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

/** J15: the technician's profile. */
public class TechnicianInfoTest extends CatalogueTestBase {

    @Test
    public void theProfileFollowsAndShowsItemsCommentsAndCouponsToClaim() {
        login();
        // launch returns the controller, which back and recreate need later.
        ActivityController<TechnicianInfoActivity> controller = launch(TechnicianInfoActivity.class,
                new Intent(app, TechnicianInfoActivity.class).putExtra("id", 1));
        TechnicianInfoActivity screen = controller.get();
        assertEquals("王丽", text(screen, R.id.tv_user_name));
        assertEquals("满意度：96%", text(screen, R.id.tv_sign));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.iv_sex).getVisibility());

        // follow and unfollow, with the fans
        assertEquals("关注", text(screen, R.id.btn_guanzhu));
        assertEquals("1", text(screen, R.id.tv_fensi_number));
        // Each tap toggles following, and the fan count goes 1 → 2 → 1 along with the button text.
        click(screen.findViewById(R.id.btn_guanzhu));
        assertEquals("关注成功", lastToast());
        assertEquals("已关注", text(screen, R.id.btn_guanzhu));
        assertEquals("2", text(screen, R.id.tv_fensi_number));
        click(screen.findViewById(R.id.btn_guanzhu));
        assertEquals("取消关注成功", lastToast());
        assertEquals("关注", text(screen, R.id.btn_guanzhu));
        assertEquals("1", text(screen, R.id.tv_fensi_number));

        // the items on sale, ten at a time
        RecyclerView goods = list(screen.allItemFragment.getView());
        assertEquals(10, items(goods));
        // The first page holds ten items; pulling up loads the remaining two, 12 in all.
        pullUp(goods);
        assertEquals(12, items(goods));
        back(controller); // the user comes back from another screen: the list loads again
        // Coming back reloads from the first page, so the count drops back to ten.
        assertEquals(10, items(goods));

        // the comments, under the rating
        click(screen.findViewById(R.id.lay_video));
        View comments = screen.commentFragment.getView();
        assertEquals("96%", text(comments, R.id.tv_right_star_num));
        assertEquals("商品质量共3人点评", text(comments, R.id.tv_comment_num));
        assertEquals(3, items(list(comments)));

        // the coupons: one is claimed
        click(screen.findViewById(R.id.lay_card));
        RecyclerView coupons = list(screen.couponFragment.getView());
        assertEquals(2, items(coupons));
        View fiveOff = row(coupons, "7天内有效");
        assertEquals("立即领取", text(fiveOff, R.id.btn_status));
        click(fiveOff.findViewById(R.id.btn_status));
        // The toast text begins with a space, exactly as the screen shows it.
        assertEquals(" 领取成功", lastToast());
        // The row is looked up again after the claim, and only the 7-day coupon turns 已领取 while
        // the other stays claimable.
        assertEquals("已领取", text(row(coupons, "7天内有效"), R.id.btn_status));
        assertEquals("立即领取", text(row(coupons, "30天内有效"), R.id.btn_status));
    }

    @Test
    public void theCommentTabShowsTheRatingAfterTheScreenIsRecreated() {
        ActivityController<TechnicianInfoActivity> controller = launch(TechnicianInfoActivity.class,
                new Intent(app, TechnicianInfoActivity.class).putExtra("id", 1));
        controller.recreate();
        settle();
        TechnicianInfoActivity screen = controller.get();
        click(screen.findViewById(R.id.lay_video));
        // The rating is read from the pager view rather than from the commentFragment field used
        // in the first test.
        View pager = screen.findViewById(R.id.pvr_groupbuy_user_pager);
        assertEquals("96%", text(pager, R.id.tv_right_star_num));
        assertEquals("商品质量共3人点评", text(pager, R.id.tv_comment_num));
    }

    private static RecyclerView list(View tab) {
        return (RecyclerView) tab.findViewById(R.id.recly_view);
    }
}
