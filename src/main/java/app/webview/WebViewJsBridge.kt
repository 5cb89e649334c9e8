package app.webview

import analytics3.MixpanelTracker
import android.content.Context
import android.webkit.JavascriptInterface
import androidx.fragment.app.FragmentActivity
import app.context.BaseApplication
import app.bootstrap.AppBootstrap
import com.oblalin.aurora.sfcore.utils.InternalLinkHandlerUtility
import java.util.Objects
import links.ListUtils
import org.json.JSONException

/**

Class Description:

The WebViewJsBridge class is a JavaScript interface implementation that provides methods which can be invoked from JavaScript in the webView. The class contains a method to open an image and methods to handle link clicks.
 */
class WebViewJsBridge : Object {

    val context: Context

    var webViewTargetOffset: InternalLinkHandlerUtility.WebViewTragetOffset? = null

    constructor(context: FragmentActivity)
    {
        this.context =context
    }
    constructor(webViewTargetOffset: InternalLinkHandlerUtility.WebViewTragetOffset?, context: FragmentActivity)
    {
        this.webViewTargetOffset =webViewTargetOffset
        this.context =context
    }

    /**
     * WebView calls JavaScript interface methods on a background thread, not the main thread.
     */
    @JavascriptInterface
    fun openImage(imgSrc: String?) {
        val chatStore = AppBootstrap.chatStore
        Objects.requireNonNull(chatStore)
        // A null or undefined imgSrc from JavaScript is ignored. Only a NullPointerException from
        // onNext is caught.
        val url: String = imgSrc ?: return
        try {
            chatStore!!.imageSubject.onNext(url)
        } catch (e: NullPointerException) {
            e.printStackTrace()
        }
    }
    @JavascriptInterface
    fun internalLinkClickedCallBack(url: String?) {
        // The pending URL tags where the link came from. The newsletter callback sets "newsletter"
        // instead.
        BaseApplication.instance.pendingUrl = "embedded_link"
        // targetOffset is shared state in ListUtils, so it must be set right before each
        // openInternalLink call.
        ListUtils.targetOffset =webViewTargetOffset
        ListUtils.openInternalLink(context, url, false, false)
    }



    @JavascriptInterface
    @Throws(JSONException::class)
    fun internalLinkClickedNewsLetterCallBack(url: String?) {
        // The tracker is created lazily the first time a newsletter link is clicked.
        if (MixpanelTracker.instance == null) {
            MixpanelTracker.instance = MixpanelTracker()
        }
        MixpanelTracker.instance!!.trackNewsletterClick()
        BaseApplication.instance.pendingUrl = "newsletter"
        ListUtils.targetOffset =webViewTargetOffset
        ListUtils.openInternalLink(context, url, false, false)
    }
}
