/*
 * Tests the statistics screen's figures against five checks that the tests store themselves, all
 * in the current month, across two districts, saved as jzadmin. The screen is driven by its month
 * spinner. Real spinner selection is switched on before each test and cleared after it, so a
 * selection is reported after layout, as on a device. Tests wait for the summary texts to change,
 * then compare the per-type counts, the line chart's shares, the penalty rate, the pie chart and
 * the district rows.
 */
package com.welrolia.mobileenforcement;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.Entry;
import com.welrolia.mobileenforcement.activity.HostTjfxActivity;
import com.welrolia.mobileenforcement.utils.Preferences;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;

public class StatisticsTest extends AppTestSupport {

    /**
     * The zero-based current month, which is also the spinner index the tests select.
     */
    private final int month = Calendar.getInstance().get(Calendar.MONTH);

    /** Spinners report a selection after layout, as on a device (not from within setSelection). */
    @Before
    public void realSpinnerSelection() {
        System.setProperty("robolectric.useRealSpinnerSelection", "true");
    }

    @After
    public void shadowSpinnerSelection() {
        System.clearProperty("robolectric.useRealSpinnerSelection");
    }

    /** Saves five checks of this month through the server's save endpoints, as jzadmin. */
    private void saveChecks() throws Exception {
        String token = loginAs("jzadmin", "123456");
        // A shared JSON member that dates every check on day 1 of this month at 10:00.
        String day = String.format("\"jcrq\":\"%d-%02d-01 10:00:00\"", Calendar.getInstance().get(Calendar.YEAR), month + 1);
        String[][] checks = {
                {"saveLjLc", "\"cph\":\"晋K12345\",\"ssqx\":\"太谷县\",\"sfcf\":1,\"cfje\":\"300\""},
                {"saveLjLc", "\"cph\":\"晋KA2468\",\"ssqx\":\"榆次区\",\"sfcf\":0"},
                {"saveRhcc", "\"cph\":\"晋K6B789\",\"ssqx\":\"榆次区\",\"sfcf\":1,\"cfje\":\"100.5\""},
                {"saveFdljx", "\"hbbsm\":\"14070021000101\",\"ssqx\":\"榆次区\",\"sfcf\":0"},
                {"saveJcjg", "\"jcjgmc\":\"太谷县机动车检测站\",\"ssqx\":\"太谷县\",\"sfcf\":0"}};
        OkHttpClient client = new OkHttpClient();
        for (String[] check : checks) {
            RequestBody body = RequestBody.create(MediaType.parse("application/json"), "{" + check[1] + "," + day + "}");
            // Each save must answer flag true before the screen is opened.
            assertEquals(true, post(client, ROOT + "ydzf/sampinspection/" + check[0], body, token).get("flag").getAsBoolean());
        }
    }

    private String text(HostTjfxActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private List<Float> values(List<Entry> entries) {
        List<Float> values = new ArrayList<>();
        for (Entry e : entries) {
            values.add(e.getVal());
        }
        return values;
    }

    /** The district rows of the penalty tab as "name amount share". */
    private List<String> rows(HostTjfxActivity activity) {
        RecyclerView list = activity.findViewById(R.id.punish_rl);
        // Measures and lays out the list by hand, 480 wide and at most 2000 high, so that its
        // children exist; only rows that fit within this are read.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 480, list.getMeasuredHeight());
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            rows.add(((TextView) row.findViewById(R.id.list_city)).getText() + " " + ((TextView) row.findViewById(R.id.list_money)).getText()
                    + " " + ((TextView) row.findViewById(R.id.lis_ratio)).getText());
        }
        return rows;
    }

