package com.melladex.health.view.activity.goods.Order;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;

import com.melladex.health.AppTestBase;
import com.melladex.health.R;
import com.melladex.health.model.GoodsOrderListBean;
import com.melladex.health.util.Urls;
import com.melladex.health.widget.GsonUtil;

/** What the order screens' tests share: the list of the page a pager shows, a free order. */
abstract class OrdersTestBase extends AppTestBase {

    /** The list of the page the pager shows. */
    protected static RecyclerView currentList(ViewPager pager) {
        PagerAdapter adapter = pager.getAdapter();
        Fragment page = adapter instanceof FragmentPagerAdapter
                ? ((FragmentPagerAdapter) adapter).getItem(pager.getCurrentItem())
                : ((FragmentStatePagerAdapter) adapter).getItem(pager.getCurrentItem());
        return (RecyclerView) page.getView().findViewById(R.id.recly_view);
    }

    /** A free order of the seed user at the default address, to the technicians within 10 km. */
    protected GoodsOrderListBean freeOrder(String thCategory, String startTime) {
        return GsonUtil.getObject(post(Urls.MAKE_GOODS_ORDER, "type", "2", "userId", "1", "addressId", "1",
                "startTime", startTime, "thCategory", thCategory, "orderScope", "10"), GoodsOrderListBean.class);
    }
}
