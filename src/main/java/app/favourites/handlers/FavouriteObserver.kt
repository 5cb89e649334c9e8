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
                // An empty list adds no listener. Each non-empty emission adds another paging
                // listener.
                if (list.isNotEmpty()) {
                    fragment.binding.recyclerView.addOnScrollListener(
                        FavouriteScrollListener(fragment, 0)
                    )
                }
            }
        }
    }
}
