package androidx.recyclerview.widget

import android.view.ViewGroup

/** The app's list adapter: rows are created by m, bound by l, counted by a and typed by c. */
abstract class r0_2 : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    abstract fun m(parent: RecyclerView, viewType: Int): RecyclerView.ViewHolder

    abstract fun l(holder: RecyclerView.ViewHolder, position: Int)

    abstract fun a(): Int

    open fun c(position: Int): Int = 0

    /** Redraws every row. */
    fun d() {
        notifyDataSetChanged()
    }

    /** Redraws the row at the position. */
    fun e(position: Int) {
        notifyItemChanged(position)
    }

    /** Redraws the row at the position with the payload. */
    fun f(position: Int, payload: Any?) {
        notifyItemChanged(position, payload)
    }

    /** Tells the list that itemCount rows were inserted at positionStart. */
    fun h(positionStart: Int, itemCount: Int) {
        notifyItemRangeInserted(positionStart, itemCount)
    }

    /** Tells the list that itemCount rows were inserted at positionStart (list diff callbacks). */
    fun i(positionStart: Int, itemCount: Int) {
        notifyItemRangeInserted(positionStart, itemCount)
    }

    /** The adapter's range notifications, as the list diff callbacks call them. */
    @JvmField
    val f_2 = RangeNotifier(this)

    class RangeNotifier(private val adapter: r0_2) {
        fun d(positionStart: Int, itemCount: Int, payload: Any?) = adapter.notifyItemRangeChanged(positionStart, itemCount, payload)
        fun c(fromPosition: Int, toPosition: Int) = adapter.notifyItemMoved(fromPosition, toPosition)
        fun f(positionStart: Int, itemCount: Int) = adapter.notifyItemRangeRemoved(positionStart, itemCount)
    }

    final override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = m(parent as RecyclerView, viewType)

    final override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        l(holder, position)
    }

    final override fun getItemCount(): Int = a()

    final override fun getItemViewType(position: Int): Int = c(position)
}
