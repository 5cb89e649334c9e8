package app.view

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/** A screen whose list [ScrollPositionTask] scrolls by the item count of one of its two adapters. */
interface ListScreen {
    val binding: Views?

    /** Scrolls the list of layoutManager by itemCount items. */
    fun scrollTo(layoutManager: LinearLayoutManager, itemCount: Int)

    /** Runs the screen's other posted action. */
    fun handlePostedAction()

    /** The screen's list and the adapters it shows in turn. */
    interface Views {
        val recyclerView: RecyclerView?
        val primaryAdapter: RecyclerView.Adapter<*>?
        val secondaryAdapter: RecyclerView.Adapter<*>?
    }
}
