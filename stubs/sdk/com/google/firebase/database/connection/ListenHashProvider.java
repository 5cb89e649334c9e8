// Stand-in for the Firebase Realtime Database SDK, which no package registry serves.
// Only the members this project calls are here.
package com.google.firebase.database.connection;

/** Hash of the data a listen already holds. */
public interface ListenHashProvider {
    String getSimpleHash();
}
