// Stand-in for the Firebase Realtime Database SDK, which no package registry serves.
// Only the members this project calls are here.
package com.google.firebase.database.core.utilities;

/** A tree of values by name. Its visitor type is nested in it, as in the library. */
public class Tree<T> {
    /** The tree type is the project's own shrunk tree class, com.google.firebase.database.core.utilities.i_2. */
    public interface TreeVisitor<T> {
        void visitTree(i_2 tree);
    }
}
