/*
 * Wraps one private SharedPreferences file in a lazily created singleton. init must run before the
 * first getInstance, because the constructor uses the context that init stores. Writes use apply,
 * so memory updates at once and the disk write happens in the background.
 */
package com.melladex.health.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 本地偏好设置（SharedPreferences），在 AppApplication 中 init
 */
public class PreferencesManager {

    private static final String FILE_NAME = "health_preferences";
    private static final String KEY_FIRST_TIME = "first_time";
    private static final String KEY_MESSAGE_SETTING = "message_setting";

    private static PreferencesManager instance;
    private static Context appContext;

    private final SharedPreferences preferences;

    public static void init(Context context) {
        appContext = context.getApplicationContext();
    }

    public static synchronized PreferencesManager getInstance() {
        if (instance == null) {
            // The first call fixes the context. A later init does not replace the instance.
            instance = new PreferencesManager(appContext);
        }
        return instance;
    }

    private PreferencesManager(Context context) {
        preferences = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * 首次启动（欢迎页看完前）为 true
     */
    public boolean getFirstTime() {
        // A missing key defaults to true, so a fresh install counts as a first launch.
        return preferences.getBoolean(KEY_FIRST_TIME, true);
    }

    public void setFirstTime(boolean firstTime) {
        preferences.edit().putBoolean(KEY_FIRST_TIME, firstTime).apply();
    }

    /**
     * 消息通知开关，默认开
     */
    private boolean getMessageSetting() {
        return preferences.getBoolean(KEY_MESSAGE_SETTING, true);
    }

    /**
     * 切换消息通知开关
     */
    public void chageMessageSetting() {
        // Flips the stored value. With nothing stored yet, the default true becomes false.
        preferences.edit().putBoolean(KEY_MESSAGE_SETTING, !getMessageSetting()).apply();
    }

    /**
     * The generic accessors share the file with first_time and message_setting, so do not use
     * those two names as keys.
     */
    public void putString(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    public String getString(String key, String defValue) {
        return preferences.getString(key, defValue);
    }

    public void putInt(String key, int value) {
        preferences.edit().putInt(key, value).apply();
    }

    public int getInt(String key, int defValue) {
        return preferences.getInt(key, defValue);
    }
}
