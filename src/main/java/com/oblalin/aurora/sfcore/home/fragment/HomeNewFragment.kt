/*
 * Drives a scrolling home or site dashboard. A HomeViewModel supplies the rows of a RecyclerView,
 * and taps on tiles, carousel entries and shared posts become navigation to detail, show-all,
 * profile, site, video and link screens, each followed by a tile analytics call. onViewCreated
 * reads the arguments, chooses the FeedAdapter variant, ties the view model's LiveData to the
 * adapter, seeds placeholder sections and starts the first load. The swipe gesture and three event
 * streams all call refeshScreen, which goes through loadSiteTiles. Activity-result launchers
 * declared as fields bring results back to refresh the list, update a site row or show an award
 * toast. The view model's siteId decides site-versus-home behaviour throughout.
 */
package com.oblalin.aurora.sfcore.home.fragment

import app.analytics.AnalyticsLogger
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import app.context.BaseApplication
import campaign.Campaign
import app.util.ListUtils
import com.google.gson.Gson
import com.simpplr.cb.envestnet.R
import com.oblalin.aurora.commons.database.core.tables.ContentEntity
import com.oblalin.aurora.commons.database.core.tables.HomeCarousalEntity
import com.oblalin.aurora.commons.database.core.tables.PeopleListItemEntity
import com.oblalin.aurora.commons.interfaces.UpdateSiteTilesData
import com.oblalin.aurora.commons.model.home.model.HomeBaseModel
import com.oblalin.aurora.commons.model.home.model.media.MediaData
import com.oblalin.aurora.commons.model.home.model.page.PageCategoryItem
import com.oblalin.aurora.commons.model.recognition_hub.ActivityItem
import com.oblalin.aurora.commons.model.recognition_hub.DelegateItem
import com.oblalin.aurora.sfcore.album.view.LanleTecActivity
import com.oblalin.aurora.sfcore.home.model.site.SiteItem
import com.oblalin.aurora.sfcore.home.model.ui_model.HomeCarousalData
import com.oblalin.aurora.sfcore.model.Activity.Carousal_new.FacebookShare
import com.oblalin.aurora.sfcore.model.Activity.Carousal_new.LinkedinShare
import com.oblalin.aurora.sfcore.model.Activity.Carousal_new.ShareNetworks
import com.oblalin.aurora.sfcore.model.Activity.Carousal_new.TwitterShare
import com.oblalin.aurora.sfcore.navigation_drawer.A_Home.DetailActivity_All
import com.oblalin.aurora.sfcore.navigation_drawer.A_Home.FeedBaseActivity
import com.oblalin.aurora.sfcore.navigation_drawer.A_Home.Home_BaseActivity
import com.oblalin.aurora.sfcore.navigation_drawer.A_Home.SiteDetailBase_Activity
import com.oblalin.aurora.sfcore.navigation_drawer.SocialCampaign.ShareCampaignActivity
import com.oblalin.aurora.sfcore.navigation_drawer.feed.LinkVideosViewActivity
import com.oblalin.aurora.sfcore.notification.handlers.NavigationOnClick
import com.oblalin.aurora.sfcore.recognition_hub.activity.CollegueNominationActivity
import com.oblalin.aurora.sfcore.recognition_hub.activity.RecognitionShowAllActivity
import com.oblalin.aurora.sfcore.recognition_hub.awardDetail.PeerAwardDetailActivity
import com.oblalin.aurora.sfcore.show_all.HomeShowAllActivity
import com.oblalin.aurora.sfcore.teltavan.views.TeltaVanFragment
import com.oblalin.aurora.sfcore.utils.spans.SharedPostSpan
import com.oblalin.aurora.sfcore.views.IRecyclerViewClickListener
import bindings.HomeNewFragmentBinding
import app.logging.SecondarySource
import events.ContentEventSource
import events.SiteEventSource
import app.feedback.HomeTaskRunnable
import app.feed7.FeedAdapter
import app.homemodel.ContentSection
import app.homemodel.HomeTileData
import app.homemodel.HomeTileHeaderModel as HomeTileModel
import app.homemodel.MustReadSection
import app.homemodel.PlaceholderSection
import app.homemodel.RecommendedSection
import app.homemodel.SpacerSection
import app.util.CommonUtils
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import links.ExternalLink
import okio.v
import app.config2.AppPreferences
import imageloading.HomeSectionType
import prefs.PrefsHolder
import posts.SharedPost
import app.site.model.SiteDetails2 as SiteResultData
import app.core2.ErrorLogger
import analytics.events.AnalyticsTracker as TileTracker
import app.ui.AppUtils
import app.ui.DialogHelper
import app.ui.NavigationTab
import app.home2.HomeViewModel
import app.home2.MembershipButtonBinder as ObvaFenViewModel
import app.controllers.WebViewHelper as WebLinkHelper

/**
 * Implements four callback interfaces, so onItemClick, onSharedPostClick and updateSiteTileData
 * are the entry points from the feed rows. The fragment is passed to FeedAdapter as its first two
 * arguments in onViewCreated.
 */
