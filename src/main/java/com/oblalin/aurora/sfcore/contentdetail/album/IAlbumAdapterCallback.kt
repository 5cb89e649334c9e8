package com.oblalin.aurora.sfcore.contentdetail.album

/**
 * Told when an item of an album grid is tapped.
 */
interface IAlbumAdapterCallback {
    fun handleCallbackForAlbumItemClicked(
        position: Int,
        toShowApproveReject: Boolean,
        albumMediaList: ArrayList<*>,
        authorPeopleId: String,
        isApproved: Boolean,
        selectedItemId: String?
    )
}
