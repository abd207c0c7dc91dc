/*
 * Checks personal info editing from the person tab: avatar, nickname, sex and city, and binding QQ
 * for a phone user. Each change is made on screen, then read back from the server through the
 * user-info request and from a freshly started screen. This shows both that the change was
 * uploaded and that the screen reloads it. The nickname helper drives the input dialog that the
 * nickname row opens.
 */
package com.melladex.health.view.activity.myinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.widget.EditText;
import android.widget.ListView;

import com.melladex.health.R;
import com.melladex.health.model.RegionBean;
import com.melladex.health.model.UserBean;
import com.melladex.health.util.Urls;
import com.melladex.health.view.activity.address.OpenCityListActivity;
import com.melladex.health.view.db.UserDBUtils;
import com.melladex.health.view.fragment.PersonTabBase;
import com.melladex.health.widget.GsonUtil;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import server.HealthServer;

/** J26 edit my info. */
public class MyInfoTest extends PersonTabBase {

    @Test
    public void aNewUserSetsAvatarNicknameSexAndCityAndSeesThemAfterARestart() throws Exception {
        // A fresh user, so the city that can be set only once is still open.
        UserBean user = newUser("13900000001");
        openPersonTab();
        MyInfoActivity info = openEntry(R.id.iv_user_avatar, MyInfoActivity.class);

        // the avatar, as the image picker answers with the picture the user chose
        click(info.findViewById(R.id.rl_header));
        answerImagePicker(info, "me.png");
        // After the upload, the stored user's header holds the server URL of the uploaded file.
        String header = new UserDBUtils(app).getDbUserData().getHeader();
        assertTrue(header, header.startsWith(HealthServer.baseUrl() + "files/upload_"));

        // the nickname: at most 8 characters
        nickname(info, "一二三四五六七八九");
        assertEquals("最多只能设置8个字的昵称", lastToast());
        nickname(info, "阿明");
        assertEquals("阿明", text(info, R.id.tv_nickname));

        click(info.findViewById(R.id.rl_sex));
        click(popup().getContentView().findViewById(R.id.btn_women));
        assertEquals("女", text(info, R.id.tv_sex));

        // the city, chosen from the open cities; it can be set once
        click(info.findViewById(R.id.rl_city));
        OpenCityListActivity cities = follow(OpenCityListActivity.class);
        ListView list = (ListView) cities.findViewById(R.id.list_view);
        // Clicks the row named 上海 wherever it sits, so the test does not depend on the order of
        // the cities.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if ("上海".equals(((RegionBean) list.getAdapter().getItem(i)).getName())) {
                list.performItemClick(null, i, i);
            }
        }
        assertTrue(cities.isFinishing());
        settle();
        // Picking a city closes the list and shows it on the info screen; a second tap on the row
        // only toasts that the city is already set.
        assertEquals("上海", text(info, R.id.tv_city));
        click(info.findViewById(R.id.rl_city));
        assertEquals("您已设置所属城市", lastToast());

        // the server has each change, and the screen opened again shows them
        UserBean saved = GsonUtil.getObject(post(Urls.USER_INFO, "id", user.getId() + ""), UserBean.class);
        assertEquals("阿明", saved.getNickName());
        assertEquals("女", saved.getSex());
        assertEquals("上海", saved.getCityName());
        assertEquals(header, saved.getHeader());
        info.finish();
        MyInfoActivity again = start(MyInfoActivity.class);
        assertEquals("阿明", text(again, R.id.tv_nickname));
        assertEquals("女", text(again, R.id.tv_sex));
        assertEquals("上海", text(again, R.id.tv_city));
        // The user id row shows the invite code, not the numeric id.
        assertEquals(user.getInviteCode(), text(again, R.id.tv_user_id));
    }

    @Test
    public void aPhoneUserBindsQq() {
        UserBean user = login();
        MyInfoActivity info = start(MyInfoActivity.class);
        click(info.findViewById(R.id.rl_qq));
        // Here the tap alone binds QQ. The server's QQ number matches the stored one and is not
        // empty, and the phone is left as it was.
        assertEquals("已绑定", text(info, R.id.tv_qq));
        UserBean saved = GsonUtil.getObject(post(Urls.USER_INFO, "id", user.getId() + ""), UserBean.class);
        assertEquals(new UserDBUtils(app).getDbUserData().getQqNum(), saved.getQqNum());
        assertTrue(saved.getQqNum().length() > 0);
        assertEquals(PHONE, saved.getPhone());
    }

    /**
     * Opens the nickname dialog, puts the name into its input and presses the left button, which
     * confirms.
     */
    private static void nickname(MyInfoActivity info, String name) {
        click(info.findViewById(R.id.rl_nickname));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) dialog.getWindow().findViewById(R.id.et_input)).setText(name);
        click(dialog.getWindow().findViewById(R.id.btn_left));
    }
}
