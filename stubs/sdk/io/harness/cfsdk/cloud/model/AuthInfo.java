// Stand-in for the Harness feature-flag SDK (io.harness.cfsdk), which no package registry serves.
// Only the members this project calls are here.
package io.harness.cfsdk.cloud.model;

/** What the sign-in gave back. */
public class AuthInfo {
    private final String apiKey;
    private final String target;

    public AuthInfo(String apiKey, String target) {
        this.apiKey = apiKey;
        this.target = target;
    }

    public String getApiKey() {
        return apiKey;
    }

    public String getTarget() {
        return target;
    }
}
