package com.melladex.health.view.activity.money;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.melladex.health.AppTestBase;
import com.melladex.health.R;
import com.melladex.health.api.UserApi;
import com.melladex.health.model.NewsResponse;
import com.melladex.health.view.activity.TabsActivity;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** The wallet as the user reaches it: the person tab (我的), then its balance row. */
abstract class MoneyTestBase extends AppTestBase {

    protected ActivityController<MoneyDetailMainActivity> wallet;

    protected MoneyDetailMainActivity openWallet() {
        TabsActivity tabs = start(TabsActivity.class);
        // the home tab's first-run city prompt belongs to another job
        while (nextStarted() != null) {
            idle();
        }
        ((BottomNavigationBar) tabs.findViewById(R.id.bottom_navigation_bar)).selectTab(4);
        settle();
        click(tabs.findViewById(R.id.rl_my_money));
        wallet = open(MoneyDetailMainActivity.class);
        return wallet.get();
    }

    /** Opens the activity the app started, keeping its controller so that it can be resumed later. */
    protected <T extends Activity> ActivityController<T> open(Class<T> cls) {
        Intent intent = nextStarted();
        assertNotNull("nothing started, expected " + cls.getSimpleName(), intent);
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        ActivityController<T> controller = Robolectric.buildActivity(cls, intent).setup();
        settle();
        return controller;
    }

    /** The user comes back to the screen: it pauses and resumes. */
    protected static void back(ActivityController<?> controller) {
        controller.pause().resume();
        settle();
    }

    /** The money detail rows on screen, top to bottom. */
    protected static List<View> rows(Activity activity) {
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.recly_view);
        idle();
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            if (list.getChildAt(i).findViewById(R.id.ll_content) != null) {
                rows.add(list.getChildAt(i));
            }
        }
        return rows;
    }

    /** How many records the list holds (the list wraps them in a refresh header and a footer). */
    protected static int records(Activity activity) {
        return ((RecyclerView) activity.findViewById(R.id.recly_view)).getAdapter().getItemCount() - 2;
    }

    protected static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    protected static boolean shown(View view, int id) {
        return view.findViewById(id).getVisibility() == View.VISIBLE;
    }

    /** Asks the stand-in as the app does; returns the reply's data (JSON text). */
    protected String post(String url, Map<String, ?> params) {
        final Object[] reply = new Object[1];
        Handler handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(android.os.Message msg) {
                reply[0] = msg.what == 10001 ? ((NewsResponse<?>) msg.obj).getData() : new AssertionError(msg.obj);
            }
        };
        UserApi.postMethod(handler, app, 1, params, null, url);
        waitUntil("the reply of " + url, () -> reply[0] != null);
        if (reply[0] instanceof AssertionError) {
            throw (AssertionError) reply[0];
        }
        return (String) reply[0];
    }
}
