package session

/** What the app keeps for the running session: where the content being opened was found. */
class AppSession {
    /** For the content analytics: "search_auto_complete", "recent_search", ... */
    var contentSource: String? = null

    companion object {
        @JvmStatic
        val instance = AppSession()
    }
}