class HomeNewFragment : HomeBaseFragment(), NavigationOnClick,
    IRecyclerViewClickListener<Any>, SharedPostSpan.SharedSpanClickInterface,
    UpdateSiteTilesData {

    /**
     * Set in onCreateView and cleared only in onDestroy, so it stays non-null between
     * onDestroyView and onDestroy. Every access uses !!, which throws once onDestroy has run.
     */
    var binding: HomeNewFragmentBinding? = null
    /**
     * Assigned in onViewCreated. Reading it earlier throws UninitializedPropertyAccessException;
     * inside siteShowAllLauncher that exception is swallowed by the catch.
     */
    lateinit var adapter: FeedAdapter
    /**
     * Created on the first call to openLink and reused for every later link.
     */
    var linkOpener: WebLinkHelper? = null
    /**
     * Holds the three event-stream subscriptions made in onViewCreated. clear() in onDestroyView
     * disposes them but keeps the container usable, so a recreated view can add fresh
     * subscriptions to the same instance.
     */
    val disposables = CompositeDisposable()

    /**
     * Launched for carousel campaign items. The list reloads only when the result is RESULT_OK and
     * the returned "status" extra is 1. A missing extra reads as 3, so it causes no refresh.
     */
    val shareCampaignLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result: ActivityResult ->
        if (result.resultCode == Activity.RESULT_OK) {
            val data = result.data
            if (data != null) {
                val status = data.getIntExtra("status", 3)
                if (status == 1) {
                    refeshScreen()
                }
            }
        }
    }

    /**
     * Passed into openContentDetail for click types 14, 16 and 17. A RESULT_OK result with status
     * 5 or 6 reloads the screen; any other status, or the default 3, leaves it unchanged.
     */
    val mustReadLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result: ActivityResult ->
        if (result.resultCode == Activity.RESULT_OK) {
            val data = result.data
            if (data != null) {
                val status = data.getIntExtra("status", 3)
                if (status == 6 || status == 5) {
                    refeshScreen()
                }
            }
        }
    }

    /**
     * Used only for show-all on tile type 12. A SiteItem returned under "UpdateData" is handed to
     * the view model with DEFAULT_STATE, and then the adapter's last row is redrawn. Any exception
     * is swallowed and the list is left as it was, including the NullPointerException from
     * result.data!! when an OK result carries no intent.
     */
    val siteShowAllLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result: ActivityResult ->
        if (result.resultCode == Activity.RESULT_OK) {
            try {
                // Runs before the extras are parsed, so the error message is cleared even when no
                // SiteItem comes back.
                viewModel.clearErrorMessageIfFetched()
                val extras = result.data!!.extras
                val data: SiteItem? = extras?.getParcelable("UpdateData")
                if (data != null) {
                    // The view model returns the list to change, or null, in which case nothing is
                    // removed or redrawn.
                    val recyclerViewModifiedList =
                        viewModel.getModifiedSitesList(data, DEFAULT_STATE)
                    if (recyclerViewModifiedList != null) {
                        // remove() returns true once it has taken out one equal element. The
                        // second remove only runs when contains() found the item but the first
                        // remove reported that nothing was removed.
                        if (recyclerViewModifiedList.contains(data) && !recyclerViewModifiedList.remove(
                                data
                            )
                        ) {
                            recyclerViewModifiedList.remove(data)
                        }
                        // Only the final adapter position is refreshed after the site list
                        // changes.
                        adapter.notifyItemChanged(adapter.itemCount - 1)
                    }
                }
            } catch (e: Exception) {
            }
        }
    }

    /**
     * Created on first access through the viewModel getter. It is scoped to this fragment, and the
     * factory is given the repository key "homeNewRepo".
     */
    val viewModelLazy = lazy { ViewModelProvider(this, app.viewmodel.RepositoryViewModelFactory("homeNewRepo", 0))[HomeViewModel::class.java] }
    /**
     * Only resolved in onViewCreated, when v.J(viewModel.siteId) is true, to build the site
     * variant of FeedAdapter. On the home path it is never created.
     */
    val siteDataLazy = lazy { ViewModelProvider(this, app.viewmodel.RepositoryViewModelFactory("siteMembershipRepository", 0))[ObvaFenViewModel::class.java] }

    val recognitionShowAllLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
    }

    /**
     * Launched for DelegateItem rows (click type 25). On RESULT_OK with status 2, it shows the
     * award toast for the returned nomination item.
     */
    val nominationLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result: ActivityResult ->
        if (result.resultCode == Activity.RESULT_OK) {
            val data = result.data
            if (data != null) {
                val status = data.getIntExtra("status", 3)
                // From API 33 the typed getParcelableExtra is used. Older versions read an untyped
                // Parcelable and use as?, so an extra of another type gives null rather than a
                // ClassCastException.
                val item: DelegateItem? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    data.getParcelableExtra("nominationItem", DelegateItem::class.java)
                } else {
                    data.getParcelableExtra<Parcelable>("nominationItem") as? DelegateItem
                }
                if (status == 2) {
                    // The toast views come from the host activity's layout, not this fragment's
                    // binding. If the host is not a Home_BaseActivity, nothing is shown.
                    if (activity != null && activity is Home_BaseActivity) {
                        val home: Home_BaseActivity = activity as Home_BaseActivity
                        val customToast =
                            home.findViewById<ConstraintLayout>(R.id.awardToast)
                        val tvMsg = customToast.findViewById<TextView>(R.id.tvToastMsg)
                        val imageView = customToast.findViewById<ImageView>(R.id.tickImage)
                        ErrorLogger.showAwardToast(
                            false,
                            home,
                            customToast,
                            imageView,
                            tvMsg,
                            "",
                            true,
                            item
                        )
                    }
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager attaches the returned root to the
        // container itself.
        binding = HomeNewFragmentBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroy() {
        // The binding is released here rather than in onDestroyView, so it outlives the view
        // hierarchy until the fragment itself is destroyed.
        binding = null
        super.onDestroy()
    }

    override fun onDestroyView() {
        // Stops the event streams when the view goes away, so refeshScreen is not called against a
        // view that is being torn down.
        disposables.clear()
        super.onDestroyView()
    }

    /**
     * Dispatches a tap. Anything that is not a HomeBaseModel is ignored. HomeTileModel headers are
     * routed by their typeOfData to show-all or recognition screens. Every other model goes
     * through the when on getTypeOfData, where each branch also checks the concrete class and does
     * nothing on a mismatch. Example: a ContentEntity reporting type 16 opens content detail
     * through mustReadLauncher.
     */
    override fun onItemClick(ob: Any?) {
        if (ob !is HomeBaseModel) return

        if (ob is HomeTileModel) {
            if (activity != null) {
                // Type 25 headers accept null or ArrayList items only; others fall through to the
                // show-all path below. The return after launching keeps this type out of that
                // path.
                if (ob.typeOfData == 25 && (ob.items == null || ob.items is ArrayList<*>)) {
                    val list = ob.items as ArrayList<*>?
                    if (activity != null) {
                        val intent =
                            Intent(context, RecognitionShowAllActivity::class.java)
                        val nomineeList = ArrayList<DelegateItem>()
                        // Only DelegateItem entries are copied, so other elements are dropped and
                        // null items give an empty list under "nominationColleagueItems".
                        list?.forEach {
                            if (it is DelegateItem) {
                                nomineeList.add(it)
                            }
                        }
                        val bundle = Bundle()
                        bundle.putParcelableArrayList(
                            "nominationColleagueItems",
                            ArrayList(nomineeList)
                        )
                        intent.putExtra("tile_type", 2)
                        intent.putExtra("nominationListBundle", bundle)
                        recognitionShowAllLauncher.launch(intent)
                    }
                    return
                }
                // Type 24 only acts when the host is a Home_BaseActivity. It selects the
                // recognition menu entry, then posts HomeTaskRunnable to the main looper 50 ms
                // later, so it runs after selectMenuItem and the current click handling have
                // returned.
                if (ob.typeOfData == 24) {
                    if (activity != null && activity is Home_BaseActivity) {
                        val home: Home_BaseActivity = activity as Home_BaseActivity
                        home.selectMenuItem(R.drawable.ic_recognition, true)
                        Handler(Looper.getMainLooper()).postDelayed(HomeTaskRunnable(home, 0), 50)
                    }
                } else {
                    // Every other header type gets a bundle describing the tile, sent as
                    // "tile_data" to HomeShowAllActivity together with tile_type and the current
                    // site id.
                    val dataBundle = Bundle()
                    dataBundle.putString("tile_variant_type", ob.variantId)
                    dataBundle.putString("tile_tile", ob.title)
                    dataBundle.putString("tile_sub_type", ob.type)
                    dataBundle.putString("tile_id", ob.id)
                    dataBundle.putInt("tile_position", ob.position)
                    dataBundle.putString("tile_layout_type", ob.layoutType)

                    // "tile_items" is only filled for types 7, 8, 10, 11, 12, 17 and 19. Other
                    // types open show-all with metadata alone. Example: a type 7 header holding an
                    // ArrayList of three items passes those three items on.
                    if (ob.typeOfData == 8 && (ob.items == null || ob.items is ArrayList<*>)) {
                        dataBundle.putParcelableArrayList(
                            "tile_items",
                            ob.items as java.util.ArrayList<out Parcelable>?
                        )
                    } else if ((ob.typeOfData == 11 || ob.typeOfData == 12) && (ob.items == null || ob.items is ArrayList<*>)) {
                        if (ob.typeOfData == 12) {
                            // Remove the placeholder site item before passing the list on
                            ob.items?.let {
                                (it as MutableCollection<Any?>).remove(SiteItem(isViewAll = true))
                            }
                        }
                        // For type 12, the removal above mutates ob.items itself, so the header's
                        // own list also loses the view-all entry before it is bundled.
                        dataBundle.putParcelableArrayList(
                            "tile_items",
                            ob.items as ArrayList<out Parcelable?>?
                        )
                    } else if (ob.typeOfData == 7 && (ob.items == null || ob.items is ArrayList<*>)) {
                        dataBundle.putParcelableArrayList(
                            "tile_items",
                            ob.items as ArrayList<out Parcelable?>?
                        )
                    } else if (ob.typeOfData == 10 && (ob.items == null || ob.items is ArrayList<*>)) {
                        dataBundle.putParcelableArrayList(
                            "tile_items",
                            ob.items as ArrayList<out Parcelable?>?
                        )
                    } else if (ob.typeOfData == 17) {
                        dataBundle.putParcelableArrayList(
                            "tile_items",
                            ob.items as ArrayList<out Parcelable?>?
                        )
                    } else if (ob.typeOfData == 19 && (ob.items == null || ob.items is ArrayList<*>)) {
                        dataBundle.putParcelableArrayList(
                            "tile_items",
                            ob.items as ArrayList<out Parcelable?>?
                        )
                    }

                    val intent =
                        Intent(activity, HomeShowAllActivity::class.java)
                    intent.putExtra("tile_type", ob.typeOfData)
                    intent.putExtra("tile_data", dataBundle)
                    intent.putExtra("site_id", viewModel.siteId)

                    // Only type 12 waits for a result, so that site changes made on the show-all
                    // screen can update this list. All other types start the activity without a
                    // callback.
                    if (ob.typeOfData == 12) {
                        siteShowAllLauncher.launch(intent)
                    } else {
                        startActivity(intent)
                    }
                }
            }
        } else {
            when (ob.getTypeOfData()) {
                0 -> {
                    // Carousel checks run in a fixed order: stream URL, then provider name, then
                    // itemType "content", then "campaign", then contentType "video", and otherwise
                    // an external browser. An item that is both "content" and a video opens
                    // content detail because that check comes first.
                    if (ob is HomeCarousalEntity) {
                        if (AppUtils.isMicrosoftStreamUrl(ob.url)) {
                            AppUtils.openInStreamApp(context, ob.url)
                            trackFixedTile(ob.id ?: "", "video", "carousel")
                        } else if (ob.providerName?.equals("Panopto", ignoreCase = true) == true) {
                            AppUtils.openUrlIfNotNull(context, ob.url)
                            trackFixedTile(ob.id ?: "", "link", "carousel")
                        } else if (ob.itemType.equals("content", ignoreCase = true)) {
                            val contentId = ob.id ?: ""
                            val title = ob.title ?: ""
                            // Example: when v.J(viewModel.siteId) is true the screen name is
                            // "site_carousel"; when it is false it is "home_carousel".
                            val screenName =
                                if (v.J(viewModel.siteId)) "site_carousel" else "home_carousel"
                            val contentType = ob.contentType
                            // Without a content type, no referral is logged and no detail screen
                            // opens, but the tile is still tracked below.
                            if (contentType != null) {
                                AnalyticsLogger.logContentReferral(
                                    contentId,
                                    contentType,
                                    if (AppUtils.isNonEmpty(viewModel.siteId)) "Site carousel" else "Home carousel",
                                    ""
                                )
                                // The application-wide pendingUrl is set before the detail screen
                                // starts, using the same site/home choice as screenName.
                                BaseApplication.getInstance().pendingUrl =
                                    if (!v.J(viewModel.siteId)) "home_carousel" else "site_carousel"
                                openContentDetail(contentType, title, contentId, screenName, null)
                            }
                            trackFixedTile(
                                ob.id ?: "",
                                TileTracker.mapContentType(ob.contentType ?: ""),
                                "carousel"
                            )
                        } else if (ob.itemType.equals("campaign", ignoreCase = true)) {
                            // Builds the campaign the share screen expects. Networks are only
                            // added for the flags the item enables, and an embedded link preview
                            // only when hasOembed is set. The whole object is serialised to JSON
                            // with Gson and passed as "sharedData".
                            val campaign = Campaign()
                            campaign.setDefaultDescription(ob.description)
                            val networks = ShareNetworks()
                            if (ob.isFacebookEnabled) {
                                networks.setFacebook(FacebookShare())
                            }
                            if (ob.isTwitterEnabled) {
                                networks.setTwitter(TwitterShare())
                            }
                            if (ob.isLinkedinEnabled) {
                                networks.setLinkedin(LinkedinShare())
                            }
                            campaign.setNetworks(networks)
                            campaign.setUrl(ob.linkUrl)
                            campaign.setCampaignId(ob.campaignId)
                            if (ob.hasOembed) {
                                val oembed = ExternalLink()
                                oembed.setThumbnailUrl(ob.thumbnailUrl)
                                oembed.setTitle(ob.title)
                                oembed.setUrl(ob.linkUrl)
                                campaign.setOembed(oembed)
                            }
                            val intent = Intent(activity, ShareCampaignActivity::class.java)
                            intent.putExtra("sharedData", Gson().toJson(campaign))
                            shareCampaignLauncher.launch(intent)
                            // Campaign taps are tracked by campaignId, not by the carousel item
                            // id.
                            trackFixedTile(ob.campaignId ?: "", "social_campaign", "carousel")
                        } else if (ob.contentType.equals("video", ignoreCase = true)) {
                            val link = ExternalLink()
                            link.setHtml(ob.html)
                            link.setProviderName(ob.providerName)
                            link.setvBrickVideoUrl(ob.url)
                            link.setUrl(ob.url)
                            val html = ob.html
                            val provider = ob.providerName
                            // URL choice for the player: for the named provider, a null url
                            // becomes "". Otherwise, when v.J(html) is true, the src extracted
                            // from the HTML replaces the url. In every remaining case the raw url
                            // is passed unchanged.
                            var videoUrl = ob.url
                            // With no host activity, no player starts, but the tap is still
                            // tracked on the next statement.
                            activity?.let {
                                val intent = Intent(it, LinkVideosViewActivity::class.java)
                                intent.putExtra("provider", provider)
                                intent.putExtra("comingFrom", "carousal")
                                if (provider.equals("vbrick", ignoreCase = true)) {
                                    if (videoUrl == null) {
                                        videoUrl = ""
                                    }
                                } else if (v.J(html)) {
                                    videoUrl = AppUtils.extractSrcUrl(html)
                                }
                                intent.putExtra("url", videoUrl)
                                startActivity(intent)
                            }
                            trackFixedTile(ob.id ?: "", "video", "carousel")
                        } else {
                            var uri = Uri.parse(ob.url ?: "")
                            if (ob.url?.startsWith("http://") == false &&
                                ob.url?.startsWith("https://") == false
                            ) {
                                uri = Uri.parse("http://" + ob.url)
                            }
                            val intent = Intent(Intent.ACTION_VIEW)
                            intent.data = uri
                            startActivity(intent)
                            trackFixedTile(ob.id ?: "", "link_external", "carousel")
                        }
                    }
                }

                // Types 4 and 5 behave identically. They log a must-read referral, set pendingUrl
                // by site or home, open detail without a result launcher, and track through
                // trackTile so the mapped tile source decides fixed or dynamic tracking.
                4 -> {
                    if (ob is ContentEntity) {
                        AnalyticsLogger.logContentReferral(
                            ob.contentId, ob.contentType, "must_read_listing", ""
                        )

                        val pending = when {
                            v.J(viewModel.siteId) -> "site_dashboard_tile"
                            else -> "home_dashboard_tile"
                        }

                        BaseApplication.getInstance().pendingUrl = pending
                        openContentDetail(
                            ob.contentType ?: "", ob.title ?: "", ob.contentId ?: "", "mustread", null
                        )
                        trackTile(
                            ob.contentId ?: "",
                            TileTracker.mapContentType(ob.contentType ?: ""),
                            TileTracker.mapSource(ob.tileSource)
                        )
                    }
                }

                5 -> {
                    if (ob is ContentEntity) {
                        AnalyticsLogger.logContentReferral(
                            ob.contentId, ob.contentType, "must_read_listing", ""
                        )

                        val pending = when {
                            v.J(viewModel.siteId) -> "site_dashboard_tile"
                            else -> "home_dashboard_tile"
                        }

                        BaseApplication.getInstance().pendingUrl = pending
                        openContentDetail(
                            ob.contentType ?: "", ob.title ?: "", ob.contentId ?: "", "mustread", null
                        )
                        trackTile(
                            ob.contentId ?: "",
                            TileTracker.mapContentType(ob.contentType ?: ""),
                            TileTracker.mapSource(ob.tileSource)
                        )
                    }
                }

                6 -> {
                    // Opens the person's profile; a missing id is passed as "", which openProfile
                    // treats as another user's profile.
                    if (ob is PeopleListItemEntity) {
                        openProfile(ob.peopleId ?: "")
                        trackFixedTile(ob.peopleId ?: "", "people", "celebrations")
                    }
                }

                24 -> {
                    // Starts the award detail from the fragment's context rather than through a
                    // launcher, so no result is read back.
                    if (ob is ActivityItem) {
                        val id = ob.id ?: ""
                        context?.let {
                            it.startActivity(
                                Intent(it, PeerAwardDetailActivity::class.java)
                                    .putExtra("peerAwardId", id)
                            )
                        }
                    }
                }

                25 -> {
                    // Uses nominationLauncher so that a completed nomination can come back and
                    // show the award toast.
                    if (ob is DelegateItem) {
                        val context = getContext()

                        if (context != null) {
                            val intent: Intent =
                                Intent(context, CollegueNominationActivity::class.java)
                            intent.putExtra("nominationItem", ob)
                            nominationLauncher.launch(intent)
                        }
                    }
                }

                // Same flow as types 4 and 5, except mustReadLauncher is passed. Closing the
                // detail screen with status 5 or 6 therefore reloads the dashboard.
                14, 16, 17 -> {
                    if (ob is ContentEntity) {
                        AnalyticsLogger.logContentReferral(
                            ob.contentId, ob.contentType, "must_read_listing", ""
                        )

                        val pending = when {
                            v.J(viewModel.siteId) -> "site_dashboard_tile"
                            else -> "home_dashboard_tile"
                        }

                        BaseApplication.getInstance().pendingUrl = pending
                        openContentDetail(
                            ob.contentType ?: "", ob.title ?: "", ob.contentId ?: "", "mustread", mustReadLauncher
                        )
                        trackTile(
                            ob.contentId ?: "",
                            TileTracker.mapContentType(ob.contentType ?: ""),
                            TileTracker.mapSource(ob.tileSource)
                        )
                    }
                }

                9 -> {
                    if (ob is MediaData) {
                        // An image with a link that passes v.H opens as an external link.
                        // Otherwise external videos are played or handed off, and everything else
                        // opens in LanleTecActivity with the item's JSON.
                        if (v.H(ob.link) && ob.isImage == true) {
                            // check if is external image
                            openLink(ob.link ?: "", "")
                            trackCustomTile(ob.id ?: "", "image", "custom_image_external")
                        } else {
                            // External video
                            if (ob.isExternalVideo == true) {
                                // Each branch of this when navigates as a side effect and yields
                                // the tile label used for tracking. Non-video external items are
                                // opened through openUrlSafely and labelled
                                // "custom_video_external".
                                val tile = when {
                                    ob.type.equals("video", ignoreCase = true) -> {
                                        when {
                                            AppUtils.isMicrosoftStreamUrl(ob.videoUrl) -> {
                                                AppUtils.openInStreamApp(context, ob.videoUrl)
                                                "custom_video_external"
                                            }
                                            v.J(ob.providerName) && ob.providerName.equals("Panopto", ignoreCase = true) -> {
                                                AppUtils.openUrlIfNotNull(context, ob.videoUrl)
                                                "custom_video_external"
                                            }
                                            else -> {
                                                // In-app playback picks its URL in order: a
                                                // youtube.com link with a list parameter becomes an
                                                // embed URL, then the src extracted from HTML, then
                                                // vBrickVideoUrl for the named provider, otherwise
                                                // videoUrl. The thumbnail extra is "" when imgThumb
                                                // is empty. requireContext throws if the fragment is
                                                // detached.
                                                val context = requireContext()
                                                val src =
                                                    if (AppUtils.isNonEmpty(ob.imgThumb)) ob.imgThumb else ""
                                                if (AppUtils.isNonEmpty(ob.videoUrl) && ob.videoUrl!!.contains(
                                                        "youtube.com"
                                                    )
                                                    && AppUtils.hasListParam(ob.videoUrl)
                                                ) {
                                                    context.startActivity(
                                                        CommonUtils.newIntentWithExtra(
                                                            context,
                                                            LinkVideosViewActivity::class.java,
                                                            "imageUrl",
                                                            src
                                                        )
                                                            .putExtra(
                                                                "comingFrom",
                                                                AppUtils.feedSourceName(NavigationTab.HOME)
                                                            )
                                                            .putExtra(
                                                                "url",
                                                                AppUtils.toYoutubeEmbedUrl(
                                                                    ob.videoUrl
                                                                )
                                                            )
                                                    )
                                                } else if (AppUtils.isNonEmpty(ob.html)) {
                                                    context.startActivity(
                                                        CommonUtils.newIntentWithExtra(
                                                            context,
                                                            LinkVideosViewActivity::class.java,
                                                            "imageUrl",
                                                            src
                                                        )
                                                            .putExtra(
                                                                "comingFrom",
                                                                AppUtils.feedSourceName(NavigationTab.HOME)
                                                            )
                                                            .putExtra(
                                                                "url",
                                                                AppUtils.extractSrcUrl(ob.html)
                                                            )
                                                    )
                                                } else if (ob.providerName.equals(
                                                        "vbrick",
                                                        ignoreCase = true
                                                    )
                                                ) {
                                                    context.startActivity(
                                                        CommonUtils.newIntentWithExtra(
                                                            context,
                                                            LinkVideosViewActivity::class.java,
                                                            "imageUrl",
                                                            src
                                                        )
                                                            .putExtra(
                                                                "comingFrom",
                                                                AppUtils.feedSourceName(NavigationTab.HOME)
                                                            )
                                                            .putExtra("url", ob.vBrickVideoUrl)
                                                    )
                                                } else {
                                                    context.startActivity(
                                                        CommonUtils.newIntentWithExtra(
                                                            context,
                                                            LinkVideosViewActivity::class.java,
                                                            "imageUrl",
                                                            src
                                                        )
                                                            .putExtra(
                                                                "comingFrom",
                                                                AppUtils.feedSourceName(NavigationTab.HOME)
                                                            )
                                                            .putExtra("url", ob.videoUrl)
                                                    )
                                                }
                                                "custom_video_internal"
                                            }
                                        }
                                    }
                                    else -> {
                                        AppUtils.openUrlSafely(context, ob.videoUrl)
                                        "custom_video_external"
                                    }
                                }
                                trackCustomTile(ob.id ?: "", "video", tile)
                            } else {
                                // Opens the in-app media viewer at position 0 with the item's raw
                                // JSON.
                                startActivity(
                                    Intent(context, LanleTecActivity::class.java)
                                        .putExtra("IS_SCREEN_FEED_REPLY", true)
                                        .putExtra("myjsons", ob.openJson)
                                        .putExtra(
                                            "comingFrom",
                                            "home_dashbaord"
                                        )
                                        .putExtra("position", 0)
                                )
                                // Only an explicit false counts as video; a null isImage is
                                // tracked as an image.
                                if (ob.isImage == false) {
                                    trackCustomTile(
                                        ob.id ?: "",
                                        "video",
                                        "custom_video_internal"
                                    )
                                } else {
                                    trackCustomTile(
                                        ob.id ?: "",
                                        "image",
                                        "custom_image_internal"
                                    )
                                }
                            }
                        }
                    }
                }

                8, 18 -> {

                    // Show-all for HomeTileData uses its tileType, and the first matching case
                    // decides the extras. Type 18 sends siteAboutData instead of items. If there
                    // is no host activity, nothing opens, but tracking below still runs.
                    if (ob is HomeTileData) {
                        activity?.let {
                            val itemsBundle =
                                Bundle().apply { putString("tile_variant_type", ob.variant) }
                                    .apply { putString("tile_sub_type", ob.type) }
                                    .apply { putString("tile_tile", ob.title) }
                                    .apply { putString("tile_id", ob.id) }
                                    .apply {
                                        when {
                                            (ob.tileType == 8 && (ob.items == null || ob.items is ArrayList<*>)) -> {
                                                putParcelableArrayList(
                                                    "tile_items",
                                                    ob.items as java.util.ArrayList<out Parcelable>?
                                                )
                                            }
                                            ((ob.tileType == 11 || ob.tileType == 12) && (ob.items == null || ob.items is ArrayList<*>)) -> {
                                                putParcelableArrayList(
                                                    "tile_items",
                                                    ob.items as java.util.ArrayList<out Parcelable>?
                                                )
                                            }
                                            (ob.tileType == 7 && (ob.items == null || ob.items is ArrayList<*>)) -> {
                                                putParcelableArrayList(
                                                    "tile_items",
                                                    ob.items as java.util.ArrayList<out Parcelable>?
                                                )
                                            }
                                            (ob.tileType == 10 && (ob.items == null || ob.items is ArrayList<*>)) -> {
                                                putParcelableArrayList(
                                                    "tile_items",
                                                    ob.items as java.util.ArrayList<out Parcelable>?
                                                )
                                            }
                                            (ob.tileType == 18 && ob.siteAboutData != null) -> {
                                                putParcelable("site_about_data", ob.siteAboutData)
                                            }
                                        }

                                    }

                            val intent = Intent(it, HomeShowAllActivity::class.java)
                            intent.putExtra("tile_type", ob.tileType)
                            intent.putExtra("site_id", viewModel.siteId)
                            intent.putExtra("tile_data", itemsBundle)
                            startActivity(intent)
                        }
                        // Tracking tests typeOfData rather than tileType, so only type 8 taps are
                        // recorded here; type 18 taps are not tracked.
                        if (ob.typeOfData == 8) {
                            trackCustomTile(
                                ob.id ?: "",
                                "custom_category_people",
                                "custom_people"
                            )
                        }
                    }
                }

                10 -> {

                    if (ob is ContentEntity) {
                        // Null url or title become "", and openLink returns early on a blank url,
                        // but the tap is tracked either way.
                        openLink(ob.url ?: "", ob.linkTitle ?: "")
                        trackCustomTile(ob.id ?: "", "link", "custom_links")
                    }
                }

                19 -> {

                    // Page categories open show-all with tile_type 20; the category id travels as
                    // a separate extra rather than inside the bundle.
                    if (ob is PageCategoryItem) {

                        activity?.let {
                            val itemsBundle =
                                Bundle().apply { putString("tile_tile", ob.categoryName) }

                            val intent = Intent(it, HomeShowAllActivity::class.java)
                            intent.putExtra("tile_type", 20)
                            intent.putExtra("site_id", viewModel.siteId)
                            intent.putExtra("page_category_id", ob.categoryId)
                            intent.putExtra("tile_data", itemsBundle)
                            startActivity(intent)
                        }
                        trackCustomTile(
                            ob.categoryId ?: "",
                            "custom_catogories_page",
                            "custom_catogories"
                        )
                    }
                }

                11 -> {

                    // The site's siteId is sent as the category id with listType 5.
                    // TeltaVanFragment is added over container_layout with add rather than
                    // replace, so this fragment stays underneath and back navigation returns to
                    // it.
                    if (ob is SiteItem) {
                        val itemsBundle = Bundle().apply {
                            putString("categoryName", ob.name)

                        }

                        // Add category id to bundle
                        itemsBundle.putString("categoryId", ob.siteId)
                        itemsBundle.putInt("listType", 5)
                        itemsBundle.putString("site_source", "home_dashbaord")
                        itemsBundle.putString("comingFrom", "home_dashbaord")

                        // Add the bundle to the fragment
                        val siteList = TeltaVanFragment()
                        siteList.setArguments(itemsBundle)

                        // Add the fragment on top of the container
                        val ft =
                            activity?.supportFragmentManager?.beginTransaction()
                        ft?.add(R.id.container_layout, siteList)
                        ft?.addToBackStack(TeltaVanFragment::class.java.name)
                        // With no host activity, the transaction is null and every call is
                        // skipped; the tracking call still runs.
                        ft?.commit()
                        trackCustomTile(
                            ob.siteId ?: "",
                            "custom_category_site",
                            "custom_catogories"
                        )
                    }
                }

                12 -> {
                    // open site
                    if (ob is SiteItem) {
                        // Missing ids and names are passed as "" to openSite.
                        openSite(ob.siteId ?: "", ob.name ?: "")
                        trackCustomTile(ob.siteId ?: "", "site", "custom_sites")
                    }
                }
            }
        }
    }

    /**
     * Routes a tapped shared-post span by its kind. Unknown kinds and people without an id are
     * ignored. A post opens the feed screen even when feedId is null.
     */
    override fun onSharedPostClick(sharedPost: SharedPost?) {
        sharedPost?.let { post ->
            when (post.kind) {
                "site" -> {
                    openSite(post.siteId ?: "", post.title ?: "")
                }
                "people" -> {
                    val id = post.peopleId
                    if (id != null) {
                        openProfile(id)
                    }
                }
                "post" -> {
                    val id = post.feedId
                    if (activity != null) {
                        val intent = Intent(activity, FeedBaseActivity::class.java)
                            .putExtra(
                                "contentType",
                                "ContentFeedItem_sharedpost"
                            )
                            .putExtra("feedId", id)
                        startActivity(intent)
                    }
                }
            }
        }
    }

    override fun navigateToShareSocialCamapaign(campaignId: String) {
    }

    override fun setPullToRefresh(b: Boolean) {
    }

    /**
     * Setup order matters. The binding and arguments come first because the adapter variant and
     * initial load depend on siteId. Observers are attached before placeholders are posted, so the
     * adapter gets them. The initial load comes last and may return early on the error path.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Binds the view model into the layout, and the view's lifecycle owner lets bound LiveData
        // stop updating once the view is destroyed.
        binding!!.setViewModel(viewModel)
        binding!!.setLifecycleOwner(getViewLifecycleOwner())

        // The fragment must be created with an arguments Bundle; otherwise requireArguments
        // throws.
        val safeArgs = requireArguments()
        // Get pre params
        viewModel.siteId = safeArgs.getString("siteId", "")

        // Optional site details arrive as a JSON string and are parsed with Gson only when v.H
        // accepts the raw argument.
        if (v.H(safeArgs.getString("site_result_data"))) {
            val jsonString = safeArgs.getString("site_result_data")
            val gson = Gson()
            val site = gson.fromJson(jsonString, SiteResultData::class.java)
            viewModel.siteResult = site
        }

        // The choice between site and home carousel preferences seeds isFirstLoad.
        if (v.J(viewModel.siteId)) {
            viewModel.isFirstLoad = AppPreferences.isSiteCarouselOn()
        } else {
            viewModel.isFirstLoad = AppPreferences.isHomeCarouselOn()
        }

        // The site variant of the adapter also receives the ObvaFenViewModel.
        adapter = if (v.J(viewModel.siteId)) {
            FeedAdapter(
                this, this,
                siteDataLazy.value, binding!!.rootLayout
            )
        } else {
            FeedAdapter(
                this, this, binding!!.rootLayout
            )
        }

        // Remove the default item animator
        binding!!.recyclerView.setItemAnimator(null)
        binding!!.recyclerView.setAdapter(adapter)

        // Observers - Feeds
        viewModel.itemUpdates.observe(getViewLifecycleOwner()) { index ->
            adapter.notifyItemChanged(index.first)
        }

        // Each emission hands the whole list to the adapter's submitList.
        viewModel.loadingState.observe(getViewLifecycleOwner()) { items ->
            adapter.submitList(items)
        }

        // Any emission redraws every row, regardless of its value.
        viewModel.listChanges.observe(getViewLifecycleOwner()) {
            adapter.notifyDataSetChanged()
        }

        // A null state throws a NullPointerException because of !!.
        viewModel.dataState.observe(getViewLifecycleOwner()) { state ->
            adapter.setState(state!!)
        }

        viewModel.pendingItems.observe(getViewLifecycleOwner()) {
        }

        // Any emission stops the pull-to-refresh spinner that refeshScreen started, regardless of
        // its value.
        viewModel.refreshState.observe(getViewLifecycleOwner()) {
            binding!!.swipeRefresh.setRefreshing(false)
        }

        // Placeholder sections shown until the first batch arrives
        val homeViewModel = viewModel
        val list = homeViewModel.items
        // Placeholders are only added when the view model's list is empty. A view rebuilt over a
        // surviving view model keeps its loaded rows, and the seven sections are not added twice.
        if (list.isEmpty()) {
            list.add(HomeCarousalData())
            list.add(MustReadSection())
            list.add(ContentSection(typeOfData = 2))
            list.add(RecommendedSection(typeOfData = 3))
            list.add(SpacerSection(typeOfData = 4))
            list.add(SpacerSection(typeOfData = 5))
            list.add(PlaceholderSection())
            homeViewModel.isFetching = false
        }
        // The same list instance held by the view model is posted, so later changes to items
        // are changes to what the adapter was given.
        homeViewModel.loadingState.value = list

        // Add callback for swipe refresh
        binding!!.swipeRefresh.setOnRefreshListener({ this.refeshScreen() })

        // Each of the three event streams triggers a full refresh. Their subscriptions live in
        // disposables until onDestroyView.
        val disposable1: Disposable = SecondarySource.getInstance().source
            .subscribe { refeshScreen() }
        disposables.add(disposable1)

        val disposable2: Disposable = ContentEventSource.getInstance().source
            .subscribe { refeshScreen() }
        disposables.add(disposable2)

        val disposable3: Disposable = SiteEventSource.getInstance().source
            .subscribe { refeshScreen() }
        disposables.add(disposable3)

        // Kickoff load if needed
        val sId = viewModel.siteId
        // The home dashboard always reloads. For a site, a ready PrefsHolder uses any preloaded
        // first-batch tile data, or reloads when "error_in_first_batch" is set. Otherwise it
        // requests a batch only when v.J(viewModel.siteId) is false.
        if (sId.isNullOrEmpty()) {
            viewModel.reload(false)
        } else {
            if (PrefsHolder.isReady()) {
                val args = getArguments()
                if (args?.getBoolean("error_in_first_batch", false) == true) {
                    viewModel.reload(false)
                    return
                }

                // Preloaded data is wrapped in a one-element list, handled as the FIRST section,
                // and then the remaining batches are loaded.
                val siteTileDataModel =
                    getArguments()?.getParcelable<HomeCarousalData>("site_tile_result_data")
                val modelsList = ArrayList<HomeCarousalData?>()
                if (siteTileDataModel != null) {
                    modelsList.add(siteTileDataModel)
                }
                if (siteTileDataModel != null) {
                    viewModel.handleBatchResult(
                        modelsList, false,
                        HomeSectionType.FIRST
                    )
                    viewModel.loadAllBatches()
                } else if (!v.J(viewModel.siteId)) {
                    loadSiteTiles(false)
                }
            } else if (!v.J(viewModel.siteId)) {
                loadSiteTiles(false)
            }
        }
    }

    /**
     * Shows the spinner and scrolls to the top before reloading; the refreshState observer hides
     * the spinner again. Resetting isFetching lets loadBatch start a new fetch. The binding must
     * still exist, since it is accessed with !!.
     */
    override fun refeshScreen() {
        binding!!.swipeRefresh.setRefreshing(true)
        // Scroll to top
        binding!!.recyclerView.scrollToPosition(0)
        viewModel.isFetching = false
        loadSiteTiles(true)
    }

    override fun makeActivityNotificatiosAsRead(s: String?, i: Int) {
    }

    override fun getContentTypeApi(hashMap: Map<String, Any>) {
    }

    /**
     * Every refresh path, whether swipe, event stream or refeshScreen, reaches the view model
     * through this one call.
     */
    fun loadSiteTiles(isDirectPull: Boolean) {
        viewModel.loadBatch(isDirectPull)
    }

    /**
     * Receives tile data for the site. Once the fragment's lifecycle is DESTROYED, the call is
     * ignored. A direct pull reloads everything when PrefsHolder is ready, or else loads one
     * batch. Otherwise the data is stored and applied as the FIRST section.
     */
    override fun updateSiteTileData(directPull: Boolean, data: ArrayList<*>) {
        if (lifecycle.currentState != Lifecycle.State.DESTROYED) {
            if (directPull) {
                if (PrefsHolder.isReady()) {
                    viewModel.reload(false)
                } else {
                    viewModel.loadBatch(false)
                }
            } else {
                // filterIsInstance drops anything that is not a HomeBaseModel, and empty input
                // stores an empty list for FIRST.
                viewModel.batchedModels[HomeSectionType.FIRST] = data.filterIsInstance<HomeBaseModel>().toMutableList()
                if (PrefsHolder.isReady()) {
                    // When PrefsHolder is ready, empty data skips handleBatchResult but still
                    // loads all batches. When it is not ready, handleBatchResult runs even for
                    // empty data, and no further batches are loaded.
                    if (ListUtils.isNotEmpty(data)) {
                        viewModel.handleBatchResult(data, false, HomeSectionType.FIRST)
                    }
                    viewModel.loadAllBatches()
                } else {
                    viewModel.handleBatchResult(data, false, HomeSectionType.FIRST)
                }
            }
        }
    }

    /**
     * Every use of viewModel goes through this getter, so the first access creates the view model
     * lazily.
     */
    val viewModel: HomeViewModel
        get() = viewModelLazy.value

    /**
     * Opens the profile screen. A case-insensitive match with the stored user id opens the user's
     * own profile without a peopleId; any other id opens another person's profile. Nothing happens
     * without a host activity.
     */
    fun openProfile(ownerId: String) {
        if (activity != null) {
            val intent = Intent(activity, DetailActivity_All::class.java)
            intent.putExtra("comingFrom", "contentFeed")
            if (ownerId.equals(AppPreferences.getSfUserId(), ignoreCase = true)) {
                intent.putExtra("contentType", "SelfProfile")
            } else {
                intent.putExtra("peopleId", ownerId)
                intent.putExtra("comingFrom", "contentFeed")
                    .putExtra(
                        "contentType",
                        "OtherProfile"
                    )
            }
            startActivity(intent)
        }
    }

    /**
     * Opens the site detail screen. When the AppUtils feed-id check accepts the id, it is sent as
     * chatterGroupId with landTo "0"; otherwise it is sent as siteId with empty category and false
     * request/featured flags.
     */
    fun openSite(id: String, name: String) {
        if (activity != null) {

            val intent = Intent(activity, SiteDetailBase_Activity::class.java)
            intent.putExtra("contentType", "SiteRequest")
            intent.putExtra("site_source", "home_dashbaord")
            intent.putExtra("title", name)

            if (AppUtils.isSalesforceFeedId(id)) {
                intent.putExtra("chatterGroupId", id)
                intent.putExtra("landTo", "0")

            } else {
                intent.putExtra("siteId", id)
                intent.putExtra("categoryName", "")
                intent.putExtra("isAccessRequested", false)
                intent.putExtra("isFeatured", false)
            }
            startActivity(intent)
        }
    }

    fun trackCustomTile(id: String, itemType: String, tileType: String) {
        // Records a tap with the "dynamic" scope, always including the current site id.
        TileTracker.track(id, "dynamic", itemType, tileType, viewModel.siteId)
    }

    // Custom tiles are tracked as dynamic, all others as fixed
    fun trackTile(id: String, itemType: String, tileType: String) {
        // Example: trackTile("42", "page", "custom_links") is recorded as dynamic. Any other
        // tileType, including whatever mapSource returns for non-custom sources, is recorded as
        // "fix".
        when (tileType) {
            "custom_content", "custom_links", "custom_catogories" -> trackCustomTile(id, itemType, tileType)
            else -> trackFixedTile(id, itemType, tileType)
        }
    }

    fun trackFixedTile(id: String, itemType: String, tileType: String) {
        // Same as trackCustomTile but with the "fix" scope.
        TileTracker.track(id, "fix", itemType, tileType, viewModel.siteId)
    }

    fun openContentDetail(
        contentType: String,
        title: String,
        ownerId: String,
        screenName: String,
        launcher: ActivityResultLauncher<Intent>?
    ) {
        // Maps the API content type to the detail screen's type, ignoring case. Example:
        // "blog_post" and "BlogPost" both become "BlogDetail". Unrecognised types map to "", and
        // the screen is still launched.
        val trueContentType = when {
            "album".equals(contentType, ignoreCase = true) -> "AlbumDetail"
            "page".equals(contentType, ignoreCase = true) -> "PageDetail"
            "BlogPost".equals(contentType, ignoreCase = true) ||
                "blog_post".equals(contentType, ignoreCase = true) -> "BlogDetail"
            "event".equals(contentType, ignoreCase = true) -> "EventDetail"
            else -> ""
        }
        activity?.let {
            // ownerId is sent as the contentId extra, and mediaId is always empty.
            val intent = Intent(it, DetailActivity_All::class.java)
                .putExtra("contentType", trueContentType)
                .putExtra("showApprovreject", false)
                .putExtra("title", title)
                .putExtra("contentId", ownerId)
                .putExtra("mediaId", "")
                .putExtra("screenName", screenName)

            // With a launcher, the result returns to that launcher's callback; without one, the
            // screen starts and its result is not read.
            if (launcher == null) {
                startActivity(intent)
            } else {
                launcher.launch(intent)
            }
        }
    }

    fun openLink(url: String, provider: String) {
        // The URL is normalised by ensureHttpsPrefix, and a null or blank result returns before
        // any helper is created.
        val link = AppUtils.ensureHttpsPrefix(url)
        if (link.isNullOrBlank()) {
            return
        }
        // Made at the first link opened (a web view that converts links), and kept.
        if (linkOpener == null) linkOpener = WebLinkHelper(2)
        // Any exception from converting the link or logging it shows the generic "unable to open"
        // dialog instead. The provider argument is only used for the analytics log.
        try {
            activity?.let {
                linkOpener?.convertLinkToJson(it, link)
            }
            AnalyticsLogger.logLaunchpad("link", provider)
        } catch (e: Exception) {

            DialogHelper.getInstance().showGenericErrorDialog(
                activity,
                getString(R.string.link_unable_to_open)
            )
        }
    }

    companion object {

        /**
         * The state passed to getModifiedSitesList when a site comes back from the show-all
         * screen.
         */
        const val DEFAULT_STATE: Int = 0

    }

}
