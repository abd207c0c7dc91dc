package com.melladex.health.view.activity.myinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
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

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;

import javax.imageio.ImageIO;

import server.HealthServer;

/** J26 edit my info, J27 bind and change the phone. */
public class MyInfoTest extends PersonTabBase {

    @Test
    public void aNewUserSetsAvatarNicknameSexAndCityAndSeesThemAfterARestart() throws Exception {
        UserBean user = newUser("13900000001");
        openPersonTab();
        MyInfoActivity info = openEntry(R.id.iv_user_avatar, MyInfoActivity.class);

        // the avatar, as the image picker answers with the picture the user chose
        click(info.findViewById(R.id.rl_header));
        Intent picker = shadowOf(info).getNextStartedActivityForResult().intent;
        assertEquals(ImageGridActivity.class.getName(), picker.getComponent().getClassName());
        File picture = new File(app.getCacheDir(), "me.png");
        ImageIO.write(new BufferedImage(60, 60, BufferedImage.TYPE_INT_RGB), "png", picture);
        ImageItem item = new ImageItem();
        item.path = picture.getAbsolutePath();
        ArrayList<ImageItem> items = new ArrayList<>();
        items.add(item);
        shadowOf(info).receiveResult(picker, 1004, new Intent().putExtra("extra_result_items", items));
        settle();
        String header = new UserDBUtils(app).getDbUserData().getHeader();
        assertTrue(header, header.startsWith(HealthServer.baseUrl() + "files/upload_"));

        // the nickname: at most 8 characters
        nickname(info, "一二三四五六七八九");
        assertEquals("最多只能设置8个字的昵称", lastToast());
        nickname(info, "阿明");
        assertEquals("阿明", text(info, R.id.tv_nickname));

        click(info.findViewById(R.id.rl_sex));
        PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        click(popup.getContentView().findViewById(R.id.btn_women));
        assertEquals("女", text(info, R.id.tv_sex));

        // the city, chosen from the open cities; it can be set once
        click(info.findViewById(R.id.rl_city));
        OpenCityListActivity cities = follow(OpenCityListActivity.class);
        ListView list = (ListView) cities.findViewById(R.id.list_view);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if ("上海".equals(((RegionBean) list.getAdapter().getItem(i)).getName())) {
                list.performItemClick(null, i, i);
            }
        }
        assertTrue(cities.isFinishing());
        settle();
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
        assertEquals(user.getInviteCode(), text(again, R.id.tv_user_id));
    }

    private static void nickname(MyInfoActivity info, String name) {
        click(info.findViewById(R.id.rl_nickname));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) dialog.getWindow().findViewById(R.id.et_input)).setText(name);
        click(dialog.getWindow().findViewById(R.id.btn_left));
    }

    @Test
    public void aUserWithoutAPhoneBindsOneThenChangesIt() {
        UserBean user = GsonUtil.getObject(post(Urls.LOGIN_UMENG, "wxNum", "wx-1", "nickName", "微信用户"), UserBean.class);
        new UserDBUtils(app).userCreateUpdate(true, user, true);
        openPersonTab();
        MyInfoActivity info = openEntry(R.id.iv_user_avatar, MyInfoActivity.class);

        click(info.findViewById(R.id.rl_bind_phone));
        BindPhoneActivity bind = follow(BindPhoneActivity.class);
        type(bind, R.id.edit_phone, "13900000011");
        click(bind.findViewById(R.id.tv_send_sms));
        assertEquals(HealthServer.smsCode("13900000011"), text(bind, R.id.edit_code)); // filled from the reply
        type(bind, R.id.edit_passwrod, "abc123");
        click(bind.findViewById(R.id.btn_regiser));
        assertEquals("绑定手机号成功", lastToast());
        assertTrue(bind.isFinishing());
        assertEquals("139****0011", text(info, R.id.tv_bind_phone));

        click(info.findViewById(R.id.rl_bind_phone));
        AlterBindPhoneOldActivity old = follow(AlterBindPhoneOldActivity.class);
        click(old.findViewById(R.id.tv_send_sms));
        type(old, R.id.edit_code, HealthServer.smsCode("13900000011"));
        click(old.findViewById(R.id.btn_next));
        assertTrue(old.isFinishing());
        AlterBindPhoneNewActivity changed = follow(AlterBindPhoneNewActivity.class);
        type(changed, R.id.edit_phone, "13900000022");
        click(changed.findViewById(R.id.tv_send_sms));
        type(changed, R.id.edit_code, HealthServer.smsCode("13900000022"));
        click(changed.findViewById(R.id.btn_regiser));
        assertEquals("修改手机号成功", lastToast());
        assertTrue(changed.isFinishing());

        assertEquals("139****0022", text(info, R.id.tv_bind_phone));
        assertEquals("13900000022", new UserDBUtils(app).getDbUserData().getPhone());
        UserBean again = GsonUtil.getObject(post(Urls.LOGIN, "phone", "13900000022", "password", "abc123"), UserBean.class);
        assertEquals(user.getId(), again.getId());
    }

    @Test
    public void thePhoneScreensRefuseBadInputAndWrongCodes() {
        login();
        BindPhoneActivity bind = start(BindPhoneActivity.class);
        click(bind.findViewById(R.id.btn_regiser));
        assertEquals("请输入手机号", lastToast());
        type(bind, R.id.edit_phone, "1390000003");
        click(bind.findViewById(R.id.tv_send_sms));
        assertEquals("请输入正确的手机号", lastToast());
        type(bind, R.id.edit_phone, "13900000033");
        click(bind.findViewById(R.id.btn_regiser));
        assertEquals("请输入验证码", lastToast());
        type(bind, R.id.edit_code, "123456");
        click(bind.findViewById(R.id.btn_regiser));
        assertEquals("请先获取验证码", lastToast());
        assertTrue(bind.findViewById(R.id.btn_regiser).isClickable());
        // the code can be asked for again after 60 seconds
        click(bind.findViewById(R.id.tv_send_sms));
        advance(1500);
        assertEquals("重新发送(59)", text(bind, R.id.tv_send_sms));
        assertFalse(bind.findViewById(R.id.tv_send_sms).isEnabled());
        advance(60000);
        assertEquals("重新发送", text(bind, R.id.tv_send_sms));
        assertTrue(bind.findViewById(R.id.tv_send_sms).isEnabled());

        // the old phone must be proved with its own code before a new one is accepted
        AlterBindPhoneOldActivity old = start(AlterBindPhoneOldActivity.class);
        assertTrue(text(old, R.id.tv_hint).contains(PHONE));
        click(old.findViewById(R.id.tv_send_sms));
        type(old, R.id.edit_code, HealthServer.smsCode(PHONE).equals("111111") ? "222222" : "111111");
        click(old.findViewById(R.id.btn_next));
        assertEquals("验证码错误", lastToast());
        assertNull(nextStarted());
        AlterBindPhoneNewActivity changed = start(AlterBindPhoneNewActivity.class);
        type(changed, R.id.edit_phone, "1390000004");
        click(changed.findViewById(R.id.btn_regiser));
        assertEquals("请输入正确的手机号", lastToast());
        type(changed, R.id.edit_phone, "13900000044");
        click(changed.findViewById(R.id.tv_send_sms));
        type(changed, R.id.edit_code, HealthServer.smsCode("13900000044"));
        click(changed.findViewById(R.id.btn_regiser));
        assertEquals("请先验证原手机号", lastToast());
        assertEquals(PHONE, new UserDBUtils(app).getDbUserData().getPhone());
    }
}
