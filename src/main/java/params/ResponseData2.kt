package params

/** The answer of adding a video to a category, with the HTTP code and message of the answer. */
class ResponseData2 {
    var code: Int = 0
    var errorMessage: String? = null
}
