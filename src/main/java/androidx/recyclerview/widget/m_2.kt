package androidx.recyclerview.widget

import diff.DiffCallback

/** The outcome of a diff: the callback it ran on, its snakes in list order, and the k-line arrays. */
class m_2(
    @JvmField val callback: DiffCallback,
    @JvmField val snakes: List<p_2>,
    @JvmField val forward: IntArray,
    @JvmField val backward: IntArray
)
