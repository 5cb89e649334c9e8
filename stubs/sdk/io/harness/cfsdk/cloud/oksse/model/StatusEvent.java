// Stand-in for the Harness feature-flag SDK (io.harness.cfsdk), which no package registry serves.
// Only the members this project calls are here.
package io.harness.cfsdk.cloud.oksse.model;

/** A stream status event. */
public class StatusEvent {
    public final String type;

    public StatusEvent(String type) {
        this.type = type;
    }
}
