/*
 * Checks the favourites and recent-views screens from the person tab: viewing goods and a
 * technician records them as recent views, and collecting or following also adds them to
 * favourites, each kind in its own tab. It also checks that the lists keep their kinds after the
 * system recreates the favourites screen, and that recent views opened logged out leave no waiting
 * dialog.
 */
package com.melladex.health.view.activity.account;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Dialog;
import android.content.Intent;

import com.melladex.health.R;
import com.melladex.health.util.Urls;
import com.melladex.health.view.activity.goods.GoodsDetailsActivity;
import com.melladex.health.view.activity.goods.TechnicianInfoActivity;
import com.melladex.health.view.fragment.PersonTabBase;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;


/** J29 favourites and recent views. */
public class MyCollectTest extends PersonTabBase {

    @Test
    public void collectedAndViewedGoodsAndTechniciansShowEachInTheirOwnTab() {
        login();
        // the user looks at two items and a technician, collecting the first item and following the technician
        GoodsDetailsActivity goods = start(GoodsDetailsActivity.class, details(GoodsDetailsActivity.class, 3));
        click(goods.findViewById(R.id.lay_collect));
        goods.finish();
        // Item 5 is only viewed, so it appears in recent views but not in favourites.
        start(GoodsDetailsActivity.class, details(GoodsDetailsActivity.class, 5)).finish();
        TechnicianInfoActivity technician = start(TechnicianInfoActivity.class, details(TechnicianInfoActivity.class, 2));
        click(technician.findViewById(R.id.btn_guanzhu));
        technician.finish();

        openPersonTab();
        MyCollectActivity collect = openEntry(R.id.rl_collect, MyCollectActivity.class);
        assertEquals(asList("肩颈推拿"), texts(collect.getWindow().getDecorView(), R.id.tv_good_name));
        assertEquals(asList("李强"), texts(collect.getWindow().getDecorView(), R.id.tv_technician_name));
        MyScanActivity scan = openEntry(R.id.rl_recently_viewed, MyScanActivity.class);
        // Recent views list the latest first, so item 5 comes before item 3.
        assertEquals(asList("足底按摩", "肩颈推拿"), texts(scan.getWindow().getDecorView(), R.id.tv_good_name));
        assertEquals(asList("李强"), texts(scan.getWindow().getDecorView(), R.id.tv_technician_name));
    }

    @Test
    public void theTabsKeepTheirKindWhenTheSystemRecreatesTheScreen() {
        login();
        // Type 1 collects a goods item and type 2 a technician, both with id 1, so each tab holds
        // exactly one row.
        post(Urls.USER_COLLECT, "itemId", "1", "type", "1", "userId", "1");
        post(Urls.USER_COLLECT, "itemId", "1", "type", "2", "userId", "1");
        ActivityController<MyCollectActivity> collect = launch(MyCollectActivity.class, null);
        // recreate() rebuilds the activity and its fragments from saved state, and each tab must
        // still show its own kind.
        collect.recreate();
        settle();
        assertEquals(asList("全身推拿60分钟"), texts(collect.get().getWindow().getDecorView(), R.id.tv_good_name));
        assertEquals(asList("王丽"), texts(collect.get().getWindow().getDecorView(), R.id.tv_technician_name));
    }

    @Test
    public void recentViewsOpenedLoggedOutLeaveNoWaitingDialog() {
        start(MyScanActivity.class);
        for (Dialog shown : ShadowDialog.getShownDialogs()) {
            assertFalse(shown.isShowing());
        }
    }

    /**
     * Builds the intent a details screen is opened with, carrying the goods or technician id under
     * "id".
     */
    private Intent details(Class<?> screen, int id) {
        return new Intent(app, screen).putExtra("id", id);
    }
}
