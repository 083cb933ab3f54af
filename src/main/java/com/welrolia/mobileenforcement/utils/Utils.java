/*
 * Supplies fixed picker data: twelve month labels, thirteen district names, and the first and last
 * second of a month of the current year as text.
 */
package com.welrolia.mobileenforcement.utils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;

public class Utils {

    /**
     * 月份列表，下标0为1月
     */
    public static List<String> getMonthlyList() {
        List<String> list = new ArrayList<>();
        for (int i = 1; i <= 12; i++) {
            list.add(i + "月");
        }
        return list;
    }

    /**
     * 今年第month个月（下标0为1月）的起止时间，月份补足两位，
     * 如 {"2026-02-01 00:00:00", "2026-02-28 23:59:59"}
     */
    public static String[] getMonthRange(int month) {
        // month is 0-based as Calendar expects, so a month list index maps straight across; e.g.
        // index 1 gives February, whose last day getActualMaximum reports as 28 or 29 by year.
        Calendar first = new GregorianCalendar(Calendar.getInstance().get(Calendar.YEAR), month, 1);
        String yearMonth = new SimpleDateFormat("yyyy-MM-", Locale.US).format(first.getTime());
        return new String[]{yearMonth + "01 00:00:00",
                yearMonth + first.getActualMaximum(Calendar.DAY_OF_MONTH) + " 23:59:59"};
    }

    /**
     * 行政区列表，与抽检列表的行政区一致
     */
    public static List<String> getAreaList() {
        // A new ArrayList on each call, so a caller may change its copy without affecting later
        // calls.
        return new ArrayList<>(Arrays.asList("晋中市", "太谷县", "祁县", "平遥县", "灵石县", "寿阳县", "昔阳县", "和顺县",
                "左权县", "榆社县", "榆次区", "介休市", "开平区"));
    }
}
