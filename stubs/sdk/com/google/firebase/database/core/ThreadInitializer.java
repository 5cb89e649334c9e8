// Stand-in for the Firebase Realtime Database SDK, which no package registry serves.
// Only the members this project calls are here.
package com.google.firebase.database.core;

public interface ThreadInitializer {
    void setName(Thread thread, String name);

    void setDaemon(Thread thread, boolean daemon);

    void setUncaughtExceptionHandler(Thread thread, Thread.UncaughtExceptionHandler handler);
}
