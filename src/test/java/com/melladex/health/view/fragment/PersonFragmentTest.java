/*
 * Tests the 我的 tab, reached through PersonTabBase: splash first, then the tab. The test runs in
 * one order. It checks the logged-out header and which rows send the user to login. Then it logs
 * in, stores one collected item and returns to the tabs, and checks the user's name, invite code,
 * balance and counts. Finally it opens each row through assertOpens and checks the
 * customer-service phone dialog.
 */
package com.melladex.health.view.fragment;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.melladex.health.R;
import com.melladex.health.model.UserBean;
import com.melladex.health.util.Urls;
import com.melladex.health.view.activity.LoginActivity;
import com.melladex.health.view.activity.account.FeedbackActivity;
import com.melladex.health.view.activity.account.InviteFriendsActivity;
import com.melladex.health.view.activity.account.MyCollectActivity;
import com.melladex.health.view.activity.account.MyScanActivity;
import com.melladex.health.view.activity.account.SettingsActivity;
import com.melladex.health.view.activity.address.MyAddrActivity;
import com.melladex.health.view.activity.goods.CouponListActivity;
import com.melladex.health.view.activity.goods.Order.RefundOrderActivity;
import com.melladex.health.view.activity.mess.MessageActivity;
import com.melladex.health.view.activity.money.MoneyDetailMainActivity;
import com.melladex.health.view.activity.myinfo.MyInfoActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

/** J25: the person tab. */
public class PersonFragmentTest extends PersonTabBase {

    @Test
    public void showsTheLoginEntriesThenTheUserWithCountsAndOpensEachEntry() {
        openPersonTab();
        assertEquals(View.VISIBLE, entry(R.id.ll_login_no).getVisibility());
        assertEquals(View.GONE, entry(R.id.ll_login).getVisibility());
        // Before login, the balance shows as zero and the service number is already filled in.
        assertEquals("￥0.00", shown(R.id.tv_my_money));
        assertEquals("4008001234", shown(R.id.tv_kefu_phone));
        // a logged-out user is sent to the login screen, except for the settings
        assertOpens(R.id.btn_login, LoginActivity.class);
        assertOpens(R.id.rl_collect, LoginActivity.class);
        assertOpens(R.id.rl_setting, SettingsActivity.class);

        // the user logs in (the login screen stores the user), has collected an item, and comes back
        UserBean user = login();
        // Stores one collected item on the server, so the collect count read at 202 is 1.
        post(Urls.USER_COLLECT, "itemId", "1", "type", "1", "userId", "1");
        // Coming back to the tabs is what lets the tab show the logged-in header and the counts.
        back(tabs);
        assertEquals(View.VISIBLE, entry(R.id.ll_login).getVisibility());
        assertEquals(View.GONE, entry(R.id.ll_login_no).getVisibility());
        assertEquals("小明", shown(R.id.tv_user_name));
        assertEquals("ID:" + user.getInviteCode(), shown(R.id.tv_sign));
        assertEquals(View.VISIBLE, entry(R.id.iv_sex).getVisibility());
        // the avatar's picture, blurred behind the header once it has loaded
        waitUntil("the avatar", () -> entry(R.id.iv_bg).getVisibility() == View.VISIBLE);
        assertEquals("￥500.00", shown(R.id.tv_my_money));
        assertEquals("1", shown(R.id.tv_collect));
        assertEquals("1", shown(R.id.tv_card_num)); // one unused coupon (the other has expired)

        assertOpens(R.id.rl_invite_friends, InviteFriendsActivity.class);
        assertOpens(R.id.rl_my_money, MoneyDetailMainActivity.class);
        assertOpens(R.id.rl_addr, MyAddrActivity.class);
        assertOpens(R.id.rl_return_order, RefundOrderActivity.class);
        // The coupon row must pass type 1 to CouponListActivity.
        assertEquals(1, assertOpens(R.id.rl_card, CouponListActivity.class).getIntExtra("type", 0));
        assertOpens(R.id.rl_collect, MyCollectActivity.class);
        assertOpens(R.id.rl_recently_viewed, MyScanActivity.class);
        assertOpens(R.id.rl_feedback, FeedbackActivity.class);
        assertOpens(R.id.rl_setting, SettingsActivity.class);
        assertOpens(R.id.iv_msg, MessageActivity.class);
        assertOpens(R.id.iv_user_avatar, MyInfoActivity.class);
        // The service phone row opens a dialog showing the number. Its left button starts an
        // ACTION_DIAL intent with a tel: URI.
        click(entry(R.id.rl_kefu_phone));
        assertEquals("4008001234", dialogText(R.id.tv_phone));
        click(ShadowAlertDialog.getLatestAlertDialog().getWindow().findViewById(R.id.btn_left));
        Intent call = nextStarted();
        assertEquals(Intent.ACTION_DIAL, call.getAction());
        assertEquals("tel:4008001234", call.getDataString());
    }

    /**
     * Clicks a row of the person view and returns the intent of the screen it started, so callers
     * can read its extras, as at 209.
     */
    private Intent assertOpens(int id, Class<? extends Activity> screen) {
        click(entry(id));
        return nextStarted(screen);
    }
}
