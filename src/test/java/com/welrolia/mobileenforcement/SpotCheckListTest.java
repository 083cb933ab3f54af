/*
 * Exercises the spot-check list screen: filtering by month, searching by plate and type, error
 * toasts, and the add menu. Checks are stored by posting JSON straight to the server's save
 * endpoints with the login token. The screen is then opened and driven by spinner selections and
 * the search button. settle waits for the progress dialog to close after each request. rows
 * renders every adapter item itself, so the assertions compare row labels in adapter order.
 */
package com.welrolia.mobileenforcement;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

import com.welrolia.mobileenforcement.activity.HostCjListActivity;
import com.welrolia.mobileenforcement.activity.choujianactivitytask.AddJyzcjActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;

public class SpotCheckListTest extends AppTestSupport {

    private final OkHttpClient client = new OkHttpClient();
    private String token;

    /**
     * month is zero-based as Calendar gives it, so month 2 and day 5 give yyyy-03-05 10:00:00 in
     * the current year.
     */
    private static String day(int month, int day) {
        return String.format(Locale.ROOT, "%d-%02d-%02d 10:00:00", Calendar.getInstance().get(Calendar.YEAR), month + 1, day);
    }

    /**
     * Uses the token from the running test's login, so each test assigns token before it saves.
     */
    private void save(String endpoint, String json) throws Exception {
        post(client, ROOT + "ydzf/sampinspection/" + endpoint,
                RequestBody.create(MediaType.parse("application/json"), json), token);
    }

    private HostCjListActivity open() {
        HostCjListActivity activity = Robolectric.buildActivity(HostCjListActivity.class).setup().get();
        settle();
        return activity;
    }

    /** Waits until the screen's progress dialog has closed. */
    private void settle() {
        // Counts as settled when no dialog has been shown yet or the latest one is hidden.
        waitFor(() -> {
            Dialog dialog = ShadowDialog.getLatestDialog();
            return dialog == null || !dialog.isShowing();
        });
    }

    /** The rows as the list's adapter renders them (all of them, also those scrolled off screen). */
    @SuppressWarnings("unchecked")
    private static List<String> rows(HostCjListActivity activity) {
        RecyclerView list = activity.findViewById(R.id.rv_cj_list_change);
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = list.getAdapter();
        List<String> rows = new ArrayList<>();
        // Binds each position into a fresh view holder instead of reading laid-out children, so
        // rows off screen are included; a missing adapter gives an empty list.
        for (int i = 0; adapter != null && i < adapter.getItemCount(); i++) {
            RecyclerView.ViewHolder row = adapter.createViewHolder(list, adapter.getItemViewType(i));
            adapter.bindViewHolder(row, i);
            rows.add(((TextView) row.itemView.findViewById(R.id.tv_name)).getText().toString());
        }
        return rows;
    }

