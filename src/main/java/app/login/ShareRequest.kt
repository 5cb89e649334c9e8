package app.login

import android.content.Intent

/**
 * Content shared into the app while logged out: the share intent, kept for after e-mail
 * verification and log-in, with the screen it came from and the flow it belongs to.
 */
class ShareRequest(
    @JvmField val intent: Intent?,
    @JvmField val param5: String?,
    @JvmField val comingFrom: String?,
    @JvmField val shareFlow: String?
)