    @Test
    public void monthShowsFiguresComputedFromStoredChecks() throws Exception {
        saveChecks();
        ActivityController<HostTjfxActivity> controller = Robolectric.buildActivity(HostTjfxActivity.class).setup();
        HostTjfxActivity activity = controller.get();
        Spinner months = activity.findViewById(R.id.tjfx_monthly_list);
        // The month after this one, wrapped by 12, holds none of the saved checks, so every figure
        // there is zero.
        int empty = (month + 1) % 12;
        months.setSelection(empty);
        waitFor(() -> "0".equals(text(activity, R.id.manage_summation)) && "0".equals(text(activity, R.id.punish_money)));
        assertEquals("路检路查：0", text(activity, R.id.manahe_began));
        assertEquals("0.00%", text(activity, R.id.punish_chufalv));
        // One zero point for each of the six check types.
        assertEquals(Arrays.asList(0f, 0f, 0f, 0f, 0f, 0f), values(((LineChart) activity.findViewById(R.id.manage_line_chart))
                .getData().getDataSets().get(0).getYVals()));
        assertEquals(0, ((PieChart) activity.findViewById(R.id.punish_pc)).getData().getXVals().size());
        assertEquals(0, rows(activity).size());

        months.setSelection(month);
        waitFor(() -> "5".equals(text(activity, R.id.manage_summation)) && "400.5".equals(text(activity, R.id.punish_money)));
        // Destroying the screen and building a new one shows that the chosen month is kept: the
        // new spinner starts at month.
        controller.pause().stop().destroy();

        HostTjfxActivity again = Robolectric.buildActivity(HostTjfxActivity.class).setup().get();
        assertEquals(month, ((Spinner) again.findViewById(R.id.tjfx_monthly_list)).getSelectedItemPosition());
        waitFor(() -> "5".equals(text(again, R.id.manage_summation)) && "400.5".equals(text(again, R.id.punish_money)));
        // The five checks split into two roadside, one household, one off-road and one testing
        // agency; the fleet and gas station counts are zero.
        assertEquals("路检路查：2", text(again, R.id.manahe_began));
        assertEquals("入户检查：1", text(again, R.id.manahe_home));
        assertEquals("用户大户检查：0", text(again, R.id.manahe_major_client));
        assertEquals("非道路机械检查：1", text(again, R.id.manahe_machine));
        assertEquals("检测机构检查：1", text(again, R.id.manahe_organization));
        assertEquals("加油站检查：0", text(again, R.id.manahe_gas_station));
        LineChart line = again.findViewById(R.id.manage_line_chart);
        assertEquals(Arrays.asList("路检路查", "入户抽查", "用车大户", "非道路机械", "检测机构", "加油站"), line.getData().getXVals());
        // Each point is a type's share of the five checks in percent: 2 of 5 is 40 and 1 of 5 is
        // 20.
        assertEquals(Arrays.asList(40f, 20f, 0f, 20f, 20f, 0f), values(line.getData().getDataSets().get(0).getYVals()));

        // Two of the five checks have sfcf 1, which gives a rate of 40.00%.
        assertEquals("40.00%", text(again, R.id.punish_chufalv));
        PieChart pie = again.findViewById(R.id.punish_pc);
        assertEquals(Arrays.asList("太谷县", "榆次区"), pie.getData().getXVals());
        assertEquals(Arrays.asList(300f, 100.5f), values(pie.getData().getDataSet().getYVals()));
        // Shares of the 400.5 total: 300 / 400.5 is 74.91% and 100.5 / 400.5 is 25.09%.
        assertEquals(Arrays.asList("太谷县 300元 占比74.91%", "榆次区 100.5元 占比25.09%"), rows(again));
    }

    @Test
    public void recreatedScreenRefreshesAndAFailedRequestHidesTheChartUntilOneSucceeds() throws Exception {
        saveChecks();
        // Stores the month the screen opens with, so the first result arrives without any spinner
        // change.
        Preferences.getPreferences(context()).setAnalyseTabMonthly(month);
        ActivityController<HostTjfxActivity> controller = Robolectric.buildActivity(HostTjfxActivity.class).setup();
        waitFor(() -> "5".equals(text(controller.get(), R.id.manage_summation)));
        // After the recreate, the spinner in the new activity must still start requests.
        controller.recreate();
        HostTjfxActivity activity = controller.get();
        Spinner months = activity.findViewById(R.id.tjfx_monthly_list);
        months.setSelection((month + 1) % 12);
        waitFor(() -> "0".equals(text(activity, R.id.manage_summation)) && "0".equals(text(activity, R.id.punish_money)));

        View chart = activity.findViewById(R.id.manage_line_chart);
        replyWith("/", 502, ERROR_PAGE);
        months.setSelection(month);
        // With every request failing, the line chart is hidden.
        waitFor(() -> chart.getVisibility() == View.GONE);
        // A reply with rwsl 7 and empty lists served for the analysis path; the summation showing
        // 7 and the chart visible again show that a later success restores the chart.
        replyWith("/ydzf/analyes/", 200, "{\"flag\":true,\"code\":10000,\"msg\":\"查询成功\",\"data\":{\"rwsl\":7,"
                + "\"cjrwtb\":[],\"cfje\":\"0\",\"cfl\":\"0.00%\",\"echartsData\":[]}}");
        // This differs from the month just selected, so the spinner reports a change and a new
        // request goes out.
        months.setSelection((month + 2) % 12);
        waitFor(() -> "7".equals(text(activity, R.id.manage_summation)));
        assertEquals(View.VISIBLE, chart.getVisibility());
    }

    @Test
    public void districtOfficerSeesOnlyHisDistrict() throws Exception {
        saveChecks();
        // With the tgzf01 login only the two checks of its district count: one roadside with a 300
        // penalty and one testing agency. That gives a summation of 2, a rate of 1 of 2, or
        // 50.00%, and a single row at 100.00%.
        loginAs("tgzf01", "123456");
        Preferences.getPreferences(context()).setAnalyseTabMonthly(month);
        HostTjfxActivity activity = Robolectric.buildActivity(HostTjfxActivity.class).setup().get();
        waitFor(() -> "2".equals(text(activity, R.id.manage_summation)) && "300".equals(text(activity, R.id.punish_money)));
        assertEquals("路检路查：1", text(activity, R.id.manahe_began));
        assertEquals("50.00%", text(activity, R.id.punish_chufalv));
        assertEquals(Arrays.asList("太谷县 300元 占比100.00%"), rows(activity));
    }
}
