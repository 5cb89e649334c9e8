/*
 * Forwards Play services connection failures from the base client interface to an
 * OnConnectionFailedListener held as the target. The same holder also wraps an accessibility
 * CollectionInfo through obtainCollectionInfo. getInstance lazily creates one shared instance that
 * holds a PublishSubject.
 */
package app.core;

import android.view.accessibility.AccessibilityNodeInfo;

import com.google.android.gms.common.api.internal.OnConnectionFailedListener;
import com.google.android.gms.common.internal.BaseGmsClient;

import io.reactivex.subjects.PublishSubject;

public final class ConnectionFailureForwarder implements BaseGmsClient.BaseOnConnectionFailedListener {
    public static ConnectionFailureForwarder instance;
    public final Object target;

    public ConnectionFailureForwarder(Object obj) {
        this.target = obj;
    }

    public static ConnectionFailureForwarder getInstance() {
        if (instance == null) {
            synchronized (ConnectionFailureForwarder.class) {
                if (instance == null) {
                    instance = new ConnectionFailureForwarder();
                }
            }
        }
        return instance;
    }

    public static ConnectionFailureForwarder obtainCollectionInfo(int rowCount, int columnCount, int selectionMode) {
        // The collection is always marked non-hierarchical. The wrapped CollectionInfo sits in
        // target, so calling onConnectionFailed on such an instance fails its cast.
        return new ConnectionFailureForwarder(AccessibilityNodeInfo.CollectionInfo.obtain(rowCount, columnCount, false, selectionMode));
    }

    @Override
    public void onConnectionFailed(k3.b_2 connectionResult) {
        ((OnConnectionFailedListener) this.target).onConnectionFailed(connectionResult);
    }

    public ConnectionFailureForwarder() {
        this.target = PublishSubject.create();
    }
}
