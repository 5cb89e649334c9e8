/*
 * Declares, without implementing, what the media adapters call on their host: opening, removing or
 * retrying an item by position or uri, opening a video by id and flag, and reporting a network
 * error code.
 */
package com.oblalin.aurora.zeus.album.callback

import com.oblalin.aurora.zeus.model.feed.AttachedFileItem

/**
 * Actions the album media adapters ask of their screen.
 */
interface IImageAdapterCallback {
    fun clickOnImage(position: Int)

    fun removeImage(position: Int, uri: String?)

    fun retryImage(uri: String?)

    fun retryImageForAddSiteServerApi(mediaFileItems: AttachedFileItem, position: Int, postRetryForAddSitesApi: Boolean)

    fun openKalturaScreen(videoId: String, videoFlag: Int)

    fun showNetworkError(errorCode: Int)
}
