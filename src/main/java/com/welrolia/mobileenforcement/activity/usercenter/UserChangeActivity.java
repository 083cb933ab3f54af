/*
 * Password change form. The commit button reads the account, old and new password, and blocks the
 * submit with a toast if any of them is empty. Otherwise it posts them through
 * UserFormActivity.postForm, which shows progress, reports the reply and closes the screen on
 * success.
 */
package com.welrolia.mobileenforcement.activity.usercenter;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.welrolia.mobileenforcement.R;

import okhttp3.FormBody;

/**
 * 修改密码
 */
public class UserChangeActivity extends UserFormActivity {
    private EditText et_change_account, et_change_old_pwd, et_change_new_pwd;//账号，原密码，新密码
    private Button bt_change_commit;

    @Override
    public void initViewAfterOnCreate() {
        setContentView(R.layout.activity_user_change);
        backWithTitle("修改密码");
        et_change_account = $(R.id.et_change_account);
        et_change_old_pwd = $(R.id.et_change_old_pwd);
        et_change_new_pwd = $(R.id.et_change_new_pwd);
        bt_change_commit = $(R.id.bt_change_commit);
        registerOnClickListener(this, bt_change_commit);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.bt_change_commit) {
            changePassword();
        }
        super.onClick(v);
    }

    private void changePassword() {
        String name = et_change_account.getText().toString();
        String oldPassword = et_change_old_pwd.getText().toString();
        String newPassword = et_change_new_pwd.getText().toString();
        // Whitespace-only input passes this check, since TextUtils.isEmpty tests only for null or
        // zero length.
        if (TextUtils.isEmpty(name) || TextUtils.isEmpty(oldPassword) || TextUtils.isEmpty(newPassword)) {
            showToast("请输入账号、原密码和新密码");
            return;
        }
        FormBody form = new FormBody.Builder()
                .add("username", name)
                .add("oldPassword", oldPassword)
                .add("newPassword", newPassword)
                .build();
        // The path is appended to the root_url_login string resource, and the third argument is
        // the toast shown when the reply code is 10000.
        postForm("api-user/sys/user/change-password", form, "密码修改成功！");
    }
}
