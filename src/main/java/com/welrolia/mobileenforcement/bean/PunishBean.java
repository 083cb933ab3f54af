package com.welrolia.mobileenforcement.bean;

import java.util.List;

/**
 * Penalty statistics of one period: total fines, the share of checks with a penalty and the fines
 * per district.
 */
public class PunishBean {

    /**
     * Null until set; check before reading fields through getData().
     */
    private DataDTO data;

    public DataDTO getData() {
        return data;
    }

    public static class DataDTO {

        /**
         * Total fines in yuan as integer text.
         */
        private String cfje;
        /**
         * Share of checks with a penalty, as text such as "25.00%".
         */
        private String cfl;
        private List<EchartsDataDTO> echartsData;

        public String getCfje() {
            return cfje;
        }

        public String getCfl() {
            return cfl;
        }

        public List<EchartsDataDTO> getEchartsData() {
            return echartsData;
        }

        /**
         * One district; value is its fines in yuan as integer text.
         */
        public static class EchartsDataDTO {

            private String name;
            private String value;

            public String getName() {
                return name;
            }

            public String getValue() {
                return value;
            }
        }
    }
}
