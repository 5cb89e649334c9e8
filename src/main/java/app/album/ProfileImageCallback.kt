package app.album

import app.context.BaseApplication
import app.ui.AppUtils
import com.squareup.picasso.Picasso
import com.squareup.picasso.c0_2
import com.squareup.picasso.f0_2
import com.squareup.picasso.k0_2
import com.squareup.picasso.k_2
import com.squareup.picasso.OkHttp3Downloader
import fb.ImageCache

/** The image client of the event screen's organizer and attendee avatars. */
object ProfileImageCallback {

    /** Built on first use, over the app's HTTP client and its image cache. */
    @JvmField
    val DEFAULT: c0_2 = build()

    private fun build(): c0_2 {
        val context = BaseApplication.instance.applicationContext
        val imageCache = ImageCache(context)
        val stats = k0_2(imageCache)
        val dispatcher = k_2(context, f0_2(), c0_2.m, OkHttp3Downloader(AppUtils.createHttpClient()), imageCache, stats)
        return c0_2(context, dispatcher, imageCache, null, Picasso.RequestTransformer.IDENTITY, stats)
    }
}
