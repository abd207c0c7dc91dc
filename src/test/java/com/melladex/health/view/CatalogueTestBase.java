package com.melladex.health.view;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.melladex.health.AppTestBase;
import com.melladex.health.util.PreferencesManager;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/** What the catalogue tests share: the device's city, finding what a screen shows, lists, popups. */
public abstract class CatalogueTestBase extends AppTestBase {

    /** The device's geocoder: a position within 50 km of one of these cities lies in it; elsewhere, nowhere. */
    @Implements(Geocoder.class)
    public static class CityGeocoder {
        private static final Object[][] CITIES = {
                {"北京市", 39.9042, 116.4074}, {"上海市", 31.2304, 121.4737}, {"广州市", 23.1291, 113.2644}};

        @Implementation
        protected static boolean isPresent() {
            return true;
        }

        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            for (Object[] city : CITIES) {
                float[] metres = new float[1];
                Location.distanceBetween(latitude, longitude, (Double) city[1], (Double) city[2], metres);
                if (metres[0] < 50000) {
                    Address address = new Address(Locale.CHINA);
                    address.setLocality((String) city[0]);
                    address.setLatitude(latitude);
                    address.setLongitude(longitude);
                    return Collections.singletonList(address);
                }
            }
            return Collections.emptyList();
        }
    }

    /** The home city, stored as the city list stores the user's choice. */
    protected static void chooseCity(int id, String name) {
        PreferencesManager.getInstance().putInt("city_home_id", id);
        PreferencesManager.getInstance().putString("city_home_name", name);
    }

    /** A shown view under root whose text is the text, or null. */
    protected static TextView find(View root, String text) {
        if (root == null || root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (root instanceof TextView && ((TextView) root).getText().toString().equals(text)) {
            return (TextView) root;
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

    /** Taps what shows the text under root: the touch goes to the nearest view that takes taps, or list row. */
    protected static void tap(View root, String text) {
        View view = find(root, text);
        assertNotNull("nothing shows " + text, view);
        while (!view.hasOnClickListeners() && view != root && view.getParent() instanceof View) {
            View parent = (View) view.getParent();
            if (parent instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) parent;
                int position = list.getPositionForView(view);
                list.performItemClick(view, position, list.getItemIdAtPosition(position));
                settle();
                return;
            }
            view = parent;
        }
        click(view);
    }

    /** The text of a view under root. */
    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** How many of the screen's own items an XRecyclerView holds (not its header, added views or footer). */
    protected static int items(RecyclerView list) {
        int count = 0;
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            if (list.getAdapter().getItemViewType(i) > -10000) {
                count++;
            }
        }
        return count;
    }

    /** The texts of the view id in the list's rows now laid out, top to bottom. */
    protected static List<String> shown(RecyclerView list, int id) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View view = list.getChildAt(i).findViewById(id);
            if (view instanceof TextView) {
                texts.add(((TextView) view).getText().toString());
            }
        }
        return texts;
    }

    /** Pulls the list up to its end and lets it come to rest there, then waits for what that loads. */
    protected static void pullUp(RecyclerView list) {
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        idle();
        list.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
        settle();
        list.scrollToPosition(0);
        idle();
    }

    /** The popup window shown last. */
    protected PopupWindow popup() {
        PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        assertNotNull("no popup", popup);
        return popup;
    }
}
