package com.welrolia.mobileenforcement.utils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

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
     * 行政区列表，与抽检列表的行政区一致
     */
    public static List<String> getAreaList() {
        return new ArrayList<>(Arrays.asList("晋中市", "太谷县", "祁县", "平遥县", "灵石县", "寿阳县", "昔阳县", "和顺县",
                "左权县", "榆社县", "榆次区", "介休市", "开平区"));
    }
}
