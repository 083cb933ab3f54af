/*
 * Blacklist vehicle-search screen built on BaseFragment's hooks: onCreate sets the layout and
 * reads the base URL from resources, initViewAfterOnCreate binds the views and click targets, and
 * initDataAfterOnCreate fills the RecyclerView with fifteen generated rows. The search button runs
 * searchCar, which sends an asynchronous GET through the shared OkHttpClient. The OkHttp callbacks
 * run off the main thread, so they only package the outcome into a Message for handler, which
 * closes the progress dialog and logs the body. refreshList follows the same request-to-handler
 * path with its own pair of codes.
 */
package com.welrolia.mobileenforcement.fragment;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welrolia.mobileenforcement.R;
import com.welrolia.mobileenforcement.adapter.TestRecycleAdapter;
import com.welrolia.mobileenforcement.base.BaseFragment;
import com.welrolia.mobileenforcement.model.CjTaskListData;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 移动执法黑名单找车
 * */
public class BlacklistFragment extends BaseFragment{

    private static final String TAG1="BlacklistFragment";
    private static final int REQUEST_CODE_CAMERA = 102;
    private static final int REQUEST_CODE_DRIVING_LICENSE = 103;
    private static final int REQUEST_CODE_VEHICLE_LICENSE = 104;
    private static final int REQUEST_CODE_CARNUM_LICENSE=105;

    private static final int SUCCESS=2001;
    private static final int ERROR=2002;
    private static final int SUCCESS_CX=2003;
    private static final int ERROR_CX=2004;

    private TextView tv_car_num;
    private Button bt_scan,bt_search;
    private EditText et_search;

    private RecyclerView rv_black_list_all;
    private TestRecycleAdapter adapter;
    private ProgressDialog pd;

    private SharedPreferences preferencs;
    private SharedPreferences.Editor spEditor;

    private String url_app="";
    /**
     * Shared with the adapter: testData rows are appended here, then this same list is handed to
     * TestRecycleAdapter.
     */
    private List<CjTaskListData> list=new ArrayList<>();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        setContentLayout(R.layout.fragment_blacklist);
        super.onCreate(savedInstanceState);
        url_app =getResources().getString(R.string.root_url_cs);
    }

    @Override
    protected void initDataAfterOnCreate() {
        // Needs rv_black_list_all, which initViewAfterOnCreate assigns, so the view hook must have
        // run before this one.
        list.addAll(testData(0));

        adapter = new TestRecycleAdapter(mContext, list);
        rv_black_list_all.setLayoutManager(new LinearLayoutManager(mContext));
        rv_black_list_all.setAdapter(adapter);

        adapter.refreshData(list);
    }

    @Override
    protected void initViewAfterOnCreate() {
        rv_black_list_all=$(R.id.rv_black_list_all);
        tv_car_num=$(R.id.tv_black_list_car_num);
        bt_search=$(R.id.bt_search_black_list);
        bt_scan=$(R.id.bt_scan_black_list);
        et_search=$(R.id.et_search_black_list);

        // Both buttons report to this fragment's onClick, which tells them apart by view id.
        registerOnClickListener(this, bt_search, bt_scan);
    }

    /**
     * Builds exactly 15 placeholder rows numbered from start+1: with start 0 the labels run No.1
     * to No.15, each paired with a random value from 0 to 99 as text.
     */
    private ArrayList<CjTaskListData> testData(int start) {
        Random r=new Random();
        ArrayList<CjTaskListData> list = new ArrayList<>();
        for (int i = start; i < start + 15; i++) {
            list.add(new CjTaskListData("No." + (i+1),""+r.nextInt(100)));
        }
        return list;
    }

    @Override
    public void onClick(View v){
        switch(v.getId()){
            case R.id.bt_scan_black_list:
                scanCarNum();
                break;
            case R.id.bt_search_black_list:
                searchCar();
                break;
            default:
                break;
        }
        // The base class still receives the click after the local branch has run.
        super.onClick(v);
    }

    /**
     * 页面跳转回调
     * **/
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 车辆查询
     * */
    private void searchCar(){
        String xsString=et_search.getText().toString();
        // Anything shorter than seven characters, blank input included, ends in a toast and sends
        // no request; a seven-character plate passes.
        if(!TextUtils.isEmpty(xsString)&&xsString.length()>=7){
            pd=new ProgressDialog(mContext);
            pd.setTitle("检索数据");
            pd.setMessage("查询中...");
            // Not cancelable, so the dialog only goes away through handler's dismiss once a
            // callback has posted a message.
            pd.setCancelable(false);
            pd.show();
            // The request goes to url_app itself, with the entered plate as cph.
            String url=url_app+"?cph="+Uri.encode(xsString);
            Request request=new Request.Builder().url(url).get().build();
            // enqueue returns at once; onFailure or onResponse later runs on an OkHttp worker
            // thread.
            client.newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    Message message=Message.obtain();
                    message.what=ERROR_CX;
                    handler.sendMessage(message);
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    // onResponse is called for whatever HTTP status arrives, so the handler sees
                    // SUCCESS_CX regardless of status; string() reads the whole body and can be
                    // consumed only once.
                    final String resStr=response.body().string();
                    final Message message=Message.obtain();
                    message.what=SUCCESS_CX;
                    message.obj=resStr;
                    handler.sendMessage(message);
                }
            });
        }else{
            showToast("请输入正确的查询内容");
        }
    }

    /**
     * 数据请求
     * */
    private Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Dismissal happens for every message code, errors included, before the switch; pd
            // stays null until the first search, hence the check.
            if (pd != null) {
                pd.dismiss();
            }
            switch (msg.what){
                case SUCCESS_CX:
                    Log.d(TAG1,"请求数据:"+msg.obj);
                    break;
                case SUCCESS:
                    Log.d(TAG1,"请求数据:"+msg.obj);
                    break;
                // ERROR and ERROR_CX land here, so their only effect is the dismissal above.
                default:
                    break;
            }
        }
    };

    /**
     * One client serves both requests: 20 seconds to connect and 10 each to read and write, after
     * which onFailure fires.
     */
    OkHttpClient client=new OkHttpClient.Builder()
            .connectTimeout(20, TimeUnit.SECONDS)
            .readTimeout(10,TimeUnit.SECONDS)
            .writeTimeout(10,TimeUnit.SECONDS).build();

    private void refreshList(String date){
        // Requests url_app unchanged and reports through SUCCESS or ERROR, the codes the search
        // path does not use.
        String url=url_app+"";
        Request request=new Request.Builder().url(url).get().build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Message message=Message.obtain();
                message.what=ERROR;
                handler.sendMessage(message);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String resStr=response.body().string();
                final Message message=Message.obtain();
                message.what=SUCCESS;
                message.obj=resStr;
                handler.sendMessage(message);
            }
        });

    }

    /**
     * 车牌扫描
     * */

    private void scanCarNum() {
    }


}
