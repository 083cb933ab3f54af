/*
 * Drives the sign-in screen: it restores saved credentials, asks once for privacy-agreement
 * consent and for runtime permissions, then logs in through two chained HTTP calls before opening
 * IndexActivity. OkHttpLogin posts the username and password to the auth endpoint, and its
 * callback hands the raw JSON to the main-thread handler as SUCCESS_LOGIN_NEW or ERROR. The
 * handler stores the access token and calls getUser, whose reply comes back as SUCCESS_GET_USER;
 * that step saves the user's type, role, area and name and then navigates. Every step shares one
 * SharedPreferences file and its editor, created in onCreate before anything else reads them.
 */
package com.welrolia.mobileenforcement.activity;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.gson.Gson;
import com.welrolia.mobileenforcement.R;
import com.welrolia.mobileenforcement.activity.usercenter.NewYsxyActivity;
import com.welrolia.mobileenforcement.activity.usercenter.UserChangeActivity;
import com.welrolia.mobileenforcement.activity.usercenter.UserRegistrationActivity;
import com.welrolia.mobileenforcement.base.BaseActivity;
import com.welrolia.mobileenforcement.bean.JsonGetUser;
import com.welrolia.mobileenforcement.bean.JsonTsLogin;
import com.welrolia.mobileenforcement.tool.SysApplication;
import com.welrolia.mobileenforcement.utils.AnimUtils;
import com.welrolia.mobileenforcement.utils.OnClickUntils;
import com.welrolia.mobileenforcement.utils.Preferences;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 登录界面
 */
