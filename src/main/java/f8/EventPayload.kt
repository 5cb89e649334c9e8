package f8

/**
 * Sent on the app's event bus when the app comes to the front ([appActive]) or a deep link starts
 * a flow ([isDeeplink]); a screen polling for newsletters stops or restarts on it.
 */
class EventPayload {
    var isDeeplink: Boolean = false
    var appActive: Boolean = false
}
