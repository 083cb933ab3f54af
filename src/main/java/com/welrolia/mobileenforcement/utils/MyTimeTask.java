package com.welrolia.mobileenforcement.utils;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Runs the task at once and then every period milliseconds, on a Timer thread.
 */
public class MyTimeTask {
    private Timer timer;
    private TimerTask task;
    private long period;

    public MyTimeTask(long period, TimerTask task) {
        this.period = period;
        this.task = task;
    }

    public void start() {
        timer = new Timer();
        timer.schedule(task, 0, period);
    }
}
