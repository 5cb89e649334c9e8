/*
 * Hosts the launchpad tabs and handles taps on their items. onCreateView builds a
 * LaunchpadDataLoader through a RepositoryViewModelFactory, binds it and sets a
 * BindViewPagerAdapter backed by the child fragment manager. onViewCreated links the tabs to the
 * pager, hands resources to the loader, prepares a web view that is never added to the layout,
 * registers the state observers and then starts loading. onItemClick picks the item list by id,
 * normalises the link to https and passes it to loadClickedLink, whose script runs in that web
 * view with its result going to JsResultCallback.
 */
package com.oblalin.aurora.zeus.launchpad.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import androidx.appcompat.app.f
import androidx.databinding.DataBindingUtil
import app.analytics.AnalyticsLogger
import app.devicetoken.AppDialogs
import app.devicetoken.MyUtility
import image.JsResultCallback
import image.Response
import text.StringHelpers
import app.viewmodel.RepositoryViewModelFactory
import com.google.gson.internal.e_2
import com.simpplr.cb.envestnet.R
import com.oblalin.aurora.sfcore.utils.BaseFragment
import com.oblalin.aurora.sfcore.navigation_drawer.A_Home.Home_BaseActivity
import com.oblalin.aurora.zeus.views.BindViewPagerAdapter
import com.oblalin.aurora.commons.views.CustomTabLayout
import com.oblalin.aurora.commons.views.ObservableWebView
import com.oblalin.aurora.sfcore.views.ViewPagerCustomDuration
import items.LaunchpadAppItem
import items.LaunchpadLinkItem
import launchpadui.LaunchpadStateObserver
import loaders.LaunchpadDataLoader
import bindings.FragmentLaunchpadParentBinding
import bindings.FragmentLaunchpadParentBindingBase

class LaunchpadFragment : BaseFragment(), AdapterView.OnItemClickListener {

    /**
     * Set only between onViewCreated and onDestroyView, so loadClickedLink does nothing outside
     * that span.
     */
    private var webView: ObservableWebView? = null

    companion object {
        const val DEFAULT_INDEX = 0
    }

