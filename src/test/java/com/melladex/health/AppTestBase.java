package com.melladex.health;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.melladex.health.api.UserApi;
import com.melladex.health.map.LocationService;
import com.melladex.health.model.GoodsOrderListBean;
import com.melladex.health.model.UserBean;
import com.melladex.health.util.Urls;
import com.melladex.health.view.activity.TabsActivity;
import com.melladex.health.view.activity.WelcomeActivity;
import com.melladex.health.view.db.UserDBUtils;
import com.melladex.health.widget.GsonUtil;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

import okhttp3.OkHttpClient;
import server.HealthServer;

/**
 * Runs the app under Robolectric against the server stand-in (stubs/server), started once on a free port and
 * reset to its seed before each test. The app reaches it through the system property health.server, read by
 * Urls. Helpers drive the screens as the user and the host would: start an activity, wait for the replies,
 * open the activity a screen started.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public abstract class AppTestBase {

    /** The seed's user with a complete profile (stubs/server/seed.json). */
    protected static final String PHONE = "13800000000";
    protected static final String PASSWORD = "123456";

    static {
        startServer();
    }

    /** Starts the stand-in once per class loader and points the app at it. */
    private static synchronized void startServer() {
        String base;
        try {
            base = HealthServer.baseUrl();
        } catch (RuntimeException notYet) {
            HealthServer.start(0);
            base = HealthServer.baseUrl();
        }
        System.setProperty("health.server", base);
    }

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

    protected Application app;

    @Before
    public void setUpApp() {
        HealthServer.reset();
        app = (Application) org.robolectric.RuntimeEnvironment.getApplication();
        // Android hands TabsActivity the LocationService binder; Robolectric needs to be told which.
        LocationService service = Robolectric.buildService(LocationService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, LocationService.class), service.onBind(new Intent(app, LocationService.class)));
    }

    /**
     * The app keeps its database access objects in static fields, made once per process. Each test has a new
     * application and database file, so they are made again, lest one test see the user stored by another.
     */
    @Before
    public void forgetTheLastTestsDatabase() {
        com.melladex.health.view.db.UserDBUtils.dao = null;
        com.melladex.health.view.db.CommonParamsDBUtils.dao = null;
        com.melladex.health.view.db.AppParamsDBUtils.dao = null;
        com.melladex.health.view.db.GoodDBUtils.dao = null;
    }

    /**
     * Likewise the preferences (kept by PreferencesManager's one instance) and the location client with its last
     * fix (LocationUtil) belong to the application they were made with: each test starts without them.
     */
    @Before
    public void forgetTheLastTestsPreferencesAndLocation() throws ReflectiveOperationException {
        for (String[] field : new String[][]{{"PreferencesManager", "instance"}, {"LocationUtil", "locationClient"},
                {"LocationUtil", "lastLocation"}}) {
            Field f = Class.forName("com.melladex.health.util." + field[0]).getDeclaredField(field[1]);
            f.setAccessible(true);
            f.set(null, null);
        }
    }

    // ---- time and replies ----

    /** Runs what is due on the main looper. */
    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets the main looper's clock run on, as the device's would. */
    protected static void advance(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Waits until the server calls in flight have answered and their replies have been handled. */
    protected static void settle() {
        int quiet = 0;
        long end = System.currentTimeMillis() + 60000;
        while (quiet < 3) {
            idle();
            if (callsInFlight() == 0 && shadowOf(Looper.getMainLooper()).isIdle()) {
                quiet++;
            } else {
                quiet = 0;
            }
            if (System.currentTimeMillis() > end) {
                fail("the app's server calls did not settle");
            }
            sleep(10);
        }
    }

    /** Waits, running the main looper, until the condition holds. */
    protected static void waitUntil(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 60000;
        while (true) {
            idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for " + what);
            }
            sleep(10);
        }
    }

    private static int callsInFlight() {
        try {
            Field field = UserApi.class.getDeclaredField("client");
            field.setAccessible(true);
            OkHttpClient client = (OkHttpClient) field.get(null);
            return client.dispatcher().runningCallsCount() + client.dispatcher().queuedCallsCount();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    // ---- screens ----

    protected static <T extends Activity> T start(Class<T> cls) {
        return start(cls, null);
    }

    protected static <T extends Activity> T start(Class<T> cls, Intent intent) {
        return launch(cls, intent).get();
    }

    /** Creates, starts and resumes the activity as the system does, then waits for its first replies. */
    protected static <T extends Activity> ActivityController<T> launch(Class<T> cls, Intent intent) {
        ActivityController<T> controller = intent == null ? Robolectric.buildActivity(cls)
                : Robolectric.buildActivity(cls, intent);
        controller.setup();
        settle();
        return controller;
    }

    /** The intent of the next activity the app started (consumed), or null. */
    protected Intent nextStarted() {
        return shadowOf(app).getNextStartedActivity();
    }

    /** The intent of the next activity the app started (consumed), which must be the one expected. */
    protected Intent nextStarted(Class<? extends Activity> expected) {
        Intent intent = nextStarted();
        assertNotNull("no activity was started, expected " + expected.getSimpleName(), intent);
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** Opens the next activity the app started, as the system would, keeping its controller. */
    protected <T extends Activity> ActivityController<T> open(Class<T> expected) {
        return launch(expected, nextStarted(expected));
    }

    /** Opens the next activity the app started, as the system would, and returns it. */
    protected <T extends Activity> T follow(Class<T> expected) {
        return open(expected).get();
    }

    /** The user comes back to the screen from the one it opened: it pauses and resumes. */
    protected static void back(ActivityController<?> controller) {
        controller.pause().resume();
        settle();
    }

    /** The tabs screen with its person tab (我的) chosen, as the user opens it. */
    protected ActivityController<TabsActivity> personTab() {
        ActivityController<TabsActivity> tabs = launch(TabsActivity.class, null);
        // the home tab's first-run city prompt belongs to another job
        while (nextStarted() != null) {
            idle();
        }
        ((BottomNavigationBar) tabs.get().findViewById(R.id.bottom_navigation_bar)).selectTab(4);
        settle();
        return tabs;
    }

    /** Hands the result that child set on finishing back to the parent that started it for a result. */
    protected static void returnResult(Activity parent, Activity child) {
        Intent started = shadowOf(parent).getNextStartedActivityForResult().intent;
        shadowOf(parent).receiveResult(started, shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        settle();
    }

    protected static void click(View view) {
        assertNotNull("no such view", view);
        view.performClick();
        settle();
    }

    protected static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The text of a view under root. */
    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    protected static String lastToast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** The text of a view of the dialog shown last. */
    protected static String dialogText(int id) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull("no dialog", dialog);
        TextView view = (TextView) dialog.getWindow().findViewById(id);
        assertNotNull("the last dialog has no such text", view);
        return view.getText().toString();
    }

    /** The popup window shown last. */
    protected PopupWindow popup() {
        PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        assertNotNull("no popup", popup);
        return popup;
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

    /** Lays the view out at the screen's size, as a frame would. */
    protected static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 720, 1280);
    }

    /** The texts shown under this view id within the part of the screen given, once the screen is laid out. */
    protected static List<String> texts(View part, int id) {
        layout(part.getRootView());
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

    /** The list's row now laid out that shows the text somewhere. */
    protected static View row(RecyclerView list, String text) {
        layout(list);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (find(list.getChildAt(i), text) != null) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row shows " + text);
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

    /** Pulls the list up to its end and lets it come to rest there, then waits for what that loads. */
    protected static void pullUp(RecyclerView list) {
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        idle();
        list.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
        settle();
        list.scrollToPosition(0);
        idle();
    }

    /** In the time popup now shown: tomorrow, the hour given ("10:00"), then 确定. */
    protected void chooseTomorrow(String hour) {
        View pop = popup().getContentView();
        click(((ViewGroup) pop.findViewById(R.id.lay_days)).getChildAt(1));
        idle();
        tap(pop.findViewById(R.id.rv_time), hour);
        tap(pop, "确定");
    }

    /** Turns the welcome pages to the last one and returns its start button. */
    protected static View welcomeStartButton(WelcomeActivity welcome) {
        ViewPager pager = (ViewPager) welcome.findViewById(R.id.vp_welcome);
        pager.setCurrentItem(pager.getAdapter().getCount() - 1, false);
        idle();
        for (int i = 0; i < pager.getChildCount(); i++) {
            View button = pager.getChildAt(i).findViewById(R.id.btn_welcome_start);
            if (button.getVisibility() == View.VISIBLE) {
                return button;
            }
        }
        return null;
    }

    /** Answers the image picker that the screen opened with one of the device's pictures (a PNG so named). */
    protected void answerImagePicker(Activity screen, String name) throws IOException {
        Intent picker = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(ImageGridActivity.class.getName(), picker.getComponent().getClassName());
        File picture = new File(app.getCacheDir(), name);
        ImageIO.write(new BufferedImage(60, 60, BufferedImage.TYPE_INT_RGB), "png", picture);
        ImageItem item = new ImageItem();
        item.path = picture.getAbsolutePath();
        ArrayList<ImageItem> items = new ArrayList<>();
        items.add(item);
        shadowOf(screen).receiveResult(picker, 1004, new Intent().putExtra("extra_result_items", items));
        settle();
    }

    // ---- the device ----

    /** Gives the device a position, as its GPS would. */
    protected void setPosition(double latitude, double longitude) {
        LocationManager manager = (LocationManager) app.getSystemService(android.content.Context.LOCATION_SERVICE);
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        location.setAccuracy(10f);
        location.setTime(System.currentTimeMillis());
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(manager).simulateLocation(location);
    }

    /** Runs the steps while the server can't be reached, as when the network drops; then starts it again, from its seed. */
    protected static void offline(Runnable steps) {
        int port = HealthServer.port();
        HealthServer.stop();
        try {
            steps.run();
        } finally {
            HealthServer.start(port);
        }
    }

    // ---- the user ----

    /** Logs the seed user in through the server and stores it as the login screen does; returns it. */
    protected UserBean login() {
        return loggedIn(Urls.LOGIN, "phone", PHONE, "password", PASSWORD);
    }

    /** The user that the server answers to this request (a login, a sign-up), stored as the login screen does. */
    protected UserBean loggedIn(String url, String... keysAndValues) {
        UserBean user = GsonUtil.getObject(post(url, keysAndValues), UserBean.class);
        new UserDBUtils(app).userCreateUpdate(true, user, true);
        return user;
    }

    /** The order as the server now holds it (read as the details screen reads it). */
    protected GoodsOrderListBean order(int id) {
        return GsonUtil.getObject(post(Urls.GET_GOODS_ORDER_DETAILS, "id", "" + id), GoodsOrderListBean.class);
    }

    /** The seed user's balance as the server now holds it. */
    protected double balance() {
        return GsonUtil.getObject(post(Urls.USER_INFO, "id", "1"), UserBean.class).getBalance();
    }

    /**
     * Sends a request to the server as the app's screens do, for a test's own setup; returns the reply's data
     * as JSON text (fails on a refusal). Parameters come as key, value, key, value...
     */
    protected String post(String url, String... keysAndValues) {
        final String[] data = new String[1];
        Map<String, String> map = new HashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            map.put(keysAndValues[i], keysAndValues[i + 1]);
        }
        android.os.Handler handler = new android.os.Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(android.os.Message msg) {
                data[0] = msg.what == 10001 ? ((com.melladex.health.model.NewsResponse<?>) msg.obj).getData() + ""
                        : "refused: " + msg.obj;
            }
        };
        UserApi.postMethod(handler, app, 1112, map, null, url);
        waitUntil("the reply of " + url, () -> data[0] != null);
        if (data[0].startsWith("refused: ")) {
            throw new AssertionError(url + " " + data[0]);
        }
        return data[0];
    }
}
