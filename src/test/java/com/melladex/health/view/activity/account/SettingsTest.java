/*
 * Walks through the settings screen and the feedback: the cache size shown and cleared, the
 * version check, the push switch kept on the server, the local user and the push state, and the
 * about and welcome screens. Other tests cover the switch while logged out and after a change made
 * elsewhere, an older installed version being offered the download, versions compared part by
 * part, and feedback that must not be empty.
 */
package com.melladex.health.view.activity.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.ImageView;
import android.widget.TextView;

import com.melladex.health.Contents;
import com.melladex.health.R;
import com.melladex.health.util.Urls;
import com.melladex.health.view.activity.LoginActivity;
import com.melladex.health.view.activity.TabsActivity;
import com.melladex.health.view.activity.WelcomeActivity;
import com.melladex.health.view.db.UserDBUtils;
import com.melladex.health.view.fragment.PersonTabBase;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.io.RandomAccessFile;
import java.util.Collections;

import server.HealthServer;

/** J31 settings (push, cache, version, about, welcome pages) and the feedback. */
public class SettingsTest extends PersonTabBase {

    @Test
    public void pushCacheVersionAboutAndWelcomePages() throws Exception {
        login();
        File picture = new File(Contents.TEMP_PIC_PATH, "big.jpg");
        try (RandomAccessFile file = new RandomAccessFile(picture, "rw")) {
            // A 3,000,000-byte file in the picture folder fixes the size shown: 3000000 / 1024 /
            // 1024 is about 2.86, hence 2.86MB.
            file.setLength(3000000);
        }
        openPersonTab();
        SettingsActivity settings = openEntry(R.id.rl_setting, SettingsActivity.class);

        waitUntil("the cache size", () -> "2.86MB".equals(text(settings, R.id.tv_clear_cache)));
        click(settings.findViewById(R.id.lay_clear_cache));
        waitUntil("the cache cleared", () -> "清除成功".equals(lastToast()));
        assertEquals("0MB", text(settings, R.id.tv_clear_cache));
        assertFalse(picture.exists());

        assertEquals("当前版本：V1.0", text(settings, R.id.tv_app_update));
        click(settings.findViewById(R.id.lay_app_update));
        assertEquals("当前已是最新版本1.0", lastToast());

        // push off: saved on the server and the device, and push stops; the screen opened again shows it off
        assertEquals(R.drawable.switch_open, icon(settings));
        click(settings.findViewById(R.id.iv_push));
        assertEquals(R.drawable.switch_close, icon(settings));
        assertEquals(0, new UserDBUtils(app).getDbUserData().getIsPush());
        // Turning the switch back on clears stopped and sets the alias to the user's id, 1.
        assertTrue(push().getBoolean("stopped", false));
        settings.finish();
        // A fresh screen must read the off state from stored data, not from the previous screen's
        // views.
        SettingsActivity again = start(SettingsActivity.class);
        assertEquals(R.drawable.switch_close, icon(again));
        click(again.findViewById(R.id.iv_push));
        assertEquals(R.drawable.switch_open, icon(again));
        assertFalse(push().getBoolean("stopped", true));
        assertEquals("1", push().getString("alias", null));

        click(again.findViewById(R.id.lay_about_us));
        AboutOursActivity about = follow(AboutOursActivity.class);
        assertEquals("健康到位 V1.0", text(about, R.id.tv_version));
        assertTrue(text(about, R.id.tv_app_desc).trim().startsWith("健康到位提供推拿按摩"));

        click(again.findViewById(R.id.lay_wel));
        WelcomeActivity welcome = follow(WelcomeActivity.class);
        click(welcomeStartButton(welcome));
        Intent tabs = nextStarted(TabsActivity.class);
        // FLAG_ACTIVITY_CLEAR_TOP closes any screens above an existing tabs screen instead of
        // stacking a second one.
        assertTrue((tabs.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        assertTrue(welcome.isFinishing());
    }

    @Test
    public void theSwitchFollowsTheAccountAndNeedsALogin() {
        SettingsActivity loggedOut = start(SettingsActivity.class);
        click(loggedOut.findViewById(R.id.iv_push));
        nextStarted(LoginActivity.class);

        // Push is switched off for user 1 on the server before login, so the switch must take its
        // state from the account that login fetches.
        post(Urls.USER_UPDATE, "id", "1", "isPush", "0"); // turned off on another phone
        login();
        SettingsActivity settings = start(SettingsActivity.class);
        assertEquals(R.drawable.switch_close, icon(settings));
    }

    @Test
    public void anOlderVersionIsOfferedTheDownload() {
        // An installed versionName of 0.9 is older than the server's 1.0, so the update dialog
        // appears and its left button opens the download page.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = "0.9";
        SettingsActivity settings = start(SettingsActivity.class);
        assertEquals("当前版本：V0.9", text(settings, R.id.tv_app_update));
        click(settings.findViewById(R.id.lay_app_update));
        AlertDialog offer = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("修复已知问题，提升稳定性。", ((TextView) offer.findViewById(R.id.tv_phone)).getText().toString());
        click(offer.findViewById(R.id.btn_left));
        Intent download = nextStarted();
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        assertEquals(HealthServer.baseUrl() + "files/download.html", download.getDataString());
    }

    @Test
    public void versionsAreComparedPartByPart() {
        // 1.0.1 against the server's 1.0: the first two parts are equal and the third makes the
        // installed version newer, so no download is offered.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = "1.0.1";
        SettingsActivity settings = start(SettingsActivity.class);
        click(settings.findViewById(R.id.lay_app_update));
        assertEquals("当前已是最新版本1.0.1", lastToast());
    }

    @Test
    public void feedbackIsSentAndStored() {
        login();
        openPersonTab();
        FeedbackActivity feedback = openEntry(R.id.rl_feedback, FeedbackActivity.class);
        click(feedback.findViewById(R.id.btn_xiayibu));
        assertEquals("反馈意见不能为空", lastToast());
        assertEquals(Collections.emptyList(), HealthServer.feedbacks());
        type(feedback, R.id.et_feedback, "技师很准时");
        click(feedback.findViewById(R.id.btn_xiayibu));
        assertEquals("提交意见反馈成功", lastToast());
        assertTrue(feedback.isFinishing());
        // Only the second, non-empty attempt reaches the server.
        assertEquals(Collections.singletonList("1 1 技师很准时"), HealthServer.feedbacks());
    }

    private static int icon(SettingsActivity settings) {
        // Returns the resource id the switch drawable was created from, so the switch state is
        // compared by resource rather than by pixels.
        return shadowOf(((ImageView) settings.findViewById(R.id.iv_push)).getDrawable()).getCreatedFromResId();
    }

    private SharedPreferences push() {
        return app.getSharedPreferences("jpush_stand_in", 0);
    }
}
