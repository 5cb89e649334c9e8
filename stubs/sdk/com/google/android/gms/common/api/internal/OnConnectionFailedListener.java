// Stand-in for the Google Play services base client (com.google.android.gms.common), which no package registry serves.
// Only the members this project calls are here.
package com.google.android.gms.common.api.internal;

/** The result type is the project's own shrunk connection result, k3.b_2. */
public interface OnConnectionFailedListener {
    void onConnectionFailed(k3.b_2 result);
}
