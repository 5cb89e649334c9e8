package app.albummodel

/** Whether the user likes one media of an album viewer page, and how many do. */
class LikedState {
    var isLike: Boolean = false
    var likeCount: Int = 0
}
