/*
 * onCreateView looks up every view into nullable fields and wires the follower avatar list, pull
 * to refresh, scroll, show-more and member-count listeners. onViewCreated then builds the
 * membership presenter and SiteAboutViewModel, routes the site LiveData into
 * SiteAboutEventHandler, subscribes to SiteBus for the view's lifetime and starts the first load.
 * refreshAbout drives the loading and error overlays, while showFollowers and showMembers fill the
 * count texts and keep the details. The views, loaded site and follower list live in public fields
 * that the handlers and listeners built with this fragment read and write.
 */
package com.oblalin.aurora.zeus.navigation_drawer.sites.sites_dashBoard.RenreVoAbout

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.image.RoundedTransformation
import app.obvafen.MembershipButtonPresenter
import app.people.PeopleFavouriteItem
import app.ralvalin.LiveDataObserver
import app.site.about.SiteAboutClickListener
import app.site.about.SiteAboutEventHandler
import app.site.model.SiteDetails2
import app.videodetail.FunctionConsumer
import callbacks.CallbackAdapter
import com.google.gson.internal.e_2
import com.oblalin.aurora.commons.database.zeus.tables.Latest
import com.oblalin.aurora.commons.views.PullRefreshLayout
import com.oblalin.aurora.sfcore.helper.BaseSchedulerProvider
import com.oblalin.aurora.sfcore.utils.BaseFragment
import com.oblalin.aurora.zeus.navigation_drawer.sites.sites_dashBoard.ObvaFenBaseFragment
import com.simpplr.cb.envestnet.R
import com.squareup.picasso.Transformation
import favoritebus.SiteBus
import io.reactivex.subjects.PublishSubject
import repository.SiteMembershipRepository
import zeus.recognition.listeners.FragmentActionListener

/** The about tab of a site's dashboard: the site's header, description, followers and members. */
class RenreVoAboutFragment : BaseFragment() {

    /**
     * Taken from the "siteId" argument, else from the dashboard's shared id. An empty or null
     * value makes refreshAbout do nothing.
     */
    var siteId: String? = null
    /**
     * Null until a site has been bound. The error observer shows the error view only while this is
     * still null.
     */
    var siteLatest: Latest? = null
    /** The bound site; read only once siteLatest is set. */
    val resultData: Latest get() = siteLatest!!
    /**
     * The last details passed to showFollowers or showMembers.
     */
    var siteDetails: SiteDetails2? = null
    /**
     * Null until onViewCreated, so refreshAbout called before then loads nothing.
     */
    var viewModel: SiteAboutViewModel? = null
    var membershipPresenter: MembershipButtonPresenter? = null
    /**
     * The activity at the time the view was built.
     */
    var hostActivity: FragmentActivity? = null
    /**
     * One instance, reused for every image this fragment rounds.
     */
    val imageTransform: Transformation = RoundedTransformation()

    var swipeRefreshLayout: PullRefreshLayout? = null
    var hiddenLayout: View? = null
    var hiddenLayout2: View? = null
    var mAboutDetailsLayout: View? = null
    var headerLayout: View? = null
    var ivSite: ImageView? = null
    var ivFollow: ImageView? = null
    var privateIcon: View? = null
    var featuredIcon: View? = null
    var tvSiteTitle: TextView? = null
    var tvSiteDesc: TextView? = null
    var descriptionLayout: View? = null
    var showMoreView: View? = null
    var showMoreShadow: View? = null
    var tvCategory: TextView? = null
    var layoutFollower: View? = null
    var tvFollowerCount: TextView? = null
    var tvMemberCount: TextView? = null
    var followerProfileIcon: RecyclerView? = null
    var moreFollowers: View? = null
    var peoplesAdapterFollowersMoreText: TextView? = null
    var peoplesAdapterLayoutFollowers: View? = null
    /**
     * The same list object is handed to SiteFollowersAdapter, so in-place changes here are what
     * the avatar row shows. Assigning a new list would leave the adapter on the old one.
     */
    var peopleFollowerList: ArrayList<PeopleFavouriteItem>? = ArrayList()
    /**
     * Shows no avatars until its count is raised.
     */
    var peopleFollowersAdapter: SiteFollowersAdapter? = null
    // The description and its see-more views, as the line-count check names them.
    val aboutDetailTextView get() = tvSiteDesc
    val summaryGradientLayout get() = showMoreShadow
    val summarySeeMoreLayout get() = showMoreView

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        hostActivity = activity
        // Falls back to the id that ObvaFenBaseFragment stored from its own arguments.
        siteId = arguments?.getString("siteId") ?: ObvaFenBaseFragment.siteid_atDashboard
        val view = inflater.inflate(R.layout.zeus_fragment_site_about, container, false)
        swipeRefreshLayout = view.findViewById(R.id.aboutRefreshLayout)
        hiddenLayout = view.findViewById(R.id.aboutLoading)
        hiddenLayout2 = view.findViewById(R.id.aboutError)
        mAboutDetailsLayout = view.findViewById(R.id.aboutDetailsLayout)
        headerLayout = view.findViewById(R.id.aboutHeaderLayout)
        ivSite = view.findViewById(R.id.aboutSiteImage)
        ivFollow = view.findViewById(R.id.aboutFavourite)
        privateIcon = view.findViewById(R.id.aboutPrivateIcon)
        featuredIcon = view.findViewById(R.id.aboutFeaturedIcon)
        tvSiteTitle = view.findViewById(R.id.aboutSiteTitle)
        tvSiteDesc = view.findViewById(R.id.aboutDescription)
        descriptionLayout = view.findViewById(R.id.aboutDescriptionLayout)
        showMoreView = view.findViewById(R.id.aboutShowMore)
        showMoreShadow = view.findViewById(R.id.aboutShowMoreShadow)
        tvCategory = view.findViewById(R.id.aboutCategory)
        layoutFollower = view.findViewById(R.id.aboutFollowersLayout)
        tvFollowerCount = view.findViewById(R.id.aboutFollowerCount)
        tvMemberCount = view.findViewById(R.id.aboutMemberCount)
        followerProfileIcon = view.findViewById(R.id.aboutFollowerImages)
        moreFollowers = view.findViewById(R.id.aboutMoreFollowers)
        peoplesAdapterFollowersMoreText = view.findViewById(R.id.aboutMoreFollowersText)
        peoplesAdapterLayoutFollowers = view.findViewById(R.id.aboutFavouriteFollowers)

