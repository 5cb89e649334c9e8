// Stand-in for the Harness feature-flag SDK (io.harness.cfsdk), which no package registry serves.
// Only the members this project calls are here.
package io.harness.cfsdk.cloud.events;

import io.harness.cfsdk.cloud.model.AuthInfo;

public interface AuthCallback {
    void authorizationSuccess(AuthInfo authInfo, AuthResult result);
}
