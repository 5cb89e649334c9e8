/*
 * Shows one user's recognition feed, with an award filter list above it, using a
 * `RecognitionViewModel` shared across the activity. `onCreate` reads the fragment arguments.
 * `onViewCreated` then does four things: it attaches the award adapter, works out the screen
 * height left for the feed, resets and fetches the first feed page, and wires observers and
 * swipe-to-refresh. A hidden web view is also loaded with a page from `MyUtility`. `onDestroyView`
 * drops the binding, restores drawer state and clears the selection flags on the shared award
 * items.
 */
package com.oblalin.aurora.zeus.recognition.ui.fragment

import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.awards.filter.AwardFilterAdapter
import app.awards.filter.FeedAdapter
import androidx.lifecycle.ViewModelProvider
import com.google.gson.internal.e_2
import com.simpplr.cb.envestnet.R
import com.oblalin.aurora.commons.model.recognition.AwardItem
import com.oblalin.aurora.sfcore.utils.BaseFragment
import com.oblalin.aurora.sfcore.navigation_drawer.A_Home.NavigationDrawerActivity
import com.oblalin.aurora.sfcore.navigation_drawer.A_Home.DrawerLocker
import com.oblalin.aurora.commons.views.ObservableWebView
import bindings.FragmentRecognitionPostBinding
import listeners.FragmentEventListener
import zeus.recognition.listeners.PeopleAwardCallback
import app.ui.EndlessScrollListener
import recognition.RecognitionViewModel
import app.image.Response
import app.devicetoken.MyUtility

class RecognitionPostFragment : BaseFragment() {

    var binding: FragmentRecognitionPostBinding? = null
    /**
     * Scoped to the activity, so award items and feed state are shared with other fragments of
     * that activity and outlive this fragment's view.
     */
    val viewModel: RecognitionViewModel by lazy {
        ViewModelProvider(requireActivity())[RecognitionViewModel::class.java]
    }
    var adapter: AwardFilterAdapter? = null
    var pageAdapter: FeedAdapter? = null
    /**
     * Stays 0 when no item is selected, so the award list scrolls to its start.
     */
    var selectedIndex: Int = DEFAULT_INDEX
    var items: List<AwardItem>? = null
    var availableHeight: Int = 0
    var isRefreshing = false
    var helper: EndlessScrollListener? = null
    var title: String? = null
    var showAll: Boolean? = null
    var user: String? = null

    companion object {
        const val DEFAULT_INDEX = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        title = arguments?.getString("title")
        // Null when there is no arguments bundle, and false when the bundle lacks the key;
        // `onDestroyView` hides the footer only for false.
        showAll = arguments?.getBoolean("show_all")
        user = arguments?.getString("user")
        viewModel.userId = arguments?.getString("sfUserId") ?: ""
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        binding = FragmentRecognitionPostBinding.inflate(layoutInflater, container, false).apply {
            viewModel = this@RecognitionPostFragment.viewModel
        }
        binding?.lifecycleOwner = viewLifecycleOwner
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared because the fragment instance can outlive its view, and holding the binding
        // would keep the destroyed views alive.
        binding = null
        if (showAll == false) {
            (activity as DrawerLocker).drawerFooter?.visibility = View.GONE
        } else {
            (activity as DrawerLocker).setToolbarTitle(title)
        }

        // Clears selection on the shared list so that a later `findSelectedIndex` does not pick up
        // a stale choice.
        viewModel.awardItems.value?.forEach { it.selected = false }
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.awardItems.value?.let { items ->
            adapter?.let { binding!!.awardsRecycler.adapter = it }
            if (adapter == null) {
                adapter = AwardFilterAdapter(PeopleAwardCallback(this, items))
                binding!!.awardsRecycler.adapter = adapter
                // Selecting chosen
                findSelectedIndex(items)
                binding!!.awardsRecycler.scrollToPosition(selectedIndex)
            }
            adapter?.setItems(items)
        }

        val metrics = DisplayMetrics()
        requireActivity().windowManager.defaultDisplay.getMetrics(metrics)

        // For example, a 2000 px display with a 150 px footer gives 1850; a footer that is not yet
        // laid out counts as 0.
        availableHeight = metrics.heightPixels
        if (activity is NavigationDrawerActivity) {
            val bottomNav = (activity as NavigationDrawerActivity).drawerFooter
            val bottomNavHeight = bottomNav?.height ?: 0
            availableHeight -= bottomNavHeight
        }
        val webView: ObservableWebView = binding!!.wbPlaceHolderWebViewForJavaScript
        pageAdapter = FeedAdapter(availableHeight, webView)
        binding!!.pageRecycler.adapter = pageAdapter
        binding!!.pageRecycler.setHasFixedSize(false)

        (activity as DrawerLocker).setToolbarTitle(user)

        // Empties the feed and rewinds `postIndex` so that the fetch starts from the first page
        // instead of appending to earlier results.
        viewModel.feedItems.value = mutableListOf()
        viewModel.postIndex = 0
        viewModel.fetchFeedPage(false)

        // Bound to `viewLifecycleOwner`, so observers are removed with the view and are not
        // stacked on recreation.
        viewModel.feedItems.observe(viewLifecycleOwner, FragmentEventListener(this, 0))
        viewModel.navigationEvents.observe(viewLifecycleOwner, FragmentEventListener(this, 1))

        binding!!.swipeRefresh.setOnRefreshListener {
            isRefreshing = true
            if (pageAdapter!!.wv != null) {
                pageAdapter!!.wv!!.reload()
            }
            viewModel.refresh()
        }

        // The client and JavaScript are set before loading, so they apply to the page built by
        // `buildMobileContentPage`.
        binding!!.wbPlaceHolderWebViewForJavaScript.setWebViewClient(Response(12))
        binding!!.wbPlaceHolderWebViewForJavaScript.settings.javaScriptEnabled = true
        binding!!.wbPlaceHolderWebViewForJavaScript.loadDataWithBaseURL(
                e_2.e(),
                MyUtility.buildMobileContentPage(),
                "text/html",
                Charsets.UTF_8.name(),
                e_2.e()
        )
    }


    /**
     * If several items are selected, the last one wins, but `indexOf` returns the first equal
     * element, e.g. selected items at 1 and 3 give 3.
     */
    fun findSelectedIndex(items: List<AwardItem>) {
        items.forEach { item ->
            if (item.isSelected) {
                selectedIndex = items.indexOf(item)
            }
        }
    }
}
