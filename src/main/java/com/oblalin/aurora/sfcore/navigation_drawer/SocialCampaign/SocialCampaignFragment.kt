/*
 * Shows a paged list of social campaigns and updates each row's shared state after a share screen
 * returns. onCreateView inflates the layout and binds CampaignAdapter to the fragment's own
 * campaigns list. It also attaches pull-to-refresh and load-more listeners, observes the campaign
 * view model, and requests the first page through loadCampaigns while a shimmer skeleton shows.
 * Results with request code 331 mark the matching campaign's networks as shared and redraw that
 * row. onDestroyView disposes the two bus subscriptions, detaches the list views and nulls most
 * fields, so those fields are usable only between onCreateView and onDestroyView.
 */
package com.oblalin.aurora.sfcore.navigation_drawer.SocialCampaign

import analytics2.AnalyticsLogger
import android.content.Intent
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.lifecycle.b1_2
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.DialogHelper
import campaignmodels.Campaign
import com.facebook.shimmer.ShimmerFrameLayout
import com.simpplr.cb.envestnet.R
import com.oblalin.aurora.sfcore.navigation_drawer.A_Home.Home_BaseActivity
import com.oblalin.aurora.sfcore.utils.BaseFragment
import com.oblalin.aurora.commons.views.CustomRecyclerView
import com.oblalin.aurora.sfcore.views.pullrefreshlayout.PullRefreshLayout
import campaignbus.CampaignBus
import io.reactivex.subjects.PublishSubject
import eventbus.ShareEventBus
import io.reactivex.disposables.Disposable
import java.lang.ref.WeakReference
import java.util.ArrayList
import java.util.WeakHashMap
import livedata.LiveDataUtils
import app.dispatch3.TaskDispatcher
import app.util4.AppUtils as NavigationHelper
import app.paging2.LoadMoreListener
import app.config2.AppPreferences
import app.social.campaign.CampaignAdapter
import app.social.campaign.RefreshListener
import app.social.campaign.ShareEventListener
import socialviewmodels.SocialCampaignViewModel
import app.viewmodel.RepositoryViewModelFactory

open class SocialCampaignFragment : BaseFragment() {

    lateinit var socialCampaignViewModel: SocialCampaignViewModel
    lateinit var campaignListObserver: b1_2
    lateinit var layoutManager: LinearLayoutManager
    lateinit var endlessScrollListener: LoadMoreListener
    lateinit var skeletonLayout: ShimmerFrameLayout
    lateinit var topProgressBar: ProgressBar
    lateinit var messageHelper: DialogHelper
    lateinit var transparentView: View

    @JvmField
    var swipeRefreshLayout: PullRefreshLayout? = null

    @JvmField
    var viewReference: WeakReference<View>? = null

    @JvmField
    var campaignEventSubscription: Disposable? = null

    @JvmField
    var shareEventSubscription: Disposable? = null

    @JvmField
    var noDataLayout: RelativeLayout? = null
    @JvmField
    var refreshImageView: ImageView? = null
    @JvmField
    var noResultsTitleText: TextView? = null
    var noResultsText: TextView? = null
    /**
     * This is the same list instance handed to CampaignAdapter, so onActivityResult can change an
     * element in place and then only needs to notify that row. It is set to null in onDestroyView.
     */
    var campaigns: ArrayList<Campaign>? = null
    var recyclerView: CustomRecyclerView? = null
    var campaignAdapter: CampaignAdapter? = null
    /**
     * onActivityResult ignores every result whose request code differs from this value.
     */
    val shareRequestCode = 331

    /**
     * loadCampaigns clears this as soon as it builds a request.
     */
    @JvmField
    var canLoadMore: Boolean = true
    /**
     * Starts at 0 and is sent as a quoted string in the request body; loadCampaigns reads it but
     * does not advance it.
     */
    var nextPageToken: Int = 0
    /**
     * Number of campaigns asked for in each request body.
     */
    val pageSize: Int = 12

    @JvmField
    var isInitialLoad: Boolean = true
    @JvmField
    var isRefreshing: Boolean = false



