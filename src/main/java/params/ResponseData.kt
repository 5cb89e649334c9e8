package params

/** The answer of Kaltura's media addContent, with the HTTP code and message of the answer. */
class ResponseData {
    var code: Int = 0
    var errorMessage: String? = null
}
