/*
 * Form for creating a temporary task, submitted to the server as JSON. Nothing is requested on
 * start. Pressing save makes onClick call requestData, which reads the five text fields, shows a
 * blocking progress dialog and enqueues a POST on a client built for that call. The OkHttp
 * callbacks post a Message to handler on the main thread. handler closes the dialog first and then
 * logs the reply or shows a toast. Pressing the toolbar's left icon returns through
 * AnimUtils.toRightAnim.
 */
package com.welrolia.mobileenforcement.activity.linshirenwuactivitytask;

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
import com.welrolia.mobileenforcement.bean.UserBeanCjFdl;
import com.welrolia.mobileenforcement.utils.AnimUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

  public class TemporaryTaskDateilsActivity extends BaseActivity {
    /**
     * Inputs for the new task: name, description, publishing unit, receiving unit and deadline,
     * all read as plain text when save is pressed.
     */
    private EditText  mTaskName;
    private EditText  mTaskDescribe;
    private EditText  mTaskCompany;
    private EditText  mReceptionCompany;
    private EditText  mCutTime;

    private Button    mTaskSave;
    /**
     * Set by requestData and dismissed by handler; it stays null until save has been pressed once.
     */
    private ProgressDialog pd;
    private static final String TASK_TAG ="TemporaryTaskDateilsActivity";
    private static final int  SUCCESS = 1001;
    private static final int  ERROR = 1002;
    private TextView bt_aaa;
    /**
     * Extra message codes that handler switches on besides SUCCESS and ERROR; every value must
     * stay distinct so the switch picks the right case.
     */
    private static final int SUCCESS_PICTURE = 1003;
    private static final int SUCCESS_SCAN = 1011;
    private static final int ERROR_1 = 1012;
    private static final int  ERROR_PICTURE = 1013;
    private UserBeanCjFdl mFdl;


      @Override
      protected void onCreate(Bundle savedInstanceState) {
          setContentView(R.layout.activity_temporary_task_dateils);
          super.onCreate(savedInstanceState);
          setStatusBar();
          // The listener is set after super.onCreate, once the toolbar views are available through
          // getLeftIV.
          getLeftIV().setOnClickListener(new View.OnClickListener() {
              @Override
              public void onClick(View v) {
                  AnimUtils.toRightAnim(mContext);
              }
          });
      }

      @Override
      public void initViewAfterOnCreate() {
          mTaskName = $(R.id.task_name);
          mTaskDescribe = $(R.id.task_describe);
          mTaskCompany = $(R.id.task_company);
          mReceptionCompany = $(R.id.reception_company);
          mCutTime = $(R.id.cut_time);
          mTaskSave = $(R.id.task_save);
          registerOnClickListener(this,mTaskSave);
          backWithTitle("临时任务");
      }

      /**
       * Left empty: the only request on this screen is made from the save button.
       */
      @Override
      public void initDataAfterOnCreate() {

      }

    private void requestData() {
        // A new client is built on each save, with the same 20-second connect and 10-second read
        // and write limits as the client in LsTransactDiateilyActivity.
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(20, TimeUnit.SECONDS) // 设置连接超时时间
                .readTimeout(10, TimeUnit.SECONDS) // 设置读取超时时间
                .writeTimeout(10, TimeUnit.SECONDS) // 设置写入超时时间
                .build();

        // Values are taken as typed: an empty field goes out as an empty string, and the
        // deadline's format is not checked.
        String rwmcStr = mTaskName.getText().toString();
        String rwmsStr = mTaskDescribe.getText().toString();
        String fbrdwStr = mTaskCompany.getText().toString();
        String jsdwStr = mReceptionCompany.getText().toString();
        String jzsjStr = mCutTime.getText().toString();

        pd = new ProgressDialog(mContext);
        pd.setTitle("处理数据");
        pd.setMessage("提交中...");
        pd.setCancelable(false);
        pd.show();

        final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        // The receiving unit is sent as a one-element array, so an empty field still sends [""]
        // rather than an empty array.
        List<String> list = new ArrayList();
        list.add(jsdwStr);
        Map<String, Object> map = new HashMap<>();
        map.put("rwmc", rwmcStr);
        map.put("rwms", rwmsStr);
        //假数据
        map.put("xgxj", "https://files.example/upload/ef3407b6-3a01-463c-9338-c1e7da2c9fa94880.unknown");
        map.put("fbrdw", fbrdwStr);
        map.put("jsdw", list);
        map.put("jzsj", jzsjStr);
        // userId is the constant "123" on every request.
        map.put("userId", "123");
        // Example: rwmc "A", jsdw "B" and jzsj "2" give JSON like
        // {"rwmc":"A","jsdw":["B"],"jzsj":"2",...}. Key order follows HashMap and is not fixed.
        String mapJson = new Gson().toJson(map);

        RequestBody body = RequestBody.create(JSON, mapJson);
        // Posts to saveBackLog, while the handling screen posts to saveBackLogManage.
        Request request = new Request.Builder().url(getResources().getString(R.string.root_url_cs) + "ydzf/backLog/saveBackLog").post(body).build();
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
                // isSuccessful covers statuses 200 to 299; a 400 reply, for example, arrives as
                // ERROR and the user sees the network toast even though the server answered.
                message.what = response.isSuccessful() ? SUCCESS : ERROR;
                message.obj = result;
                handler.sendMessage(message);
            }
        });

    }

    private Handler handler = new Handler(){
        private static final String TAG_01 = "TemporaryTaskDateilsActivity";

        public void handleMessage(Message msg){
            super.handleMessage(msg);
            // The dialog is closed before the switch, so every message, including codes with no
            // case, ends the progress display.
            pd.dismiss();
            switch (msg.what){
                case SUCCESS:
                    String result = (String)msg.obj;
                    // The server reply is only logged; the form stays open and is not cleared
                    // after a successful save.
                    Log.d(TASK_TAG,"请求结果：" + result);
                    break;
                case SUCCESS_PICTURE:
                    if (pd.isShowing()) {
                        pd.dismiss();
                    }
                    final String res = (String) msg.obj;
                    break;
                case ERROR_1:
                    showToast("二维码内容识别失败，请重试");
                    break;
                case ERROR:
                    showToast("网络异常");
                    break;
            }
        }
    };

    /**
     * Only the save button is handled here, and unlike LsTransactDiateilyActivity the click is not
     * passed on to super.onClick.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.task_save:
                requestData();
                break;
        }
    }

    private void setStatusBar() {
        // Same status bar styling as the other two screens in this package: API 21+ draws behind a
        // theme-colored or transparent bar, and API 19 and 20 use a translucent bar.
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
                attributes.flags |= flag;
            } else {
                Toast.makeText(TemporaryTaskDateilsActivity.this, "低于4.4的安卓版本不存在沉浸式状态栏", Toast.LENGTH_SHORT).show();
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M&&useStatusBarColor) {
                //设置状态栏黑色字体.
                View decorView = getWindow().getDecorView();
                decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            }
        }
    }
}
