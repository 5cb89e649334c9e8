package upload

/** A Kaltura media entry as its API answers: the entry id and its data URL, with the HTTP code and message of the answer. */
class MediaParams {
    var id: String? = null
    var dataUrl: String? = null
    var code: Int = 0
    var errorMessage: String? = null
}
