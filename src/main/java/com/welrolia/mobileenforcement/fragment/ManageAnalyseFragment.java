/*
 * Fetches statistics for the month range stored in preferences and shows them as labelled counts
 * and as a line chart of each item's share of the total. refreshData calls requestData, which
 * shows a blocking progress dialog and posts a JSON body with OkHttp. The OkHttp callback runs off
 * the UI thread, so it only wraps the response in a Message for the handler. The handler parses
 * the body with Gson, stores mData and mCjrwtbList, fills the text views through setData, and
 * builds and shows the chart through getLineData and showChart. The views bound in
 * initViewAfterOnCreate and the dialog created in requestData must exist before any message is
 * handled.
 */
package com.welrolia.mobileenforcement.fragment;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.google.gson.Gson;
import com.welrolia.mobileenforcement.R;
import com.welrolia.mobileenforcement.base.BaseFragment;
import com.welrolia.mobileenforcement.bean.ManageAnalyseBean;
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

public class ManageAnalyseFragment extends BaseFragment {
    /**
     * Log tag used by both handler branches.
     */
    private static final String TASK_TAG = "ManageAnalyseFragment";
    private TextView mManaheBegan;
    private TextView mManageSummation;
    private LineChart mManageLineChart;

    private TextView mManageHome;
    private TextView mManageMajorClient;
    private TextView mManageMachine;
    private TextView mManageOrganization;
    private TextView mManageGasStation;
    /**
     * Filled from preferences in initViewAfterOnCreate and sent twice with each request: as a JSON
     * field and as the Bearer token in the Authorization header.
     */
    private String userToken="";


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // The layout id is registered before super.onCreate runs, so it is already set while the
        // base class's onCreate executes.
        setContentLayout(R.layout.fragment_manage_analyse);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initViewAfterOnCreate() {
        // The token is read here, once per view setup, so a token changed later in preferences is
        // not picked up until the views are initialised again.
        userToken = Preferences.getPreferences(mContext).getLoginUserToken();
        mManaheBegan = $(R.id.manahe_began);
        mManageSummation = $(R.id.manage_summation);
        mManageLineChart = $(R.id.manage_line_chart);

        mManageHome = $(R.id.manahe_home);
        mManageMajorClient = $(R.id.manahe_major_client);
        mManageMachine = $(R.id.manahe_machine);
        mManageOrganization = $(R.id.manahe_organization);
        mManageGasStation = $(R.id.manahe_gas_station);

    }

    @Override
    protected void initDataAfterOnCreate() {

    }

    //折线图
    private void showChart(LineChart lineChart, LineData lineData, int color) {
        //是否绘制边框
        lineChart.setDrawBorders(false);
        //右下角描述
        lineChart.setDescription("");

        // Text the chart shows while it has no data, for example before the first successful
        // response.
        lineChart.setNoDataTextDescription("暂无数据......");
        //是否启用绘制网格背景
        lineChart.setDrawGridBackground(false);
        //网格背景颜色
        lineChart.setGridBackgroundColor(Color.BLACK);

        //支持触摸手势
        lineChart.setTouchEnabled(true);
        //支持滑动
        lineChart.setDragEnabled(true);
        //是否支持缩放
        lineChart.setScaleEnabled(true);
        // Pinch zoom is off, so horizontal and vertical scaling stay independent while scaling is
        // enabled.
        lineChart.setPinchZoom(false);
        //设置数据
        lineChart.setData(lineData);
        //设置比例图标示
        Legend legend = lineChart.getLegend();
        //设置形状
        legend.setForm(Legend.LegendForm.CIRCLE);
        //设置图形大小
        legend.setFormSize(8f);
        //字体颜色
        legend.setTextColor(Color.BLACK);

        //可见范围
        lineChart.setVisibleXRange(1, 7);
        //x轴
        XAxis xAxis = lineChart.getXAxis();

        //x轴显示位置
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setTextColor(Color.BLACK);
        xAxis.setTextSize(12f);
        //网格线颜色
        xAxis.setGridColor(Color.GRAY);
        //画网格线
        xAxis.setDrawGridLines(false);

        //左侧Y轴
        YAxis axisLeft = lineChart.getAxisLeft();
        //右侧Y轴
        YAxis axisRight = lineChart.getAxisRight();
        axisLeft.setTextColor(Color.BLACK);
        axisLeft.setTextSize(12f);
        //最大值
        axisLeft.setAxisMaxValue(100f);
        //是否固定标签数
        axisLeft.setLabelCount(6, true);
        //网格线颜色
        axisLeft.setGridColor(Color.GRAY);
        // Only the left axis carries a scale; the right axis is drawn with no line, grid or
        // labels.
        axisRight.setDrawAxisLine(false);
        axisRight.setDrawGridLines(false);
        axisRight.setDrawLabels(false);
        //执行动画
        lineChart.animateX(2500);
    }

