// Stand-in for the Firebase Cloud Messaging SDK, which no package registry serves.
// Only the members this project calls are here.
package com.google.firebase.messaging;

import com.google.android.gms.tasks.Task;
import com.google.firebase.iid.FirebaseInstanceId;

/** Push registration: hands back this install's push token (the instance-id token). */
public class FirebaseMessaging {
    private static FirebaseMessaging instance;

    private boolean autoInitEnabled = true;

    public static synchronized FirebaseMessaging getInstance() {
        if (instance == null) {
            instance = new FirebaseMessaging();
        }
        return instance;
    }

    /** Shrunk name of {@link #getInstance()}. */
    public static FirebaseMessaging a() {
        return getInstance();
    }

    public Task<String> getToken() {
        return Task.forResult(FirebaseInstanceId.getInstance().getToken());
    }

    /** Shrunk name of {@link #getToken()}. */
    public Task<String> b() {
        return getToken();
    }

    public Task<Void> deleteToken() {
        try {
            FirebaseInstanceId.getInstance().deleteInstanceId();
        } catch (java.io.IOException e) {
            return Task.forException(e);
        }
        return Task.forResult(null);
    }

    public void setAutoInitEnabled(boolean enabled) {
        autoInitEnabled = enabled;
    }

    public boolean isAutoInitEnabled() {
        return autoInitEnabled;
    }
}
