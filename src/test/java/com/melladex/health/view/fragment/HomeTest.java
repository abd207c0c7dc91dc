/*
 * Checks the home tab of TabsActivity once a city is chosen. The first test runs through the tab
 * in order: catalogue, paging, banners, category tap, then entries that need a login. That order
 * matters, because after login() at 88 the message icon and banner 1 open different screens than
 * before. The second test puts an empty banner reply on the fragment's handler and checks that a
 * refresh shows the banner again. home finds the fragment, tapBanner turns the banner to a page
 * and clicks it, and assertStarted checks the next started intent.
 */
package com.melladex.health.view.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;

import com.android.core.base.AbsBaseFragment;
import com.melladex.health.R;
import com.melladex.health.model.Category;
import com.melladex.health.model.NewsResponse;
import com.melladex.health.view.CatalogueTestBase;
import com.melladex.health.view.activity.LoginActivity;
import com.melladex.health.view.activity.TWActivity;
import com.melladex.health.view.activity.TabsActivity;
import com.melladex.health.view.activity.account.InviteFriendsActivity;
import com.melladex.health.view.activity.goods.GoodsDetailsActivity;
import com.melladex.health.view.activity.goods.GoodsListActivity;
import com.melladex.health.view.activity.goods.TechnicianInfoActivity;
import com.melladex.health.view.activity.mess.MessageActivity;
import com.youth.banner.Banner;

import org.junit.Test;

import java.lang.reflect.Field;

/** J10: the home tab. */
public class HomeTest extends CatalogueTestBase {

    @Test
    public void homeShowsTheCitysCatalogueAndOpensWhatItOffers() {
        chooseCity(1, "北京");
        TabsActivity tabs = start(TabsActivity.class);
        // With a city already stored, starting the tabs must not open another screen, so nothing
        // has been started yet.
        assertNull("a city is chosen: no city list", nextStarted());
        View home = home(tabs).getView();
        assertEquals("北京", text(home, R.id.tv_city));

        // the category grid, and each top category with its recommended goods
        for (String category : new String[]{"推拿按摩", "美容护理", "母婴护理"}) {
            assertNotNull(find(home.findViewById(R.id.categoryView), category));
            assertNotNull(find(home.findViewById(R.id.recly_view_good_list), category));
        }
        assertNotNull(find(home.findViewById(R.id.recly_view_good_list), "全身推拿60分钟"));

        // the recommended goods of 北京: 13, ten at a time
        RecyclerView goods = (RecyclerView) home.findViewById(R.id.recly_view);
        // The first page holds ten of the 13 goods. One pull-up loads the last three (10 + 3 =
        // 13), and a second pull finds no more, so the count stays at 13.
        assertEquals(10, items(goods));
        pullUp(goods);
        assertEquals(13, items(goods));
        pullUp(goods);
        assertEquals(13, items(goods));

        // the four banners, by skip type
        Banner banner = (Banner) home.findViewById(R.id.banner);
        assertEquals(View.VISIBLE, banner.getVisibility());
        tapBanner(banner, 0);
        TWActivity page = follow(TWActivity.class);
        assertEquals("健康到位", text(page, R.id.tv_title_name));
        assertTrue(shadowOf((WebView) page.findViewById(R.id.webview)).getLastLoadedUrl().endsWith("/files/activity.html"));
        tapBanner(banner, 1);
        // Before login, banner 1 leads to LoginActivity. After login the same banner opens
        // InviteFriendsActivity (see 91). An id of -1 skips the "id" extra check.
        assertStarted(LoginActivity.class, -1);
        tapBanner(banner, 2);
        assertStarted(TechnicianInfoActivity.class, 1);
        tapBanner(banner, 3);
        assertStarted(GoodsDetailsActivity.class, 1);

        // a category opens its goods list
        tap(home.findViewById(R.id.categoryView), "美容护理");
        // The intent is returned so its "category" and "position" extras can be read.
        Intent list = assertStarted(GoodsListActivity.class, -1);
        assertEquals("美容护理", ((Category) list.getSerializableExtra("category")).getName());
        assertEquals(1, list.getIntExtra("position", 0));

        // the message entry and the invitation ask for a login first
        click(home.findViewById(R.id.iv_right));
        assertStarted(LoginActivity.class, -1);
        // Everything after this line runs as a logged-in user.
        login();
        click(home.findViewById(R.id.iv_right));
        assertStarted(MessageActivity.class, -1);
        tapBanner(banner, 1);
        assertStarted(InviteFriendsActivity.class, -1);
    }

    @Test
    public void aBannerReplyWithoutDataHidesTheBannerUntilTheNextReplyShowsIt() throws Exception {
        chooseCity(1, "北京");
        TabsActivity tabs = start(TabsActivity.class);
        HomeFragment home = home(tabs);
        Banner banner = (Banner) home.getView().findViewById(R.id.banner);
        // the server answers the banners of the city with no data
        NewsResponse<String> none = new NewsResponse<>();
        none.setData("null");
        // The handler is private to AbsBaseFragment, so reflection is used to reach the fragment's
        // own instance and post the reply on it.
        Field handler = AbsBaseFragment.class.getDeclaredField("handler");
        handler.setAccessible(true);
        ((Handler) handler.get(home)).obtainMessage(10001, 2002, 0, none).sendToTarget();
        // The message is only queued, so the looper must run it before the visibility check.
        idle();
        assertEquals(View.GONE, banner.getVisibility());

        home.onRefresh(); // pulled down
        // Lets the refresh's requests finish, so the real banner reply can make the banner visible
        // again.
        settle();
        assertEquals(View.VISIBLE, banner.getVisibility());
    }

    static HomeFragment home(TabsActivity tabs) {
        // Returns the first HomeFragment held by the support fragment manager. If none is there,
        // it fails with an AssertionError.
        for (Fragment fragment : tabs.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof HomeFragment) {
                return (HomeFragment) fragment;
            }
        }
        throw new AssertionError("no home tab");
    }

    /** Turns the banner to the page and taps it. */
    private static void tapBanner(Banner banner, int position) {
        // The Banner's first child is taken to be its ViewPager.
        ViewPager pager = (ViewPager) banner.getChildAt(0);
        pager.setCurrentItem(position, false);
        // Gives the pager time to lay out the page it jumped to before the child is looked for.
        advance(20);
        for (int i = 0; i < pager.getChildCount(); i++) {
            // A pager child's index need not match its page position, so the page in view is the
            // child whose left edge equals the scroll offset. For example, with scrollX 960 it is
            // the child laid out at left 960.
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) {
                click(pager.getChildAt(i));
                return;
            }
        }
        fail("no banner page " + position + " in view");
    }

    /** The activity the app started next, with its "id" extra when id >= 0. */
    private Intent assertStarted(Class<? extends Activity> cls, int id) {
        Intent intent = nextStarted(cls);
        // getIntExtra defaults to 0, so a missing "id" extra fails this check for any id other
        // than 0.
        if (id >= 0) {
            assertEquals(id, intent.getIntExtra("id", 0));
        }
        return intent;
    }
}
