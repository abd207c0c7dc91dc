/*
 * Checks the change-password screen opened from the settings: a successful change must make the
 * old password fail at login and the new one succeed. Mismatched new passwords, a new password
 * equal to the old one and a wrong old password each show their own toast and keep the screen
 * open. The fill helper types all three fields and presses confirm.
 */
package com.melladex.health.view.activity.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.melladex.health.AppTestBase;
import com.melladex.health.R;
import com.melladex.health.view.activity.LoginActivity;

import org.junit.Test;

/** J8 change password. */
public class AlterPwdTest extends AppTestBase {

    @Test
    public void theUserChangesThePasswordFromTheSettings() {
        login();
        SettingsActivity settings = start(SettingsActivity.class);
        click(settings.findViewById(R.id.lay_pwd));
        AlterPwdActivity alter = follow(AlterPwdActivity.class);
        fill(alter, PASSWORD, "789abc", "789abc");
        assertEquals("修改密码成功", lastToast());
        assertTrue(alter.isFinishing());

        // the old password no longer opens the account, the new one does
        LoginActivity login = start(LoginActivity.class);
        // Logging in with the old PASSWORD must now be refused, and only the new password
        // accepted.
        type(login, R.id.edit_username, PHONE);
        type(login, R.id.edit_passwrod, PASSWORD);
        click(login.findViewById(R.id.btn_login));
        assertEquals("密码错误", lastToast());
        type(login, R.id.edit_passwrod, "789abc");
        click(login.findViewById(R.id.btn_login));
        assertTrue(login.isFinishing());
    }

    @Test
    public void theScreenRefusesMismatchesAndTheServerAWrongOldPassword() {
        login();
        AlterPwdActivity alter = start(AlterPwdActivity.class);
        // The first two refusals come from the screen's own checks; only the wrong old password
        // reaches the server, which refuses it.
        fill(alter, PASSWORD, "789abc", "789abd");
        assertEquals("两次新密码不一致", lastToast());
        fill(alter, PASSWORD, PASSWORD, PASSWORD);
        assertEquals("新密码不能与原密码一致", lastToast());
        fill(alter, "000000", "789abc", "789abc");
        assertEquals("修改密码失败", lastToast());
        assertFalse(alter.isFinishing());
        // the button answers again after the refusal
        fill(alter, PASSWORD, "789abc", "789abc");
        assertEquals("修改密码成功", lastToast());
    }

    private static void fill(AlterPwdActivity alter, String old, String new1, String new2) {
        type(alter, R.id.et_old_pwd, old);
        type(alter, R.id.et_new_pwd1, new1);
        type(alter, R.id.et_new_pwd2, new2);
        click(alter.findViewById(R.id.btn_alter_pwd_ensure));
    }
}
