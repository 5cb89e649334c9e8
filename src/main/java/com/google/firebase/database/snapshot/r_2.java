/*
 * Stores the long and priority passed in and returns them unchanged.
 */
package com.google.firebase.database.snapshot;

/** A leaf node holding a long and its priority. */
public final class r_2 implements Node {
    private final Long value;
    private final Node priority;

    public r_2(Long value, Node priority) {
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
    public Long getValue() {
        return value;
    }
}
