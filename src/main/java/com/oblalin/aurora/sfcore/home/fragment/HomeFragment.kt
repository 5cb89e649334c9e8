/*
 * Shows a site's or the home listing's content feed in a recycler view backed by
 * SiteHomeViewModel, and reloads it under several cache and network policies. onCreateView binds
 * the layout and gets two view models scoped to this fragment. onViewCreated reads siteId,
 * subscribes to app-wide event subjects, builds the adapter and starts a network-first load.
 * Subscriptions sit in a shared CompositeDisposable and looked-up views in a cache, and
 * onDestroyView empties both. Pull-to-refresh, event-driven refreshes and refeshScreen all go
 * through refreshContent, where a flag set by setPullToRefresh changes the next default load.
 */
package com.oblalin.aurora.sfcore.home.fragment

import analytics2.AnalyticsLogger
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.events.EventBus
import com.simpplr.cb.envestnet.R
import com.oblalin.aurora.sfcore.modelnew.home.HomeSection
import com.oblalin.aurora.sfcore.navigation_drawer.A_Home.Home_BaseActivity
import com.oblalin.aurora.sfcore.navigation_drawer.SocialCampaign.ShareCampaignActivity
import com.oblalin.aurora.sfcore.notification.handlers.NavigationOnClick
import com.oblalin.aurora.commons.views.CustomRecyclerView
import com.oblalin.aurora.sfcore.views.pullrefreshlayout.PullRefreshLayout
import app.controllers.WebViewHelper
import databinding.DashboardLatestBinding
import events.PostEvents
import events.RefreshEvents
import app.feed.ContentFeedAdapter
import app.home2.MembershipButtonBinder
import app.home.ProfileLoadTask
import app.home2.SiteHomeViewModel
import io.reactivex.disposables.CompositeDisposable
import app.logging.SecondarySource
import uievents.ActionEvents
import uievents.AnalyticsEvents
import app.ui.AppUtils
import app.devicetoken.DialogHelper
import app.viewmodel.RepositoryViewModelFactory

class HomeFragment : HomeBaseFragment(), NavigationOnClick {

    companion object {
        const val DEFAULT_INDEX = 0

        /** Loads [fragment]'s content again ([mask] marks the arguments left to their defaults). */
        @JvmStatic
        fun refreshContent(fragment: HomeFragment, forceDBFirst: Boolean, forceServerFirst: Boolean, networkFirst: Boolean, mask: Int) =
            fragment.refreshContent(forceDBFirst, forceServerFirst, networkFirst)
    }

    lateinit var contentAdapter: ContentFeedAdapter
    lateinit var viewModel: SiteHomeViewModel
    /**
     * Request code checked in onActivityResult to pick out results from the share-campaign screen.
     */
    private val shareRequestCode = 2231
    lateinit var sessionTracker: DialogHelper
    private val disposables = CompositeDisposable()
    lateinit var binding: DashboardLatestBinding
    /**
     * Nullable and passed as is to ContentFeedAdapter; it is assigned in onCreateView.
     */
    var siteMembershipViewModel: MembershipButtonBinder? = null

    /**
     * Empty means the home listing; a non-empty value from the arguments selects one site's feed.
     */
    var siteId = ""

    /**
     * Maps view ids to views found in the current view hierarchy; onDestroyView clears it so a
     * recreated view never gets views from the destroyed one.
     */
    private val viewCache: MutableMap<Int, View> = mutableMapOf<Int, View>()

