// Stand-in for the Google data transport runtime (com.google.android.datatransport), which no package registry serves.
// Only the members this project calls are here.
package com.google.android.datatransport;

public interface TransportScheduleCallback {
    void onSchedule(Exception error);
}
