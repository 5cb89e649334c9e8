// Stand-in for the Firebase Crashlytics SDK, which no package registry serves.
// Only the members this project calls are here.
package com.google.firebase.crashlytics.internal.common;

public interface CurrentTimeProvider {
    long getCurrentTimeMillis();
}
