/*
 * Covers the invite-friends screen reached from the person tab: the user's invite money and count,
 * the three ranking pages, the period filter on the award ranking, and sharing the download page
 * through the system share sheet or as a QR code dialog. Further tests build a ranking fragment
 * for a fixed period directly, and check that opening the screen logged out leaves no waiting
 * dialog showing. The page helper finds a ranking page's view by fragment class.
 */
package com.melladex.health.view.activity.account;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.PopupWindow;

import com.melladex.health.R;
import com.melladex.health.util.Urls;
import com.melladex.health.view.fragment.MyInviteFragment;
import com.melladex.health.view.fragment.PersonTabBase;
import com.melladex.health.view.fragment.PersonageFragment;
import com.melladex.health.view.fragment.RewardFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import server.HealthServer;

/** J30 invite friends: the invite money and count, sharing, the three rankings. */
public class InviteFriendsTest extends PersonTabBase {

    @Test
    public void showsTheInviteMoneySharesAndRanks() {
        login();
        // the user has taken the whole balance out: the invite rewards stay what they were
        post(Urls.WITH_DRAW, "itemId", "1", "type", "1", "money", "500", "cardNum", "6222000011112222", "ownerName", "小明");
        openPersonTab();
        InviteFriendsActivity invite = openEntry(R.id.rl_invite_friends, InviteFriendsActivity.class);
        assertEquals("小明", text(invite, R.id.invite_user_name));
        assertEquals("30.00", text(invite, R.id.invite_money));
        assertEquals("3", text(invite, R.id.invite_people));

        // the award ranking (the user is second), people invited (first), and the user's own invitees
        View reward = page(invite, RewardFragment.class);
        // Rows come in ranking order, so the user's 30.00 is second, and the first tv_myinvite
        // text holds the user's place, 2.
        assertEquals(asList("36.00", "30.00"), texts(reward, R.id.invite_item_num));
        assertEquals("2", texts(reward, R.id.tv_myinvite).get(0));
        View personage = page(invite, PersonageFragment.class);
        assertEquals(asList("3", "2"), texts(personage, R.id.invite_item_num));
        assertEquals("1", texts(personage, R.id.tv_myinvite).get(0));
        View mine = page(invite, MyInviteFragment.class);
        assertEquals(asList("12.50", "10.00", "7.50"), texts(mine, R.id.invite_item_num));
        // today's awards only
        click(reward.findViewById(R.id.lay_ranking));
        PopupWindow period = popup();
        // The fourth period button and then the confirm button narrow the award ranking to one
        // day, leaving only the 7.50 award and moving the user to first place.
        click(period.getContentView().findViewById(R.id.btn_choose_four));
        click(period.getContentView().findViewById(R.id.btn_ranking_choose));
        assertEquals(asList("日排行"), texts(reward, R.id.tv_ranking));
        assertEquals(asList("7.50"), texts(reward, R.id.invite_item_num));
        assertEquals("1", texts(reward, R.id.tv_myinvite).get(0));

        // sharing the download page to WeChat goes through the share sheet
        click(invite.findViewById(R.id.btn_invite_friends));
        PopupWindow share = popup();
        click(share.getContentView().findViewById(R.id.tv_share_wx));
        // The WeChat choice is checked through the chooser intent, whose wrapped intent carries
        // the share text ending in the server's download page.
        Intent chooser = nextStarted();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        String sent = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(sent, sent.startsWith("健康到位\n专业技师上门服务"));
        assertTrue(sent, sent.endsWith(HealthServer.baseUrl() + "files/download.html"));
        assertEquals("分享成功", lastToast());
        // or shown as a QR code of the same page
        click(invite.findViewById(R.id.btn_invite_friends));
        click(popup().getContentView().findViewById(R.id.tv_share_ewm));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(HealthServer.baseUrl() + "files/download.html", dialogText(R.id.tv_ewm_url));
    }

    @Test
    public void aRankingMadeForAPeriodShowsThatPeriod() {
        login();
        InviteFriendsActivity invite = start(InviteFriendsActivity.class);
        // newInstance(3) yields the same day ranking that the popup's fourth button picks, so a
        // fragment built for a period shows it without the popup.
        RewardFragment today = RewardFragment.newInstance(3);
        // commitNow adds the fragment synchronously, so settle() only has to wait for its data.
        invite.getSupportFragmentManager().beginTransaction().add(android.R.id.content, today).commitNow();
        settle();
        assertEquals(asList("日排行"), texts(today.getView(), R.id.tv_ranking));
        assertEquals(asList("7.50"), texts(today.getView(), R.id.invite_item_num));
    }

    @Test
    public void theRankingsOpenedLoggedOutLeaveNoWaitingDialog() {
        start(InviteFriendsActivity.class);
        for (Dialog shown : ShadowDialog.getShownDialogs()) {
            assertFalse(shown.isShowing());
        }
    }

    /**
     * Returns the view of the first fragment of the given class, and fails the test if the screen
     * holds none.
     */
    private static View page(InviteFriendsActivity invite, Class<? extends Fragment> kind) {
        for (Fragment fragment : invite.getSupportFragmentManager().getFragments()) {
            if (kind.isInstance(fragment)) {
                return fragment.getView();
            }
        }
        throw new AssertionError("no " + kind.getSimpleName());
    }
}
