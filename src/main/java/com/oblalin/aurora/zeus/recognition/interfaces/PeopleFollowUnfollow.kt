package com.oblalin.aurora.zeus.recognition.interfaces

/** Told to follow or unfollow a person from a list row; [type] is the row's current follow state. */
interface PeopleFollowUnfollow {
    fun updateProfileFollowUnfollow(sfUserId: String, peopleId: String, type: String?)
}
