/*
 * Drives the splash screen through its two start paths: on a first run it finishes at once and
 * hands over to the welcome screen, whose start button leads to the tabs, and on later runs it
 * waits for its picture and a delay before opening the tabs. The first path also checks that both
 * parameter sets reached the local database.
 */
package com.melladex.health.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.ImageView;

import com.melladex.health.AppTestBase;
import com.melladex.health.R;
import com.melladex.health.util.PreferencesManager;
import com.melladex.health.view.db.AppParamsDBUtils;
import com.melladex.health.view.db.CommonParamsDBUtils;

import org.junit.Test;

/** J1: the start. */
public class StartTest extends AppTestBase {

    @Test
    public void firstRunGoesThroughWelcomeAndStoresTheParameters() {
        SplashActivity splash = start(SplashActivity.class);
        assertTrue(splash.isFinishing());
        WelcomeActivity welcome = follow(WelcomeActivity.class);
        assertFalse(PreferencesManager.getInstance().getFirstTime());

        // both parameter sets were fetched and stored
        assertEquals("1.0", new CommonParamsDBUtils(app).getDbData().getAppVersionNumber());
        // Only the prefix of the poster address is checked, so the local server may listen on any
        // port.
        assertTrue(new AppParamsDBUtils(app).getDbData().getPosterNoSelect().startsWith("http://127.0.0.1:"));

        click(welcomeStartButton(welcome));
        assertNotNull(follow(TabsActivity.class));
    }

    @Test
    public void laterRunsOpenTheTabsAfterTheSplash() {
        PreferencesManager.getInstance().setFirstTime(false);
        SplashActivity splash = start(SplashActivity.class);
        ImageView picture = (ImageView) splash.findViewById(R.id.splash_view);
        waitUntil("the splash picture", () -> picture.getDrawable() != null);
        // Nothing is started while the picture shows; only after the clock is advanced by 1500 ms
        // does the splash finish and open the tabs.
        assertNull(nextStarted());
        advance(1500);
        assertTrue(splash.isFinishing());
        follow(TabsActivity.class);
    }
}
