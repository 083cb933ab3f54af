/*
 * Drives the temporary-task screens under Robolectric in three tests. A row of the host list leads
 * to the task screen and then to the handling screen, whose load and save replies are read back
 * from its log and checked field by field. The list's right icon opens a create form; the saved
 * task is then fetched straight from the server by id. Both screens are expected to toast 网络异常
 * when the server is stopped or answers 502.
 */
package com.welrolia.mobileenforcement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.welrolia.mobileenforcement.activity.HostLsListActivity;
import com.welrolia.mobileenforcement.activity.linshirenwuactivitytask.LsTransactDiateilyActivity;
import com.welrolia.mobileenforcement.activity.linshirenwuactivitytask.TemporaryTaskActivity;
import com.welrolia.mobileenforcement.activity.linshirenwuactivitytask.TemporaryTaskDateilsActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

import okhttp3.OkHttpClient;

public class TemporaryTasksTest extends AppTestSupport {

    /** The data of the last reply LsTransactDiateilyActivity logged, once it holds the member. */
    private JsonObject loggedReply(String member) {
        // Only the latest log item of the tag is read. A new reply therefore replaces the earlier
        // one, which lets the save check wait for "blqk" without ever seeing the load reply. The
        // JSON is cut from the first '{'; a message without one makes substring(-1) throw.
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("LsTransactDiateilyActivity");
        if (logs.isEmpty()) {
            return null;
        }
        String text = logs.get(logs.size() - 1).msg;
        JsonObject data = JsonParser.parseString(text.substring(text.indexOf('{'))).getAsJsonObject().getAsJsonObject("data");
        // Null stands both for a reply with no data and for data lacking the member, so a waitFor
        // condition built on this stays false until the wanted reply is the last one logged.
        return data != null && data.has(member) ? data : null;
    }

    @Test
    public void rowOpensTaskWhoseHandlingLoadsAndSaves() {
        HostLsListActivity list = Robolectric.buildActivity(HostLsListActivity.class).setup().get();
        RecyclerView rows = list.findViewById(R.id.ls_list_item);
        // The list is expected to hold exactly ten rows from the server's data.
        assertEquals(10, rows.getAdapter().getItemCount());
        // findViewHolderForAdapterPosition gives null for a row that is not laid out, so this
        // relies on setup having laid out at least the third row.
        RecyclerView.ViewHolder row = rows.findViewHolderForAdapterPosition(2);
        assertEquals("第2条警报", ((TextView) row.itemView.findViewById(R.id.alarm_details_tv)).getText().toString());
        // The click goes to alarm_details_layout inside the row, not to the row's itemView.
        row.itemView.findViewById(R.id.alarm_details_layout).performClick();
        Intent next = nextScreen(list);
        assertEquals(TemporaryTaskActivity.class.getName(), next.getComponent().getClassName());

        // The intent from the click is handed to buildActivity, so the task screen gets the extras
        // the list put in it.
        TemporaryTaskActivity task = Robolectric.buildActivity(TemporaryTaskActivity.class, next).setup().get();
        task.findViewById(R.id.temporary_task_button).performClick();
        next = nextScreen(task);
        assertEquals(LsTransactDiateilyActivity.class.getName(), next.getComponent().getClassName());

        LsTransactDiateilyActivity handling = Robolectric.buildActivity(LsTransactDiateilyActivity.class, next).setup().get();
        // A lambda can only capture effectively final locals; the one-slot array lets the waitFor
        // condition keep the reply it found.
        JsonObject[] reply = new JsonObject[1];
        // The load reply is told apart by its rwmc member.
        waitFor(() -> (reply[0] = loggedReply("rwmc")) != null);
        assertEquals("机动车检测机构专项检查", reply[0].get("rwmc").getAsString());

        ((EditText) handling.findViewById(R.id.ls_blsj)).setText("2024-06-03 09:00:00");
        ((EditText) handling.findViewById(R.id.ls_bldw)).setText("榆次区执法大队");
        ((EditText) handling.findViewById(R.id.ls_blqk)).setText("已检查三台检测设备");
        handling.findViewById(R.id.save_button).performClick();
        // The save reply is told apart by blqk. It must come back as record 1 with the three typed
        // fields unchanged.
        waitFor(() -> (reply[0] = loggedReply("blqk")) != null);
        assertEquals(1, reply[0].get("id").getAsInt());
        assertEquals("2024-06-03 09:00:00", reply[0].get("blsj").getAsString());
        assertEquals("榆次区执法大队", reply[0].get("bldw").getAsString());
        assertEquals("已检查三台检测设备", reply[0].get("blqk").getAsString());

        // iv_left acts as back and finishes the screen.
        handling.findViewById(R.id.iv_left).performClick();
        assertTrue(handling.isFinishing());
    }

