package sortedmaps

import com.google.firebase.database.collection.ImmutableSortedMap
import java.util.Collections
import java.util.TreeMap

/** Builds the tree-backed sorted maps used for larger maps. */
object TreeMapBuilder {

    private class TreeSortedMap<K, V>(private val tree: TreeMap<K, V>) : ImmutableSortedMap<K, V>() {
        override fun get(key: K): V? = tree[key]
        override fun size(): Int = tree.size
        override fun iterator(): MutableIterator<MutableMap.MutableEntry<K, V>> =
            Collections.unmodifiableMap(tree).entries.iterator()
    }

    /** A sorted map of [keys] with their values from [values], ordered by [comparator]. */
    @JvmStatic
    fun <K, V> buildFrom(keys: List<K>, values: Map<K, V>, comparator: Comparator<in K>): ImmutableSortedMap<K, V> {
        val tree = TreeMap<K, V>(comparator)
        for (key in keys) {
            tree[key] = values.getValue(key)
        }
        return TreeSortedMap(tree)
    }
}
