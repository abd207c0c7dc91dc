package com.melladex.health;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.melladex.health.api.UserApi;
import com.melladex.health.map.LocationService;
import com.melladex.health.model.UserBean;
import com.melladex.health.util.Urls;
import com.melladex.health.view.db.UserDBUtils;
import com.melladex.health.widget.GsonUtil;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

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

    /** Starts the stand-in once per class loader and points the app at it; returns its base URL. */
    public static synchronized String startServer() {
        String base;
        try {
            base = HealthServer.baseUrl();
        } catch (RuntimeException notYet) {
            HealthServer.start(0);
            base = HealthServer.baseUrl();
        }
        System.setProperty("health.server", base);
        return base;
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

    /** Creates, starts and resumes the activity as the system does, then waits for its first replies. */
    protected static <T extends Activity> T start(Class<T> cls, Intent intent) {
        ActivityController<T> controller = intent == null ? Robolectric.buildActivity(cls)
                : Robolectric.buildActivity(cls, intent);
        T activity = controller.setup().get();
        settle();
        return activity;
    }

    /** The intent of the next activity the app started (consumed), or null. */
    protected Intent nextStarted() {
        return shadowOf(app).getNextStartedActivity();
    }

    /** Opens the next activity the app started, as the system would, and returns it. */
    @SuppressWarnings("unchecked")
    protected <T extends Activity> T follow(Class<T> expected) {
        Intent intent = nextStarted();
        assertNotNull("no activity was started, expected " + expected.getSimpleName(), intent);
        if (!expected.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("started " + intent.getComponent().getClassName() + ", expected "
                    + expected.getName());
        }
        return start(expected, intent);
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

    protected static String lastToast() {
        return ShadowToast.getTextOfLatestToast();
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

    // ---- the user ----

    /** Logs the seed user in through the server and stores it as the login screen does; returns it. */
    protected UserBean login() {
        final String[] data = new String[1];
        Map<String, String> map = new HashMap<>();
        map.put("phone", PHONE);
        map.put("password", PASSWORD);
        android.os.Handler handler = new android.os.Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(android.os.Message msg) {
                data[0] = msg.what == 10001 ? ((com.melladex.health.model.NewsResponse<?>) msg.obj).getData() + ""
                        : "refused: " + msg.obj;
            }
        };
        UserApi.postMethod(handler, app, 1111, map, null, Urls.LOGIN);
        waitUntil("the login reply", () -> data[0] != null);
        UserBean user = GsonUtil.getObject(data[0], UserBean.class);
        new UserDBUtils(app).userCreateUpdate(true, user, true);
        return user;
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
