package callbacks

import com.squareup.picasso.Callback
import logging.Logger

/** Picasso callback of list icons: a failed load is logged under the list's [kind]. */
class ImageCallback(private val kind: Int) : Callback {
    override fun onSuccess() = Unit

    override fun onError(e: Exception?) {
        Logger.error("ImageCallback", "icon load failed ($kind): ${e?.message}")
    }
}
