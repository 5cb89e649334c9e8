package com.oblalin.aurora.commons.recognition_hub.callback

/** Told to follow or unfollow a person from a list row; [type] is the row's current follow state. */
interface PeopleFollowUnfollow {
    fun updateProfileFollowUnfollow(sfUserId: String, peopleId: String, type: String?)
}
