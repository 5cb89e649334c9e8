/*
 * Each call passes a list position, an item's uri, or both; the add-site retry also carries the
 * file itself and a flag, and showNetworkError carries an error code.
 */
package com.oblalin.aurora.sfcore.album.callback

import com.oblalin.aurora.sfcore.model.feed.AttachedFile

/**
 * Actions the album media adapters ask of their screen.
 */
interface IImageAdapterCallback {
    fun clickOnImage(position: Int)

    fun removeImage(position: Int, uri: String?)

    fun retryImage(uri: String?)

    fun retryImageForAddSiteServerApi(mediaFileItems: AttachedFile, position: Int, postRetryForAddSitesApi: Boolean)

    fun openKalturaScreen(videoId: String, videoFlag: Int)

    fun showNetworkError(errorCode: Int)
}
