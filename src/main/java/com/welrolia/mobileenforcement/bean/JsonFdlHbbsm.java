/*
 * Mutable holder for a record with three top-level values (flag, code, msg) beside one nested
 * DataBean in data. Each top-level value has a matching getter and setter that only read or assign
 * the field, with no checks. An instance therefore carries whatever was last set, and getData
 * returns null until setData runs. DataBean groups its values by type: text fields start null, int
 * fields start at 0, and fields typed Object accept a value of any type.
 */
package com.welrolia.mobileenforcement.bean;

public class JsonFdlHbbsm {

    /**
     * A primitive boolean reads false until set and cannot express that no value was given.
     */
    private boolean flag;
    /**
     * Reads 0 until set, so a stored 0 cannot be told apart from a value never assigned.
     */
    private int code;
    private String msg;
    /**
     * Null until setData, so callers must check it before reading any nested value.
     */
    private DataBean data;

    public boolean isFlag() {
        return flag;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * Returns the held instance itself, so changes made through it are seen by this object too.
     */
    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Static, so a DataBean can be created and used without an enclosing JsonFdlHbbsm.
     */
    public static class DataBean {

        /**
         * Text values like this one stay null until their setter runs.
         */
        private String id;
        /**
         * Typed Object, so any value fits; callers must test its type before casting.
         */
        private Object tpId;
        /**
         * Like the other int fields, this reads 0 when never set, which matches a real stored 0.
         */
        private int ly;
        private String hbbsm;
        private String qtyjxhm;
        private String sbbh;
        private String sbcj;
        private String jxdjqx;
        private String fhctyy;
        private String jxccbh;
        private String jxhbdm;
        private String jxcpggxh;
        private String gl;
        private String fdjxh;
        private String fdjccbh;
        private String fdjzzqy;
        private String jxzzqy;
        private String jxccrq;
        private String fdjccrq;
        /**
         * rlzl and pfjd are ints, so a caller cannot tell an unset value from 0.
         */
        private int rlzl;
        private int pfjd;
        private String fjxx;
        private String sydd;
        private String sbsyz;
        private String sbsyzdwlxfs;
        private String badjlrry;
        private String badjrylxfs;
        /**
         * bqazzt and isdead are ints with the same default of 0.
         */
        private int bqazzt;
        private int isdead;
        /**
         * wddz is Object, unlike its String neighbours, so a caller must check its runtime type
         * first.
         */
        private Object wddz;
        private String xshzh;
        private String jxxxgkbh;
        private String pin;
        private String bsmlqm;
        /**
         * ztbsm, sfhmd, qxshzt and sjshzt are ints; the setters accept any int, including negative
         * ones.
         */
        private int ztbsm;
        private String bqzt;
        private int sfhmd;
        private int qxshzt;
        private int sjshzt;
        /**
         * The text values from here through xgsj are plain Strings; no format is checked when they
         * are set.
         */
        private String qxshr;
        private String qxshsj;
        private String sjshr;
        private String sjshsj;
        private String cjsj;
        private String cjr;
        private String xgr;
        private String xgsj;
        private int jxlb;
        /**
         * These sixteen fields, through jcbgzp1, are all typed Object and start null; each getter
         * returns whatever was stored without conversion.
         */
        private Object sfzzpzm;
        private Object sfzzpfm;
        private Object jxmpzp;
        private Object fdjmpzp;
        private Object frzsyyzz;
        private Object jxhbdmzp;
        private Object jxjszp1;
        private Object jxjszp2;
        private Object jxjszp3;
        private Object jcbgzp2;
        private Object fdjxshzhzp;
        private Object hbxxbqzp;
        private Object otherzp;
        private Object jcbgzp;
        private Object hgzzp;
        private Object jcbgzp1;
        /**
         * sfwd is an int and reads 0 until set.
         */
        private int sfwd;
        /**
         * Separate from the outer boolean flag: this one is an Object that starts null, so the two
         * cannot be read the same way.
         */
        private Object flag;
        /**
         * ylzd1 and ylzd2 are Object and start null.
         */
        private Object ylzd1;
        private Object ylzd2;

        /**
         * The accessors are not in field order; order has no effect, so look each one up by name.
         */
        public Object getJcbgzp1() {
            return jcbgzp1;
        }

        public void setJcbgzp1(Object jcbgzp1) {
            this.jcbgzp1 = jcbgzp1;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        /**
         * May return null or any type that was set; cast only after checking.
         */
        public Object getTpId() {
            return tpId;
        }

        public void setTpId(Object tpId) {
            this.tpId = tpId;
        }

        public int getLy() {
            return ly;
        }

        /**
         * Stores any int as given, with no range check.
         */
        public void setLy(int ly) {
            this.ly = ly;
        }

        public String getHbbsm() {
            return hbbsm;
        }

        /**
         * Accepts null, which later reads return unchanged.
         */
        public void setHbbsm(String hbbsm) {
            this.hbbsm = hbbsm;
        }

        public String getQtyjxhm() {
            return qtyjxhm;
        }

        public void setQtyjxhm(String qtyjxhm) {
            this.qtyjxhm = qtyjxhm;
        }

        public String getSbbh() {
            return sbbh;
        }

        public void setSbbh(String sbbh) {
            this.sbbh = sbbh;
        }

        public String getSbcj() {
            return sbcj;
        }

        public void setSbcj(String sbcj) {
            this.sbcj = sbcj;
        }

        public String getJxdjqx() {
            return jxdjqx;
        }

        public void setJxdjqx(String jxdjqx) {
            this.jxdjqx = jxdjqx;
        }

        public String getFhctyy() {
            return fhctyy;
        }

        public void setFhctyy(String fhctyy) {
            this.fhctyy = fhctyy;
        }

        public String getJxccbh() {
            return jxccbh;
        }

        public void setJxccbh(String jxccbh) {
            this.jxccbh = jxccbh;
        }

        public String getJxhbdm() {
            return jxhbdm;
        }

        public void setJxhbdm(String jxhbdm) {
            this.jxhbdm = jxhbdm;
        }

        public String getJxcpggxh() {
            return jxcpggxh;
        }

        public void setJxcpggxh(String jxcpggxh) {
            this.jxcpggxh = jxcpggxh;
        }

        public String getGl() {
            return gl;
        }

        public void setGl(String gl) {
            this.gl = gl;
        }

        public String getFdjxh() {
            return fdjxh;
        }

        public void setFdjxh(String fdjxh) {
            this.fdjxh = fdjxh;
        }

        public String getFdjccbh() {
            return fdjccbh;
        }

        public void setFdjccbh(String fdjccbh) {
            this.fdjccbh = fdjccbh;
        }

        public String getFdjzzqy() {
            return fdjzzqy;
        }

        public void setFdjzzqy(String fdjzzqy) {
            this.fdjzzqy = fdjzzqy;
        }

        public String getJxzzqy() {
            return jxzzqy;
        }

        public void setJxzzqy(String jxzzqy) {
            this.jxzzqy = jxzzqy;
        }

        public String getJxccrq() {
            return jxccrq;
        }

        public void setJxccrq(String jxccrq) {
            this.jxccrq = jxccrq;
        }

        public String getFdjccrq() {
            return fdjccrq;
        }

        public void setFdjccrq(String fdjccrq) {
            this.fdjccrq = fdjccrq;
        }

        /**
         * Returns 0 when setRlzl was never called.
         */
        public int getRlzl() {
            return rlzl;
        }

        public void setRlzl(int rlzl) {
            this.rlzl = rlzl;
        }

        public int getPfjd() {
            return pfjd;
        }

        public void setPfjd(int pfjd) {
            this.pfjd = pfjd;
        }

        public String getFjxx() {
            return fjxx;
        }

        public void setFjxx(String fjxx) {
            this.fjxx = fjxx;
        }

        public String getSydd() {
            return sydd;
        }

        public void setSydd(String sydd) {
            this.sydd = sydd;
        }

        public String getSbsyz() {
            return sbsyz;
        }

        public void setSbsyz(String sbsyz) {
            this.sbsyz = sbsyz;
        }

        public String getSbsyzdwlxfs() {
            return sbsyzdwlxfs;
        }

        public void setSbsyzdwlxfs(String sbsyzdwlxfs) {
            this.sbsyzdwlxfs = sbsyzdwlxfs;
        }

        public String getBadjlrry() {
            return badjlrry;
        }

        public void setBadjlrry(String badjlrry) {
            this.badjlrry = badjlrry;
        }

        public String getBadjrylxfs() {
            return badjrylxfs;
        }

        public void setBadjrylxfs(String badjrylxfs) {
            this.badjrylxfs = badjrylxfs;
        }

        /**
         * Reads 0 if never set, the same as a stored 0.
         */
        public int getBqazzt() {
            return bqazzt;
        }

        public void setBqazzt(int bqazzt) {
            this.bqazzt = bqazzt;
        }

        public int getIsdead() {
            return isdead;
        }

        public void setIsdead(int isdead) {
            this.isdead = isdead;
        }

        /**
         * Returns the stored Object as is; callers must handle null and unexpected types.
         */
        public Object getWddz() {
            return wddz;
        }

        public void setWddz(Object wddz) {
            this.wddz = wddz;
        }

        public String getXshzh() {
            return xshzh;
        }

        public void setXshzh(String xshzh) {
            this.xshzh = xshzh;
        }

        public String getJxxxgkbh() {
            return jxxxgkbh;
        }

        public void setJxxxgkbh(String jxxxgkbh) {
            this.jxxxgkbh = jxxxgkbh;
        }

        public String getPin() {
            return pin;
        }

        public void setPin(String pin) {
            this.pin = pin;
        }

        public String getBsmlqm() {
            return bsmlqm;
        }

        public void setBsmlqm(String bsmlqm) {
            this.bsmlqm = bsmlqm;
        }

        public int getZtbsm() {
            return ztbsm;
        }

        public void setZtbsm(int ztbsm) {
            this.ztbsm = ztbsm;
        }

        public String getBqzt() {
            return bqzt;
        }

        public void setBqzt(String bqzt) {
            this.bqzt = bqzt;
        }

        /**
         * Returns a plain int; reading it involves no conversion or check.
         */
        public int getSfhmd() {
            return sfhmd;
        }

        public void setSfhmd(int sfhmd) {
            this.sfhmd = sfhmd;
        }

        public int getQxshzt() {
            return qxshzt;
        }

        public void setQxshzt(int qxshzt) {
            this.qxshzt = qxshzt;
        }

        public int getSjshzt() {
            return sjshzt;
        }

        public void setSjshzt(int sjshzt) {
            this.sjshzt = sjshzt;
        }

        public String getQxshr() {
            return qxshr;
        }

        public void setQxshr(String qxshr) {
            this.qxshr = qxshr;
        }

        public String getQxshsj() {
            return qxshsj;
        }

        public void setQxshsj(String qxshsj) {
            this.qxshsj = qxshsj;
        }

        public String getSjshr() {
            return sjshr;
        }

        public void setSjshr(String sjshr) {
            this.sjshr = sjshr;
        }

        public String getSjshsj() {
            return sjshsj;
        }

        public void setSjshsj(String sjshsj) {
            this.sjshsj = sjshsj;
        }

        public String getCjsj() {
            return cjsj;
        }

        public void setCjsj(String cjsj) {
            this.cjsj = cjsj;
        }

        public String getCjr() {
            return cjr;
        }

        public void setCjr(String cjr) {
            this.cjr = cjr;
        }

        /**
         * Returns Object, so callers must check its type before casting.
         */
        public Object getSfzzpzm() {
            return sfzzpzm;
        }

        public void setSfzzpzm(Object sfzzpzm) {
            this.sfzzpzm = sfzzpzm;
        }

        public Object getSfzzpfm() {
            return sfzzpfm;
        }

        public void setSfzzpfm(Object sfzzpfm) {
            this.sfzzpfm = sfzzpfm;
        }

        public Object getJxjszp1() {
            return jxjszp1;
        }

        public void setJxjszp1(Object jxjszp1) {
            this.jxjszp1 = jxjszp1;
        }

        public Object getJxjszp2() {
            return jxjszp2;
        }

        public void setJxjszp2(Object jxjszp2) {
            this.jxjszp2 = jxjszp2;
        }

        public Object getJxjszp3() {
            return jxjszp3;
        }

        public void setJxjszp3(Object jxjszp3) {
            this.jxjszp3 = jxjszp3;
        }

        public Object getJxmpzp() {
            return jxmpzp;
        }

        public void setJxmpzp(Object jxmpzp) {
            this.jxmpzp = jxmpzp;
        }

        public Object getFdjmpzp() {
            return fdjmpzp;
        }

        public void setFdjmpzp(Object fdjmpzp) {
            this.fdjmpzp = fdjmpzp;
        }

        public Object getFrzsyyzz() {
            return frzsyyzz;
        }

        public void setFrzsyyzz(Object frzsyyzz) {
            this.frzsyyzz = frzsyyzz;
        }

        public Object getJxhbdmzp() {
            return jxhbdmzp;
        }

        public void setJxhbdmzp(Object jxhbdmzp) {
            this.jxhbdmzp = jxhbdmzp;
        }

        public Object getJcbgzp2() {
            return jcbgzp2;
        }

        public void setJcbgzp2(Object jcbgzp2) {
            this.jcbgzp2 = jcbgzp2;
        }

        public Object getFdjxshzhzp() {
            return fdjxshzhzp;
        }

        public void setFdjxshzhzp(Object fdjxshzhzp) {
            this.fdjxshzhzp = fdjxshzhzp;
        }

        public Object getHbxxbqzp() {
            return hbxxbqzp;
        }

        public void setHbxxbqzp(Object hbxxbqzp) {
            this.hbxxbqzp = hbxxbqzp;
        }

        public Object getOtherzp() {
            return otherzp;
        }

        public void setOtherzp(Object otherzp) {
            this.otherzp = otherzp;
        }

        public Object getJcbgzp() {
            return jcbgzp;
        }

        public void setJcbgzp(Object jcbgzp) {
            this.jcbgzp = jcbgzp;
        }

        public int getSfwd() {
            return sfwd;
        }

        public void setSfwd(int sfwd) {
            this.sfwd = sfwd;
        }

        /**
         * Returns Object, unlike the outer isFlag which returns a boolean.
         */
        public Object getFlag() {
            return flag;
        }

        public void setFlag(Object flag) {
            this.flag = flag;
        }

        public String getXgr() {
            return xgr;
        }

        public void setXgr(String xgr) {
            this.xgr = xgr;
        }

        public String getXgsj() {
            return xgsj;
        }

        public void setXgsj(String xgsj) {
            this.xgsj = xgsj;
        }

        public int getJxlb() {
            return jxlb;
        }

        public void setJxlb(int jxlb) {
            this.jxlb = jxlb;
        }

        /**
         * Null until setHgzzp runs.
         */
        public Object getHgzzp() {
            return hgzzp;
        }

        public void setHgzzp(Object hgzzp) {
            this.hgzzp = hgzzp;
        }

        public Object getYlzd1() {
            return ylzd1;
        }

        public void setYlzd1(Object ylzd1) {
            this.ylzd1 = ylzd1;
        }

        public Object getYlzd2() {
            return ylzd2;
        }

        public void setYlzd2(Object ylzd2) {
            this.ylzd2 = ylzd2;
        }
    }
}
