// Stand-in for the Firebase Analytics SDK, which no package registry serves.
// Only the members this project calls are here.
package com.google.firebase.analytics.connector;

import android.os.Bundle;

public interface AnalyticsConnector {
    void logEvent(String origin, String name, Bundle params);
}
