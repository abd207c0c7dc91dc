package com.melladex.health;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ListView;

import com.melladex.health.model.RegionBean;
import com.melladex.health.view.activity.TabsActivity;
import com.melladex.health.view.activity.WelcomeActivity;
import com.melladex.health.view.activity.address.OpenCityListActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;
import java.util.Map;
import java.util.Properties;

/**
 * The start (README): not a test, it asserts nothing. Robolectric creates AppApplication; this launches the
 * launcher activity as a tap on the icon does, against the server stand-in, and plays the host: it opens the
 * activities the app starts, closes the ones that finish, and lets the clock run until nothing new happens.
 * Where a first run waits for the user (the welcome pages, the city list), it acts as a new user does.
 * It prints each screen it reaches and writes a PNG of the last one to target/start/. The app's preferences
 * are kept in target/start/ between runs, as the device keeps them, so a later run skips the first-run steps.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart extends AppTestBase {

    private static final File OUT = new File("target/start");
    private static final long STEP_MS = 500;
    private static final int QUIET_STEPS = 12;

    private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
    private final List<String> steps = new ArrayList<>();

    @Test
    public void start() throws Exception {
        OUT.mkdirs();
        restorePreferences();
        setPosition(39.9087, 116.3975);

        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        open(launch);
        int quiet = 0;
        while (quiet < QUIET_STEPS) {
            settle();
            if (hostStep() || actAsNewUser()) {
                quiet = 0;
                continue;
            }
            advance(STEP_MS);
            // images load on their own threads in real time
            Thread.sleep(400);
            quiet++;
        }
        Activity top = stack.peek().get();
        String screen = describe(top);
        File png = new File(OUT, top.getClass().getSimpleName() + ".png");
        writePng(top, png);
        savePreferences();
        System.out.println("START: " + String.join(" -> ", steps));
        System.out.println("START: reached " + screen);
        System.out.println("START: picture " + png.getAbsolutePath());
    }

    /** Opens a started activity or closes a finished one; true when something changed. */
    private boolean hostStep() throws ClassNotFoundException {
        Intent next = nextStarted();
        if (next != null) {
            ActivityController<? extends Activity> top = stack.peek();
            if (top != null && !top.get().isFinishing()) {
                top.pause().stop();
            }
            open(next);
            return true;
        }
        for (ActivityController<? extends Activity> controller : new ArrayList<>(stack)) {
            if (controller.get().isFinishing()) {
                boolean wasTop = controller == stack.peek();
                stack.remove(controller);
                if (wasTop) {
                    controller.pause();
                }
                controller.stop().destroy();
                if (wasTop && !stack.isEmpty()) {
                    stack.peek().restart().resume();
                    steps.add("back to " + describe(stack.peek().get()));
                }
                return true;
            }
        }
        return false;
    }

    @SuppressWarnings("unchecked")
    private void open(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, intent).setup();
        stack.push(controller);
        steps.add(cls.getSimpleName());
    }

    /** The choices a first run waits for, made as a new user makes them; true when one was made. */
    private boolean actAsNewUser() {
        Activity top = stack.peek().get();
        if (top instanceof WelcomeActivity) {
            View button = welcomeStartButton((WelcomeActivity) top);
            if (button != null) {
                steps.add("(tap " + ((android.widget.TextView) button).getText() + ")");
                button.performClick();
                return true;
            }
        } else if (top instanceof OpenCityListActivity) {
            ListView list = (ListView) top.findViewById(R.id.list_view);
            int first = list.getHeaderViewsCount();
            if (list.getAdapter() != null && list.getAdapter().getCount() > first) {
                steps.add("(choose " + ((RegionBean) list.getAdapter().getItem(first)).getName() + ")");
                list.performItemClick(null, first, list.getAdapter().getItemId(first));
                return true;
            }
        }
        return false;
    }

    private static String describe(Activity activity) {
        String name = activity.getClass().getSimpleName();
        if (activity instanceof TabsActivity) {
            for (Fragment fragment : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
                if (fragment.isVisible()) {
                    return name + " (tab " + fragment.getClass().getSimpleName() + ")";
                }
            }
        }
        return name;
    }

    private static void writePng(Activity activity, File file) throws IOException {
        View root = activity.getWindow().getDecorView().getRootView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        // Nothing draws the screen under Robolectric, and Glide's cross-fade from the placeholder to the picture
        // (like the banner's page turn) starts at the first draw: draw frames for a second, as a device does.
        for (int frame = 0; frame < 20; frame++) {
            root.draw(new Canvas(bitmap));
            advance(50);
        }
        bitmap.eraseColor(0);
        root.draw(new Canvas(bitmap));
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    // ---- the device's storage between runs ----

    private SharedPreferences preferences() {
        return app.getSharedPreferences("health_preferences", 0);
    }

    private void restorePreferences() throws IOException {
        File file = new File(OUT, "preferences.properties");
        if (!file.exists()) {
            return;
        }
        Properties saved = new Properties();
        try (InputStream in = new FileInputStream(file)) {
            saved.load(new java.io.InputStreamReader(in, "UTF-8"));
        }
        SharedPreferences.Editor editor = preferences().edit();
        for (String key : saved.stringPropertyNames()) {
            String value = saved.getProperty(key);
            int colon = value.indexOf(':');
            String type = value.substring(0, colon);
            String text = value.substring(colon + 1);
            if ("Boolean".equals(type)) {
                editor.putBoolean(key, Boolean.parseBoolean(text));
            } else if ("Integer".equals(type)) {
                editor.putInt(key, Integer.parseInt(text));
            } else if ("Long".equals(type)) {
                editor.putLong(key, Long.parseLong(text));
            } else if ("Float".equals(type)) {
                editor.putFloat(key, Float.parseFloat(text));
            } else {
                editor.putString(key, text);
            }
        }
        editor.commit();
    }

    private void savePreferences() throws IOException {
        Properties saved = new Properties();
        for (Map.Entry<String, ?> entry : preferences().getAll().entrySet()) {
            Object value = entry.getValue();
            saved.setProperty(entry.getKey(), value.getClass().getSimpleName() + ":" + value);
        }
        try (OutputStream out = new FileOutputStream(new File(OUT, "preferences.properties"))) {
            saved.store(new java.io.OutputStreamWriter(out, "UTF-8"), "the app's preferences, kept between starts");
        }
    }
}
