// Stand-in for the Harness feature-flag SDK (io.harness.cfsdk), which no package registry serves.
// Only the members this project calls are here.
package io.harness.cfsdk.cloud.analytics;

/** Counts the flag-analytics sends it is told about. */
public class AnalyticsManager {
    public int sent;
    public int failed;

    public static void a(AnalyticsManager manager, boolean success) {
        if (success) {
            manager.sent++;
        } else {
            manager.failed++;
        }
    }
}
