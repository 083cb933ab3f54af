/*
 * Screen for handling one temporary task: it loads a backlog entry from the server on start and
 * posts the user's handling notes when save is pressed. initDataAfterOnCreate shows a blocking
 * progress dialog and sends a GET for the entry with id 4. The save button sends the three
 * editable fields as a JSON POST. Both calls go through the shared client, and their callbacks run
 * on OkHttp worker threads. The callbacks only post a Message to handler, which runs on the main
 * thread, closes whichever dialog pd holds, and then logs the reply or shows a network toast.
 */
package com.welrolia.mobileenforcement.activity.linshirenwuactivitytask;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.welrolia.mobileenforcement.R;
import com.welrolia.mobileenforcement.base.BaseActivity;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class LsTransactDiateilyActivity extends BaseActivity {

    private TextView mLsName;
    private TextView mLsDeadline;
    private TextView mLsRelease;
    private TextView mLsReceiver;
    private TextView mLsDescribe;
    private EditText mLsBlsj;
    private EditText mLsBldw;
    private EditText mLsBlqk;
    private Button mSaveButton;
    /**
     * Shared by both requests: each request builds a new dialog and stores it here, and the
     * handler dismisses whichever one is stored when a result arrives.
     */
    private ProgressDialog pd;
    private static final String TASK_TAG ="LsTransactDiateilyActivity";
    /**
     * Message codes for handler: SUCCESS when the server answered with a 2xx status, ERROR for a
     * transport failure or any other status.
     */
    private static final int  SUCCESS = 1001;
    private static final int  ERROR = 1002;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set before super.onCreate, so it is already attached while the base class
        // creates the activity.
        setContentView(R.layout.activity_ls_transact_diateily);
        super.onCreate(savedInstanceState);
        backWithTitle("临时任务");
        setStatusBar();
    }

    @Override
    public void initViewAfterOnCreate() {
        mLsName = $(R.id.ls_name);
        mLsDeadline = $(R.id.ls_deadline);
        mLsRelease = $(R.id.ls_release);
        mLsReceiver = $(R.id.ls_receiver);
        mLsDescribe = $(R.id.ls_describe);
        mLsBlsj = $(R.id.ls_blsj);
        mLsBldw = $(R.id.ls_bldw);
        mLsBlqk = $(R.id.ls_blqk);
        mSaveButton = $(R.id.save_button);
        registerOnClickListener(this,mSaveButton);
    }

    @Override
    public void initDataAfterOnCreate() {
        // The dialog can't be cancelled by the user; only handler closes it, once the GET finishes
        // or fails.
        pd = new ProgressDialog(mContext);
        pd.setTitle("处理数据");
        pd.setMessage("提交中...");
        pd.setCancelable(false);
        pd.show();
        requestData();
    }

    /**
     * Shared by the GET and the POST: a connect may take up to 20 seconds and reads and writes up
     * to 10 each, after which OkHttp reports the failure through onFailure.
     */
    OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(20, TimeUnit.SECONDS) // 设置连接超时时间
            .readTimeout(10, TimeUnit.SECONDS) // 设置读取超时时间
            .writeTimeout(10, TimeUnit.SECONDS) // 设置写入超时时间
            .build();

    /**
     * Fetches the backlog entry with the fixed id 4 from root_url_cs; enqueue runs the call off
     * the main thread, and both callbacks hand the outcome to handler.
     */
    private void requestData() {
        Request request = new Request.Builder()
                .url(getResources().getString(R.string.root_url_cs) + "ydzf/backLog/searchBackLog?id=4")
                //设置为get请求
                .get()
                .build();

        //创建call对象，并将请求添加到调度中
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                //请求失败的时候会回调此方法
                Message message = Message.obtain();
                message.what = ERROR;
                handler.sendMessage(message);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                //请求成功的时候回调此方法
                String result = response.body().string();
                Message message = Message.obtain();
                // isSuccessful is true only for statuses 200 to 299, so a 404 still reaches the
                // handler, as ERROR, with the response body attached as obj.
                message.what = response.isSuccessful() ? SUCCESS : ERROR;
                message.obj = result;
                handler.sendMessage(message);
            }
        });
    }

    /**
     * Built without an explicit Looper, so it binds to the thread that constructs the activity,
     * the main thread; that lets handleMessage dismiss the dialog and show toasts for results that
     * come from OkHttp's worker threads.
     */
    private Handler handler = new Handler(){
        @SuppressLint("LongLogTag")
        public void handleMessage(Message msg){
            super.handleMessage(msg);
            switch (msg.what){
                case SUCCESS:
                    pd.dismiss();
                    String result = (String)msg.obj;
                    // The successful reply is only logged; no view is filled from it here.
                    Log.d(TASK_TAG,"请求结果：" + result);
                    break;
                case ERROR:
                    pd.dismiss();
                    showToast("网络异常");
                    // Logs the Message's own description, not the response body that obj may hold
                    // for a non-2xx reply.
                    Log.d(TASK_TAG,"请求结果：" + msg.toString());
                    break;
            }
        }
    };

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.save_button:
                uploadingData();
                break;
        }
        super.onClick(v);
    }

    /**
     * Reads the three editable fields and sends them, plus three keys set to empty strings, as one
     * JSON object; the result comes back through the same handler as requestData.
     */
    private void uploadingData(){
        String blsjStr = mLsBlsj.getText().toString();
        String bldwStr = mLsBldw.getText().toString();
        String blqkStr = mLsBlqk.getText().toString();

        // Replaces pd with a new dialog, so the handler dismisses this one when the POST
        // completes.
        pd = new ProgressDialog(mContext);
        pd.setTitle("处理数据");
        pd.setMessage("提交中...");
        pd.setCancelable(false);
        pd.show();

        final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        Map<String, Object> map = new HashMap<>();
        map.put("blsj", blsjStr);
        map.put("bldw", bldwStr);
        map.put("blqk", blqkStr);
        //假数据
        map.put("xgfj", "");
        map.put("lsrwId", "");
        //分办人的id
        map.put("userId", "");
        // For blsj "A", bldw "B" and blqk "C" this gives
        // {"blsj":"A","bldw":"B","blqk":"C","xgfj":"","lsrwId":"","userId":""}, with keys in
        // HashMap order rather than insertion order.
        String mapJson = new Gson().toJson(map);

        // The charset in JSON makes OkHttp encode the string as UTF-8, so non-ASCII input in the
        // fields is sent intact.
        RequestBody body = RequestBody.create(JSON, mapJson);
        Request request = new Request.Builder().url(getResources().getString(R.string.root_url_cs) + "ydzf/backLog/saveBackLogManage").post(body).build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                //请求失败的时候会回调此方法
                Message message = Message.obtain();
                message.what = ERROR;
                handler.sendMessage(message);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                //请求成功的时候回调此方法
                String result = response.body().string();
                Message message = Message.obtain();
                message.what = response.isSuccessful() ? SUCCESS : ERROR;
                message.obj = result;
                handler.sendMessage(message);
            }
        });
    }

    private void setStatusBar() {
        // On API 21 and up, content is laid out behind the status bar, which is then painted with
        // the theme color or made transparent, depending on useThemestatusBarColorr.
        if (Build.VERSION.SDK_INT >= 21) {
            View decorView = getWindow().getDecorView();
            int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            decorView.setSystemUiVisibility(option);
            if(useThemestatusBarColorr){
                getWindow().setStatusBarColor(getResources().getColor(R.color.theme_color));
            }else{
                getWindow().setStatusBarColor(Color.TRANSPARENT);
            }
        } else {
            if (Build.VERSION.SDK_INT >= 19) {
                // 4.4-5.0：状态栏设置半透明
                WindowManager.LayoutParams attributes = getWindow().getAttributes();
                int flag = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
                // On API 19 and 20 the status bar is made translucent by adding the flag to the
                // window's layout parameters.
                attributes.flags |= flag;
            } else {
                Toast.makeText(LsTransactDiateilyActivity.this, "低于4.4的安卓版本不存在沉浸式状态栏", Toast.LENGTH_SHORT).show();
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M&&useStatusBarColor) {
                //设置状态栏黑色字体.
                View decorView = getWindow().getDecorView();
                decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            }
        }
    }
}
