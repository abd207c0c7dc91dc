/*
 * Tests the free order, which takes a time, a service type and a radius around an address and
 * sends the order to the technicians within that radius, whose places the map screen then marks.
 * Two tests run the whole flow. One finds two technicians within 10 km; the other finds none
 * within 3 km, after which the app reopens the order screen filled from the old order. The
 * remaining two check that the map drops its location updates when destroyed, and that the order
 * screen refuses a missing or past time and a missing type.
 */
package com.melladex.health.view.activity.goods;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.melladex.health.R;
import com.melladex.health.map.LocationTecActivity;
import com.melladex.health.model.GoodsOrderListBean;
import com.melladex.health.model.TechnicianBean;
import com.melladex.health.util.Urls;
import com.melladex.health.view.activity.address.MyAddrActivity;
import com.melladex.health.widget.GsonUtil;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Calendar;

/** J19: a free order to the technicians nearby. */
public class MakeMyOrderTest extends OrderingTestBase {

    /** Picks tomorrow at 10:00 in the time picker of the screen. */
    private static void chooseTomorrow10(MakeMyOrderActivity make) {
        click(make.findViewById(R.id.lay_appointment_time));
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, 1);
        // Calendar.MONTH counts from 0, hence the +1; add rolls the date over at the end of a
        // month or year.
        pick(day.get(Calendar.YEAR), day.get(Calendar.MONTH) + 1, day.get(Calendar.DAY_OF_MONTH), 10, 0);
    }

    @Test
    public void publishesAFreeOrderAndShowsTheTechniciansInRangeOnTheMap() {
        login();
        setPosition(39.91, 116.41);
        MakeMyOrderActivity make = start(MakeMyOrderActivity.class);
        assertTrue(text(make, R.id.tv_address).startsWith("北京市东城区王府井大街"));

        chooseTomorrow10(make);
        assertTrue(text(make, R.id.tv_appointment_time).endsWith(" 10:00"));
        click(make.findViewById(R.id.lay_leixing));
        ClassifyActivity classify = follow(ClassifyActivity.class);
        // Tapping a type finishes the classify screen; idle lets the order screen take its result
        // before the label is read.
        tap(classify.getWindow().getDecorView(), "全身推拿");
        assertTrue(classify.isFinishing());
        idle();
        assertEquals("全身推拿", text(make, R.id.tv_leixing));
        click(make.findViewById(R.id.lay_fanwei));
        // Option 2 of the radius picker is 10 km, matching the stored scope of 10; option 0 in the
        // next test is 3 km.
        pick(2);
        assertEquals("10千米", text(make, R.id.tv_fanwei));

        click(make.findViewById(R.id.btn_pay));
        assertEquals("发单成功", lastToast());
        assertTrue(make.isFinishing());
        LocationTecActivity map = follow(LocationTecActivity.class);
        BaiduMap shown = ((MapView) map.findViewById(R.id.map_shop)).getMap();
        // The markers are waited for rather than read at once. Summing their latitudes makes the
        // check hold whichever marker comes first: 39.915 + 39.95 = 79.865.
        waitUntil("the technicians' markers", () -> shown.getOverlayOptions().size() == 2);
        double lat1 = ((MarkerOptions) shown.getOverlayOptions().get(0)).getPosition().latitude;
        double lat2 = ((MarkerOptions) shown.getOverlayOptions().get(1)).getPosition().latitude;
        assertEquals(39.915 + 39.95, lat1 + lat2, 1e-6);

        // The map receives the order's id in the orderId extra, which is how the stored order is
        // found.
        GoodsOrderListBean held = order(map.getIntent().getIntExtra("orderId", 0));
        assertEquals(8, held.getStatus());
        assertEquals(111, held.getThCategory());
        assertEquals(10, held.getOrderScope());
        assertEquals(2, held.getTechnicians().size());
    }

    @Test
    public void noTechnicianInRangeOffersToOrderAgainFromTheOldOrder() {
        login();
        setPosition(39.96, 116.32);
        MakeMyOrderActivity make = start(MakeMyOrderActivity.class);
        click(make.findViewById(R.id.lay_addr));
        MyAddrActivity addrs = follow(MyAddrActivity.class);
        click(row(addrs, "北京市海淀区中关村大街*").findViewById(R.id.lay_choose));
        idle();
        chooseTomorrow10(make);
        click(make.findViewById(R.id.lay_leixing));
        tap(follow(ClassifyActivity.class).getWindow().getDecorView(), "全身推拿");
        idle();
        click(make.findViewById(R.id.lay_fanwei));
        pick(0);
        click(make.findViewById(R.id.btn_pay));

        LocationTecActivity map = follow(LocationTecActivity.class);
        // The dialog reports no technician within 3 km. Confirming it closes the map and reopens
        // the order screen with the old address, type and 3 km radius.
        assertTrue(dialogText(R.id.tv_phone).startsWith("SOORY！您附近3公里范围内没有技师可以接单哦~"));
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        assertTrue(map.isFinishing());
        MakeMyOrderActivity again = follow(MakeMyOrderActivity.class);
        assertTrue(text(again, R.id.tv_address).startsWith("北京市海淀区中关村大街"));
        assertEquals("全身推拿", text(again, R.id.tv_leixing));
        assertEquals("3千米", text(again, R.id.tv_fanwei));
        // The unanswered order is stored with status 2, where the answered one in the first test
        // holds 8.
        assertEquals(2, order(map.getIntent().getIntExtra("orderId", 0)).getStatus());
    }

    @Test
    public void theMapLeftBeforeTheFirstFixStopsLocating() {
        // The map is launched directly with one technician, fetched by id 2, as its Tecs extra.
        ArrayList<TechnicianBean> technician = new ArrayList<>();
        technician.add(GsonUtil.getObject(post(Urls.TECHNICIAN_INFO, "id", "2"), TechnicianBean.class));
        ActivityController<LocationTecActivity> map = launch(LocationTecActivity.class,
                new Intent(app, LocationTecActivity.class).putExtra("Tecs", technician));
        LocationManager manager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        // Creating the map registers a location listener; destroying it before any fix must leave
        // none registered.
        assertFalse(shadowOf(manager).getLocationUpdateListeners().isEmpty());
        map.pause().stop().destroy();
        assertTrue(shadowOf(manager).getLocationUpdateListeners().isEmpty());
    }

    @Test
    public void refusesAMissingTimeOrTypeAndAPastTime() {
        login();
        MakeMyOrderActivity make = start(MakeMyOrderActivity.class);
        click(make.findViewById(R.id.btn_pay));
        assertEquals("请选择服务时间", lastToast());

        click(make.findViewById(R.id.lay_appointment_time));
        Calendar past = Calendar.getInstance();
        // One hour back from now; Calendar moves the date back too if that crosses midnight.
        past.add(Calendar.HOUR_OF_DAY, -1);
        pick(past.get(Calendar.YEAR), past.get(Calendar.MONTH) + 1, past.get(Calendar.DAY_OF_MONTH),
                past.get(Calendar.HOUR_OF_DAY), past.get(Calendar.MINUTE));
        assertEquals("服务时间不能小于当前时间", lastToast());
        // The refused time is not kept, so the field stays empty.
        assertEquals("", text(make, R.id.tv_appointment_time));

        chooseTomorrow10(make);
        // With a valid time but still no type, the type is asked for next.
        click(make.findViewById(R.id.btn_pay));
        assertEquals("请选择服务类型", lastToast());
    }
}
