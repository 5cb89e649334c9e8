/*
 * Handles callbacks for a search-file screen as a one-argument function whose meaning depends on
 * kind. With kind 0 the argument is cast to a Throwable and shown in a network error dialog. With
 * any other kind it is cast to a FavouriteEvent, logged, and then used to update the fragment's
 * favouriteIds and the matching list item before the adapter is refreshed.
 */
package app.favourites.listeners

import analytics2.AnalyticsLogger
import app.ui.DialogHelper
import com.oblalin.aurora.zeus.navigation_drawer.Search.files.view.SearchFileFragment
import feed.event.FavouriteEvent

class FavoriteEventHandler(private val fragment: SearchFileFragment, val kind:Int) : Function1<Any?, Unit>   {
    override fun invoke(p1: Any?) {
        when(kind) {
            0->{  var error = p1 as Throwable
                val context = fragment.context
                if (context != null)
                    DialogHelper.getInstance().showNetworkErrorDialog(context, error)}
            else->{      var event = p1 as FavouriteEvent
            AnalyticsLogger.logFileFavorite(
                event.id, event.isFavorite
            )
                // Analytics is logged even when the fragment is detached, but list state is
                // touched only while it is added.
                if (fragment.isAdded()) {
                    val favouriteIds: ArrayList<String> = fragment.favouriteIds
                    // A new, unfavourited event only records its id and does not look up an item.
                    if (event.isNew && !event.isFavorite) {
                        favouriteIds.add(event.id)
                        fragment.binding.adapter?.notifyDataSetChanged()
                    } else {
                        val item =
                            fragment.viewModel.items.firstOrNull{x-> x?.id == event.id }
                        // If no loaded item has this id, nothing else changes and the adapter is
                        // not refreshed.
                        if (item != null) item.setIsFavorited(event.isFavorite)
                        else return@invoke
                        if (favouriteIds.size > 0 && favouriteIds.contains(event.id)) {
                            favouriteIds.remove(event.id)
                        }
                        fragment.binding.adapter?.notifyDataSetChanged()
                    }
                }
                }
        }
    }
}
