package app.events

import android.content.Context
import androidx.fragment.app.FragmentActivity
import app.context.BaseApplication
import app.devicetoken.MyUtility as MobileContentUtils
import app.diagnostics.SystemMemoryInfo
import app.image.Response
import app.ui.UrlValueCallback
import app.util.CommonUtils
import com.oblalin.aurora.commons.views.ObservableWebView
import io.reactivex.subjects.PublishSubject
import kotlinx.coroutines.a0_2

//Following class uses to open internal application link in app.
class LinkWebView {

  private var value: Any? = null

  constructor(context: Context?) {
    value = SystemMemoryInfo(context)
  }

  // Type 2 holds the link web view, any other type holds a subject.
  constructor(t: Int) {
    if (t != 2) {
      value = PublishSubject.create<String>()
    } else {
      value = createWebLinkView()
    }
  }

  companion object {
    @Volatile
    var instance: LinkWebView? = null

    /**
     * The lazily built instance uses type 0, so its value holds a subject, not the web view.
     */
    fun getValue(): LinkWebView? {
      if (instance == null) {
        synchronized(LinkWebView::class.java) {
          if (instance == null) {
            instance = LinkWebView(0)
          }
        }
      }
      return instance
    }
  }

  /**
   * Creating webview that uses to handle internal url.
   */
  private fun createWebLinkView(): ObservableWebView {
    val linkWebView = ObservableWebView(BaseApplication.instance)
    linkWebView?.webViewClient = Response(14)
    // Needed for the evaluateJavascript call in handleLinkClick.
    linkWebView?.settings?.javaScriptEnabled = true
    // The same value is passed as both the base URL and the history URL.
    linkWebView?.loadDataWithBaseURL(
      a0_2.v(),
      MobileContentUtils.buildMobileContentPage(),
      "text/html",
      "utf-8",
      a0_2.v()
    )
    return linkWebView
  }

  /**
   * Active methods uses to handle link.
   */
  fun handleLinkClick(context: FragmentActivity, clickedLink: String) {
    val baseUrl = CommonUtils.regexReplace("/$",
      CommonUtils.regexReplace("(^https?://)", a0_2.v()!!, ""), "")
    // The link is placed in a single-quoted JavaScript string.
    val escapedLink = clickedLink.replace("\\", "\\\\").replace("'", "\\'")
    // For the link a'b this builds window.simpplrConvertHrefToJson('a\'b', ' ', '<baseUrl>');
    val jsCommand = CommonUtils.concatFive("window.simpplrConvertHrefToJson('", escapedLink, "', ' ', '", baseUrl, "');")
    (value as ObservableWebView?)?.evaluateJavascript(jsCommand,
    UrlValueCallback(context, 1))
  }
}
