/*
 * Handles a follow or unfollow tap from the people list dialog. It stores the target id on the
 * dialog first. Online, it sends a query with the user id and an action to the list view model and
 * publishes a content event. Offline, it shows a network error if the activity supports one.
 */
package app.recognition.people

import app.binding.weakMapOf
import app.profile.ProfileFollowViewModel
import app.ui.AppUtils
import com.oblalin.aurora.sfcore.NetworkActivity
import com.oblalin.aurora.sfcore.recognition.interfaces.PeopleFollowUnfollow
import com.oblalin.aurora.sfcore.recognition.ui.RecognitionPeopleListBottomSheetDialog

class FollowUnfollowHandler(val dialog: RecognitionPeopleListBottomSheetDialog) : PeopleFollowUnfollow {
    override fun updateProfileFollowUnfollow(sfUserId: String, peopleId: String, type: String?) {
        // PeopleListCallbacks matches incoming follow events against this id, so it is set even
        // when the request never leaves the device.
        dialog.query = peopleId
        if (AppUtils.isNetworkAvailable()) {
            val query = weakMapOf("sfUserId", sfUserId)
            // Any type other than exactly "follow", null included, sends the unfollow action.
            if (type == "follow") {
                query.put("action", "followUser")
                AppUtils.publishContentEvent(peopleId, true)
            } else {
                query.put("action", "unFollowUser")
                AppUtils.publishContentEvent(peopleId, false)
            }
            dialog.loadListViewModel.follow(query)
        } else {
            if (dialog.activity is NetworkActivity) {
                (dialog.activity as NetworkActivity).showNetworkFailError(Throwable("ERROR_INTERNETCONNECTION"))
            }
        }
    }
}
