/*
 * Logs in, shows that the order tab opens directly, then logs out from the settings and checks
 * that the stored user is emptied and that both order tabs send the user to login again.
 */
package com.melladex.health.view.activity.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;

import com.melladex.health.AppTestBase;
import com.melladex.health.R;
import com.melladex.health.model.UserBean;
import com.melladex.health.util.UserUtil;
import com.melladex.health.view.activity.LoginActivity;
import com.melladex.health.view.activity.TabsActivity;
import com.melladex.health.view.db.UserDBUtils;

import org.junit.Test;

/** J9 log out. */
public class LogoutTest extends AppTestBase {

    @Test
    public void loggingOutClearsTheUserAndTheOrderTabsAskForLoginAgain() {
        login();
        TabsActivity tabs = start(TabsActivity.class);
        // Drains every pending start, so the later nextStarted checks see only starts caused by
        // the tab clicks.
        while (nextStarted() != null) {
            // the home tab's own start (the city list) is not this job's
        }
        ViewGroup bar = (ViewGroup) tabs.findViewById(R.id.bottom_navigation_bar_item_container);
        click(bar.getChildAt(2));
        assertNull(nextStarted());

        SettingsActivity settings = start(SettingsActivity.class);
        click(settings.findViewById(R.id.logout_btn));
        assertTrue(settings.isFinishing());
        assertFalse(UserUtil.isLogin(app));
        UserBean stored = new UserDBUtils(app).getDbUserData();
        assertEquals(0, stored.getId());
        assertNull(stored.getPhone());

        // Position 0 is chosen first, so the click on position 2 is a new selection rather than a
        // repeat of the current one.
        click(bar.getChildAt(0));
        click(bar.getChildAt(2));
        nextStarted(LoginActivity.class);
        click(bar.getChildAt(3));
        nextStarted(LoginActivity.class);
    }
}
