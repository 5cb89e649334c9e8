// Stand-in for the Firebase components runtime (com.google.firebase.components), which no package registry serves.
// Only the members this project calls are here.
package com.google.firebase.components;

import java.lang.annotation.Annotation;
import java.util.Objects;

/** A type together with the qualifier annotation it is asked for under. */
public final class Qualified<T> {
    private final Class<? extends Annotation> qualifier;
    private final Class<T> type;

    public Qualified(Class<? extends Annotation> qualifier, Class<T> type) {
        this.qualifier = qualifier;
        this.type = type;
    }

    public static <T> Qualified<T> unqualified(Class<T> type) {
        return new Qualified<>(Unqualified.class, type);
    }

    public Class<? extends Annotation> getQualifier() {
        return qualifier;
    }

    public Class<T> getType() {
        return type;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Qualified && ((Qualified<?>) o).qualifier == qualifier && ((Qualified<?>) o).type == type;
    }

    @Override
    public int hashCode() {
        return Objects.hash(qualifier, type);
    }

    @Override
    public String toString() {
        return "@" + qualifier.getName() + " " + type.getName();
    }

    private @interface Unqualified {
    }
}
