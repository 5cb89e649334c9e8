/*
 * Shows a paged list of social campaigns and writes share results back into it. onCreateView
 * builds the list and wires CampaignViewModel, so each request put on its loadListInput is
 * switch-mapped into a stream observed for the view's lifecycle. It then shows a shimmer skeleton
 * and issues the first page request through loadCampaigns. The pull-to-refresh listener, the
 * endless scroll listener and two event-bus subscriptions are all built around this fragment. When
 * a share screen returns under request code 331, onActivityResult finds the campaign by id and
 * marks the networks it was shared to. onDestroyView disposes the subscriptions and drops the view
 * fields, so campaigns is null until the next onCreateView.
 */
package com.oblalin.aurora.zeus.navigation_drawer.SocialCampaign

import android.app.Activity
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
import androidx.appcompat.app.f
import androidx.lifecycle.b1_2
import androidx.recyclerview.widget.LinearLayoutManager
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.firebase.crashlytics.internal.common.g_2
import com.google.gson.internal.e_2
import com.simpplr.cb.envestnet.R
import com.oblalin.aurora.sfcore.utils.BaseFragment
import com.oblalin.aurora.commons.views.CustomRecyclerView
import com.oblalin.aurora.commons.views.PullRefreshLayout
import com.oblalin.aurora.sfcore.navigation_drawer.A_Home.Home_BaseActivity
import dv.PeopleListAdapter
import dv.RefreshListener
import callbacks.CallbackAdapter
import app.model.page.CampaignPage
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.PublishSubject
import java.lang.ref.WeakReference
import java.util.WeakHashMap
import kp.EventBusProvider
import app.events.EventBus as EventHub
import app.viewmodel.RepositoryViewModelFactory
import app.devicetoken.AppDialogs
import ry.CampaignViewModel
import app.analytics.AnalyticsLogger
import u.ListUtils
import uq.EndlessScrollListener
import app.social.campaign.CampaignAdapter

class SocialCampaignFragment : BaseFragment() {
    var viewReference: WeakReference<View>? = null
    var layoutManager: LinearLayoutManager? = null
    /**
     * Starts true and is cleared at the start of every loadCampaigns call.
     */
    var isLoading = true
    var scrollListener: EndlessScrollListener? = null
    var isRefreshing = false
    var swipeRefreshLayout: PullRefreshLayout? = null
    var campaigns: ArrayList<CampaignPage>? = null
    var noResultsTitle: TextView? = null
    var noResultsMessage: TextView? = null
    var refreshImage: ImageView? = null
    var recyclerView: CustomRecyclerView? = null
    /**
     * Sent as the size parameter of every campaign request.
     */
    val pageSize = 12
    /**
     * Sent as nextPageToken only once isFirstPage is false; while isFirstPage is true the token is
     * 0 whatever this holds.
     */
    var currentPage = 0
    var campaignAdapter: CampaignAdapter? = null
    var transparentView: View? = null
    var noDataLayout: RelativeLayout? = null
    var skeletonLayout: ShimmerFrameLayout? = null
    var topProgressBar : ProgressBar? = null
    var messageHelper: AppDialogs? = null
    var campaignViewModel: CampaignViewModel? = null
    var campaignListObserver: b1_2? = null
    /**
     * The only request code onActivityResult acts on; results under any other code are ignored.
     */
    val REQUEST_SHARE_CAMPAIGN = 331
    var campaignEventSubscription: Disposable? = null
    var shareEventSubscription: Disposable? = null
    var isFirstPage = true
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        g_2.s = false
        campaigns = ArrayList()
        messageHelper = AppDialogs()
        // Inflated without a parent and then reached through a weak reference; the child views
        // found below are still held directly by this fragment's fields.
        val main = inflater.inflate(R.layout.fragment_common_listing_socialcampaign, null)
        viewReference = WeakReference(main)
        skeletonLayout = viewReference!!.get()!!.findViewById(R.id.skeletonLayout)
        recyclerView = viewReference!!.get()!!.findViewById(R.id.recycler_view)
        recyclerView!!.setHasFixedSize(true)
        layoutManager = LinearLayoutManager(activity)
        recyclerView!!.layoutManager = layoutManager
        noResultsMessage = viewReference!!.get()!!.findViewById(R.id.noresultstextviewText)
        noResultsTitle = viewReference!!.get()!!.findViewById(R.id.noresultstextview)
        transparentView = viewReference!!.get()!!.findViewById(R.id.transparent_view)
        noDataLayout = viewReference!!.get()!!.findViewById(R.id.rLayoutNodataAvailable)
        refreshImage = viewReference!!.get()!!.findViewById(R.id.imageViewRefresh)
        noDataLayout!!.visibility = View.GONE
        // campaigns is created empty just above, so the adapter starts with no rows until the
        // observer delivers a page.
        campaignAdapter = CampaignAdapter(
            this@SocialCampaignFragment,
            campaigns!!,
            activity,
            viewLifecycleOwner,
            layoutManager!!,
            transparentView
        )
        recyclerView!!.adapter = campaignAdapter
        swipeRefreshLayout = viewReference!!.get()!!.findViewById(R.id.activity_main_swipe_refresh_layout)
        swipeRefreshLayout!!.setOnRefreshListener(RefreshListener(this@SocialCampaignFragment))
        scrollListener = EndlessScrollListener(
            this@SocialCampaignFragment,
            layoutManager!!,
            9
        )
        recyclerView!!.addOnScrollListener(scrollListener!!)

