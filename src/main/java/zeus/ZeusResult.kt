package zeus

/** A back-end answer, with the HTTP code and message of the answer. */
class ZeusResult {
    var code: Int = 0
    var errorMessage: String? = null
}
