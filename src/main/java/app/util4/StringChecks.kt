package app.util4

import com.bumptech.glide.load.model.GlideUrl

/** Checks of the texts and image URLs that the app's rows show. */
object StringChecks {
    /** Neither null nor empty. */
    @JvmStatic
    fun isPresent(text: String?): Boolean = !text.isNullOrEmpty()

    /** Holding something besides white space. */
    @JvmStatic
    fun isNonBlank(text: String?): Boolean = !text.isNullOrBlank()

    /** Neither null nor empty, and not holding "null". */
    @JvmStatic
    fun isValid(text: String?): Boolean = AppUtils.isValidString(text)

    /** The URL as Glide loads it, with the sign-in header where the host needs one. */
    @JvmStatic
    fun toGlideModel(url: String): GlideUrl = AppUtils.buildGlideUrl(url)
}
