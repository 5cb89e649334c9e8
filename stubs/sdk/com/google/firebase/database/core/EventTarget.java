// Stand-in for the Firebase Realtime Database SDK, which no package registry serves.
// Only the members this project calls are here.
package com.google.firebase.database.core;

public interface EventTarget {
    void postEvent(Runnable event);

    void shutdown();

    void restart();
}
