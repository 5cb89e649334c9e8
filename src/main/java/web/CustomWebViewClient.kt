package web

import android.webkit.WebViewClient

/** The client of the question screen's hidden web view, which only runs the page template's scripts. */
open class CustomWebViewClient : WebViewClient()
