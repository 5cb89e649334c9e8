package image

import android.webkit.WebViewClient

/** Client of the app's off-screen web views (kind 11: the launchpad's link resolver): pages load in the view. */
class Response(val kind: Int) : WebViewClient()
