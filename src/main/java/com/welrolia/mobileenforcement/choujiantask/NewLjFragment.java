/*
 * Builds a form for recording a vehicle inspection and penalty, fills part of it from a
 * plate-number lookup, and posts the finished record to the server as JSON. initDataAfterOnCreate
 * binds the views, fills the spinners and presets the dates. After that, spinner choices pass
 * through onItemSelected into code fields and radio clicks pass through onClick into 1/0 flags,
 * and commitLjlc reads these fields when it builds the request. getCph and commitLjlc each show a
 * new progress dialog in pd before sending with the shared OkHttp client. OkHttp callbacks run off
 * the main thread, so they pass the body or a failure to handler, which dismisses pd and updates
 * the form or closes the screen.
 */
package com.welrolia.mobileenforcement.choujiantask;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bigkoo.pickerview.TimePickerView;
import com.google.gson.Gson;
import com.welrolia.mobileenforcement.R;
import com.welrolia.mobileenforcement.base.BaseFragment;
import com.welrolia.mobileenforcement.bean.JsonCjCommit;
import com.welrolia.mobileenforcement.bean.JsonGaCar;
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
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class NewLjFragment extends BaseFragment implements AdapterView.OnItemSelectedListener {

    private final static String TAG1 = "NewLjFragment";
    private ProgressDialog pd;

    /**
     * Values for Message.what that tell handleMessage which request produced the message: SUCCESS
     * for the record submit, SUCCESS_CPH for the plate lookup, ERROR for a network failure of
     * either.
     */
    private static final int SUCCESS = 1001;
    private static final int ERROR = 1002;
    private static final int SUCCESS_CPH = 1003;

    private Spinner sp_cj_ljlc_cpys, sp_cj_ljlc_rlzl, sp_cj_ljlc_jcszd_sq, sp_cj_ljlc_jcff, sp_cj_ljlc_cflx;
    private Button bt_cx_ljlc_cph, bt_sao_ljlc_cph, bt_ljlc_save;
    /**
     * Both hold 1000 while the placeholder entry is selected, which commitLjlc treats as "nothing
     * chosen"; otherwise sp_cpys holds 0 to 3 and sp_cflx holds 0 or 1, set in onItemSelected.
     */
    private int sp_cpys, sp_cflx; // 车牌颜色、处罚类型
    /**
     * Stays empty until a real fuel entry is picked; otherwise it holds the one-letter code chosen
     * in onItemSelected.
     */
    private String sp_rlzl = "";   // 燃料种类
    private String sp_jcszd_sq = "";  //被检测试验地市区
    private String sp_jcff = "";
    private EditText et_cj_ljlc_syr, et_cj_ljlc_jsyxm, et_cj_ljlc_jszh, et_cj_ljlc_clpp, et_cj_ljlc_clxh, et_cj_ljlc_cllx,
            et_cj_ljlc_clgsd_sf, et_cj_ljlc_clgsd_sq, et_cj_ljlc_jcszd_sf, et_cj_ljlc_cfdd, et_cj_ljlc_cfje,
            et_cj_ljlc_zfrydw, et_cj_ljlc_cph;
    private TextView tv_cj_ljlc_zfry, tv_cj_ljlc_ccdjrq, tv_cj_ljlc_cfrq, tv_cj_ljlc_jcrq, tv_cj_ljlc_fkjn_date;
    private RadioGroup rg_ljlc_jcjg, rg_ljlc_sfcf, rg_ljlc_sfqf;
    private RadioButton rb_ljlc_jcjg_01, rb_ljlc_jcjg_02, rb_ljlc_sfcf_01, rb_ljlc_sfcf_02, rb_ljlc_sfqf_01, rb_ljlc_sfqf_02;

    /**
     * Loaded in onCreate from resources and saved login preferences; url_app is the base that both
     * endpoint paths are appended to, and userToken goes into the Authorization header and the
     * submit body.
     */
    private String url_app = "";
    private String zfdw = "";
    private String jcrName = "";
    private String userToken = "";
    /**
     * Start at 1 to match the first radio button of each group, which initDataAfterOnCreate
     * checks; onClick sets them to 1 or 0 and commitLjlc sends them unchanged.
     */
    private int jcjg = 1, sfcf = 1, sfqf = 1;   // 被检测结果，是否处罚，是否签发

    /**
     * The no-argument Handler binds to the looper of the thread that builds the fragment, so
     * handleMessage runs on the main thread and may touch views even though the OkHttp callbacks
     * post from a background thread.
     */
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // A reply that comes after the screen was closed or recreated has no screen left to update.
            if (getActivity() == null) {
                return;
            }
            // pd is always assigned and shown by getCph or commitLjlc before their request is
            // enqueued, so a reply dismisses the dialog of the most recent request.
            pd.dismiss();
            switch (msg.what) {

                case ERROR:
                    showToast("网络或服务异常！");
                    break;

                case SUCCESS:
                    String result = (String) msg.obj;
                    Log.d(TAG1, "请求结果：" + result);

                    try {
                        Gson gson = new Gson();
                        // Any parse failure or null result is caught below, and the raw body is
                        // shown to the user instead.
                        JsonCjCommit jsonCjCommit = gson.fromJson(result, JsonCjCommit.class);
                        boolean flag = jsonCjCommit.isFlag();
                        String message = jsonCjCommit.getMsg();
                        int code = jsonCjCommit.getCode();
                        // Only code 10000 counts as success; on success the hosting activity is
                        // finished, so the form closes once a record is stored. Any other code
                        // shows the server message.
                        if (10000 == code) {
                            showToast("提交成功！");
                            getActivity().finish();
                        } else {
                            showToast("提示：" + message);
                        }
                    } catch (Exception e) {
                        showToast("异常提示：" + result);
                    }


                    break;

                case SUCCESS_CPH:
                    String jsonCph = (String) msg.obj;
                    Log.d(TAG1, "请求数据:" + jsonCph);

                    try {
                        Gson gson = new Gson();
                        JsonGaCar jsonGaCar = gson.fromJson(jsonCph, JsonGaCar.class);
                        String message = jsonGaCar.getMsg();
                        int code = jsonGaCar.getCode();
                        if (10000 == code) {
                            // Only the first entry of the returned data list is used; an empty or
                            // missing list throws and is caught by the handler below, which shows
                            // the raw body.
                            String jsonClpp = jsonGaCar.getData().get(0).getClpp();
                            String jsonCllx = jsonGaCar.getData().get(0).getCllx();
                            String jsonSyr = jsonGaCar.getData().get(0).getSyr();
                            String jsonClxh = jsonGaCar.getData().get(0).getClxh();
                            String jsonCcrq = jsonGaCar.getData().get(0).getCcdjrq();
                            String jsonHpzl = jsonGaCar.getData().get(0).getHpzl();
                            String jsonRlzl = jsonGaCar.getData().get(0).getRlzl();
                            String jsonPfbz = jsonGaCar.getData().get(0).getPfbz();
                            String jsonCpys = jsonGaCar.getData().get(0).getCpys();
                            String jsonVin = jsonGaCar.getData().get(0).getVin();

                            et_cj_ljlc_clpp.setText(jsonClpp);
                            et_cj_ljlc_cllx.setText(jsonCllx);
                            et_cj_ljlc_syr.setText(jsonSyr);
                            et_cj_ljlc_clxh.setText(jsonClxh);
                            tv_cj_ljlc_ccdjrq.setText(jsonCcrq);

                            // The server returns full colour words, while the spinner labels are
                            // single characters in the same order; for example "黄色" selects
                            // position 2, whose label "黄" then makes onItemSelected set sp_cpys to
                            // 1.
                            if ("蓝色".equals(jsonCpys)) {
                                sp_cj_ljlc_cpys.setSelection(1);
                            }
                            if ("黄色".equals(jsonCpys)) {
                                sp_cj_ljlc_cpys.setSelection(2);
                            }

                            if ("白色".equals(jsonCpys)) {
                                sp_cj_ljlc_cpys.setSelection(3);
                            }

                            if ("黑色".equals(jsonCpys)) {
                                sp_cj_ljlc_cpys.setSelection(4);
                            }

                            // Selecting a spinner position triggers onItemSelected, which
                            // recalculates sp_rlzl; for example "汽油" selects position 2 and
                            // sp_rlzl becomes "B". Any unmatched fuel falls through to position 6,
                            // "其它", which gives "O".
                            if ("柴油".equals(jsonRlzl)) {
                                sp_cj_ljlc_rlzl.setSelection(1);
                            } else if ("汽油".equals(jsonRlzl)) {
                                sp_cj_ljlc_rlzl.setSelection(2);
                            } else if ("电动".equals(jsonRlzl)) {
                                sp_cj_ljlc_rlzl.setSelection(3);
                            } else if ("混动".equals(jsonRlzl)) {
                                sp_cj_ljlc_rlzl.setSelection(4);
                            } else if ("天然气".equals(jsonRlzl)) {
                                sp_cj_ljlc_rlzl.setSelection(5);
                            } else {
                                sp_cj_ljlc_rlzl.setSelection(6);
                            }


                        } else {
                            showToast("提示：" + message);
                        }
                    } catch (Exception e) {
                        showToast("异常：" + jsonCph);
                    }


                    break;

            }
        }
    };

    /**
     * One client shared by the lookup and the submit; a connection may take up to 20 seconds, and
     * each read or write may take up to 10.
     */
    OkHttpClient client = new OkHttpClient.Builder().connectTimeout(20, TimeUnit.SECONDS)
            .readTimeout(10, TimeUnit.SECONDS).writeTimeout(10, TimeUnit.SECONDS)
            .build();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {

        // The layout is handed to the base class before super.onCreate runs, and the preference
        // values are read after it because they need mContext.
        setContentLayout(R.layout.fragment_new_lj);

        super.onCreate(savedInstanceState);
        url_app = getResources().getString(R.string.root_url_cs);
        jcrName = Preferences.getPreferences(mContext).getLoginUserName();
        zfdw = Preferences.getPreferences(mContext).getLoginUserQx();
        userToken = Preferences.getPreferences(mContext).getLoginUserToken();
    }

    @Override
    protected void initViewAfterOnCreate() {

    }

    @Override
    protected void initDataAfterOnCreate() {

        // Each spinner gets a fixed label array, with "请选择" at position 0 as the placeholder, and
        // all five report to this fragment's onItemSelected. The label texts must stay equal to
        // the strings compared in onItemSelected and the positions used in handleMessage, or
        // selections stop mapping to codes.
        sp_cj_ljlc_cpys = $(R.id.sp_cj_ljlc_cpys);
        sp_cj_ljlc_rlzl = $(R.id.sp_cj_ljlc_rlzl);
        sp_cj_ljlc_jcszd_sq = $(R.id.sp_cj_ljlc_jcszd_sq);
        sp_cj_ljlc_jcff = $(R.id.sp_cj_ljlc_jcff);
        sp_cj_ljlc_cflx = $(R.id.sp_cj_ljlc_cflx);

        String[] cpys = {"请选择", "蓝", "黄", "白", "黑"};

        String[] rlzl = {"请选择", "柴油", "汽油", "电力", "混动", "天然气", "其它"};

        String[] jcszd = {"请选择", "太谷县", "祁县", "平遥县", "灵石县", "寿阳县", "昔阳县", "和顺县", "左权县", "榆社县", "榆次区", "介休市", "开平区"};

        String[] jcff = {"请选择", "怠速法", "双怠速法", "自由加速"};

        String[] cflx = {"请选择", "公安", "交警"};

        ArrayAdapter ada_cpys = new ArrayAdapter(mContext, android.R.layout.simple_spinner_item, cpys);
        ada_cpys.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_cj_ljlc_cpys.setAdapter(ada_cpys);
        sp_cj_ljlc_cpys.setOnItemSelectedListener(this);

        ArrayAdapter ada_rlzl = new ArrayAdapter(mContext, android.R.layout.simple_spinner_item, rlzl);
        ada_rlzl.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_cj_ljlc_rlzl.setAdapter(ada_rlzl);
        sp_cj_ljlc_rlzl.setOnItemSelectedListener(this);

        ArrayAdapter ada_jcszd = new ArrayAdapter(mContext, android.R.layout.simple_spinner_item, jcszd);
        ada_jcszd.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_cj_ljlc_jcszd_sq.setAdapter(ada_jcszd);
        sp_cj_ljlc_jcszd_sq.setOnItemSelectedListener(this);

        ArrayAdapter ada_jcff = new ArrayAdapter(mContext, android.R.layout.simple_spinner_item, jcff);
        ada_jcff.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_cj_ljlc_jcff.setAdapter(ada_jcff);
        sp_cj_ljlc_jcff.setOnItemSelectedListener(this);

        ArrayAdapter ada_cflx = new ArrayAdapter(mContext, android.R.layout.simple_spinner_item, cflx);
        ada_cflx.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_cj_ljlc_cflx.setAdapter(ada_cflx);
        sp_cj_ljlc_cflx.setOnItemSelectedListener(this);


        bt_ljlc_save = $(R.id.bt_ljlc_save);
        bt_sao_ljlc_cph = $(R.id.bt_sao_ljlc_cph);
        bt_cx_ljlc_cph = $(R.id.bt_cx_ljlc_cph);   // 车牌查询

        et_cj_ljlc_cph = $(R.id.et_cj_ljlc_cph);
        et_cj_ljlc_syr = $(R.id.et_cj_ljlc_syr);
        et_cj_ljlc_jsyxm = $(R.id.et_cj_ljlc_jsyxm);
        et_cj_ljlc_jszh = $(R.id.et_cj_ljlc_jszh);
        et_cj_ljlc_clpp = $(R.id.et_cj_ljlc_clpp);
        et_cj_ljlc_clxh = $(R.id.et_cj_ljlc_clxh);
        et_cj_ljlc_cllx = $(R.id.et_cj_ljlc_cllx);
        et_cj_ljlc_clgsd_sf = $(R.id.et_cj_ljlc_clgsd_sf);
        et_cj_ljlc_clgsd_sq = $(R.id.et_cj_ljlc_clgsd_sq);
        et_cj_ljlc_jcszd_sf = $(R.id.et_cj_ljlc_jcszd_sf);
        et_cj_ljlc_cfdd = $(R.id.et_cj_ljlc_cfdd);
        et_cj_ljlc_cfje = $(R.id.et_cj_ljlc_cfje);
        tv_cj_ljlc_zfry = $(R.id.tv_cj_ljlc_zfry);
        et_cj_ljlc_zfrydw = $(R.id.et_cj_ljlc_zfrydw);

        tv_cj_ljlc_ccdjrq = $(R.id.tv_cj_ljlc_ccdjrq);  // 车辆出厂登记日期
        tv_cj_ljlc_jcrq = $(R.id.tv_cj_ljlc_jcrq);  // 检测日期
        tv_cj_ljlc_cfrq = $(R.id.tv_cj_ljlc_cfrq);     // 处罚日期
        tv_cj_ljlc_fkjn_date = $(R.id.tv_cj_ljlc_fkjn_date);   // 罚款缴纳日期

        rg_ljlc_jcjg = $(R.id.rg_ljlc_jcjg);   // 检测结果 合格 不合格
        rg_ljlc_sfcf = $(R.id.rg_ljlc_sfcf);
        rg_ljlc_sfqf = $(R.id.rg_ljlc_sfqf);

        rb_ljlc_jcjg_01 = $(R.id.rb_ljlc_jcjg_01);
        // Checking the first button in each group matches the initial value 1 of jcjg, sfcf and
        // sfqf, so a form sent without touching the radios still reports the shown choice.
        rb_ljlc_jcjg_01.setChecked(true);
        rb_ljlc_jcjg_02 = $(R.id.rb_ljlc_jcjg_02);
        rb_ljlc_sfcf_01 = $(R.id.rb_ljlc_sfcf_01);
        rb_ljlc_sfcf_01.setChecked(true);
        rb_ljlc_sfcf_02 = $(R.id.rb_ljlc_sfcf_02);
        rb_ljlc_sfqf_01 = $(R.id.rb_ljlc_sfqf_01);
        rb_ljlc_sfqf_01.setChecked(true);
        rb_ljlc_sfqf_02 = $(R.id.rb_ljlc_sfqf_02);

        tv_cj_ljlc_zfry.setText(jcrName);
        et_cj_ljlc_zfrydw.setText(zfdw);

        // All four date fields start at the current time, in the same format the picker writes, so
        // none of them is sent empty.
        final Date dateNow = new Date();
        tv_cj_ljlc_ccdjrq.setText(getTime(dateNow));
        tv_cj_ljlc_jcrq.setText(getTime(dateNow));
        tv_cj_ljlc_cfrq.setText(getTime(dateNow));
        tv_cj_ljlc_fkjn_date.setText(getTime(dateNow));

        // The buttons, the four date views and all six radio buttons are routed to onClick; radio
        // buttons are tracked by click rather than by a checked-change listener.
        registerOnClickListener(NewLjFragment.this, bt_ljlc_save, bt_sao_ljlc_cph, bt_cx_ljlc_cph, tv_cj_ljlc_ccdjrq, tv_cj_ljlc_jcrq
                , tv_cj_ljlc_cfrq, tv_cj_ljlc_fkjn_date, rb_ljlc_jcjg_01, rb_ljlc_jcjg_02, rb_ljlc_sfcf_01, rb_ljlc_sfcf_02, rb_ljlc_sfqf_01, rb_ljlc_sfqf_02);

    }

    // 设置结果日期
    private void setTextData(final int time) {
        // time picks the target view: 0 for the factory registration date, 1 for the inspection
        // date, 2 for the penalty date and 3 for the fine payment date; any other value shows the
        // picker but changes nothing.
        TimePickerView.OnTimeSelectListener timeSelectListener = new TimePickerView.OnTimeSelectListener() {

            @Override
            public void onTimeSelect(Date date, View v) {
                if (time == 0) {
                    tv_cj_ljlc_ccdjrq.setText(getTime(date));
                } else if (time == 1) {
                    tv_cj_ljlc_jcrq.setText(getTime(date));
                } else if (time == 2) {
                    tv_cj_ljlc_cfrq.setText(getTime(date));
                } else if (time == 3) {
                    tv_cj_ljlc_fkjn_date.setText(getTime(date));
                }
            }
        };

        // The six true flags show year through second, matching the pattern in getTime. The picker
        // always opens at the current time, not at the value already in the field.
        TimePickerView pvTime = new TimePickerView.Builder(getActivity(), timeSelectListener)
                .setType(new boolean[]{true, true, true, true, true, true})
                .build();
        pvTime.setDate(Calendar.getInstance());
        pvTime.show();

    }

    private String getTime(Date date) {
        // A new formatter is built on each call, in the device's default locale and time zone, and
        // the result is the text later sent in the submit body.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return format.format(date);
    }


    @Override
    public void onClick(View v) {
        // Date views open the picker with their index; radio buttons set their flag to 1 for the
        // first option and 0 for the second. super.onClick runs after every case.
        switch (v.getId()) {

            case R.id.tv_cj_ljlc_ccdjrq:    //出厂登记日期
                setTextData(0);
                break;

            case R.id.tv_cj_ljlc_jcrq:   // 检测日期
                setTextData(1);
                break;

            case R.id.tv_cj_ljlc_cfrq:   // 处罚日期
                setTextData(2);
                break;

            case R.id.tv_cj_ljlc_fkjn_date:  // 罚款缴纳日期
                setTextData(3);
                break;

            case R.id.bt_sao_ljlc_cph:

                break;

            case R.id.bt_cx_ljlc_cph:   // 车牌查询

                getCph();

                break;

            case R.id.bt_ljlc_save:    // 提交录检

                commitLjlc();

                break;

            // The flag changes only when a radio button is clicked, so the value sent depends on
            // the last click and not on a query of the group.
            case R.id.rb_ljlc_jcjg_01:
                jcjg = 1;
                break;

            case R.id.rb_ljlc_jcjg_02:
                jcjg = 0;
                break;

            case R.id.rb_ljlc_sfcf_01:  //是否处罚
                sfcf = 1;
                break;

            case R.id.rb_ljlc_sfcf_02:
                sfcf = 0;
                break;

            case R.id.rb_ljlc_sfqf_01: // 是否签发
                sfqf = 1;
                break;

            case R.id.rb_ljlc_sfqf_02:
                sfqf = 0;
                break;

        }

        super.onClick(v);
    }

    private void getCph() {

        // A plate shorter than 7 characters is rejected before a dialog or request is made, so no
        // pd is shown and no message reaches the handler.
        String cphGa = et_cj_ljlc_cph.getText().toString();

        if (cphGa.length() < 7) {

            showToast("请输入正确的车牌号！");
            return;
        }

        pd = new ProgressDialog(mContext);
        pd.setTitle("处理数据");   //设置标题
        pd.setMessage("提交中...");  //设置显示的内容
        pd.setCancelable(false);  //用户不可手动取消
        pd.show();      //显示出来

        String url = url_app + "ydzf/sampinspection/searchJzClxx";

        // The plate is sent as a single form field; the response body goes to the handler as
        // SUCCESS_CPH, which fills the vehicle fields.
        FormBody body = new FormBody.Builder().add("cph", cphGa).build();
        Request request = new Request.Builder()
                .url(url)
                .addHeader("Content-Type", "application/x-www-form-urlencoded; charset=utf-8")
                .header("Authorization", "Bearer " + userToken)
                .post(body)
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
                // string() reads the whole body on the OkHttp callback thread; the handler
                // receives it whatever the HTTP status, and status errors are judged only by the
                // code field in the JSON.
                String result = response.body().string();

                Message msg = Message.obtain();
                msg.what = SUCCESS_CPH;
                msg.obj = result;
                handler.sendMessage(msg);
            }
        });

    }

    private void commitLjlc() {

        // User type and district are read from preferences on each submit rather than cached in
        // onCreate, so they reflect the saved login at the time of sending.
        final int userType = Preferences.getPreferences(mContext).getLoginUserType();   //用户类型
        final String ssqx = Preferences.getPreferences(mContext).getLoginUserQx();

        String cph = et_cj_ljlc_cph.getText().toString();
        String syr = et_cj_ljlc_syr.getText().toString();
        String jsyxm = et_cj_ljlc_jsyxm.getText().toString();
        String jszh = et_cj_ljlc_jszh.getText().toString();
        String clpp = et_cj_ljlc_clpp.getText().toString();
        String clxh = et_cj_ljlc_clxh.getText().toString();
        String cllx = et_cj_ljlc_cllx.getText().toString();

        String ccdjrq = tv_cj_ljlc_ccdjrq.getText().toString();
        String clgsd_sf = et_cj_ljlc_clgsd_sf.getText().toString();
        String clgsd_sq = et_cj_ljlc_clgsd_sq.getText().toString();
        String jcszd_sf = et_cj_ljlc_jcszd_sf.getText().toString();

        String jcrq = tv_cj_ljlc_jcrq.getText().toString();
        String cfrq = tv_cj_ljlc_cfrq.getText().toString();
        String cfdd = et_cj_ljlc_cfdd.getText().toString();
        String cfje = et_cj_ljlc_cfje.getText().toString();
        String fkjn_date = tv_cj_ljlc_fkjn_date.getText().toString();
        String zfry = tv_cj_ljlc_zfry.getText().toString();
        String zfrydw = et_cj_ljlc_zfrydw.getText().toString();

        // Checks run in order: plate, then plate colour, then penalty type; the first failure
        // shows a toast and returns before any dialog or request exists.
        if ((TextUtils.isEmpty(cph)) || (cph.length() < 7)) {
            showToast("请输入正确的车牌");
            return;
        }
        if (1000 == sp_cpys) {
            showToast("请选择车牌颜色");
            return;
        }

        if (1000 == sp_cflx) {
            showToast("请选择处罚类型");
            return;
        }

        pd = new ProgressDialog(mContext);
        pd.setTitle("处理数据");   //设置标题

        pd.setMessage("提交中...");  //设置显示的内容
        pd.setCancelable(false);  //用户不可手动取消
        pd.show();      //显示出来

        String url = url_app + "ydzf/sampinspection/saveLjLc";

        MediaType mediaType = MediaType.parse("application/json; charset=utf-8");

        // Spinner-backed values go in as the codes stored by onItemSelected, and the radio flags
        // as 1 or 0. Gson writes the ints as JSON numbers and the text fields as strings, and key
        // order in the output follows HashMap order, not insertion order.
        Map<String, Object> params = new HashMap<>();
        params.put("cph", cph);
        params.put("jdcsyr", syr);
        params.put("jsyxm", jsyxm);
        params.put("jszh", jszh);
        params.put("cpys", sp_cpys);
        params.put("clpp", clpp);
        params.put("clxh", clxh);
        params.put("cllx", cllx);
        params.put("rlzl", sp_rlzl);
        params.put("ccdjrq", ccdjrq);
        params.put("sssf", clgsd_sf);
        params.put("ssds", clgsd_sq);
        params.put("jcdsssf", jcszd_sf);
        params.put("jcszds", sp_jcszd_sq);
        params.put("jcff", sp_jcff);
        params.put("jcrq", jcrq);
        params.put("jcjg", jcjg);
        params.put("sfcf", sfcf);
        params.put("cfrq", cfrq);
        params.put("cflx", sp_cflx);
        params.put("cfdd", cfdd);
        params.put("cfje", cfje);
        params.put("fkjnrq", fkjn_date);
        params.put("zfry", zfry);
        params.put("zfrydw", zfrydw);
        params.put("sfqf", sfqf);
        params.put("userId", 123);
        params.put("ssqx", ssqx);
        params.put("userType", userType);

        params.put("userToken", userToken);

        Gson gson = new Gson();
        String json = gson.toJson(params);

        // The JSON text is the request body with the JSON media type; the server reply is sent to
        // the handler as SUCCESS, which parses it as a JsonCjCommit.
        RequestBody body = RequestBody.create(mediaType, json);
        Request request = new Request.Builder()
                .url(url)
                .addHeader("Content-Type", "application/x-www-form-urlencoded; charset=utf-8")
                .header("Authorization", "Bearer " + userToken)
                .post(body)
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
                String result = response.body().string();

                Message msg = Message.obtain();
                msg.what = SUCCESS;
                msg.obj = result;
                handler.sendMessage(msg);
            }
        });


    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

        // The spinner is identified by its view id, and the shown label is turned into a stored
        // value by comparing text.
        switch (parent.getId()) {

            case R.id.sp_cj_ljlc_cpys:

                String cpys = parent.getItemAtPosition(position).toString();

                if (cpys.equals("请选择")) {

                    // 1000 is the "nothing chosen" marker that commitLjlc rejects; the four
                    // colours map in display order, so "蓝" gives 0 and "黑" gives 3.
                    sp_cpys = 1000;

                } else {
                    if ("蓝".equals(cpys)) {
                        sp_cpys = 0;
                    }

                    if ("黄".equals(cpys)) {
                        sp_cpys = 1;
                    }

                    if ("白".equals(cpys)) {
                        sp_cpys = 2;
                    }

                    if ("黑".equals(cpys)) {
                        sp_cpys = 3;
                    }
                }


                break;

            case R.id.sp_cj_ljlc_rlzl:
                String rlzl = parent.getItemAtPosition(position).toString();
                // Fuel labels map to letter codes: "柴油" gives "A", "汽油" gives "B", "天然气" gives
                // "E", and "电力", "混动" and "其它" all give "O"; the placeholder clears the value.
                if (rlzl.equals("请选择")) {
                    sp_rlzl = "";
                } else {
                    if ("柴油".equals(rlzl)) {
                        sp_rlzl = "A";
                    }
                    if ("汽油".equals(rlzl)) {
                        sp_rlzl = "B";
                    }

                    if ("电力".equals(rlzl) || "混动".equals(rlzl) || "其它".equals(rlzl)) {
                        sp_rlzl = "O";
                    }

                    if ("天然气".equals(rlzl)) {
                        sp_rlzl = "E";
                    }

                }
                break;

            case R.id.sp_cj_ljlc_jcszd_sq:

                // The district and the method are stored as their label text, with the placeholder
                // turned into an empty string, so commitLjlc sends them without validation.
                String jcszd_sq = parent.getItemAtPosition(position).toString();
                if (jcszd_sq.equals("请选择")) {
                    sp_jcszd_sq = "";

                } else {
                    sp_jcszd_sq = jcszd_sq;

                }
                break;

            case R.id.sp_cj_ljlc_jcff:
                String jcff = parent.getItemAtPosition(position).toString();
                if (jcff.equals("请选择")) {
                    sp_jcff = "";
                } else {
                    sp_jcff = jcff;
                }
                break;

            case R.id.sp_cj_ljlc_cflx:
                String cflx = parent.getItemAtPosition(position).toString();
                // Only "公安" (0) and "交警" (1) are real choices; the placeholder stores 1000, which
                // blocks submission in commitLjlc.
                if (cflx.equals("请选择")) {
                    sp_cflx = 1000;
                } else {
                    if ("公安".equals(cflx)) {
                        sp_cflx = 0;
                    }

                    if ("交警".equals(cflx)) {
                        sp_cflx = 1;
                    }
                }

                break;
        }

    }

    /**
     * Leaves every stored selection as it was.
     */
    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }
}
