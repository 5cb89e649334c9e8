package app.people

/** A type-2 follow or unfollow answer: only its status ("success" or another value) is read. */
class FollowResponse {
    @JvmField
    var status: String? = null
}
