package com.welrolia.mobileenforcement.bean;

import java.util.List;

/**
 * Envelope holding a result flag, a numeric code, a message and the stored checks of one plate,
 * one DataBean each.
 */
public class JsonLjSearch {

    private boolean flag;
    private int code;
    private String msg;
    /**
     * Null until set; check before reading its size.
     */
    private List<DataBean> data;

    public boolean isFlag() {
        return flag;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        /**
         * Date and time of the check, "yyyy-MM-dd HH:mm:ss".
         */
        private String jcrq;
        private String cph;

        public String getJcrq() {
            return jcrq;
        }

        public String getCph() {
            return cph;
        }
    }
}