    lateinit var viewModel: LaunchpadDataLoader
    lateinit var binding: FragmentLaunchpadParentBindingBase
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val factory = RepositoryViewModelFactory("launchPadRepository", 2)
        viewModel = f(this, factory).B(
            LaunchpadDataLoader::class.java
        )
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_launchpad_parent,
            container,
            false,
            null
        )
        binding.lifecycleOwner = viewLifecycleOwner
        (binding as FragmentLaunchpadParentBinding).run {
            viewModel = this@LaunchpadFragment.viewModel
            synchronized(this) {
                dirtyFlags = dirtyFlags or 0x20L
            }
            notifyPropertyChanged(123)
            invalidateAll()
        }
        binding.setAdapter(BindViewPagerAdapter(childFragmentManager))
        return binding.root
    }

    /**
     * The id picks the list: 1 reads LaunchpadAppItem entries from imageLoader, 2 reads
     * LaunchpadLinkItem entries from hostActivity, and any other id is ignored. A blank link after
     * ensureHttpsScheme ends the click silently. Analytics is logged only when loadClickedLink
     * returns normally, and an exception in either call shows the link error dialog.
     */
    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        if (id == 1L) {
            val items = viewModel.imageLoader.value as ArrayList<LaunchpadAppItem?>?
            val item = items?.get(position)
            item?.let {
                val clickedLink = MyUtility.ensureHttpsScheme(item.url)
                if (clickedLink.isNullOrBlank()) return@let
                try {
                    loadClickedLink(clickedLink)
                    AnalyticsLogger.logLaunchpad(
                        "app", item.name
                    )
                } catch (e: Exception) {
                    AppDialogs.getInstance().showErrorDialog(
                        activity,
                        getString(R.string.link_unable_to_open)
                    )
                }
            }
        } else if (id == 2L) {
            val items = viewModel.hostActivity.value as ArrayList<LaunchpadLinkItem?>?
            val item = items?.get(position)
            item?.let {
                val clickedLink = MyUtility.ensureHttpsScheme(item.url)
                if (clickedLink.isNullOrBlank()) return@let
                try {
                    loadClickedLink(clickedLink)
                    AnalyticsLogger.logLaunchpad(
                        "link", item.name
                    )
                } catch (e: Exception) {
                    AppDialogs.getInstance().showErrorDialog(
                        activity,
                        getString(R.string.link_unable_to_open)
                    )
                }
            }
        }
    }

    override fun onResume() {
        // The title is set before super.onResume; a null toolbarTitle falls back to the apps
        // navigation string.
        if (context is Home_BaseActivity) {
            val toolbarName = viewModel.toolbarTitle
            if (toolbarName != null) {
                (activity as Home_BaseActivity).setToolbarTitle(toolbarName)
            } else {
                (activity as Home_BaseActivity).setToolbarTitle(getString(R.string.navigation_apps))
            }
        }
        super.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.tabLayout.setSelectedTabIndicatorColor(e_2.g())
        binding.root.findViewById<CustomTabLayout>(R.id.tabs)
            .setupWithViewPager(binding.root.findViewById<ViewPagerCustomDuration>(R.id.viewpager))
        context?.let {
            viewModel.setResources(it.resources)
        }

        // Here the web view is used only to load the page below and to run the script built in
        // loadClickedLink.
        webView = ObservableWebView(requireContext())
                webView?.webViewClient = Response(11)
        // Loads the HTML from buildMobileContentPage as UTF-8, with e_2.e() as both the base and
        // the history URL.
        webView?.loadDataWithBaseURL(
            e_2.e(),
            MyUtility.buildMobileContentPage(),
            "text/html",
            "utf-8",
            e_2.e()
        )

        // Observers follow the view's lifecycle and are registered before loading starts.
        binding.lifecycleOwner?.let {
            viewModel.loadingController.observe(viewLifecycleOwner, LaunchpadStateObserver(this, 0))
            viewModel.statusLiveData.observe(viewLifecycleOwner, LaunchpadStateObserver(this, 1))
        }
        // Loading starts only after the observers are attached, and only while a context exists.
        context?.let { viewModel.loadData(it) }
        if (activity is Home_BaseActivity) {
            (activity as Home_BaseActivity).updateToolbar()
        }
    }

    /**
     * Builds a script call from the clicked link and a domain derived from e_2.f(), then evaluates
     * it in the web view; evaluation is asynchronous, and its result arrives in JsResultCallback.
     */
    fun loadClickedLink(clickedLink: String) {
        val baseUrlInternalLink = e_2.f()
        // remove http or https
        var domain = StringHelpers.replaceAll("(^https?://)", baseUrlInternalLink, "")
        // remove last forward slash if it exists
        domain = StringHelpers.replaceAll("/$", domain, "")

        // escape the link so it cannot break out of the JavaScript string literal
        val escapedLink = clickedLink.replace("\\", "\\\\").replace("'", "\\'")
        // Backslashes are escaped before quotes, because the reverse order would double the
        // backslash added in front of each quote; a link containing it's becomes it\'s. The call
        // passes the link, a single space and the domain, each in single quotes.
        val jsString = StringHelpers.concat(
            "window.simpplrConvertHrefToJson('",
            escapedLink,
            "', ' ', '",
            domain,
            "');"
        )
        // Once the web view has been released, the call is skipped.
        webView?.evaluateJavascript(jsString, JsResultCallback(this, 9))
    }

    override fun onDestroyView() {
        // The web view is destroyed and cleared before super.onDestroyView, so no later script
        // evaluation can reach it.
        webView?.destroy()
        webView = null
        super.onDestroyView()
    }
}