    @Test
    public void monthListsTheStoredChecksOfThatMonth() throws Exception {
        token = loginAs("tgzf01", "123456");
        int month = Calendar.getInstance().get(Calendar.MONTH);
        save("saveLjLc", "{\"cph\":\"晋K12345\",\"jcrq\":\"" + day(month, 3) + "\"}");
        save("saveRhcc", "{\"cph\":\"晋K6B789\",\"jcrq\":\"" + day(month, 4) + "\"}");
        save("saveYcdh", "{\"qymc\":\"顺达物流\",\"jcrq\":\"" + day(month, 5) + "\"}");
        save("saveFdljx", "{\"hbbsm\":\"14070021000101\",\"jcrq\":\"" + day(month, 9) + "\"}");
        save("saveJcjg", "{\"jcjgmc\":\"安检检测站\",\"jcrq\":\"" + day(month, 11) + "\"}");
        save("saveJyzrcjc", "{\"jyzmc\":\"东顺加油站\",\"rq\":\"" + day(month, 12) + "\"}");
        // another district's check and another month's check are left out
        save("saveLjLc", "{\"cph\":\"晋KA2468\",\"ssqx\":\"榆次区\",\"jcrq\":\"" + day(month, 6) + "\"}");
        // In December month + 1 would format as 13, so November is used then; either way the check
        // falls in another month of the same year.
        save("saveLjLc", "{\"cph\":\"晋KA2468\",\"jcrq\":\"" + day(month == 11 ? 10 : month + 1, 3) + "\"}");
        HostCjListActivity activity = open();
        Spinner months = activity.findViewById(R.id.sp_cj_yf_01);
        months.setSelection(month);
        settle();
        // Characters 5 to 7 of the timestamp are the month and its dash, for example "03-", so
        // each row label begins with MM-dd.
        String md = day(month, 3).substring(5, 8);
        assertEquals(List.of(md + "03 晋K12345 路检路查任务", md + "04 晋K6B789 入户抽查任务", md + "05 顺达物流 用车大户任务",
                md + "09 14070021000101 非道路任务", md + "11 安检检测站 检测机构任务", md + "12 东顺加油站 加油站任务"), rows(activity));

        // Two months ahead, wrapped by 12, or index 9 in December; neither matches the month of
        // the extra check saved above, so the list is empty.
        months.setSelection(month == 11 ? 9 : (month + 2) % 12);
        settle();
        assertEquals("暂未查询到数据！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void plateSearchListsTheChecksOfThatPlateForRoadsideAndHousehold() throws Exception {
        token = loginAs("tgzf01", "123456");
        int month = Calendar.getInstance().get(Calendar.MONTH);
        save("saveLjLc", "{\"cph\":\"晋K12345\",\"jcrq\":\"" + day(month, 2) + "\"}");
        save("saveLjLc", "{\"cph\":\"晋K6B789\",\"jcrq\":\"" + day(month, 4) + "\"}");
        save("saveRhcc", "{\"cph\":\"晋K12345\",\"jcrq\":\"" + day(month, 6) + "\"}");
        HostCjListActivity activity = open();
        // Only the month part is used, so day 1 just supplies it.
        String md = day(month, 1).substring(5, 8);
        // Type 1 finds roadside checks and type 2 household ones, and the partial text K12345
        // matches the stored plate for type 1.
        assertEquals(List.of(md + "02 晋K12345 路检路查任务"), search(activity, "K12345", 1));
        assertEquals(List.of(md + "06 晋K12345 入户抽查任务"), search(activity, "晋K12345", 2));

        // Type 3 is refused with a notice, K1234 is refused as query text, and type 0 asks for a
        // type to be chosen.
        search(activity, "晋K12345", 3);
        assertEquals("目前只开放了“路检路查”、“入户抽查”的数据查询", ShadowToast.getTextOfLatestToast());
        search(activity, "K1234", 1);
        assertEquals("请输入正确的查询内容", ShadowToast.getTextOfLatestToast());
        search(activity, "晋K12345", 0);
        assertEquals("请选择要查询数据的类型！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void errorPageMissingDataAndNoNetworkAreToldNotCrashed() throws Exception {
        loginAs("tgzf01", "123456");
        // The first list request on open meets the 502 error page, which is shown as a toast.
        replyWith("/", 502, ERROR_PAGE);
        HostCjListActivity activity = open();
        assertEquals("异常提示：" + ERROR_PAGE, ShadowToast.getTextOfLatestToast());

        String noData = "{\"flag\":true,\"code\":10000,\"msg\":\"查询成功\"}";
        // A success reply that has no data field is shown raw after a prefix.
        replyWith("/ydzf/sampinspection/", 200, noData);
        search(activity, "晋K12345", 1);
        assertEquals("异常：" + noData, ShadowToast.getTextOfLatestToast());

        // With the server stopped, a month change ends in the network error toast.
        stopServer();
        ((Spinner) activity.findViewById(R.id.sp_cj_yf_01)).setSelection(3);
        settle();
        assertEquals("网络或服务异常！", ShadowToast.getTextOfLatestToast());
    }

    private List<String> search(HostCjListActivity activity, String text, int type) {
        ((Spinner) activity.findViewById(R.id.sp_cj_type_03)).setSelection(type);
        ((EditText) activity.findViewById(R.id.et_search_history_cjsj)).setText(text);
        settle();
        activity.findViewById(R.id.bt_search_history_cjsj).performClick();
        settle();
        return rows(activity);
    }

    @Test
    public void menuOpensTheChosenAddScreen() throws Exception {
        loginAs("jzadmin", "123456");
        HostCjListActivity activity = open();
        Toolbar toolbar = activity.findViewById(R.id.host_cj_toolbar);
        // Item 5 of the menu's choice dialog leads to the gas station screen with its daily check
        // tab selected, as the assertions below confirm.
        toolbar.getMenu().performIdentifierAction(R.id.tv_cj_test01, 0);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        shadowOf(dialog).clickOnItem(5);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Intent next = nextScreen(activity);
        assertEquals(AddJyzcjActivity.class.getName(), next.getComponent().getClassName());
        AddJyzcjActivity add = Robolectric.buildActivity(AddJyzcjActivity.class, next).setup().get();
        TabLayout tabs = add.findViewById(R.id.add_jyzcj_tab);
        assertEquals("日常检查", tabs.getTabAt(tabs.getSelectedTabPosition()).getText());
    }
}
