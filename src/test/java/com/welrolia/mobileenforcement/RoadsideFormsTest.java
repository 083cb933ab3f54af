/*
 * Checks the roadside, household and fleet forms against the server, and supplies the static
 * helpers that the other form tests import. stored reads the server's private checks list by
 * reflection, and text, type and choose read or set a view by its id. Each test logs in, builds
 * the activity, and drives clicks whose toasts clickFor checks. It then compares the first stored
 * check with the typed fields and with values the form derives from choices, the login and plate
 * lookups.
 */
package com.welrolia.mobileenforcement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.welrolia.mobileenforcement.activity.choujianactivitytask.AddLjcjActivity;
import com.welrolia.mobileenforcement.activity.choujianactivitytask.AddRhcjActivity;
import com.welrolia.mobileenforcement.activity.choujianactivitytask.AddYcdhcjActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.List;

import standin.server.StandInServer;

public class RoadsideFormsTest extends AppTestSupport {

    /** The checks the stand-in server has stored, as the forms sent them. */
    @SuppressWarnings("unchecked")
    static List<JsonObject> stored(StandInServer server) throws Exception {
        // Field.get returns the server's own list object, so saves made after the call also appear
        // in a list fetched earlier.
        Field checks = StandInServer.class.getDeclaredField("checks");
        // Makes the read work even when the field is private.
        checks.setAccessible(true);
        return (List<JsonObject>) checks.get(server);
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    /**
     * Calls setSelection directly, with no layout pass in between.
     */
    static void choose(Activity activity, int spinner, int position) {
        ((Spinner) activity.findViewById(spinner)).setSelection(position);
    }

    @Test
    public void roadsideLooksUpThePlateRefusesAndSaves() throws Exception {
        loginAs("tgzf01", "123456");
        Activity activity = Robolectric.buildActivity(AddLjcjActivity.class).setup().get();
        // A six-character plate is refused by the lookup button and by save, each with its own
        // toast.
        type(activity, R.id.et_cj_ljlc_cph, "晋K1234");
        clickFor(activity, R.id.bt_cx_ljlc_cph, "请输入正确的车牌号！");
        clickFor(activity, R.id.bt_ljlc_save, "请输入正确的车牌");

        type(activity, R.id.et_cj_ljlc_cph, "晋K12345");
        // The lookup answers asynchronously, so the test waits for the brand field to show the
        // returned value before reading the other fields the lookup filled.
        activity.findViewById(R.id.bt_cx_ljlc_cph).performClick();
        waitFor(() -> "东风".equals(text(activity, R.id.et_cj_ljlc_clpp)));
        assertEquals("重型半挂牵引车", text(activity, R.id.et_cj_ljlc_cllx));
        assertEquals("晋中市顺达物流有限公司", text(activity, R.id.et_cj_ljlc_syr));
        assertEquals("DFH4250A", text(activity, R.id.et_cj_ljlc_clxh));
        assertEquals("2018-05-12 09:30:00", text(activity, R.id.tv_cj_ljlc_ccdjrq));
        // The lookup also sets the colour and fuel spinners from the vehicle record.
        assertEquals("黄", ((Spinner) activity.findViewById(R.id.sp_cj_ljlc_cpys)).getSelectedItem());
        assertEquals("柴油", ((Spinner) activity.findViewById(R.id.sp_cj_ljlc_rlzl)).getSelectedItem());

        // Only the penalty type is missing at first, so that is what save asks for. When the
        // colour is then reset to 0 with the type still unset, save asks for the colour, which
        // shows that the colour is checked before the type.
        clickFor(activity, R.id.bt_ljlc_save, "请选择处罚类型");
        choose(activity, R.id.sp_cj_ljlc_cpys, 0);
        clickFor(activity, R.id.bt_ljlc_save, "请选择车牌颜色");
        choose(activity, R.id.sp_cj_ljlc_cpys, 1);
        // The saved codes are one less than the spinner positions: colour 1 is saved as 0 and
        // penalty type 2 as 1.
        choose(activity, R.id.sp_cj_ljlc_cflx, 2);
        // The second option of this radio group is saved as 0 in sfcf.
        activity.findViewById(R.id.rb_ljlc_sfcf_02).performClick();

        // the shared date picker: a date, then a time
        activity.findViewById(R.id.tv_cj_ljlc_jcrq).performClick();
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // updateDate takes a zero-based month, so 2 is March, which matches the 2024-03-15 prefix
        // checked below.
        date.updateDate(2024, 2, 15);
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling runs the posted work that opens the time picker after the date is confirmed.
        shadowOf(Looper.getMainLooper()).idle();
        TimePickerDialog time = (TimePickerDialog) ShadowDialog.getLatestDialog();
        time.updateTime(8, 30);
        time.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The picker sets no seconds, so only the text up to the minutes is compared.
        assertTrue(text(activity, R.id.tv_cj_ljlc_jcrq).startsWith("2024-03-15 08:30:"));

        clickFor(activity, R.id.bt_ljlc_save, "提交成功！");
        assertTrue(activity.isFinishing());
        JsonObject saved = stored(server).get(0);
        assertEquals("LJ", saved.get("flag").getAsString());
        assertEquals("晋K12345", saved.get("cph").getAsString());
        assertEquals(text(activity, R.id.tv_cj_ljlc_jcrq), saved.get("jcrq").getAsString());
        assertEquals(0, saved.get("cpys").getAsInt());
        // The fuel is saved as a code, not as the spinner text checked after the lookup.
        assertEquals("A", saved.get("rlzl").getAsString());
        assertEquals(1, saved.get("cflx").getAsInt());
        assertEquals(0, saved.get("sfcf").getAsInt());
        assertEquals("东风", saved.get("clpp").getAsString());
        // ssqx and zfry come from the tgzf01 login, not from any field.
        assertEquals("太谷县", saved.get("ssqx").getAsString());
        assertEquals("tgzf01", saved.get("zfry").getAsString());
    }

    @Test
    public void plateLookupAnsweredWithoutAVehicleIsToldNotCrashed() throws Exception {
        loginAs("tgzf01", "123456");
        // A successful reply whose data array is empty.
        String noVehicle = "{\"flag\":true,\"code\":10000,\"msg\":\"查询成功\",\"data\":[]}";
        replyWith("/", 200, noVehicle);
        Activity roadside = Robolectric.buildActivity(AddLjcjActivity.class).setup().get();
        type(roadside, R.id.et_cj_ljlc_cph, "晋K99999");
        // Both forms show the raw body after a fixed prefix when the reply carries no vehicle.
        clickFor(roadside, R.id.bt_cx_ljlc_cph, "异常：" + noVehicle);
        Activity household = Robolectric.buildActivity(AddRhcjActivity.class).setup().get();
        type(household, R.id.et_cj_rh_cph, "晋K99999");
        clickFor(household, R.id.bt_cx_rh_cph, "异常：" + noVehicle);
    }

    @Test
    public void householdLooksUpThePlateAndSaves() throws Exception {
        loginAs("tgzf01", "123456");
        Activity activity = Robolectric.buildActivity(AddRhcjActivity.class).setup().get();
        type(activity, R.id.et_cj_rh_cph, "晋K99999");
        // A plate with no vehicle record gives a notice toast and fills no fields.
        clickFor(activity, R.id.bt_cx_rh_cph, "提示：未查询到该车辆信息");

        type(activity, R.id.et_cj_rh_cph, "晋KA2468");
        activity.findViewById(R.id.bt_cx_rh_cph).performClick();
        waitFor(() -> "福田".equals(text(activity, R.id.et_cj_rh_clpp)));
        assertEquals("轻型厢式货车", text(activity, R.id.et_cj_rh_cllx));
        assertEquals("太谷县惠民蔬菜配送站", text(activity, R.id.et_cj_rh_syr));
        assertEquals("BJ5045XXY", text(activity, R.id.et_cj_rh_clxh));
        assertEquals("2019-03-21 10:00:00", text(activity, R.id.tv_cj_rh_ccdjrq));

        // As on the roadside form, position 1 of each spinner is saved as 0.
        choose(activity, R.id.sp_cj_rh_cpys, 1);
        choose(activity, R.id.sp_cj_rh_cflx, 1);
        activity.findViewById(R.id.rb_rh_jcjg_02).performClick();
        clickFor(activity, R.id.bt_rh_save, "提交成功！");
        assertTrue(activity.isFinishing());
        JsonObject saved = stored(server).get(0);
        assertEquals("RH", saved.get("flag").getAsString());
        assertEquals("晋KA2468", saved.get("cph").getAsString());
        assertEquals("太谷县惠民蔬菜配送站", saved.get("jdcsyr").getAsString());
        assertEquals(0, saved.get("cpys").getAsInt());
        assertEquals(0, saved.get("cflx").getAsInt());
        assertEquals(0, saved.get("jcjg").getAsInt());
    }

    @Test
    public void fleetNeedsTheCompanyAndSaves() throws Exception {
        loginAs("yczf01", "123456");
        Activity activity = Robolectric.buildActivity(AddYcdhcjActivity.class).setup().get();
        // Save refuses while the company name is empty.
        clickFor(activity, R.id.bt_ycdh_save, "请输入被检查企业");

        type(activity, R.id.et_cj_ycdh_qymc, "榆次区宏运物流公司");
        type(activity, R.id.et_cj_ycdh_clclqk, "责令整改");
        activity.findViewById(R.id.rb_ycdh_sf_jlclsy_02).performClick();
        clickFor(activity, R.id.bt_ycdh_save, "提交成功！");
        assertTrue(activity.isFinishing());
        JsonObject saved = stored(server).get(0);
        assertEquals("YCDH", saved.get("flag").getAsString());
        assertEquals("榆次区宏运物流公司", saved.get("qymc").getAsString());
        assertEquals("责令整改", saved.get("cfqk").getAsString());
        assertEquals(0, saved.get("sfjltz").getAsInt());
        // jcr is the id of the logged-in user.
        assertEquals("yczf01", saved.get("jcr").getAsString());
        assertEquals("榆次区", saved.get("ssqx").getAsString());
    }
}
