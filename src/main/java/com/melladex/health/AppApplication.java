/*
 * Application start-up. It creates two temp directories under the cache directory and records
 * their paths in Contents. It then initialises ToastUtil and PreferencesManager, the map SDK, and
 * push through UserUtil.inintJiPush.
 */
package com.melladex.health;

import android.app.Application;

import com.android.core.control.ToastUtil;
import com.baidu.mapapi.SDKInitializer;
import com.melladex.health.util.PreferencesManager;
import com.melladex.health.util.UserUtil;

import java.io.File;

/**
 * 应用入口：本地路径、全局工具和第三方 SDK 的初始化
 */
public class AppApplication extends Application {

    /**
     * 分类页（ClassifyActivity）要选中的分类 id，-4444 表示没有
     */
    public static int ccid = -4444;
    /**
     * 分类标签页（ClassifyFragment）要选中的分类 id，-4444 表示没有
     */
    public static int cid = -4444;

    @Override
    public void onCreate() {
        super.onCreate();
        initPaths();
        ToastUtil.init(this);
        PreferencesManager.init(this);

        SDKInitializer.initialize(this);
        UserUtil.inintJiPush(this);
    }

    /**
     * 临时文件和图片在 cache 目录下
     */
    private void initPaths() {
        Contents.TEMP_FILE_PATH = mkdirs(new File(getCacheDir(), "temp_file")).getAbsolutePath();
        Contents.TEMP_PIC_PATH = mkdirs(new File(getCacheDir(), "temp_pic")).getAbsolutePath();
    }

    private static File mkdirs(File dir) {
        // The result of mkdirs is ignored, because it is false for a directory that already
        // exists. The path is returned either way.
        dir.mkdirs();
        return dir;
    }
}
