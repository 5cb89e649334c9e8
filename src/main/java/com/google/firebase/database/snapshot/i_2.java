/*
 * Holds the map and its priority as given; getValue returns that same map object.
 */
package com.google.firebase.database.snapshot;

/** A deferred server value (a map with ".sv") and its priority. */
public final class i_2 implements Node {
    private final java.util.Map<Object, Object> value;
    private final Node priority;

    public i_2(java.util.Map<Object, Object> value, Node priority) {
        this.value = value;
        this.priority = priority;
    }

    @Override
    public boolean isEmpty() {
        // Non-empty even if the map has no entries, since only the node kind decides.
        return false;
    }

    @Override
    public Node getPriority() {
        return priority;
    }

    @Override
    public java.util.Map<Object, Object> getValue() {
        return value;
    }
}
