/*
 * Rows of the recognition activity list call these methods on their host, passing the activity or
 * comment tapped and, for comment actions, its position in the list.
 */
package com.oblalin.aurora.commons.recognition_hub

import com.oblalin.aurora.commons.model.recognition_hub.ActivityItem
import com.oblalin.aurora.commons.model.recognition_hub.CommentItem

/** Actions from the recognition activity rows and their comments. */
interface IActivityListCallback {
    fun openProfileScreen(peopleId: String?)
    fun cheer(activityItem: ActivityItem, isCheer: Boolean)
    fun comment(activityItem: ActivityItem)
    fun giveRecognition()
    fun commentLikeClick(commentItem: CommentItem, position: Int)
    fun showMoreComments()
    fun showMoreOptions(commentItem: CommentItem, position: Int)
}
