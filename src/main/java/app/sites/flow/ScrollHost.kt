package app.sites.flow

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/** A screen whose list [ScrollPositionTask] scrolls back to a kept position. */
interface ScrollHost {
    val binding: Views?

    /** Scrolls the list of layoutManager to position. */
    fun applyScroll(layoutManager: LinearLayoutManager, position: Int)

    /** Called instead of a scroll when there is nothing to restore. */
    fun finishScroll()

    /** The host's list (user) and the two holders of a kept position. */
    interface Views {
        val user: RecyclerView?
        val attachments: PositionHolder?
        val stateHolder: PositionHolder?
    }

    interface PositionHolder {
        fun getScrollPosition(): Int
    }
}
