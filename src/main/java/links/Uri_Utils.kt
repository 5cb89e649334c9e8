package links

import android.net.Uri

/** A deep link that arrived while no one was signed in, kept for after the log-in. */
object Uri_Utils {
    @JvmField
    var deepLinkUri: Uri? = null

    /** The link came from inside the app (launcher or home), not from outside. */
    @JvmField
    var isLauncherOrHome: Boolean = false
}
