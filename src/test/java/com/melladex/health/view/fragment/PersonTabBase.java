package com.melladex.health.view.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.melladex.health.AppTestBase;
import com.melladex.health.R;
import com.melladex.health.model.UserBean;
import com.melladex.health.util.PreferencesManager;
import com.melladex.health.util.Urls;
import com.melladex.health.view.activity.SplashActivity;
import com.melladex.health.view.activity.TabsActivity;
import com.melladex.health.view.db.UserDBUtils;
import com.melladex.health.widget.GsonUtil;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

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
        Intent intent = nextStarted();
        assertEquals(TabsActivity.class.getName(), intent.getComponent().getClassName());
        tabs = Robolectric.buildActivity(TabsActivity.class, intent).setup();
        settle();
        ((BottomNavigationBar) tabs.get().findViewById(R.id.bottom_navigation_bar)).selectTab(4);
        settle();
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

    /** The user comes back to the tabs from a screen above them. */
    protected void backToTabs() {
        tabs.pause().resume();
        settle();
    }

    /** A new user, registered with the SMS code the server sent, and stored as the login screen does. */
    protected UserBean newUser(String phone) {
        post(Urls.URL_GETRANDOM, "phone", phone, "type", "1");
        String data = post(Urls.REGISTER, "phone", phone, "password", "abc123", "code", HealthServer.smsCode(phone));
        UserBean user = GsonUtil.getObject(data, UserBean.class);
        new UserDBUtils(app).userCreateUpdate(true, user, true);
        return user;
    }

    /** The texts shown under this view id within the part of the screen given, once the screen is laid out. */
    protected static List<String> rows(View part, int id) {
        View root = part.getRootView();
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 720, 1280);
        List<String> texts = new ArrayList<>();
        collect(part, id, texts);
        return texts;
    }

    private static void collect(View view, int id, List<String> texts) {
        if (view.getId() == id && view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), id, texts);
            }
        }
    }
}
