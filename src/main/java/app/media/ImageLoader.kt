/*
 * Builds one Picasso instance that downloads through an HTTP client from AppUtils, and uses it to
 * load profile images into circular views. The HTML helper wraps content into a page resolved
 * against the configured base URL, and hides the web view when there is nothing to show.
 */
package app.media

import android.view.View
import app.config2.AppPreferences
import app.context.BaseApplication
import app.ui.AppUtils
import com.squareup.picasso.OkHttp3Downloader
import com.squareup.picasso.Picasso
import com.oblalin.aurora.sfcore.views.AdvancedWebView
import com.oblalin.aurora.commons.views.customtextview.CircleImageView

// Shared Picasso instance and helpers for profile images and HTML content.
object ImageLoader {
    /**
     * Created on first access to the object, so every caller shares this instance and its HTTP
     * client.
     */
    val picasso = Picasso.Builder(BaseApplication.appContext)
        .downloader(OkHttp3Downloader(AppUtils.createHttpClient()))
        .build()

    fun loadCircleImage(view: CircleImageView, url: String?) {
        // Null and empty URLs both take the default image, so an empty path is never handed to
        // loadProfileImage.
        if (url.isNullOrEmpty()) {
            AppUtils.loadProfileImage("https://profile-default.example", view.context, view, picasso)
        } else {
            AppUtils.loadProfileImage(url, view.context, view, picasso)
        }
    }

    fun loadHtml(webView: AdvancedWebView, html: String?) {
        if (AppUtils.isNonEmpty(html)) {
            webView.visibility = View.VISIBLE
            webView.loadDataWithBaseURL(
                AppPreferences.getBaseUrl(),
                AppUtils.buildHtmlPage(html, AppPreferences.getBaseUrl()),
                "text/html",
                "utf-8",
                AppPreferences.getBaseUrl(),
            )
        } else {
            // GONE rather than INVISIBLE lets the layout reclaim the space when there is no
            // content.
            webView.visibility = View.GONE
        }
    }
}
