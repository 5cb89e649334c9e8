package app.auth

/** A type-1 answer read for its status ("error" or not) and message. */
class AuthResponse {
    var status: String? = null
    var message: String? = null
}
