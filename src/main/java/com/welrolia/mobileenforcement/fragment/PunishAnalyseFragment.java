/*
 * Fetches penalty statistics for the month range stored in preferences and shows them as two text
 * values, a list, and a pie chart. refreshData calls requestData, which shows a progress dialog,
 * builds a new OkHttp client and posts a JSON body. The callback forwards the response to the
 * handler as a Message. On success the handler parses the body into PunishBean, stores mData and
 * echartsData, then calls setData, getList and drawPieChart in that order. drawPieChart drops
 * zero-valued slices from echartsData before getPieData indexes into the list.
 */
package com.welrolia.mobileenforcement.fragment;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.google.gson.Gson;
import com.welrolia.mobileenforcement.R;
import com.welrolia.mobileenforcement.adapter.PunishAnalyseAdapter;
import com.welrolia.mobileenforcement.base.BaseFragment;
import com.welrolia.mobileenforcement.bean.PunishBean;
import com.welrolia.mobileenforcement.utils.Preferences;
import com.welrolia.mobileenforcement.utils.Utils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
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

public class PunishAnalyseFragment extends BaseFragment {
    private static final String TASK_TAG = "PunishAnalyseFragment";
    private TextView mPunishMoney;
    private TextView mPunishChufalv;
    private RecyclerView mPunishRl;
    private PieChart mPieChart;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // The layout id is registered before the base class's onCreate runs.
        setContentLayout(R.layout.fragment_punish_analyse);
        super.onCreate(savedInstanceState);
    }

    Typeface mTf;

    @Override
    protected void initViewAfterOnCreate() {
        // Read once per view setup and sent both in the JSON body and as the Bearer Authorization
        // header.
        userToken = Preferences.getPreferences(mContext).getLoginUserToken();
        mPieChart = $(R.id.punish_pc);
        mPunishChufalv = $(R.id.punish_chufalv);
        mPunishMoney = $(R.id.punish_money);
        mPunishRl = $(R.id.punish_rl);
    }

    @Override
    protected void initDataAfterOnCreate() {

    }

    private String userToken = "";


    private void requestData() {
        pd = new ProgressDialog(mContext);
        pd.setTitle("数据加载");
        pd.setMessage("加载中...");
        pd.setCancelable(false);
        pd.show();
        // A separate client with these timeouts is built on every request rather than kept in a
        // field.
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(20, TimeUnit.SECONDS)
                .readTimeout(10, TimeUnit.SECONDS)
                .writeTimeout(10, TimeUnit.SECONDS)
                .build();

        int position = Preferences.getPreferences(mContext).getAnalyseTabMonthly();

        String month = Utils.getMonthlyList().get(position);

        String[] monthRange = Utils.getMonthRange(position);

        int loginUserType = Preferences.getPreferences(mContext).getLoginUserType();
        String loginUserQx = Preferences.getPreferences(mContext).getLoginUserQx();

        String userType = String.valueOf(loginUserType);

        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        Map<String, Object> requestData = new HashMap<>();
        requestData.put("startMonth", monthRange[0]);
        requestData.put("endMonth", monthRange[1]);
        requestData.put("userType", userType);
        // Only user type 3 adds the ssqx field to the request.
        if (loginUserType == 3) {
            requestData.put("ssqx", loginUserQx);
        }

        requestData.put("userToken", userToken);
        // json为String类型的json数据
        RequestBody body = RequestBody.create(JSON, new Gson().toJson(requestData));
        Request request = new Request.Builder()
                .url(getResources().getString(R.string.root_url_cs) + "ydzf/analyes/searchHandle")
                .addHeader("Content-Type", "application/x-www-form-urlencoded; charset=utf-8")
                .header("Authorization", "Bearer " + userToken)
                .post(body)
                .build();
        // The callbacks run on an OkHttp worker thread and only post Messages; all view work
        // happens in the handler.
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
                // A non-2xx status is sent as ERROR along with the body text.
                msg.what = response.isSuccessful() ? SUCCESS : ERROR;
                msg.obj = result;
                handler.sendMessage(msg);
            }
        });
    }

    private ProgressDialog pd;
    private static final int SUCCESS = 1000;
    private static final int ERROR = 1002;

    /**
     * Bound to the Looper of the thread that creates the fragment, so the SUCCESS and ERROR
     * branches update views on that thread.
     */
    private Handler handler = new Handler() {
        @SuppressLint({"LongLogTag", "HandlerLeak"})
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case SUCCESS:
                    pd.dismiss();
                    String obj = (String) msg.obj;
                    PunishBean punishBean = new Gson().fromJson(obj, PunishBean.class);
                    // A null bean or missing data leaves the text, list and chart as they were.
                    if (punishBean != null && punishBean.getData() != null) {
                        if (echartsData != null) {
                            echartsData.clear();
                        }
                        // echartsData and mData come from the same parsed response, so the list
                        // and the chart always describe the same request.
                        echartsData = punishBean.getData().getEchartsData();
                        mData = punishBean.getData();
                        setData();
                        getList();
                        drawPieChart();
                        Log.d(TASK_TAG, "请求结果：" + obj);
                    }


                    break;
                case ERROR:
                    pd.dismiss();
                    Log.d(TASK_TAG, "请求结果：" + msg.toString());
                    break;
            }
        }
    };


    /**
     * Builds a new adapter from the whole mData on each successful response instead of updating
     * the existing one.
     */
    private void getList() {
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(RecyclerView.VERTICAL);
        mPunishRl.setLayoutManager(manager);
        PunishAnalyseAdapter adapter= new PunishAnalyseAdapter(mContext,mData);
        mPunishRl.setAdapter(adapter);
        // With nested scrolling off, the list does not take part in nested scroll handling and
        // moves with its surrounding scroll container.
        mPunishRl.setNestedScrollingEnabled(false);
    }


    List<PunishBean.DataDTO.EchartsDataDTO> echartsData;
    PunishBean.DataDTO mData;

    private void setData() {
        // Both values are shown exactly as the server sends them, with no parsing or formatting.
        String cfje = mData.getCfje();
        String cfl = mData.getCfl();

        mPunishChufalv.setText(cfl);
        mPunishMoney.setText(cfje);
    }


    private void drawPieChart() {

        if (echartsData != null) {
            if (echartsData.size() != 0) {
                Iterator<PunishBean.DataDTO.EchartsDataDTO> iterator = echartsData.iterator();
                while (iterator.hasNext()) {
                    PunishBean.DataDTO.EchartsDataDTO p = iterator.next();
                    String value = p.getValue();
                    // Only the exact string "0" is removed. For example, the values ["3", "0",
                    // "5"] become ["3", "5"] and a size of 2, while "0.0" would remain. The
                    // iterator's remove is used so the list can shrink while it is being walked.
                    if ("0".equals(value)) {
                        iterator.remove();
                    }
                }
            }
        }

        // A null list gives a count of 0, so getPieData builds an empty pie instead of indexing.
        int size = echartsData != null ? echartsData.size() : 0;
        PieData pieData = getPieData(size, 100);
        showPieChart(mPieChart, pieData);
    }

    //饼状图
    private void showPieChart(PieChart pieChart, PieData pieData) {
        pieChart.setHoleColorTransparent(true);

        pieChart.setHoleRadius(40f);  //半径
        pieChart.setTransparentCircleRadius(50f); //半透明圈
        pieChart.setDescription("");

        pieChart.setDrawHoleEnabled(true);

        pieChart.setRotationAngle(90); // 初始旋转角度
        // enable rotation of the chart by touch
        pieChart.setRotationEnabled(true); // 可以手动旋转
        // display percentage values
        pieChart.setUsePercentValues(true);  //显示成百分比
        pieChart.setDrawCenterText(Boolean.TRUE);
        pieChart.setCenterText("罚款率");       //饼状图中间的文字
        //中间文字颜色
        pieChart.setCenterTextColor(Color.GRAY);

        // The data is set before the legend is read, so the legend lists the new slice names.
        pieChart.setData(pieData);              //数据

        Legend legend = pieChart.getLegend(); //设置比例图标示
        legend.setPosition(Legend.LegendPosition.RIGHT_OF_CHART);  //最右边显示
        legend.setXEntrySpace(10f);
        legend.setYEntrySpace(5f);
        legend.setTextColor(Color.GRAY);
        pieChart.animateXY(1000, 1000);  //设置动画
    }

    /**
     * count must not exceed echartsData's size. The names become the slice labels and the parsed
     * floats become the slice values, both at the same index. Float.parseFloat accepts strings
     * such as "12.5".
     */
    private PieData getPieData(int count, float range) {
        //x轴数据
        ArrayList<String> xValues = new ArrayList<>();
        if (echartsData != null) {
            for (int i = 0; i < count; i++) {
                // x轴显示的数据
                xValues.add(echartsData.get(i).getName());
            }
        }
        //y轴数据
        ArrayList<Entry> yValues = new ArrayList<>();
        //值
        List<Float> values = new ArrayList<>();

        // This loop has no null check of its own. It is safe only because a null echartsData
        // always arrives here with count 0 from drawPieChart.
        for (int i = 0; i < count; i++) {
            String value = echartsData.get(i).getValue();
            values.add(Float.parseFloat(value));
        }


        for (int j = 0; j < values.size(); j++) {
            yValues.add(new Entry(values.get(j), j));
        }

        //y轴的数据集合
        PieDataSet pieDataSet = new PieDataSet(yValues, "罚款率 单位：%");
        //饼状图的间距
        pieDataSet.setSliceSpace(0f);
        ArrayList<Integer> colors = new ArrayList<>();
        //饼图不同区域的随机颜色
        for (int i = 0; i < count; i++) {
            // Math.random() * 0xFFFFFF + 1 lies between 1 and 16777216, excluding the top.
            // Negating it and truncating to int gives a value from -16777215 to -1, which as an
            // ARGB int runs from 0xFF000001 to 0xFFFFFFFF. Every slice is therefore fully opaque,
            // with a random RGB value, and -1 would be white.
            int color = (int) -(Math.random() * 0xFFFFFF + 1);
            colors.add(color);
        }
        pieDataSet.setColors(colors);
        pieDataSet.setValueTextSize(13f);
        pieDataSet.setValueTextColor(Color.WHITE);
        //选中时扇区突出的距离
        pieDataSet.setSelectionShift(((getResources().getDisplayMetrics().densityDpi) / 160f) * 5f);

        return new PieData(xValues, pieDataSet);
    }

    /**
     * Public entry point that starts a new request; each call shows a new progress dialog and
     * builds a new client.
     */
    public void refreshData() {
        requestData();
    }
}
