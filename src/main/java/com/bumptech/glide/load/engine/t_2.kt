package com.bumptech.glide.load.engine

import app.network.results.PicassoImageLoader
import com.squareup.picasso.Callback
import network3.ImageLoader

/**
 * Callbacks of the app, chosen by kind. As an image load's callback: 4 reports to a
 * network3.ImageLoader's callbacks, 8 to a PicassoImageLoader's (nothing when the request had none).
 */
class t_2(private val target: Any?, private val kind: Int) : Callback {

    override fun onSuccess() {
        when (kind) {
            4 -> (target as ImageLoader).callbacks?.success()
            8 -> (target as PicassoImageLoader).loadingCallbacks?.success()
        }
    }

    override fun onError(e: Exception) {
        when (kind) {
            4 -> (target as ImageLoader).callbacks?.error(e)
            8 -> (target as PicassoImageLoader).loadingCallbacks?.error(e)
        }
    }
}
