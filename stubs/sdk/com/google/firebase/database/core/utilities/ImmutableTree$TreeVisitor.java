// Stand-in for the Firebase Realtime Database SDK, which no package registry serves.
// Only the members this project calls are here.
package com.google.firebase.database.core.utilities;

/** The path type is the project's own shrunk path class, com.google.firebase.database.core.h_2. */
public interface ImmutableTree$TreeVisitor<T, R> {
    R onNodeValue(com.google.firebase.database.core.h_2 relativePath, T value, R accum);
}
