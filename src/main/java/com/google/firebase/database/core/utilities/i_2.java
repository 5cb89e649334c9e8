package com.google.firebase.database.core.utilities;

/**
 * A node of the app's event tree, handed to each Tree.TreeVisitor: the value it holds under its
 * name, below its parent (null at the root).
 */
public class i_2 {
    public final String name;
    public final i_2 parent;
    public Object value;

    public i_2(String name, i_2 parent, Object value) {
        this.name = name;
        this.parent = parent;
        this.value = value;
    }
}
