// Stand-in for the Firebase Realtime Database SDK, which no package registry serves.
// Only the members this project calls are here.
package com.google.firebase.database.core;

import com.google.firebase.database.connection.ListenHashProvider;
import com.google.firebase.database.core.view.QuerySpec;

import java.util.List;

/**
 * Keeps the listens. Its callback types (ListenProvider, CompletionListener) are nested in it, as
 * in the library.
 */
public class SyncTree {
    public interface CompletionListener {
        /** Told when a listen is set up; error is null on success. Returns the events it raised. */
        List<?> onListenComplete(Object error);
    }

    public interface ListenProvider {
        void startListening(QuerySpec query, Tag tag, ListenHashProvider hash, CompletionListener onComplete);

        void stopListening(QuerySpec query, Tag tag);
    }
}
