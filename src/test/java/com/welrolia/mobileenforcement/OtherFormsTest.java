/*
 * Drives the testing agency, gas station and fleet forms through Robolectric, and runs a
 * table-driven pass over six form setups. FORMS gives each setup its screen, its optional tab
 * extra, its save button and the fields its save needs. open builds the activity from one row and
 * fills those fields so that a click on save reaches the server. Each test logs in, clicks save,
 * and reads what the server stored through RoadsideFormsTest.stored. The save assertions read
 * entry 0, which is the first check stored in that test.
 */
package com.welrolia.mobileenforcement;

import static com.welrolia.mobileenforcement.RoadsideFormsTest.stored;
import static com.welrolia.mobileenforcement.RoadsideFormsTest.text;
import static com.welrolia.mobileenforcement.RoadsideFormsTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
import com.welrolia.mobileenforcement.activity.choujianactivitytask.AddJcjgcjActivity;
import com.welrolia.mobileenforcement.activity.choujianactivitytask.AddJyzcjActivity;
import com.welrolia.mobileenforcement.activity.choujianactivitytask.AddLjcjActivity;
import com.welrolia.mobileenforcement.activity.choujianactivitytask.AddRhcjActivity;
import com.welrolia.mobileenforcement.activity.choujianactivitytask.AddYcdhcjActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

public class OtherFormsTest extends AppTestSupport {

    /**
     * Passes the tab title as the "data" extra, then checks that the screen selected that tab, so
     * a wrong extra fails here rather than in a later field lookup.
     */
    private Activity gasStation(String tab) {
        Intent intent = new Intent(context(), AddJyzcjActivity.class).putExtra("data", tab);
        Activity activity = Robolectric.buildActivity(AddJyzcjActivity.class, intent).setup().get();
        TabLayout tabs = activity.findViewById(R.id.add_jyzcj_tab);
        assertEquals(tab, tabs.getTabAt(tabs.getSelectedTabPosition()).getText());
        return activity;
    }

    /** Per form: its screen, its tab (gas station), its save button, then the fields its save needs. */
    private static final Object[][] FORMS = {
            {AddJcjgcjActivity.class, null, R.id.bt_jcjg_save, R.id.et_cj_jcjg_num, R.id.et_cj_jcjg_name},
            {AddJyzcjActivity.class, "加油站检查", R.id.bt_jyz_cj_commit, R.id.et_jyz_cj_04},
            {AddJyzcjActivity.class, "日常检查", R.id.bt_jyz_rc_save, R.id.et_jyz_rc_01},
            {AddYcdhcjActivity.class, null, R.id.bt_ycdh_save, R.id.et_cj_ycdh_qymc},
            {AddLjcjActivity.class, null, R.id.bt_ljlc_save, R.id.et_cj_ljlc_cph, R.id.sp_cj_ljlc_cpys, R.id.sp_cj_ljlc_cflx},
            {AddRhcjActivity.class, null, R.id.bt_rh_save, R.id.et_cj_rh_cph, R.id.sp_cj_rh_cpys, R.id.sp_cj_rh_cflx}};

    /** Opens the form and fills its needed fields: a text, or a spinner's first choice. */
    @SuppressWarnings("unchecked")
    private ActivityController<Activity> open(Object[] form) {
        // form[1] is null for single-tab screens, so those screens get a "data" extra whose value
        // is null.
        Intent intent = new Intent(context(), (Class<Activity>) form[0]).putExtra("data", (String) form[1]);
        ActivityController<Activity> controller = Robolectric.buildActivity((Class<Activity>) form[0], intent).setup();
        // Index 2 is the save button, which the tests click, so filling starts at index 3.
        for (int i = 3; i < form.length; i++) {
            View field = controller.get().findViewById((int) form[i]);
            // Spinners take position 1 because the roadside form refuses position 0 of its colour
            // spinner. The plate text is used for every text field because it passes the plate
            // check and still counts as a non-empty name.
            if (field instanceof Spinner) {
                ((Spinner) field).setSelection(1);
            } else {
                ((TextView) field).setText("晋K12345");
            }
        }
        return controller;
    }

