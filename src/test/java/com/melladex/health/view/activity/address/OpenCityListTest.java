/*
 * Checks the home city list: a new user with no chosen city is sent to it from the tabs, sees the
 * located city above the open cities grouped by letter, and choosing one stores its id and name so
 * the home tab loads that city. A located city that is not open is refused with a toast, and
 * another city can still be picked from the list.
 */
package com.melladex.health.view.activity.address;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;

import com.melladex.health.AppTestBase;
import com.melladex.health.R;
import com.melladex.health.util.PreferencesManager;
import com.melladex.health.view.activity.TabsActivity;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** J11: choosing the home city. */
@Config(shadows = AppTestBase.CityGeocoder.class)
public class OpenCityListTest extends AppTestBase {

    @Test
    public void aNewUserChoosesTheLocatedCityAndHomeLoadsIt() {
        setPosition(39.9087, 116.3975);
        ActivityController<TabsActivity> tabs = launch(TabsActivity.class, null);
        OpenCityListActivity cities = follow(OpenCityListActivity.class);
        assertNull("the city list opens once", nextStarted());
        tabs.pause().stop();

        ListView list = (ListView) cities.findViewById(R.id.list_view);
        View located = list.getChildAt(0);
        assertEquals("当前定位城市", text(located, R.id.tv_alpha));
        assertEquals("北京", text(located, R.id.name));
        // the open cities by letter
        assertEquals("B", text(list.getChildAt(1), R.id.tv_alpha));
        assertEquals("北京", text(list.getChildAt(1), R.id.name));
        assertEquals("S", text(list.getChildAt(2), R.id.tv_alpha));
        assertEquals("上海", text(list.getChildAt(2), R.id.name));
        // Three rows in all: the located city, then one row for each open city.
        assertEquals(3, list.getCount());

        click(located);
        assertTrue(cities.isFinishing());
        assertEquals(1, PreferencesManager.getInstance().getInt("city_home_id", 0));
        assertEquals("北京", PreferencesManager.getInstance().getString("city_home_name", ""));

        // Restarting and resuming the tabs, stopped earlier, makes the home tab reload with the
        // stored city and start no city list again.
        tabs.restart().resume();
        settle();
        assertNull(nextStarted());
        View home = tabs.get().findViewById(R.id.lay_city).getRootView();
        assertEquals("北京", text(home, R.id.tv_city));
        assertNotNull(find(home, "全身推拿60分钟"));
    }

    @Test
    public void aCityNotYetOpenIsRefusedAndAnotherCanBeChosen() {
        OpenCityListActivity cities = start(OpenCityListActivity.class);
        ListView list = (ListView) cities.findViewById(R.id.list_view);
        View located = list.getChildAt(0);
        // No position is set yet, so the located row shows the failure text, and clicking it asks
        // for the location again.
        assertEquals("定位失败，请重新定位", text(located, R.id.name));

        setPosition(23.1291, 113.2644);
        idle();
        click(located);
        assertEquals("广州(未开通)", text(located, R.id.name));
        // A second click on the city that is not open is refused, and nothing is stored.
        click(located);
        assertEquals("该城市尚未开通", lastToast());
        assertFalse(cities.isFinishing());
        assertEquals(0, PreferencesManager.getInstance().getInt("city_home_id", 0));

        assertEquals("上海", text(list.getChildAt(2), R.id.name));
        // Shanghai at position 2 is chosen through the list's item click, and its id 2 is stored.
        list.performItemClick(list.getChildAt(2), 2, list.getItemIdAtPosition(2));
        assertTrue(cities.isFinishing());
        assertEquals(2, PreferencesManager.getInstance().getInt("city_home_id", 0));
        assertEquals("上海", PreferencesManager.getInstance().getString("city_home_name", ""));
    }
}
