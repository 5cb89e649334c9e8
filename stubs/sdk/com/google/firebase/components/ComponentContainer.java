// Stand-in for the Firebase components runtime (com.google.firebase.components), which no package registry serves.
// Only the members this project calls are here.
package com.google.firebase.components;

import java.util.Collections;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

/**
 * Hands out provided values. The default methods answer from {@link #get(Qualified)};
 * {@link SimpleContainer} keeps values in a map.
 */
public interface ComponentContainer {
    <T> T get(Qualified<T> type);

    default <T> T get(Class<T> type) {
        return get(Qualified.unqualified(type));
    }

    default <T> Set<T> setOf(Class<T> type) {
        T value = get(type);
        return value == null ? Collections.emptySet() : Collections.singleton(value);
    }

    /** A container over a map of values, with daemon-thread executors for the four qualifiers. */
    final class SimpleContainer implements ComponentContainer {
        private final Map<Qualified<?>, Object> values = new ConcurrentHashMap<>();

        public <T> SimpleContainer put(Qualified<T> type, T value) {
            values.put(type, value);
            return this;
        }

        @Override
        @SuppressWarnings("unchecked")
        public <T> T get(Qualified<T> type) {
            Object value = values.get(type);
            if (value == null && type.getType() == java.util.concurrent.Executor.class) {
                value = Executors.newCachedThreadPool(r -> {
                    Thread t = new Thread(r, "components-" + type.getQualifier().getSimpleName());
                    t.setDaemon(true);
                    return t;
                });
                values.put(type, value);
            }
            return (T) value;
        }
    }
}
