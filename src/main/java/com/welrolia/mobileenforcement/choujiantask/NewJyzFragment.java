/*
 * A form screen that collects one inspection record from text inputs, two yes/no radio pairs and
 * two date-time fields, and posts it as a single JSON object to the server. onCreate reads the
 * base URL and the logged-in user's name and token. initDataAfterOnCreate binds the views and
 * fills the defaults. onClick routes taps to a date picker, to the radio state held in two int
 * fields, or to commitJyzcj. commitJyzcj shows a blocking progress dialog and queues an OkHttp
 * call. The call's background callbacks hand their outcome to the handler, which dismisses the
 * dialog and closes the screen when the reply carries code 10000.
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
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bigkoo.pickerview.TimePickerView;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.welrolia.mobileenforcement.R;
import com.welrolia.mobileenforcement.base.BaseFragment;
import com.welrolia.mobileenforcement.bean.JsonCjCommit;
import com.welrolia.mobileenforcement.utils.Preferences;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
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

public class NewJyzFragment extends BaseFragment {
    private static final String TAG1 = "NewJyzFragment";

    private Button bt_jyz_cj_save;
    /**
     * Numbered to match the layout ids; the missing numbers 02, 03 and 19 are TextViews and 16 and
     * 17 are radio pairs, so the number alone does not tell the widget type.
     */
    private EditText et_jyz_cj_01, et_jyz_cj_04, et_jyz_cj_05, et_jyz_cj_06, et_jyz_cj_07, et_jyz_cj_08,
            et_jyz_cj_09, et_jyz_cj_10, et_jyz_cj_11, et_jyz_cj_12, et_jyz_cj_13, et_jyz_cj_14,
            et_jyz_cj_15, et_jyz_cj_18,et_jyz_cj_20,et_jyz_cj_21,et_jyz_cj_22,et_jyz_cj_23,et_jyz_cj_24,
            et_jyz_cj_25,et_jyz_cj_26;
    /**
     * 02 and 19 show date-time strings that getTime formats and the picker rewrites; 03 shows the
     * login name. All three are read back as plain text at submit.
     */
    private TextView tv_jyz_cj_02, tv_jyz_cj_03,tv_jyz_cj_19;
    /**
     * Two pairs, 16 and 17. In each pair the _01 button stands for 1 and the _02 button for 0,
     * mirrored into zxjcsfaz and clzzsfaz by onClick.
     */
    private RadioButton rb_jyzcj_16_01,rb_jyzcj_16_02,rb_jyzcj_17_01,rb_jyzcj_17_02;

    /**
     * Created fresh in commitJyzcj before the request is queued, so the handler, reached only from
     * that request's callbacks, finds it assigned.
     */
    private ProgressDialog pd;
    /**
     * Filled once in onCreate together with userToken; the request path is appended to this.
     */
    private String url_app = "";
    private String userToken = "";
    private String jcrName = "";//检查人员
    /**
     * The starting value of 1 must agree with rb_jyzcj_16_01 being checked in
     * initDataAfterOnCreate, because setChecked does not fire onClick. It is sent as a JSON
     * number, not a string.
     */
    private int zxjcsfaz = 1;//单选结果：1 或 0
    private int clzzsfaz = 1;//单选结果：1 或 0

    private static final int SUCCESS = 1001;
    private static final int ERROR = 1002;
    /**
     * A Handler built without a Looper runs on the thread that constructs the fragment. The OkHttp
     * callbacks post to it so that view and toast work leaves the network thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // A reply that comes after the screen was closed or recreated has no screen left to update.
            if (getActivity() == null) {
                return;
            }
            // Dismissed before the switch so the dialog closes on both success and error.
            pd.dismiss();
            switch (msg.what) {
                case SUCCESS:
                    String result = (String) msg.obj;
                    Log.d(TAG1, "请求结果：" + result);
                    //提交成功后关闭页面
                    Gson gson = new Gson();
                    // A body that is not JSON, or an empty one (Gson returns null), fails inside
                    // the try and ends up in the catch branch, which shows the raw result.
                    try {
                        JsonCjCommit info = gson.fromJson(result, JsonCjCommit.class);
                        // flag is read, but only the numeric code decides the outcome; message is
                        // shown only when the code differs.
                        boolean success = info.isFlag();
                        String message = info.getMsg();
                        // A reply whose code is 10000 shows a toast and finishes the whole host
                        // activity, not just this fragment. Any other code, for example 500, shows
                        // "提示：" followed by the server's msg.
                        if (10000 == info.getCode()) {
                            showToast("提交成功！");
                            getActivity().finish();
                        } else {
                            showToast("提示：" + message);
                        }
                    } catch (Exception e) {
                        showToast("异常提示：" + result);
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
    /**
     * A single client per fragment instance. A connect that takes over 20 s, or a read or write
     * idle over 10 s, ends in onFailure and so in the ERROR toast.
     */
    OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(20, TimeUnit.SECONDS)//设置连接超时时间
            .readTimeout(10, TimeUnit.SECONDS) //设置读取超时时间
            .writeTimeout(10, TimeUnit.SECONDS)//设置写入超时时间
            .build();
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // The layout id is handed over before super.onCreate, so it is already set whenever the
        // base class's own onCreate runs.
        setContentLayout(R.layout.fragment_new_jyz_cj);
        super.onCreate(savedInstanceState);
        // The request path is appended without a separator, so this resource must end with "/".
        url_app = getResources().getString(R.string.root_url_cs);
        // Name and token are read once here; a change of login is only seen after the fragment is
        // recreated.
        jcrName = Preferences.getPreferences(mContext).getLoginUserName();
        userToken = Preferences.getPreferences(mContext).getLoginUserToken();
    }

    @Override
    protected void initDataAfterOnCreate() {
        // The field named save is bound to the commit id, which is the case onClick uses to
        // submit.
        bt_jyz_cj_save = $(R.id.bt_jyz_cj_commit);
        et_jyz_cj_01 = $(R.id.et_jyz_cj_01);
        tv_jyz_cj_02 = $(R.id.tv_jyz_cj_02);
        tv_jyz_cj_03 = $(R.id.tv_jyz_cj_03);
        et_jyz_cj_04 = $(R.id.et_jyz_cj_04);
        et_jyz_cj_05 = $(R.id.et_jyz_cj_05);
        et_jyz_cj_06 = $(R.id.et_jyz_cj_06);
        et_jyz_cj_07 = $(R.id.et_jyz_cj_07);
        et_jyz_cj_08 = $(R.id.et_jyz_cj_08);
        et_jyz_cj_09 = $(R.id.et_jyz_cj_09);
        et_jyz_cj_10 = $(R.id.et_jyz_cj_10);
        et_jyz_cj_11 = $(R.id.et_jyz_cj_11);
        et_jyz_cj_12 = $(R.id.et_jyz_cj_12);
        et_jyz_cj_13 = $(R.id.et_jyz_cj_13);
        et_jyz_cj_14 = $(R.id.et_jyz_cj_14);
        et_jyz_cj_15 = $(R.id.et_jyz_cj_15);
        et_jyz_cj_18 = $(R.id.et_jyz_cj_18);
        tv_jyz_cj_19 = $(R.id.tv_jyz_cj_19);
        et_jyz_cj_20 = $(R.id.et_jyz_cj_20);
        et_jyz_cj_21 = $(R.id.et_jyz_cj_21);
        et_jyz_cj_22 = $(R.id.et_jyz_cj_22);
        et_jyz_cj_23 = $(R.id.et_jyz_cj_23);
        et_jyz_cj_24 = $(R.id.et_jyz_cj_24);
        et_jyz_cj_25 = $(R.id.et_jyz_cj_25);
        et_jyz_cj_26 = $(R.id.et_jyz_cj_26);
        rb_jyzcj_16_01 = $(R.id.rb_jyzcj_16_01);
        // Sets only the visual state; the matching int defaults come from the field initializers.
        rb_jyzcj_16_01.setChecked(true);
        rb_jyzcj_16_02 = $(R.id.rb_jyzcj_16_02);
        rb_jyzcj_17_01 = $(R.id.rb_jyzcj_17_01);
        rb_jyzcj_17_01.setChecked(true);
        rb_jyzcj_17_02 = $(R.id.rb_jyzcj_17_02);
        tv_jyz_cj_03.setText(jcrName);
        // One Date feeds both fields, so they start with identical text.
        Date curDate = new Date(); //获取当前时间
        tv_jyz_cj_02.setText(getTime(curDate));
        tv_jyz_cj_19.setText(getTime(curDate));
        // Only the button, the two date fields and the four radios report clicks to onClick; taps
        // on the EditTexts never reach it.
        registerOnClickListener(this,bt_jyz_cj_save,
                tv_jyz_cj_02,tv_jyz_cj_19,
                rb_jyzcj_16_01,rb_jyzcj_16_02,rb_jyzcj_17_01,rb_jyzcj_17_02);
    }

    @Override
    protected void initViewAfterOnCreate() {
    }

    @Override
    public void onClick(View view) {
        // The ids are compared directly; any id not listed falls through with no local effect.
        switch (view.getId()){
            case R.id.bt_jyz_cj_commit://提交数据
                commitJyzcj();
                break;
            // Index 0 targets tv_jyz_cj_02 and index 1 targets tv_jyz_cj_19, as setTextData
            // expects.
            case R.id.tv_jyz_cj_02://检查日期
                setTextData(0);
                break;
            case R.id.rb_jyzcj_16_01:
                zxjcsfaz = 1;
                break;
            case R.id.rb_jyzcj_16_02:
                zxjcsfaz = 0;
                break;
            case R.id.rb_jyzcj_17_01:
                clzzsfaz = 1;
                break;
            case R.id.rb_jyzcj_17_02:
                clzzsfaz = 0;
                break;
            case R.id.tv_jyz_cj_19:
                setTextData(1);
                break;
        }
        // After local handling, every click is also passed on to the base class.
        super.onClick(view);
    }

    /**
     * Nothing is checked before sending: an empty input goes out as an empty string. A second tap
     * while a request is pending cannot happen through the UI, because the dialog is modal and not
     * cancelable.
     */
    private void commitJyzcj(){
        //获取登录用户信息
        int loginUsertype = Preferences.getPreferences(mContext).getLoginUserType();
        String loginUserQX = Preferences.getPreferences(mContext).getLoginUserQx();

        //在editext中取出数据
        String jcbh = et_jyz_cj_01.getText().toString();
        String jcrq = tv_jyz_cj_02.getText().toString();
        String jcr = tv_jyz_cj_03.getText().toString();
        String sjdwmc = et_jyz_cj_04.getText().toString();
        String sjdwdz = et_jyz_cj_05.getText().toString();
        String jyzlxr = et_jyz_cj_06.getText().toString();
        String lxrdh = et_jyz_cj_07.getText().toString();
        String yqhsbxh = et_jyz_cj_08.getText().toString();
        String jyqpp = et_jyz_cj_09.getText().toString();
        String jyjsl = et_jyz_cj_10.getText().toString();
        String jyqsl = et_jyz_cj_11.getText().toString();
        String jyjcj = et_jyz_cj_12.getText().toString();
        String cygrl = et_jyz_cj_13.getText().toString();
        String yqhsxs = et_jyz_cj_14.getText().toString();
        String yqhsbgl = et_jyz_cj_15.getText().toString();
        String jczsb = et_jyz_cj_18.getText().toString();
        String xzyxrq = tv_jyz_cj_19.getText().toString();
        String jcfsb = et_jyz_cj_20.getText().toString();
        String hjwd = et_jyz_cj_21.getText().toString();
        String jcmd = et_jyz_cj_22.getText().toString();
        String jcxm = et_jyz_cj_23.getText().toString();
        String yjbz = et_jyz_cj_24.getText().toString();
        String jcjl = et_jyz_cj_25.getText().toString();
        String bz = et_jyz_cj_26.getText().toString();//备注

        //等待框
        pd = new ProgressDialog(mContext);
        pd.setTitle("处理数据");
        pd.setMessage("提交中...");
        pd.setCancelable(false);
        pd.show();

        //数据准备
        JsonObject jyzxx = new JsonObject();
        jyzxx.addProperty("jcbh", "aaa1");
        jyzxx.addProperty("jcr", "111");
        jyzxx.addProperty("jyzpjr", "ddd");
        jyzxx.addProperty("jcrq", "2021-6-9 09:18:43");
        jyzxx.addProperty("jcqxljc", "ssss");
        jyzxx.addProperty("jchxljc", "ssss");
        jyzxx.addProperty("jyqbh", "sss");
        jyzxx.addProperty("jyqpp", "ddd");
        jyzxx.addProperty("jytj", "dd");
        jyzxx.addProperty("jysj", "2021-6-9 09:18:43");
        jyzxx.addProperty("sjjyls", "xx");
        jyzxx.addProperty("hqtj", "xx");
        jyzxx.addProperty("qyb", "cc");
        jyzxx.addProperty("sfdb", "xx");

        JsonObject jyjxx = new JsonObject();
        jyjxx.addProperty("jcbh", "aaa1");
        jyjxx.addProperty("jcr", "111");
        jyjxx.addProperty("shrxm", "cc");
        jyjxx.addProperty("jyzpjr", "cc");
        jyjxx.addProperty("jcrq", "cc");
        jyjxx.addProperty("jyjbh", "cc");
        jyjxx.addProperty("jyjqybh", "cc");
        jyjxx.addProperty("sbsmfz", "cc");
        jyjxx.addProperty("esbmfz", "cc");
        jyjxx.addProperty("shbmfz", "cc");
        jyjxx.addProperty("sfdb", "cc");

        JsonObject jyzdata = new JsonObject();
        jyzdata.addProperty("jcbh", "aaa1");
        jyzdata.addProperty("jcr", "111");
        jyzdata.addProperty("shrxm", "ddd");
        jyzdata.addProperty("jyzpjr", "ddd");
        jyzdata.addProperty("jcrq", "ddd");
        jyzdata.addProperty("sflt", "ddd");
        jyzdata.addProperty("yhygyqs", "ddd");
        jyzdata.addProperty("ehygyqs", "ddd");
        jyzdata.addProperty("shygyqs", "ddd");
        jyzdata.addProperty("fhygyqs", "ddd");
        jyzdata.addProperty("qybhy", "ddd");
        jyzdata.addProperty("qybhe", "ddd");
        jyzdata.addProperty("qybhs", "ddd");
        jyzdata.addProperty("qybhf", "ddd");
        jyzdata.addProperty("ygrly", "ddd");
        jyzdata.addProperty("ygrle", "ddd");
        jyzdata.addProperty("ygrls", "ddd");
        jyzdata.addProperty("ygrlf", "ddd");
        jyzdata.addProperty("gnqytjy", "ddd");
        jyzdata.addProperty("gnqytje", "ddd");
        jyzdata.addProperty("gnqytjs", "ddd");
        jyzdata.addProperty("gnqytjf", "ddd");
        jyzdata.addProperty("gnyqkjy", "ddd");
        jyzdata.addProperty("gnyqkje", "ddd");
        jyzdata.addProperty("gnyqkjs", "ddd");
        jyzdata.addProperty("gnyqkjf", "ddd");
        jyzdata.addProperty("csyly", "ddd");
        jyzdata.addProperty("csyle", "ddd");
        jyzdata.addProperty("csyls", "ddd");
        jyzdata.addProperty("csylf", "ddd");
        jyzdata.addProperty("yfzhyly", "ddd");
        jyzdata.addProperty("yfzhyle", "ddd");
        jyzdata.addProperty("yfzhyls", "ddd");
        jyzdata.addProperty("yfzhylf", "ddd");
        jyzdata.addProperty("lfzhyly", "ddd");
        jyzdata.addProperty("lfzhyle", "ddd");
        jyzdata.addProperty("lfzhyls", "ddd");
        jyzdata.addProperty("lfzhylf", "ddd");
        jyzdata.addProperty("sfzhyly", "ddd");
        jyzdata.addProperty("sfzhyle", "ddd");
        jyzdata.addProperty("sfzhyls", "ddd");
        jyzdata.addProperty("sfzhylf", "ddd");
        jyzdata.addProperty("ffzhyly", "ddd");
        jyzdata.addProperty("ffzhyle", "ddd");
        jyzdata.addProperty("ffzhyls", "ddd");
        jyzdata.addProperty("ffzhylf", "ddd");
        jyzdata.addProperty("wfzhyly", "ddd");
        jyzdata.addProperty("wfzhyle", "ddd");
        jyzdata.addProperty("wfzhyls", "ddd");
        jyzdata.addProperty("wfzhylf", "ddd");
        jyzdata.addProperty("zxsyyly", "ddd");
        jyzdata.addProperty("zxsyyle", "ddd");
        jyzdata.addProperty("zxsyyls", "ddd");
        jyzdata.addProperty("zxsyylf", "ddd");
        jyzdata.addProperty("sfdby", "ddd");
        jyzdata.addProperty("sfdbe", "ddd");
        jyzdata.addProperty("sfdbs", "ddd");
        jyzdata.addProperty("sfdbf", "ddd");
        jyzdata.addProperty("yfzzxtyl", "ddd");
        jyzdata.addProperty("lfzzxtyl", "ddd");
        jyzdata.addProperty("sfzzxtyl", "ddd");
        jyzdata.addProperty("ffzzxtyl", "ddd");
        jyzdata.addProperty("wfzzxtyl", "ddd");
        jyzdata.addProperty("zxfzzxtyl", "ddd");
        jyzdata.addProperty("dbfzzxtyl", "ddd");

        List<JsonObject> jyzxxList = new ArrayList<>();
        for (int i=0;i<2;i++){
            jyzxxList.add(jyzxx);
        }
        List<JsonObject> jyjxxList = new ArrayList<>();
        for (int i=0;i<2;i++){
            jyjxxList.add(jyjxx);
        }
        List<JsonObject> jyzdetailList = new ArrayList<>();
        jyzdetailList.add(jyzdata);

        // The base URL from onCreate plus a fixed path.
        String url = url_app + "ydzf/sampinspection/saveJyzxx";
        MediaType mediaType = MediaType.parse("application/json; charset=utf-8") ;

        // 表单数据，格式为：String,Object
        // 请注意，map存放的是接口中需要传递的参数（参数名、参数值）
        Map<String, Object> valuesMap = new HashMap<>();
        valuesMap.put("jcbh", jcbh);
        valuesMap.put("jcrq", jcrq);//检查日期
        valuesMap.put("jcr", jcr);//检查人员
        valuesMap.put("sjdwmc", sjdwmc);
        valuesMap.put("sjdwdz", sjdwdz);
        valuesMap.put("jyzlxr", jyzlxr);
        valuesMap.put("lxrdh", lxrdh);
        valuesMap.put("yqhsbxh", yqhsbxh);
        valuesMap.put("jyqpp", jyqpp);
        valuesMap.put("jyjsl", jyjsl);
        valuesMap.put("jyqsl", jyqsl);
        valuesMap.put("jyjcj", jyjcj);
        valuesMap.put("cygrl", cygrl);
        valuesMap.put("yqhsxs", yqhsxs);
        valuesMap.put("yqhsbgl", yqhsbgl);
        // These two come from the radio fields, not from a widget read above, so they reflect the
        // last radio tap or the default of 1.
        valuesMap.put("zxjcsfaz", zxjcsfaz);
        valuesMap.put("clzzsfaz", clzzsfaz);
        valuesMap.put("jczsb", jczsb);
        valuesMap.put("xzyxrq", xzyxrq);
        valuesMap.put("jcfsb", jcfsb);
        valuesMap.put("hjwd", hjwd);
        valuesMap.put("jcmd", jcmd);
        valuesMap.put("jcxm", jcxm);
        valuesMap.put("yjbz", yjbz);
        valuesMap.put("jcjl", jcjl);
        valuesMap.put("bz", bz);//备注
        // These three keys are always sent with empty values.
        valuesMap.put("qybjc", "");
        valuesMap.put("mbxjc", "");
        valuesMap.put("yzjc", "");
        // District and user type read at the top of this method; the token is the one cached in
        // onCreate.
        valuesMap.put("ssqx", loginUserQX);
        valuesMap.put("userType", loginUsertype);//用户类型
        valuesMap.put("userToken", userToken);//用户标识
        String json = new Gson().toJson(valuesMap);

        RequestBody requestBody = RequestBody.create(mediaType, json);

        // 创建Request
        Request request = new Request.Builder()
                .url(url).addHeader("Content-Type",
                        "application/x-www-form-urlencoded; charset=utf-8")
                .header("Authorization", "Bearer "+userToken)
                .post(requestBody)
                .build();
        // enqueue returns at once; OkHttp runs the callbacks on its own thread, which is why they
        // only build Messages and never touch views.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A transport failure, such as a timeout or no network, carries no payload; the
                // handler shows a fixed toast.
                Message message = Message.obtain();
                message.what = ERROR;
                handler.sendMessage(message);
            }
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Every HTTP response lands here, whatever its status, and its whole body is read
                // into a string on the network thread. The handler then decides by parsing that
                // text.
                String result = response.body().string();
                Message message = Message.obtain();
                message.what = SUCCESS;
                message.obj = result;
                handler.sendMessage(message);
            }
        });
    }

    /**
     * 开始选择时间
     * @param time 0 写入 tv_jyz_cj_02，1 写入 tv_jyz_cj_19
     */
    private void setTextData(int time){
        // 时间选择器 构造器
        TimePickerView pvTime = new TimePickerView.Builder(getActivity(), new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // time is fixed when the picker is built. 0 writes the first date field, 1 the
                // second, and any other value is ignored.
                if (time==0){
                    tv_jyz_cj_02.setText(getTime(date));
                }else if (time==1){
                    tv_jyz_cj_19.setText(getTime(date));
                }
            }
        })
            // 年月日时分秒 的显示与否，不设置则默认全部显示
            .setType(new boolean[]{true, true, true, true, true, true})
            .build();

        //设置默认当前时间
        Calendar calendar = Calendar.getInstance();
        // The picker always opens on the current moment, not on the text already shown in the
        // field.
        pvTime.setDate(calendar);
        pvTime.show();
    }

    /**
     * 时间的格式化
     * @param date 要格式化的时间
     * @return yyyy-MM-dd HH:mm:ss 格式的字符串
     */
    private String getTime(Date date) {
        // Uses the device's default locale and time zone, with zero padding: month 6 prints as 06,
        // and 9 PM prints as 21 on the 24-hour clock.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return format.format(date);
    }

}
