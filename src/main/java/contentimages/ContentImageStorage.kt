package contentimages

import android.util.Base64
import app.cache.CachedContentImage
import app.context.BaseApplication
import com.oblalin.aurora.zeus.model.ContentDetails.ContentDetail.InlineImage
import java.io.File

/** Where a content body's inline images are kept once downloaded, and their base64 form. */
object ContentImageStorage {
    /** The file for an image called [name] in the app's inline image folder (made if missing). */
    @JvmStatic
    fun cacheFile(name: String): File? {
        val folder = File(BaseApplication.appContext?.filesDir ?: return null, "inline_images")
        if (!folder.exists() && !folder.mkdirs()) return null
        return File(folder, name)
    }

    /** The downloaded [file] of [image], as base64 data for the web view. */
    @JvmStatic
    fun buildCachedImage(file: File, image: InlineImage): CachedContentImage =
        CachedContentImage(Base64.encodeToString(file.readBytes(), Base64.NO_WRAP), image)
}
