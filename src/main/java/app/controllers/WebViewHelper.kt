/*
 * Holds one untyped value chosen by the constructor: an Rx PublishSubject (any mode but 2, and the
 * shared getInstance instance), an off-screen ObservableWebView loaded with an HTML template (mode
 * 2), or a pager holder. convertLinkToJson needs the web view, perform needs the pager holder, and
 * subject needs the PublishSubject. Each of them casts value, so each works only on an instance
 * from the matching constructor and throws ClassCastException otherwise.
 */
package app.controllers

import android.content.Context
import android.view.View

import androidx.core.view.accessibility.AccessibilityViewCommand
import androidx.viewpager2.widget.ViewPager2

import app.config2.AppPreferences
import app.context.BaseApplication
import app.image.Response
import app.ui.AppUtils
import app.ui.UrlValueCallback

import com.oblalin.aurora.commons.views.ObservableWebView

import io.reactivex.subjects.PublishSubject

import app.pager.PagerHolder as ActivityRefreshCoroutine

class WebViewHelper :AccessibilityViewCommand{

    var value:Any

    companion object {
        @JvmField
        @Volatile
        var instance: WebViewHelper? = null

        @JvmStatic
        fun getInstance(): WebViewHelper {
            // The volatile field and a second check inside the lock let a thread that waited reuse
            // the instance created meanwhile.
            if (instance == null) {
                synchronized(WebViewHelper::class.java) {
                    if (instance == null) {
                        instance = WebViewHelper(0)
                    }
                }
            }
            return instance!!
        }
    }

    /** The event subject of the shared instance (mode 0). */
    @Suppress("UNCHECKED_CAST")
    val subject: PublishSubject<Any>
        get() = value as PublishSubject<Any>

    // Mode 2 sets up a web view for link conversion, any other mode an event subject
    constructor(mode:Int) {
        if (mode != 2) {
            value=PublishSubject.create<Any>()
        } else {
            // The web view is built on the application context, so it is not tied to any activity.
            var webView:ObservableWebView= ObservableWebView(BaseApplication.instance)
            value=webView
            webView.webViewClient = Response(10)
            // convertLinkToJson runs script through evaluateJavascript, so JavaScript must be
            // enabled here.
            webView.settings?.javaScriptEnabled=true
            // The template is loaded with the base URL as both base and history URL;
            // convertLinkToJson calls a window function on this loaded page.
            webView?.loadDataWithBaseURL(
                AppPreferences.getBaseUrl(),
                AppUtils.getHtmlTemplate(), "text/html", "utf-8", AppPreferences.getBaseUrl())
        }
    }

    constructor(coroutine:ActivityRefreshCoroutine) {
        value=coroutine
    }

    fun convertLinkToJson(context: Context, clickedLink: String) {
        val baseUrl: String = AppPreferences.getBaseUrl()
        val urlWithProtocol:String=
            baseUrl.replace(Regex("(^https?://)"), "").replace(Regex("/\$"), "")
        // Backslashes are escaped before quotes so the escapes added for quotes are not doubled;
        // this keeps the link inside the single-quoted script string. For example, it's becomes
        // it\'s.
        val escapedLink = clickedLink.replace("\\", "\\\\").replace("'", "\\'")
        (value as ObservableWebView?)?.evaluateJavascript(
            "window.simpplrConvertHrefToJson('" + escapedLink + "', ' ', '" + urlWithProtocol + "');",
            UrlValueCallback(context,0)
        );
    }

    /**
     * Moves the pager forward one page only while the holder's viewPager takes user input. It
     * always reports the command as handled.
     */
    override fun perform(view: View, args: AccessibilityViewCommand.CommandArguments?): Boolean {
        val temp:ViewPager2 = view as ViewPager2
        val coroutine:ActivityRefreshCoroutine=value as ActivityRefreshCoroutine
        // The next page index comes from the view passed in, while the enabled check and the move
        // use the holder's viewPager.
        val currentItem = temp.currentItem
        if (coroutine.viewPager.isUserInputEnabled) {
            coroutine.viewPager.setCurrentItem(currentItem + 1, true)
        }
        return true
    }
}
