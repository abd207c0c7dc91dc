/*
 * Exercises the bottom tab screen: the order tab and the publish button send a logged-out user to
 * login and leave the home tab shown, the device position is written to the logged-in user's
 * server record, back must be pressed twice within two seconds to exit, and downloaded tab icons
 * replace the built-in ones without moving the selection. Two private helpers find a tab view by
 * position and the class of the single visible fragment.
 */
package com.melladex.health.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.melladex.health.AppTestBase;
import com.melladex.health.R;
import com.melladex.health.model.UserBean;
import com.melladex.health.util.PreferencesManager;
import com.melladex.health.util.Urls;
import com.melladex.health.view.db.AppParamsDBUtils;
import com.melladex.health.view.fragment.GoodsOrderFragment;
import com.melladex.health.view.fragment.HomeFragment;
import com.melladex.health.view.fragment.MyOrderFragment;
import com.melladex.health.view.fragment.PersonFragment;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/** J2: the tabs. */
@Config(shadows = AppTestBase.CityGeocoder.class)
public class TabsTest extends AppTestBase {

    @Test
    public void orderTabsAskForLoginThenOpen() {
        PreferencesManager.getInstance().putInt("city_home_id", 1);    // the city chosen on the first run
        TabsActivity tabs = start(TabsActivity.class);
        BottomNavigationBar bar = (BottomNavigationBar) tabs.findViewById(R.id.bottom_navigation_bar);
        View publish = tabs.findViewById(R.id.ll_publish);
        // The publish button and tab 3 are tried in turn, and each must open login while keeping
        // position 0 and the home fragment.
        for (View orderTab : new View[]{publish, tab(bar, 3)}) {
            click(orderTab);
            nextStarted(LoginActivity.class);
            assertEquals(0, bar.getCurrentSelectedPosition());
            assertEquals(HomeFragment.class, shown(tabs));
        }

        login();
        click(tab(bar, 3));
        assertNull(nextStarted());
        assertEquals(GoodsOrderFragment.class, shown(tabs));
        click(publish);
        assertNull(nextStarted());
        // The publish button selects position 2 and its own order fragment, unlike tab 3, which
        // shows the goods orders.
        assertEquals(2, bar.getCurrentSelectedPosition());
        assertEquals(MyOrderFragment.class, shown(tabs));
    }

    @Test
    public void theDevicePositionIsSentForTheLoggedInUser() {
        UserBean user = login();
        setPosition(39.9087, 116.3975);
        start(TabsActivity.class);
        // The user record is read back from the server, so the check covers what the tabs screen
        // actually posted rather than any local state.
        JsonObject stored = JsonParser.parseString(post(Urls.USER_INFO, "id", "" + user.getId())).getAsJsonObject();
        assertEquals(39.9087, stored.get("latitute").getAsDouble(), 1e-9);
        assertEquals(116.3975, stored.get("longitute").getAsDouble(), 1e-9);
    }

    @Test
    public void backTwiceWithinTwoSecondsExits() throws InterruptedException {
        TabsActivity tabs = start(TabsActivity.class);
        tabs.onBackPressed();
        assertEquals("再按一次退出程序", lastToast());
        assertFalse(tabs.isFinishing());
        // Sleeping 2200 ms lets the two-second window lapse, so the next press only starts a new
        // window and the press after it, inside that window, exits.
        Thread.sleep(2200);
        tabs.onBackPressed();
        assertFalse(tabs.isFinishing());
        tabs.onBackPressed();
        assertTrue(tabs.isFinishing());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theDownloadedTabIconsKeepTheChosenTab() throws Exception {
        List<Runnable> downloads = new ArrayList<>();
        // Every AsyncTask body is kept in this list instead of running, so the icon downloads are
        // held back until tab 4 has been chosen.
        ShadowPausedAsyncTask.overrideExecutor(downloads::add);
        PreferencesManager.getInstance().setFirstTime(false);
        start(SplashActivity.class);    // fetches and stores the app parameters
        advance(1500);
        TabsActivity tabs = follow(TabsActivity.class);
        BottomNavigationBar bar = (BottomNavigationBar) tabs.findViewById(R.id.bottom_navigation_bar);
        click(tab(bar, 4));
        // Each held download runs to completion on its own thread, one after another, and idle()
        // follows so the screen can apply the results.
        for (Runnable download : downloads) {
            Thread thread = new Thread(download);
            thread.start();
            thread.join();
        }
        idle();

        Bitmap served;
        // The icon is compared with the bitmap decoded from the poster address stored in the
        // parameters, so the test does not depend on what the image shows.
        try (InputStream in = new URL(new AppParamsDBUtils(app).getDbData().getPosterNoSelect()).openStream()) {
            served = BitmapFactory.decodeStream(in);
        }
        Drawable icon = ((ImageView) tab(bar, 0).findViewById(R.id.fixed_bottom_navigation_icon)).getDrawable();
        assertTrue(((BitmapDrawable) icon).getBitmap().sameAs(served));
        assertEquals(4, bar.getCurrentSelectedPosition());
        assertEquals(PersonFragment.class, shown(tabs));
    }

    /**
     * Returns the item view at a zero-based position in the bar's item container, or null if the
     * container has no child there.
     */
    private static View tab(BottomNavigationBar bar, int position) {
        return ((ViewGroup) bar.findViewById(R.id.bottom_navigation_bar_item_container)).getChildAt(position);
    }

    /**
     * Returns the class of the one visible fragment, or null when none is visible; a second
     * visible fragment fails the test at once.
     */
    private static Class<?> shown(TabsActivity tabs) {
        Class<?> shown = null;
        for (Fragment fragment : tabs.getSupportFragmentManager().getFragments()) {
            if (fragment.isVisible()) {
                assertNull("two tabs shown", shown);
                shown = fragment.getClass();
            }
        }
        return shown;
    }
}