        // Observers
        campaignViewModel = f(
            viewModelStore,
            RepositoryViewModelFactory("socialCampaignRepository", 2)
        ).B(CampaignViewModel::class.java)
        // The observer is attached before loadCampaigns runs below, so the first page's response
        // already has a receiver; being tied to viewLifecycleOwner, it stops with the view.
        campaignListObserver = b1_2(this, 17)
        val value = ListUtils.switchMap(
            campaignViewModel!!.loadListInput,
            CallbackAdapter(campaignViewModel!!, 22)
        )
        value.observe(viewLifecycleOwner, campaignListObserver!!)

        // The shimmer skeleton stays up until hideSkeleton is called.
        if (skeletonLayout != null && isAdded) {
            skeletonLayout!!.visibility = View.VISIBLE
            skeletonLayout!!.startShimmer()
        }
        loadCampaigns()
        noResultsTitle!!.visibility = View.GONE
        noDataLayout!!.visibility = View.GONE
        topProgressBar = viewReference!!.get()!!.findViewById(R.id.progress_bar_top_detail)
        // The progress, background and indeterminate tints of the top bar all use the one color
        // from e_2.g().
        val tint = ColorStateList.valueOf(e_2.g())
        topProgressBar!!.progressTintList = tint
        topProgressBar!!.backgroundTintList = tint
        topProgressBar!!.indeterminateTintList = tint
        topProgressBar!!.isIndeterminate = true
        // Lazily creates the shared event hub
        if (EventHub.instance == null) {
            // The second null check, made under the class lock, stops two threads that both saw
            // null outside from each creating a hub.
            synchronized(EventHub::class.java) {
                if (EventHub.instance == null) {
                    EventHub.instance = EventHub()
                }
            }
        }
        // Both event subscriptions are disposed in onDestroyView.
        campaignEventSubscription = (EventHub.instance!!.subject as PublishSubject<Any>)
            .subscribe(
               PeopleListAdapter(this@SocialCampaignFragment, 0)
            )


        // Each bus delivers to its own PeopleListAdapter built with this fragment and a different
        // integer, 0 for the event hub and 1 for EventBusProvider.
        shareEventSubscription =
            (EventBusProvider.getInstance().events as PublishSubject<Any>).subscribe(
               PeopleListAdapter(this@SocialCampaignFragment, 1)
            )
        AnalyticsLogger.getInstance().sendDelayed(activity, "event_menu_socialcapmaign", null)


