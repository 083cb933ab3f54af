/*
 * Tests HostYjListActivity, a host with four bottom tabs that each show one fragment. The screen
 * opens on the tab named by its "data" extra, and each check looks at the visible fragment, the
 * title and the tab colours. Spinner choices must survive into a new instance. Rows must open the
 * alarm and petrol-station screens, and a spot-check row must pass its month and district on. The
 * blacklist search must refuse a short plate and log the request it sends.
 */
package com.welrolia.mobileenforcement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.welrolia.mobileenforcement.activity.HostCjListActivity;
import com.welrolia.mobileenforcement.activity.HostYjListActivity;
import com.welrolia.mobileenforcement.activity.yubaojingactivitytask.AlarmDetailsActivity;
import com.welrolia.mobileenforcement.activity.yubaojingactivitytask.PetrolStationActivity;
import com.welrolia.mobileenforcement.fragment.BaiduMapFragment;
import com.welrolia.mobileenforcement.fragment.BlacklistFragment;
import com.welrolia.mobileenforcement.fragment.ChoujianFragment;
import com.welrolia.mobileenforcement.fragment.YubaojingFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;

public class WarningTasksTest extends AppTestSupport {
    /**
     * TABS, FRAGMENTS, TAB_TEXTS and TAB_ITEMS are parallel arrays indexed by tab number. TABS[i]
     * is both the extra that opens tab i and its expected title, so all four must keep the same
     * order.
     */
    private static final String[] TABS = {"预报警任务", "抽检任务", "地图", "黑名单"};
    private static final Class<?>[] FRAGMENTS = {YubaojingFragment.class, ChoujianFragment.class,
            BaiduMapFragment.class, BlacklistFragment.class};
    private static final int[] TAB_TEXTS = {R.id.tv_ybj, R.id.tv_cj, R.id.tv_dt, R.id.tv_hmd};
    private static final int[] TAB_ITEMS = {R.id.re_check_item01, R.id.re_check_item02, R.id.re_check_item03,
            R.id.re_check_item04};

    private ActivityController<HostYjListActivity> open(String tab) {
        Intent in = new Intent(context(), HostYjListActivity.class).putExtra("data", tab);
        return Robolectric.buildActivity(HostYjListActivity.class, in).setup();
    }

    /**
     * Exactly one non-hidden fragment, of the tab's class, must be present; a second shown
     * fragment of any class fails. The title must match the tab, and only that tab's label is
     * #3b9bff while the rest are #666666.
     */
    private void assertOnTab(HostYjListActivity host, int tab) {
        List<Class<?>> shown = new ArrayList<>();
        for (Fragment f : host.getSupportFragmentManager().getFragments()) {
            if (!f.isHidden()) {
                shown.add(f.getClass());
            }
        }
        assertEquals(List.of(FRAGMENTS[tab]), shown);
        assertEquals(TABS[tab], ((TextView) host.findViewById(R.id.tv_title)).getText().toString());
        for (int i = 0; i < 4; i++) {
            int colour = ((TextView) host.findViewById(TAB_TEXTS[i])).getCurrentTextColor();
            assertEquals(Color.parseColor(i == tab ? "#3b9bff" : "#666666"), colour);
        }
    }

    private void clickRow(Activity activity, int listId) {
        RecyclerView list = activity.findViewById(listId);
        // The row is null until row 0 has been laid out, so the click waits for it.
        waitFor(() -> list.findViewHolderForAdapterPosition(0) != null);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
    }

    @Test
    public void opensOnNamedTabAndBottomTabsSwitch() {
        // Each tab is checked from a fresh activity opened by its name.
        for (int start = 0; start < 4; start++) {
            assertOnTab(open(TABS[start]).get(), start);
        }
        ActivityController<HostYjListActivity> controller = open("黑名单");
        HostYjListActivity host = controller.get();
        // Starting from the blacklist tab, this visits every tab and returns to tab 0.
        for (int tab : new int[]{0, 2, 1, 3, 0}) {
            host.findViewById(TAB_ITEMS[tab]).performClick();
            waitFor(() -> true);
            assertOnTab(host, tab);
        }
        // recreated (as on rotation): the restored tabs are reused, one shows
        controller.recreate();
        waitFor(() -> true);
        // The last click chose tab 0, yet the recreated screen must show tab 3, the one its "data"
        // extra names.
        assertOnTab(controller.get(), 3);
        controller.get().findViewById(TAB_ITEMS[1]).performClick();
        waitFor(() -> true);
        assertOnTab(controller.get(), 1);
    }

