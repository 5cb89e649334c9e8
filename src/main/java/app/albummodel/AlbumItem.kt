package app.albummodel

/** One media of the album viewer, with its like state. */
class AlbumItem {
    var likedState: LikedState? = null
}
