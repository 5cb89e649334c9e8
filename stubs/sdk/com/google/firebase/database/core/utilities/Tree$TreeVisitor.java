// Stand-in for the Firebase Realtime Database SDK, which no package registry serves.
// Only the members this project calls are here.
package com.google.firebase.database.core.utilities;

/** The tree type is the project's own shrunk tree class, com.google.firebase.database.core.utilities.i_2. */
public interface Tree$TreeVisitor<T> {
    void visitTree(i_2 tree);
}
