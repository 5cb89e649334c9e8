// Stand-in for the Firebase Realtime Database SDK, which no package registry serves.
// Only the members this project calls are here.
package com.google.firebase.database.core.utilities;

/** An immutable tree of values by path. Its visitor type is nested in it, as in the library. */
public class ImmutableTree<T> {
    /** The path type is the project's own shrunk path class, com.google.firebase.database.core.h_2. */
    public interface TreeVisitor<T, R> {
        R onNodeValue(com.google.firebase.database.core.h_2 relativePath, T value, R accum);
    }
}
