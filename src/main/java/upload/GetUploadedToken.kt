package upload

/** A Kaltura upload token: its id, with the HTTP code and message of the answer. */
class GetUploadedToken {
    var id: String? = null
    var code: Int = 0
    var errorMessage: String? = null
}
