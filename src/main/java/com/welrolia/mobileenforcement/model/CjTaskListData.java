/*
 * Holds one task entry's state and name from the constructor; id stays 0 until it is assigned.
 */
package com.welrolia.mobileenforcement.model;

public class CjTaskListData {

    public String state;
    public String taskName;
    public int id;
    public CjTaskListData(String state, String taskName) {
        this.state = state;
        this.taskName = taskName;
    }
}
