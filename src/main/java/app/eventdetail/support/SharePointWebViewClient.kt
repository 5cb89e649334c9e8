package app.eventdetail.support

import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import app.album.ContentDetailViewModel

/**
 * Keeps navigation inside the web view blocked and, when a SharePoint page with a UniqueId
 * finishes loading, re-emits the view model's current unique id so its observers run again.
 *
 * Every [kind] behaves the same.
 */
class SharePointWebViewClient(val viewModel: ContentDetailViewModel, val kind: Int) : WebViewClient() {

    // Always blocks navigation
    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean = true

    // Re-emits the current unique id once a SharePoint page with a UniqueId has loaded
    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        // Both substrings must appear in the URL; any other finished page leaves the id untouched.
        if (url != null && url.contains("sharepoint.com/") && url.contains("UniqueId=")) {
            val currentId = viewModel.uniqueIdLiveData.value
            // Observers get null first and then the same id again, so each observer must accept a
            // null value.
            viewModel.uniqueIdLiveData.value = null
            viewModel.uniqueIdLiveData.value = currentId
        }
    }
}
