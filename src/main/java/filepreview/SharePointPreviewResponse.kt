package filepreview

/** A SharePoint file's preview page: open getUrl, or post postParameters to postUrl. */
class SharePointPreviewResponse {
    val getUrl: String? = null
    val postUrl: String? = null
    val postParameters: String? = null
}
