// Stand-in for the Firebase Realtime Database SDK, which no package registry serves.
// Only the members this project calls are here.
package com.google.firebase.database.collection;

import java.util.Map;

/** A sorted map that is never changed in place. */
public abstract class ImmutableSortedMap<K, V> implements Iterable<Map.Entry<K, V>> {
    public static class Builder {
        public interface KeyTranslator<C, D> {
            D translate(C key);
        }
    }

    public abstract V get(K key);

    public abstract int size();

    public boolean isEmpty() {
        return size() == 0;
    }
}
