// Stand-in for the Firebase Realtime Database SDK, which no package registry serves.
// Only the members this project calls are here.
package com.google.firebase.database.core;

/**
 * Keeps the listens. The project names its callback types in their binary form
 * (SyncTree$ListenProvider, SyncTree$CompletionListener); those stand beside this class.
 */
public class SyncTree {
}
