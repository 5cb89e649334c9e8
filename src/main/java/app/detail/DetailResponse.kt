package app.detail

/** The answer of a content detail request: status, message and the detail as JSON. */
class DetailResponse {
    var status: String? = null
    var message: String? = null
    var result: com.google.gson.JsonObject? = null
}
