package com.welrolia.mobileenforcement.activity.usercenter;

import android.app.ProgressDialog;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.google.gson.Gson;
import com.welrolia.mobileenforcement.R;
import com.welrolia.mobileenforcement.base.BaseActivity;
import com.welrolia.mobileenforcement.bean.JsonCjCommit;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 修改密码
 */
public class UserChangeActivity extends BaseActivity {
    private static final String TAG1 = "UserChangeActivity";
    private static final int SUCCESS = 1001;
    private static final int ERROR = 2001;//请求失败
    private String url_app_login = "";
    private EditText et_change_account, et_change_old_pwd, et_change_new_pwd;//账号，原密码，新密码
    private Button bt_change_commit;
    private ProgressDialog pd;

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            pd.dismiss();
            switch (msg.what) {
                case SUCCESS:
                    String res = (String) msg.obj;
                    Log.d(TAG1, "请求结果：" + res);
                    try {
                        JsonCjCommit json = new Gson().fromJson(res, JsonCjCommit.class);
                        if (10000 == json.getCode()) {
                            showToast("密码修改成功！");
                            finish();
                        } else {
                            showToast("提示：" + json.getMsg());
                        }
                    } catch (Exception e) {
                        showToast("异常提示：" + res);
                    }
                    break;
                case ERROR:
                    showToast("网络出错，请检查网络或服务器异常");
                    break;
            }
        }
    };

    OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(20, TimeUnit.SECONDS)// 设置连接超时时间
            .readTimeout(10, TimeUnit.SECONDS)// 设置读取超时时间
            .writeTimeout(10, TimeUnit.SECONDS)// 设置写入超时时间
            .build();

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
    public void initDataAfterOnCreate() {
        url_app_login = getResources().getString(R.string.root_url_login);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.bt_change_commit) {
            changePassword();
        }
        super.onClick(v);
    }

    /**
     * 使用OKHttp修改密码
     */
    private void changePassword() {
        String name = et_change_account.getText().toString();
        String oldPassword = et_change_old_pwd.getText().toString();
        String newPassword = et_change_new_pwd.getText().toString();
        if (TextUtils.isEmpty(name) || TextUtils.isEmpty(oldPassword) || TextUtils.isEmpty(newPassword)) {
            showToast("请输入账号、原密码和新密码");
            return;
        }
        pd = new ProgressDialog(this);
        pd.setMessage("提交中...");
        pd.setCancelable(false);
        pd.show();
        String url = url_app_login + "api-user/sys/user/change-password";
        FormBody form = new FormBody.Builder()
                .add("username", name)
                .add("oldPassword", oldPassword)
                .add("newPassword", newPassword)
                .build();
        Request request = new Request.Builder()
                .url(url)
                .post(form)
                .build();
        client.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Message msg = Message.obtain();
                msg.what = ERROR;
                handler.sendMessage(msg);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String res = response.body().string();
                Message msg = Message.obtain();
                msg.what = SUCCESS;
                msg.obj = res;
                handler.sendMessage(msg);
            }
        });
    }
}
