/*
 * Shared base for account form screens. A subclass builds an OkHttp form and calls postForm, which
 * shows a progress dialog that cannot be cancelled and sends the request asynchronously. The
 * OkHttp callback only packs the outcome into a Message. The Handler then dismisses the dialog,
 * parses any reply as JsonCjCommit, and either toasts successText and finishes or toasts the
 * server message. successText carries the caller's text from postForm to the Handler.
 */
package com.welrolia.mobileenforcement.activity.usercenter;

import android.app.ProgressDialog;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.google.gson.Gson;
import com.welrolia.mobileenforcement.R;
import com.welrolia.mobileenforcement.base.BaseActivity;
import com.welrolia.mobileenforcement.bean.JsonCjCommit;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 账号表单界面（注册、修改密码）：提交表单到用户接口，成功后提示并关闭界面
 */
public abstract class UserFormActivity extends BaseActivity {
    private static final String TAG1 = "UserFormActivity";
    private static final int SUCCESS = 1001;
    private static final int ERROR = 2001;//请求失败
    private ProgressDialog pd;
    private String successText = "";

    /**
     * A Handler built without a Looper binds to the thread that constructs the activity, the main
     * thread, so the toasts and finish run there.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Each message follows a postForm call, which set pd before sending, so pd is set by
            // the time this runs.
            pd.dismiss();
            switch (msg.what) {
                case SUCCESS:
                    String res = (String) msg.obj;
                    Log.d(TAG1, "请求结果：" + res);
                    try {
                        JsonCjCommit json = new Gson().fromJson(res, JsonCjCommit.class);
                        // A reply without a code parses to 0 and lands in the else branch, keeping
                        // the screen open.
                        if (10000 == json.getCode()) {
                            showToast(successText);
                            finish();
                        } else {
                            showToast("提示：" + json.getMsg());
                        }
                    } catch (Exception e) {
                        // Reached when Gson cannot parse the body or returns null; the raw text is
                        // shown instead.
                        showToast("异常提示：" + res);
                    }
                    break;
                case ERROR:
                    showToast("网络出错，请检查网络或服务器异常");
                    break;
            }
        }
    };

    /**
     * Connecting may take up to 20 seconds and reading or writing up to 10; a timeout ends in
     * onFailure and the network-error toast.
     */
    OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(20, TimeUnit.SECONDS)// 设置连接超时时间
            .readTimeout(10, TimeUnit.SECONDS)// 设置读取超时时间
            .writeTimeout(10, TimeUnit.SECONDS)// 设置写入超时时间
            .build();

    @Override
    public void initDataAfterOnCreate() {
    }

    /**
     * 使用OKHttp提交表单，path接在root_url_login之后
     */
    protected void postForm(String path, FormBody form, String successText) {
        // Stored for the Handler, which reads it only when a reply with code 10000 arrives.
        this.successText = successText;
        pd = new ProgressDialog(this);
        pd.setMessage("提交中...");
        // The user cannot dismiss the dialog; only the Handler closes it once a reply or failure
        // arrives.
        pd.setCancelable(false);
        pd.show();
        Request request = new Request.Builder()
                .url(getResources().getString(R.string.root_url_login) + path)
                .post(form)
                .build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Message msg = Message.obtain();
                msg.what = ERROR;
                handler.sendMessage(msg);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read whatever the HTTP status, so an error page also arrives as
                // SUCCESS and is judged by its JSON code.
                String res = response.body().string();
                Message msg = Message.obtain();
                msg.what = SUCCESS;
                msg.obj = res;
                handler.sendMessage(msg);
            }
        });
    }
}
