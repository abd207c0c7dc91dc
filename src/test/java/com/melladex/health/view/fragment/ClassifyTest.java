/*
 * Exercises the category tab and the category screen used by the free order: a left list of top
 * categories and a right list of sub-categories with their service types. Choosing a top category
 * replaces the right list. From the tab, tapping a right-hand entry opens a goods list. From the
 * free order, tapping a service type fills in the order's type and closes the screen. Further
 * tests cover refreshes that fail offline and a category preset through AppApplication.ccid, and
 * pullDown and chooseTop hold the touch and click steps the tests share.
 */
package com.melladex.health.view.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.melladex.health.AppApplication;
import com.melladex.health.R;
import com.melladex.health.model.Category;
import com.melladex.health.view.CatalogueTestBase;
import com.melladex.health.view.activity.TabsActivity;
import com.melladex.health.view.activity.goods.ClassifyActivity;
import com.melladex.health.view.activity.goods.GoodsListActivity;
import com.melladex.health.view.activity.goods.MakeMyOrderActivity;

import org.junit.Test;

/** J12: the category tab, and the category screen of the free order. */
public class ClassifyTest extends CatalogueTestBase {

    @Test
    public void theCategoryTabLeadsThroughSubCategoriesToTheGoodsList() {
        chooseCity(1, "北京");
        TabsActivity tabs = start(TabsActivity.class);
        ViewGroup bar = (ViewGroup) tabs.findViewById(R.id.bottom_navigation_bar_item_container);
        // Child 1 of the bottom bar is the category tab.
        click(bar.getChildAt(1));
        // The root view is taken from a view inside the tab so that both lists can be found from
        // it.
        View tab = tabs.findViewById(R.id.lv_myposts).getRootView();

        // the top categories, the first one chosen with its sub-categories
        ListView top = (ListView) tab.findViewById(R.id.lv_suggest_list);
        // Three top categories; the first is chosen on arrival, so its sub-categories fill the
        // right list.
        assertEquals(3, top.getCount());
        assertEquals("美容护理", text(top.getChildAt(1), R.id.tv_category_name));
        RecyclerView right = (RecyclerView) tab.findViewById(R.id.lv_myposts);
        assertNotNull(find(right, "中式推拿"));
        assertNotNull(find(right, "足底按摩"));

        // Choosing position 1 swaps the right list: the first category's entries go and its own
        // appear.
        chooseTop(top, 1);
        assertNull(find(right, "中式推拿"));
        assertNotNull(find(right, "面部护理"));
        // Tapping an entry opens a goods list titled with it; 补水保湿 lists 3 goods and 面部护理 lists 6.
        tap(right, "补水保湿");
        GoodsListActivity list = follow(GoodsListActivity.class);
        assertEquals("补水保湿", text(list, R.id.tv_title_name));
        assertEquals(3, items((RecyclerView) list.findViewById(R.id.recly_view)));
        assertNotNull(find(list.findViewById(R.id.recly_view), "玻尿酸补水"));

        tap(right, "面部护理");
        list = follow(GoodsListActivity.class);
        assertEquals("面部护理", text(list, R.id.tv_title_name));
        assertEquals(6, items((RecyclerView) list.findViewById(R.id.recly_view)));
    }

    @Test
    public void theFreeOrderTakesItsServiceTypeFromTheCategoryScreen() {
        login();
        MakeMyOrderActivity order = start(MakeMyOrderActivity.class);
        click(order.findViewById(R.id.lay_leixing));
        ClassifyActivity classify = follow(ClassifyActivity.class);
        ListView top = (ListView) classify.findViewById(R.id.lv_suggest_list);
        chooseTop(top, 2);
        RecyclerView right = (RecyclerView) classify.findViewById(R.id.lv_myposts);
        tap(right, "产后护理");
        // From the free order a sub-category heading starts nothing. A service type under it fills
        // in the order and closes the category screen, also without starting another.
        assertNull("a sub-category is no service type", nextStarted());
        tap(right, "产后恢复");
        assertNull(nextStarted());
        assertTrue(classify.isFinishing());
        assertEquals("产后恢复", text(order, R.id.tv_leixing));
    }

    @Test
    public void aRefreshWhoseRequestFailsEndsAndTheNextOneLoadsTheCategories() {
        chooseCity(1, "北京");
        TabsActivity tabs = start(TabsActivity.class);
        click(((ViewGroup) tabs.findViewById(R.id.bottom_navigation_bar_item_container)).getChildAt(1));
        RecyclerView right = (RecyclerView) tabs.findViewById(R.id.lv_myposts);
        ListView top = (ListView) right.getRootView().findViewById(R.id.lv_suggest_list);
        // The pull is made offline so the refresh request fails; the refreshing text shows while
        // it runs.
        offline(() -> {
            pullDown(right);
            assertNotNull(find(right, "正在刷新..."));
            settle();
        });
        // A second later the refresh has ended despite the failure, and the next pull, made
        // online, loads the three top categories.
        advance(1000);
        assertNull("the refresh ended", find(right, "正在刷新..."));
        pullDown(right);
        settle();
        advance(1000);
        assertEquals(3, top.getCount());
    }

    @Test
    public void aPresetCategoryIsChosenOnceTheListHasArrived() {
        // The static preset is set before the screen starts and reset in finally so other tests do
        // not inherit it. With it, position 1 comes up checked and its sub-categories are shown.
        AppApplication.ccid = 2;
        try {
            ClassifyActivity classify = start(ClassifyActivity.class);
            ListView top = (ListView) classify.findViewById(R.id.lv_suggest_list);
            assertTrue(((Category) top.getItemAtPosition(1)).isChecked());
            assertNotNull(find(classify.findViewById(R.id.lv_myposts), "面部护理"));
        } finally {
            AppApplication.ccid = -4444;
        }
    }

    @Test
    public void aRefreshThatFailsStopsRefreshing() {
        ClassifyActivity classify = start(ClassifyActivity.class);
        RecyclerView right = (RecyclerView) classify.findViewById(R.id.lv_myposts);
        offline(() -> {
            pullDown(right);
            assertNotNull(find(right, "正在刷新..."));
            settle();
        });
        advance(1000);
        assertNull(find(right, "正在刷新..."));
        // Once the failed refresh ends, the header shows its pull-down prompt again.
        assertNotNull(find(right, "下拉刷新"));
    }

    /** Pulls the list down from its top past the refresh header and lets go. */
    private static void pullDown(RecyclerView list) {
        // The list is laid out first so it has a size and the touches land inside it.
        layout(list);
        // All events share one timestamp. The drag goes from y 100 to 700 in steps of 100 pixels,
        // 600 pixels in all, and then lifts.
        long now = SystemClock.uptimeMillis();
        list.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, 100, 0));
        for (int y = 200; y <= 700; y += 100) {
            list.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        list.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 100, 700, 0));
    }

    /** Taps a top category in the left list. */
    private static void chooseTop(ListView top, int position) {
        // performItemClick runs the list's click listener directly; after settling, the chosen row
        // must be checked.
        top.performItemClick(top.getChildAt(position), position, top.getItemIdAtPosition(position));
        settle();
        assertEquals(true, ((Category) top.getItemAtPosition(position)).isChecked());
    }
}
