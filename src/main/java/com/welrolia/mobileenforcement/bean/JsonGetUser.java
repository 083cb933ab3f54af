package com.welrolia.mobileenforcement.bean;

import java.util.List;

/**
 * Envelope holding a result flag, a message and the logged-in user as one DataBean.
 */
public class JsonGetUser {

    private boolean flag;
    private String msg;
    /**
     * Null until set; check before reading fields through getData().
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

    /**
     * The user. userType reads 0 when unset.
     */
    public static class DataBean {

        private int userType;
        private String area;
        /**
         * Typed Object, so callers cast it to String.
         */
        private Object username;
        /**
         * The first role's name is the user's district.
         */
        private List<RolesBean> roles;

        public int getUserType() {
            return userType;
        }

        public String getArea() {
            return area;
        }

        public Object getUsername() {
            return username;
        }

        public List<RolesBean> getRoles() {
            return roles;
        }

        public static class RolesBean {

            private String name;

            public String getName() {
                return name;
            }
        }
    }
}
