// Stand-in for the Firebase Performance Monitoring SDK, which no package registry serves.
// Only the members this project calls are here.
package com.google.firebase.perf.session.gauges;

/** Gauge collection; the stand-in collects nothing. */
public class GaugeManager {
    private static final GaugeManager INSTANCE = new GaugeManager();

    public static GaugeManager getInstance() {
        return INSTANCE;
    }
}
