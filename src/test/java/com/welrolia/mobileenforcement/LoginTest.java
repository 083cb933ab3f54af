/*
 * Robolectric tests of the login screen against the local server. Static helpers build the
 * activity, fill the account, password and agreement box, and press login past its click guard.
 * Each test then checks one outcome: the next screen and the session saved in Preferences, the
 * refusal toasts, gateway error pages, the remembered credentials, the first-start terms dialog,
 * or the screens the links open.
 */
package com.welrolia.mobileenforcement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.welrolia.mobileenforcement.activity.IndexActivity;
import com.welrolia.mobileenforcement.activity.LoginActivity;
import com.welrolia.mobileenforcement.activity.usercenter.NewYsxyActivity;
import com.welrolia.mobileenforcement.activity.usercenter.UserChangeActivity;
import com.welrolia.mobileenforcement.activity.usercenter.UserRegistrationActivity;
import com.welrolia.mobileenforcement.utils.Preferences;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class LoginTest extends AppTestSupport {

    /**
     * setup() runs create, start and resume, so a terms dialog shown on start is already up when
     * this returns.
     */
    static LoginActivity start() {
        return Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    static LoginActivity fill(String account, String password, boolean agreed) {
        LoginActivity activity = start();
        type(activity, R.id.edit_login_name, account);
        type(activity, R.id.edit_login_password, password);
        ((CheckBox) activity.findViewById(R.id.cb_before_login)).setChecked(agreed);
        return activity;
    }

    static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Clicks the login button, past its one-second guard against repeated clicks. */
    static void clickLogin(Activity activity) throws InterruptedException {
        // Sleeping 1.1 s clears the one-second guard, so several clicks in one test are each
        // handled.
        Thread.sleep(1100);
        activity.findViewById(R.id.bt_login_show).performClick();
    }

    @Test
    public void loginOpensHomeAndKeepsTheSession() throws Exception {
        LoginActivity activity = fill("tgzf01", "123456", true);
        clickLogin(activity);
        Intent next = nextScreen(activity);
        assertEquals(IndexActivity.class.getName(), next.getComponent().getClassName());
        Preferences preferences = Preferences.getPreferences(activity);
        assertEquals("tgzf01", preferences.getLoginUserName());
        // The district and type come from the server's user record: the first role's name and
        // userType, which loginAs in the base class reads the same way.
        assertEquals("太谷县", preferences.getLoginUserQx());
        assertEquals(3, preferences.getLoginUserType());
    }

    @Test
    public void refusalsShowTheirToasts() throws Exception {
        // The steps move from local checks to server replies: an empty password, then an unticked
        // agreement box, then a wrong password the server rejects, then no server at all.
        LoginActivity activity = fill("tgzf01", "", true);
        clickLogin(activity);
        waitForToast("请核对账号、密码");
        type(activity, R.id.edit_login_password, "123456");
        ((CheckBox) activity.findViewById(R.id.cb_before_login)).setChecked(false);
        clickLogin(activity);
        waitForToast("请先阅读并同意协议");
        type(activity, R.id.edit_login_password, "654321");
        ((CheckBox) activity.findViewById(R.id.cb_before_login)).setChecked(true);
        clickLogin(activity);
        waitForToast("提示：登录失败！用户名或密码错误");
        // With the server stopped the request cannot connect, which must give the network toast,
        // not the credentials one.
        server.stop();
        type(activity, R.id.edit_login_password, "123456");
        clickLogin(activity);
        waitForToast("网络出错，请检查网络或服务器异常");
    }

    @Test
    public void errorPagesInPlaceOfTheLoginOrTheUserShowTheNetworkToast() throws Exception {
        LoginActivity activity = fill("tgzf01", "123456", true);
        // The root path catches every request, so the token request itself gets the gateway page.
        replyWith("/", 502, ERROR_PAGE);
        clickLogin(activity);
        waitForToast("网络出错，请检查网络或服务器异常");
        // The longer /api-auth/ start now wins for the token request, so login gets token t1 while
        // the user lookup still gets the 502 page; both failures must give the same toast.
        replyWith("/api-auth/", 200, "{\"flag\":true,\"code\":10000,\"msg\":\"登录成功\",\"data\":{\"access_token\":\"t1\"}}");
        // Reset so the earlier, identical toast cannot satisfy the wait.
        ShadowToast.reset();
        clickLogin(activity);
        waitForToast("网络出错，请检查网络或服务器异常");
    }

    private void assertRemembered(String account, String password) {
        LoginActivity next = start();
        assertEquals(account, text(next, R.id.edit_login_name));
        assertEquals(password, text(next, R.id.edit_login_password));
        // The remember box must be ticked exactly when an account was kept.
        assertEquals(!account.isEmpty(), ((CheckBox) next.findViewById(R.id.rb_zh_remember)).isChecked());
    }

    @Test
    public void rememberKeepsTheAccountForTheNextStartUntilUnticked() throws Exception {
        // Clicking the remember box keeps the filled account and password at once, without logging
        // in.
        fill("yczf01", "123456", true).findViewById(R.id.rb_zh_remember).performClick();
        assertRemembered("yczf01", "123456");
        // Clicking it again on a fresh screen unticks it and drops what was kept.
        start().findViewById(R.id.rb_zh_remember).performClick();
        assertRemembered("", "");
        // ticked without its click handler: the login success saves them
        LoginActivity activity = fill("tgzf01", "123456", true);
        ((CheckBox) activity.findViewById(R.id.rb_zh_remember)).setChecked(true);
        clickLogin(activity);
        // Waiting for the home screen ensures the success path, which saves the credentials, has
        // run before the check.
        nextScreen(activity);
        assertRemembered("tgzf01", "123456");
    }

    @Test
    public void termsDialogShowsOnFirstStartOnly() {
        start();
        // Preferences were cleared before the test, so this counts as a first start and the dialog
        // is present.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("同意并继续", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> !dialog.isShowing());
        // Resetting the shadow's record lets a dialog that never appears read as null on the
        // second start.
        ShadowDialog.reset();
        start();
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void linksOpenRegistrationPasswordChangeAndTerms() {
        LoginActivity activity = start();
        // The two arrays pair up by index: each link must open the screen at the same position.
        int[] links = {R.id.tv_login_zc, R.id.tv_change_forget_pwd, R.id.tv_ysxy_login};
        Class<?>[] screens = {UserRegistrationActivity.class, UserChangeActivity.class, NewYsxyActivity.class};
        for (int i = 0; i < links.length; i++) {
            activity.findViewById(links[i]).performClick();
            assertEquals(screens[i].getName(), nextScreen(activity).getComponent().getClassName());
        }
    }
}
