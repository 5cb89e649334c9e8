package links

/** Addresses built from the org's instance URL. */
object UrlHelper {
    /** The 720x480 rendition of a stored document's latest version. */
    @JvmStatic
    fun buildDocumentThumbnailUrl(contentDocumentId: String?, instanceUrl: String): String =
        instanceUrl.trimEnd('/') + "/services/data/v43.0/connect/files/" +
            android.net.Uri.encode(contentDocumentId.orEmpty()) + "/rendition?type=THUMB720BY480"
}
