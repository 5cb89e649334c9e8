/*
 * Handles two options of a feed post's bottom sheet, chosen by which constructor created the
 * listener. The primary constructor leaves mode 1, which toggles the post's favourite state
 * through feedPostOptionAction. The secondary one, taking the dialog first, sets mode 0, which
 * asks to confirm deletion. Both paths need a network connection; offline, an error is shown only
 * when the activity is a NetworkActivity, and otherwise the tap just closes the sheet.
 */
package app.devicetoken

import com.google.android.material.bottomsheet.BottomSheetDialog
import android.app.Activity
import android.view.View
import app.util.CommonUtils
import com.simpplr.cb.envestnet.R
import com.oblalin.aurora.zeus.NetworkActivity
import com.oblalin.aurora.zeus.navigation_drawer.Feed.FeedPostOptionAction
import ui.album.actions.AlbumDialogClickListener

class FeedPostClickListener(
    private val feedPostOptionAction: FeedPostOptionAction,
    private val postId: Int,
    private val activity: Activity,
    private val dialog: BottomSheetDialog
) : View.OnClickListener {
    private var mode: Int = 1

    /**
     * Runs after the primary constructor, so its mode = 0 replaces the default 1.
     */
    constructor(dialog: BottomSheetDialog,  activity: Activity,feedPostOptionAction: FeedPostOptionAction,postId: Int,) : this(feedPostOptionAction,postId,activity, dialog) {
        mode = 0
    }

    override fun onClick(v: View) {
        when (mode) {
            0 -> {
                // Built up front with code 3 and handed to the confirm dialog as its positive
                // action; the delete itself is left to that listener.
                val clickListener = AlbumDialogClickListener(
                    feedPostOptionAction,
                    postId,
                    activity,
                    3
                )
                // The sheet closes before either the confirm dialog or the offline error appears.
                dialog.dismiss()
                if (CommonUtils.isNetworkAvailable()) {
                    AppDialogs.getInstance().showConfirmDialog(
                        activity, activity.getString(R.string.feed_delete_confirmation_title),
                        activity.getString(R.string.feed_delete_confirmation_message),
                        activity.getString(R.string.action_delete),
                        activity.getString(R.string.common_cancel), clickListener, null, null
                    )
                } else {
                    if (activity is NetworkActivity) {
                        CommonUtils.showZeusNetworkError(
                            "ERROR_INTERNETCONNECTION",
                            activity as NetworkActivity
                        )
                    }
                }
            }
            else -> {
                if (CommonUtils.isNetworkAvailable()) {
                    feedPostOptionAction.favoriteUnFavoriteFeed(postId)
                } else {
                    if (activity is NetworkActivity) {
                        CommonUtils.showZeusNetworkError(
                            "ERROR_INTERNETCONNECTION",
                            activity as NetworkActivity
                        )
                    }
                }
                // In this path the sheet closes after the favourite action or the error, in both
                // cases.
                dialog.dismiss()
            }
        }
    }


}
