/*
 * Passes one callback value into FavouriteContentFragment, and the kind fixed per instance picks
 * the action. Kinds 0, 1, 3 and any other value give a TextBoolHolder and a content-type label to
 * updateFavouriteItem. Kind 2 applies a read-state change to the list adapter.
 */
package app.favourites.handlers

import app.events3.TextBoolHolder
import app.events3.TextToggleTarget
import com.simpplr.cb.envestnet.R
import com.oblalin.aurora.sfcore.favourites.content.view.FavouriteContentFragment

/**
 * Favourite and read-state callbacks of [FavouriteContentFragment].
 *
 * kind =
 *   0 -> album favourite
 *   1 -> blog favourite
 *   2 -> read / unread update
 *   3 -> event favourite
 *   any other value -> page favourite
 */
class FavouriteEventHandler(
    private val fragment: FavouriteContentFragment,
    private val kind: Int
) : (Any?) -> Unit {

    /**
     * The value must match the kind: a TextBoolHolder for favourite kinds and a TextToggleTarget
     * for kind 2. A wrong type or null makes the cast throw.
     */
    override fun invoke(nullableValue: Any?) {
        fragment.apply {
            when (kind) {

                // ALBUM
                0 -> {
                    updateFavouriteItem(
                        nullableValue as TextBoolHolder,
                        resources.getString(R.string.content_list_type_album)
                    )
                }

                // BLOG
                1 -> {
                    updateFavouriteItem(
                        nullableValue as TextBoolHolder,
                        resources.getString(R.string.content_list_type_blog)
                    )
                }

                // Read / unread state
                2 -> {
                    val target = nullableValue as TextToggleTarget
                    // Nothing changes while the fragment is not added or its binding has no
                    // adapter.
                    if (isAdded) {
                        binding.adapter?.let { adapter ->
                            if (adapter.setContentRead(target.id, target.isRead))
                                // The list redraws only when setContentRead returns true.
                                adapter.refresh()
                        }
                    }
                }

                // EVENT
                3 -> {
                    updateFavouriteItem(
                        nullableValue as TextBoolHolder,
                        resources.getString(R.string.content_list_type_event)
                    )
                }

                // PAGE
                else -> {
                    // Any kind outside 0 to 3, such as 7 or -1, lands here and is labelled as a
                    // page.
                    updateFavouriteItem(
                        nullableValue as TextBoolHolder,
                        resources.getString(R.string.content_list_type_page)
                    )
                }
            }
        }
    }
}
