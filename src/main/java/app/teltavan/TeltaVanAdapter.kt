/*
 * Shows a list of site rows, with loading rows mixed in, in one RecyclerView adapter that has two
 * variants chosen by the constructor. Variant 0 and variant 1 each cast list items to their own
 * model type, inflate their own layouts, use their own helper classes and share one Picasso loader
 * per variant. getItemViewType marks items whose itemType is "progress" as loading rows and all
 * others as site rows. onCreateViewHolder inflates the matching holder, and onBindViewHolder fills
 * the icon, badges, title, counts, category, role, click handlers and, on tablets, the membership
 * buttons. updateSiteFollow changes a site's member count on the shared list object in place and
 * then refreshes every row.
 */
package app.teltavan

import android.content.Context
import android.text.SpannableString
import android.text.style.ImageSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import analytics.events.AnalyticsEvent
import analytics.events.AnalyticsTracker
import analytics.events.AnalyticsEvent as ApiResponse
import app.awards.UiUtils
import app.awards.ui.ClickDispatcher
import app.config.ServerConfig
import app.context.BaseApplication
import app.devicetoken.MyUtility as AppHelper
import app.core2.ErrorLogger
import app.follow.ItemClickListener
import app.holder.LoadMoreViewHolder
import app.home2.MembershipButtonBinder
import listeners.FeedbackObserverFunction
import logging.Logger
import app.navigation.SiteClickListener
import app.ui2.ProgressViewHolder
import app.siteflow.SiteListOrigin
import app.obvafen.MembershipButtonPresenter
import app.site.SiteResponse.SiteCategory
import app.site.model.SiteDetails2
import app.sites.list.SiteViewHolder
import app.ui.AppUtils
import app.util.CommonUtils
import app.util.ListUtils
import com.simpplr.cb.envestnet.R
import com.squareup.picasso.OkHttp3Downloader
import com.squareup.picasso.Picasso
import com.oblalin.aurora.commons.base.BaseCommonFragment
import com.oblalin.aurora.commons.model.home.Latest
import com.oblalin.aurora.commons.database.zeus.tables.Latest as ZeusLatest
import com.oblalin.aurora.sfcore.favourites.FavouriteListener
import com.oblalin.aurora.sfcore.teltavan.handlers.OnClickListenerSite
import com.oblalin.aurora.sfcore.teltavan.views.TeltaVanFragment
import com.oblalin.aurora.sfcore.favourites.FavouriteListener as ZeusFavouriteListener
import com.oblalin.aurora.zeus.teltavan.handlers.OnClickListenerSite as ZeusOnClickListenerSite
import com.oblalin.aurora.zeus.teltavan.views.TeltaVanFragment as ZeusTeltaVanFragment
import org.json.JSONObject

/**
 * Every override branches on variant, and the fields typed Any or ArrayList<*> are cast back to
 * that variant's concrete types where they are used. Each constructor sets variant together with
 * matching argument types, so the casts hold; objects of the other variant's types would throw
 * ClassCastException.
 */
class TeltaVanAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /** 0 for the sfcore site listing, 1 for the Zeus site listing. */
    val variant: Int
    val layoutManager: LinearLayoutManager
    val fragment: BaseCommonFragment
    /**
     * Holds a MembershipButtonBinder for variant 0 or a MembershipButtonPresenter for variant 1.
     * It is cast back only when tablet rows bind their membership and follow buttons.
     */
    val siteFollowMemberViewModel: Any
    /**
     * Elements must be Latest for variant 0 or ZeusLatest for variant 1. The constructor stores
     * the caller's list reference, so count changes made by updateMemberCount also show in the
     * caller's objects.
     */
    val siteList: ArrayList<*>
    val context: Context
    /**
     * Holds an OnClickListenerSite for variant 0 or the variant 1 OnClickListenerSite type, as
     * passed to the matching constructor.
     */
    val navigationOnClick: Any
    val screenName: String
    /**
     * Holds the FavouriteListener type that matches the chosen constructor.
     */
    val favouriteListener: Any
    /**
     * This is the listing mode given by the caller, not the per-row view type RecyclerView passes
     * around. During binding, 6 shows the favourite area and moves the follow buttons below it,
     * and 7 keeps the tablet follow buttons from being set up.
     */
    val viewType: Int

    /**
     * Row view type used for loading rows. getItemViewType returns it for items whose itemType is
     * "progress" and returns 0 for every other item, so only these two values reach
     * onCreateViewHolder from this adapter.
     */
    val progressItemType = 5
    val imageLoader: Picasso

    companion object {
        /**
         * Built lazily on first use and then shared by every variant 0 adapter in the process. It
         * uses the application context, so it does not hold on to any one fragment or activity.
         */
        private val sharedLoader: Picasso by lazy {
            Picasso.Builder(BaseApplication.getInstance())
                    .downloader(OkHttp3Downloader(AppUtils.createHttpClient()))
                    .build()
        }
        /**
         * Same pattern as sharedLoader, but its downloader wraps the client from AppHelper, so
         * variant 1 image requests go through that client.
         */
        private val zeusSharedLoader: Picasso by lazy {
            Picasso.Builder(BaseApplication.getInstance())
                    .downloader(OkHttp3Downloader(AppHelper.createOkHttpClient()))
                    .build()
        }
    }

    /**
     * Constructor for the sfcore site listing.
     */
    constructor(
            lm: LinearLayoutManager, frag: TeltaVanFragment,
            viewModel: MembershipButtonBinder, list: ArrayList<*>,
            ctx: Context, onClick: OnClickListenerSite,
            screenName: String, favListener: FavouriteListener,
            viewType: Int
    ) : super() {
        // This value picks the branch in every method below, so it must agree with the
        // TeltaVanFragment, MembershipButtonBinder and Latest-based list passed here.
        variant = 0
        layoutManager = lm
        fragment = frag
        siteFollowMemberViewModel = viewModel
        siteList = list
        context = ctx
        navigationOnClick = onClick
        this.screenName = screenName
        favouriteListener = favListener
        this.viewType = viewType
        // All sfcore adapters share one Picasso instance whose downloader uses the app HTTP
        // client. The Zeus constructor uses the client from AppHelper instead.
        imageLoader = sharedLoader
    }

    /**
     * Constructor for the Zeus site listing.
     */
    constructor(
            lm: LinearLayoutManager, fragment: ZeusTeltaVanFragment,
            viewModel: MembershipButtonPresenter, list: ArrayList<*>,
            ctx: Context, onClick: ZeusOnClickListenerSite,
            screenName: String, favListener: ZeusFavouriteListener,
            viewType: Int
    ) : super() {
        // Variant 1 pairs with MembershipButtonPresenter and a list of ZeusLatest items. The bind
        // and update code casts to those types when this value is 1.
        variant = 1
        layoutManager = lm
        this.fragment = fragment
        siteFollowMemberViewModel = viewModel
        siteList = list
        context = ctx
        navigationOnClick = onClick
        this.screenName = screenName
        favouriteListener = favListener
        this.viewType = viewType
        imageLoader = zeusSharedLoader
    }

    /**
     * Both variants return the raw list size, so loading placeholder entries count as rows just
     * like sites.
     */
    override fun getItemCount(): Int {
        when (variant) {
            0 -> return siteList.size
            else -> return siteList.size
        }
    }

    /**
     * Example: an item with itemType "progress" gives 5 and a loading row; an item with a null,
     * empty or any other itemType gives 0 and a site row.
     */
    override fun getItemViewType(position: Int): Int {
        when (variant) {
            0 -> {
                // Throws ClassCastException if a variant 0 list holds anything but Latest,
                // including null entries.
                val item = siteList[position] as Latest
                return if (AppUtils.isNonEmpty(item.itemType)
                        && item.itemType == "progress") {
                    progressItemType
                } else {
                    0
                }
            }
            else -> {
                // Same rule as variant 0, checked with AppHelper's non-empty test against
                // ZeusLatest items.
                val item = siteList[position] as ZeusLatest
                return if (AppHelper.isNonEmptyString(item.itemType)
                        && item.itemType == "progress") {
                    progressItemType
                } else {
                    0
                }
            }
        }
    }

    /**
     * holder.itemViewType is the value getItemViewType returned for this position, so the branches
     * below line up with the holders that onCreateViewHolder built.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (variant) {
            0 -> {
                // RecyclerView reuses holders, so every visibility and text below is set in both
                // branches. Otherwise a reused row would keep the previous site's badges.
                if (holder.itemViewType == 0) {
                    val item = siteList[position] as Latest
                    if (holder is SiteViewHolder) {
                        val siteHolder = holder
                        // Starts from item.img, then replaces it using the first rule that
                        // matches. First, an image file with an id gives a file content URL whose
                        // version comes from its thumbnail. Second, a present imgUrl plus a
                        // contentDocumentId gives a content URL built from the document id with no
                        // version, and imgUrl itself is not used. Third, a present img is kept if
                        // the URL check passes and is otherwise prefixed with
                        // ServerConfig.baseUrl().
                        var imageUrl = item.img
                        AppUtils.tintResourceDrawable(
                                R.drawable.site_icon_without_border, context
                        )
                        if (item.imgFile != null && item.imgFile!!.id != null) {
                            imageUrl = AppUtils.buildFileContentUrl(
                                    item.imgFile!!.id, AppUtils.extractVersionId(item.imgFile!!.thumbnailImg)
                            )
                        } else if (item.imgUrl != null && item.contentDocumentId != null) {
                            imageUrl = AppUtils.buildFileContentUrl(item.contentDocumentId, null)
                        } else if (item.img != null) {
                            imageUrl = if (AppUtils.isSalesforceUrl(item.img)) {
                                item.img
                            } else {
                                ServerConfig.baseUrl() + item.img
                            }
                        }
                        // noFade drops Picasso's fade-in, and fit waits until imageTitle has been
                        // measured before scaling the image to its size. The placeholder stays
                        // visible until the load finishes.
                        val requestCreator = imageLoader.load(imageUrl)
                        requestCreator.noFade()
                        requestCreator.fit()
                        // The !! means a missing drawable resource throws here instead of loading
                        // with no placeholder.
                        val placeHolderDrawable = ContextCompat.getDrawable(
                                context, R.drawable.site_icon_without_border
                        )!!
                        requestCreator.placeholder(placeHolderDrawable)
                        requestCreator.into(siteHolder.imageTitle, null)

                        if (item.isFeatured) {
                            siteHolder.featuredTag.visibility = View.VISIBLE
                        } else {
                            siteHolder.featuredTag.visibility = View.GONE
                        }

                        // Whether the favourite area shows depends only on the adapter-wide
                        // listing mode, not on the item, so all rows in one adapter match.
                        if (viewType == 6) {
                            siteHolder.favoriteLayout.visibility = View.VISIBLE
                        } else {
                            siteHolder.favoriteLayout.visibility = View.GONE
                        }

                        // The tag string records the icon's current state on the view itself, next
                        // to the matching background resource.
                        if (item.isFavorited) {
                            siteHolder.favoriteIcon.tag = "enabled"
                            siteHolder.favoriteIcon.setBackgroundResource(R.drawable.favourite_colour_28)
                        } else {
                            siteHolder.favoriteIcon.tag = "disabled"
                            AppUtils.tintGray1Drawable(
                                    R.drawable.favourites_profile_unselected, context
                            )
                            siteHolder.favoriteIcon.setBackgroundResource(
                                    R.drawable.favourites_profile_unselected
                            )
                        }

                        if (AppUtils.isNonEmpty(item.name)) {
                            siteHolder.titleText.text = item.name
                        }

                        AppUtils.tintBlackDrawable(R.drawable.user, context)

                        // Access is matched by substring, so any value containing "private" or
                        // "unlisted" gets the lock. The lock wins over the mandatory icon, and a
                        // row never shows both.
                        if (item.access?.contains("private") == true ||
                                item.access?.contains("unlisted") == true) {
                            AppUtils.tintBlack90Drawable(R.drawable.lock, context)
                            siteHolder.titleText.text = UiUtils.spaceIfPresent(siteHolder.titleText.text.toString())
                            val imageSpan = ImageSpan(context, R.drawable.lock, ImageSpan.ALIGN_CENTER)
                            // A "*" is put at the front only as a one-character slot for the
                            // ImageSpan, which then draws the icon in that character's place
                            // before the title.
                            val ss = SpannableString("*" + siteHolder.titleText.text)
                            // The span covers only index 0 to 1, which is the "*" slot, and flags
                            // 0 leaves span behaviour at its default.
                            ss.setSpan(imageSpan, 0, 1, 0)
                            siteHolder.titleText.text = ss
                        } else if (item.isInMandatorySubscription || item.isMandatory) {
                            AppUtils.tintBlack90Drawable(R.drawable.mandatory, context)
                            siteHolder.titleText.text = UiUtils.spaceIfPresent(siteHolder.titleText.text.toString())
                            val imageSpan = ImageSpan(context, R.drawable.mandatory, ImageSpan.ALIGN_CENTER)
                            val ss = SpannableString("*" + siteHolder.titleText.text)
                            ss.setSpan(imageSpan, 0, 1, 0)
                            siteHolder.titleText.text = ss
                        }

                        // Shows members and followers added together. Example: 12 members and 3
                        // followers show "15".
                        siteHolder.peopleCountText.text =
                                (item.memberCount + item.followerCount).toString()
                        // A nested category with a name takes precedence over the flat
                        // categoryName, and the result is shown after a "• " prefix.
                        var category: String? = item.categoryName
                        if (item.category != null && item.category!!.name != null) {
                            category = item.category!!.name
                        }
                        siteHolder.categoryText.text = CommonUtils.concatTwo("• ", category)

                        siteHolder.designationText.visibility = View.VISIBLE
                        // The first true flag wins, in the order owner, manager, content manager.
                        // Without any of them the text is hidden, which is why it is made visible
                        // first on every bind.
                        when {
                            item.isOwner -> siteHolder.designationText.text = context.getString(R.string.site_owner)
                            item.isManager -> siteHolder.designationText.text = context.getString(R.string.site_manager)
                            item.isContentManager -> siteHolder.designationText.text = context.getString(R.string.site_content_manager)
                            else -> siteHolder.designationText.visibility = View.GONE
                        }

                        // The dispatcher receives this adapter and the item, so it can call back
                        // into methods such as updateSiteFollow.
                        siteHolder.parentLayout.setOnClickListener(ClickDispatcher(14, this, item))

                        // Membership buttons are set up only on tablets and only when the listing
                        // mode is not 7. On other rows followSiteLayout visibility is not changed
                        // here.
                        if (AppUtils.isTablet() && viewType != 7) {
                            siteHolder.followSiteLayout.visibility = View.VISIBLE
                            // This cast assumes followSiteLayout sits inside a RelativeLayout in
                            // the row layout, or it throws ClassCastException.
                            val buttonLayoutParams = siteHolder.followSiteLayout.layoutParams as RelativeLayout.LayoutParams
                            if (viewType == 6) {
                                // In listing mode 6 the buttons are placed below the favourite
                                // area with an extra top margin. In other modes they are centred
                                // vertically; -1 is RelativeLayout.TRUE.
                                buttonLayoutParams.removeRule(RelativeLayout.CENTER_VERTICAL)
                                buttonLayoutParams.addRule(RelativeLayout.BELOW, R.id.rLayoutFavorite)
                                // getDimension returns pixels as a float, and toInt() cuts off the
                                // fraction, so 12.7px becomes 12.
                                buttonLayoutParams.topMargin = context.resources.getDimension(R.dimen.margin_site_listing_fav).toInt()
                            } else {
                                buttonLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL, -1)
                            }
                            // Setting the params again is what makes the view lay itself out with
                            // the changed rules.
                            siteHolder.followSiteLayout.layoutParams = buttonLayoutParams

                            // The binder expects SiteDetails2 rather than Latest, so a fresh
                            // snapshot is built on each bind from the item's membership, role,
                            // count, name and access fields.
                            val siteDetailsBasic = SiteDetails2()
                            siteDetailsBasic.setIsMember(item.isMember)
                            siteDetailsBasic.setFollower(item.isFollower)
                            siteDetailsBasic.setIsAccessRequested(item.isAccessRequested)
                            siteDetailsBasic.setIsOwner(item.isOwner)
                            siteDetailsBasic.setIsManager(item.isManager)
                            // Mandatory starts false and becomes true if either flag is set. In
                            // that case the in-mandatory-subscription flag is also set true, even
                            // when only isMandatory was true on the item.
                            siteDetailsBasic.setIsMandatory(false)
                            if (item.isInMandatorySubscription || item.isMandatory) {
                                siteDetailsBasic.setIsMandatory(true)
                                siteDetailsBasic.setInMandatorySubscription(true)
                            }
                            siteDetailsBasic.setIsFeatured(item.isFeatured)
                            siteDetailsBasic.setName(item.name)
                            siteDetailsBasic.setMembers(item.memberCount)
                            siteDetailsBasic.setFollowerCount(item.followerCount)
                            siteDetailsBasic.setTitle(item.name)
                            siteDetailsBasic.setAccess(item.access)
                            siteDetailsBasic.setSiteId(item.siteId)
                            // The nested category, with its id and name, is used first. If it is
                            // missing, a non-empty categoryName is used, with categoryId only when
                            // present. If neither exists, no category is set on the snapshot.
                            val siteCategory = SiteCategory()
                            if (item.category != null) {
                                siteCategory.setId(item.category!!.categoryId)
                                siteCategory.setName(item.category!!.name)
                                siteDetailsBasic.setCategory(siteCategory)
                            } else if (AppUtils.isNonEmpty(item.categoryName)) {
                                if (item.categoryId != null) {
                                    siteCategory.setId(item.categoryId)
                                }
                                siteCategory.setName(item.categoryName)
                                siteDetailsBasic.setCategory(siteCategory)
                            }
                            // isFromSiteList is set before bindButtonState so the binder knows the
                            // buttons are drawn for the site listing.
                            val viewModel = siteFollowMemberViewModel as MembershipButtonBinder
                            viewModel.isFromSiteList = SiteListOrigin.SITE_LISTING
                            viewModel.bindButtonState(
                                    siteHolder.membershipText, siteHolder.followText,
                                    context, siteDetailsBasic, screenName,
                                    viewModel.currentButtonStyle()
                            )
                            // The listener keeps the position from this bind and the snapshot
                            // built above, not the live item.
                            siteHolder.followText.setOnClickListener(
                                    ItemClickListener(holder, this, siteDetailsBasic, position, 5)
                            )
                        }
                        // Set on every site row, even when listing mode 6 is off and the favourite
                        // area is hidden.
                        siteHolder.favoriteLayout.setOnClickListener(
                                FeedbackObserverFunction(19, holder, this, item)
                        )
                    }
                } else if (holder.itemViewType == progressItemType) {
                    // An indeterminate spinner shows only while the network is available. Offline,
                    // the loading row stays in the list but shows nothing.
                    if (AppUtils.isNetworkAvailable()) {
                        val progressViewHolder = holder as ProgressViewHolder
                        progressViewHolder.progressBar.visibility = View.VISIBLE
                        progressViewHolder.progressBar.isIndeterminate = true
                    } else {
                        (holder as ProgressViewHolder).progressBar.visibility = View.GONE
                    }
                } else {
                    (holder as ProgressViewHolder).progressBar.visibility = View.GONE
                }
            }
            else -> {
                // Mirrors the variant 0 binding but reads ZeusLatest getters, uses AppHelper
                // helpers, and loads item.img as it is, with no URL rewriting.
                if (holder.itemViewType == 0) {
                    val item = siteList[position] as ZeusLatest
                    if (holder is SiteViewHolder) {
                        val imageUrl = item.img
                        AppHelper.tintIconGray2(R.drawable.site_icon_without_border, context)
                        val rm = imageLoader.load(if (item.img != null)
                            item.img else imageUrl)
                        rm.noFade()
                        rm.fit()
                        val placeHolderDrawable = ContextCompat.getDrawable(
                                context, R.drawable.site_icon_without_border
                        )!!
                        rm.placeholder(placeHolderDrawable)
                        rm.into(holder.imageTitle, null)

                        // As in variant 0, both visibility states are set so reused rows drop the
                        // previous site's featured tag.
                        if (item.isFeatured()) {
                            holder.featuredTag.visibility = View.VISIBLE
                        } else {
                            holder.featuredTag.visibility = View.GONE
                        }

                        if (viewType == 6) {
                            holder.favoriteLayout.visibility = View.VISIBLE
                        } else {
                            holder.favoriteLayout.visibility = View.GONE
                        }

                        if (item.isFavorited) {
                            holder.favoriteIcon.tag = "enabled"
                            holder.favoriteIcon.setBackgroundResource(R.drawable.favourite_colour_28)
                        } else {
                            holder.favoriteIcon.tag = "disabled"
                            AppHelper.tintIconGray1(
                                    R.drawable.favourites_profile_unselected, context
                            )
                            holder.favoriteIcon.setBackgroundResource(
                                    R.drawable.favourites_profile_unselected
                            )
                        }

                        if (AppHelper.isNonEmptyString(item.name)) {
                            holder.titleText.text = item.name
                        }

                        AppHelper.setIconAlpha(R.drawable.user, context)

                        // Same precedence as variant 0: private or unlisted access shows the lock,
                        // and the mandatory icon only shows otherwise.
                        if (item.access?.contains("private") == true ||
                                item.access?.contains("unlisted") == true) {
                            AppHelper.tintIconBlack90(R.drawable.lock, context)
                            holder.titleText.text = UiUtils.spaceIfPresent(holder.titleText.text.toString())
                            val imageSpan = ImageSpan(context, R.drawable.lock, ImageSpan.ALIGN_CENTER)
                            val ss = SpannableString("*" + holder.titleText.text)
                            ss.setSpan(imageSpan, 0, 1, 0)
                            holder.titleText.text = ss
                        } else if (item.isInMandatorySubscription || item.isMandatory()) {
                            AppHelper.tintIconBlack90(R.drawable.mandatory, context)
                            holder.titleText.text = UiUtils.spaceIfPresent(holder.titleText.text.toString())
                            val imageSpan = ImageSpan(context, R.drawable.mandatory, ImageSpan.ALIGN_CENTER)
                            val ss = SpannableString("*" + holder.titleText.text)
                            ss.setSpan(imageSpan, 0, 1, 0)
                            holder.titleText.text = ss
                        }

                        // Example: 40 members and 0 followers show "40".
                        holder.peopleCountText.text =
                                (item.memberCount + item.followerCount).toString()
                        var cat: String? = item.categoryName
                        if (item.category != null && item.category!!.name != null) {
                            cat = item.category!!.name
                        }
                        val category = CommonUtils.concatTwo("• ", cat)
                        holder.categoryText.text = category

                        val designationText = holder.designationText
                        designationText.visibility = View.VISIBLE
                        // The first role found wins, in the order owner, manager, content manager;
                        // with none, the text is hidden.
                        when {
                            item.isOwner() -> designationText.text = context.getString(R.string.site_owner)
                            item.isManager() -> designationText.text = context.getString(R.string.site_manager)
                            item.isContentManager() -> designationText.text = context.getString(R.string.site_content_manager)
                            else -> designationText.visibility = View.GONE
                        }

                        // Row clicks go to a SiteClickListener holding this adapter and the item.
                        val siteClickListener = SiteClickListener(13, this, item)
                        holder.parentLayout.setOnClickListener(siteClickListener)

                        // Uses AppHelper's tablet check but otherwise the same layout rules as
                        // variant 0, including the RelativeLayout cast.
                        if (AppHelper.isTablet() && viewType != 7) {
                            holder.followSiteLayout.visibility = View.VISIBLE
                            val params = holder.followSiteLayout.layoutParams as RelativeLayout.LayoutParams
                            if (viewType == 6) {
                                params.removeRule(RelativeLayout.CENTER_VERTICAL)
                                params.addRule(RelativeLayout.BELOW, R.id.rLayoutFavorite)
                                params.topMargin = context.resources.getDimension(R.dimen.margin_site_listing_fav).toInt()
                            } else {
                                params.addRule(RelativeLayout.CENTER_VERTICAL, -1)
                            }
                            holder.followSiteLayout.layoutParams = params

                            // Unlike variant 0, the presenter takes the ZeusLatest item directly,
                            // so no snapshot is built.
                            val presenter = siteFollowMemberViewModel as MembershipButtonPresenter
                            presenter.isFromSiteList = SiteListOrigin.SITE_LISTING
                            presenter.bindButton(
                                    holder.membershipText, holder.followText,
                                    context, item, screenName,
                                    presenter.currentButtonStyle()
                            )
                            // The listener receives the live item and the position from this bind.
                            holder.followText.setOnClickListener(
                                    ItemClickListener(holder, this, item, position, 10)
                            )
                        }
                        holder.favoriteLayout.setOnClickListener(
                                FeedbackObserverFunction(27, holder, this, item)
                        )
                    }
                } else if (holder.itemViewType == progressItemType) {
                    // Same network rule as variant 0, but loading rows here are LoadMoreViewHolder
                    // instances.
                    if (AppHelper.isNetworkAvailable()) {
                        val progressViewHolder = holder as LoadMoreViewHolder
                        progressViewHolder.progressBar.visibility = View.VISIBLE
                        progressViewHolder.progressBar.isIndeterminate = true
                    } else {
                        (holder as LoadMoreViewHolder).progressBar.visibility = View.GONE
                    }
                } else {
                    (holder as LoadMoreViewHolder).progressBar.visibility = View.GONE
                }
            }
        }
    }

    /**
     * Inside this method the viewType parameter is the row type and hides the listing mode field.
     * Unknown row types get a loading holder, so the casts in onBindViewHolder still hold.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        when (variant) {
            0 -> {
                var viewHolder: RecyclerView.ViewHolder?
                val inflater = LayoutInflater.from(parent.context)
                if (viewType == 0) {
                    viewHolder = SiteViewHolder(
                            inflater.inflate(R.layout.sf_site_listing_item, parent, false)
                    )
                } else if (viewType == progressItemType) {
                    viewHolder = ProgressViewHolder(
                            inflater.inflate(R.layout.sf_item_progress_bar, parent, false)
                    )
                } else {
                    viewHolder = ProgressViewHolder(
                            inflater.inflate(R.layout.sf_item_progress_bar, parent, false)
                    )
                }
                // Every branch above assigns a holder, so the !! cannot fail here.
                return viewHolder!!
            }
            else -> {
                var viewHolder: RecyclerView.ViewHolder?
                val inflater = LayoutInflater.from(parent.context)
                // Variant 1 inflates its own site_listing_item and item_progress_bar layouts
                // instead of the sf_ ones.
                if (viewType == 0) {
                    viewHolder = SiteViewHolder(
                            inflater.inflate(R.layout.site_listing_item, parent, false)
                    )
                } else if (viewType == progressItemType) {
                    viewHolder = LoadMoreViewHolder(
                            inflater.inflate(R.layout.item_progress_bar, parent, false)
                    )
                } else {
                    viewHolder = LoadMoreViewHolder(
                            inflater.inflate(R.layout.item_progress_bar, parent, false)
                    )
                }
                return viewHolder!!
            }
        }
    }

    /**
     * Changes the member count through updateMemberCount and does not touch followerCount. The
     * whole list is refreshed only when the site id is found, and notifyDataSetChanged rebinds
     * every visible row.
     */
    fun updateSiteFollow(siteId: String, isFollowing: Boolean) {
        when (variant) {
            0 -> {
                val isIdFound = updateMemberCount(siteId, isFollowing)
                if (isIdFound) {
                    notifyDataSetChanged()
                }
            }
            else -> {
                val isIdFound = updateMemberCount(siteId, isFollowing)
                if (isIdFound) {
                    notifyDataSetChanged()
                }
            }
        }
    }

    /**
     * Scans the list in order and changes only the first element whose siteId equals the argument,
     * then stops. Example: for site "a" with memberCount 7 and addMembership true, the count
     * becomes 8 and the method returns true. It returns false for an empty list or an id that is
     * not found.
     */
    fun updateMemberCount(siteId: String, addMembership: Boolean): Boolean {
        when (variant) {
            0 -> {
                if (siteList.size > 0) {
                    val iterator = siteList.iterator()
                    while (iterator.hasNext()) {
                        val element = iterator.next() as Latest
                        if (siteId == element.siteId) {
                            // The change is made on the list's own object, so the next bind shows
                            // the new total.
                            element.memberCount = adjustCount(element.memberCount, addMembership)
                            return true
                        }
                    }
                }
                return false
            }
            else -> {
                if (siteList.size > 0) {
                    val iterator = siteList.iterator()
                    while (iterator.hasNext()) {
                        val element = iterator.next() as ZeusLatest
                        if (siteId == element.siteId) {
                            element.memberCount = adjustCount(element.memberCount, addMembership)
                            return true
                        }
                    }
                }
                return false
            }
        }
    }

    /**
     * Builds a metadata object with the site name, action and action source, then hands it with
     * the event to ListUtils.trackEvent. In org.json, putting a null value removes that key, so a
     * null argument just leaves its key out. If put throws, the exception is logged and the event
     * is still tracked with the keys already added.
     */
    fun trackSiteAction(event: AnalyticsEvent?, siteName: String?,
                        action: String?, actionSource: String?) {
        val metaData = JSONObject()
        try {
            metaData.put("site_name", siteName)
            metaData.put("action", action)
            metaData.put("action_source", actionSource)
        } catch (e: Exception) {
            e.printStackTrace()
            Logger.recordException(e)
        }
        ListUtils.trackEvent(event, metaData)
    }

    /**
     * ApiResponse is an import alias for AnalyticsEvent, so this takes the same type as
     * trackSiteAction. The two differ only in sending failures to ErrorLogger instead of Logger.
     */
    fun trackSiteActionLegacy(response: ApiResponse?, siteName: String?,
                              action: String?, actionSource: String?) {
        val metaData = JSONObject()
        try {
            metaData.put("site_name", siteName)
            metaData.put("action", action)
            metaData.put("action_source", actionSource)
        } catch (e: Exception) {
            e.printStackTrace()
            ErrorLogger.recordException(e)
        }
        ListUtils.trackEvent(response, metaData)
    }

    /** Adds one to the count, or removes one without going below zero. */
    fun adjustCount(count: Int, addMembership: Boolean): Int {
        // The starting value is always replaced, because both branches below assign newCount.
        var newCount = 0
        when (variant) {
            0 -> {
                // Examples: (4, true) gives 5, (4, false) gives 3, and (0, false) stays 0. The
                // increase is plain Int arithmetic, so Int.MAX_VALUE plus one would wrap to a
                // negative number.
                newCount = if (addMembership) {
                    count + 1
                } else {
                    if (count > 0) count - 1 else 0
                }
            }
            else -> {
                newCount = if (addMembership) {
                    count + 1
                } else {
                    if (count > 0) count - 1 else 0
                }
            }
        }
        return newCount
    }
}
