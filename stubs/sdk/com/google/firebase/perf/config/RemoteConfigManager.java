// Stand-in for the Firebase Performance Monitoring SDK, which no package registry serves.
// Only the members this project calls are here.
package com.google.firebase.perf.config;

/** Remembers the outcome of the last remote-config fetch it is told about. */
public class RemoteConfigManager {
    public Boolean lastActivated;
    public Exception lastError;

    public static void a(RemoteConfigManager manager, Boolean activated) {
        manager.lastActivated = activated;
        manager.lastError = null;
    }

    public static void b(RemoteConfigManager manager, Exception error) {
        manager.lastError = error;
    }
}
