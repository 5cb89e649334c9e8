package com.google.firebase.database.collection;

/** A sorted map built by the app: keys kept in the order of its comparator. */
public abstract class c_2<K, V> extends ImmutableSortedMap<K, V> {
}
