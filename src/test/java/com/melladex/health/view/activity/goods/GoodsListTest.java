/*
 * Starts one category's goods list as the home grid would and checks paging, sorting and the price
 * filter against twelve items from the test server. A page holds ten items, and pulling up at the
 * end loads the other two. Choosing a sort or applying a filter reloads from the first page, so
 * the count drops back to ten or to the filtered total.
 */
package com.melladex.health.view.activity.goods;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.melladex.health.R;
import com.melladex.health.model.Category;
import com.melladex.health.view.CatalogueTestBase;

import org.junit.Test;

import java.util.Arrays;

/** J13: the goods list of a category. */
public class GoodsListTest extends CatalogueTestBase {

    @Test
    public void theListPagesAndSortAndFilterStartAgainFromTheFirstPage() {
        GoodsListActivity screen = openMassage();
        RecyclerView list = (RecyclerView) screen.findViewById(R.id.recly_view);
        assertEquals("推拿按摩", text(screen, R.id.tv_title_name));
        assertEquals(10, items(list));
        pullUp(list);
        assertEquals(12, items(list));

        click(screen.findViewById(R.id.iv_title_right));
        tap(popup().getContentView(), "价格从低到高");
        assertEquals(10, items(list));
        // After sorting by price from low to high, these three lead the list in this order.
        assertEquals(Arrays.asList("头部舒压推拿", "足底按摩", "肩颈推拿"), texts(list, R.id.tv_good_name).subList(0, 3));
        pullUp(list);
        assertEquals(12, items(list));

        // Only three items lie between 100 and 150, all on one page.
        filter(screen, "100", "150");
        assertEquals(Arrays.asList("中药泡脚足疗", "腰背推拿", "足疗加肩颈放松"), texts(list, R.id.tv_good_name));
        assertEquals(3, items(list));
    }

    @Test
    public void thePriceFilterRefusesAReversedRangeShowsTheOneAppliedAndCanBeCleared() {
        GoodsListActivity screen = openMassage();
        RecyclerView list = (RecyclerView) screen.findViewById(R.id.recly_view);
        // A min above the max is refused with a toast, and the list keeps its ten rows.
        filter(screen, "200", "100");
        assertEquals("筛选价格最高价要大于最低价", lastToast());
        assertEquals(10, items(list));

        // An empty min leaves only the upper bound, which four items meet; reopening the filter
        // shows the bound as parsed, 100 as 100.0.
        filter(screen, "", "100");
        assertEquals(4, items(list));
        click(screen.findViewById(R.id.iv_title_right2));
        View pop = popup().getContentView();
        assertEquals("", text(pop, R.id.et_min));
        assertEquals("100.0", text(pop, R.id.et_max));
        ((TextView) pop.findViewById(R.id.et_max)).setText("");
        click(pop.findViewById(R.id.btn_ensure));
        assertFalse(popup().isShowing());
        assertEquals(10, items(list));
    }

    /** The goods list of 推拿按摩 in 北京, as the home tab's category grid opens it. */
    private GoodsListActivity openMassage() {
        chooseCity(1, "北京");
        Category category = new Category();
        category.setId(1);
        category.setName("推拿按摩");
        Intent intent = new Intent(app, GoodsListActivity.class);
        intent.putExtra("category", category);
        intent.putExtra("position", 1);
        return start(GoodsListActivity.class, intent);
    }

    /** The price filter with these bounds, confirmed. */
    private void filter(GoodsListActivity screen, String min, String max) {
        click(screen.findViewById(R.id.iv_title_right2));
        View pop = popup().getContentView();
        ((TextView) pop.findViewById(R.id.et_min)).setText(min);
        ((TextView) pop.findViewById(R.id.et_max)).setText(max);
        click(pop.findViewById(R.id.btn_ensure));
    }
}
