package links

/** Addresses built from the org's instance URL. */
object UrlHelper {
    /** The 720x480 rendition of a stored document's latest version. */
    @JvmStatic
    fun buildDocumentThumbnailUrl(contentDocumentId: String?, instanceUrl: String): String =
        instanceUrl.trimEnd('/') + "/sfc/servlet.shepherd/version/renditionDownload?rendition=THUMB720BY480&versionId=" +
            android.net.Uri.encode(contentDocumentId.orEmpty())
}
