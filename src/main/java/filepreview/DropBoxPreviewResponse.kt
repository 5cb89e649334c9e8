package filepreview

/** The preview link of a Dropbox file. */
class DropBoxPreviewResponse {
    val url: String? = null
}
