package app.favourites.handlers

import androidx.lifecycle.Observer
import app.dispatch4.ActionRunnable
import com.oblalin.aurora.sfcore.favourites.content.view.FavouriteContentFragment
import app.calendar.model.EventDetailDateModel

/**
 * Observers of [FavouriteContentFragment].
 *
 * kind =
 *   0 -> posts the received event to the recycler view
 *   any other value -> adds the paging scroll listener once the list has items
 */
class FavouriteObserver(
    private val fragment: FavouriteContentFragment,
    private val kind: Int
) : Observer<Any?> {

    private var scrollListener: FavouriteScrollListener? = null

    override fun onChanged(nullableValue: Any?) {

        when (kind) {

            0 -> {
                // The value must be a non-null EventDetailDateModel. post queues the action on the
                // UI thread instead of running it inside this callback.
                val event = nullableValue as EventDetailDateModel
                fragment.binding.recyclerView.post(
                    ActionRunnable(22, fragment, event)
                )
            }

            else -> {
                val list = nullableValue as List<*>
                // An empty list adds no listener. Each non-empty emission replaces the previous
                // paging listener.
                if (list.isNotEmpty()) {
                    scrollListener?.let { fragment.binding.recyclerView.removeOnScrollListener(it) }
                    val listener = FavouriteScrollListener(fragment, 0)
                    scrollListener = listener
                    fragment.binding.recyclerView.addOnScrollListener(
                        listener
                    )
                }
            }
        }
    }
}
