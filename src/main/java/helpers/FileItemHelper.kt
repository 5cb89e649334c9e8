package helpers

import com.oblalin.aurora.commons.model.question.FileItem

/** Which attached files can be shown. */
object FileItemHelper {
    /** A file with an id and something to open or preview (a url, a stored document or a thumbnail). */
    @JvmStatic
    fun isSupported(item: FileItem?): Boolean =
        item != null && !item.id.isNullOrEmpty() &&
            (!item.url.isNullOrEmpty() || !item.contentDocumentId.isNullOrEmpty() || !item.thumbnail.isNullOrEmpty())
}
