/*
 * Stores the string and priority passed in and returns them unchanged.
 */
package com.google.firebase.database.snapshot;

/** A leaf node holding a string and its priority. */
public final class z_2 implements Node {
    private final String value;
    private final Node priority;

    public z_2(String value, Node priority) {
        this.value = value;
        this.priority = priority;
    }

    @Override
    public boolean isEmpty() {
        // Non-empty whatever value it holds, including null.
        return false;
    }

    @Override
    public Node getPriority() {
        return priority;
    }

    @Override
    public String getValue() {
        return value;
    }
}
