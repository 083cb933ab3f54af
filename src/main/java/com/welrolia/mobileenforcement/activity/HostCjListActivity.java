/*
 * Shows one list of sampling-inspection tasks, which is filled either from a month-range query or
 * from a search by a typed code. Choosing a month stores its position in Preferences and calls
 * refreshData, which POSTs JSON. The search button sends a GET through onClick, but only for the
 * two types that have an endpoint. Both OkHttp callbacks run off the main thread and pass the raw
 * body to handler with a message code; handler then dismisses pd, parses with Gson and rebuilds
 * list through listRows or searchRows. The toolbar menu opens a single-choice dialog that starts
 * one of six entry activities, and sp_type_msg links the type spinner to onClick and searchRows.
 */
package com.welrolia.mobileenforcement.activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.welrolia.mobileenforcement.R;
import com.welrolia.mobileenforcement.activity.choujianactivitytask.AddFdlcjActivity;
import com.welrolia.mobileenforcement.activity.choujianactivitytask.AddJcjgcjActivity;
import com.welrolia.mobileenforcement.activity.choujianactivitytask.AddJyzcjActivity;
import com.welrolia.mobileenforcement.activity.choujianactivitytask.AddLjcjActivity;
import com.welrolia.mobileenforcement.activity.choujianactivitytask.AddRhcjActivity;
import com.welrolia.mobileenforcement.activity.choujianactivitytask.AddYcdhcjActivity;
import com.welrolia.mobileenforcement.adapter.TestRecycleAdapter;
import com.welrolia.mobileenforcement.base.BaseActivity;
import com.welrolia.mobileenforcement.bean.JsonCjList;
import com.welrolia.mobileenforcement.bean.JsonLjSearch;
import com.welrolia.mobileenforcement.model.CjTaskListData;
import com.welrolia.mobileenforcement.utils.AnimUtils;
import com.welrolia.mobileenforcement.utils.Preferences;
import com.welrolia.mobileenforcement.utils.Utils;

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

public class HostCjListActivity extends BaseActivity implements AdapterView.OnItemSelectedListener {

    private static final String TAG1 = "HostCjListActivity";
    /**
     * Holds the dialog of the latest request; handler dismisses whatever pd refers to when a reply
     * or failure arrives.
     */
    private ProgressDialog pd;
    private TextView tv_host_cj_title;
    private RecyclerView rv_cj_list_change;
    private SharedPreferences preferencs;
    private SharedPreferences.Editor spEditor;
    /**
     * Last parsed list reply, assigned in handler and read row by row in listRows.
     */
    private JsonCjList jsonCjList;

    private Spinner sp_cj_yf_01;//抽检月份
    private Spinner sp_cj_xzq_02;//抽检行政区
    private Spinner sp_cj_type_03;//抽检类型
    private EditText et_search_history_cjsj;//查询编码--不同类型抽检的数据
    private Button bt_search_history_cjsj;//查询按钮
    /**
     * Last parsed search reply, assigned in handler and read by searchRows.
     */
    private JsonLjSearch ljSearch;

    /**
     * Text of the current selection of each spinner, or "" when the placeholder "请选择" is chosen;
     * sp_type_msg picks the search endpoint in onClick and labels the rows in searchRows.
     */
    private String sp_yf_msg="";
    private String sp_xzq_msg="";
    private String sp_type_msg="";
    /**
     * Filled from the intent extras in onCreate; getStringExtra gives null when an extra is
     * absent.
     */
    private String monthSt = "";
    private String district = "";
    /**
     * Login data copied from Preferences in initViewAfterOnCreate; userToken goes into both the
     * request body and the Authorization header.
     */
    private String userQx = "";
    private String userToken="";
    private int userType;


    /**
     * The callbacks put one of these codes into Message.what and handleMessage switches on it; the
     * values only need to be distinct.
     */
    private static final int SUCCESS_SEARCH = 1001;
    private static final int ERROR = 1002;
    private static final int SUCCESS_LIST = 1003;
    /**
     * Base URL from resources; endpoint paths are appended with no separator, so the resource
     * string has to end where the path begins.
     */
    private String url_app ="";

