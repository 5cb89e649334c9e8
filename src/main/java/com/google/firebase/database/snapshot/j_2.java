/*
 * Stores the double and priority passed in and returns them unchanged.
 */
package com.google.firebase.database.snapshot;

/** A leaf node holding a double and its priority. */
public final class j_2 implements Node {
    private final Double value;
    private final Node priority;

    public j_2(Double value, Node priority) {
        this.value = value;
        this.priority = priority;
    }

    @Override
    public boolean isEmpty() {
        // Non-empty whatever the value, even when it is null.
        return false;
    }

    @Override
    public Node getPriority() {
        return priority;
    }

    @Override
    public Double getValue() {
        return value;
    }
}
