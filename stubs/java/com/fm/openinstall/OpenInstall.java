/*
 * Stand-in for the OpenInstall SDK (com.fm.openinstall), an install-attribution service that can't
 * be had here. No install came through one of its links, so getInstall answers (on the main thread)
 * with empty install data; getWakeUp sees no wake-up link in any intent, so it answers false and
 * does not call its listener.
 */
package com.fm.openinstall;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.fm.openinstall.listener.AppInstallListener;
import com.fm.openinstall.listener.AppWakeUpListener;
import com.fm.openinstall.model.AppData;

public final class OpenInstall {

    private OpenInstall() {
    }

    public static void getInstall(final AppInstallListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onInstallFinish(new AppData("", ""), null);
            }
        });
    }

    /** True when the intent was a wake-up link (and the listener is told its data); never here. */
    public static boolean getWakeUp(Intent intent, AppWakeUpListener listener) {
        return false;
    }
}
