package app.action

/** The answer of an action on a content (approve, reject, must-read): "success" or "error", with the server's message. */
class ActionResponse {
    var status: String? = null
    var message: String? = null
}
