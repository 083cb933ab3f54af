package com.welrolia.mobileenforcement;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;

import com.welrolia.mobileenforcement.activity.IndexActivity;
import com.welrolia.mobileenforcement.activity.LoginActivity;
import com.welrolia.mobileenforcement.utils.Preferences;

import org.junit.Test;
import org.robolectric.Robolectric;

public class LoginTest extends AppTestSupport {

    private LoginActivity fill(String account, String password, boolean agreed) {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.edit_login_name)).setText(account);
        ((EditText) activity.findViewById(R.id.edit_login_password)).setText(password);
        ((CheckBox) activity.findViewById(R.id.cb_before_login)).setChecked(agreed);
        return activity;
    }

    @Test
    public void loginOpensHomeAndKeepsTheSession() throws Exception {
        LoginActivity activity = fill("tgzf01", "123456", true);
        Thread.sleep(1100);
        activity.findViewById(R.id.bt_login_show).performClick();
        Intent next = nextScreen(activity);
        assertEquals(IndexActivity.class.getName(), next.getComponent().getClassName());
        Preferences preferences = Preferences.getPreferences(activity);
        assertEquals("tgzf01", preferences.getLoginUserName());
        assertEquals("太谷县", preferences.getLoginUserQx());
        assertEquals(3, preferences.getLoginUserType());
    }
}
