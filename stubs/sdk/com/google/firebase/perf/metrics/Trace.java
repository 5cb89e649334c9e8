// Stand-in for the Firebase Performance Monitoring SDK, which no package registry serves.
// Only the members this project calls are here.
package com.google.firebase.perf.metrics;

import android.os.Parcel;
import com.google.firebase.perf.session.gauges.GaugeManager;
import android.os.Parcelable;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** A named timing with counters and attributes, kept in memory. */
public class Trace implements Parcelable {
    private final String name;
    private final Map<String, Long> counters = new ConcurrentHashMap<>();
    private final Map<String, String> attributes = new ConcurrentHashMap<>();
    private long startMillis = -1;
    private long stopMillis = -1;

    /** The transport, clock and app-state arguments are the project's own objects; they are not used. */
    public Trace(String name, Object transport, Object clock, Object appState, GaugeManager gaugeManager) {
        this.name = name;
    }

    public Trace(Parcel in, boolean background) {
        this.name = in.readString();
        this.startMillis = in.readLong();
        this.stopMillis = in.readLong();
    }

    public String getName() {
        return name;
    }

    public void start() {
        startMillis = System.currentTimeMillis();
    }

    public void stop() {
        stopMillis = System.currentTimeMillis();
    }

    public long getDurationMillis() {
        return startMillis < 0 || stopMillis < 0 ? 0 : stopMillis - startMillis;
    }

    public void incrementMetric(String metric, long by) {
        counters.merge(metric, by, Long::sum);
    }

    public long getLongMetric(String metric) {
        return counters.getOrDefault(metric, 0L);
    }

    public void putAttribute(String attribute, String value) {
        attributes.put(attribute, value);
    }

    public String getAttribute(String attribute) {
        return attributes.get(attribute);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(name);
        out.writeLong(startMillis);
        out.writeLong(stopMillis);
    }
}
