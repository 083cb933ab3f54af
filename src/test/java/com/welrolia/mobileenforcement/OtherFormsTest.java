package com.welrolia.mobileenforcement;

import static com.welrolia.mobileenforcement.RoadsideFormsTest.stored;
import static com.welrolia.mobileenforcement.RoadsideFormsTest.text;
import static com.welrolia.mobileenforcement.RoadsideFormsTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
import com.welrolia.mobileenforcement.activity.choujianactivitytask.AddJcjgcjActivity;
import com.welrolia.mobileenforcement.activity.choujianactivitytask.AddJyzcjActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

public class OtherFormsTest extends AppTestSupport {

    private Activity gasStation(String tab) {
        Intent intent = new Intent(context(), AddJyzcjActivity.class).putExtra("data", tab);
        Activity activity = Robolectric.buildActivity(AddJyzcjActivity.class, intent).setup().get();
        TabLayout tabs = activity.findViewById(R.id.add_jyzcj_tab);
        assertEquals(tab, tabs.getTabAt(tabs.getSelectedTabPosition()).getText());
        return activity;
    }

    @Test
    public void testingAgencyNeedsItsNumberShowsTheServersRefusalAndSaves() throws Exception {
        loginAs("tgzf01", "123456");
        Activity activity = Robolectric.buildActivity(AddJcjgcjActivity.class).setup().get();
        clickFor(activity, R.id.bt_jcjg_save, "请输入企业信息");
        type(activity, R.id.et_cj_jcjg_num, "JC-1407-003");
        clickFor(activity, R.id.bt_jcjg_save, "提示：请输入检测机构名称");
        assertTrue(stored(server).isEmpty());

        type(activity, R.id.et_cj_jcjg_name, "晋中市安检机动车检测站");
        activity.findViewById(R.id.rb_jcjg_jcjg_02).performClick();
        clickFor(activity, R.id.bt_jcjg_save, "提交成功！");
        assertTrue(activity.isFinishing());
        JsonObject saved = stored(server).get(0);
        assertEquals("JCJG", saved.get("flag").getAsString());
        assertEquals("晋中市安检机动车检测站", saved.get("jcjgmc").getAsString());
        assertEquals("JC-1407-003", saved.get("jcjgbm").getAsString());
        assertEquals(0, saved.get("jcjg").getAsInt());
        assertEquals(text(activity, R.id.tv_cj_jcjg_jcrq), saved.get("jcrq").getAsString());
    }

    @Test
    public void gasStationCheckSaves() throws Exception {
        loginAs("yczf01", "123456");
        Activity activity = gasStation("加油站检查");
        clickFor(activity, R.id.bt_jyz_cj_commit, "提示：请输入受检单位名称");
        type(activity, R.id.et_jyz_cj_01, "JYZ-2024-17");
        type(activity, R.id.et_jyz_cj_04, "榆次区东顺加油站");
        activity.findViewById(R.id.rb_jyzcj_16_02).performClick();
        clickFor(activity, R.id.bt_jyz_cj_commit, "提交成功！");
        assertTrue(activity.isFinishing());
        JsonObject saved = stored(server).get(0);
        assertEquals("JYZ", saved.get("flag").getAsString());
        assertEquals("榆次区东顺加油站", saved.get("sjdwmc").getAsString());
        assertEquals("JYZ-2024-17", saved.get("jcbh").getAsString());
        assertEquals(0, saved.get("zxjcsfaz").getAsInt());
        assertEquals("榆次区", saved.get("ssqx").getAsString());
    }

    @Test
    public void gasStationDailyCheckSaves() throws Exception {
        loginAs("yczf01", "123456");
        Activity activity = gasStation("日常检查");
        type(activity, R.id.et_jyz_rc_01, "榆次区东顺加油站");
        type(activity, R.id.et_jyz_rc_11, "油气回收装置未定期检测");
        activity.findViewById(R.id.rb_jyz_sf_rc01_n).performClick();
        clickFor(activity, R.id.bt_jyz_rc_save, "提交成功！");
        assertTrue(activity.isFinishing());
        JsonObject saved = stored(server).get(0);
        assertEquals("JYZ", saved.get("flag").getAsString());
        assertEquals("榆次区东顺加油站", saved.get("jyzmc").getAsString());
        assertEquals("油气回收装置未定期检测", saved.get("czwt").getAsString());
        assertEquals(0, saved.get("sfjlwhzd").getAsInt());
        assertEquals(text(activity, R.id.tv_jyz_rc_1301), saved.get("rq").getAsString());
    }
}
