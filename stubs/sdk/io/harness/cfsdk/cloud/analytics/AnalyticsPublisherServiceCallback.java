// Stand-in for the Harness feature-flag SDK (io.harness.cfsdk), which no package registry serves.
// Only the members this project calls are here.
package io.harness.cfsdk.cloud.analytics;

public interface AnalyticsPublisherServiceCallback {
    void onAnalyticsSent(boolean success);
}
