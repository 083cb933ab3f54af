// Stand-in for com.baidu.location.LocationClient of the Baidu location SDK (a location service;
// none is rebuilt): it can be made, started and stopped, and never reports a location.
package com.baidu.location;

import android.content.Context;

public class LocationClient {
    private boolean started;

    public LocationClient(Context context) {
    }

    public void start() {
        started = true;
    }

    public void stop() {
        started = false;
    }

    public boolean isStarted() {
        return started;
    }
}
