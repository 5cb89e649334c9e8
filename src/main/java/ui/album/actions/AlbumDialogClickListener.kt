package ui.album.actions

import android.content.Context
import android.content.DialogInterface
import com.oblalin.aurora.zeus.navigation_drawer.Feed.FeedPostOptionAction

/**
 * The confirm button of a post's delete dialog (kinds 1 and 3, from the post option sheets):
 * deletes the post at position through the screen's post actions.
 */
class AlbumDialogClickListener(
    private val action: Any,
    private val position: Int,
    private val context: Context,
    private val kind: Int
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?, which: Int) {
        if (action is FeedPostOptionAction) {
            action.deleteFeed(position)
        } else if (action is com.oblalin.aurora.sfcore.navigation_drawer.feed.FeedPostOptionAction) {
            action.deleteFeed(position)
        }
    }
}
