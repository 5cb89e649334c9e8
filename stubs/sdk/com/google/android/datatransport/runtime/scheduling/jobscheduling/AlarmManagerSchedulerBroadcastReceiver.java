// Stand-in for the Google data transport runtime (com.google.android.datatransport), which no package registry serves.
// Only the members this project calls are here.
package com.google.android.datatransport.runtime.scheduling.jobscheduling;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/** Receiver of the upload alarm; nothing is uploaded here. */
public class AlarmManagerSchedulerBroadcastReceiver extends BroadcastReceiver {
    /** Placeholder read by the project's shrunk callers. */
    public static final Object a = new Object();

    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