    @Test
    public void rightIconCreatesTaskKeptByServer() throws Exception {
        HostLsListActivity list = Robolectric.buildActivity(HostLsListActivity.class).setup().get();
        list.findViewById(R.id.iv_right).performClick();
        Intent next = nextScreen(list);
        assertEquals(TemporaryTaskDateilsActivity.class.getName(), next.getComponent().getClassName());

        TemporaryTaskDateilsActivity form = Robolectric.buildActivity(TemporaryTaskDateilsActivity.class, next).setup().get();
        ((EditText) form.findViewById(R.id.task_name)).setText("工地扬尘专项检查");
        ((EditText) form.findViewById(R.id.task_describe)).setText("检查在建工地机械尾气");
        ((EditText) form.findViewById(R.id.task_company)).setText("晋中市生态环境局");
        ((EditText) form.findViewById(R.id.reception_company)).setText("太谷县");
        ((EditText) form.findViewById(R.id.cut_time)).setText("2024-07-01 18:00:00");
        form.findViewById(R.id.task_save).performClick();

        // A separate client queries the server directly, apart from the app's own requests.
        OkHttpClient client = new OkHttpClient();
        JsonObject[] found = new JsonObject[1];
        // Any exception from post is rethrown as an AssertionError, so the test stops with it
        // rather than swallowing it inside the condition.
        waitFor(() -> {
            try {
                found[0] = post(client, ROOT + "ydzf/backLog/searchBackLog?id=5", null, null);
            } catch (Exception e) {
                throw new AssertionError(e);
            }
            // flag stays false until the form's save has reached the server and id 5 exists.
            return found[0].get("flag").getAsBoolean();
        });
        JsonObject task = found[0].getAsJsonObject("data");
        assertEquals("工地扬尘专项检查", task.get("rwmc").getAsString());
        assertEquals("检查在建工地机械尾气", task.get("rwms").getAsString());
        assertEquals("晋中市生态环境局", task.get("fbrdw").getAsString());
        assertEquals("2024-07-01 18:00:00", task.get("jzsj").getAsString());
        // jsdw is a JSON array, so its text shows the one receiving unit stored as ["太谷县"].
        assertEquals("[\"太谷县\"]", task.get("jsdw").toString());
        // Record 4 keeps its old name, so the save added a record rather than overwriting one.
        assertEquals("机动车检测机构专项检查", post(client, ROOT + "ydzf/backLog/searchBackLog?id=4", null, null)
                .getAsJsonObject("data").get("rwmc").getAsString());

        // Two failures are tried in turn: an unreachable server, then a server answering 502. Each
        // must give the same toast.
        server.stop();
        form.findViewById(R.id.task_save).performClick();
        waitForToast("网络异常");
        replyWith("/", 502, ERROR_PAGE);
        clickFor(form, R.id.task_save, "网络异常");
        form.findViewById(R.id.iv_left).performClick();
        assertTrue(form.isFinishing());
    }

    @Test
    public void handlingScreenTellsAFailedLoadAndSave() throws Exception {
        // The 502 reply is set before the screen is built, so the load run during setup already
        // fails. Unlike the first test, no intent is passed.
        replyWith("/", 502, ERROR_PAGE);
        LsTransactDiateilyActivity handling = Robolectric.buildActivity(LsTransactDiateilyActivity.class).setup().get();
        waitForToast("网络异常");
        stopServer();
        clickFor(handling, R.id.save_button, "网络异常");
    }
}