    /**
     * Reads mCjrwtbList and mData, so the handler must assign both before calling this, and count
     * must not exceed the list size. Each x label is an item's name, and each y value is that
     * item's value divided by mData.getRwsl() and scaled to percent. Example: an item value of
     * "12" with getRwsl() 40 gives 12 / 40 = 0.3, plotted as 30.0 at x-index i. With a count of 0
     * both loops are skipped and the chart gets an empty data set.
     */
    private LineData getLineData(int count, float range) {
        //x轴上面需要显示的数据
        ArrayList<String> xValues = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            // x轴显示的数据
            xValues.add(mCjrwtbList.get(i).getName());
        }
        //图表y轴坐标系点的集合
        ArrayList<Entry> yValues = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            String rwsl = mCjrwtbList.get(i).getValue();
            float percent = 0.0f;
            // Guards against dividing by a zero total; in that case every point stays at 0.
            if (mData.getRwsl() != 0) {
                percent = Integer.parseInt(rwsl) / (float) mData.getRwsl();
            }

            float per = percent * 100.0f;
            // In this chart API an Entry takes the y-value first and the x-index second, which
            // ties each point to the label at the same position in xValues.
            yValues.add(new Entry(per, i));
        }
        LineDataSet set1;
        set1 = new LineDataSet(yValues, "任务办理率 单位：%");
        //用y轴的集合来设置参数
        // 线宽
         set1.setLineWidth(2.75f);
        // 显示的圆形大小
          set1.setCircleSize(3f);
        //折线的颜色
        set1.setColor(getResources().getColor(R.color.yellow));
        //圆球的颜色
        set1.setCircleColor(Color.RED);
        //高亮线颜色
        set1.setHighLightColor(Color.BLUE);
        //启用高亮
        set1.setHighlightEnabled(true);
        //每个点的字体颜色
        set1.setValueTextColor(Color.BLUE);
        //每个坐标点字体大小
        set1.setValueTextSize(10f);
        //数据集合
        ArrayList<LineDataSet> dataSets = new ArrayList<>();
        dataSets.add(set1);
        // The x labels and the data set are paired by index, so both lists must have the same
        // length, which both loops guarantee by running count times.
        return new LineData(xValues, dataSets);

    }


    private void requestData() {
        // A new non-cancelable dialog is created on every call and stored in pd, and the handler
        // dismisses whichever dialog pd holds when a response arrives.
        pd = new ProgressDialog(mContext);
        pd.setTitle("数据加载");
        pd.setMessage("加载中...");
        pd.setCancelable(false);
        pd.show();

        int position = Preferences.getPreferences(mContext).getAnalyseTabMonthly();

        // Element 0 is sent as startMonth and element 1 as endMonth.
        String[] monthRange = Utils.getMonthRange(position);


        int loginUserType = Preferences.getPreferences(mContext).getLoginUserType();
        String qx = Preferences.getPreferences(mContext).getLoginUserQx();
        String userType = String.valueOf(loginUserType);


        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        Map<String, Object> requestData = new HashMap<>();
        requestData.put("startMonth", monthRange[0]);
        requestData.put("endMonth", monthRange[1]);
        requestData.put("userType", userType);
        // Only user type 3 sends the ssqx field; other types send the range, type and token alone.
        if (loginUserType == 3) {
            requestData.put("ssqx", qx);
        }
        requestData.put("userToken", userToken);
        // json为String类型的json数据
        RequestBody body = RequestBody.create(JSON, new Gson().toJson(requestData));
        Request request = new Request.Builder()
                .url(getResources().getString(R.string.root_url_cs) + "ydzf/analyes/searchAnalyes")
                .addHeader("Content-Type", "application/x-www-form-urlencoded; charset=utf-8")
                .header("Authorization", "Bearer " + userToken)
                .post(body)
                .build();

        // enqueue runs the call asynchronously and calls the callback on an OkHttp worker thread,
        // which is why neither callback method touches views.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Message msg = Message.obtain();
                msg.what = ERROR;
                handler.sendMessage(msg);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read in full on the worker thread, because the handler receives only
                // the resulting string.
                String result = response.body().string();
                Message msg = Message.obtain();
                // An HTTP status outside the 2xx range is sent as ERROR, still carrying the body
                // text.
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
     * Created with no Looper argument, so it is bound to the Looper of the thread that constructs
     * the fragment; messages from the network callback are processed there, where view updates are
     * done.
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
                    ManageAnalyseBean manageAnalyseBean = new Gson().fromJson(obj, ManageAnalyseBean.class);
                    // A body that parses to null, or that has no data object, only dismisses the
                    // dialog and changes nothing else.
                    if (manageAnalyseBean != null && manageAnalyseBean.getData() != null) {
                        mData = manageAnalyseBean.getData();

                      // The new list comes from the freshly parsed bean, so this clear only
                      // empties the previous list before the field is pointed at the new one.
                      if(null!=mCjrwtbList&&mCjrwtbList.size()!=0){
                          mCjrwtbList.clear();
                      }
                        mCjrwtbList = manageAnalyseBean.getData().getCjrwtb();
                        setData(manageAnalyseBean);
                        // A null or empty list gives a size of 0, which keeps getLineData from
                        // indexing into it.
                        int size = 0;
                        if (mCjrwtbList != null && mCjrwtbList.size() != 0) {
                            size = mCjrwtbList.size();
                        }
                        LineData lineData = getLineData(size, 100f);
                        showChart(mManageLineChart, lineData, Color.rgb(137, 230, 81));
                        // Made visible again here because the ERROR branch hides it.
                        mManageLineChart.setVisibility(View.VISIBLE);


                        Log.d(TASK_TAG, "请求结果：" + obj);
                    }

                    break;
                case ERROR:
                    pd.dismiss();
                    // On failure the chart is hidden rather than left showing data from an earlier
                    // range.
                    mManageLineChart.setVisibility(View.GONE);
                    Log.d(TASK_TAG, "请求结果：" + msg.toString());
                    break;
            }
        }
    };
    /**
     * Holds the last successful response's data; getLineData reads the total from it.
     */
    ManageAnalyseBean.DataDTO mData;
    List<ManageAnalyseBean.DataDTO.CjrwtbDTO> mCjrwtbList;

    /**
     * One client per fragment, reused by every request: 20-second connect timeout, 10-second read
     * and write timeouts.
     */
    OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(20, TimeUnit.SECONDS)
            .readTimeout(10, TimeUnit.SECONDS)
            .writeTimeout(10, TimeUnit.SECONDS)
            .build();

    /**
     * Writes each count into its label with a fixed prefix; the summation view gets only the bare
     * total. Called only from the SUCCESS branch after the null check on getData(), so data is
     * never null here.
     */
    private void setData(ManageAnalyseBean manageAnalyseBean) {
        ManageAnalyseBean.DataDTO data = manageAnalyseBean.getData();
        //路检路查
        int lijcCount = data.getLijcCount();
        //入户检查
        int rhccCount = data.getRhccCount();
        //加油站
        int jyzCount = data.getJyzCount();
        //非道路机械
        int fdljxCount = data.getFdljxCount();
        //检测机构
        int jcjgCount = data.getJcjgCount();
        //用户大户
        int ycdhCount = data.getYcdhCount();
        //任务数量
        int rwsl = manageAnalyseBean.getData().getRwsl();


        mManaheBegan.setText("路检路查：" + lijcCount);
        mManageHome.setText("入户检查：" + rhccCount);
        mManageMajorClient.setText("用户大户检查：" + ycdhCount);
        mManageMachine.setText("非道路机械检查：" + fdljxCount);
        mManageOrganization.setText("检测机构检查：" + jcjgCount);
        mManageGasStation.setText("加油站检查：" + jyzCount);
        mManageSummation.setText(rwsl + "");


    }

    /**
     * Public entry point that starts a new request; each call shows a new progress dialog.
     */
    public void refreshData() {
        requestData();
    }
}
