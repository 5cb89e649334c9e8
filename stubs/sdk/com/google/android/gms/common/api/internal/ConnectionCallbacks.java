// Stand-in for the Google Play services base client (com.google.android.gms.common), which no package registry serves.
// Only the members this project calls are here.
package com.google.android.gms.common.api.internal;

import android.os.Bundle;

public interface ConnectionCallbacks {
    void onConnected(Bundle connectionHint);

    void onConnectionSuspended(int cause);
}
