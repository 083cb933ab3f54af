/*
 * Sampling-inspection screen: two spinners choose a month and a district, onItemSelected stores
 * each choice's text in spMonth or spDistrict, and tapping any row of the RecyclerView opens
 * HostCjListActivity with those two values as extras. onCreate reads the base URL and the saved
 * userType. initDataAfterOnCreate needs the views that initViewAfterOnCreate binds, and it builds
 * the list, the spinner adapters and all listeners. refreshList sends an asynchronous GET for the
 * chosen month and, because OkHttp calls back off the main thread, hands the result to handler as
 * a Message.
 */
package com.welrolia.mobileenforcement.fragment;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welrolia.mobileenforcement.R;
import com.welrolia.mobileenforcement.activity.HostCjListActivity;
import com.welrolia.mobileenforcement.adapter.ChoujianAdapter;
import com.welrolia.mobileenforcement.base.BaseFragment;
import com.welrolia.mobileenforcement.utils.AnimUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Acts as the listener for both spinners, so selection handling has to branch on the spinner's
 * view id.
 */
public class ChoujianFragment extends BaseFragment implements AdapterView.OnItemSelectedListener {

    private static final String TAG1 = "ChoujianFragment";

    private static final int SUCCESS = 1001;
    private static final int ERROR = 1002;

    private TextView mChoujianBacklogAmount;
    private Spinner mChoujianMonthlyList, mChoujianDistrictList;
    private RecyclerView mChoujianList;


    private ProgressDialog pd;
    private ChoujianAdapter mChoujianAdapter;

    private SharedPreferences preferencs;
    private SharedPreferences.Editor spEditor;

    private List<String> mList;
    /**
     * Index 0 is an empty entry so that index n holds month n, which lets zero-based
     * Calendar.MONTH plus one pick the matching label.
     */
    private String[] mItems = {
            "", "一月", "二月", "三月", "四月", "五月", "六月",
            "七月", "八月", "九月", "十月", "十一月", "十二月"
    };
    /**
     * Position 0 is a spinner's initial selection, which is reported through onItemSelected, so
     * spDistrict holds this first entry until the user picks another.
     */
    private String[] mDistrictItems = {
            "全市", "本级", "迁安市", "古冶区", "玉田县", "迁西县"
            , "滦南县", "遵化市", "丰南区", "滦州市", "丰润区", "乐亭县"
            , "海港区", "曹妃甸区", "路北区", "汉沽区", "开平区", "路南区", "高新区", "迁西区"
    };

