/*
 * Backs a RecyclerView list in one of three modes, fixed by which constructor builds it: people
 * (mode 0), site content grouped under event headers (mode 1) and video search results (mode 2). A
 * list is loaded through setData or updateItems, which fills items. c picks a row type from each
 * entry, with a null entry meaning a progress row. m inflates the matching binding and holder for
 * that type. l fills the holder, reading host and the shared Picasso instance, and branches on
 * mode first and row type second.
 */
package app.content.adapter2

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.AdapterView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.r0_2
import app.context.BaseApplication
import app.tasks.Utils
import com.simpplr.cb.envestnet.R
import com.squareup.picasso.OkHttp3Downloader
import com.squareup.picasso.Picasso
import com.oblalin.aurora.sfcore.binding.BindableAdapter
import com.oblalin.aurora.sfcore.favourites.FavouriteListener
import com.oblalin.aurora.sfcore.navigation_drawer.sites.sites_dashboard.content.SiteContentAdapter.OnShowAllClickListener
import com.oblalin.aurora.sfcore.navigation_drawer.sites.sites_dashboard.content.model.ListOfItems
import com.oblalin.aurora.sfcore.videosearch.model.VideoSearchListOfItem
import com.oblalin.aurora.sfcore.views.IRecyclerViewClickListener
import app.databinding2.EventHeaderBinding
import app.databinding2.ProgressBarItemBinding
import app.contentlist.ProgressViewHolder
import app.databinding2.SiteContentItemsBinding
import app.databinding2.UserItemBinding
import app.databinding2.VideoSearchRowBinding
import diff.AwardDiffCallback as VideoSearchContentObject
import app.awards.UiUtils
import app.adapter.ClickHandler
import app.adapter.ItemClickListener
import imageloading.AppServices
import listeners.FeedbackObserverFunction
import androidx.recyclerview.widget.DiffUtil as DiffCalculator
import okio.v
import model.PeopleItem2
import resources.ResourceUtils
import sitecontent.ContentItemHolder
import sitecontent.ContentProgressHolder
import sitecontent.EventHeaderHolder
import app.util.CommonUtils
import app.ui.AppUtils
import ui.hideView
import ui.showView
import videosearch.SiteLinkSpan
import videosearch.VideoSearchItemHolder
import videosearch.VideoSearchProgressHolder
import java.util.ArrayList

/**
 * Every override here branches on mode first, so the same view type number can mean a different
 * row in different modes. For example, view type 0 is a person row in mode 0 and an event header
 * in mode 1.
 */
class ContentAdapter : r0_2, BindableAdapter {

    /**
     * Only the constructors set this, to 0, 1 or 2, and it never changes afterwards. Any value
     * other than 0 or 1 takes the video search (else) branches.
     */
    val mode: Int
    /**
     * Replaced in place by updateItems and never reassigned, so the diff callback in mode 2 and
     * every binding read this same list. A null entry is a legal element and is shown as a
     * progress row.
     */
    val items: ArrayList<Any?>
    /**
     * Assigned in every constructor, so it is never null after construction. All adapters share
     * one instance, built over the application context of BaseApplication.context rather than
     * over host.
     */
    val picasso: Picasso?
    val host: Any
    /**
     * Holds the second constructor argument: a FavouriteListener in mode 0, an
     * OnShowAllClickListener in mode 1, or an AdapterView.OnItemClickListener in mode 2. The
     * unlabelled host field holds the first argument, which is cast back to Context in modes 0 and
     * 2 and to IRecyclerViewClickListener in mode 1.
     */
    val listener: Any

    /**
     * Mode 0: host is cast back to Context when people rows are bound, and items hold PeopleItem2
     * or null.
     */
    constructor(context: Context, favouriteListener: FavouriteListener) : super() {
        // Mode is set before anything else, but picasso still depends on BaseApplication.context
        // being ready. If it is not, construction fails even though a Context was passed in.
        this.mode = 0
        this.host = context
        this.listener = favouriteListener
        val baseContext: Context? = BaseApplication.context
        // Throws IllegalArgumentException when BaseApplication.context is null. The context
        // argument is never used as a fallback.
        if (baseContext == null) {
            throw IllegalArgumentException("Context must not be null.")
        }
        val applicationContext = baseContext.applicationContext
        picasso = obtainPicasso(applicationContext)
        items = ArrayList()
    }

