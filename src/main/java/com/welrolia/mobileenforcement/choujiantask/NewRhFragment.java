/*
 * Holds a form fragment for recording one vehicle check and sending it to a server. onCreate reads
 * the base URL and the logged-in user's name, Qx value and token from Preferences.
 * initDataAfterOnCreate binds the views, fills four spinners and presets four date fields. While
 * the user edits, onItemSelected and onClick write codes into the sp_* fields and into jcjg/sfcf.
 * The lookup button (getCph) and the save button (commitRh) each show pd and post with the shared
 * OkHttp client. Their callbacks pass the reply body to handler, which closes pd, parses the reply
 * with Gson and either fills the vehicle fields, closes the screen or shows a toast.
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

/**
 * Also acts as the selection listener for all four spinners, which is why onItemSelected switches
 * on the parent's id.
 */
public class NewRhFragment extends BaseFragment implements AdapterView.OnItemSelectedListener {
    private static final String TAG1 = "NewRhFragment";


    /**
     * Replaced by a new dialog each time getCph or commitRh starts a request; handler dismisses
     * whichever instance was stored last, so it relies on a request having been started first.
     */
    private ProgressDialog pd;

    /**
     * Login user name read in onCreate and shown in tv_cj_rh_zfry, whose text is later sent as
     * zfry.
     */
    private String jcrName;

    private Spinner sp_cj_rh_cpys, sp_cj_rh_rlzl, sp_cj_rh_jcff, sp_cj_rh_cflx;
    private Button bt_rh_save, bt_sao_rh_cph,bt_cx_rh_cph;
    private EditText et_cj_rh_cph, et_cj_rh_syr, et_cj_rh_jsyxm, et_cj_rh_jszh,et_cj_rh_zfrydw,
            et_cj_rh_clpp, et_cj_rh_clxh, et_cj_rh_cllx,et_cj_rh_cfdd,et_cj_rh_cfje;
    private TextView tv_cj_rh_ccdjrq, tv_cj_rh_jcrq, tv_cj_rh_cfrq,tv_cj_rh_zfry,tv_cj_rh_fkjn_date;
    //检测结果和是否处罚，默认选中第一个选项
    private RadioGroup rg_rh_jcjg,rg_rh_sfcf;
    private RadioButton rb_rh_jcjg_01,rb_rh_jcjg_02,rb_rh_sfcf_01,rb_rh_sfcf_02;
    /**
     * Codes set by onItemSelected; they stay "" while a spinner shows its placeholder, and
     * commitRh sends them without checking.
     */
    private String sp_rlzl = "",sp_jcff = "";
    /**
     * 1000 marks the placeholder, which commitRh refuses; before any selection callback runs they
     * hold Java's default 0.
     */
    private int sp_cpys,sp_cflx;
    private String url_app="";
    private String userToken="";
    /**
     * jcjg and sfcf start at 1 to match the first radio button of each group, which
     * initDataAfterOnCreate checks; onClick sets them to 0 when the second button is clicked.
     */
    private int jcjg = 1,sfcf = 1,sfqf=1;

    /**
     * Login user's Qx value, shown in et_cj_rh_zfrydw as the editable default for zfrydw.
     */
    private String zfdw;

    /**
     * Values of Message.what that tell handler which reply it received: SUCCESS for the save
     * reply, SUCCESS_CPH for the lookup reply, ERROR for a failed call of either kind.
     */
    private static final int SUCCESS = 1001;
    private static final int ERROR = 1002;
    private static final int SUCCESS_CPH = 1003;

