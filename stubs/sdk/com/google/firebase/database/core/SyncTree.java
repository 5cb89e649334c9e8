// Stand-in for the Firebase Realtime Database SDK, which no package registry serves.
// Only the members this project calls are here.
package com.google.firebase.database.core;

import java.util.List;

/**
 * Keeps the listens. The project names its callback types in their binary form
 * (SyncTree$ListenProvider, SyncTree$CompletionListener); those stand beside this class.
 */
public class SyncTree {
    public interface CompletionListener {
        /** Told when a listen is set up; error is null on success. Returns the events it raised. */
        List<?> onListenComplete(Object error);
    }
}
