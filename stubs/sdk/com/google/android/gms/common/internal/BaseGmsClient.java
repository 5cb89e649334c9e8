// Stand-in for the Google Play services base client (com.google.android.gms.common), which no package registry serves.
// Only the members this project calls are here.
package com.google.android.gms.common.internal;

import android.os.Bundle;

/**
 * Base of a service client. Its callback types (SignOutCallbacks and the like) are nested in it,
 * as in the library.
 */
public abstract class BaseGmsClient<T> {
    public interface BaseConnectionCallbacks {
        void onConnected(Bundle connectionHint);

        void onConnectionSuspended(int cause);
    }

    /** The result type is the project's own shrunk connection result, k3.b_2. */
    public interface BaseOnConnectionFailedListener {
        void onConnectionFailed(k3.b_2 result);
    }

    /** The result type is the project's own shrunk connection result, k3.b_2. */
    public interface ConnectionProgressReportCallbacks {
        void onReportServiceBinding(k3.b_2 result);
    }

    public interface SignOutCallbacks {
        void onSignOutComplete();
    }
}
