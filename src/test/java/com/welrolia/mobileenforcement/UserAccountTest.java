/*
 * Covers registration, password change and the terms screen. After a successful register or
 * change, it logs in through LoginTest's helpers, checks that the home screen opens and that the
 * account name is kept in Preferences. The fixture accounts tgzf01 (existing) and yczf01 (password
 * 123456) are relied on.
 */
package com.welrolia.mobileenforcement;

import static com.welrolia.mobileenforcement.LoginTest.clickLogin;
import static com.welrolia.mobileenforcement.LoginTest.fill;
import static com.welrolia.mobileenforcement.LoginTest.text;
import static com.welrolia.mobileenforcement.LoginTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.welrolia.mobileenforcement.activity.IndexActivity;
import com.welrolia.mobileenforcement.activity.LoginActivity;
import com.welrolia.mobileenforcement.activity.usercenter.NewYsxyActivity;
import com.welrolia.mobileenforcement.activity.usercenter.UserChangeActivity;
import com.welrolia.mobileenforcement.activity.usercenter.UserRegistrationActivity;
import com.welrolia.mobileenforcement.utils.Preferences;

import org.junit.Test;
import org.robolectric.Robolectric;

public class UserAccountTest extends AppTestSupport {

    /**
     * Shared check: a login with these credentials must open IndexActivity.
     */
    private void loginOpensHome(String account, String password) throws Exception {
        LoginActivity login = fill(account, password, true);
        clickLogin(login);
        assertEquals(IndexActivity.class.getName(), nextScreen(login).getComponent().getClassName());
        // Confirms the login stored the account name in Preferences.
        assertEquals(account, Preferences.getPreferences(login).getLoginUserName());
    }

    @Test
    public void registeredAccountLogsIn() throws Exception {
        UserRegistrationActivity activity = Robolectric.buildActivity(UserRegistrationActivity.class).setup().get();
        type(activity, R.id.et_reg_account, "tgzf01");
        type(activity, R.id.et_reg_password, "pw2468");
        // tgzf01 already exists, so this first submit must be refused.
        activity.findViewById(R.id.bt_reg_commit).performClick();
        waitForToast("提示：该账号已存在");
        // Only the account is retyped; the password field still holds pw2468.
        type(activity, R.id.et_reg_account, "tgzf02");
        activity.findViewById(R.id.bt_reg_commit).performClick();
        waitForToast("注册成功！");
        // A successful registration finishes the screen.
        assertTrue(activity.isFinishing());
        loginOpensHome("tgzf02", "pw2468");
    }

    @Test
    public void changedPasswordReplacesTheOldOne() throws Exception {
        UserChangeActivity activity = Robolectric.buildActivity(UserChangeActivity.class).setup().get();
        type(activity, R.id.et_change_account, "yczf01");
        type(activity, R.id.et_change_old_pwd, "111111");
        type(activity, R.id.et_change_new_pwd, "654321");
        // 111111 is not yczf01's password, so the change must be refused.
        activity.findViewById(R.id.bt_change_commit).performClick();
        waitForToast("提示：原密码错误");
        // Only the old password is retyped; the account and new password fields keep their text.
        type(activity, R.id.et_change_old_pwd, "123456");
        activity.findViewById(R.id.bt_change_commit).performClick();
        waitForToast("密码修改成功！");
        assertTrue(activity.isFinishing());
        // The old password must now fail, proving it was replaced and not kept alongside.
        clickLogin(fill("yczf01", "123456", true));
        waitForToast("提示：登录失败！用户名或密码错误");
        loginOpensHome("yczf01", "654321");
    }

    @Test
    public void termsScreenShowsTheTerms() {
        NewYsxyActivity activity = Robolectric.buildActivity(NewYsxyActivity.class).setup().get();
        assertEquals("服务条款和隐私协议", text(activity, R.id.tv_title));
        assertTrue(text(activity, R.id.tv_ysxy_content).contains("隐私权政策"));
    }
}
