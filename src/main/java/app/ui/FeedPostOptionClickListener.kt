/*
 * Handles a tap on a feed post's bottom-sheet option, which is either delete or favorite toggle
 * depending on which constructor built the listener. Both paths read network availability on the
 * tap. With no network they show an error, but only when the context is a NetworkActivity. The
 * delete path closes the sheet and then asks for confirmation through an AlbumDialogClickListener
 * that carries the action and post id. The favorite path calls the action directly and closes the
 * sheet afterwards.
 */
package app.ui

import android.app.Activity
import com.simpplr.cb.envestnet.R
import com.oblalin.aurora.sfcore.NetworkActivity
import com.oblalin.aurora.sfcore.navigation_drawer.feed.FeedPostOptionAction
import ui.album.actions.AlbumDialogClickListener
import app.util.CommonUtils

class FeedPostOptionClickListener : android.view.View.OnClickListener {

    internal var feedPostOptionAction: FeedPostOptionAction
    internal var feedId: Int = 0
    internal lateinit var context: Activity
    internal lateinit var dialog: com.google.android.material.bottomsheet.BottomSheetDialog
    // 0: delete the post, 1: toggle favorite
    private val kind: Int

    /**
     * Passing the action first selects the favorite-toggle kind.
     */
    constructor(feedPostOptionAction: FeedPostOptionAction, feedId: Int, context: Activity, dialog: com.google.android.material.bottomsheet.BottomSheetDialog) {
        this.feedPostOptionAction = feedPostOptionAction
        this.feedId = feedId
        this.context = context
        this.dialog = dialog
        kind = 1
    }

    /**
     * Passing the dialog first selects delete. The two constructors differ only in parameter
     * order, so reordering the arguments changes the behaviour.
     */
    constructor(dialog: com.google.android.material.bottomsheet.BottomSheetDialog, context: Activity, feedPostOptionAction: FeedPostOptionAction, feedId: Int) {
        this.context = context
        this.feedPostOptionAction = feedPostOptionAction
        this.feedId = feedId
        this.dialog = dialog
        kind = 0
    }


    override fun onClick(view: android.view.View) {
        // Network state is read once per tap, before the sheet is dismissed on either path.
        val isNetworkAvailable = AppUtils.isNetworkAvailable()
        when (kind) {
            0 -> {
                val albumDialogClickListener = AlbumDialogClickListener(feedPostOptionAction, feedId, context, 1)
                // In the delete path the sheet closes before the confirmation dialog opens or the
                // error is shown, whatever the network state.
                dialog.dismiss()
                if (isNetworkAvailable) {
                    ConfirmDialogHelper.getInstance().showConfirmDialog(context,
                            context.getString(R.string.feed_delete_confirmation_title),
                            context.getString(R.string.feed_delete_confirmation_message),
                            context.getString(R.string.action_delete),
                            context.getString(R.string.common_cancel),
                            albumDialogClickListener,
                            null, null)
                } else {
                    if (context is NetworkActivity) {
                        CommonUtils.showNetworkError("ERROR_INTERNETCONNECTION", context as NetworkActivity)
                    }
                }
            }
            else -> {
                if (isNetworkAvailable) {
                    feedPostOptionAction.favoriteUnFavoriteFeed(feedId)
                } else {
                    if (context is NetworkActivity) {
                        CommonUtils.showNetworkError("ERROR_INTERNETCONNECTION", context as NetworkActivity)
                    }
                }
                // The sheet is dismissed whether or not the favorite call was made.
                dialog.dismiss()
            }
        }
    }

}
