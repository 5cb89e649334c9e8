// Stand-in for the Firebase Instance ID SDK, which no package registry serves.
// Only the members this project calls are here.
package com.google.firebase.iid;

public interface InstanceIdResult {
    String getId();

    String getToken();
}
