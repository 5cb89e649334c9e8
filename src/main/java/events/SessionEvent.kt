package events

import android.content.Intent

/**
 * Ends the session: App sends the user back to log-in with the logout reason and the
 * "salesforceemail" marker when set, passing extraIntent on; closeApp asks to close the app instead.
 */
class SessionEvent(
    @JvmField var logout: String? = null,
    @JvmField var salesforceEmail: String? = null,
    @JvmField var extraIntent: Intent? = null
) {
    @JvmField
    var closeApp: Boolean = false
}