    /**
     * Turns the checked exception of the reflective read into an AssertionError, so the count can
     * be called inside a waitFor lambda.
     */
    private int storedCount() {
        try {
            return stored(server).size();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void formsOutliveAReplyAfterARecreateAndShowAnErrorPageAsText() throws Exception {
        loginAs("yczf01", "123456");
        for (Object[] form : FORMS) {
            ActivityController<Activity> controller = open(form);
            int before = storedCount();
            // Reset for each form so a toast left by the previous form cannot decide this form's
            // assertNull.
            ShadowToast.reset();
            // the server holds the reply until the screen is recreated, as on a rotation during the save;
            // the closed screen's form then neither closes nor reports anything
            synchronized (server) {
                controller.get().findViewById((int) form[2]).performClick();
                controller.recreate();
            }
            // Once the block ends the server may answer, and a higher count than before shows that
            // the save went through despite the recreate.
            waitFor(() -> storedCount() > before);
            // The pause gives the reply time to reach the old screen's callback, and idling the
            // main looper runs any UI work it posted, so a toast from it would be caught below.
            Thread.sleep(300);
            shadowOf(Looper.getMainLooper()).idle();
            assertNull(ShadowToast.getLatestToast());
        }
        // Second pass: the server is set to answer with ERROR_PAGE and status 502, and each form
        // must show that body after a fixed prefix.
        replyWith("/", 502, ERROR_PAGE);
        for (Object[] form : FORMS) {
            clickFor(open(form).get(), (int) form[2], "异常提示：" + ERROR_PAGE);
        }
    }

    @Test
    public void testingAgencyNeedsItsNumberShowsTheServersRefusalAndSaves() throws Exception {
        loginAs("tgzf01", "123456");
        Activity activity = Robolectric.buildActivity(AddJcjgcjActivity.class).setup().get();
        // With the form empty the number is asked for first, then the name, and neither refusal
        // stores a check.
        clickFor(activity, R.id.bt_jcjg_save, "请输入企业信息");
        type(activity, R.id.et_cj_jcjg_num, "JC-1407-003");
        clickFor(activity, R.id.bt_jcjg_save, "提示：请输入检测机构名称");
        assertTrue(stored(server).isEmpty());

        type(activity, R.id.et_cj_jcjg_name, "晋中市安检机动车检测站");
        // The second radio option is saved as 0 in jcjg.
        activity.findViewById(R.id.rb_jcjg_jcjg_02).performClick();
        clickFor(activity, R.id.bt_jcjg_save, "提交成功！");
        assertTrue(activity.isFinishing());
        JsonObject saved = stored(server).get(0);
        assertEquals("JCJG", saved.get("flag").getAsString());
        assertEquals("晋中市安检机动车检测站", saved.get("jcjgmc").getAsString());
        assertEquals("JC-1407-003", saved.get("jcjgbm").getAsString());
        assertEquals(0, saved.get("jcjg").getAsInt());
        // The check date is the one the screen prefilled, so it is compared with the view's text
        // rather than a fixed value.
        assertEquals(text(activity, R.id.tv_cj_jcjg_jcrq), saved.get("jcrq").getAsString());
    }

    @Test
    public void gasStationCheckSaves() throws Exception {
        loginAs("yczf01", "123456");
        Activity activity = gasStation("加油站检查");
        clickFor(activity, R.id.bt_jyz_cj_commit, "提示：请输入受检单位名称");
        type(activity, R.id.et_jyz_cj_01, "JYZ-2024-17");
        type(activity, R.id.et_jyz_cj_04, "榆次区东顺加油站");
        // The second radio option is saved as 0 in zxjcsfaz.
        activity.findViewById(R.id.rb_jyzcj_16_02).performClick();
        clickFor(activity, R.id.bt_jyz_cj_commit, "提交成功！");
        assertTrue(activity.isFinishing());
        JsonObject saved = stored(server).get(0);
        assertEquals("JYZ", saved.get("flag").getAsString());
        assertEquals("榆次区东顺加油站", saved.get("sjdwmc").getAsString());
        assertEquals("JYZ-2024-17", saved.get("jcbh").getAsString());
        assertEquals(0, saved.get("zxjcsfaz").getAsInt());
        // No field sets ssqx here; the district comes with the yczf01 login.
        assertEquals("榆次区", saved.get("ssqx").getAsString());
    }

    @Test
    public void gasStationDailyCheckSaves() throws Exception {
        loginAs("yczf01", "123456");
        Activity activity = gasStation("日常检查");
        type(activity, R.id.et_jyz_rc_01, "榆次区东顺加油站");
        type(activity, R.id.et_jyz_rc_11, "油气回收装置未定期检测");
        // tv_jyz_rc_20 is typed into directly, and its text is sent unchanged as fpr.
        type(activity, R.id.tv_jyz_rc_20, "2024-06-01 08:00:00");
        activity.findViewById(R.id.rb_jyz_sf_rc01_n).performClick();
        clickFor(activity, R.id.bt_jyz_rc_save, "提交成功！");
        assertTrue(activity.isFinishing());
        JsonObject saved = stored(server).get(0);
        assertEquals("JYZ", saved.get("flag").getAsString());
        assertEquals("榆次区东顺加油站", saved.get("jyzmc").getAsString());
        assertEquals("油气回收装置未定期检测", saved.get("czwt").getAsString());
        assertEquals(0, saved.get("sfjlwhzd").getAsInt());
        // rq comes from a date that the screen fills in itself.
        assertEquals(text(activity, R.id.tv_jyz_rc_1301), saved.get("rq").getAsString());
        assertEquals("2024-06-01 08:00:00", saved.get("fpr").getAsString());
    }
}
