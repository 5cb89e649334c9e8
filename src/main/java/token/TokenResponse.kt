package token

/** The server's answer to a download-token request: [result] is the token. */
class TokenResponse {
    var status: String? = null
    var result: String? = null
}
