/*
 * Holds image settings copied once from an ImageRequest builder. load then turns them into a
 * request on the shared Picasso client for the url it is given, adding only the settings that are
 * present.
 */
package app.image

import android.graphics.Bitmap
import android.widget.ImageView
import imaging.PicassoProvider
import com.squareup.picasso.Transformation
import com.squareup.picasso.i0_2
import com.oblalin.aurora.commons.utils.PicassoUtility.PicassoLoadingCallBacks

class PicassoImageRequest(builder: ImageRequest) {

    /**
     * This is overwritten in init by the builder's noFade value, so the true default never lasts.
     */
    var noFade = true
    val placeholderRes: Int
    val target: ImageView?
    var url: String?
    val transformation: Transformation?
    val config: Bitmap.Config?
    val errorRes: Int
    val callbacks: PicassoLoadingCallBacks?

    init {
        placeholderRes = builder.placeholderRes
        target = builder.target
        url = builder.url
        transformation = builder.transform
        config = builder.config
        errorRes = builder.errorRes
        // The builder's tag is cast here. A null tag gives null callbacks, and a tag of any other
        // type throws ClassCastException.
        callbacks = builder.tag as PicassoLoadingCallBacks?
        this.noFade = builder.noFade
    }

    /**
     * Builds the request from the url argument, not from the url property; each optional setting is
     * applied only when it is present.
     */
    fun load(url: String?): i0_2 {
        val picassoImageRequest = PicassoProvider.getPicasso().d(url)

        // A placeholder id of 0 means no placeholder is set.
        if (placeholderRes != 0) {
            picassoImageRequest.i(placeholderRes)
        }

        if (transformation != null) {
            picassoImageRequest.k(transformation)
        }

        if (config != null) {
            picassoImageRequest.c(config)
        }

        if (noFade) {
            picassoImageRequest.d = true
            picassoImageRequest.a()
        }

        return picassoImageRequest
    }

    companion object {
        /** The shared image client, built by AppBootstrap.imageClient. */
        @JvmField
        var instance: com.squareup.picasso.Picasso? = null
    }
}
