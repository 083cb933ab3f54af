/*
 * Plain holder of four text values, each read and written through an accessor that only reads or
 * assigns the field; every value is null until its setter runs.
 */
package com.welrolia.mobileenforcement.bean;

public class UserBeanCjFdl {
    private String jcbg01;//检测报告编号
    private String jcbg02;//检测人
    private String jcbg03;//检测人时间
    private String jcbg04;//是否标准快速检测

    public String getJcbg01() {
        return jcbg01;
    }

    public void setJcbg01(String jcbg01) {
        this.jcbg01 = jcbg01;
    }

    public String getJcbg02() {
        return jcbg02;
    }

    public void setJcbg02(String jcbg02) {
        this.jcbg02 = jcbg02;
    }

    public String getJcbg03() {
        return jcbg03;
    }

    public void setJcbg03(String jcbg03) {
        this.jcbg03 = jcbg03;
    }

    /**
     * Held as text rather than a boolean, so callers must compare the string themselves.
     */
    public String getJcbg04() {
        return jcbg04;
    }

    public void setJcbg04(String jcbg04) {
        this.jcbg04 = jcbg04;
    }
}
