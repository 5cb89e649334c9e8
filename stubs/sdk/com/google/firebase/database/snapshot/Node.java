// Stand-in for the Firebase Realtime Database SDK, which no package registry serves.
// Only the members this project calls are here.
package com.google.firebase.database.snapshot;

/** A value in the database tree. */
public interface Node {
    boolean isEmpty();

    Node getPriority();

    Object getValue();
}
