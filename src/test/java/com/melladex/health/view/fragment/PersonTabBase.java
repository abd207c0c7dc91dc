package com.melladex.health.view.fragment;

import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.melladex.health.AppTestBase;
import com.melladex.health.model.UserBean;
import com.melladex.health.util.PreferencesManager;
import com.melladex.health.util.Urls;
import com.melladex.health.view.activity.SplashActivity;
import com.melladex.health.view.activity.TabsActivity;

import org.robolectric.android.controller.ActivityController;

import server.HealthServer;


/** The person tab (我的) reached as the user does: the app opened from its icon, then the tab tapped. */
public abstract class PersonTabBase extends AppTestBase {

    protected ActivityController<TabsActivity> tabs;
    protected PersonFragment person;

    /** Splash (parameters fetched and stored), the tabs, then a tap on the 我的 tab. */
    protected PersonFragment openPersonTab() {
        PreferencesManager.getInstance().setFirstTime(false);
        start(SplashActivity.class);
        advance(1500);
        tabs = personTab();
        for (Fragment fragment : tabs.get().getSupportFragmentManager().getFragments()) {
            if (fragment instanceof PersonFragment) {
                person = (PersonFragment) fragment;
            }
        }
        assertNotNull(person);
        return person;
    }

    protected View entry(int id) {
        return person.getView().findViewById(id);
    }

    protected String shown(int id) {
        return ((TextView) entry(id)).getText().toString();
    }

    /** Taps a row of the tab and opens the screen it started. */
    protected <T extends Activity> T openEntry(int id, Class<T> screen) {
        click(entry(id));
        return follow(screen);
    }

    /** A new user, registered with the SMS code the server sent, and stored as the login screen does. */
    protected UserBean newUser(String phone) {
        post(Urls.URL_GETRANDOM, "phone", phone, "type", "1");
        return loggedIn(Urls.REGISTER, "phone", phone, "password", "abc123", "code", HealthServer.smsCode(phone));
    }
}
