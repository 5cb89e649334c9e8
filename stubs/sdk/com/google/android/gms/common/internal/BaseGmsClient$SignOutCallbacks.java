// Stand-in for the Google Play services base client (com.google.android.gms.common), which no package registry serves.
// Only the members this project calls are here.
package com.google.android.gms.common.internal;

public interface BaseGmsClient$SignOutCallbacks {
    void onSignOutComplete();
}