    //json数据
    private Handler handler = new Handler() {
        // The Handler is built with the no-argument constructor while the activity is being
        // constructed, so it is bound to the main looper and this method can touch views.
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Runs for every message, ERROR included. pd must already exist: refreshData and
            // onClick create it before they enqueue a call.
            pd.dismiss();
            switch (msg.what) {
                case SUCCESS_LIST://显示历史抽检数据
                    // msg.obj is the whole response body as read in onResponse.
                    String res = (String) msg.obj;
                    Log.d(TAG1,"请求数据:"+res);
                    Gson gson = new Gson();
                    try {
                        jsonCjList = gson.fromJson(res, JsonCjList.class);
                        // If the body is not JSON or parses to null, this throws inside the try
                        // and the raw response is shown by the catch below.
                        jsonCjList.isFlag();
                        String mesg = jsonCjList.getMsg();
                        // Only code 10000 counts as success; any other code shows the server's msg
                        // text.
                        if(10000==jsonCjList.getCode()){
                            // Returns before list.clear(), so an empty result leaves the previous
                            // rows on screen. From here listRows always gets a count of at least
                            // 1.
                            if(jsonCjList.getData().size()<1){
                                showToast("暂未查询到数据！");
                                return;
                            }
                            list.clear();
                            // listRows reads the jsonCjList field, so that field has to be
                            // assigned above before this call.
                            list.addAll(listRows(jsonCjList.getData().size()));
                            // Each reply builds a new adapter and layout manager around the same
                            // list object.
                            adapter = new TestRecycleAdapter(mContext, list);
                            rv_cj_list_change.setLayoutManager(new LinearLayoutManager(mContext));
                            rv_cj_list_change.setAdapter(adapter);
                            adapter.refreshData(list);
                        }else {
                            showToast("提示：" + mesg);
                        }
                    }catch (Exception e){
                        // Also reached when getData() is null or a row breaks listRows, for
                        // example a date shorter than 10 characters; the raw body is then shown.
                        showToast("异常提示：" + res);
                    }
                    break;

                case SUCCESS_SEARCH://根据编码查询结果
                    String resSearch = (String) msg.obj;
                    Log.d(TAG1,"请求数据:"+resSearch);
                    try{
                        Gson cur_gson = new Gson();
                        // As in the list branch, a body that is not JSON or parses to null throws
                        // here and ends in the catch.
                        ljSearch = cur_gson.fromJson(resSearch, JsonLjSearch.class);//解析json数据
                        ljSearch.isFlag();
                        String mesg = ljSearch.getMsg();

                        // Same success rule as the list branch; an empty result returns early and
                        // keeps the old rows.
                        if(10000==ljSearch.getCode()){
                            if(ljSearch.getData().size()<1){
                                showToast("暂未查询到数据！");
                                return;
                            }
                            list.clear();
                            // searchRows reads the ljSearch field assigned above.
                            list.addAll(searchRows(ljSearch.getData().size()));
                            adapter = new TestRecycleAdapter(mContext, list);
                            rv_cj_list_change.setLayoutManager(new LinearLayoutManager(mContext));
                            rv_cj_list_change.setAdapter(adapter);
                            adapter.refreshData(list);
                        }else {
                            showToast("提示：" + mesg);
                        }
                    }catch (Exception e){
                        showToast("异常：" + resSearch);
                    }
                    break;
                case ERROR:
                    // Sent from onFailure of either request, for example on a timeout; pd was
                    // already dismissed above.
                    showToast("网络或服务异常！");
                    break;
            }
        }
    };

    /**
     * Backing list for the adapter; handler clears and refills it in place.
     */
    private List<CjTaskListData> list = new ArrayList<>();
    private TestRecycleAdapter adapter;

    private AlertDialog alertDialog;
    /**
     * Index chosen in the type dialog; it is reset to 0 each time the dialog opens, which matches
     * the preselected item.
     */
    private int num;

    /**
     * Shared by both requests, with a 20 s connect timeout and 10 s read and write timeouts; a
     * timeout reaches onFailure and becomes ERROR.
     */
    OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(20, TimeUnit.SECONDS)
            .readTimeout(10, TimeUnit.SECONDS)
            .writeTimeout(10, TimeUnit.SECONDS)
            .build();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_host_cj_list);
        super.onCreate(savedInstanceState);



        // Base URL for both endpoints, read once here before any request can be made.
        url_app = getResources().getString(R.string.root_url_cs);
        // Opens the private preferences file and an editor; apply with no pending edits writes
        // nothing.
        preferencs = mContext.getSharedPreferences("Zhzf_User_token", Context.MODE_PRIVATE);
        spEditor = preferencs.edit();
        spEditor.apply();

        intent = getIntent();
        intent.getStringExtra("data");
        monthSt = intent.getStringExtra("month");
        district = intent.getStringExtra("district");
        Log.d(TAG1,"month--"+monthSt+"district--"+district);

        backWithTitle("抽检任务");
        setStatusBar();
        setToolBar();
    }

    //设置toolbar
    private void setToolBar() {
        // The layout's toolbar becomes the action bar, and the home arrow makes android.R.id.home
        // reach onOptionsItemSelected; the built-in title is hidden because tv_host_cj_title shows
        // it.
        setSupportActionBar(findViewById(R.id.host_cj_toolbar));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
    }

    //设置弹窗
    public void showSingleAlertDialog() {
        //定义一个数组，存放选择内容。
        num = 0;
        // Order must match the num checks of the positive button and spnBusiness in
        // initViewAfterOnCreate (without its leading "请选择").
        final String[] items = {"路检路查", "入户抽查", "用车大户检查", "非道路机械检测", "检测机构检查", "加油站检查"};

        AlertDialog.Builder dialog = new AlertDialog.Builder(HostCjListActivity.this);
        dialog.setTitle("选择抽检的任务类型");//标题
        // Item 0 is preselected, so confirming without touching the list keeps num at 0 and opens
        // AddLjcjActivity.
        dialog.setSingleChoiceItems(items, 0, new DialogInterface.OnClickListener() {//选择内容、选择模式、选择事件
            public void onClick(DialogInterface dialog1, int which) {
                Log.d(TAG1, "~~~选择：" + items[which]);
                // which is the index into items, so num stays within 0 to 5.
                num = which;
            }
        });
        dialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {//确定按钮
            public void onClick(DialogInterface dialog1, int which) {
                Log.d(TAG1, "~~~确认选择：" + num);
                // num comes only from items' indices, so exactly one branch sets intent before
                // startActivity.
                if (num == 0) {
                    intent = new Intent(mContext, AddLjcjActivity.class);
                } else if (num == 1) {
                    intent = new Intent(mContext, AddRhcjActivity.class);
                } else if (num==2){
                    intent = new Intent(mContext, AddYcdhcjActivity.class);
                } else if (num==3){
                    intent = new Intent(mContext, AddFdlcjActivity.class);
                }else if (num==4){
                    intent = new Intent(mContext, AddJcjgcjActivity.class);
                }else if (num==5){
                    intent = new Intent(mContext, AddJyzcjActivity.class);
                    // Only the fuel-station screen receives a data extra, here "日常检查".
                    intent.putExtra("data","日常检查");
                }
                startActivity(intent);
                // alertDialog is assigned before show(), so it is set by the time a button can be
                // pressed.
                alertDialog.dismiss();

            }
        });
        dialog.setNegativeButton("取消", new DialogInterface.OnClickListener() {//取消按钮
            public void onClick(DialogInterface dialog1, int which) {
                // Cancel only closes the dialog and leaves num as it is; the next
                // showSingleAlertDialog call resets num.
                alertDialog.dismiss();
            }
        });

        alertDialog = dialog.create();
        alertDialog.show();
    }

    //toolbar菜单
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflates the menu that holds tv_cj_test01, the entry that opens the type dialog.
        getMenuInflater().inflate(R.menu.menu_cj_list_host, menu);
        return true;
    }

    //响应点击事件
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // After the animation the call still falls through to super.onOptionsItemSelected.
                AnimUtils.toRightAnim(mContext);
                break;

            case R.id.tv_cj_test01:
                showSingleAlertDialog();
                break;
        }
        return super.onOptionsItemSelected(item);
    }


    @Override
    public void initViewAfterOnCreate() {
        // Read once here; refreshData reads the type and district from Preferences again itself.
        userType = Preferences.getPreferences(mContext).getLoginUserType();
        userQx = Preferences.getPreferences(mContext).getLoginUserQx();
        userToken = Preferences.getPreferences(mContext).getLoginUserToken();

        tv_host_cj_title = $(R.id.tv_host_cj_title);
        et_search_history_cjsj = $(R.id.et_search_history_cjsj);
        bt_search_history_cjsj = $(R.id.bt_search_history_cjsj);
        sp_cj_yf_01 = $(R.id.sp_cj_yf_01);
        sp_cj_xzq_02 = $(R.id.sp_cj_xzq_02);
        sp_cj_type_03 = $(R.id.sp_cj_type_03);
        rv_cj_list_change = $(R.id.rv_cj_list_change);

        String[] spnMonthNames = {"请选择", "1月", "2月", "3月", "4月", "5月", "6月",
                "7月", "8月", "9月", "10月", "11月", "12月"};
        // The district list depends on userType: 2 gets the full area list from Utils, 3 to 5 get
        // only their own district or "地区异常" when none is stored, and any other type gets an empty
        // spinner.
        String[] spnDistricts = {};
        if (2==userType){
            spnDistricts = Utils.getAreaList().toArray(new String[0]);
        }else if(3==userType||4==userType||5==userType){
            if(!TextUtils.isEmpty(userQx)){
                spnDistricts = new String[]{userQx};
            }else{
                spnDistricts = new String[]{"地区异常"};
            }
        }
        // Index 0 is the placeholder, which makes sp_type_msg "", so onClick refuses to search
        // until a real type is chosen.
        String[] spnBusiness = {"请选择","路检路查", "入户抽查", "用车大户检查", "非道路机械检测", "检测机构检查", "加油站检查"};

        ArrayAdapter<String> districtAdapter = new ArrayAdapter<>(mContext, android.R.layout.simple_spinner_item, spnDistricts);
        districtAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_cj_xzq_02.setAdapter(districtAdapter);
        // All three spinners share this activity as listener, and onItemSelected tells them apart
        // by view id.
        sp_cj_xzq_02.setOnItemSelectedListener(this);
        sp_cj_xzq_02.setSelection(0);

        ArrayAdapter<String> typeAdapter = new ArrayAdapter<>(mContext, android.R.layout.simple_spinner_item, spnBusiness);
        typeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_cj_type_03.setAdapter(typeAdapter);
        sp_cj_type_03.setOnItemSelectedListener(this);

        registerOnClickListener(this, bt_search_history_cjsj);//给按钮设置监听
    }

    @Override
    public void initDataAfterOnCreate() {
        tv_host_cj_title.setText("抽检任务");
        //设置抽检月份：
        List<String> list_yf = Utils.getMonthlyList();
        ArrayAdapter<String> monthAdapter = new ArrayAdapter<>(mContext, android.R.layout.simple_spinner_item, list_yf);
        monthAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_cj_yf_01.setAdapter(monthAdapter);
        // A Spinner reports its initial selection once laid out, so this triggers the first
        // refreshData without any user input.
        sp_cj_yf_01.setOnItemSelectedListener(this);
    }


    //======================测试数据：抽检首页列表==========================
    private ArrayList<CjTaskListData> listRows(int count) {
        // Builds one row for each of the first count entries of jsonCjList's data, so count must
        // not exceed that list's size.
        ArrayList<CjTaskListData> dataList = new ArrayList<>();

        // A count of 0 gives a single "暂无数据" row; handler returns before calling this with 0.
        if(0==count){
            dataList.add(new CjTaskListData("暂无数据",""));

        }else{
            String cph="";
            String typeName="";
            String monthDay="";
            for (int i = 0; i <count; i++) {
                // Takes characters 5 to 9 of rq, so "2021-03-15 08:00" becomes "03-15"; rq needs
                // at least 10 characters.
                monthDay =jsonCjList.getData().get(i).getRq().substring(5,10);
                // flag picks which field names the row and which label follows it.
                String flag=jsonCjList.getData().get(i).getFlag();
                if("LJ".equals(flag)){
                    cph =jsonCjList.getData().get(i).getCph();
                    typeName="路检路查";
                }else if("RH".equals(flag)){
                    cph =jsonCjList.getData().get(i).getCph();
                    typeName="入户抽查";
                }else if("YCDH".equals(flag)){
                    // The casts assume these getters hold strings; a non-string value throws, and
                    // the handler's catch shows the raw body.
                    cph =(String) jsonCjList.getData().get(i).getQymc();
                    typeName="用车大户";
                }else if("FDL".equals(flag)){
                    cph =(String) jsonCjList.getData().get(i).getHbbsm();
                    typeName="非道路";
                } else if("JCJG".equals(flag)){
                    cph =(String) jsonCjList.getData().get(i).getJcjg();
                    typeName="检测机构";
                }else if("JYZ".equals(flag)){
                    cph =(String) jsonCjList.getData().get(i).getJyzmc();
                    typeName="加油站";
                }else {
                    cph ="";
                    typeName="";
                }

                // For example flag "LJ", cph "X1" and rq "2021-03-15" give the row ("03-15 ", "X1
                // 路检路查任务").
                dataList.add(new CjTaskListData(monthDay+" ", cph+" "+typeName+"任务"));
            }
        }

        return dataList;
    }
    //=============显示查询结果的测试数据===========================
    private ArrayList<CjTaskListData> searchRows(int count) {
        // Same shape as listRows but reads ljSearch, and each row's label comes from the type
        // spinner.
        ArrayList<CjTaskListData> dataList = new ArrayList<>();
        if(0==count){
            dataList.add(new CjTaskListData("暂无数据",""));
        }else{
            String cph="";
            String monthDay="";
            for (int i = 0; i <count; i++) {
                // The label is read when the reply is processed, not when the request was sent, so
                // changing the type spinner while waiting changes the label.
                String cur_type = sp_type_msg;

                // Same 10-character rule as listRows: "2021-03-15" gives "03-15".
                monthDay =ljSearch.getData().get(i).getJcrq().substring(5,10);
                cph =ljSearch.getData().get(i).getCph();

                // For example jcrq "2021-03-15", cph "X1" and type "入户抽查" give ("03-15 ", "X1
                // 入户抽查任务").
                dataList.add(new CjTaskListData(monthDay+" ", cph+" "+cur_type+"任务"));
            }
        }

        return dataList;
    }
    //设置全屏
    private void setStatusBar() {

        // From API 21 the layout is drawn under the status bar, which gets the theme colour or
        // turns transparent depending on useThemestatusBarColorr.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {//>=21
            //两个常量的合并，全屏显示。布局会适应全屏显示。表明布局会被状态栏遮住
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            if (useThemestatusBarColorr) {
                getWindow().setStatusBarColor(getResources().getColor(R.color.theme_color));
            } else {
                getWindow().setStatusBarColor(Color.TRANSPARENT);
            }
        } else {//sdk <21
            // On API 19 and 20 the translucent-status flag is added to the window attributes;
            // below 19 a toast is shown instead.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                WindowManager.LayoutParams attributes = getWindow().getAttributes();
                int flagTranslucentStatus = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
                attributes.flags |= flagTranslucentStatus;

            } else {
                Toast.makeText(this, "低于4.4的安卓版本不存在沉浸式状态栏", Toast.LENGTH_SHORT).show();
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && useStatusBarColor) {
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            }
        }
    }

    //监听下拉框选择改变
    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
        // The text shown for the chosen item; the placeholder "请选择" is stored as "".
        String typeName = adapterView.getItemAtPosition(i).toString();
        switch (adapterView.getId()){
            //抽检月份选择:
            case R.id.sp_cj_yf_01:
                Log.d(TAG1, "选择：" + typeName);
                // The position has to be stored before refreshData, because refreshData reads it
                // back to build the month range.
                Preferences.getPreferences(mContext).setAnalyseTabMonthly(i);
                // Every month selection, including the initial automatic one, sends a new list
                // request.
                refreshData();
                if(typeName.equals("请选择"))
                {
                    sp_yf_msg="";
                }else{
                    sp_yf_msg=typeName;
                }
                break;
            //抽检行政区选择:
            case R.id.sp_cj_xzq_02:
                // Only stores the district text; changing it sends no request.
                if(typeName.equals("请选择"))
                {
                    sp_xzq_msg="";
                }else{
                    sp_xzq_msg=typeName;
                }
                break;
            //抽检类型选择:
            case R.id.sp_cj_type_03:
                // Only stores the type; onClick checks it before searching.
                if(typeName.equals("请选择"))
                {
                    sp_type_msg="";
                }else{
                    sp_type_msg=typeName;
                }
                break;
            default:
                break;
        }

    }

    //====根据月份数据查询最近的抽检任务列表
    private void refreshData(){
        // A new non-cancellable dialog is created for each call and stays up until handler
        // receives a reply or failure.
        pd = new ProgressDialog(mContext);
        pd.setTitle("数据加载");
        pd.setMessage("加载中...");
        pd.setCancelable(false);
        pd.show();

        // The stored spinner position becomes a two-element range, and index 0 and index 1 become
        // startMonth and endMonth.
        int sp_num = Preferences.getPreferences(mContext).getAnalyseTabMonthly();
        String[] monthRange = Utils.getMonthRange(sp_num);

        // This local reads the type from Preferences again and hides the userType field.
        int userType = Preferences.getPreferences(mContext).getLoginUserType();
        String qx = Preferences.getPreferences(mContext).getLoginUserQx();
        String type_string = String.valueOf(userType );

        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("startMonth", monthRange[0]);
        paramsMap.put("endMonth", monthRange[1]);
        paramsMap.put("userType", type_string);
        // Only userType 3 adds ssqx to the body.
        if(userType==3){
            paramsMap.put("ssqx", qx);//区县-->区县筛查，其他事市级
        }
        paramsMap.put("userToken", userToken);
        Gson gson = new Gson();
        // The map becomes a JSON object such as
        // {"startMonth":…,"endMonth":…,"userType":"3","ssqx":…,"userToken":…}.
        String strinfo = gson.toJson(paramsMap);
        RequestBody body = RequestBody.create(JSON, strinfo);
        String url = url_app+"ydzf/analyes/searchCjList";

        Request request = new Request.Builder()
                .url(url)
                .addHeader("Content-Type", "application/x-www-form-urlencoded; charset=utf-8")
                .header("Authorization", "Bearer "+userToken)//添加token
                .post(body)
                .build();

        // enqueue runs the call on OkHttp's thread, so the callbacks only post messages and never
        // touch views.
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
                // SUCCESS_LIST and is judged by the parse and the code check.
                String res = response.body().string();//获取返回的json数据
                Message msg = Message.obtain();
                msg.what = SUCCESS_LIST;
                msg.obj = res;
                handler.sendMessage(msg);
            }
        });
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.bt_search_history_cjsj:
                String dataNode = et_search_history_cjsj.getText().toString();
                // The input must be longer than 5 characters: "AB123" is rejected and "AB1234" is
                // accepted.
                if(!TextUtils.isEmpty(dataNode)&&dataNode.length()>5)
                {//判断输入是否为空
                    // This check runs before the dialog is created, so returning here leaves no
                    // dialog open.
                    if("".equals(sp_type_msg))
                    {
                        showToast("请选择要查询数据的类型！");
                        Log.d(TAG1,"请选择要查询数据的类型！");
                        return;
                    }
                    pd = new ProgressDialog(this);
                    pd.setTitle("检索数据");
                    pd.setMessage("查询中...");
                    pd.setCancelable(false);
                    pd.show();

                    String url;
                    // Only these two types map to an endpoint; any other type dismisses the dialog
                    // that was just shown and returns.
                    if("路检路查".equals(sp_type_msg)){
                        //拼接完整url路径
                        url =url_app+"ydzf/sampinspection/searchLjLc?cph="+Uri.encode(dataNode);
                    }else if("入户抽查".equals(sp_type_msg)){
                        url =url_app+"ydzf/sampinspection/searchRhcc?cph="+Uri.encode(dataNode);
                    }else{
                        pd.dismiss();
                        showToast("目前只开放了“路检路查”、“入户抽查”的数据查询");
                        return;
                    }
                    Log.d(TAG1,"url路径:"+url);

                    Request request = new Request.Builder()
                            .url(url)
                            .addHeader("Content-Type", "application/x-www-form-urlencoded; charset=utf-8")
                            .header("Authorization", "Bearer "+userToken)//添加token
                            .get()
                            .build();

                    // Same callback pattern as refreshData, but a body is passed on as
                    // SUCCESS_SEARCH.
                    client.newCall(request).enqueue(new Callback() {
                        @Override
                        public void onFailure(Call call, IOException e) {
                            Message msg = Message.obtain();
                            msg.what = ERROR;
                            handler.sendMessage(msg);
                        }
                        @Override
                        public void onResponse(Call call, Response response) throws IOException {
                            String res = response.body().string();//获取返回的json数据
                            Message msg = Message.obtain();
                            msg.what = SUCCESS_SEARCH;
                            msg.obj = res;
                            handler.sendMessage(msg);
                        }
                    });

                    }else{
                    // Empty input or input of 5 characters or fewer ends here without a request.
                    showToast("请输入正确的查询内容");
                    return;
                }

                break;
            default:
                break;
        }
        // The early returns above skip this call, so super.onClick runs only when the switch
        // completes.
        super.onClick(view);
    }
    //无选择时会执行
    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }
    /**
     * Left empty; pointer-capture changes have no effect on this screen.
     */
    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }
}
