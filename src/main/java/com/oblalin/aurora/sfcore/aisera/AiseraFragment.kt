/*
 * Hosts a WebView that loads an embedded page. Its address is the stored "aiseraMobileURL"
 * preference with "embed" appended. At construction the fragment resolves a user name once,
 * reading an in-memory value first and a stored one second, and caches a stored value back into
 * memory. It keeps the hosting NavigationDrawerActivity from onAttach until onDestroy or onDetach.
 * Whichever of those runs first clears the activity's searchOpen flag and drops the reference.
 */
package com.oblalin.aurora.sfcore.aisera

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebSettings

import androidx.lifecycle.ViewModelProvider

import app.zeus.db.AnalyticsTracker
import app.context.BaseApplication
import app.config2.AppPreferences
import database.DatabaseManager
import app.databinding2.AiseraBinding
import globals.AppGlobals
import session.SessionStore
import prefs.PrefsHolder
import app.ui.AppUtils
import ui.setColor
import app.webview2.WebClientHandler

import com.oblalin.aurora.sfcore.navigation_drawer.A_Home.NavigationDrawerActivity
import com.oblalin.aurora.sfcore.utils.BaseFragment
import com.oblalin.aurora.sfcore.utils.InternalLinkHandlerUtility

import java.io.IOException

import kotlinx.coroutines.a0_2

import okio.v

class AiseraFragment : BaseFragment(),
    InternalLinkHandlerUtility.WebViewTragetOffset {

    private var activity: NavigationDrawerActivity? = null
    var binding: AiseraBinding? = null
    private val viewModel: AiseraViewModel by lazy {
        ViewModelProvider(this)[AiseraViewModel::class.java]
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The cast throws ClassCastException if the fragment is attached to any other kind of
        // activity.
        activity = context as NavigationDrawerActivity
    }

    /**
     * Assigned once, when the fragment object is constructed.
     */
    val sessionId = a0_2.b0()
    val userName: String

    /**
     * On the first launch, SessionStore and DatabaseManager are used; on later launches,
     * AppGlobals and AnalyticsTracker. A stored value is copied back to memory only when it passes
     * the same v.J check as the in-memory one. When PrefsHolder is not available, the name is "".
     */
    init {
        if (BaseApplication.instance.launchCount == 1) {
            userName = if (v.J(SessionStore.userName)) {
                SessionStore.userName
            } else if (PrefsHolder.isAvailable()) {
                val userName = DatabaseManager.getInstance().getString("userName")
                if (v.J(userName)) {
                    SessionStore.userName = userName
                }
                userName
            } else {
                ""
            }
        } else {
            userName = if (v.J(AppGlobals.userName)) {
                AppGlobals.userName
            } else if (PrefsHolder.isAvailable()) {
                val userName = AnalyticsTracker.getInstance().getString("userName")
                if (v.J(userName)) {
                    AppGlobals.userName = userName
                }
                userName
            } else {
                ""
            }
        }
    }
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        //Retrieving the view from binding form layout
        binding = AiseraBinding.inflate(layoutInflater, container, false)
        // Binding to the view lifecycle stops LiveData updates once the view is destroyed, even if
        // the fragment lives on.
        binding!!.lifecycleOwner = viewLifecycleOwner

        binding!!.webView.apply {

            setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY)
            // JavaScript, DOM storage and database storage are enabled for the embedded page.
            // LOAD_NO_CACHE makes every load go to the network, and MIXED_CONTENT_NEVER_ALLOW
            // blocks insecure resources on a secure page.
            settings.javaScriptEnabled = true
            settings.cacheMode = WebSettings.LOAD_NO_CACHE
            settings.javaScriptCanOpenWindowsAutomatically = true
            settings.domStorageEnabled = true
            settings.databaseEnabled = true
            // The user agent is built from this WebView's own settings.
            settings.userAgentString = AppUtils.buildUserAgentFromWebView(getActivity(), this)
            settings.loadsImagesAutomatically = true
            settings.useWideViewPort = true
            settings.mixedContentMode = WebSettings.MIXED_CONTENT_NEVER_ALLOW
            webViewClient = WebClientHandler(
                this@AiseraFragment,
                0
            )
        }

        binding!!.webView.loadUrl("")
        binding!!.progressBar.setColor(AppPreferences.getBrandColor())
        if (context != null) {
            try {
                val prefs = PrefsHolder.prefs
                // The page loads only when the stored value passes v.H; a null read becomes "".
                // "embed" is concatenated with no separator inserted, so the stored base must
                // already end where "embed" should follow.
                if (v.H(prefs.getString("aiseraMobileURL", "") ?: "")) {
                    binding!!.webView.loadUrl(
                        (prefs.getString("aiseraMobileURL", "") ?: "") + "embed"
                    )
                }
            } catch (e: IOException) {
                // A failure reading preferences is only printed; the view is still returned, and
                // nothing is loaded into the WebView.
                e.printStackTrace()
            }
        }
        return binding!!.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // onDestroy and onDetach do the same reset; the later of the two finds the reference
        // already null.
        if (null != activity) {
            activity!!.searchOpen = false
        }
        activity = null
    }

    override fun onDetach() {
        super.onDetach()
        if (null != activity) {
            activity!!.searchOpen = false
        }
        activity = null
    }

    override fun offsetValue(i: Int) {

    }


}
