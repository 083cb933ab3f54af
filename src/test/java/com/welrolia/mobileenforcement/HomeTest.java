/*
 * Robolectric tests for the home screen and the tab-picker dialog. Every home tile is clicked in
 * turn, and the started screen's class and its "data" extra are compared with a table. The dialog
 * is driven once through a row tap and once through its close icon, and the reported indexes are
 * collected in a list. The base class supplies the server and the cleared Preferences.
 */
package com.welrolia.mobileenforcement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.welrolia.mobileenforcement.activity.BaiduMapActivity;
import com.welrolia.mobileenforcement.activity.HostLsListActivity;
import com.welrolia.mobileenforcement.activity.HostTjfxActivity;
import com.welrolia.mobileenforcement.activity.HostYjListActivity;
import com.welrolia.mobileenforcement.activity.IndexActivity;
import com.welrolia.mobileenforcement.users.UserSettingActivity;
import com.welrolia.mobileenforcement.utils.MapLocationActivity;
import com.welrolia.mobileenforcement.view.TabSelectorDialog;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class HomeTest extends AppTestSupport {

    @Test
    public void homeOpensEveryScreen() {
        IndexActivity home = Robolectric.buildActivity(IndexActivity.class).setup().get();
        // Each row holds the tile view id, the expected activity class and the expected "data"
        // extra; null means the tile sends no such extra, which getStringExtra also reports as
        // null.
        Object[][] entries = {
                {R.id.tv_index_ybj, HostYjListActivity.class, "预报警任务"},
                {R.id.tv_index_cj, HostYjListActivity.class, "抽检任务"},
                {R.id.tv_index_dt, HostYjListActivity.class, "地图"},
                {R.id.tv_index_hmd, HostYjListActivity.class, "黑名单"},
                {R.id.tv_index_lsrw, HostLsListActivity.class, null},
                {R.id.tv_index_tjfx, HostTjfxActivity.class, null},
                {R.id.tv_index_bjdt, BaiduMapActivity.class, null},
                {R.id.tv_index_wzxx, MapLocationActivity.class, null},
                {R.id.tv_index_sz, UserSettingActivity.class, null},
        };
        for (Object[] entry : entries) {
            home.findViewById((Integer) entry[0]).performClick();
            // nextScreen passes over intents without a component, so only real screen starts are
            // compared.
            Intent next = nextScreen(home);
            assertEquals(((Class<?>) entry[1]).getName(), next.getComponent().getClassName());
            assertEquals(entry[2], next.getStringExtra("data"));
        }
        // Tiles only start other screens; the home activity must still be open after all nine.
        assertFalse(home.isFinishing());
    }

    /** TabSelectorDialog (nothing in the app opens it yet): a row reports its index, the close icon reports nothing. */
    @Test
    public void tabSelectorReportsTappedRowAndCloses() {
        Activity activity = Robolectric.buildActivity(IndexActivity.class).setup().get();
        List<Integer> reported = new ArrayList<>();
        List<String> rows = Arrays.asList("路检路查", "入户抽查", "用车大户检查");
        TabSelectorDialog dialog = new TabSelectorDialog(activity, activity, rows, reported::add);
        dialog.show();
        // The list binds its rows on a later layout pass, so the main looper is run until row 2
        // has a view holder.
        waitFor(() -> rowOf(dialog, 2) != null);
        rowOf(dialog, 2).findViewById(R.id.tab_dialog_tv).performClick();
        // The callback gets the 0-based adapter position, so the third row reports 2, and the
        // dialog then dismisses itself.
        assertEquals(Arrays.asList(2), reported);
        assertFalse(dialog.isShowing());

        TabSelectorDialog second = new TabSelectorDialog(activity, activity, rows, reported::add);
        second.show();
        assertTrue(second.isShowing());
        second.findViewById(R.id.tab_dialog_finish).performClick();
        assertFalse(second.isShowing());
        // Still a single entry: the close icon dismisses the dialog without calling back.
        assertEquals(Arrays.asList(2), reported);
    }

    private View rowOf(TabSelectorDialog dialog, int index) {
        RecyclerView list = dialog.findViewById(R.id.tab_dialog_list);
        // Null while the row is not laid out yet; rowOf passes the null on so waitFor can try
        // again.
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(index);
        return holder == null ? null : holder.itemView;
    }
}
