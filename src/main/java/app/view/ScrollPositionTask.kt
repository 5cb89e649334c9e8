package app.view

import androidx.recyclerview.widget.LinearLayoutManager

/**
 * Posted action of a [ListScreen]: 0 and 1 scroll the list using the item count of the
 * primary or secondary adapter, any other value runs [ListScreen.handlePostedAction].
 */
class ScrollPositionTask(val screen: ListScreen, val action: Int) : Runnable {

    override fun run() {
        when (action) {
            0 -> {
                // Skipped if binding or recyclerView is null or the layout manager is not a
                // LinearLayoutManager.
                val layoutManager =
                    screen.binding?.recyclerView?.layoutManager as? LinearLayoutManager ?: return
                // A missing adapter counts as 0 items.
                screen.scrollTo(layoutManager, screen.binding?.primaryAdapter?.itemCount ?: 0)
            }
            1 -> {
                val layoutManager =
                    screen.binding?.recyclerView?.layoutManager as? LinearLayoutManager ?: return
                screen.scrollTo(layoutManager, screen.binding?.secondaryAdapter?.itemCount ?: 0)
            }
            else -> screen.handlePostedAction()
        }
    }
}
