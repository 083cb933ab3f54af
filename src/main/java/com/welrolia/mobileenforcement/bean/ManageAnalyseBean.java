package com.welrolia.mobileenforcement.bean;

import java.util.List;

/**
 * Task statistics of one period: a count per kind of check, their total and one CjrwtbDTO per
 * kind for the chart.
 */
public class ManageAnalyseBean {

    /**
     * Null until set; check before reading fields through getData().
     */
    private DataDTO data;

    public DataDTO getData() {
        return data;
    }

    /**
     * int counts read 0 when unset.
     */
    public static class DataDTO {

        private int lijcCount;
        private int rhccCount;
        private int jyzCount;
        private int fdljxCount;
        private int jcjgCount;
        private int ycdhCount;
        /**
         * Total of the counts above.
         */
        private int rwsl;
        private List<CjrwtbDTO> cjrwtb;

        public int getLijcCount() {
            return lijcCount;
        }

        public int getRhccCount() {
            return rhccCount;
        }

        public int getJyzCount() {
            return jyzCount;
        }

        public int getFdljxCount() {
            return fdljxCount;
        }

        public int getJcjgCount() {
            return jcjgCount;
        }

        public int getYcdhCount() {
            return ycdhCount;
        }

        public int getRwsl() {
            return rwsl;
        }

        public List<CjrwtbDTO> getCjrwtb() {
            return cjrwtb;
        }

        /**
         * One kind of check; value is its count as integer text.
         */
        public static class CjrwtbDTO {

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