    /**
     * Mode 1, for site content. Content rows get this listener back through
     * ContentItemHolder.adapter.host when they are bound.
     */
    constructor(listener: IRecyclerViewClickListener<ListOfItems>, showAllClickListener: OnShowAllClickListener) : super() {
        this.mode = 1
        this.host = listener
        this.listener = showAllClickListener
        val baseContext: Context? = BaseApplication.context
        if (baseContext == null) {
            throw IllegalArgumentException("Context must not be null.")
        }
        val applicationContext = baseContext.applicationContext
        picasso = obtainPicasso(applicationContext)
        items = ArrayList()
    }

    /**
     * Mode 2, for video search. It assigns items and host before building picasso, unlike the
     * other two constructors, but the resulting state is the same.
     */
    constructor(context: FragmentActivity, itemClickListener: AdapterView.OnItemClickListener) : super() {
        this.mode = 2
        this.listener = itemClickListener
        items = ArrayList()
        host = context
        val baseContext: Context? = BaseApplication.context
        if (baseContext == null) {
            throw IllegalArgumentException("Context must not be null.")
        }
        val applicationContext = baseContext.applicationContext
        picasso = obtainPicasso(applicationContext)
    }


    /**
     * Returns the size of items in every mode, null entries included, so progress rows count
     * toward the total.
     */
    override fun a(): Int {
        return when (mode) {
            0 -> items.size
            1 -> items.size
            else -> items.size
        }
    }

    /**
     * Traces for each mode. Mode 0 maps a null entry to 1 and a person to 0. Mode 1 maps a null
     * entry to 2, an entry whose header is non-null to 0, and any other entry to 1. Mode 2 maps a
     * non-null entry to 1 and a null entry to 2. For example, the mode 1 list [header item, plain
     * item, null] gives the types 0, 1, 2.
     */
    override fun c(position: Int) =
        when (mode) {
            0 ->
                if (items[position] == null) 1 else 0
            1 ->
                (items[position] as ListOfItems?)?.let { if (it.header != null) 0 else 1 } ?: 2
            else ->
                if (items[position] != null) 1 else 2
        }


    /**
     * Turns each number produced by c into a holder. Anything that is not the main row type falls
     * through to a progress-bar holder. For example, in mode 2 every type except 1 inflates
     * sf_item_progress_bar.
     */
    override fun m(parent: RecyclerView, viewType: Int): RecyclerView.ViewHolder =
        when (mode) {
            0 -> {
                if (viewType == 0) {
                    PeopleViewHolder(
                        Utils.inflateBinding(
                            parent,
                            R.layout.sf_people_adapter,
                            parent,
                            false,
                            null
                        ) as UserItemBinding
                    )
                } else {
                    ProgressViewHolder(
                        Utils.inflateBinding(
                            parent,
                            R.layout.sf_item_progress_bar,
                            parent,
                            false,
                            null
                        ) as ProgressBarItemBinding
                    )
                }
            }
            1 -> {
                if (viewType == 0) {
                    EventHeaderHolder(
                        Utils.inflateBinding(
                            parent,
                            R.layout.sf_site_content_event_header,
                            parent,
                            false,
                            null
                        ) as EventHeaderBinding
                    )
                } else if (viewType == 1) {
                    ContentItemHolder(
                        this,
                        Utils.inflateBinding(
                            parent,
                            R.layout.sf_site_content_items_list,
                            parent,
                            false,
                            null
                        ) as SiteContentItemsBinding
                    )
                } else {
                    ContentProgressHolder(
                        Utils.inflateBinding(
                            parent,
                            R.layout.sf_item_progress_bar,
                            parent,
                            false,
                            null
                        ) as ProgressBarItemBinding
                    )
                }
            }
            else -> {
                if (viewType == 1) {
                    VideoSearchItemHolder(
                        Utils.inflateBinding(
                            parent,
                            R.layout.sf_video_search_detail_row,
                            parent,
                            false,
                            null
                        ) as VideoSearchRowBinding
                    )
                } else VideoSearchProgressHolder(
                    Utils.inflateBinding(
                        parent,
                        R.layout.sf_item_progress_bar,
                        parent,
                        false,
                        null
                    ) as ProgressBarItemBinding
                )
            }
        }

