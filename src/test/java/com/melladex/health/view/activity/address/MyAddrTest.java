/*
 * Follows the addresses screen from the person tab: a new address whose place is picked from the
 * nearby places on the map is saved as default and then edited, and one starting address is
 * deleted, each change checked against the server's list. A second test walks the new-address
 * checks in order. The nested geocoder supplies the places the map lists.
 */
package com.melladex.health.view.activity.address;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.location.Address;
import android.location.Geocoder;

import com.melladex.health.R;
import com.melladex.health.map.BdActivity;
import com.melladex.health.model.AddressBean;
import com.melladex.health.util.Urls;
import com.melladex.health.view.activity.goods.OrderingTestBase;
import com.melladex.health.widget.GsonUtil;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/** J20: the user's addresses, from the person tab. */
@Config(shadows = MyAddrTest.PlacesGeocoder.class)
public class MyAddrTest extends OrderingTestBase {

    /** The device's geocoder: two places in 北京 near any position asked about. */
    @Implements(Geocoder.class)
    public static class PlacesGeocoder {
        @Implementation
        protected static boolean isPresent() {
            return true;
        }

        /**
         * The first place sits at the position asked about and the second always at 39.909,
         * 116.461; maxResults is not used.
         */
        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            return Arrays.asList(place("北京市朝阳区建国路88号", "建国路88号", latitude, longitude),
                    place("北京市朝阳区建国门外大街1号", "国贸大厦", 39.909, 116.461));
        }

        private static Address place(String line, String name, double latitude, double longitude) {
            Address address = new Address(Locale.CHINA);
            address.setAddressLine(0, line);
            address.setFeatureName(name);
            address.setLocality("北京市");
            address.setLatitude(latitude);
            address.setLongitude(longitude);
            return address;
        }
    }

    /**
     * Reads user 1's addresses straight from the server, in the order the server returns them.
     */
    private List<AddressBean> held() {
        return GsonUtil.getAddressBeanList(post(Urls.GET_MY_ADDR_LIST, "userId", "1"));
    }

    @Test
    public void addsAPlacePickedOnTheMapAsDefaultThenEditsAndDeletes() {
        login();
        setPosition(39.908, 116.459);
        click(personTab().get().findViewById(R.id.rl_addr));
        ActivityController<MyAddrActivity> list = open(MyAddrActivity.class);
        MyAddrActivity addrs = list.get();
        // Before any change, the user's existing address must be listed.
        row(addrs, "北京市东城区王府井大街*");

        click(addrs.findViewById(R.id.iv_title_right));
        AddNewArddessActivity add = follow(AddNewArddessActivity.class);
        type(add, R.id.et_my_name, "小李");
        type(add, R.id.et_phone, "13900001111");
        type(add, R.id.et_detail_addr, "A座1201");
        click(add.findViewById(R.id.lay_arddess_choose));
        BdActivity map = follow(BdActivity.class);
        // The nearby places arrive later, so the list is polled for the feature name before it is
        // tapped.
        waitUntil("the places nearby", () -> find(map.findViewById(R.id.lv_map_address), "国贸大厦") != null);
        tap(map.findViewById(R.id.lv_map_address), "国贸大厦");
        assertTrue(map.isFinishing());
        // idle() lets the chosen place reach the add screen after the map closes.
        idle();
        assertEquals("国贸大厦", text(add, R.id.tv_arddess));
        click(add.findViewById(R.id.lay_default_addr));
        click(add.findViewById(R.id.btn_save));
        assertEquals("添加地址成功", lastToast());
        assertTrue(add.isFinishing());

        back(list);
        // The added default is first in the server list with isDef 1, and its latitude is the
        // picked place's 39.909, not the device's 39.908.
        AddressBean added = held().get(0);
        assertEquals("国贸大厦", added.getAddress());
        assertEquals(39.909, added.getLat(), 1e-6);
        assertEquals(1, added.getIsDef());
        assertEquals(0, held().get(1).getIsDef());

        click(row(addrs, "国贸大厦*").findViewById(R.id.lay_edit));
        AddNewArddessActivity edit = follow(AddNewArddessActivity.class);
        assertEquals("小李", text(edit, R.id.et_my_name));
        type(edit, R.id.et_my_name, "小王");
        click(edit.findViewById(R.id.btn_save));
        assertEquals("编辑地址成功", lastToast());
        back(list);

        // One of the two starting addresses is deleted from its own edit screen.
        click(row(addrs, "北京市海淀区中关村大街*").findViewById(R.id.lay_edit));
        click(follow(AddNewArddessActivity.class).findViewById(R.id.lay_delete_addr));
        assertEquals("删除地址成功", lastToast());
        back(list);
        List<String> names = new ArrayList<>();
        for (AddressBean a : held()) {
            names.add(a.getName() + " " + a.getAddress());
        }
        // Two addresses remain: the edited new one first, then the starting one that was not
        // deleted.
        assertEquals(Arrays.asList("小王 国贸大厦", "小明 北京市东城区王府井大街"), names);
        row(addrs, "国贸大厦*");
    }

    @Test
    public void aNewAddressNeedsNamePhonePlaceAndDetail() {
        login();
        AddNewArddessActivity add = start(AddNewArddessActivity.class);
        click(add.findViewById(R.id.btn_save));
        assertEquals("请输入预约人", lastToast());
        type(add, R.id.et_my_name, "小李");
        click(add.findViewById(R.id.btn_save));
        assertEquals("请输入手机号", lastToast());
        // Ten digits are refused as a wrong phone number; eleven pass on to the place check.
        type(add, R.id.et_phone, "1390000111");
        click(add.findViewById(R.id.btn_save));
        assertEquals("请输入正确的手机号", lastToast());
        type(add, R.id.et_phone, "13900001111");
        click(add.findViewById(R.id.btn_save));
        assertEquals("请选择服务地址", lastToast());
        // Every refusal comes before saving, so the server still holds only the two starting
        // addresses.
        assertEquals(2, held().size());
    }
}
