// Stand-in for the Firebase Realtime Database SDK, which no package registry serves.
// Only the members this project calls are here.
package com.google.firebase.database.core;

import com.google.firebase.database.connection.ListenHashProvider;
import com.google.firebase.database.core.view.QuerySpec;

public interface SyncTree$ListenProvider {
    void startListening(QuerySpec query, Tag tag, ListenHashProvider hash, SyncTree.CompletionListener onComplete);

    void stopListening(QuerySpec query, Tag tag);
}
