package app.images

import app.cache.CachedContentImage
import com.oblalin.aurora.zeus.model.ContentDetails.ContentDetail.InlineImage
import contentimages.ContentImageStorage

/** A content body's inline image already downloaded to the inline image folder, read back as base64. */
object InlineImageCache {
    /** The stored copy of [image], or null when it was never downloaded. */
    @JvmStatic
    fun getCached(image: InlineImage): CachedContentImage? {
        val file = ContentImageStorage.cacheFile("${image.contentDocumentId}.${image.type}") ?: return null
        if (!file.exists() || file.length() == 0L) return null
        return ContentImageStorage.buildCachedImage(file, image)
    }
}
