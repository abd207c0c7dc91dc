package com.melladex.health.view.activity.goods;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.melladex.health.AppTestBase;
import com.melladex.health.R;
import com.melladex.health.model.GoodsOrderListBean;
import com.melladex.health.model.UserBean;
import com.melladex.health.util.Urls;
import com.melladex.health.view.activity.TabsActivity;
import com.melladex.health.widget.GsonUtil;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/** What the ordering tests share: finding what a screen shows, list rows, the time popup, reading the server back. */
public abstract class OrderingTestBase extends AppTestBase {

    /** The person tab (我的) of the tabs screen, as the user opens it. */
    protected TabsActivity personTab() {
        TabsActivity tabs = start(TabsActivity.class);
        // the home tab's first-run city prompt belongs to another job
        while (nextStarted() != null) {
            idle();
        }
        ((BottomNavigationBar) tabs.findViewById(R.id.bottom_navigation_bar)).selectTab(4);
        settle();
        return tabs;
    }

    /** Opens the activity the app started, keeping its controller so that the user can come back to it. */
    protected <T extends Activity> ActivityController<T> open(Class<T> cls) {
        Intent intent = nextStarted();
        assertNotNull("nothing started, expected " + cls.getSimpleName(), intent);
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        ActivityController<T> controller = Robolectric.buildActivity(cls, intent).setup();
        settle();
        return controller;
    }

    /** The user comes back to the screen from the one it opened: it pauses and resumes. */
    protected static void back(ActivityController<?> controller) {
        controller.pause().resume();
        settle();
    }

    /** The order as the server now holds it (read as the details screen reads it). */
    protected GoodsOrderListBean order(int id) {
        return GsonUtil.getObject(post(Urls.GET_GOODS_ORDER_DETAILS, "id", "" + id), GoodsOrderListBean.class);
    }

    /** The seed user's balance as the server now holds it. */
    protected double balance() {
        return GsonUtil.getObject(post(Urls.USER_INFO, "id", "1"), UserBean.class).getBalance();
    }

    /** Tomorrow at the hour, as the server's times read ("yyyy-MM-dd HH:00:00"). */
    protected static String tomorrowAt(int hour) {
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, 1);
        return String.format(Locale.CHINA, "%tF %02d:00:00", day, hour);
    }

    /** The text of a view of the dialog shown last. */
    protected static String dialogText(int id) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull("no dialog", dialog);
        return ((TextView) dialog.getWindow().findViewById(id)).getText().toString();
    }

    /** A shown view under root whose text is (or, with a trailing '*', starts with) the text, or null. */
    protected static TextView find(View root, String text) {
        if (root == null || root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (root instanceof TextView) {
            String shown = ((TextView) root).getText().toString();
            if (text.endsWith("*") ? shown.startsWith(text.substring(0, text.length() - 1)) : shown.equals(text)) {
                return (TextView) root;
            }
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = find(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps what shows the text under root (the text, or the row around it that takes the tap). */
    protected static void tap(View root, String text) {
        View view = find(root, text);
        assertNotNull("nothing shows " + text, view);
        while (!view.hasOnClickListeners() && view != root && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        click(view);
    }

    /** In the picker dialog shown last: sets its wheels, in order, to the values, then taps 确定. */
    protected static void pick(int... values) {
        View root = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        List<NumberPicker> wheels = new ArrayList<>();
        wheels(root, wheels);
        for (int i = 0; i < values.length; i++) {
            wheels.get(i).setValue(values[i]);
        }
        tap(root, "确定");
    }

    private static void wheels(View view, List<NumberPicker> found) {
        if (view instanceof NumberPicker) {
            found.add((NumberPicker) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                wheels(((ViewGroup) view).getChildAt(i), found);
            }
        }
    }

    /** The row of the screen's list (recly_view) that shows the text. */
    protected static View row(Activity activity, String text) {
        return row((RecyclerView) activity.findViewById(R.id.recly_view), text);
    }

    /** The list's row that shows the text. */
    protected static View row(RecyclerView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (find(list.getChildAt(i), text) != null) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row shows " + text);
    }

    /** The popup window shown last. */
    protected PopupWindow popup() {
        PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        assertNotNull("no popup", popup);
        return popup;
    }

    /** In the time popup now shown: tomorrow, the hour given ("10:00"), then 确定. */
    protected void chooseTomorrow(String hour) {
        View pop = popup().getContentView();
        click(((ViewGroup) pop.findViewById(R.id.lay_days)).getChildAt(1));
        idle();
        tap(pop.findViewById(R.id.rv_time), hour);
        tap(pop, "确定");
    }
}
