package androidx.recyclerview.widget

import diff.DiffCallback

/** The outcome of a diff: the callback it ran on, its snakes in list order, and the k-line arrays. */
class m_2(
    @JvmField val callback: DiffCallback,
    @JvmField val snakes: List<p_2>,
    @JvmField val forward: IntArray,
    @JvmField val backward: IntArray
) {
    // Matched pairs whose contents differ, read now: callers may swap the lists before dispatching.
    private val changed = ArrayList<Pair<Int, Any?>>()

    init {
        for (s in snakes) {
            for (k in 0 until s.c) {
                if (!callback.areContentsTheSame(s.a + k, s.b + k)) {
                    changed.add(Pair(s.a + k, callback.getChangePayload(s.a + k, s.b + k)))
                }
            }
        }
    }

    fun dispatchUpdatesTo(adapter: RecyclerView.Adapter<*>) = dispatchUpdatesTo(AdapterListUpdateCallback(adapter))

    fun dispatchUpdatesTo(updates: ListUpdateCallback) {
        var oldEnd = callback.oldListSize
        var newEnd = callback.newListSize
        var c = changed.size - 1
        // From the end backwards, so the old positions before each step stay valid.
        for (i in snakes.indices.reversed()) {
            val s = snakes[i]
            val oldAfter = s.a + s.c
            val newAfter = s.b + s.c
            if (oldEnd > oldAfter) updates.onRemoved(oldAfter, oldEnd - oldAfter)
            if (newEnd > newAfter) updates.onInserted(oldAfter, newEnd - newAfter)
            while (c >= 0 && changed[c].first >= s.a) {
                updates.onChanged(changed[c].first, 1, changed[c].second)
                c--
            }
            oldEnd = s.a
            newEnd = s.b
        }
        if (oldEnd > 0) updates.onRemoved(0, oldEnd)
        if (newEnd > 0) updates.onInserted(0, newEnd)
    }
}
