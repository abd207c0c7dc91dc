package com.melladex.health.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.melladex.health.AppTestBase;
import com.melladex.health.R;
import com.melladex.health.model.UserBean;
import com.melladex.health.util.Urls;
import com.melladex.health.util.UserUtil;
import com.melladex.health.view.activity.account.SettingsActivity;
import com.melladex.health.view.activity.register.FillUserInfoActivity;
import com.melladex.health.view.db.UserDBUtils;

import org.junit.Test;

import server.HealthServer;

/** J3 login, J6 third-party login. */
public class LoginTest extends AppTestBase {

    @Test
    public void theUserLogsInWithPhoneAndPassword() {
        LoginActivity login = start(LoginActivity.class);
        type(login, R.id.edit_username, PHONE);
        // A wrong password: the server refuses, so the screen stays open and no user is stored.
        type(login, R.id.edit_passwrod, "654321");
        click(login.findViewById(R.id.btn_login));
        assertEquals("密码错误", lastToast());
        assertFalse(login.isFinishing());
        assertFalse(UserUtil.isLogin(app));

        type(login, R.id.edit_passwrod, PASSWORD);
        click(login.findViewById(R.id.btn_login));
        assertTrue(login.isFinishing());
        assertTrue(UserUtil.isLogin(app));
        UserBean user = new UserDBUtils(app).getDbUserData();
        // Id 1 and this nickname belong to the seed user behind PHONE.
        assertEquals(1, user.getId());
        assertEquals("小明", user.getNickName());
    }

    @Test
    public void theScreenChecksThePhoneAndPasswordBeforeAsking() {
        LoginActivity login = start(LoginActivity.class);
        click(login.findViewById(R.id.btn_login));
        assertEquals("请输入手机号", lastToast());
        // Ten digits between spaces, one fewer than PHONE, so the format check fails.
        type(login, R.id.edit_username, " 1380000000 ");
        click(login.findViewById(R.id.btn_login));
        assertEquals("请输入正确的手机号", lastToast());
        type(login, R.id.edit_username, PHONE);
        click(login.findViewById(R.id.btn_login));
        // The phone now passes, so the empty password is what the screen reports.
        assertEquals("请输入密码", lastToast());
        assertFalse(UserUtil.isLogin(app));
    }

    @Test
    public void aUserWithoutProfileIsSentToFillItIn() {
        // registered, the profile left unfilled
        post(Urls.URL_GETRANDOM, "phone", "13911113333", "type", "1");
        // Registering needs the code the server made for this phone, so URL_GETRANDOM must come
        // first.
        post(Urls.REGISTER, "phone", "13911113333", "password", "abc123", "code", HealthServer.smsCode("13911113333"));

        LoginActivity login = start(LoginActivity.class);
        type(login, R.id.edit_username, "13911113333");
        type(login, R.id.edit_passwrod, "abc123");
        click(login.findViewById(R.id.btn_login));
        FillUserInfoActivity fill = follow(FillUserInfoActivity.class);
        assertEquals("13911113333", ((UserBean) fill.getIntent().getSerializableExtra("userBean")).getPhone());
        // The login screen stays under the profile form, and nobody counts as logged in until the
        // profile is filled.
        assertFalse(login.isFinishing());
        assertFalse(UserUtil.isLogin(app));
    }

    @Test
    public void weChatSignInLogsInANewUserAndLaterTheSameOne() {
        LoginActivity login = start(LoginActivity.class);
        click(login.findViewById(R.id.iv_lognin_wx));
        assertTrue(login.isFinishing());
        assertTrue(UserUtil.isLogin(app));
        UserBean user = new UserDBUtils(app).getDbUserData();
        // A new account, not the seed user, and one with no phone.
        assertNotEquals(1, user.getId());
        assertTrue(user.getNickName(), user.getNickName().startsWith("weixin_"));
        assertNull(user.getPhone());

        // Logging out makes the second sign-in go through the login screen again.
        click(start(SettingsActivity.class).findViewById(R.id.logout_btn));
        assertFalse(UserUtil.isLogin(app));
        login = start(LoginActivity.class);
        click(login.findViewById(R.id.iv_lognin_wx));
        assertTrue(login.isFinishing());
        // The same WeChat account leads back to the same user id.
        assertEquals(user.getId(), new UserDBUtils(app).getDbUserData().getId());
    }
}
