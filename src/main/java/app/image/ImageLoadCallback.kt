/*
 * Reports Picasso load results to the owning request's callbacks. On failure, mode 0 also sets the
 * owner's error drawable as the target's background. Any other mode first retries a failed
 * rendition URL as a content URL, with a mode-0 callback for the same owner, so a second failure
 * ends in the error path.
 */
package app.image

import com.squareup.picasso.Callback
import java.util.regex.Pattern

internal class ImageLoadCallback(
    private val owner: PicassoImageRequest,
    private val mode: Int
) : Callback {

    override fun onSuccess() {
        when (mode) {
            0 -> {
                owner.callbacks?.success()
            }

            else -> {
                owner.callbacks?.success()
            }
        }
    }

    override fun onError(e: Exception) {
        when (mode) {
            0 -> run {
                if (owner.errorRes != 0) {
                    owner.target!!.setBackgroundResource(owner.errorRes)
                }
                owner.callbacks?.error(e)
            }
            else -> run {
                // Throws when the owner's url is null, so non-zero modes need a URL. Example:
                // .../file/rendition?type=THUMB is cut at the first "rendition" anywhere in the
                // string and becomes .../file/content.
                val s: String = owner.url!!
                var value: String? = null
                if (s.contains("rendition?type=")) {
                    val pattern = Pattern.compile("rendition")
                    val matcher = pattern.matcher(s)
                    val index = if (matcher.find()) matcher.start() else -1
                    if (index != -1) {
                        value = "${s.subSequence(0, index)}content"
                    }
                }
                if (okio.v.J(value)) {
                    val newOwner = owner.load(value!!)
                    newOwner.d = true
                    newOwner.a()
                    newOwner.f(owner.target, ImageLoadCallback(
                        owner = owner,
                        mode = 0
                    ))
                } else {
                    owner.callbacks?.error(e)
                }
            }
        }
    }
}
