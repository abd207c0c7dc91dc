/*
 * Walks the phone flows reached from the personal info screen: binding a first phone to an account
 * without one, changing it after proving the old phone, and the checks each screen makes on its
 * input. Codes are read from the test server through HealthServer.smsCode, since the screens never
 * fill them in. The first test ends by logging in with the new phone and the password set while
 * binding, which shows both reach the same account.
 */
package com.melladex.health.view.activity.myinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.melladex.health.R;
import com.melladex.health.model.UserBean;
import com.melladex.health.util.Urls;
import com.melladex.health.view.db.UserDBUtils;
import com.melladex.health.view.fragment.PersonTabBase;
import com.melladex.health.widget.GsonUtil;

import org.junit.Test;

import server.HealthServer;

/** J27 bind a phone and change the bound phone. */
public class BindPhoneTest extends PersonTabBase {

    @Test
    public void aUserWithoutAPhoneBindsOneThenChangesIt() {
        // A WeChat-id login gives an account with no phone, so the info row opens the bind screen
        // rather than the change flow.
        UserBean user = loggedIn(Urls.LOGIN_UMENG, "wxNum", "wx-1", "nickName", "微信用户");
        openPersonTab();
        MyInfoActivity info = openEntry(R.id.iv_user_avatar, MyInfoActivity.class);

        click(info.findViewById(R.id.rl_bind_phone));
        BindPhoneActivity bind = follow(BindPhoneActivity.class);
        type(bind, R.id.edit_phone, "13900000011");
        click(bind.findViewById(R.id.tv_send_sms));
        assertEquals("", text(bind, R.id.edit_code)); // the code comes by SMS alone
        type(bind, R.id.edit_code, HealthServer.smsCode("13900000011"));
        // Binding also sets a password, used at the end to log in by phone.
        type(bind, R.id.edit_passwrod, "abc123");
        click(bind.findViewById(R.id.btn_regiser));
        assertEquals("绑定手机号成功", lastToast());
        assertTrue(bind.isFinishing());
        // The bound phone is shown masked, keeping the first three and last four digits:
        // 13900000011 becomes 139****0011.
        assertEquals("139****0011", text(info, R.id.tv_bind_phone));

        // With a phone bound, the same row now starts the change flow at the old-phone check.
        click(info.findViewById(R.id.rl_bind_phone));
        AlterBindPhoneOldActivity old = follow(AlterBindPhoneOldActivity.class);
        click(old.findViewById(R.id.tv_send_sms));
        type(old, R.id.edit_code, HealthServer.smsCode("13900000011"));
        click(old.findViewById(R.id.btn_next));
        // The right code for the old phone closes that screen and opens the new-phone screen.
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
        // Logging in with the new phone and the binding password returns the same user id, so the
        // change moved the phone rather than making a new account.
        UserBean again = GsonUtil.getObject(post(Urls.LOGIN, "phone", "13900000022", "password", "abc123"), UserBean.class);
        assertEquals(user.getId(), again.getId());
    }

    @Test
    public void thePhoneScreensRefuseBadInputAndWrongCodes() {
        login();
        BindPhoneActivity bind = start(BindPhoneActivity.class);
        // The checks are met in turn: no phone, a ten-digit phone, no code, then a code typed
        // before any was requested.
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
        // After these refusals the button is still clickable.
        assertTrue(bind.findViewById(R.id.btn_regiser).isClickable());
        // the code can be asked for again after 60 seconds
        click(bind.findViewById(R.id.tv_send_sms));
        // After a second and a half the label counts down from 60 and is disabled; after another
        // minute it is enabled again with its plain label.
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
        // Picks a code sure to be wrong: 222222 if the real one is 111111, otherwise 111111.
        type(old, R.id.edit_code, HealthServer.smsCode(PHONE).equals("111111") ? "222222" : "111111");
        click(old.findViewById(R.id.btn_next));
        assertEquals("验证码错误", lastToast());
        assertNull(nextStarted());
        // Opening the new-phone screen without passing the old-phone check is refused even with a
        // valid code for the new number, and the stored phone stays PHONE.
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
