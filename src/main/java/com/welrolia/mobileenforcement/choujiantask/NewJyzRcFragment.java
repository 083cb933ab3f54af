/*
 * Shows a form for one routine inspection of a fuel operator, fills in its defaults, and posts it
 * as JSON to the server. onCreate reads the login name, token and base URL. initDataAfterOnCreate
 * then binds the views, checks every "yes" radio button and stamps two time fields with the
 * current time. All clicks go through onClick: radio buttons write 1 or 0 into the int flags, the
 * three time fields open a picker, and the save button calls commitJyzRc. That method sends the
 * form with OkHttp off the main thread, and the callback passes the outcome to handler, which
 * closes the progress dialog and then either reports the result or finishes the activity.
 */
package com.welrolia.mobileenforcement.choujiantask;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bigkoo.pickerview.TimePickerView;
import com.google.gson.Gson;
import com.welrolia.mobileenforcement.R;
import com.welrolia.mobileenforcement.base.BaseFragment;
import com.welrolia.mobileenforcement.bean.JsonCjCommit;
import com.welrolia.mobileenforcement.utils.Preferences;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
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

/**
 * 经营者
 * 日常 抽检信息
 */
public class NewJyzRcFragment extends BaseFragment {
    /**
     * Tag used only when handler logs the raw server reply.
     */
    private static final String TAG1 = "NewJyzRcFragment";

    /**
     * Values of Message.what passed from the OkHttp callback to handler: SUCCESS carries the
     * response body string in obj, ERROR carries nothing.
     */
    private static final int SUCCESS = 1001;
    private static final int ERROR = 1002;

    /**
     * Read from resources in onCreate. commitJyzRc appends a path with no leading slash, so the
     * joined URL is only well formed if this value ends with a slash.
     */
    private String url_app = "";
    /**
     * Login token, sent twice on each submit: once as the userToken JSON field and once in the
     * Bearer Authorization header.
     */
    private String userToken = "";
    /**
     * A new dialog is created on each submit, and only handler dismisses it.
     */
    private ProgressDialog pd;

    /**
     * Login user name, prefilled into et_jyz_rc_13 as the inspector signature.
     */
    private String jcrName;

    private Button bt_jyz_rc_save;
    private EditText et_jyz_rc_01;
    private EditText et_jyz_rc_02;
    private EditText et_jyz_rc_03;
    private EditText et_jyz_rc_04;
    private EditText et_jyz_rc_05;
    private EditText et_jyz_rc_06;
    private EditText et_jyz_rc_07;
    private EditText et_jyz_rc_08;
    private EditText et_jyz_rc_09;
    private EditText et_jyz_rc_10;
    private EditText et_jyz_rc_11;
    private EditText et_jyz_rc_12;
    private EditText et_jyz_rc_13;
    private EditText et_jyz_rc_14;
    private Spinner sp_cj_jyz_rc_yqhsfs;

    private ImageView img_jcxm_below_rc;
    private ImageView img_jcxm_right_rc;
    private ImageView img_nxsl_below_rc;
    private ImageView img_nxsl_right_rc;
    private ImageView img_yqhssb_below_rc;
    private ImageView img_yqhssb_right_rc;

