/*
 * Registration form. The commit button reads the account and password and toasts a prompt if
 * either is empty. Otherwise it posts both to the register path via UserFormActivity.postForm,
 * which closes the screen when the reply code is 10000.
 */
package com.welrolia.mobileenforcement.activity.usercenter;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.welrolia.mobileenforcement.R;

import okhttp3.FormBody;

/**
 * 注册账号
 */
public class UserRegistrationActivity extends UserFormActivity {
    private EditText et_reg_account, et_reg_password;//账号，密码
    private Button bt_reg_commit;

    @Override
    public void initViewAfterOnCreate() {
        setContentView(R.layout.activity_user_registration);
        backWithTitle("注册账号");
        et_reg_account = $(R.id.et_reg_account);
        et_reg_password = $(R.id.et_reg_password);
        bt_reg_commit = $(R.id.bt_reg_commit);
        registerOnClickListener(this, bt_reg_commit);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.bt_reg_commit) {
            register();
        }
        super.onClick(v);
    }

    private void register() {
        String name = et_reg_account.getText().toString();
        String password = et_reg_password.getText().toString();
        // Both fields are checked before any request, so an empty field never reaches the server.
        if (TextUtils.isEmpty(name) || TextUtils.isEmpty(password)) {
            showToast("请输入账号和密码");
            return;
        }
        FormBody form = new FormBody.Builder()
                .add("username", name)
                .add("password", password)
                .build();
        // 注册成功！ is shown only on a 10000 reply; any other code toasts the server's message and
        // leaves the form open.
        postForm("api-user/sys/user/register", form, "注册成功！");
    }
}
