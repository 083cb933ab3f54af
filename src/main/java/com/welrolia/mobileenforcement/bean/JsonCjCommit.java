package com.welrolia.mobileenforcement.bean;

/**
 * Reply to saving one spot check: a result flag, a numeric code (10000 means saved) and a
 * message.
 */
public class JsonCjCommit {

    private boolean flag;
    /**
     * Reads 0 until set, so 0 also stands for absent.
     */
    private int code;
    private String msg;

    public boolean isFlag() {
        return flag;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
