package com.oblalin.aurora.sfcore.garlanix

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.a_2
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelInitializerLambda
import app.awards.UiUtils
import app.search.GarlanixJsBridge
import app.util.CommonUtils
import com.oblalin.aurora.sfcore.utils.BaseFragment
import com.simpplr.cb.envestnet.R
import databinding.FragmentCoveoSearchBinding
import garlanix.GarlanixViewModel
import org.json.JSONObject
import session.SessionStore

/**
 * The global search page of the external search provider: the page saved at start-up runs in a
 * web view under the provider's base URL and asks the app for its token through the bridge.
 */
class GarlanixSearchFragment : BaseFragment() {

    var binding: FragmentCoveoSearchBinding? = null
    val garlanixViewModel by lazy { ViewModelInitializerLambda(this, 19).invoke() as GarlanixViewModel }
    /** Set once a search was requested, so that only the first searched key is sent. */
    var refreshGarlanixTokenUrl = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_garlanix_search, container, false)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Offline, the error panel replaces the page.
        if (!UiUtils.isNetworkAvailable()) {
            view.post(a_2(this, 21))
            return
        }
        val webView = binding!!.webView
        webView.settings.javaScriptEnabled = true
        webView.settings.domStorageEnabled = true
        webView.addJavascriptInterface(GarlanixJsBridge(this), "Android")
        webView.webViewClient = object : WebViewClient() {
            // Only the provider's pages stay here with the bridge; a link or redirect elsewhere opens in the browser.
            override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
                val base = Uri.parse(SessionStore.globalSearchBaseUrl ?: "")
                if (request.url.scheme == base.scheme && request.url.host == base.host) return false
                CommonUtils.openUrlInBrowser(view.context, request.url.toString())
                return true
            }
        }
        val html = requireContext().getSharedPreferences("NextPageTokenPopular", Context.MODE_PRIVATE)
            .getString("garlanix_html", "") ?: ""
        webView.loadDataWithBaseURL(SessionStore.globalSearchBaseUrl, html, "text/html", "UTF-8", null)
        // No token after the retries: the page cannot search, so the error panel shows.
        garlanixViewModel.errorLiveData.observe(viewLifecycleOwner) { failed ->
            if (failed == true) {
                val b = binding ?: return@observe
                b.setErrorVisibility(View.VISIBLE)
                b.webView.visibility = View.GONE
                showErrorView(Throwable("ERROR"), 0, b.errorLayout.rLayoutNodataAvailable,
                    b.errorLayout.noresultstextview, b.errorLayout.noresultstextviewText)
            }
        }
    }

    /** Runs [searchedKey] in the page, which reads its query from the q= hash. */
    fun requestForSearch(searchedKey: String?) {
        val key = JSONObject.quote("q=" + (searchedKey ?: ""))
        binding?.webView?.evaluateJavascript("window.location.hash = $key;", null)
    }

    /** The page ended the search: the screen closes. */
    fun garlanixEndInterface() {
        activity?.onBackPressed()
    }

    override fun onDestroyView() {
        binding?.webView?.destroy()
        binding = null
        super.onDestroyView()
    }
}
