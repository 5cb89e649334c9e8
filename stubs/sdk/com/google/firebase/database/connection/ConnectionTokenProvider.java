// Stand-in for the Firebase Realtime Database SDK, which no package registry serves.
// Only the members this project calls are here.
package com.google.firebase.database.connection;

public interface ConnectionTokenProvider {
    interface GetTokenCallback {
        void onSuccess(String token);

        void onError(String error);
    }

    void getToken(boolean forceRefresh, GetTokenCallback callback);
}
