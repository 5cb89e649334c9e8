/*
 * Writes the WebView cookie store to persistent storage through CookieManager.flush on demand.
 */
package app.login

import android.webkit.CookieManager

class CookieFlushJob(private val cookieManager: CookieManager) {

    suspend fun flushCookies() {
        cookieManager.flush()
    }
}
