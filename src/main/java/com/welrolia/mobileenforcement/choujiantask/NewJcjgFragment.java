/*
 * Form for recording an inspection-agency result and posting it to the server as JSON. onCreate
 * reads the root URL and the logged-in user's name, district and token. initDataAfterOnCreate
 * binds the views, fills the penalty-type spinner and prefills the inspector, unit and three date
 * fields. onClick keeps the pass and penalty flags in step with the radio buttons, opens a date
 * picker, or submits. commitJcjg creates the progress dialog pd, then enqueues the request; its
 * OkHttp callbacks run off the main thread, so they only post SUCCESS or ERROR messages to
 * handler, which dismisses pd and reports the outcome.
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

public class NewJcjgFragment extends BaseFragment implements AdapterView.OnItemSelectedListener {
    private String url_app = "";
    private static final String TAG1 = "NewJcjgFragment";
    OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(20, TimeUnit.SECONDS)//设置超时时间
            .readTimeout(10, TimeUnit.SECONDS)//设置读取超时时间
            .writeTimeout(10, TimeUnit.SECONDS)//设置写入超时时间
            .build();

    /**
     * Message codes passed from the OkHttp callbacks to handler: SUCCESS carries the response body
     * text in obj, while ERROR carries nothing.
     */
    private static final int SUCCESS = 1001;
    private static final int ERROR = 1002;

    private TextView tv_cj_jcjg_jcrq, tv_cj_jcjg_cfrq, tv_cj_jcjg_fkjn_date, tv_cj_jcjg_zfry;
    private EditText et_cj_jcjg_name, et_cj_jcjg_num, et_cj_jcjg_yyzz, et_cj_jcjg_dz, et_cj_jcjg_cfdd, et_cj_jcjg_cfje, et_cj_jcjg_cfsm, et_cj_jcjg_zfrydw;
    private RadioGroup rg_jcjg_jcjg, rg_jcjg_sfcf;
    private RadioButton rb_jcjg_jcjg_01, rb_jcjg_jcjg_02, rb_jcjg_sfcf_01, rb_jcjg_sfcf_02;
    private Button bt_jcjg_save;

    /**
     * 1 means pass (合格) and 0 means fail; the default of 1 matches rb_jcjg_jcjg_01 being checked
     * at startup. It changes only through radio-button clicks in onClick and is sent as jcjg.
     */
    private int sfhg=1;
    /**
     * 1 means a penalty was given (是) and 0 means none; the default of 1 matches rb_jcjg_sfcf_01
     * being checked at startup. It is sent as sfcf.
     */
    private int sfcf=1;

    private String jcrName, zfdw, userToken = "";
    private Spinner sp_cj_jcjg_cflx;
    /**
     * Penalty-type code set only in onItemSelected and sent as cflx: 1000 for the placeholder, 0
     * for 公安, 1 for 交警.
     */
    private int sp_cflx;
    private ProgressDialog pd;

    /**
     * A Handler built without a Looper is bound to the thread that constructs the fragment, so
     * handleMessage runs there and may touch views and pd.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // A reply that comes after the screen was closed or recreated has no screen left to update.
            if (getActivity() == null) {
                return;
            }
            // pd is always assigned in commitJcjg before the call is enqueued, and that call is
            // the only source of messages, so it is set here.
            pd.dismiss();
            switch (msg.what) {
                case SUCCESS:
                    String respText = (String) msg.obj;
                    Log.d(TAG1, "请求结果：" + respText);
                    Gson gson = new Gson();
                    // If parsing or reading the bean fails, for example because the body is not
                    // JSON or parses to null, the raw response text is shown instead.
                    try {
                        JsonCjCommit commitBean = gson.fromJson(respText, JsonCjCommit.class);
                        boolean flag = commitBean.isFlag();
                        String respMsg = commitBean.getMsg();
                        // Only code 10000 counts as success. For example, a body of {"code":10000}
                        // shows 提交成功 and closes the activity, while {"code":500,"msg":"x"} shows
                        // 提示：x and keeps the form open.
                        if (10000 == commitBean.getCode()) {
                            showToast("提交成功！");
                            getActivity().finish();
                        } else {
                            showToast("提示：" + respMsg);
                        }
                    } catch (Exception e) {
                        showToast("异常提示：" + respText);
                    }
                    break;
                case ERROR:
                    showToast("网络或服务异常！");
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        setContentLayout(R.layout.fragment_new_jcjg);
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
        bt_jcjg_save = $(R.id.bt_jcjg_save);
        tv_cj_jcjg_jcrq = $(R.id.tv_cj_jcjg_jcrq);
        tv_cj_jcjg_cfrq = $(R.id.tv_cj_jcjg_cfrq);
        tv_cj_jcjg_fkjn_date = $(R.id.tv_cj_jcjg_fkjn_date);//罚款缴纳时间
        et_cj_jcjg_name = $(R.id.et_cj_jcjg_name);
        et_cj_jcjg_num = $(R.id.et_cj_jcjg_num);
        et_cj_jcjg_yyzz = $(R.id.et_cj_jcjg_yyzz);
        et_cj_jcjg_dz = $(R.id.et_cj_jcjg_dz);
        et_cj_jcjg_cfdd = $(R.id.et_cj_jcjg_cfdd);
        et_cj_jcjg_cfje = $(R.id.et_cj_jcjg_cfje);
        et_cj_jcjg_cfsm = $(R.id.et_cj_jcjg_cfsm);
        tv_cj_jcjg_zfry = $(R.id.tv_cj_jcjg_zfry);
        et_cj_jcjg_zfrydw = $(R.id.et_cj_jcjg_zfrydw);

        rg_jcjg_jcjg = $(R.id.rg_jcjg_jcjg);
        rg_jcjg_sfcf = $(R.id.rg_jcjg_sfcf);
        rb_jcjg_jcjg_01 = $(R.id.rb_jcjg_jcjg_01);
        // Radio state reaches sfhg and sfcf only through clicks, so the buttons checked here must
        // agree with those fields' initial values.
        rb_jcjg_jcjg_01.setChecked(true);
        rb_jcjg_jcjg_02 = $(R.id.rb_jcjg_jcjg_02);
        rb_jcjg_sfcf_01 = $(R.id.rb_jcjg_sfcf_01);
        rb_jcjg_sfcf_01.setChecked(true);
        rb_jcjg_sfcf_02 = $(R.id.rb_jcjg_sfcf_02);

        sp_cj_jcjg_cflx = $(R.id.sp_cj_jcjg_cflx);
        // The position order matters: onItemSelected maps these labels to codes 1000, 0 and 1.
        String[] cflxItems = new String[]{"请选择", "公安", "交警"};
        ArrayAdapter<String> cflxAdapter = new ArrayAdapter<>(mContext, android.R.layout.simple_spinner_item, cflxItems);
        cflxAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_cj_jcjg_cflx.setAdapter(cflxAdapter);
        sp_cj_jcjg_cflx.setOnItemSelectedListener(this);

        tv_cj_jcjg_zfry.setText(jcrName);
        et_cj_jcjg_zfrydw.setText(zfdw);
        // One shared timestamp, so all three date fields start with the same value.
        Date date = new Date();
        tv_cj_jcjg_jcrq.setText(getTime(date));
        tv_cj_jcjg_cfrq.setText(getTime(date));
        tv_cj_jcjg_fkjn_date.setText(getTime(date));

        // The radio groups are registered as well, but onClick acts only on the individual
        // buttons, the dates and the save button.
        registerOnClickListener(this, bt_jcjg_save, rg_jcjg_jcjg, rg_jcjg_sfcf, rb_jcjg_jcjg_01, rb_jcjg_jcjg_02, rb_jcjg_sfcf_01, rb_jcjg_sfcf_02,
                tv_cj_jcjg_jcrq, tv_cj_jcjg_cfrq, tv_cj_jcjg_fkjn_date);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        switch (id) {
            case R.id.bt_jcjg_save:
                commitJcjg();
            break;
            case R.id.rb_jcjg_jcjg_01://合格
                sfhg=1;
                break;
            case R.id.rb_jcjg_jcjg_02://不合格
                sfhg=0;
                break;
            case R.id.rb_jcjg_sfcf_01://是
                sfcf=1;
                break;
            case R.id.rb_jcjg_sfcf_02://否
                sfcf=0;
                break;
            case R.id.tv_cj_jcjg_jcrq:
                setTextData(0);
                break;
            case R.id.tv_cj_jcjg_cfrq:
                setTextData(1);
                break;
            case R.id.tv_cj_jcjg_fkjn_date:
                setTextData(2);
                break;

            default:
                break;
        }
        super.onClick(view);
    }

    private void commitJcjg() {
        int loginUserType = Preferences.getPreferences(mContext).getLoginUserType();
        String qx = Preferences.getPreferences(mContext).getLoginUserQx();
        String jcrq = tv_cj_jcjg_jcrq.getText().toString();
        String jcjgmc = et_cj_jcjg_name.getText().toString();
        String jcjgbm = et_cj_jcjg_num.getText().toString();
        String shtym = et_cj_jcjg_yyzz.getText().toString();
        String dz = et_cj_jcjg_dz.getText().toString();
        String cfrq = tv_cj_jcjg_cfrq.getText().toString();
        String cfdd = et_cj_jcjg_cfdd.getText().toString();
        String cfje = et_cj_jcjg_cfje.getText().toString();
        String fkjnrq = tv_cj_jcjg_fkjn_date.getText().toString();
        String cfsm = et_cj_jcjg_cfsm.getText().toString();
        String zfry = tv_cj_jcjg_zfry.getText().toString();
        String zfrydw = et_cj_jcjg_zfrydw.getText().toString();
        // Only the agency code field (et_cj_jcjg_num) is required; every other field is sent as
        // entered, even if it is empty.
        if (TextUtils.isEmpty(jcjgbm)) {
            showToast("请输入企业信息");
            return;
        }
        // A new dialog is made for each submit and is not cancelable, so the user waits until
        // handler dismisses it.
        pd = new ProgressDialog(mContext);
        pd.setTitle("处理数据");
        pd.setMessage("提交中...");
        pd.setCancelable(false);//true取消按钮有效
        pd.show();
        // Plain concatenation, so root_url_cs has to end with a slash for the path to join
        // correctly.
        String url = url_app + "ydzf/sampinspection/saveJcjg";
        MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
        // Gson turns this map into one JSON object: the int values (jcjg, sfcf, cflx, userType)
        // become numbers and the rest become strings, for example
        // {"jcjg":0,"sfcf":1,"cflx":1,...}.
        Map<String, Object> params = new HashMap<>();
        params.put("jcrq", jcrq);
        params.put("jcjgmc", jcjgmc);
        params.put("jcjgbm", jcjgbm);
        params.put("shtym", shtym);
        params.put("dz", dz);
        params.put("jcjg", sfhg);
        params.put("sfcf", sfcf);
        params.put("cfrq", cfrq);
        params.put("cfdd", cfdd);
        params.put("cfje", cfje);
        params.put("cflx", sp_cflx);
        params.put("cfsm", cfsm);
        params.put("fkjnrq", fkjnrq);
        params.put("zfry", zfry);
        params.put("zfrydw", zfrydw);
        params.put("ssqx", qx);
        params.put("userType", loginUserType);
        params.put("userToken", userToken);
        RequestBody requestBody = RequestBody.create(mediaType, new Gson().toJson(params));
        // The token goes both in the body as userToken and in the Authorization header as a Bearer
        // value.
        Request request = new Request.Builder()
                .url(url)
                .addHeader("Content-Type", "application/x-www-form-urlencoded; charset=utf-8")
                .header("Authorization", "Bearer " + userToken)
                .post(requestBody)
                .build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Message message = Message.obtain();
                message.what = ERROR;
                handler.sendMessage(message);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Any HTTP status, error codes included, reaches this path; the handler then
                // decides success from the parsed code. Only transport failures reach onFailure.
                String respText = response.body().string();
                Message message = Message.obtain();
                message.what = SUCCESS;
                message.obj = respText;
                handler.sendMessage(message);
            }
        });
    }

    //处罚类型
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Each label is checked separately; any label other than these three leaves sp_cflx
        // unchanged.
        String item = parent.getItemAtPosition(position).toString();
        switch (parent.getId()) {
            case R.id.sp_cj_jcjg_cflx:
                if (item.equals("请选择")) {
                    sp_cflx = 1000;
                }
                if ("公安".equals(item)) {
                    sp_cflx = 0;
                }
                if ("交警".equals(item)) {
                    sp_cflx = 1;
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    /**
     * 日期选择器
     */
    private void setTextData(final int time) {
        // time picks the target field: 0 is the inspection date, 1 the penalty date and 2 the fine
        // payment date. Any other value shows the picker but changes nothing.
        TimePickerView pvTime = new TimePickerView.Builder(getActivity(), new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                if (time == 0) {
                    tv_cj_jcjg_jcrq.setText(getTime(date));
                } else if (time == 1) {
                    tv_cj_jcjg_cfrq.setText(getTime(date));
                } else if (time == 2) {
                    tv_cj_jcjg_fkjn_date.setText(getTime(date));
                }

            }
        }).setType(new boolean[]{true, true, true, true, true, true}).build();//年月日时分秒 的显示与否
        // The picker always opens at the current moment, not at the date already shown in the
        // field.
        pvTime.setDate(Calendar.getInstance());
        pvTime.show();
    }

    /**
     * Gives the prefilled values and the picked values the same pattern, year through seconds, so
     * the server receives one format for all three dates.
     */
    private String getTime(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return format.format(date);
    }
}