    //各检查项的 是/否 选项
    private RadioButton rb_jyz_sf_rc01_y;
    private RadioButton rb_jyz_sf_rc01_n;
    private RadioButton rb_jyz_sf_rc02_y;
    private RadioButton rb_jyz_sf_rc02_n;
    private RadioButton rb_jyz_sf_rc03_y;
    private RadioButton rb_jyz_sf_rc03_n;
    private RadioButton rb_jyz_sf_rc04_y;
    private RadioButton rb_jyz_sf_rc04_n;
    private RadioButton rb_jyz_sf_rc05_y;
    private RadioButton rb_jyz_sf_rc05_n;
    private RadioButton rb_jyz_sf_rc06_y;
    private RadioButton rb_jyz_sf_rc06_n;
    private RadioButton rb_jyz_sf_rc07_y;
    private RadioButton rb_jyz_sf_rc07_n;
    private RadioButton rb_jyz_sf_rc08_y;
    private RadioButton rb_jyz_sf_rc08_n;
    private RadioButton rb_jyz_sf_rc09_y;
    private RadioButton rb_jyz_sf_rc09_n;
    private RadioButton rb_jyz_sf_rc10_y;
    private RadioButton rb_jyz_sf_rc10_n;
    private RadioButton rb_jyz_sf_rc11_y;
    private RadioButton rb_jyz_sf_rc11_n;
    private RadioButton rb_jyz_sf_rc12_y;
    private RadioButton rb_jyz_sf_rc12_n;
    private RadioButton rb_jyz_sf_rc13_y;
    private RadioButton rb_jyz_sf_rc13_n;
    private RadioButton rb_jyz_sf_rc14_y;
    private RadioButton rb_jyz_sf_rc14_n;
    private RadioButton rb_jyz_sf_rc15_y;
    private RadioButton rb_jyz_sf_rc15_n;
    private RadioButton rb_jyz_sf_rc16_y;
    private RadioButton rb_jyz_sf_rc16_n;
    private RadioButton rb_jyz_sf_rc17_y;
    private RadioButton rb_jyz_sf_rc17_n;
    private RadioButton rb_jyz_sf_rc18_y;
    private RadioButton rb_jyz_sf_rc18_n;

    /**
     * Their texts are sent as rq, jzrq and fpr. The first two start with the current time,
     * tv_jyz_rc_20 starts empty, and all three can be changed only through the picker in
     * setTextData.
     */
    private TextView tv_jyz_rc_1301;
    private TextView tv_jyz_rc_15;
    private TextView tv_jyz_rc_20;

    //是：1  否：0
    int sfjlwhzd=1;
    /**
     * Each flag belongs to one radio pair, in order: sfjlwhzd to rc01, through sfyxrq to rc18. All
     * start at 1 because initDataAfterOnCreate checks every "yes" button in code, and setChecked
     * does not fire onClick. Without this default, a pair the user never touches would be sent as
     * 0 while "yes" is shown.
     */
    int sfslyqgw=1;
    int sfrcjc=1;
    int sfxcpl=1;
    int sfkgly=1;
    int sfxyhs=1;
    int sflylq=1;
    int sfkqjcqf=1;
    int sfyqzzyx=1;
    int sfjkjyk=1;
    int sfzkbgz=1;
    int sfjygcly=1;
    int sfjcsjzc=1;
    int sfba=1;
    int sftyba=1;
    int sfwxjl=1;
    int rcsfzc=1;
    int sfyxrq=1;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // The layout id is handed to the base class before super.onCreate runs.
        setContentLayout(R.layout.fragment_new_jyz_rc);
        super.onCreate(savedInstanceState);

        url_app = getResources().getString(R.string.root_url_cs);

