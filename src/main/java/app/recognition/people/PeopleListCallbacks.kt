/*
 * Reacts to values delivered to the people list dialog, branching on kind. Kind 0 receives a list
 * of people. It puts the current user and the post's creator at the front, passes the list to the
 * adapter and shows the content group in place of the skeleton. Any other kind receives a follow
 * event. When that event's person matches the id stored in dialog.query, the adapter's follow
 * state is updated.
 */
package app.recognition.people

import app.config2.AppPreferences
import app.event.FollowUnfollowEvent
import app.ui.ViewUtils
import app.util.ListUtils
import com.oblalin.aurora.commons.model.people.PeopleItem
import com.oblalin.aurora.sfcore.recognition.ui.RecognitionPeopleListBottomSheetDialog

class PeopleListCallbacks(
    val dialog: RecognitionPeopleListBottomSheetDialog,
    val kind: Int
) : (Any?) -> Unit {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                val dataModelList = value as List<PeopleItem?>
                // When hasItems is false, the adapter is left as it was and the skeleton stays
                // visible.
                if (ListUtils.hasItems(dataModelList)) {
                    dialog.adapter?.let {
                        val peopleViewModel = dialog.peopleViewModel
                        // The first entry of peopleIds is treated as the post creator.
                        val peopleId: String? = dialog.peopleIds?.get(0)
                        val myItems = ArrayList<PeopleItem>()
                        var myId: PeopleItem? = null
                        var postCreatedPersonId: PeopleItem? = null
                        // The current user goes first, the post's creator second, everyone else after them.
                        for (model in dataModelList) {
                            // If several items share the same id, the last one wins and the
                            // earlier ones are dropped.
                            if (model?.peopleId == AppPreferences.getPeopleId()) myId =
                                model else if (model?.peopleId == peopleId) postCreatedPersonId =
                                model else if (model != null) myItems.add(model)
                        }
                        // For input [A, me, creator] the result is [me, creator, A]. With no
                        // current-user item it is [creator, A].
                        if (myId == null) {
                            if (postCreatedPersonId != null) myItems.add(
                                0,
                                postCreatedPersonId
                            )
                        } else {
                            myItems.add(0, myId)
                            if (postCreatedPersonId != null) myItems.add(1, postCreatedPersonId)
                        }
                        it.setItems(myItems)
                    }
                    ViewUtils.showView(dialog.binding!!.group)
                    ViewUtils.hideView(dialog.binding!!.sfSkeletonPeople)
                }
            }
            else -> {
                val event = value as FollowUnfollowEvent
                if (event.peopleId == dialog.query) {
                    if (event.isFollowing) dialog.adapter?.updateFollowState(dialog.query, false)
                    else dialog.adapter?.updateFollowState(dialog.query, true)
                }
            }
        }
    }
}
