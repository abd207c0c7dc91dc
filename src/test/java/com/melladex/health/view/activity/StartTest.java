package com.melladex.health.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.support.v4.view.ViewPager;
import android.view.View;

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
        assertTrue(new AppParamsDBUtils(app).getDbData().getPosterNoSelect().startsWith("http://127.0.0.1:"));

        ViewPager pager = (ViewPager) welcome.findViewById(R.id.vp_welcome);
        pager.setCurrentItem(pager.getAdapter().getCount() - 1, false);
        idle();
        View start = null;
        for (int i = 0; i < pager.getChildCount(); i++) {
            View button = pager.getChildAt(i).findViewById(R.id.btn_welcome_start);
            if (button.getVisibility() == View.VISIBLE) {
                start = button;
            }
        }
        click(start);
        assertNotNull(follow(TabsActivity.class));
    }

    @Test
    public void laterRunsOpenTheTabsAfterTheSplash() {
        PreferencesManager.getInstance().setFirstTime(false);
        SplashActivity splash = start(SplashActivity.class);
        assertNull(nextStarted());
        advance(1500);
        assertTrue(splash.isFinishing());
        follow(TabsActivity.class);
    }
}
