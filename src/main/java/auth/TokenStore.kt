package auth

import session.SessionStore

/** The type-1 session's tokens, held in SessionStore, and the state of the OAuth request in progress. */
object TokenStore {

    @JvmStatic
    var accessToken: String?
        get() = SessionStore.accessToken
        set(value) {
            SessionStore.accessToken = value
        }

    @JvmStatic
    var refreshToken: String?
        get() = SessionStore.refreshToken
        set(value) {
            SessionStore.refreshToken = value
        }

    /** Sent as "state" with the authorize request; the redirect must bring it back. */
    @JvmStatic
    var oauthState: String? = null
}