        // Name and token are read once here, so a login change while this fragment lives is not
        // seen by commitJyzRc.
        jcrName = Preferences.getPreferences(mContext).getLoginUserName();
        userToken = Preferences.getPreferences(mContext).getLoginUserToken();
    }

    /**
     * Left empty: all view lookup and defaults happen in initDataAfterOnCreate.
     */
    @Override
    protected void initViewAfterOnCreate() {

    }

    //网络请求客户端
    OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(20, TimeUnit.SECONDS)
            .readTimeout(10, TimeUnit.SECONDS)
            .writeTimeout(10, TimeUnit.SECONDS)
            .build();

    /**
     * Binds every field, sets the default radio choices and times, then wires all clickable views
     * to onClick.
     */
    @Override
    protected void initDataAfterOnCreate() {
        bt_jyz_rc_save = $(R.id.bt_jyz_rc_save);
        rb_jyz_sf_rc01_y = $(R.id.rb_jyz_sf_rc01_y);
        // Every "yes" button is checked at start to match the flags' initial value of 1. If a
        // default changes here, change the matching flag's initial value too.
        rb_jyz_sf_rc01_y.setChecked(true);
        rb_jyz_sf_rc01_n = $(R.id.rb_jyz_sf_rc01_n);
        rb_jyz_sf_rc02_y = $(R.id.rb_jyz_sf_rc02_y);
        rb_jyz_sf_rc02_y.setChecked(true);
        rb_jyz_sf_rc02_n = $(R.id.rb_jyz_sf_rc02_n);
        rb_jyz_sf_rc03_y = $(R.id.rb_jyz_sf_rc03_y);
        rb_jyz_sf_rc03_y.setChecked(true);
        rb_jyz_sf_rc03_n = $(R.id.rb_jyz_sf_rc03_n);
        rb_jyz_sf_rc04_y = $(R.id.rb_jyz_sf_rc04_y);
        rb_jyz_sf_rc04_y.setChecked(true);
        rb_jyz_sf_rc04_n = $(R.id.rb_jyz_sf_rc04_n);
        rb_jyz_sf_rc05_y = $(R.id.rb_jyz_sf_rc05_y);
        rb_jyz_sf_rc05_y.setChecked(true);
        rb_jyz_sf_rc05_n = $(R.id.rb_jyz_sf_rc05_n);
        rb_jyz_sf_rc06_y = $(R.id.rb_jyz_sf_rc06_y);
        rb_jyz_sf_rc06_y.setChecked(true);
        rb_jyz_sf_rc06_n = $(R.id.rb_jyz_sf_rc06_n);
        rb_jyz_sf_rc07_y = $(R.id.rb_jyz_sf_rc07_y);
        rb_jyz_sf_rc07_y.setChecked(true);
        rb_jyz_sf_rc07_n = $(R.id.rb_jyz_sf_rc07_n);
        rb_jyz_sf_rc08_y = $(R.id.rb_jyz_sf_rc08_y);
        rb_jyz_sf_rc08_y.setChecked(true);
        rb_jyz_sf_rc08_n = $(R.id.rb_jyz_sf_rc08_n);
        rb_jyz_sf_rc09_y = $(R.id.rb_jyz_sf_rc09_y);
        rb_jyz_sf_rc09_y.setChecked(true);
        rb_jyz_sf_rc09_n = $(R.id.rb_jyz_sf_rc09_n);
        rb_jyz_sf_rc10_y = $(R.id.rb_jyz_sf_rc10_y);
        rb_jyz_sf_rc10_y.setChecked(true);
        rb_jyz_sf_rc10_n = $(R.id.rb_jyz_sf_rc10_n);
        rb_jyz_sf_rc11_y = $(R.id.rb_jyz_sf_rc11_y);
        rb_jyz_sf_rc11_y.setChecked(true);
        rb_jyz_sf_rc11_n = $(R.id.rb_jyz_sf_rc11_n);
        rb_jyz_sf_rc12_y = $(R.id.rb_jyz_sf_rc12_y);
        rb_jyz_sf_rc12_y.setChecked(true);
        rb_jyz_sf_rc12_n = $(R.id.rb_jyz_sf_rc12_n);
        rb_jyz_sf_rc13_y = $(R.id.rb_jyz_sf_rc13_y);
        rb_jyz_sf_rc13_y.setChecked(true);
        rb_jyz_sf_rc13_n = $(R.id.rb_jyz_sf_rc13_n);
        rb_jyz_sf_rc14_y = $(R.id.rb_jyz_sf_rc14_y);
        rb_jyz_sf_rc14_y.setChecked(true);
        rb_jyz_sf_rc14_n = $(R.id.rb_jyz_sf_rc14_n);
        rb_jyz_sf_rc15_y = $(R.id.rb_jyz_sf_rc15_y);
        rb_jyz_sf_rc15_y.setChecked(true);
        rb_jyz_sf_rc15_n = $(R.id.rb_jyz_sf_rc15_n);
        rb_jyz_sf_rc16_y = $(R.id.rb_jyz_sf_rc16_y);
        rb_jyz_sf_rc16_y.setChecked(true);
        rb_jyz_sf_rc16_n = $(R.id.rb_jyz_sf_rc16_n);
        rb_jyz_sf_rc17_y = $(R.id.rb_jyz_sf_rc17_y);
        rb_jyz_sf_rc17_y.setChecked(true);
        rb_jyz_sf_rc17_n = $(R.id.rb_jyz_sf_rc17_n);
        rb_jyz_sf_rc18_y = $(R.id.rb_jyz_sf_rc18_y);
        rb_jyz_sf_rc18_y.setChecked(true);
        rb_jyz_sf_rc18_n = $(R.id.rb_jyz_sf_rc18_n);

        et_jyz_rc_01 = $(R.id.et_jyz_rc_01);
        et_jyz_rc_02 = $(R.id.et_jyz_rc_02);
        et_jyz_rc_03 = $(R.id.et_jyz_rc_03);
        et_jyz_rc_04 = $(R.id.et_jyz_rc_04);
        et_jyz_rc_05 = $(R.id.et_jyz_rc_05);
        et_jyz_rc_06 = $(R.id.et_jyz_rc_06);
        et_jyz_rc_07 = $(R.id.et_jyz_rc_07);
        et_jyz_rc_08 = $(R.id.et_jyz_rc_08);
        et_jyz_rc_09 = $(R.id.et_jyz_rc_09);
        et_jyz_rc_10 = $(R.id.et_jyz_rc_10);
        et_jyz_rc_11 = $(R.id.et_jyz_rc_11);
        et_jyz_rc_12 = $(R.id.et_jyz_rc_12);
        et_jyz_rc_13 = $(R.id.et_jyz_rc_13);
        et_jyz_rc_14 = $(R.id.et_jyz_rc_14);
        sp_cj_jyz_rc_yqhsfs = $(R.id.sp_cj_jyz_rc_yqhsfs);
        tv_jyz_rc_1301 = $(R.id.tv_jyz_rc_1301);
        tv_jyz_rc_15 = $(R.id.tv_jyz_rc_15);
        tv_jyz_rc_20 = $(R.id.tv_jyz_rc_20);

        //当前登录人姓名
        et_jyz_rc_13.setText(jcrName);
        //当前时间
        final Date time = new Date();
        // One formatted instant fills both start fields. tv_jyz_rc_20 is not set, so fpr goes out
        // as an empty string unless a time is picked for it.
        String strTime = getTime(time);
        tv_jyz_rc_1301.setText(strTime);
        tv_jyz_rc_15.setText(strTime);

        // Only views listed here reach onClick. A radio button left out would never update its
        // flag, and a time field left out would never open the picker.
        registerOnClickListener(this,
                bt_jyz_rc_save,
                tv_jyz_rc_1301,
                tv_jyz_rc_15,
                tv_jyz_rc_20,
                rb_jyz_sf_rc01_y,rb_jyz_sf_rc01_n,
                rb_jyz_sf_rc02_y,rb_jyz_sf_rc02_n,
                rb_jyz_sf_rc03_y,rb_jyz_sf_rc03_n,
                rb_jyz_sf_rc04_y,rb_jyz_sf_rc04_n,
                rb_jyz_sf_rc05_y,rb_jyz_sf_rc05_n,
                rb_jyz_sf_rc06_y,rb_jyz_sf_rc06_n,
                rb_jyz_sf_rc07_y,rb_jyz_sf_rc07_n,
                rb_jyz_sf_rc08_y,rb_jyz_sf_rc08_n,
                rb_jyz_sf_rc09_y,rb_jyz_sf_rc09_n,
                rb_jyz_sf_rc10_y,rb_jyz_sf_rc10_n,
                rb_jyz_sf_rc11_y,rb_jyz_sf_rc11_n,
                rb_jyz_sf_rc12_y,rb_jyz_sf_rc12_n,
                rb_jyz_sf_rc13_y,rb_jyz_sf_rc13_n,
                rb_jyz_sf_rc14_y,rb_jyz_sf_rc14_n,
                rb_jyz_sf_rc15_y,rb_jyz_sf_rc15_n,
                rb_jyz_sf_rc16_y,rb_jyz_sf_rc16_n,
                rb_jyz_sf_rc17_y,rb_jyz_sf_rc17_n,
                rb_jyz_sf_rc18_y,rb_jyz_sf_rc18_n);
    }

    @Override
    public void onClick(View v)
    {
        // Dispatches on view id. Each radio pair writes to one flag, and three text views share
        // setTextData with different indexes.
        int id = v.getId();
        switch (id) {
            // While the submit is in flight, the non-cancelable dialog from commitJyzRc sits over
            // the form until handler dismisses it.
            case R.id.bt_jyz_rc_save:
                commitJyzRc();
                break;
            // The flag keeps whichever button of its pair was clicked last: "yes" writes 1 and
            // "no" writes 0.
            case R.id.rb_jyz_sf_rc01_y:
                sfjlwhzd = 1;
                break;
            case R.id.rb_jyz_sf_rc01_n:
                sfjlwhzd = 0;
                break;
            case R.id.rb_jyz_sf_rc02_y:
                sfslyqgw = 1;
                break;
            case R.id.rb_jyz_sf_rc02_n:
                sfslyqgw = 0;
                break;
            case R.id.rb_jyz_sf_rc03_y:
                sfrcjc = 1;
                break;
            case R.id.rb_jyz_sf_rc03_n:
                sfrcjc = 0;
                break;
            case R.id.rb_jyz_sf_rc04_y:
                sfxcpl = 1;
                break;
            case R.id.rb_jyz_sf_rc04_n:
                sfxcpl = 0;
                break;
            case R.id.rb_jyz_sf_rc05_y:
                sfkgly = 1;
                break;
            case R.id.rb_jyz_sf_rc05_n:
                sfkgly = 0;
                break;
            case R.id.rb_jyz_sf_rc06_y:
                sfxyhs = 1;
                break;
            case R.id.rb_jyz_sf_rc06_n:
                sfxyhs = 0;
                break;
            case R.id.rb_jyz_sf_rc07_y:
                sflylq = 1;
                break;
            case R.id.rb_jyz_sf_rc07_n:
                sflylq = 0;
                break;
            case R.id.rb_jyz_sf_rc08_y:
                sfkqjcqf = 1;
                break;
            case R.id.rb_jyz_sf_rc08_n:
                sfkqjcqf = 0;
                break;
            case R.id.rb_jyz_sf_rc09_y:
                sfyqzzyx = 1;
                break;
            case R.id.rb_jyz_sf_rc09_n:
                sfyqzzyx = 0;
                break;
            case R.id.rb_jyz_sf_rc10_y:
                sfjkjyk = 1;
                break;
            case R.id.rb_jyz_sf_rc10_n:
                sfjkjyk = 0;
                break;
            case R.id.rb_jyz_sf_rc11_y:
                sfzkbgz = 1;
                break;
            case R.id.rb_jyz_sf_rc11_n:
                sfzkbgz = 0;
                break;
            case R.id.rb_jyz_sf_rc12_y:
                sfjygcly = 1;
                break;
            case R.id.rb_jyz_sf_rc12_n:
                sfjygcly = 0;
                break;
            case R.id.rb_jyz_sf_rc13_y:
                sfjcsjzc = 1;
                break;
            case R.id.rb_jyz_sf_rc13_n:
                sfjcsjzc = 0;
                break;
            case R.id.rb_jyz_sf_rc14_y:
                sfba = 1;
                break;
            case R.id.rb_jyz_sf_rc14_n:
                sfba = 0;
                break;
            case R.id.rb_jyz_sf_rc15_y:
                sftyba = 1;
                break;
            case R.id.rb_jyz_sf_rc15_n:
                sftyba = 0;
                break;
            case R.id.rb_jyz_sf_rc16_y:
                sfwxjl = 1;
                break;
            case R.id.rb_jyz_sf_rc16_n:
                sfwxjl = 0;
                break;
            case R.id.rb_jyz_sf_rc17_y:
                rcsfzc = 1;
                break;
            case R.id.rb_jyz_sf_rc17_n:
                rcsfzc = 0;
                break;
            case R.id.rb_jyz_sf_rc18_y:
                sfyxrq = 1;
                break;
            case R.id.rb_jyz_sf_rc18_n:
                sfyxrq = 0;
                break;

            // The index tells setTextData which text view gets the picked time: 0 for
            // tv_jyz_rc_1301, 1 for tv_jyz_rc_15, 2 for tv_jyz_rc_20.
            case R.id.tv_jyz_rc_1301:
                setTextData(0);
                break;
            case R.id.tv_jyz_rc_15:
                setTextData(1);
                break;
            case R.id.tv_jyz_rc_20:
                setTextData(2);
                break;
            default:
                break;
        }
        // The base class gets every click after the local handling, including the ids matched
        // above.
        super.onClick(v);
    }

    /*-------------------------------------------------------
     * 提交日常检查信息
    -------------------------------------------------------*/
    private void commitJyzRc() {
        // Unlike the name and token, user type and district are read fresh from preferences at
        // each submit.
        int userType = Preferences.getPreferences(mContext).getLoginUserType();
        String userQx = Preferences.getPreferences(mContext).getLoginUserQx();

        // Texts are sent exactly as typed, so an empty field goes out as an empty string. The
        // inspection method value comes from et_jyz_rc_09.
        String jyzmc = et_jyz_rc_01.getText().toString();
        String jyzdd = et_jyz_rc_02.getText().toString();
        String qy = et_jyz_rc_03.getText().toString();
        String hcqy = et_jyz_rc_04.getText().toString();
        String qygsl = et_jyz_rc_05.getText().toString();
        String edgr = et_jyz_rc_06.getText().toString();
        String qyjyjsl = et_jyz_rc_07.getText().toString();
        String zcgzjyqs = et_jyz_rc_08.getText().toString();
        String yqhsfs = et_jyz_rc_09.getText().toString();
        String clgy = et_jyz_rc_10.getText().toString();
        String czwt = et_jyz_rc_11.getText().toString();
        String zgyq = et_jyz_rc_12.getText().toString();
        String jcrqz = et_jyz_rc_13.getText().toString();
        String rq = tv_jyz_rc_1301.getText().toString();
        String bjcdwqz = et_jyz_rc_14.getText().toString();
        String jzrq = tv_jyz_rc_15.getText().toString();
        String fpr = tv_jyz_rc_20.getText().toString();

        // With setCancelable(false), back cannot close the dialog. It stays up until handler calls
        // dismiss.
        pd = new ProgressDialog(mContext);
        pd.setTitle("处理数据");
        pd.setMessage("提交中...");
        pd.setCancelable(false);
        pd.show();

        //保存日常检查接口
        String url = url_app + "ydzf/sampinspection/saveJyzrcjc";

        // JSON media type given to the request body.
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        // Text fields and int flags share one map. Gson writes the flags as JSON numbers and the
        // texts as strings, so sfba=0 and qy="" become "sfba":0 and "qy":"". A HashMap keeps no
        // fixed key order, so the field order in the JSON can vary.
        Map<String,Object> params = new HashMap<>();
        params.put("jyzmc",jyzmc);
        params.put("jyzdd",jyzdd);
        params.put("qy",qy);
        params.put("hcqy",hcqy);
        params.put("qygsl",qygsl);
        params.put("edgr",edgr);
        params.put("qyjyjsl",qyjyjsl);
        params.put("zcgzjyqs",zcgzjyqs);
        params.put("yqhsfs",yqhsfs);
        params.put("clgy",clgy);
        params.put("czwt",czwt);
        params.put("zgyq",zgyq);
        params.put("jcrqz",jcrqz);
        params.put("rq",rq);
        params.put("bjcdwqz",bjcdwqz);
        params.put("jzrq",jzrq);
        params.put("fpr",fpr);
        params.put("sfjlwhzd",sfjlwhzd);
        params.put("sfslyqgw",sfslyqgw);
        params.put("sfrcjc",sfrcjc);
        params.put("sfxcpl",sfxcpl);
        params.put("sfkgly",sfkgly);
        params.put("sfxyhs",sfxyhs);
        params.put("sflylq",sflylq);
        params.put("sfkqjcqf",sfkqjcqf);
        params.put("sfyqzzyx",sfyqzzyx);
        params.put("sfjkjyk",sfjkjyk);
        params.put("sfzkbgz",sfzkbgz);
        params.put("sfjygcly",sfjygcly);
        params.put("sfjcsjzc",sfjcsjzc);
        params.put("sfba",sfba);
        params.put("sftyba",sftyba);
        params.put("sfwxjl",sfwxjl);
        params.put("rcsfzc",rcsfzc);
        params.put("sfyxrq",sfyxrq);
        // The login district is sent as ssqx, next to the user type and token.
        params.put("ssqx",userQx);
        params.put("userType",userType);
        params.put("userToken",userToken);

        String json = new Gson().toJson(params);
        RequestBody body = RequestBody.create(JSON,json);
        // POST to the save endpoint, with the token also carried as a Bearer Authorization header.
        Request request = new Request.Builder()
                .url(url)
                .addHeader("Content-Type",
                        "application/x-www-form-urlencoded; charset=utf-8")
                .header("Authorization", "Bearer " + userToken)
                .post(body)
                .build();
        // enqueue returns at once and runs the callbacks on an OkHttp worker thread. Neither
        // callback touches views; both only post a Message to handler.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Connection failures and timeouts (20 s connect, 10 s read and write) end here as
                // ERROR, with no detail passed on.
                Message msg = Message.obtain();
                msg.what = ERROR;
                handler.sendMessage(msg);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Every HTTP reply takes this path, whatever its status. The whole body is read
                // here as text and judged later in handler, so a non-JSON error page ends up shown
                // raw in the exception toast.
                String result = response.body().string();
                Message msg = Message.obtain();
                msg.what = SUCCESS;
                msg.obj = result;
                handler.sendMessage(msg);
            }
        });
    }

    //请求结果
    private Handler handler = new Handler() {
        // The no-argument Handler is bound to the looper of the thread that built this fragment,
        // so this code runs on that thread and may touch views and the dialog.
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // A reply that comes after the screen was closed or recreated has no screen left to update.
            if (getActivity() == null) {
                return;
            }
            // The dialog is dismissed before branching, so success, server rejection and network
            // failure all close it.
            pd.dismiss();
            switch (msg.what) {
                //成功
                case SUCCESS:
                    String result = (String) msg.obj;
                    Log.d(TAG1, "请求结果：" + result);
                    Gson gson = new Gson();
                    // A body that is not JSON, or an empty one (Gson returns null), throws inside
                    // the try and the raw text is shown instead.
                    try {
                        JsonCjCommit jcc = gson.fromJson(result, JsonCjCommit.class);
                        boolean success = jcc.isFlag();
                        String message = jcc.getMsg();
                        // Only the code field decides the outcome. 10000 counts as success; any
                        // other code shows the server's msg and leaves the form open for another
                        // try.
                        if(10000==jcc.getCode()){
                            showToast("提交成功！");
                            // finish closes the whole host activity, not just this fragment.
                            getActivity().finish();
                        }else{
                            showToast("提示："+message);
                        }
                    } catch (Exception e) {
                        // A reply that cannot be parsed is shown as its raw text, prefixed with an
                        // error label.
                        showToast("异常提示："+result);
                    }
                    break;
                case ERROR:
                    // Network failure: the form stays filled, so the user can press save again.
                    showToast("网络或服务异常！");
                    break;
            }
        }
    };
/*-------------------------------------------------------
 * 时间 相关
-------------------------------------------------------*/
    //1301位置：0  15位置：1   20位置：2
    private void setTextData(final int type) {
        // A new picker is built on each tap. Its listener captures type, which decides which text
        // view is written.
        TimePickerView timePickerView = new TimePickerView.Builder(
                getActivity(),
                new TimePickerView.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        // A type outside 0 to 2 builds the picker but discards the chosen time.
                        if(0==type) {
                            tv_jyz_rc_1301.setText(getTime(date));
                        } else if(1==type) {
                            tv_jyz_rc_15.setText(getTime(date));
                        } else if(2==type) {
                            tv_jyz_rc_20.setText(getTime(date));
                        }
                    }
                })
                .setType(new boolean[]{true, true, true, true, true, true})
                .build();

        // The picker always opens at the current time, not at the time already shown in the field.
        timePickerView.setDate(Calendar.getInstance());
        timePickerView.show();
    }

    private String getTime(Date date) {
        // A new formatter is made on each call, using the default locale and time zone. Hours are
        // 24-hour and every part is zero-padded, so 5 seconds past 14:09 prints as "14:09:05".
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return format.format(date);
    }
}