    /**
     * The no-argument Handler binds to the looper of the thread that constructs the fragment, so
     * handleMessage runs there and not on OkHttp's callback threads; that is why the callbacks
     * pass results through it instead of touching views.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // A reply that comes after the screen was closed or recreated has no screen left to update.
            if (getActivity() == null) {
                return;
            }
            // Dismissing before the switch closes the dialog for every outcome, including network
            // errors and parse failures.
            pd.dismiss();
            switch (msg.what) {
                case SUCCESS:
                    String data = (String) msg.obj;
                    Log.d(TAG1, "请求结果：" + data);
                    Gson gson = new Gson();
                    try {
                        // Gson returns null for an empty body, so the isFlag call that follows
                        // throws and the catch shows the raw text; malformed JSON also lands in
                        // that catch.
                        JsonCjCommit jsonCjCommit = gson.fromJson(data, JsonCjCommit.class);
                        boolean flag = jsonCjCommit.isFlag();
                        String message = jsonCjCommit.getMsg();
                        int code = jsonCjCommit.getCode();
                        // Only code 10000 counts as success; finishing the host activity closes
                        // the form, and any other code shows the server's msg.
                        if(10000 == code){
                            showToast("提交成功！");
                            getActivity().finish();
                        }else {
                            showToast("提示："+message);
                        }
                    } catch (Exception e) {
                        showToast("异常提示："+data);
                    }
                    break;
                case ERROR:
                    showToast("网络或服务异常！");
                    break;
                case SUCCESS_CPH:
                    String data2 = (String) msg.obj;
                    Log.d(TAG1, "请求数据:" + data2);
                    try {
                        Gson gson2 = new Gson();
                        JsonGaCar jsonGaCar = gson2.fromJson(data2, JsonGaCar.class);
                        int code2 = jsonGaCar.getCode();
                        String message2 = jsonGaCar.getMsg();
                        if(10000 == code2){
                            // Only the first entry of the returned list is used; an empty or null
                            // list throws, and the catch below shows the raw reply instead of
                            // filling fields.
                            et_cj_rh_clpp.setText(jsonGaCar.getData().get(0).getClpp());
                            et_cj_rh_cllx.setText(jsonGaCar.getData().get(0).getCllx());
                            et_cj_rh_syr.setText(jsonGaCar.getData().get(0).getSyr());
                            et_cj_rh_clxh.setText(jsonGaCar.getData().get(0).getClxh());
                            tv_cj_rh_ccdjrq.setText(jsonGaCar.getData().get(0).getCcdjrq());

                            String hpzl = jsonGaCar.getData().get(0).getHpzl();
                            String rlzl = jsonGaCar.getData().get(0).getRlzl();
                            String pfbz = jsonGaCar.getData().get(0).getPfbz();
                            String cpys = jsonGaCar.getData().get(0).getCpys();
                            String clsbdh = jsonGaCar.getData().get(0).getVin();
                        }else {
                            showToast("提示："+message2);
                        }


                    }catch (Exception e) {
                        showToast("异常：" + data2);
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * One client is shared by both requests; a call that exceeds these timeouts reaches onFailure
     * and shows the ERROR toast.
     */
    OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(20, TimeUnit.SECONDS)  //设置连接超时
            .readTimeout(10, TimeUnit.SECONDS)     //设置读取超时
            .writeTimeout(10, TimeUnit.SECONDS)    //设置写入超时
            .build();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        setContentLayout(R.layout.fragment_new_rh);
        super.onCreate(savedInstanceState);
        //获取接口地址和登录用户信息
        url_app = getResources().getString(R.string.root_url_cs);
        // Name, Qx and token are read once here; the token goes into the Authorization header of
        // both requests and into the saved JSON.
        Preferences prefs = Preferences.getPreferences(mContext);
        jcrName = prefs.getLoginUserName();
        zfdw = prefs.getLoginUserQx();
        userToken = prefs.getLoginUserToken();

    }

    @Override
    protected void initViewAfterOnCreate() {

    }

    /**
     * Runs after onCreate, so url_app, jcrName and zfdw are already set when the views are filled
     * below.
     */
    @Override
    protected void initDataAfterOnCreate() {
        //控件初始化
        //Spinner初始化
        sp_cj_rh_cpys = $(R.id.sp_cj_rh_cpys);
        sp_cj_rh_rlzl = $(R.id.sp_cj_rh_rlzl);
        sp_cj_rh_jcff = $(R.id.sp_cj_rh_jcff);
        sp_cj_rh_cflx = $(R.id.sp_cj_rh_cflx);

        // Index 0 of each array is the placeholder; onItemSelected maps items by their text, not
        // their position, so a label changed here must also be changed there or its selection sets
        // no code.
        String[] str_cpys = {"请选择","蓝","黄","白","黑"};
        String[] str_rlzl = {"请选择","柴油","汽油","电力","混动","天然气","其它"};
        String[] str_jcff = {"请选择","怠速法","双怠速法","自由加速"};
        String[] str_cflx = {"请选择","公安","交警"};

        //第1层逻辑
        ArrayAdapter<String> adapter_cpys = new ArrayAdapter<String>(mContext, android.R.layout.simple_spinner_item, str_cpys);
        adapter_cpys.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_cj_rh_cpys.setAdapter(adapter_cpys);
        // All four spinners share this listener, which tells them apart by view id.
        sp_cj_rh_cpys.setOnItemSelectedListener(this);
        //第2层逻辑
        ArrayAdapter<String> adapter_rlzl = new ArrayAdapter<String>(mContext, android.R.layout.simple_spinner_item, str_rlzl);
        adapter_rlzl.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_cj_rh_rlzl.setAdapter(adapter_rlzl);
        sp_cj_rh_rlzl.setOnItemSelectedListener(this);
        //第3层逻辑
        ArrayAdapter<String> adapter_jcff = new ArrayAdapter<String>(mContext, android.R.layout.simple_spinner_item, str_jcff);
        adapter_jcff.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_cj_rh_jcff.setAdapter(adapter_jcff);
        sp_cj_rh_jcff.setOnItemSelectedListener(this);
        //第4层逻辑
        ArrayAdapter<String> adapter_cflx = new ArrayAdapter<String>(mContext, android.R.layout.simple_spinner_item, str_cflx);
        adapter_cflx.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_cj_rh_cflx.setAdapter(adapter_cflx);
        sp_cj_rh_cflx.setOnItemSelectedListener(this);



        //Button初始化
        bt_rh_save = $(R.id.bt_rh_save);//保存提交
        //扫描车牌号
        bt_sao_rh_cph = $(R.id.bt_sao_rh_cph);
        bt_cx_rh_cph = $(R.id.bt_cx_rh_cph);
        //EditText
        et_cj_rh_cph = $(R.id.et_cj_rh_cph);
        et_cj_rh_syr = $(R.id.et_cj_rh_syr);
        et_cj_rh_jsyxm = $(R.id.et_cj_rh_jsyxm);
        et_cj_rh_jszh = $(R.id.et_cj_rh_jszh);
        et_cj_rh_clpp = $(R.id.et_cj_rh_clpp);
        et_cj_rh_clxh = $(R.id.et_cj_rh_clxh);
        et_cj_rh_cllx = $(R.id.et_cj_rh_cllx);
        et_cj_rh_cfdd = $(R.id.et_cj_rh_cfdd);
        et_cj_rh_cfje = $(R.id.et_cj_rh_cfje);
        tv_cj_rh_zfry = $(R.id.tv_cj_rh_zfry);
        et_cj_rh_zfrydw = $(R.id.et_cj_rh_zfrydw);
        //TextView
        tv_cj_rh_ccdjrq = $(R.id.tv_cj_rh_ccdjrq);
        tv_cj_rh_jcrq = $(R.id.tv_cj_rh_jcrq);
        tv_cj_rh_cfrq = $(R.id.tv_cj_rh_cfrq);
        tv_cj_rh_fkjn_date = $(R.id.tv_cj_rh_fkjn_date);
        //RadioGroup
        rg_rh_jcjg = $(R.id.rg_rh_jcjg);
        rg_rh_sfcf = $(R.id.rg_rh_sfcf);
        //RadioButton
        rb_rh_jcjg_01 = $(R.id.rb_rh_jcjg_01);
        // Checking the first buttons here keeps the shown state in step with the initial jcjg = 1
        // and sfcf = 1.
        rb_rh_jcjg_01.setChecked(true);
        rb_rh_jcjg_02 = $(R.id.rb_rh_jcjg_02);
        rb_rh_sfcf_01 = $(R.id.rb_rh_sfcf_01);
        rb_rh_sfcf_01.setChecked(true);
        rb_rh_sfcf_02 = $(R.id.rb_rh_sfcf_02);

        //执法人员
        tv_cj_rh_zfry.setText(jcrName);
        //执法单位
        et_cj_rh_zfrydw.setText(zfdw);


        //初始化时间
        Date currentDate = new Date();
        // All four dates start at the current time, so a form submitted without using the pickers
        // sends that time in every date field.
        tv_cj_rh_ccdjrq.setText(getTime(currentDate));
        tv_cj_rh_jcrq.setText(getTime(currentDate));
        tv_cj_rh_cfrq.setText(getTime(currentDate));
        tv_cj_rh_fkjn_date.setText(getTime(currentDate));

        //注册监听器
        registerOnClickListener(this,bt_rh_save,bt_sao_rh_cph,bt_cx_rh_cph,
                tv_cj_rh_ccdjrq,tv_cj_rh_jcrq,tv_cj_rh_cfrq,
                tv_cj_rh_fkjn_date,
                rb_rh_jcjg_01,rb_rh_jcjg_02,rb_rh_sfcf_01,rb_rh_sfcf_02);
    }

    /**
     * Routes each registered view to its action by view id; a view id with no case here only
     * reaches the base class handler.
     */
    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.bt_sao_rh_cph://扫描车牌号
                break;
            case R.id.bt_cx_rh_cph://车牌查询
                getCph();
                break;
            case R.id.bt_rh_save://提交信息
                commitRh();
                break;
            case R.id.tv_cj_rh_ccdjrq:
                // The index tells setTextData which of the four date TextViews receives the picked
                // time: 0 ccdjrq, 1 jcrq, 2 cfrq, 3 fkjn_date.
                setTextData(0);
                break;
            case R.id.tv_cj_rh_jcrq:
                setTextData(1);
                break;
            case R.id.tv_cj_rh_cfrq:
                setTextData(2);
                break;
            case R.id.tv_cj_rh_fkjn_date:
                setTextData(3);
                break;
            // A click sets the flag even if the button was already checked, so the value always
            // matches the last button clicked.
            case R.id.rb_rh_jcjg_01:
                jcjg = 1;
                break;
            case R.id.rb_rh_jcjg_02:
                jcjg = 0;
                break;
            case R.id.rb_rh_sfcf_01:
                sfcf = 1;
                break;
            case R.id.rb_rh_sfcf_02:
                sfcf = 0;
                break;


        }
        super.onClick(v);
    }

    /**
     * 通过车牌号码查询车辆相关信息
     */
    private void getCph() {
        // Looks up the vehicle by the typed plate and lets handler fill brand, type, owner, model
        // and first-registration date from the reply.
        String cph = et_cj_rh_cph.getText().toString();
        // Only the length is checked: a 6-character entry is rejected, while any text of 7 or more
        // characters is sent unchanged.
        if (cph.length() < 7) {
            showToast("请输入正确的车牌号！");
            return;
        }
        // Not cancelable by the back key, so the dialog stays up until handler dismisses it when
        // the reply or failure arrives.
        pd = new ProgressDialog(mContext);
        pd.setTitle("处理数据");
        pd.setMessage("提交中...");
        pd.setCancelable(false);//不响应back按钮
        pd.show();
        String url = url_app + "ydzf/sampinspection/searchJzClxx";
        FormBody body = new FormBody.Builder()
                .add("cph", cph)
                .build();
        Request request = new Request.Builder().url(url).addHeader("Content-Type", "application/x-www-form-urlencoded; charset=utf-8").header("Authorization", "Bearer " + userToken).post(body).build();
        // enqueue returns at once; the callbacks run on OkHttp's threads, so they only build
        // Messages and leave all view work to handler.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Message msg = Message.obtain();
                msg.what = ERROR;
                handler.sendMessage(msg);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // OkHttp calls onResponse for any HTTP status, so a 4xx or 5xx page is also passed
                // on as SUCCESS_CPH and usually ends in handler's catch toast.
                String data = response.body().string();
                Message msg = Message.obtain();
                msg.what = SUCCESS_CPH;
                msg.obj = data;
                handler.sendMessage(msg);

            }
        });
    }

    /**
     * 提交抽查信息
     */
    private void commitRh() {
        // User type and Qx are read at submit time, unlike the name and token, which were read in
        // onCreate.
        Preferences prefs = Preferences.getPreferences(mContext);
        int userType = prefs.getLoginUserType();
        String ssqy = prefs.getLoginUserQx();
        //车牌号
        String cph = et_cj_rh_cph.getText().toString();
        //车辆所有人
        String jdcsyr = et_cj_rh_syr.getText().toString();
        //驾驶员姓名
        String jsyxm = et_cj_rh_jsyxm.getText().toString();
        //驾驶证号码
        String jszh = et_cj_rh_jszh.getText().toString();
        //车辆品牌
        String clpp = et_cj_rh_clpp.getText().toString();
        //车辆型号
        String clxh = et_cj_rh_clxh.getText().toString();
        //车辆类型
        String cllx = et_cj_rh_cllx.getText().toString();
        //初次登记日期
        String ccdjrq = tv_cj_rh_ccdjrq.getText().toString();
        //检测日期
        String jcrq = tv_cj_rh_jcrq.getText().toString();
        //处罚日期
        String cfrq = tv_cj_rh_cfrq.getText().toString();
        //处罚地点
        String cfdd = et_cj_rh_cfdd.getText().toString();
        //处罚金额
        String cfje = et_cj_rh_cfje.getText().toString();
        //罚款缴纳日期
        String fkjnrq = tv_cj_rh_fkjn_date.getText().toString();
        //检查人员
        String zfry = tv_cj_rh_zfry.getText().toString();
        //执法单位或分局
        String zfrydw = et_cj_rh_zfrydw.getText().toString();

        // Same seven-character minimum as getCph; isEmpty also catches an empty field before the
        // length test.
        if (TextUtils.isEmpty(cph) || cph.length() < 7) {
            showToast("请输入正确的车牌");
            return;
        }
        // Only plate colour and the cflx choice are required; fuel type and method may still be ""
        // when sent.
        if(1000 == sp_cpys){
            showToast("请选择车牌颜色");
            return;
        }
        if(1000 == sp_cflx){
            showToast("请选择处罚类型");
            return;
        }
        pd = new ProgressDialog(mContext);
        pd.setTitle("处理数据");
        pd.setMessage("提交中...");
        pd.setCancelable(false);//不响应back按钮
        pd.show();
        String url = url_app + "ydzf/sampinspection/saveRhcc";
        MediaType MEDIA_TYPE_JSON = MediaType.parse("application/json; charset=utf-8");
        // Keys are the field names the saveRhcc endpoint receives; int values serialize as JSON
        // numbers, e.g. picking 黄 and the second jcjg button gives "cpys":1 and "jcjg":0.
        Map<String, Object> params = new HashMap<>();
        params.put("cph", cph);
        params.put("jdcsyr", jdcsyr);
        params.put("jsyxm", jsyxm);
        params.put("jszh", jszh);
        params.put("cpys", sp_cpys);
        params.put("clpp", clpp);
        params.put("clxh", clxh);
        params.put("cllx", cllx);
        params.put("rlzl", sp_rlzl);
        params.put("ccdjrq", ccdjrq);
        params.put("jcff", sp_jcff);
        params.put("jcrq", jcrq);
        params.put("jcjg", jcjg);
        params.put("sfcf", sfcf);
        params.put("cfrq", cfrq);
        params.put("cflx", sp_cflx);
        params.put("cfdd", cfdd);
        params.put("cfje", cfje);
        params.put("fkjnrq", fkjnrq);
        params.put("zfry", zfry);
        params.put("zfrydw", zfrydw);
        params.put("ssqx", ssqy);
        params.put("userType",userType);
        params.put("userToken",userToken);

        Gson gson = new Gson();
        String json = gson.toJson(params);
        RequestBody body = RequestBody.create(MEDIA_TYPE_JSON, json);
        // The JSON media type passed to RequestBody.create is what the body carries; the token is
        // sent in the Authorization header as well as inside the body.
        Request request = new Request.Builder().url(url).addHeader("Content-Type", "application/x-www-form-urlencoded; charset=utf-8").header("Authorization", "Bearer " + userToken).post(body).build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Message msg = Message.obtain();
                msg.what = ERROR;
                handler.sendMessage(msg);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Any HTTP status reaches here, so handler sees server error pages as SUCCESS and
                // reports them through its catch or the non-10000 branch.
                String data = response.body().string();
                Message msg = Message.obtain();
                msg.what = SUCCESS;
                msg.obj = data;
                handler.sendMessage(msg);

            }
        });
    }



    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Codes are chosen by comparing the item text with the labels from initDataAfterOnCreate;
        // the ifs are not chained, but the labels differ, so at most one assignment runs.
        String item = parent.getItemAtPosition(position).toString();
        switch (parent.getId()) {
            case R.id.sp_cj_rh_cpys://车牌颜色选择
                if(item.equals("请选择")){
                    sp_cpys = 1000;
                }
                if ("蓝".equals(item)) {
                    sp_cpys = 0;
                }
                if ("黄".equals(item)) {
                    sp_cpys = 1;
                }
                if ("白".equals(item)) {
                    sp_cpys = 2;
                }
                if ("黑".equals(item)) {
                    sp_cpys = 3;
                }
                break;
            case R.id.sp_cj_rh_rlzl://燃料种类选择
                if(item.equals("请选择")){
                    sp_rlzl = "";
                }
                if ("柴油".equals(item)) {
                    sp_rlzl = "A";
                }
                if ("汽油".equals(item)) {
                    sp_rlzl = "B";
                }
                // Three labels share code "O", so the submitted rlzl cannot tell 电力, 混动 and 其它
                // apart.
                if ("电力".equals(item) || "混动".equals(item) || "其它".equals(item)) {
                    sp_rlzl = "O";
                }
                if ("天然气".equals(item)) {
                    sp_rlzl = "E";
                }
                break;
            case R.id.sp_cj_rh_jcff://检测方法选择
                if(item.equals("请选择")){
                    sp_jcff = "";
                }else {
                    // Unlike the other spinners, the method spinner submits the label text itself,
                    // not a code.
                    sp_jcff = item;
                }
                break;
            case R.id.sp_cj_rh_cflx://处罚类型
                // 1000 again marks the placeholder; the two real choices map to 0 and 1 and are
                // sent as cflx.
                if(item.equals("请选择")){
                    sp_cflx = 1000;
                }
                if ("公安".equals(item)){
                    sp_cflx = 0;
                }
                if ("交警".equals(item)){
                    sp_cflx=1;
                }
                break;
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }


    /**
     * Opens a date-time picker and writes the chosen time, formatted by getTime, into the TextView
     * selected by the index; an index outside 0 to 3 makes the pick do nothing.
     */
    private void setTextData(final int time) {
        TimePickerView.OnTimeSelectListener listener = new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                if (time == 0) {
                    tv_cj_rh_ccdjrq.setText(getTime(date));
                } else if (time == 1) {
                    tv_cj_rh_jcrq.setText(getTime(date));
                } else if (time == 2) {
                    tv_cj_rh_cfrq.setText(getTime(date));
                } else if(time == 3){
                    tv_cj_rh_fkjn_date.setText(getTime(date));
                }
            }
        };
        // Six true flags turn on every picker column through seconds, matching the
        // seconds-precision format of getTime.
        boolean[] isShow = new boolean[]{true, true, true, true, true, true};
        TimePickerView timePickerView = new TimePickerView.Builder(getActivity(),listener).setType(isShow).build();
        // The picker always opens at the current time, not at the value already shown in the
        // target field.
        timePickerView.setDate(Calendar.getInstance());
        timePickerView.show();
    }

    /**
     * Formats to year-month-day and 24-hour time with seconds in the device's default time zone;
     * this same text is what commitRh submits for every date field.
     */
    private String getTime(Date date) {//可根据需要自行截取数据显示
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return format.format(date);
    }
}
