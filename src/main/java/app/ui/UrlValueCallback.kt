package app.ui

import android.content.Context
import android.webkit.ValueCallback
import links.ListUtils

class UrlValueCallback(
    private val context: Context,
    private val kind: Int
) : ValueCallback<String> {

    /**
     * Kind 0 uses ListUtils.openInternalLink. Any other kind calls the other helper with the same
     * arguments, and a null value passes straight through.
     */
    override fun onReceiveValue(value: String?) {
        when (kind) {
            0 -> {
                ListUtils.openInternalLink(context, value, false, false)
            }
            else -> {
                com.google.firebase.crashlytics.internal.common.g_2.C(context, value, false, false)
            }
        }
    }
}
