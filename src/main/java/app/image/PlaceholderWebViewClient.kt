package app.image

import android.webkit.WebViewClient

/** The client of the hidden web views that only run the page template's scripts. */
class PlaceholderWebViewClient(val kind: Int) : WebViewClient()