    @Test
    public void warningListKeepsChoicesAndOpensAlarmThenPetrolStation() {
        ActivityController<HostYjListActivity> first = open("预报警任务");
        Spinner month = first.get().findViewById(R.id.monthly_list);
        // Calendar.MONTH is zero-based, like a spinner position starting at January.
        int thisMonth = Calendar.getInstance().get(Calendar.MONTH);
        assertEquals(thisMonth, month.getSelectedItemPosition());
        // The chosen position is half a year away, so it always differs from the default. In
        // October, for example, MONTH is 9 and (9+6)%12 = 3.
        month.setSelection((thisMonth + 6) % 12);
        ((Spinner) first.get().findViewById(R.id.district_list)).setSelection(5);
        waitFor(() -> true);
        // Destroying before reopening means the choices must outlive the activity.
        first.pause().stop().destroy();

        HostYjListActivity again = open("预报警任务").get();
        // Position 3 must read "4月": the item text is the position plus one, followed by 月.
        assertEquals((thisMonth + 6) % 12 + 1 + "月", ((Spinner) again.findViewById(R.id.monthly_list)).getSelectedItem());
        assertEquals("寿阳县", ((Spinner) again.findViewById(R.id.district_list)).getSelectedItem());

        clickRow(again, R.id.yubaojin_list);
        Intent alarm = nextScreen(again);
        assertEquals(AlarmDetailsActivity.class.getName(), alarm.getComponent().getClassName());
        AlarmDetailsActivity details = Robolectric.buildActivity(AlarmDetailsActivity.class, alarm).setup().get();
        clickRow(details, R.id.alarm_details_list);
        Intent station = nextScreen(details);
        assertEquals(PetrolStationActivity.class.getName(), station.getComponent().getClassName());
        // Setup only has to finish without throwing.
        Robolectric.buildActivity(PetrolStationActivity.class, station).setup();
    }

    @Test
    public void spotCheckTabStartsOnThisMonthAndRowOpensListWithChoices() {
        HostYjListActivity host = open("抽检任务").get();
        Spinner month = host.findViewById(R.id.choujian_monthly_list);
        // Indexed by the zero-based MONTH. This spinner shows month names, unlike monthly_list's
        // "N月".
        String[] names = {"一月", "二月", "三月", "四月", "五月", "六月", "七月", "八月", "九月", "十月", "十一月", "十二月"};
        String thisMonth = names[Calendar.getInstance().get(Calendar.MONTH)];
        assertEquals(thisMonth, month.getSelectedItem());
        ((Spinner) host.findViewById(R.id.choujian_district_list)).setSelection(2);
        waitFor(() -> true);

        clickRow(host, R.id.choujian_list);
        Intent list = nextScreen(host);
        assertEquals(HostCjListActivity.class.getName(), list.getComponent().getClassName());
        assertEquals(thisMonth, list.getStringExtra("month"));
        // District position 2 is expected to be 迁安市, passed on by name.
        assertEquals("迁安市", list.getStringExtra("district"));
    }

    @Test
    public void blacklistSearchReachesServerAndRefusesShortPlate() throws Exception {
        // The token authorises the two saveLjLc posts that seed records for two different plates.
        String token = loginAs("tgzf01", "123456");
        RequestBody failed = RequestBody.create(MediaType.parse("application/json"),
                "{\"cph\":\"晋K7A531\",\"jcrq\":\"2024-05-06\",\"jcjg\":0}");
        post(new OkHttpClient(), ROOT + "ydzf/sampinspection/saveLjLc", failed, token);
        RequestBody other = RequestBody.create(MediaType.parse("application/json"),
                "{\"cph\":\"晋KB8642\",\"jcrq\":\"2024-05-07\",\"jcjg\":0}");
        post(new OkHttpClient(), ROOT + "ydzf/sampinspection/saveLjLc", other, token);

        HostYjListActivity host = open("黑名单").get();
        EditText plate = host.findViewById(R.id.et_search_black_list);
        // Six characters, one short of the full plate. It is refused at once: a toast appears and
        // no dialog opens.
        plate.setText("晋K7A53");
        host.findViewById(R.id.bt_search_black_list).performClick();
        assertEquals("请输入正确的查询内容", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());

        plate.setText("晋K7A531");
        host.findViewById(R.id.bt_search_black_list).performClick();
        // The latest dialog is the progress shown for the real search, and it must close once the
        // request ends.
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress.isShowing());
        waitFor(() -> !progress.isShowing());
        // The log line starting 请求数据: must name the searched plate and not the other seeded one.
        assertTrue(ShadowLog.getLogsForTag("BlacklistFragment").stream()
                .anyMatch(log -> log.msg.startsWith("请求数据:") && log.msg.contains("晋K7A531") && !log.msg.contains("晋KB8642")));
        assertFalse(host.isFinishing());
    }
}