    /**
     * Returns the cached view for id if present; otherwise it searches the fragment's root view,
     * caches a hit and returns it. It returns null when there is no root view or the id is not
     * found, and nothing is cached for a miss.
     */
    fun <T: View> findCachedViewById(id: Int): T? {
        var view: T?
        view = null
        viewCache.get(id)?.let {
            return it as T
        } ?: run {
            getView()?.let {
                it.findViewById<T>(id)?.let { viw ->
                    viewCache[id] = viw
                    return viw as T
                }
            }
            return view
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?)
            : View? {
        // The binding is created before the view models so that binding.vm can be set before the
        // root is returned.
        binding = DataBindingUtil.inflate(inflater, R.layout.sf_fragment_dashboard_latest,
                container, false)
        binding.lifecycleOwner = this
        // Both view models come from this fragment's viewModelStore, keyed by class, so the same
        // instances survive the view being destroyed and recreated while the fragment lives.
        siteMembershipViewModel = ViewModelProvider(viewModelStore,
                RepositoryViewModelFactory("siteMembershipRepository", 0)).get(MembershipButtonBinder::class.java)
        viewModel = ViewModelProvider(viewModelStore,
            RepositoryViewModelFactory("homeRepository", 0)).get(SiteHomeViewModel::class.java)
        binding.vm = viewModel
        return binding.root
    }

    override fun onDestroyView() {
        // clear() disposes the subscriptions made in onViewCreated but leaves the composite
        // usable, so the next onViewCreated can add new ones.
        disposables.clear()
        super.onDestroyView()
        viewCache.clear()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == shareRequestCode) {
            if (resultCode == Activity.RESULT_OK) {
                // Campaign results apply only to the first item, and only when it is a
                // HomeSection.
                val content = viewModel.items[0] as? HomeSection
                val campaignList = content?.carousalData
                val campaignId = data!!.getStringExtra("key")
                val campaignIndex = SiteHomeViewModel.findCampaignIndex(campaignId, campaignList)
                // Returns without changes when no matching carousel entry is found, or when the
                // entry's campaignId does not contain the returned id.
                if (campaignIndex == -1 || content?.carousalData!![campaignIndex] == null ||
                        content!!.carousalData!![campaignIndex].campaignData.campaignId.contains(campaignId ?: "").not()) return
                // Sets placeholderData to 2 when at least one of the three network flags is true,
                // and to 1 when the share succeeded with no network flag.
                if (data.getIntExtra("isSharedSuccessful", 0) == ShareCampaignActivity.RESULT_OK_CODE) {
                    val sharednetwork = data.getBooleanExtra("shared_to_facebook", false) ||
                            data.getBooleanExtra("shared_to_twitter", false) ||
                            data.getBooleanExtra("shared_to_linkedin", false)
                    if (sharednetwork) {
                        if (data.getBooleanExtra("shared_to_facebook", false)) {
                            content.carousalData!![campaignIndex].campaignData.networks.facebook.isHasShared = true
                        }
                        if (data.getBooleanExtra("shared_to_twitter", false)) {
                            content.carousalData!![campaignIndex].campaignData.networks.twitter.isHasShared = true
                        }
                        if (data.getBooleanExtra("shared_to_linkedin", false)) {
                            content.carousalData!![campaignIndex].campaignData.networks.linkedin.isHasShared = true
                        }
                        viewModel.placeholderData.value = 2
                    } else {
                        viewModel.placeholderData.value = 1
                    }
                }
            }
        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Runs only when the fragment is shown again. It requires the host activity to be a
        // Home_BaseActivity, or the cast throws.
        if (!hidden) {
            (activity as Home_BaseActivity).setToolbarTitle(resources.getString(R.string.screen_title_home))
            setRefreshing(false)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Every subscription goes into disposables so that onDestroyView ends it together with the
        // view.
        disposables.add(RefreshEvents.getInstance().subject.subscribe { this.forceRefresh(it) })
        disposables.add(SecondarySource.getInstance().subject.subscribe { this.handleRedirection(it) })
        disposables.add(EventBus.getInstance().subject.subscribe { onBottomTabReselected(it) })
        disposables.add(WebViewHelper.getInstance().subject.subscribe { handleWebviewEvent(it) })
        disposables.add(PostEvents.instance().subject.subscribe { onPostEvent(it) })
        disposables.add(ActionEvents.instance().subject.subscribe { handleActionEvents(it) })
        disposables.add(AnalyticsEvents.instance().subject.subscribe { trackAnalytics(it) })
        sessionTracker = DialogHelper()
        val bundle = arguments
        if (bundle != null) {
            // When arguments exist, the value under "siteId" is cast to String.
            siteId = bundle.get("siteId") as String
        }
        // Logs only when a siteId was passed, so the listing name is always "teltavan" here.
        if (AppUtils.isNonEmpty(siteId)) {
            AnalyticsLogger.logListView(if (AppUtils.isNonEmpty(siteId)) "teltavan" else "homelisting")
        }
        // The adapter shares viewModel.items, so changes the view model makes to that list reach
        // the feed.
        if((context != null)) contentAdapter = ContentFeedAdapter(siteMembershipViewModel,siteId, viewModel.items, context!!,this)

        // Only the home listing, with an empty siteId, observes pendingState and starts
        // ProfileLoadTask.
        if (!AppUtils.isNonEmpty(siteId)) {
            viewModel.pendingState.observe(viewLifecycleOwner, Observer {
                onStateChanged(it)
            })
            ProfileLoadTask(viewModel).execute()
        }

        val recyclerView: CustomRecyclerView = findCachedViewById<CustomRecyclerView>(R.id.recycler_view) as CustomRecyclerView
        // The adapter is attached before the first load so that the items it loads have a list to
        // show in.
        recyclerView.adapter = contentAdapter
        // The first load after the view is created prefers the network.
        refreshContent(networkFirst = true)

        viewModel.listItems.observe(viewLifecycleOwner, Observer {
            onStateChanged(it)
        })

        viewModel.loadingState.observe(viewLifecycleOwner, Observer {
            onStateChanged(it)
        })

        viewModel.placeholderData.observe(viewLifecycleOwner, Observer {
            onStateChanged(it)
        })
        (findCachedViewById<PullRefreshLayout>(R.id.activity_main_swipe_refresh_layout) as PullRefreshLayout).setOnRefreshListener { refreshContent() }
    }

    private fun onStateChanged(state: Any?) {

    }

    private fun forceRefresh(it: Any) {
        // Events from RefreshEvents force a server-first, network-first load whatever the event
        // holds.
        refreshContent(forceServerFirst = true, networkFirst = true)
    }

    private fun handleRedirection(it: Any) {

    }

    private fun onBottomTabReselected(it: Any?) {

    }

    private fun handleWebviewEvent(it: Any) {

    }

    private fun onPostEvent(it: Any) {

    }

    private fun handleActionEvents(it: Any) {

    }

    private fun trackAnalytics(it: Any) {

    }

    override fun refeshScreen() {
        (findCachedViewById<CustomRecyclerView>(R.id.recycler_view) as CustomRecyclerView).scrollToPosition(0)
        refreshContent(forceServerFirst = true)
    }

    fun refreshContent(forceDBFirst: Boolean = false, forceServerFirst: Boolean = false, networkFirst: Boolean = false) {
        // With no attached context the load is skipped.
        val context = context ?: return
        // A pending pull-to-refresh turns the next non-forced load into a single server load
        if (!forceServerFirst && viewModel.isFetched) {
            viewModel.loadSiteContent(
                siteId,
                context,
                false,
                true,
                false
            )
            viewModel.isFetched = false
            return
        }
        viewModel.loadSiteContent(siteId, context, forceDBFirst, forceServerFirst, networkFirst)
    }

    override fun getContentTypeApi(hashMap: Map<String, Any>) {

    }

    override fun setPullToRefresh(pullToRefresh: Boolean) {
        // Sets the flag to true whatever pullToRefresh is, and refreshContent reads it on its next
        // call.
        viewModel.isFetched = true
    }

    override fun navigateToShareSocialCamapaign(campaignId: String) {

    }

    override fun makeActivityNotificatiosAsRead(notificationId: String?, adapterPosition: Int) {

    }
}
