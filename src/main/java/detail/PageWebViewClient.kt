package detail

import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import app.media.ContentDetailViewModel

/** Links tapped in the page body open through the view model instead of inside the web view. */
class PageWebViewClient(private val viewModel: ContentDetailViewModel, private val kind: Int) : WebViewClient() {
    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
        viewModel.openLink(view.context, request.url.toString())
        return true
    }
}
