package webutils

import android.webkit.WebView
import androidx.fragment.app.FragmentActivity
import app.ui.AppUtils
import com.google.firebase.crashlytics.internal.common.g_2

/** Web view settings of the type-2 screens. */
object WebViewUtils {

    /** Whether the dark theme is on. */
    val themeMode: Boolean
        get() = g_2.g

    fun buildUserAgent(activity: FragmentActivity?, webView: WebView): String? =
        AppUtils.buildUserAgentFromWebView(activity, webView)
}