        // The non-null assertion holds because the list starts non-null and nothing shown sets it
        // to null.
        peopleFollowersAdapter = SiteFollowersAdapter(peopleFollowerList!!)
        // Avatars run horizontally in a single row.
        followerProfileIcon!!.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        followerProfileIcon!!.adapter = peopleFollowersAdapter
        swipeRefreshLayout!!.setOnRefreshListener(FragmentActionListener(this, 18))
        view.findViewById<NestedScrollView>(R.id.aboutScrollView).setOnScrollChangeListener(CallbackAdapter(this, 0))
        // Show more lifts the ten-line limit that SwitchRunnable sets.
        showMoreView!!.setOnClickListener {
            // A description already under ten lines is unaffected.
            tvSiteDesc!!.maxLines = Int.MAX_VALUE
            showMoreView!!.visibility = View.GONE
            showMoreShadow!!.visibility = View.GONE
        }
        tvMemberCount!!.setOnClickListener(SiteAboutClickListener(this, 4))
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Uses an empty anonymous BaseSchedulerProvider, so the presenter gets whatever the
        // interface's defaults give.
        membershipPresenter = MembershipButtonPresenter(SiteMembershipRepository(), object : BaseSchedulerProvider {})
        viewModel = ViewModelProvider(this)[SiteAboutViewModel::class.java]
        // Each emitted site goes to the event handler through LiveDataObserver, and only while the
        // view lives.
        viewModel!!.site.observe(viewLifecycleOwner, LiveDataObserver(15, SiteAboutEventHandler(this, 0)))
        // A site favourited or unfavourited (ContentActions' SiteBus) redraws the header's star, as long as the view lives.
        val siteFavourites = (SiteBus.getInstance().subject as PublishSubject<Any>).subscribe(FunctionConsumer(0, SiteAboutEventHandler(this, 4)))
        // Disposing on the view's ON_DESTROY stops an event after the view is gone from reaching
        // this fragment's dead views, and stops the bus holding it. A new view subscribes again.
        viewLifecycleOwner.lifecycle.addObserver(LifecycleEventObserver { _, event -> if (event == Lifecycle.Event.ON_DESTROY) siteFavourites.dispose() })
        // A failed refresh over an already loaded site keeps the old content and only stops the
        // indicators.
        viewModel!!.error.observe(viewLifecycleOwner) {
            swipeRefreshLayout?.setRefreshing(false)
            hiddenLayout?.visibility = View.GONE
            if (siteLatest == null) hiddenLayout2?.visibility = View.VISIBLE
        }
        // The first load uses the centre loader, not the pull indicator.
        refreshAbout(true)
    }

    /** Loads the site again; showLoader shows the centre progress instead of the pull indicator. */
    fun refreshAbout(showLoader: Boolean) {
        // Returns before touching either overlay, so a missing id leaves the screen as it is.
        val id = siteId?.takeIf { it.isNotEmpty() } ?: return
        if (showLoader) hiddenLayout?.visibility = View.VISIBLE
        // Any earlier error view is hidden before the retry.
        hiddenLayout2?.visibility = View.GONE
        viewModel?.load(id)
    }

    /**
     * Returns null when the view does not exist.
     */
    fun findCachedViewById(id: Int): View? = view?.findViewById(id)

    fun showFollowers(details: SiteDetails2?) {
        if (details == null) return
        siteDetails = details
        // The text is the count, a space and the followers string; for example, a followerCount of
        // 12 gives "12 " followed by that string.
        tvFollowerCount?.text = "${details.followerCount} ${getString(R.string.site_about_followers)}"
    }

    fun showMembers(details: SiteDetails2?) {
        if (details == null) return
        siteDetails = details
        // Built the same way as the follower text, from members.
        tvMemberCount?.text = "${details.members} ${getString(R.string.site_about_members)}"
    }

    /** Whether the signed-in user is one of the people in list. */
    fun containsCurrentUser(list: List<Any?>): Boolean {
        val userId = e_2.I()
        // Entries that are not PeopleFavouriteItem never match, and an empty list gives false.
        return list.any { (it as? PeopleFavouriteItem)?.peopleId == userId }
    }

}
