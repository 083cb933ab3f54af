package com.welrolia.mobileenforcement.bean;

import java.util.List;

/**
 * Envelope holding a result flag, a numeric code, a message and the spot checks of a period, one
 * DataBean each.
 */
public class JsonCjList {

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

    /**
     * One spot check. flag names its kind (LJ, RH, YCDH, FDL, JCJG, JYZ) and so which of the name
     * fields is filled.
     */
    public static class DataBean {

        /**
         * Date and time of the check, "yyyy-MM-dd HH:mm:ss".
         */
        private String rq;
        private String flag;
        private String cph;
        /**
         * Object fields take any value, so callers must check its type before casting.
         */
        private Object qymc;
        private Object hbbsm;
        private Object jcjg;
        private Object jyzmc;

        public String getRq() {
            return rq;
        }

        public String getFlag() {
            return flag;
        }

        public String getCph() {
            return cph;
        }

        public Object getQymc() {
            return qymc;
        }

        public Object getHbbsm() {
            return hbbsm;
        }

        public Object getJcjg() {
            return jcjg;
        }

        public Object getJyzmc() {
            return jyzmc;
        }
    }
}
