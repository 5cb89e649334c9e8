package app.event

/** A person followed or unfollowed ([isFollowing] is the state before the change). */
class FollowUnfollowEvent(
    val peopleId: String?,
    val isFollowing: Boolean
)
