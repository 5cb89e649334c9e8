/*
 * Looks keys up by binary search and walks entries by index, so iteration runs in ascending
 * comparator order. Both arrays are stored as passed, without copying.
 */
package com.google.firebase.database.collection;

import java.util.AbstractMap;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Iterator;
import java.util.Map;
import java.util.NoSuchElementException;

/** A small sorted map over parallel arrays: keys already sorted, values[i] belongs to keys[i]. */
public final class b_2<K, V> extends ImmutableSortedMap<K, V> {
    private final K[] keys;
    private final V[] values;
    private final Comparator<K> comparator;

    public b_2(K[] keys, V[] values, Comparator<K> comparator) {
        this.keys = keys;
        this.values = values;
        this.comparator = comparator;
    }

    @Override
    public V get(K key) {
        // Correct only if keys are sorted by this same comparator; a miss gives a negative
        // insertion point, hence null. With duplicate keys, which match is found is unspecified.
        int index = Arrays.binarySearch(keys, key, comparator);
        return index >= 0 ? values[index] : null;
    }

    @Override
    public int size() {
        return keys.length;
    }

    @Override
    public Iterator<Map.Entry<K, V>> iterator() {
        return new Iterator<Map.Entry<K, V>>() {
            private int next = 0;

            @Override
            public boolean hasNext() {
                return next < keys.length;
            }

            @Override
            public Map.Entry<K, V> next() {
                if (next >= keys.length) throw new NoSuchElementException();
                // SimpleImmutableEntry rejects setValue, so the map cannot be changed through
                // iteration.
                Map.Entry<K, V> entry = new AbstractMap.SimpleImmutableEntry<>(keys[next], values[next]);
                next++;
                return entry;
            }
        };
    }
}
