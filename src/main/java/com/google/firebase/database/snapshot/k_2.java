package com.google.firebase.database.snapshot;

/** The empty node: no value and no priority. Y is the one instance. */
public final class k_2 implements Node {
    public static final k_2 Y = new k_2();

    private k_2() {
    }

    @Override
    public boolean isEmpty() {
        return true;
    }

    @Override
    public Node getPriority() {
        return this;
    }

    @Override
    public Object getValue() {
        return null;
    }
}