public class LoginActivity extends BaseActivity implements Handler.Callback {
    private static final String TAG1 = "LoginActivity";
    private static final int SUCCESS_COMMIT = 1003;
    private static final int SUCCESS_LOGIN_NEW = 1004;//登录成功 新接口
    private static final int SUCCESS_GET_USER = 1001;//获取用户信息
    private static final int SUCCESS_2 = 1002;
    private static final int ERROR = 2001;//请求失败
    /**
     * Used only by DongTaiShare's second request; onRequestPermissionsResult handles only request
     * code 1, so results sent with this code go to its empty default branch.
     */
    private static final int REQUEST_CODE_CONTACT = 101;
    /**
     * Counts login clicks rejected by the fast-click check. It is never reset, so the warning
     * toast appears on the third rejected click and on every rejected click after that while the
     * activity lives.
     */
    int clickCount = 0;
    private String url_app="";
    private String url_app_login="";
    /**
     * Backs the keys access_token, zfUserName, zfPassword, sfCheck and AppYsxy; both this and
     * spEditor are null until onCreate assigns them.
     */
    private SharedPreferences preferencs;
    private SharedPreferences.Editor spEditor;
    private TextView tv_change_forget_pwd;//点击修改密码
    private TextView tv_login_zc;//点击注册账号
    private TextView tv_app_versions,tv_ysxy_login;//版本号
    private EditText edit_login_name,edit_login_password;//输入账号，密码
    private Button bt_login_show;
    private CheckBox rb_zh_remember,cb_before_login;
    /**
     * Created fresh by each accepted login attempt, so it exists before any reply can reach the
     * handler that dismisses it.
     */
    private ProgressDialog pd;
    /**
     * Time of the previous back press in milliseconds; it starts at 0, so the first press always
     * falls outside the 2000 ms window.
     */
    private long lastClickTime;
    //定义handler消息
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg){
            super.handleMessage(msg);
            //隐藏等待dialog
            if (pd.isShowing()) {
                pd.dismiss();
            }
            switch (msg.what) {
                // Second reply of the chain; its body is parsed as JsonGetUser, and only a true
                // flag leads to navigation.
                case SUCCESS_GET_USER:
                    String lastData_1 = (String) msg.obj;
                    Gson gson_1 = new Gson();
                    JsonGetUser jsonGetUser = gson_1.fromJson(lastData_1, JsonGetUser.class);
                    boolean flag_1 = jsonGetUser.isFlag();
                    String msg_1 = jsonGetUser.getMsg();
                    if (flag_1) {
                        // Reads the token that the SUCCESS_LOGIN_NEW branch saved, so this branch
                        // depends on that one having run first in the same chain.
                        String token = preferencs.getString("access_token", "");
                        int userType_1 = jsonGetUser.getData().getUserType();
                        // Only the first entry of the role list is kept as the district name.
                        String roleName = jsonGetUser.getData().getRoles().get(0).getName();
                        String userArea = jsonGetUser.getData().getArea();
                        String account = (String) jsonGetUser.getData().getUsername();
                        String name = edit_login_name.getText().toString();//输入的账户名
                        String password = edit_login_password.getText().toString();
                        // Credentials are saved again from the current fields after a successful
                        // login, so edits made after ticking the box are stored too.
                        if (rb_zh_remember.isChecked()) {
                            spEditor.putString("zfUserName", name);
                            spEditor.putString("zfPassword", password);
                            spEditor.commit();
                        }
                        Log.d(TAG1,"用户等级："+userType_1+"\nusername："+account
                                +"\n所属区域："+userArea+"\n区县名："+roleName);
                        Preferences.getPreferences(mContext).setLoginUserToken(token);
                        Preferences.getPreferences(mContext).setLoginUserType(userType_1);
                        Preferences.getPreferences(mContext).setLoginUserQx(roleName);
                        Preferences.getPreferences(mContext).setLoginUserName(account);
                        //跳转主页并传递token
                        intent = new Intent(LoginActivity.this, IndexActivity.class);
                        intent.setAction("登录");
                        intent.putExtra("messageId",token);//传递token
                        AnimUtils.toLeftAnim(mContext, intent);
                    } else {
                        showToast("提示：获取用户失败！" + msg_1);
                    }
                    break;
                case SUCCESS_2:

                    break;
                // Covers transport failures, timeouts and non-2xx replies alike; for a non-2xx
                // reply the body is dropped and only this generic toast is shown.
                case ERROR:
                    showToast("网络出错，请检查网络或服务器异常");
                    break;
                // First reply of the chain; a true flag stores the access token with apply() and
                // starts getUser, and a false flag shows the server's message.
                case SUCCESS_LOGIN_NEW:
                    String lastData_4 = (String) msg.obj;
                    Gson gson_4 = new Gson();
                    JsonTsLogin jsonTsLogin = gson_4.fromJson(lastData_4, JsonTsLogin.class);
                    boolean flag_4 = jsonTsLogin.isFlag();
                    String msg_4 = jsonTsLogin.getMsg();
                    if (flag_4) {
                        String token = jsonTsLogin.getData().getAccess_token();
                        spEditor.putString("access_token", token);
                        spEditor.apply();
                        //获取用户信息
                        getUser(token);

                    } else {
                        showToast("提示：登录失败！" + msg_4);
                    }
                    break;
            }
        }
    };

    /**
     * One client serves both requests; a connect, read or write timeout surfaces as an IOException
     * in onFailure, which becomes an ERROR message.
     */
    OkHttpClient client = new OkHttpClient.Builder()
             .connectTimeout(20, TimeUnit.SECONDS)// 设置连接超时时间
            .readTimeout(10, TimeUnit.SECONDS)// 设置读取超时时间
            .writeTimeout(10, TimeUnit.SECONDS)// 设置写入超时时间
            .build();
    /**
     * 使用OKHttp获取当前登录用户信息
     */
    private void getUser( String accessToken){
        // The path is appended to url_app_login without a separator, so the base resource string
        // must already end the way this path expects.
        String url = url_app_login + "api-user/sys/user/get-login-user";
        FormBody form = new FormBody.Builder()
                .add("token", accessToken)
                .build();
        // The token goes out twice, as a form field and as a Bearer Authorization header.
        Request request = new Request.Builder()
                .url(url)
                .addHeader("Content-Type", "application/form-data; charset=utf-8")
                .header("Authorization", "Bearer " + accessToken)
                .post(form)
                .build();
        client.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Message msg_1 = Message.obtain();
                msg_1.what = ERROR;
                handler.sendMessage(msg_1);
            }
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Runs on an OkHttp worker thread; the body is read here as a string and handed
                // over as msg.obj because the handler parses it on the main thread.
                String lastData_1 = response.body().string();
                Message msg_1 = Message.obtain();
                msg_1.what = response.isSuccessful() ? SUCCESS_GET_USER : ERROR;
                msg_1.obj = lastData_1;
                handler.sendMessage(msg_1);
            }
        });
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set before super.onCreate, and echoData further down reads the view
        // fields, so those fields must already be bound by then.
        setContentView(R.layout.activity_login);
        super.onCreate(savedInstanceState);
        //用于保持会话
        preferencs = mContext.getSharedPreferences("Zhzf_User_token",mContext.MODE_PRIVATE);
        spEditor = preferencs.edit();
        spEditor.apply();
        ActionBar actionbar = getSupportActionBar();
        if (actionbar != null) {
            actionbar.hide();
        }
        //实现沉浸式状态栏
        setStatusBar();
        url_app = getResources().getString(R.string.root_url_cs);
        // This base is the one the two shown requests build on.
        url_app_login = getResources().getString(R.string.root_url_login);

        //获取保存的账号、密码、是否同意
        echoData();
        //首次使用时请求同意服务条款和隐私协议
        showYSXY();

        //实现动态权限申请
        List<String> permissionList = new ArrayList<>();
        //定位
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            permissionList.add(Manifest.permission.ACCESS_FINE_LOCATION);
        }
        //电话状态
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE)
                != PackageManager.PERMISSION_GRANTED) {
            permissionList.add(Manifest.permission.READ_PHONE_STATE);
        }
        //存储权限，读写手机空间数据的权限
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            permissionList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            permissionList.add(Manifest.permission.READ_EXTERNAL_STORAGE);
        }
        //相机权限，读取相机权限
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
                != PackageManager.PERMISSION_GRANTED) {
            permissionList.add(Manifest.permission.CAMERA);
        }
        // Asks only for the permissions not yet granted, under request code 1, which is the only
        // code onRequestPermissionsResult acts on.
        if (!permissionList.isEmpty()) {
            ActivityCompat.requestPermissions
                    (this, permissionList.toArray(new String[permissionList.size()]), 1);
        } else {
            Log.d(TAG1, "请求位置或者地理信息01");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void showYSXY() {
        // The consent dialog appears when the stored value is empty or "不同意"; once "同意" is stored
        // it never appears again.
        String appYsxy = preferencs.getString("AppYsxy", "");
        if (TextUtils.isEmpty(appYsxy) || "不同意".equals(appYsxy)) {
            final AlertDialog.Builder dialog = new AlertDialog.Builder(this);
            dialog.setTitle("请查阅《服务条款和隐私协议》");
            dialog.setMessage("\t\t本应用会按照本隐私权政策的规定使用和披露您的个人信息。除本隐私权政策另有规定外，在未征得您事先许可的情况下，本应用不会将这些信息对外披露或向第三方提供。本应用会不时更新本隐私权政策。\n" +
                    "您在同意本应用服务使用协议之时，即视为您已经同意本隐私权政策全部内容。");
            // Commits synchronously so the choice is on disk before the dialog closes.
            dialog.setPositiveButton("同意并继续", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    spEditor.putString("AppYsxy", "同意");
                    spEditor.commit();
                    dialog.dismiss();
                }
            });
            // Stores the refusal, which makes the dialog come back on the next onCreate, and then
            // offers to quit through noConsent.
            dialog.setNegativeButton("不同意", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    spEditor.putString("AppYsxy", "不同意");
                    spEditor.commit();
                    noConsent();
                    dialog.dismiss();
                }
            });
            // Opens the full agreement with request code 1; onActivityResult only calls super, so
            // the consent dialog is not shown again on return until the next onCreate.
            dialog.setNeutralButton("跳转详情", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    Intent in = new Intent(mContext, NewYsxyActivity.class);
                    in.setAction("车主");
                    startActivityForResult(in, 1);
                    dialog.dismiss();
                }
            });
            // Not cancelable, so back or an outside tap cannot close it without picking one of the
            // three buttons.
            dialog.setCancelable(false);
            dialog.create().show();
        }else if ("同意".equals(appYsxy)) {
        }
    }

    /**
     * A second chance after refusal: "退出" finishes this activity, and "我再想想" only closes the
     * prompt, leaving the refusal stored.
     */
    private void noConsent() {
        final AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        dialog.setTitle("若您不同意协议，则无法继续使用");
        dialog.setPositiveButton("退出", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                finish();//关闭当前界面
                dialog.dismiss();
            }
        });
        dialog.setNegativeButton("我再想想", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        dialog.create().show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case 1:
                // A single denied permission ends the method with no message; an empty result
                // array, which Android sends when the request is interrupted, shows an error and
                // closes the screen.
                if (grantResults.length > 0) {
                    for (int result : grantResults) {
                        if (result != PackageManager.PERMISSION_GRANTED) {
                            return;
                        }
                    }
                    Log.d(TAG1, "请求位置或者地理信息02");
                } else {
                    showToast("发生未知错误");
                    finish();
                }
                break;
            default:
        }
    }

    /**
     * Requests a fixed list under code 123 and then, on API 23 and above, asks again under
     * REQUEST_CODE_CONTACT as soon as one entry is found not granted.
     */
    private void DongTaiShare() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            String[] permissions = {
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_LOCATION_EXTRA_COMMANDS,
                Manifest.permission.CAMERA
            };

            ActivityCompat.requestPermissions(this, permissions, 123);
            for (String str : permissions) {
                if (checkSelfPermission(str) != PackageManager.PERMISSION_GRANTED) {
                    // The return stops the loop after the first missing permission, so at most one
                    // extra request is made.
                    this.requestPermissions(permissions, REQUEST_CODE_CONTACT);
                    return;
                }
            }
        }
    }

    /**
     * Restores the screen from preferences; defaults of "" and false leave the fields empty and
     * both boxes unticked on first run.
     */
    private void echoData() {
        String name = preferencs.getString("zfUserName", "");
        String password = preferencs.getString("zfPassword", "");
        boolean sfCheck = preferencs.getBoolean("sfCheck", false);
        // Both values must be non-empty before either field is filled, so a half-saved pair is
        // ignored.
        if ((!TextUtils.isEmpty(name)) && (!TextUtils.isEmpty(password))) {
            rb_zh_remember.setChecked(true);
            edit_login_name.setText(name);
            edit_login_password.setText(password);
        }
        // Restores the agreement box from the value that the click handler for cb_before_login
        // keeps up to date.
        if (sfCheck) {
            cb_before_login.setChecked(true);
        } else {
            cb_before_login.setChecked(false);//默认不同意
        }
    }

    @Override
    public void initViewAfterOnCreate() {
        // The ids must exist in activity_login, because every later method reads these fields
        // without null checks.
        edit_login_name = $(R.id.edit_login_name);
        edit_login_password = $(R.id.edit_login_password);

        tv_change_forget_pwd = $(R.id.tv_change_forget_pwd);
        tv_login_zc = $(R.id.tv_login_zc);
        tv_app_versions= $(R.id.tv_app_versions);
        tv_ysxy_login= $(R.id.tv_ysxy_login);
        bt_login_show= $(R.id.bt_login_show);
        rb_zh_remember= $(R.id.rb_zh_remember);
        cb_before_login= $(R.id.cb_before_login);

        // Registers this activity as the listener for all six views, so every tap is routed
        // through the onClick switch.
        registerOnClickListener(this,
                tv_change_forget_pwd,
                tv_login_zc,
                tv_ysxy_login,
                bt_login_show,
                rb_zh_remember,
                cb_before_login
        );
        backWithTitle("");
    }

    @Override
    public void initDataAfterOnCreate() {
    }

    @Override
    public void onClick(View v) {
        // Each id maps to one action; ids not listed do nothing.
        switch(v.getId()){
            case R.id.bt_login_show://登录按钮
                OkHttpLogin();
                break;
            case R.id.cb_before_login://协议，阅读并同意
                // Commits the box's new state right away, so echoData can restore it on the next
                // launch.
                if (cb_before_login.isChecked()){
                    spEditor.putBoolean("sfCheck", true);
                    spEditor.commit();
                }else {
                    spEditor.putBoolean("sfCheck", false);
                    spEditor.commit();
                }
                break;
            case R.id.rb_zh_remember://记住账号密码
                remember();
                break;
            case R.id.tv_change_forget_pwd://修改密码
                intent = new Intent(mContext, UserChangeActivity.class);
                AnimUtils.toLeftAnim(mContext, intent);
                break;
            case R.id.tv_login_zc://注册账号
                intent = new Intent(mContext, UserRegistrationActivity.class);
                AnimUtils.toLeftAnim(mContext, intent);
                break;
            case R.id.tv_ysxy_login://隐私协议
                intent = new Intent(mContext, NewYsxyActivity.class);
                AnimUtils.toLeftAnim(mContext, intent);
                break;
        }
    }

    //记住账号密码
    private void remember(){
        // Runs on each tap of the box, after its checked state has changed.
        if(rb_zh_remember.isChecked()){
            String name = edit_login_name.getText().toString();
            String password = edit_login_password.getText().toString();
            // With an empty field it shows a toast and saves nothing, yet the box stays ticked; a
            // later successful login then saves the pair from the handler.
            if(TextUtils.isEmpty(name) || TextUtils.isEmpty(password)){
                showToast("账号不能为空");
                return;
            }
            // 存入sp文件里面
            spEditor.putString("zfUserName", name);
            spEditor.putString("zfPassword", password);
            spEditor.commit();
        }else{
            // 删除key对应节点
            spEditor.remove("zfUserName");
            // Unticking deletes both keys, so echoData leaves the fields empty next time.
            spEditor.remove("zfPassword");
            spEditor.commit();
        }
    }

    /**
     * 使用OKHttp进行登录 给定参数
     */
    private void OkHttpLogin() {
        // 判断是否过度频繁点击
        if (OnClickUntils.isFastClick()) {
            // The request proceeds only when OnClickUntils.isFastClick() returns true; otherwise
            // the else branch counts the rejected click.
            String name = edit_login_name.getText().toString();
            String password = edit_login_password.getText().toString();
            if (TextUtils.isEmpty(name) || TextUtils.isEmpty(password)) {
                showToast("请核对账号、密码");
                return;
            }
            // Login is blocked until the agreement box is ticked, whatever the consent dialog
            // recorded.
            if (!cb_before_login.isChecked()){
                showToast("请先阅读并同意协议");
                return;
            }
            // Non-cancelable, so the user cannot dismiss it while a reply is pending; only the
            // handler closes it.
            pd = new ProgressDialog(this);
            pd.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            pd.setMessage("登录系统...");
            pd.setCancelable(false);
            pd.show();
            // Credentials are sent as form fields, while the client identity is sent in the
            // client_id and client_secret headers.
            String url = url_app_login + "api-auth/oauth/user/token";
            FormBody form = new FormBody.Builder()
                    .add("username", name)
                    .add("password", password)
                    .build();
            Request request = new Request.Builder()
                    .url(url)
                    .addHeader("Content-Type", "application/form-data; charset=utf-8")
                    .header("client_id", "YOUR_CLIENT_ID")
                    .header("client_secret", "YOUR_CLIENT_SECRET")
                    .post(form)
                    .build();
            // Asynchronous: this method returns at once, and the result arrives later as a handler
            // message.
            client.newCall(request).enqueue(new okhttp3.Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    Message msg = Message.obtain();
                    msg.what = ERROR;
                    handler.sendMessage(msg);
                }
                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    String lastData_1 = response.body().string();
                    Message msg = Message.obtain();
                    msg.what = response.isSuccessful() ? SUCCESS_LOGIN_NEW : ERROR;
                    msg.obj = lastData_1;
                    handler.sendMessage(msg);
                }
            });
        } else {// 过度频繁点击
            // Rejected clicks are only logged until clickCount reaches 3, after which each one
            // also shows a toast.
            Log.d(TAG1, "按钮点击过于频繁");
            clickCount++;
            if (clickCount >= 3) {
                showToast("按钮点击过于频繁!");
            }
        }
    }

    /**
     * Picks the status-bar treatment by API level: 21 and above stretch the layout under the bar
     * and recolor it, and 19–20 add the translucent-status flag to the window attributes.
     */
    private void setStatusBar() {
        if (Build.VERSION.SDK_INT >= 21) {
            // 5.0 以上

            // 布局延伸到状态栏
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);

            // Field initializers run before onCreate, so this flag is already true when
            // setStatusBar is called and the theme color is used.
            if (useThemestatusBarColorr) {// 使用状态栏颜色
                getWindow().setStatusBarColor(getResources().getColor(R.color.theme_color));// 改为主题色
            } else {// 不使用状态栏颜色
                getWindow().setStatusBarColor(Color.TRANSPARENT);// 改成透明
            }

        } else {
            // Below 19 nothing is changed and a toast says immersive bars are unavailable.
            if (Build.VERSION.SDK_INT >= 19) {
                // 透明状态栏
                WindowManager.LayoutParams params = getWindow().getAttributes();
                int mask = (WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | params.flags);
                params.flags = mask;
            } else {
                Toast.makeText(this, "低于4.4的安卓版本不存在沉浸式状态栏", Toast.LENGTH_SHORT).show();
            }
            if (Build.VERSION.SDK_INT >= 23) {// 6.0以上才能设置状态栏字体颜色
                if (useStatusBarColor) {// 使用状态栏字体颜色
                    // 状态栏 深色模式，默认状态栏是浅色模式
                    getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                }
            }
        }
    }
    @Override
    public boolean handleMessage(Message msg) {
        return false;
    }
    @Override
    public void onBackPressed() {
        // Example: a first press at t=10000 finds 0+2000 < 10000, so it shows the toast and stores
        // 10000; a second press at t=11500 finds 12000 > 11500, so it calls super and then
        // SysApplication.exit(). The time is stored after every press, so each press opens a new
        // 2000 ms window.
        if (lastClickTime + 2000 > System.currentTimeMillis()) {
            super.onBackPressed();
            SysApplication.getInstance().exit();//关闭所用activity界面，退出app
        } else {
            showToast("再按一次退出应用");
        }
        lastClickTime = System.currentTimeMillis();
    }

    /**
     * Read only by setStatusBar when choosing the status bar's color and icon treatment.
     */
    protected boolean useThemestatusBarColorr = true;// 是否使用 状态栏颜色
    protected boolean useStatusBarColor = true;// 是否使用 状态栏字体及图标颜色
}
