// Stand-in for the Firebase components runtime (com.google.firebase.components), which no package registry serves.
// Only the members this project calls are here.
package com.google.firebase.components;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/** A provided value: the types it provides and the factory that makes it. */
public final class Component<T> {
    private final Set<Class<? super T>> types;
    private final ComponentFactory<T> factory;

    private Component(Set<Class<? super T>> types, ComponentFactory<T> factory) {
        this.types = types;
        this.factory = factory;
    }

    @SafeVarargs
    public static <T> Component<T> of(ComponentFactory<T> factory, Class<? super T>... types) {
        return new Component<>(new HashSet<>(Arrays.asList(types)), factory);
    }

    public Set<Class<? super T>> getProvidedInterfaces() {
        return types;
    }

    public ComponentFactory<T> getFactory() {
        return factory;
    }
}