    /**
     * Casts items[position] according to mode. A holder whose class does not match its view type
     * is left unbound rather than failing.
     */
    override fun l(holder: RecyclerView.ViewHolder, position: Int) {
        when (mode) {

            0 -> {
                when (holder.itemViewType) {
                    0 -> {
                        if (holder is PeopleViewHolder) {
                            // A null entry would have been given type 1, so this early return only
                            // guards against the list changing between the type lookup and the
                            // bind.
                            val peopleItem = items[position] as PeopleItem2? ?: return
                            val context = host as Context
                            AppUtils.tintGray1Drawable(
                                R.drawable.favourites_profile_unselected, context
                            )
                            // The tag records the favourite state next to the background, so it
                            // can be read back from the button when it is clicked.
                            if (peopleItem.isFavorited) {
                                holder.binding.favouriteButton.tag = "enabled"
                                holder.binding.favouriteButton.setBackgroundResource(R.drawable.favourite_colour_28)
                            } else {
                                holder.binding.favouriteButton.tag = "disabled"
                                holder.binding.favouriteButton.setBackgroundResource(R.drawable.favourites_profile_unselected)
                            }
                            holder.binding.favouriteLayout.visibility = View.VISIBLE
                            // A new listener is created on every bind. Each one captures this
                            // holder and the current peopleItem, so a recycled view never keeps a
                            // click target from an earlier row.
                            holder.binding.favouriteLayout.setOnClickListener(FeedbackObserverFunction(8, holder, this, peopleItem))
                            holder.binding.profileLayout.setOnClickListener(
                                ClickHandler(
                                    9,
                                    peopleItem,
                                    this
                                )
                            )
                            val mediumPhotoUrl = peopleItem.mediumPhotoUrl
                            AppUtils.loadProfileImage(mediumPhotoUrl, context, holder.binding.profileImage, picasso)
                            val name = peopleItem.name
                            holder.binding.nameText.text = name
                            // Hides the location line when the value is empty, so a recycled row
                            // cannot show another person's location.
                            if (AppUtils.isNonEmpty(peopleItem.location)) {
                                val location = peopleItem.location
                                holder.binding.locationText.text = location
                                holder.binding.locationText.visibility = View.VISIBLE
                            } else {
                                holder.binding.locationText.visibility = View.GONE
                            }
                            // Handles four cases. With a title and a department, the title is set
                            // first and then overwritten with UiUtils.joinWithDash(title,
                            // department). With only a title, the title is shown. With only a
                            // department, the department is shown. With neither, the line is GONE.
                            if (AppUtils.isNonEmpty(peopleItem.title)) {
                                val title = peopleItem.title
                                holder.binding.titleText.text = title
                                holder.binding.titleText.visibility = View.VISIBLE
                                if (AppUtils.isNonEmpty(peopleItem.department)) {
                                    holder.binding.titleText.text = UiUtils.joinWithDash(
                                        peopleItem.title,
                                        peopleItem.department
                                    )
                                }

                            } else if (AppUtils.isNonEmpty(peopleItem.department)) {
                                holder.binding.titleText.visibility = View.VISIBLE
                                holder.binding.titleText.text = peopleItem.department
                            } else {
                                holder.binding.titleText.visibility = View.GONE
                            }
                        }
                    }
                    1 -> {
                        if (holder is ProgressViewHolder) {

                            // When there is no network, the progress row is hidden instead of
                            // spinning forever.
                            if (AppUtils.isNetworkAvailable()) {
                                holder.binding.progressBar.setVisibility(
                                    View.VISIBLE
                                )
                                holder.binding.progressBar.setIndeterminate(true)
                            } else {
                                holder.binding.progressBar.setVisibility(View.GONE)
                            }
                        }
                    }
                }
            }

            1 -> {
                when (holder.itemViewType) {

                    0 -> {
                        if (holder is EventHeaderHolder) {
                            // The strings come from the header view's own context, not from host,
                            // because in mode 1 host is a listener and not a Context.
                            val context: Context = holder.binding.headerText.context
                            val itemsListOfItems = items[position] as ListOfItems?
                            val header = itemsListOfItems?.header
                            val binding = holder.binding
                            // Only the four known header keys set text. Any other value leaves
                            // headerText holding whatever the recycled view showed before.
                            if (header != null) {
                                when (header) {
                                    "this_week" -> {
                                        binding.headerText.text = context.resources.getString(
                                            R.string.events_this_week
                                        )
                                    }
                                    "this_month" -> {
                                        binding.headerText.text = context.resources.getString(
                                            R.string.events_this_month
                                        )
                                    }
                                    "next_week" -> {
                                        binding.headerText.text = context.resources.getString(
                                            R.string.siteDetail_content_events_filter_nextWeek
                                        )
                                    }
                                    "after_this_month" -> {
                                        binding.headerText.text = context.resources.getString(
                                            R.string.events_later
                                        )
                                    }
                                }
                            }
                            // Comparing with Boolean.TRUE treats both null and false as no "show
                            // all".
                            val hasShowAll = itemsListOfItems?.hasShowAll == java.lang.Boolean.TRUE
                            if (hasShowAll) {
                                binding.tvShowAll.showView()
                            } else {
                                binding.tvShowAll.hideView()
                            }
                            // The click handler is attached even when tvShowAll is hidden. It
                            // captures this row's item, which may be null.
                            binding.tvShowAll.setOnClickListener(
                                ClickHandler(
                                    27,
                                    this,
                                    itemsListOfItems
                                )
                            )
                            return
                        }
                        return
                    }

                    1 -> {
                        // A mismatched holder or a null entry returns early, so none of the views
                        // below are touched.
                        if (holder !is ContentItemHolder) return
                        val contentItemHolder = holder
                        val listOfItems = items[position] as ListOfItems?
                        val context = contentItemHolder.binding.rootLayout.context
                        if (listOfItems == null) return
                        contentItemHolder.binding.setItem(listOfItems)
                        // ContentItemHolder was built with this adapter, and in mode 1 host is the
                        // IRecyclerViewClickListener, so this cast holds for holders this adapter
                        // created.
                        contentItemHolder.binding.setCallback(contentItemHolder
                            .adapter
                            .host as IRecyclerViewClickListener<ListOfItems>)

//region Date
                        val date = contentItemHolder.binding.textViewDate
                        // Sets or hides the date first. On tablets, the region below may replace
                        // this text, and the event branch later hides the same view again.
                        if (v.H(listOfItems.publishAt)) {
                            date.showView()
                            val publishAt = listOfItems.publishAt
                            val modifiedAt = listOfItems.modifiedAt
                            val timeText: String = AppUtils.formatEditedDate(
                                date.context,
                                publishAt,
                                modifiedAt,
                                true
                            )
                            date.text = timeText
                        } else {
                            date.hideView()
                        }
//endregion

//region By <Author Name>, <Date>

                        if (AppUtils.isTablet()) {
                            // On tablets, if v.J accepts the author name, the plain date is
                            // replaced by the combined author-and-date string. This only happens
                            // when v.H also accepts publishAt; otherwise the date is hidden.
                            val authoredBy = listOfItems.authoredBy
                            if (v.J(authoredBy?.name)) {
                                if (v.H(listOfItems.publishAt)) {
                                    date.showView()
                                    val publishedDate = date.context.getString(
                                        R.string.feed_grouped_content_by_on,
                                        listOfItems.authoredBy?.name,
                                        AppUtils.formatEditedDate(
                                            date.context,
                                            listOfItems.publishAt,
                                            listOfItems.modifiedAt,
                                            true
                                        )
                                    )
                                    date.text = publishedDate
                                } else {
                                    date.hideView()
                                }
                            }
                        }
//endregion

//region Types
                        if (listOfItems.type.contains("page")) { // Page
                            // The types are matched with contains, in the order page, event,
                            // album. A type string holding both "page" and "event" is treated as a
                            // page. A type matching none of the three leaves the type text, image
                            // and must-read views as they were.
                            contentItemHolder.binding.typeText.text = context.resources.getString(
                                R.string.content_list_type_page
                            )
                            AppServices.uiUtils.bindImagePlaceholder(
                                listOfItems.thumbUrl,
                                contentItemHolder.binding.imageTitleMain,
                                contentItemHolder.binding.frameimagePlaceHolder,
                                contentItemHolder.binding.imageviewPlaceHolder,
                                R.drawable.page_placeholder_content
                            )
                            bindMustRead(listOfItems, contentItemHolder, context)

                        } else if (listOfItems.type.contains("event")) { // Event
                            // In this branch, the day and month come first from startsAt. They may
                            // be overwritten below from monthDate when timezone and start date are
                            // both present.
                            contentItemHolder.binding.typeText.text = context.resources
                                .getString(R.string.content_list_type_event)

//region Calendar
                            // Show the first part of event "starts at" date
                            if (v.H(listOfItems.startsAt)) {
                                val dayOfMonth = AppUtils.formatDayOfMonth(
                                    context, listOfItems.startsAt, true
                                )
                                val monthOfYear =
                                    AppUtils.formatMonthAbbrev(listOfItems.startsAt, true)
                                contentItemHolder.binding.dayText.text = dayOfMonth
                                contentItemHolder.binding.monthText.text = monthOfYear
                            }
//endregion

                            // Event doesn't have thumbnail
                            val thumbnail = contentItemHolder.binding.imageTitleMain
                            // Event rows hide the thumbnail, the date line and the must-read
                            // button before event details are applied. bindMustRead at the end of
                            // the branch decides the button's final visibility.
                            thumbnail.hideView()
                            val bottomContainer = contentItemHolder.binding.textViewDate
                            bottomContainer.hideView()

                            val favorite = contentItemHolder.binding.btnMustRead
                            favorite.hideView()

                            // Runs before startDate and monthDate are read below, so those fields
                            // are taken only after this call.
                            listOfItems.calculateStartDate(context)

                            // Show event details
                            if (v.J(listOfItems.timezoneName)) {
                                // Only when v.J accepts both timezoneName and startDate does the
                                // date line come back, showing startDate. In that case dayText and
                                // monthText are also replaced with values formatted from
                                // monthDate.
                                if (v.J(listOfItems.startDate)) {

                                    contentItemHolder.binding.textViewDate.showView()
                                    contentItemHolder.binding.textViewDate.text = listOfItems.startDate
                                    contentItemHolder.binding.textViewDate.tag =
                                        context.getString(R.string.accessibility)

                                    contentItemHolder.binding.dayText.text = AppUtils.formatDayNumber(
                                        listOfItems.monthDate
                                    )
                                    contentItemHolder.binding.monthText.text = AppUtils.formatMonthUpper(
                                        listOfItems.monthDate
                                    )
                                }
                            } else {
                                // Without a timezone, only the accessibility tag on dateLayout is
                                // set. The date line stays hidden from the step above.
                                contentItemHolder.binding.dateLayout.tag =
                                    context.getString(R.string.accessibility)
                            }

                            bindMustRead(listOfItems, contentItemHolder, context)
                        } else if (listOfItems.type.contains("album")) {
                            // This hide is overridden by bindMustRead at the end of the branch, so
                            // the button is still shown for an unread must-read album.
                            contentItemHolder.binding.btnMustRead.hideView()
                            contentItemHolder.binding.typeText.text = context.resources
                                .getString(R.string.content_list_type_album)
                            AppServices.uiUtils.bindImagePlaceholder(
                                listOfItems.thumbUrl,
                                contentItemHolder.binding.imageTitleMain,
                                contentItemHolder.binding.frameimagePlaceHolder,
                                contentItemHolder.binding.imageviewPlaceHolder,
                                R.drawable.album_placeholder_content
                            )
                            bindMustRead(listOfItems, contentItemHolder, context)
                        }
//endregion
                        return
                    }

                    2 -> {
                        // The inner repeat of the ContentProgressHolder check is already implied
                        // by the outer one. Without a network, the bar is simply hidden.
                        if (holder is ContentProgressHolder) {
                            if (AppUtils.isNetworkAvailable()) {
                                holder.binding.progressBar.showView()
                                holder.binding.progressBar.isIndeterminate = true
                            } else if (holder is ContentProgressHolder) {
                                (holder as ContentProgressHolder).binding.progressBar.hideView()
                            }
                        }
                        return
                    }
                }
            }
            else -> {
                when (holder.itemViewType) {

                    1 -> {
                        if (holder !is VideoSearchItemHolder) return
                        // Both a null entry and an entry with a null item return early, leaving
                        // the recycled row's previous text in place.
                        val item = items[position] as VideoSearchListOfItem? ?: return

                        val videoSearch = item.item ?: return
                        holder.binding.titleText.text = videoSearch.name ?: ""
                        val siteName: String
                        // Gives one of three prefixes: "In home feed ", "In  " followed by the
                        // first site's name and a space (note the two spaces), or just "In " when
                        // there are no sites.
                        siteName = if (videoSearch.isInHomeFeed) {
                            "In home feed "
                        } else {
                            if (!videoSearch.listOfSite.isEmpty()) {
                                "In  " + videoSearch.listOfSite[0].name + " "
                            } else {
                                "In "
                            }
                        }

                        // In mode 2, host is the FragmentActivity passed to the constructor, so
                        // this cast holds.
                        val context = host as Context
                        val relativeTime = AppUtils.formatRelativeDate(
                            context,
                            videoSearch.modifiedAt
                        )

                        // space4 is used as is for home-feed rows. For rows with neither a site
                        // nor an owner, it is also shown without a span.
                        val space4 = CommonUtils.concatPlain(siteName, relativeTime)

                        // With no sites and no owner, detailText shows space4 without a span.
                        if (videoSearch.isInHomeFeed) {
                            holder.binding.detailText.text = space4
                        } else {
                            if (!videoSearch.listOfSite.isEmpty()) {
                                // The span offsets assume space4 starts with siteName. For
                                // example, with the site "Sales", siteNameLength is 5 + 3 = 8, so
                                // the span covers offsets 3 to 8 (end 9 is exclusive). That is the
                                // second space plus "Sales" in "In  Sales ".
                                val siteNameLength = videoSearch.listOfSite[0].name.length + 3
                                holder.binding.detailText.setText(space4, TextView.BufferType.SPANNABLE)
                                // The SpannableString is built from the same text and then
                                // replaces the text set just above. LinkMovementMethod is required
                                // for the SiteLinkSpan to receive taps.
                                val str = SpannableString(space4)
                                str.setSpan(
                                    SiteLinkSpan(this, videoSearch, 0),
                                    3,
                                    siteNameLength + 1,
                                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                                )
                                holder.binding.detailText.text = str
                                holder.binding.detailText.movementMethod = LinkMovementMethod.getInstance()
                            } else {
                                if (videoSearch.owner != null) {
                                    val byOwnerAndRelativeTime =
                                        "By " + videoSearch.owner.name + " " + relativeTime
                                    // A null owner name counts as length 0. For example, with the
                                    // owner "Ann" the length is 6, so the span covers offsets 3 to
                                    // 6 of "By Ann …", which is "Ann" plus the following space.
                                    val ownerNameLength = (videoSearch.owner.name?.length ?: 0) + 3
                                    holder.binding.detailText.setText(
                                        byOwnerAndRelativeTime,
                                        TextView.BufferType.SPANNABLE
                                    )
                                    val str = SpannableString(byOwnerAndRelativeTime)
                                    str.setSpan(
                                        SiteLinkSpan(this, videoSearch, 1),
                                        3,
                                        ownerNameLength + 1,
                                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                                    )
                                    holder.binding.detailText.text = str
                                    holder.binding.detailText.movementMethod = LinkMovementMethod.getInstance()
                                } else {
                                    holder.binding.detailText.text = space4
                                }
                            }
                        }
                        // The value is split by 60 into two zero-padded fields. For example,
                        // runTime 125 gives 125 / 60 = 2 and 125 % 60 = 5, so the text is "02:05".
                        val minutes = videoSearch.runTime
                        val timeString =
                            String.format("%02d:%02d", minutes / 60, minutes % 60)
                        holder.binding.durationText.text = timeString

                        AppUtils.tintResourceDrawable(
                            R.drawable.album_detail_place_empty, context
                        )

                        // Picasso is set by every constructor. Even so, both the image load and
                        // the row click listener sit inside this let, so they are skipped together
                        // if picasso is null.
                        picasso?.let {
                            val placeHolder = ResourceUtils.getDrawable(context, R.drawable.album_detail_place_empty)
                            val request = it.load(videoSearch.thumbnailImg)
                            // The !! throws NullPointerException if ResourceUtils returns no
                            // drawable for the placeholder.
                            request.placeholder(placeHolder!!)
                            request.transform(AppUtils.createContextTheme(holder.binding.thumbnailImage.context))
                            request.fit()
                            request.centerCrop()
                            request.into(holder.binding.thumbnailImage, null)

                            // The lambda builds the ItemClickListener when the row is clicked. It
                            // therefore reads bindingAdapterPosition at click time, which stays
                            // correct after items move by diff updates.
                            holder.binding.itemLayout.setOnClickListener { ItemClickListener(this, holder.bindingAdapterPosition, 11).onClick(it) }
                        }
                    }

                    2 -> {
                        // Unlike the progress rows in modes 0 and 1, this one is always shown and
                        // spinning, whether or not a network is available.
                        if (holder is VideoSearchProgressHolder) {
                            holder.binding.progressBar.visibility =
                                View.VISIBLE
                            holder.binding.progressBar.isIndeterminate = true
                        }
                        return
                    }
                }
            }
        }


    }


