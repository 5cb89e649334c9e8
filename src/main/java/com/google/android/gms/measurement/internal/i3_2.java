package com.google.android.gms.measurement.internal;

import android.util.Log;

/** The measurement component's monitor: f reports errors to the log. */
public final class i3_2 {
    public final Level f = new Level(Log.ERROR);

    /** One log level of the monitor. */
    public static final class Level {
        private final int priority;

        Level(int priority) {
            this.priority = priority;
        }

        /** Logs message with the value it concerns. */
        public void c(Object value, String message) {
            Log.println(priority, "FA", message + ": " + value);
        }

        /** Logs message. */
        public void b(String message) {
            Log.println(priority, "FA", message);
        }
    }
}
