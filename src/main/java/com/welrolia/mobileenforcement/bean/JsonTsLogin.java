package com.welrolia.mobileenforcement.bean;

/**
 * Envelope holding a result flag, a message and, after a good login, the access token in its
 * DataBean.
 */
public class JsonTsLogin {

    private boolean flag;
    private String msg;
    /**
     * Null when the login was refused.
     */
    private DataBean data;

    public boolean isFlag() {
        return flag;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * Sent back as "Authorization: Bearer " + access_token.
         */
        private String access_token;

        public String getAccess_token() {
            return access_token;
        }
    }
}
