package app.image

import android.webkit.WebViewClient

/**
 * Client of the hidden web views that only hold the link-conversion page: with a client set, the
 * page loads inside the web view instead of being handed to a browser. [kind] names the host.
 */
class Response(private val kind: Int) : WebViewClient()
