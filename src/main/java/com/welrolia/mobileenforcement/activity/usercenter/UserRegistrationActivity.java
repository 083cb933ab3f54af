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
 * 注册账号
 */
public class UserRegistrationActivity extends BaseActivity {
    private static final String TAG1 = "UserRegistrationActivity";
    private static final int SUCCESS = 1001;
    private static final int ERROR = 2001;//请求失败
    private String url_app_login = "";
    private EditText et_reg_account, et_reg_password;//账号，密码
    private Button bt_reg_commit;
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
                            showToast("注册成功！");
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
        setContentView(R.layout.activity_user_registration);
        backWithTitle("注册账号");
        et_reg_account = $(R.id.et_reg_account);
        et_reg_password = $(R.id.et_reg_password);
        bt_reg_commit = $(R.id.bt_reg_commit);
        registerOnClickListener(this, bt_reg_commit);
    }

    @Override
    public void initDataAfterOnCreate() {
        url_app_login = getResources().getString(R.string.root_url_login);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.bt_reg_commit) {
            register();
        }
        super.onClick(v);
    }

    /**
     * 使用OKHttp注册账号
     */
    private void register() {
        String name = et_reg_account.getText().toString();
        String password = et_reg_password.getText().toString();
        if (TextUtils.isEmpty(name) || TextUtils.isEmpty(password)) {
            showToast("请输入账号和密码");
            return;
        }
        pd = new ProgressDialog(this);
        pd.setMessage("提交中...");
        pd.setCancelable(false);
        pd.show();
        String url = url_app_login + "api-user/sys/user/register";
        FormBody form = new FormBody.Builder()
                .add("username", name)
                .add("password", password)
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