    /**
     * All three branches only forward to updateItems, which does the mode-specific work. Passing
     * null or anything that is not an ArrayList fails at the cast with an exception.
     */
    override fun setData(data: Any?) {
        when (mode) {
            0 -> {

                updateItems(data as ArrayList<Any?>)

            }
            1 -> {

                updateItems(data as ArrayList<Any?>)
            }
            else -> {

                updateItems(data as ArrayList<Any?>)
            }
        }
    }

    /**
     * Modes 0 and 1 always replace the whole list and call d(). Mode 2 uses a diff when it can.
     * The casts are unchecked, so wrongly typed elements only fail later, when l casts them.
     */
    fun updateItems(objects: ArrayList<Any?>) {
        when (mode) {
            0 -> {
                // The entries are copied into items rather than keeping the caller's list, so
                // later changes to objects do not reach the adapter.
                val peopleList: ArrayList<PeopleItem2?> = objects as ArrayList<PeopleItem2?>
                items.clear()
                items.addAll(peopleList)
                this.d()

            }

            1 -> {
                val contentList = objects as ArrayList<ListOfItems?>
                items.clear()
                items.addAll(contentList)
                this.d()

            }

            else -> {
                val videoSearch: ArrayList<VideoSearchListOfItem?> =
                    objects as ArrayList<VideoSearchListOfItem?>
                // With either list empty, there is nothing useful to diff, so the list is replaced
                // outright and d() is called. For example, the first load into an empty adapter
                // always takes this path.
                if (videoSearch.isEmpty() || items.isEmpty()) {
                    items.clear()
                    items.addAll(videoSearch)
                    d()
                } else {
                    // The callback is given the items list itself, not a copy. calculateDiff runs
                    // right away, so the diff has to finish before items is cleared below;
                    // otherwise it would compare against an empty old list.
                    val diffResult = DiffCalculator.calculateDiff(
                        VideoSearchContentObject(
                            items,
                            videoSearch,
                            4
                        )
                    )
                    // The list contents are swapped before the updates are dispatched, so when the
                    // RecyclerView rebinds the changed positions, l reads the new entries.
                    items.clear()
                    items.addAll(videoSearch)
                    diffResult.dispatchUpdatesTo(this)
                }
            }

        }
    }

    companion object {
        /**
         * Shared by every instance of the adapter. It is set once, on the first construction, and
         * reused by every later construction.
         */
        private var cachedPicasso: Picasso? = null

        @Synchronized
        private fun obtainPicasso(applicationContext: Context): Picasso {
            return cachedPicasso ?: Picasso.Builder(applicationContext)
                .downloader(OkHttp3Downloader(AppUtils.buildCachedHttpClient()))
                .build()
                .also { cachedPicasso = it }
        }

        /**
         * Shared by the page, event and album branches of l, so all three content kinds decide the
         * must-read button in the same way.
         */
        @JvmStatic
        fun bindMustRead(listOfItems: ListOfItems, holder: ContentItemHolder, context: Context) {
            // The button is shown only when isMustRead is exactly true and hasRead is not true. A
            // null hasRead counts as unread; for example, isMustRead true with hasRead null shows
            // the button. A null isMustRead hides it.
            if (listOfItems.isMustRead == true && listOfItems.hasRead != true) {
                holder.binding.btnMustRead.showView()
                holder.binding.btnMustRead.text = context.getString(R.string.content_list_tag_must_read)
            } else {
                holder.binding.btnMustRead.hideView()
            }
        }
    }
}
