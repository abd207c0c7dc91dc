/*
 * Covers registration from the login screen, the password reset, and the registration protocol.
 * Registration has two steps: phone, SMS code and password first, then a profile screen. The user
 * counts as logged in only after the profile is saved, and at that point the login screen closes
 * too. The reset test shows the old password is refused and the new one accepted. The protocol
 * test shows that the protocol text comes from parameters the splash screen fetches.
 */
package com.melladex.health.view.activity.register;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import com.melladex.health.AppTestBase;
import com.melladex.health.R;
import com.melladex.health.model.UserBean;
import com.melladex.health.util.UserUtil;
import com.melladex.health.util.PreferencesManager;
import com.melladex.health.view.activity.LoginActivity;
import com.melladex.health.view.activity.SplashActivity;
import com.melladex.health.view.db.UserDBUtils;

import org.junit.Test;

import server.HealthServer;

/** J4 register with profile, J5 reset password, J7 registration protocol. */
public class RegisterTest extends AppTestBase {

    private static final String NEW_PHONE = "13911112222";

    @Test
    public void aNewUserRegistersFillsTheProfileAndIsLoggedIn() throws Exception {
        LoginActivity login = start(LoginActivity.class);
        click(login.findViewById(R.id.tv_register));
        RegisterActivity register = follow(RegisterActivity.class);

        type(register, R.id.edit_phone, NEW_PHONE);
        click(register.findViewById(R.id.tv_send_sms));
        assertEquals("", text(register, R.id.edit_code)); // the code comes by SMS alone
        type(register, R.id.edit_code, HealthServer.smsCode(NEW_PHONE));
        type(register, R.id.edit_passwrod, "abc123");
        click(register.findViewById(R.id.btn_regiser));
        assertTrue(register.isFinishing());
        FillUserInfoActivity fill = follow(FillUserInfoActivity.class);
        // After the first step nobody is logged in yet; that waits for the profile.
        assertFalse(UserUtil.isLogin(app));

        // the avatar, picked as the image picker answers
        click(fill.findViewById(R.id.rl_header));
        answerImagePicker(fill, "avatar.png");

        type(fill, R.id.et_name, "新用户");
        click(fill.findViewById(R.id.rl_sex));
        click(popup().getContentView().findViewById(R.id.btn_women));
        assertEquals("女", text(fill, R.id.tv_sex));
        click(fill.findViewById(R.id.btn_fill_info));

        // Saving the profile closes both the profile screen and the login screen and logs the user
        // in.
        assertTrue(fill.isFinishing());
        assertTrue(login.isFinishing());
        assertTrue(UserUtil.isLogin(app));
        UserBean user = new UserDBUtils(app).getDbUserData();
        assertEquals(NEW_PHONE, user.getPhone());
        assertEquals("新用户", user.getNickName());
        assertEquals("女", user.getSex());
        // The avatar URL is shown in the failure message to make a mismatch easy to read.
        assertTrue(user.getHeader(), user.getHeader().contains("/files/upload_"));
    }

    @Test
    public void aForgottenPasswordIsReplacedWithTheSmsCode() {
        LoginActivity login = start(LoginActivity.class);
        click(login.findViewById(R.id.tv_forget_pwd));
        FindPwdActivity find = follow(FindPwdActivity.class);
        type(find, R.id.edit_phone, PHONE);
        click(find.findViewById(R.id.tv_send_sms));
        assertEquals("", text(find, R.id.edit_code)); // the code comes by SMS alone
        type(find, R.id.edit_code, HealthServer.smsCode(PHONE));
        type(find, R.id.edit_passwrod, "new456");
        // A reset needs no login: the phone, its SMS code and a new password are enough, and the
        // screen closes.
        click(find.findViewById(R.id.btn_regiser));
        assertTrue(find.isFinishing());

        type(login, R.id.edit_username, PHONE);
        type(login, R.id.edit_passwrod, PASSWORD);
        click(login.findViewById(R.id.btn_login));
        // The old password now gets the wrong-password toast.
        assertEquals("密码错误", lastToast());
        type(login, R.id.edit_passwrod, "new456");
        click(login.findViewById(R.id.btn_login));
        assertTrue(login.isFinishing());
        assertTrue(UserUtil.isLogin(app));
    }

    @Test
    public void theProtocolShowsTheTextFetchedAtTheStart() {
        RegisterActivity register = start(RegisterActivity.class);
        click(register.findViewById(R.id.tv_register_protocol));
        // Before the common parameters are fetched there is no protocol text, so only a toast
        // shows.
        assertEquals("暂无注册协议", lastToast());

        // The first-start flag is cleared before the splash screen is started.
        PreferencesManager.getInstance().setFirstTime(false);
        start(SplashActivity.class); // the start fetches and stores the common parameters
        click(register.findViewById(R.id.tv_register_protocol));
        RegisterProtocolActivity protocol = follow(RegisterProtocolActivity.class);
        assertEquals("注册协议", text(protocol, R.id.tv_title_name));
        WebView web = (WebView) protocol.findViewById(R.id.webView);
        // The protocol is loaded into the WebView as data, so its text is read from the last
        // loadDataWithBaseURL call that Robolectric records.
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("用户注册协议"));
    }
}
