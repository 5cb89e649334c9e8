package com.oblalin.aurora.sfcore.garlanix

import android.annotation.SuppressLint
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelInitializerLambda
import androidx.lifecycle.ViewModelProvider
import app.context.BaseApplication
import app.search.GarlanixJsBridge
import app.util.CommonUtils
import com.oblalin.aurora.sfcore.utils.BaseFragment
import com.simpplr.cb.envestnet.R
import databinding.FragmentCoveoSearchBinding
import garlanix.GarlanixViewModel
import kotlinx.coroutines.a0_2
import repository.CoveoRepository

/**
 * The enterprise search page: the search HTML stored under "garlanix_html" runs in a web view,
 * which asks [GarlanixJsBridge] for the search token and reports the searched key.
 */
class GarlanixSearchFragment : BaseFragment() {

    var binding: FragmentCoveoSearchBinding? = null

    val viewModelFactory: ViewModelProvider.Factory = object : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T = GarlanixViewModel(CoveoRepository()) as T
    }

    val garlanixViewModel: GarlanixViewModel by lazy { ViewModelInitializerLambda(this, 19).invoke() as GarlanixViewModel }

    /** Set once a searched key has been sent to the page, so later reports don't search again. */
    var refreshGarlanixTokenUrl = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(R.layout.fragment_garlanix_search, container, false)
        binding = FragmentCoveoSearchBinding(null, root)
        return root
    }

    @SuppressLint("SetJavaScriptEnabled", "JavascriptInterface")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        garlanixViewModel.errorLiveData.observe(viewLifecycleOwner) { failed ->
            if (failed == true) showLoadError(Throwable("ERROR_SERVICE_NOT_AVAILABLE"))
        }
        if (!CommonUtils.isNetworkAvailable()) {
            showLoadError(Throwable("ERROR_INTERNETCONNECTION"))
            return
        }
        val webView = binding!!.webView
        webView.settings.javaScriptEnabled = true
        webView.settings.domStorageEnabled = true
        webView.addJavascriptInterface(GarlanixJsBridge(this), "Android")
        val html = BaseApplication.instance.getSharedPreferences("NextPageTokenPopular", 0).getString("garlanix_html", "") ?: ""
        webView.loadDataWithBaseURL(a0_2.u(), html, "text/html", "UTF-8", null)
    }

    /** Runs the page's search for [searchedKey] through the search page's URL hash. */
    fun requestForSearch(searchedKey: String?) {
        val key = Uri.encode(searchedKey ?: "")
        binding?.webView?.evaluateJavascript("window.location.hash = 'q=$key';", null)
    }

    /** The page closed itself: leave the search. */
    fun garlanixEndInterface() {
        activity?.onBackPressedDispatcher?.onBackPressed()
    }

    private fun showLoadError(error: Throwable) {
        val b = binding ?: return
        b.setErrorVisibility(View.VISIBLE)
        b.webView.visibility = View.GONE
        showError(error, 0, b.errorLayout.rLayoutNodataAvailable, b.errorLayout.noresultstextview, b.errorLayout.noresultstextviewText)
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }
}
