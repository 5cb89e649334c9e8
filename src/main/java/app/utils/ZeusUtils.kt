/*
 * Gives the type-2 screens static entry points that hand each call straight to AppUtils, MyUtility
 * or UiUtils. The one exception is releaseWebView, which tears a WebView down itself. @JvmStatic
 * lets Java callers reach each method without going through the object's instance.
 */
package app.utils

import android.content.Context
import android.graphics.drawable.Drawable
import android.webkit.WebView
import android.widget.ImageView
import app.awards.UiUtils
import app.devicetoken.MyUtility
import app.ui.AppUtils
import com.squareup.picasso.Picasso
import okhttp3.OkHttpClient

/** Helpers of the type-2 screens; the same work as the shared app helpers. */
object ZeusUtils {

    /** Client for image downloads, with a disk cache. */
    @JvmStatic
    fun createHttpClient(): OkHttpClient = AppUtils.createHttpClient()

    /**
     * Built by AppUtils.buildCachedHttpClient, a different AppUtils builder from the one
     * createHttpClient calls.
     */
    @JvmStatic
    fun createOkHttpClient(): OkHttpClient = AppUtils.buildCachedHttpClient()

    @JvmStatic
    fun isOnline(): Boolean = AppUtils.isOnline()

    @JvmStatic
    fun isNonEmpty(text: String?): Boolean = AppUtils.isNonEmpty(text)

    @JvmStatic
    fun loadProfileImage(url: String?, context: Context?, view: ImageView, picasso: Picasso?) =
        AppUtils.loadProfileImage(url, context, view, picasso)

    @JvmStatic
    fun loadImage(url: String?, context: Context?, view: ImageView, picasso: Picasso?, placeholder: Drawable?) =
        AppUtils.loadImageWithPlaceholder(url, context, view, picasso, placeholder)

    @JvmStatic
    fun tintBlack90Drawable(drawableId: Int, context: Context?) =
        AppUtils.tintBlack90Drawable(drawableId, context)

    @JvmStatic
    fun tintResourceDrawable(drawableId: Int, context: Context?) =
        AppUtils.tintResourceDrawable(drawableId, context)

    @JvmStatic
    fun dpToPxInt(dp: Float): Int = MyUtility.dpToPxInt(dp)

    /**
     * A null url returns null without calling UiUtils.ensureHttps, so that helper only ever gets a
     * non-null string.
     */
    @JvmStatic
    fun ensureHttps(url: String?): String? = url?.let { UiUtils.ensureHttps(it) }

    @JvmStatic
    fun isNetworkAvailable(): Boolean = AppUtils.isNetworkAvailable()

    /**
     * Makes the same AppUtils.isNonEmpty call as isNonEmpty above, so the two always give the same
     * answer.
     */
    @JvmStatic
    fun isNotEmpty(text: String?): Boolean = AppUtils.isNonEmpty(text)

    /** Stops a web view and frees what it holds, before its screen goes away. */
    @JvmStatic
    fun releaseWebView(webView: WebView) {
        webView.stopLoading()
        // Loading a blank page replaces the current one, so its scripts and media stop before the
        // view is torn down.
        webView.loadUrl("about:blank")
        webView.clearHistory()
        webView.removeAllViews()
        // destroy comes last, because the WebView must not be used after it.
        webView.destroy()
    }
}
