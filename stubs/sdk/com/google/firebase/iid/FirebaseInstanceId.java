// Stand-in for the Firebase Instance ID SDK, which no package registry serves.
// Only the members this project calls are here.
package com.google.firebase.iid;

import com.google.android.gms.tasks.Task;
import java.io.IOException;
import java.util.UUID;

/** Hands out one instance id and push token for this install, made on first use; deleting makes new ones. */
public class FirebaseInstanceId {
    private static FirebaseInstanceId instance;

    private String id;
    private String token;

    public static synchronized FirebaseInstanceId getInstance() {
        if (instance == null) {
            instance = new FirebaseInstanceId();
        }
        return instance;
    }

    /** Shrunk name of {@link #getInstance()}. */
    public static FirebaseInstanceId b() {
        return getInstance();
    }

    public synchronized String getId() {
        if (id == null) {
            id = UUID.randomUUID().toString().replace("-", "").substring(0, 22);
        }
        return id;
    }

    public synchronized String getToken() {
        if (token == null) {
            token = getId() + ":" + UUID.randomUUID().toString().replace("-", "");
        }
        return token;
    }

    public Task<InstanceIdResult> getInstanceId() {
        final String currentId = getId();
        final String currentToken = getToken();
        return Task.forResult(new InstanceIdResult() {
            @Override
            public String getId() {
                return currentId;
            }

            @Override
            public String getToken() {
                return currentToken;
            }
        });
    }

    /** Shrunk name of {@link #getInstanceId()}. */
    public Task<InstanceIdResult> c() {
        return getInstanceId();
    }

    public synchronized void deleteInstanceId() throws IOException {
        id = null;
        token = null;
    }

    /** Shrunk name of {@link #deleteInstanceId()}. */
    public void a() throws IOException {
        deleteInstanceId();
    }
}
