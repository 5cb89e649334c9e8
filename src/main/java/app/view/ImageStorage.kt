package app.view

import com.oblalin.aurora.zeus.model.ContentDetails.ContentDetail.InlineImage
import contentimages.ContentImageStorage
import java.io.File

/** The inline image store, as the content detail screens name it. */
object ImageStorage {
    @JvmStatic
    fun cacheFile(name: String): File? = ContentImageStorage.cacheFile(name)

    @JvmStatic
    fun buildInlineImage(file: File, image: InlineImage): Any = ContentImageStorage.buildCachedImage(file, image)
}