    private String url_app = "";
    private String userT = "";
    /**
     * Both start empty and change only in onItemSelected; a row tap before any selection is
     * reported sends empty strings.
     */
    private String spMonth = "", spDistrict = "";

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        setContentLayout(R.layout.fragment_choujian);
        super.onCreate(savedInstanceState);
        url_app = getResources().getString(R.string.root_url_cs);
        // getActivity() is non-null here because onCreate runs while the fragment is attached.
        preferencs = getActivity().getSharedPreferences("Zhzf_User_token", Context.MODE_PRIVATE);
        spEditor = preferencs.edit();
        spEditor.apply();
        // A missing key yields an empty string rather than null.
        userT = preferencs.getString("userType", "");
    }

    @Override
    protected void initViewAfterOnCreate() {
        mChoujianBacklogAmount = $(R.id.choujian_backlog_amount);
        mChoujianList = $(R.id.choujian_list);
        mChoujianMonthlyList = $(R.id.choujian_monthly_list);
        mChoujianDistrictList = $(R.id.choujian_district_list);
    }

    @Override
    protected void initDataAfterOnCreate() {
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mChoujianList.setLayoutManager(manager);
        mList = getList();
        mChoujianAdapter = new ChoujianAdapter(getContext(), mList);
        mChoujianList.setAdapter(mChoujianAdapter);
        // With nested scrolling off, an enclosing scrolling parent moves the list as one block
        // instead of the list scrolling on its own.
        mChoujianList.setNestedScrollingEnabled(false);

        // The listener receives no position, so every row starts the same intent built from the
        // current spinner values.
        mChoujianAdapter.setOnItemClickListener(new ChoujianAdapter.OnItemClickListener() {
            @Override
            public void onClick() {
                Intent intent = new Intent(mContext, HostCjListActivity.class);
                intent.putExtra("data", "抽检任务");
                intent.putExtra("month", spMonth);
                intent.putExtra("district", spDistrict);
                Log.d(TAG1, "spMonth--" + spMonth + "spDistrict--" + spDistrict);
                AnimUtils.toLeftAnim(mContext, intent);
            }
        });

        ArrayAdapter<String> adapter = new ArrayAdapter<>(mContext, android.R.layout.simple_spinner_item, mItems);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        mChoujianMonthlyList.setAdapter(adapter);
        // Attached before the setSelection calls below, so the month chosen there is reported back
        // through onItemSelected and lands in spMonth.
        mChoujianMonthlyList.setOnItemSelectedListener(this);
        // Calendar.MONTH is zero-based and each branch below selects thisMonth + 1 to skip the
        // empty first item: in March thisMonth is 2, so position 3, "三月", is selected.
        int thisMonth = Calendar.getInstance().get(Calendar.MONTH);
        Log.d(TAG1, "当前月份-" + thisMonth);
        if (thisMonth == 0) {
            mChoujianMonthlyList.setSelection(1);
        }
        if (thisMonth == 1) {
            mChoujianMonthlyList.setSelection(2);
        }
        if (thisMonth == 2) {
            mChoujianMonthlyList.setSelection(3);
        }
        if (thisMonth == 3) {
            mChoujianMonthlyList.setSelection(4);
        }
        if (thisMonth == 4) {
            mChoujianMonthlyList.setSelection(5);
        }
        if (thisMonth == 5) {
            mChoujianMonthlyList.setSelection(6);
        }
        if (thisMonth == 6) {
            mChoujianMonthlyList.setSelection(7);
        }
        if (thisMonth == 7) {
            mChoujianMonthlyList.setSelection(8);
        }
        if (thisMonth == 8) {
            mChoujianMonthlyList.setSelection(9);
        }
        if (thisMonth == 9) {
            mChoujianMonthlyList.setSelection(10);
        }
        if (thisMonth == 10) {
            mChoujianMonthlyList.setSelection(11);
        }
        if (thisMonth == 11) {
            mChoujianMonthlyList.setSelection(12);
        }

        ArrayAdapter<String> districtAdapter = new ArrayAdapter<>(mContext, android.R.layout.simple_spinner_item, mDistrictItems);
        districtAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        mChoujianDistrictList.setAdapter(districtAdapter);
        mChoujianDistrictList.setOnItemSelectedListener(this);
    }

    /**
     * 数据请求结果处理
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case SUCCESS:
                    Log.d(TAG1, "请求数据:" + msg.obj);
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Exceeding the 20-second connect or 10-second read or write timeout triggers onFailure and an
     * ERROR message.
     */
    OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(20, TimeUnit.SECONDS)
            .readTimeout(10, TimeUnit.SECONDS)
            .writeTimeout(10, TimeUnit.SECONDS).build();

    private void refreshList(String date) {
        // The path is appended straight onto url_app, so the base must end with a slash; the month
        // goes in as its spinner label text, such as "三月", not as a number.
        String url = url_app + "ydzf/sampinspection/searchMonthData?month=" + spMonth;
        Request request = new Request.Builder().url(url).get().build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Message message = Message.obtain();
                message.what = ERROR;
                handler.sendMessage(message);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Runs on an OkHttp thread; the body is read once into a string and carried to
                // handler in message.obj.
                final String resStr = response.body().string();
                final Message message = Message.obtain();
                message.what = SUCCESS;
                message.obj = resStr;
                handler.sendMessage(message);
            }
        });

    }

    private List<String> getList() {
        List<String> chList = new ArrayList<>();
        for (int index = 0; index < 6; index++) {
            // Produces six placeholder rows whose counts run 0 to 5.
            chList.add("共需检查" + index + "次");
        }
        return chList;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Stores the item's text rather than its position, so spMonth becomes a label like "一月",
        // and is "" only when position 0 is chosen.
        String selected = parent.getItemAtPosition(position).toString();
        switch (parent.getId()) {
            case R.id.choujian_monthly_list:
                spMonth = selected;
                break;
            case R.id.choujian_district_list:
                spDistrict = selected;
                break;
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