        // Lets the home activity know a fragment is shown; other hosts are skipped.
        if (activity is Home_BaseActivity) {
            (activity as Home_BaseActivity).onFragmentShown()
        }
        return viewReference!!.get()
    }

    /**
     * Linear scan that returns the first index whose campaignId equals id exactly. It returns -1
     * for no match, an empty or null list, or a null id, since campaigns with a null id are
     * skipped. Example: ids [a, b, b] with id b gives 1.
     */
    fun findCampaignIndex(id: String?): Int {
        if (campaigns != null && campaigns!!.size > 0) {
            for (i in 0 until campaigns!!.size) {
                if (campaigns!![i]!!.campaignId != null && campaigns!![i]!!.campaignId == id) {
                    return i
                }
            }
        }
        return -1
    }

    /**
     * Disposes both event subscriptions again; onDestroyView does not null these fields, so the
     * same disposables are reached here.
     */
    override fun onDestroy() {
        if (shareEventSubscription != null) {
            shareEventSubscription!!.dispose()
        }
        if (campaignEventSubscription != null) {
            campaignEventSubscription!!.dispose()
        }
        super.onDestroy()
    }

    /**
     * Tears down the view tree. Afterwards campaigns, recyclerView, campaignAdapter and the other
     * view fields are null, and the next onCreateView rebuilds every one of them.
     */
    override fun onDestroyView() {
        shareEventSubscription?.dispose()
        campaignEventSubscription?.dispose()
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout!!.removeAllViews()
            swipeRefreshLayout!!.refreshListener = null
            swipeRefreshLayout = null
        }
        if (campaigns != null) {
            campaigns!!.clear()
            campaigns = null
        }
        if (recyclerView != null) {
            recyclerView!!.recycledViewPool.clear()
            recyclerView!!.setItemAnimator(null)
            recyclerView!!.setLayoutManager(null)
            recyclerView!!.removeAllViews()
            recyclerView!!.adapter = null
            recyclerView = null
        }
        if (campaignAdapter != null) {
            // Notified just before the field is dropped, after the list that was passed to it has
            // been cleared above.
            campaignAdapter!!.notifyDataSetChanged()
            campaignAdapter = null
        }
        if (noDataLayout != null) {
            noDataLayout!!.removeAllViews()
            noDataLayout = null
        }
        e_2.X = null
        noResultsTitle = null
        noResultsMessage = null
        if (refreshImage != null) {
            refreshImage!!.clearColorFilter()
            refreshImage!!.setImageDrawable(null)
            refreshImage = null
        }
        if (viewReference != null) {
            viewReference!!.get()!!.removeCallbacks(null)
            viewReference = null
        }
        super.onDestroyView()
    }

    /**
     * Redraws every row and clears any refresh indicator left running.
     */
    override fun onResume() {
        campaignAdapter!!.notifyDataSetChanged()
        refreshState(false)
        super.onResume()
    }

    /**
     * Fills the request parameters and hands the view model's requestState to loadListInput; the
     * observer wired in onCreateView receives the result. Example: the first call sends size 12,
     * filter latest and nextPageToken 0; with isFirstPage false and currentPage 3 it sends token
     * 3.
     */
    fun loadCampaigns() {
        isLoading = false
        val pageToken = if (isFirstPage) 0 else currentPage

        // Asserted non-null, so this must not run before onCreateView has created the view model.
        val viewModel = campaignViewModel!!
        val params = WeakHashMap<String, Any>()
        params["size"] = pageSize
        params["filter"] = "latest"
        params["nextPageToken"] = pageToken
        val request = viewModel.requestState
        request.params = params
        viewModel.loadListInput.m(request)
    }

    /** Whether the list shows a refresh running. */
    fun refreshState(refreshing: Boolean) {
        isRefreshing = refreshing
        // isRefreshing is still updated when the layout is gone, for example after onDestroyView.
        swipeRefreshLayout?.isRefreshing = refreshing
    }

    /**
     * Guarded like the start in onCreateView: nothing happens without the layout or once the
     * fragment is no longer added.
     */
    fun hideSkeleton() {
        if (skeletonLayout != null && isAdded) {
            skeletonLayout!!.visibility = View.GONE
            skeletonLayout!!.stopShimmer()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onStart() {
        super.onStart()
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a RESULT_OK share result under REQUEST_SHARE_CAMPAIGN is handled; the key extra
        // carries the shared campaign's id.
        if (requestCode == REQUEST_SHARE_CAMPAIGN && resultCode == Activity.RESULT_OK) {
            try {
                val shared_campaign_id = data!!.getStringExtra("key")
                val index = findCampaignIndex(shared_campaign_id)
                // findCampaignIndex has already matched the id exactly; this check repeats the
                // comparison, ignoring case.
                if (index != -1 && campaigns!![index] != null && campaigns!![index]!!.campaignId!!.equals(
                        shared_campaign_id,
                        ignoreCase = true
                    )
                ) {
                    // Only 200 in isSharedSuccessful counts; a missing extra reads as 0, and then
                    // nothing is updated or shown.
                    val response =
                        data.getIntExtra("isSharedSuccessful", 0)
                    if (response == 200) {
                        // Each flagged network is marked shared and the row is notified once per
                        // flag, so sharing to Facebook and LinkedIn notifies the same index twice.
                        // The dialog then gets false, while a 200 with no flag set shows it with
                        // true.
                        if (data.getBooleanExtra("shared_to_facebook", false) || data.getBooleanExtra(
                                "shared_to_twitter", false
                            ) || data.getBooleanExtra("shared_to_linkedin", false)
                        ) {
                            if (data.getBooleanExtra("shared_to_facebook", false)) {
                                campaigns!![index]!!.getNetworks()!!.facebook!!.isHasShared = true
                                campaignAdapter!!.notifyItemChanged(index)
                            }
                            if (data.getBooleanExtra("shared_to_twitter", false)) {
                                campaigns!![index]!!.getNetworks()!!.twitter!!.isHasShared = true
                                campaignAdapter!!.notifyItemChanged(index)
                            }
                            if (data.getBooleanExtra("shared_to_linkedin", false)) {
                                campaigns!![index]!!.getNetworks()!!.linkedin!!.isHasShared = true
                                campaignAdapter!!.notifyItemChanged(index)
                            }
                            messageHelper!!.showSocialCampaignSharedDialog(
                                R.string.social_camapign_shared_message,
                                activity,
                                false
                            )
                        } else {
                            messageHelper!!.showSocialCampaignSharedDialog(
                                R.string.social_camapign_shared_message,
                                activity,
                                true
                            )
                        }
                    }
                }
            } catch (e: Exception) {
                // Any exception, such as one from a missing data intent or a null network entry,
                // is only printed; changes made before it stay in place.
                e.printStackTrace()
            }
        }
    }
}
