// Stand-in for the Harness feature-flag SDK (io.harness.cfsdk), which no package registry serves.
// Only the members this project calls are here.
package io.harness.cfsdk.cloud.events;

/** Outcome of the client's sign-in. */
public class AuthResult {
    private final boolean success;
    private final Throwable error;

    public AuthResult(boolean success, Throwable error) {
        this.success = success;
        this.error = error;
    }

    public boolean isSuccess() {
        return success;
    }

    public Throwable getError() {
        return error;
    }
}