    /**
     * Handles only request code 331 with resultCode -1, which is Activity.RESULT_OK. The "key"
     * extra must name a campaign in the list, and the "isSharedSuccessful" extra must equal 200.
     * If none of the three network flags is set, the already-shared dialog is shown. Otherwise
     * each flagged network is marked shared and its row is redrawn. Any exception, such as a null
     * intent hitting intent!!, is caught and printed, so nothing changes.
     */
    final override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        if (requestCode == shareRequestCode && resultCode == -1) {
            try {
                val key = intent!!.getStringExtra("key")
                val findCampaignIndex: Int = findCampaignIndex(key)
                // findCampaignIndex matches case-sensitively, and the id is then checked again
                // ignoring case. An index of -1 means the key was not found, and the whole update
                // is skipped.
                if (findCampaignIndex != -1 && this.campaigns!!.get(findCampaignIndex) != null && this.campaigns!!.get(
                        findCampaignIndex).campaignId.equals(key, true)
                ) {
                    // Defaults to 0 when the extra is absent, so a missing status fails the 200
                    // check and nothing happens.
                    val sharedStatus = intent.getIntExtra("isSharedSuccessful", 0)
                    if (sharedStatus == 200) {
                        if (!intent.getBooleanExtra("shared_to_facebook", false)
                            && !intent.getBooleanExtra("shared_to_twitter", false)
                            && !intent.getBooleanExtra("shared_to_linkedin", false)
                        ) {
                            val alreadySharedMessage =
                                getResources().getString(R.string.social_camapign_already_shared)
                            messageHelper.showGenericErrorDialog(
                                getActivity(),
                                alreadySharedMessage)
                        } else {
                            // The three flags are checked independently. For example, a result
                            // with both Facebook and Twitter set marks both networks and notifies
                            // the same row twice.
                            if (intent.getBooleanExtra("shared_to_facebook", false))
                            {
                                campaigns!![findCampaignIndex].networks.facebook.hasShared = true
                                campaignAdapter!!.notifyItemChanged(findCampaignIndex)
                            }
                            if (intent.getBooleanExtra("shared_to_twitter", false))
                            {
                                campaigns!![findCampaignIndex].networks.twitter.hasShared = true
                                campaignAdapter!!.notifyItemChanged(findCampaignIndex)
                            }
                            if (intent.getBooleanExtra("shared_to_linkedin", false)) {
                                campaigns!![findCampaignIndex].networks.linkedin.hasShared = true
                                campaignAdapter!!.notifyItemChanged(findCampaignIndex)
                            }
                            // Shown once, however many networks were marked.
                            messageHelper.showSharedDialog(R.string.social_camapign_shared_message, getActivity(), false)
                        }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Order matters here. campaigns must exist before the adapter is built on it, and
     * socialCampaignViewModel must be assigned before loadCampaigns, which reads it. The layout is
     * inflated with no parent, and the only field holding it is a WeakReference that is
     * dereferenced with !! at every later use.
     */
    final override fun onCreateView(
        layoutInflater: LayoutInflater,
        viewGroup: ViewGroup?,
        bundle: Bundle?,
    ): View? {
        NavigationHelper.loggingOut = false
        campaigns = ArrayList<Campaign>()
        messageHelper = DialogHelper()
        viewReference =
            WeakReference<View>(layoutInflater.inflate(
                R.layout.sf_fragment_common_listing_socialcampaign, null as ViewGroup?))

        skeletonLayout =
            viewReference!!.get()!!.findViewById(
                R.id.skeletonLayout)
        recyclerView =
            viewReference!!.get()!!.findViewById(R.id.recycler_view)
        recyclerView!!.setHasFixedSize(true)

        layoutManager = LinearLayoutManager(getActivity())
        recyclerView!!.setLayoutManager(layoutManager)
        noResultsTitleText =
            viewReference!!.get()!!.findViewById(R.id.noresultstextviewText)
        noResultsText =
            viewReference!!.get()!!.findViewById(R.id.noresultstextview)
        transparentView = viewReference!!.get()!!.findViewById(R.id.transparent_view)
        noDataLayout =
            viewReference!!.get()!!.findViewById(R.id.rLayoutNodataAvailable)
        refreshImageView =
            viewReference!!.get()!!.findViewById(R.id.imageViewRefresh)
        noDataLayout!!.setVisibility(View.GONE)

        // The adapter also receives the fragment, the view lifecycle owner, the layout manager and
        // the transparent overlay view.
        campaignAdapter =
            CampaignAdapter(this, campaigns, getActivity(), getViewLifecycleOwner(), layoutManager, transparentView)
        recyclerView!!.setAdapter(campaignAdapter)
        swipeRefreshLayout =
            viewReference!!.get()!!.findViewById(R.id.activity_main_swipe_refresh_layout)
        swipeRefreshLayout!!.setOnRefreshListener(RefreshListener(this))
        endlessScrollListener = LoadMoreListener(this, layoutManager, 6)
        recyclerView!!.addOnScrollListener(endlessScrollListener)
        socialCampaignViewModel =
            androidx.appcompat.app.f(viewModelStore, RepositoryViewModelFactory("socialCampaignRepository", 0))
                .B(SocialCampaignViewModel::class.java)
        campaignListObserver = b1_2(this@SocialCampaignFragment, 4)
        LiveDataUtils.switchMap(socialCampaignViewModel.loadListInput, TaskDispatcher(socialCampaignViewModel, 25))
            .observe(getViewLifecycleOwner(), campaignListObserver)
        // The shimmer starts only while the fragment is attached.
        if (skeletonLayout != null && isAdded()) {
            skeletonLayout.setVisibility(View.VISIBLE)
            skeletonLayout.startShimmer()
        }
        // First request: nextPageToken is still 0, so it asks for the first 12 campaigns.
        loadCampaigns()
        noResultsText!!.setVisibility(View.GONE)
        noDataLayout!!.setVisibility(View.GONE)
        topProgressBar =
            viewReference!!.get()!!.findViewById(R.id.progress_bar_top_detail)
        // The brand colour tints the progress, background and indeterminate drawables of the top
        // bar.
        val valueOf =
            ColorStateList.valueOf(AppPreferences.getBrandColor())
        topProgressBar.setProgressTintList(valueOf)
        topProgressBar.setBackgroundTintList(valueOf)
        topProgressBar.setIndeterminateTintList(valueOf)
        topProgressBar.setIndeterminate(true)
        // These subscriptions are created with the view and disposed in onDestroyView.
        campaignEventSubscription =
            (CampaignBus.getInstance().subject as PublishSubject<Any>).subscribe(ShareEventListener(this, 0))
        shareEventSubscription =
            ShareEventBus.getInstance().subject
                .subscribe(ShareEventListener(this, 1))

        // instance!! throws if the logger has not been created; the event is logged on every view
        // creation.
        AnalyticsLogger.instance!!
            .runDelayed(getActivity(), "event_menu_socialcapmaign", null)
        // The toolbar is refreshed only when the host is a Home_BaseActivity.
        if (getActivity() != null && getActivity() is Home_BaseActivity) {
            (getActivity() as Home_BaseActivity).updateToolbar()
        }

        return viewReference!!.get()
    }

    /**
     * Disposing again here is harmless, because dispose on an already disposed RxJava Disposable
     * does nothing.
     */
    final override fun onDestroy() {
        shareEventSubscription?.dispose()
        campaignEventSubscription?.dispose()
        super.onDestroy()
    }

    /**
     * Tears down in a fixed sequence: subscriptions first, then the refresh layout, the data list,
     * the recycler view and adapter, the no-data views, the refresh icon and the view reference.
     * After this, findCampaignIndex returns -1 until onCreateView runs again.
     */
    final override fun onDestroyView() {
        shareEventSubscription?.dispose()
        campaignEventSubscription?.dispose()

        if (swipeRefreshLayout != null) {
            swipeRefreshLayout!!.removeAllViews()
            swipeRefreshLayout!!.refreshListener = null
            swipeRefreshLayout = null
        }

        if (this.campaigns != null) {
            // Cleared before being dropped, so the adapter, which shares this list, sees it empty.
            campaigns!!.clear()
            campaigns = null
        }

        if (recyclerView != null) {
            recyclerView!!.getRecycledViewPool().clear()
            recyclerView!!.setItemAnimator(null)
            recyclerView!!.setLayoutManager(null)
            recyclerView!!.removeAllViews()
            recyclerView!!.setAdapter(null)
            recyclerView = null
        }
        if (campaignAdapter != null) {
            campaignAdapter!!.notifyDataSetChanged()
            campaignAdapter = null
        }

        if (noDataLayout != null) {
            noDataLayout!!.removeAllViews()
            noDataLayout = null
        }

        AppPreferences.instance = null
        noResultsTitleText = null
        noResultsText = null

        if (refreshImageView != null) {
            refreshImageView!!.clearColorFilter()
            refreshImageView!!.setImageDrawable(null)
            refreshImageView = null
        }

        if (viewReference != null) {
            viewReference!!.get()!!.removeCallbacks(null)
            viewReference = null
        }

        super.onDestroyView()
    }

    final override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
    }

    final override fun onStart() {
        super.onStart()
    }

    final override fun onPause() {
        super.onPause()
    }

    /**
     * Redraws every row on each resume, before the superclass call; campaignAdapter!! needs a view
     * created by onCreateView.
     */
    final override fun onResume() {
        campaignAdapter!!.notifyDataSetChanged()
        updateActivityUi(false)
        super.onResume()
    }

    /**
     * Linear scan that returns the first index whose campaignId equals str exactly, so with
     * duplicate ids the earliest one wins. A null or empty list, a null str or no match gives -1.
     * For example, with ids ["a","b"], "b" gives 1 but "B" gives -1.
     */
    fun findCampaignIndex(str: String?): Int {
        if (campaigns != null && campaigns!!.size > 0) {
            for (i in 0 until campaigns!!.size) {
                if (campaigns!![i].campaignId != null && campaigns!![i].campaignId.equals(str)) {
                    return i
                }
            }
        }
        return -1
    }

    /**
     * Builds the page request by hand and pushes it into loadListInput, the source that
     * onCreateView's switchMap maps from. With the defaults the body is
     * {"size":12,"nextPageToken":"0","sortBy":"latest"}. The view model's own requestData object
     * is changed in place, and its params are replaced with a new empty map on every call.
     */
    fun loadCampaigns() {
        canLoadMore = false
        val viewModel = socialCampaignViewModel
        val pageToken = nextPageToken
        val jsonBody = "{" +
                "\"size\":" + pageSize + "," +
                "\"nextPageToken\":\"" + pageToken + "\"," +
                "\"sortBy\":\"latest\"" +
                "}"
        val requestData = viewModel.requestData
        requestData.params = WeakHashMap<Any?, Any?>()
        requestData.body = jsonBody
        viewModel.loadListInput.m(requestData)
    }



    /**
     * Counterpart of the start in onCreateView; it stops the shimmer only while the fragment is
     * attached.
     */
    fun hideSkeleton() {
        if (skeletonLayout != null && isAdded()) {
            skeletonLayout.setVisibility(View.GONE)
            skeletonLayout.stopShimmer()
        }
    }
}
