package com.welrolia.mobileenforcement.bean;

import java.util.List;

/**
 * Envelope holding a numeric code, a message and the registered vehicles found for a plate, one
 * DataBean each.
 */
public class JsonGaCar {

    private int code;
    private String msg;
    /**
     * Null until set; callers read only its first record.
     */
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<DataBean> getData() {
        return data;
    }

    /**
     * One registered vehicle. Every field is text and stays null until set.
     */
    public static class DataBean {

        private String clpp;
        private String cllx;
        private String syr;
        private String clxh;
        private String ccdjrq;
        private String hpzl;
        /**
         * Fuel as a word, such as 柴油 or 汽油.
         */
        private String rlzl;
        private String pfbz;
        /**
         * Plate colour as a word, such as 蓝色 or 黄色.
         */
        private String cpys;
        private String vin;

        public String getClpp() {
            return clpp;
        }

        public String getCllx() {
            return cllx;
        }

        public String getSyr() {
            return syr;
        }

        public String getClxh() {
            return clxh;
        }

        public String getCcdjrq() {
            return ccdjrq;
        }

        public String getHpzl() {
            return hpzl;
        }

        public String getRlzl() {
            return rlzl;
        }

        public String getPfbz() {
            return pfbz;
        }

        public String getCpys() {
            return cpys;
        }

        public String getVin() {
            return vin;
        }
    }
}
