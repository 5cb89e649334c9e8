/*
 * Binds a mixed list of feed entries to list rows: content items, home-page carousel sections, a
 * site header with favourite and membership buttons, and loading rows. The method c picks a
 * numeric view type from each entry's class and, for sections, from its layout type. The method m
 * builds a holder for that type, and l fills the holder from the entry at the same position. Every
 * bind also replaces click listeners and any nested carousel adapter. Carousel accessibility
 * arrows are set up through setupCarouselAccessibility, which stores a position in the
 * adapter-wide firstVisiblePosition field.
 */
package app.feed

import android.content.Context
import android.view.View
import android.view.accessibility.AccessibilityManager
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.q_2
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.r0_2
import app.adapter.ClickHandler
import app.awards.UiUtils
import app.carousal.CampaignCarouselAdapter
import app.carousal.CarousalAdapter
import app.carousal.CarouselAdapter
import app.ui2.ProgressViewHolder
import app.content.ContentItem
import app.home2.MembershipButtonBinder
import app.image.ButtonStyle
import app.image.ImageRequest
import app.listeners.ClickDispatcher
import listeners.FeedbackObserverFunction
import app.site.model.SiteDetails2
import app.tasks.Utils
import app.ui.AppUtils
import com.simpplr.cb.envestnet.R
import com.oblalin.aurora.sfcore.model.Activity.Carousal_new.CarouselItem
import com.oblalin.aurora.sfcore.modelnew.home.HomeSection
import com.oblalin.aurora.sfcore.notification.handlers.NavigationOnClick
import com.oblalin.aurora.sfcore.utils.RatioLayoutManager
import java.util.Locale
import kotlin.jvm.internal.Ref
import okio.v

/**
 * dataList is kept as the same list object the caller passed in, so the row count and every bind
 * read its current contents. Entries may be HomeSection, SiteDetails2, ContentItem or any other
 * object; any other object, including null, is shown as a loading row. The tracker may be null, in
 * which case the site header's membership buttons are left unbound.
 */
class ContentFeedAdapter(
    val tracker: MembershipButtonBinder?,
    val siteId: String,
    val dataList: ArrayList<Any>,
    val context: Context,
    val navigationOnClick: NavigationOnClick
) : r0_2() {

    /**
     * View type codes returned by c and read back in m and l. The "Standard" carousel uses the
     * literal 0, so together with these constants the codes 0 to 5 are all distinct.
     */
    val VIEW_TYPE_CAROUSEL = 1
    val VIEW_TYPE_CAROUSEL_NEW_DESIGN = 2
    val VIEW_TYPE_CONTENT = 3
    val VIEW_TYPE_LATEST_TAG = 4
    val VIEW_TYPE_LOADING = 5

    /**
     * Written only by setupCarouselAccessibility, and it stores the result of
     * findLastVisibleItemPosition. The adapter has one field for all carousel rows, so the value
     * always comes from the carousel that was bound most recently.
     */
    var firstVisiblePosition = 0

    /**
     * Chooses the view type from the entry's class in a fixed order: HomeSection, SiteDetails2,
     * ContentItem, then everything else. For sections, the layoutType match is case-sensitive.
     * "Showcase" gives 1, "Standard" gives 0, and any other value gives 2. For example, a
     * HomeSection with "showcase" in lower case gets 2, not 1.
     */
    override fun c(position: Int): Int {
        val data = dataList[position]
        return if (data is HomeSection) {
            when {
                data.layoutType.equals("Showcase") -> {
                    VIEW_TYPE_CAROUSEL
                }
                data.layoutType.equals("Standard") -> {
                    0
                }
                else -> {
                    VIEW_TYPE_CAROUSEL_NEW_DESIGN
                }
            }
        } else if (data is SiteDetails2) {
            VIEW_TYPE_LATEST_TAG
        } else if (data is ContentItem) {
            VIEW_TYPE_CONTENT
        } else {
            VIEW_TYPE_LOADING
        }
    }

    /**
     * The three carousel codes (0, 1 and 2) inflate the same recycler layout into a
     * CarouselViewHolder. Their differences are applied only in l. An unknown code falls back to a
     * ProgressViewHolder, so this method returns a holder for any integer.
     */
    override fun m(parent: RecyclerView, viewType: Int): RecyclerView.ViewHolder {
        val viewHolder: RecyclerView.ViewHolder
        if (viewType == VIEW_TYPE_CONTENT) {
            viewHolder = ContentViewHolder(q_2.c(parent, R.layout.sf_content_adapter_layout_newdesign, parent, false, "from(parent.context).inf\u2026newdesign, parent, false)"))
        } else if (viewType == VIEW_TYPE_CAROUSEL_NEW_DESIGN) {
            viewHolder = CarouselViewHolder(q_2.c(parent, R.layout.sf_carousal_recycler_view, parent, false, "from(parent.context).inf\u2026cler_view, parent, false)"))
        } else if (viewType == 0) {
            viewHolder = CarouselViewHolder(q_2.c(parent, R.layout.sf_carousal_recycler_view, parent, false, "from(parent.context).inf\u2026cler_view, parent, false)"))
        } else if (viewType == VIEW_TYPE_CAROUSEL) {
            viewHolder = CarouselViewHolder(q_2.c(parent, R.layout.sf_carousal_recycler_view, parent, false, "from(parent.context).inf\u2026cler_view, parent, false)"))
        } else if (viewType == VIEW_TYPE_LATEST_TAG) {
            viewHolder = LatestTagViewHolder(q_2.c(parent, R.layout.sf_latest_tag_layout, parent, false, "from(parent.context).inf\u2026ag_layout, parent, false)"))
        } else if (viewType == VIEW_TYPE_LOADING) {
            viewHolder = ProgressViewHolder(q_2.c(parent, R.layout.sf_item_progress_bar, parent, false, "from(parent.context).inf\u2026gress_bar, parent, false)"))
        } else {
            viewHolder = ProgressViewHolder(q_2.c(parent, R.layout.sf_item_progress_bar, parent, false, "from(parent.context).inf\u2026gress_bar, parent, false)"))
        }
        return viewHolder
    }

    /**
     * Fills a holder from dataList[position]. It branches on the holder's itemViewType rather than
     * re-reading the entry's class, so the casts below hold only while that type came from c for
     * the same entry. Most views are set on both sides of each condition, because holders are
     * reused and would otherwise keep values from an earlier row.
     */
    override fun l(holder: RecyclerView.ViewHolder, position: Int) {
        val context = this.context
        // These two tint calls run on every bind, for every view type, before any branching.
        AppUtils.tintBlackDrawable(R.drawable.url_placeholder, context)
        AppUtils.tintResourceDrawable(R.drawable.link_placeholder_feed, context)
        val viewType = holder.itemViewType
        val list = dataList
        if (viewType == VIEW_TYPE_CONTENT) {
            val contentViewHolder = holder as ContentViewHolder
            // The safe cast turns a non-ContentItem entry into null, which then takes the
            // hide-and-return path below.
            val contentItem = list[position] as? ContentItem
            // An item missing title or type hides the row and returns before any other view is
            // touched.
            if (contentItem == null || contentItem.title == null || contentItem.type == null) {
                contentViewHolder.rootView.visibility = View.GONE
                return
            }
            // A reused holder may have been hidden by an earlier invalid item, so visibility is
            // restored before the row is filled.
            contentViewHolder.rootView.visibility = View.VISIBLE
            val str = contentItem.publishAt
            val publishDateView: TextView = contentViewHolder.publishDateView
            // The date line appears only for a non-empty publishAt, and its text is built from
            // both publishAt and modifiedAt.
            if (str != null && str.isNotEmpty()) {
                publishDateView.visibility = View.VISIBLE
                publishDateView.text = AppUtils.formatEditedDate(context, contentItem.publishAt, contentItem.modifiedAt, true)
            } else {
                publishDateView.visibility = View.GONE
            }
            // On tablets the event date block starts hidden and the excerpt shows when it is
            // non-empty. When an author name exists and publishAt is set, the date line is
            // rewritten as the author-and-date string. Without an author, the plain date set just
            // above stays.
            if (AppUtils.isTablet()) {
                contentViewHolder.eventTimeDateUi.visibility = View.GONE
                if (AppUtils.isNonEmpty(contentItem.excerpt)) {
                    contentViewHolder.descriptionView.visibility = View.VISIBLE
                    contentViewHolder.descriptionView.text = contentItem.excerpt
                } else {
                    contentViewHolder.descriptionView.visibility = View.GONE
                }
                if (AppUtils.isNonEmpty(contentItem.authorName)) {
                    if (str != null && str.isNotEmpty()) {
                        publishDateView.visibility = View.VISIBLE
                        publishDateView.text = context.getString(R.string.feed_grouped_content_by_on, contentItem.authorName, AppUtils.formatEditedDate(context, contentItem.publishAt, contentItem.modifiedAt, true))
                    } else {
                        publishDateView.visibility = View.GONE
                    }
                }
            }
            // Events show a date badge; other content types show an image.
            var isEvent = contentItem.type.equals("Event", ignoreCase = true)
            val titleView = contentViewHolder.titleView
            val imageView = contentViewHolder.imageView
            val eventTagView = contentViewHolder.eventTagView
            val typeView = contentViewHolder.typeView

            // The event row hides the image, the background and the date line. The timezone path
            // below may show the date line again with other text.
            if (isEvent) {
                typeView.setText(context.getResources().getString(R.string.content_list_type_event))
                eventTagView.visibility = View.VISIBLE
                imageView.visibility = View.GONE
                contentViewHolder.backgroundImageView.visibility = View.GONE
                publishDateView.visibility = View.GONE
                val startDateField = contentItem.startsAt
                val monthView = contentViewHolder.monthView
                val dayView = contentViewHolder.dayView

                // The badge is filled only from a non-empty startsAt; otherwise day and month are
                // cleared.
                if (startDateField != null && startDateField.isNotEmpty()) {
                    dayView.text = AppUtils.formatDayOfMonth(context, contentItem.startsAt, true)
                    monthView.text = AppUtils.formatMonthAbbrev(contentItem.startsAt, true)
                } else {
                    dayView.text = ""
                    monthView.text = ""
                }
                // When the event has a timezone name and a standardized event with a non-empty
                // ahead/behind string, that string replaces the date line. The badge day and month
                // are also taken from the standardized start date, overwriting the startsAt values
                // set above. With a timezone name but no such string, the badge keeps the startsAt
                // values, the date line stays hidden, and the tablet date block is not filled.
                if (AppUtils.isNonEmpty(contentItem.timezoneName)) {
                    if (contentItem.standardizedEvent != null && AppUtils.isNonEmpty(contentItem.standardizedEvent!!.aheadBehindString)) {
                        publishDateView.visibility = View.VISIBLE
                        publishDateView.text = contentItem.standardizedEvent!!.aheadBehindString
                        publishDateView.tag = context.getString(R.string.accessibility)
                        dayView.text = AppUtils.formatDayNumber(contentItem.standardizedEvent!!.startDate)
                        monthView.text = AppUtils.formatMonthUpper(contentItem.standardizedEvent!!.startDate)
                    }
                } else {
                    // The tablet date block checks four cases in order: multi-day all-day,
                    // all-day, multi-day, then a single timed event. For example, a multi-day
                    // event that is not all-day gets a start-to-end date range on the top line and
                    // a start-to-end time range below. An all-day case puts the all-day label
                    // below instead. Each case writes only when the dates it needs are non-empty;
                    // otherwise the two texts are left as they were.
                    if (AppUtils.isTablet()) {
                        contentViewHolder.descriptionView.visibility = View.GONE
                        contentViewHolder.eventTimeDateUi.visibility = View.VISIBLE
                        if (contentItem.isMultiDay && contentItem.isAllDay) {
                            if (AppUtils.isNonEmpty(contentItem.startsAt) && AppUtils.isNonEmpty(contentItem.endsAt)) {
                                val from = AppUtils.formatMonthDayLocal(contentItem.startsAt)
                                val to = AppUtils.formatDateMonthYearLocal(contentItem.endsAt)
                                contentViewHolder.topViewEventFromToDate.text = UiUtils.joinWithDash(from, to)
                                contentViewHolder.dateRangeView().text = context.resources.getString(R.string.event_all_day)
                            }
                        } else if (contentItem.isAllDay) {
                            if (AppUtils.isNonEmpty(contentItem.startsAt)) {
                                contentViewHolder.topViewEventFromToDate.text = AppUtils.formatDateMonthYearLocal(contentItem.startsAt)
                                contentViewHolder.dateRangeView().text = context.resources.getString(R.string.event_all_day)
                            }
                        } else if (contentItem.isMultiDay) {
                            if (AppUtils.isNonEmpty(contentItem.startsAt) && AppUtils.isNonEmpty(contentItem.endsAt)) {
                                val from = AppUtils.formatMonthDayLocal(contentItem.startsAt)
                                val to = AppUtils.formatDateMonthYearLocal(contentItem.endsAt)
                                contentViewHolder.topViewEventFromToDate.text = UiUtils.joinWithDash(from, to)
                                val from2 = AppUtils.formatTimeAmPmLocal(contentItem.startsAt)
                                val to2 = AppUtils.formatTimeAmPmLocal(contentItem.endsAt)
                                contentViewHolder.dateRangeView().text = UiUtils.joinWithDash(from2, to2)
                            }
                        } else if (AppUtils.isNonEmpty(contentItem.startsAt) && AppUtils.isNonEmpty(contentItem.endsAt)) {
                            val from3 = AppUtils.formatDateMonthYearLocal(contentItem.startsAt)
                            contentViewHolder.topViewEventFromToDate.text = from3
                            val from4 = AppUtils.formatTimeAmPmLocal(contentItem.startsAt)
                            val to3 = AppUtils.formatTimeAmPmLocal(contentItem.endsAt)
                            contentViewHolder.dateRangeView().text = UiUtils.joinWithDash(from4, to3)
                        }
                        contentViewHolder.dateRangeView().tag = context.getString(R.string.accessibility)
                    }
                    // Only events without a timezone name get this tag on the title, whether or
                    // not the device is a tablet.
                    titleView.tag = context.getString(R.string.accessibility)
                }
            } else {
                // Non-event types also match case-insensitively. Album reads imgUrl, while Page
                // and blog posts read imgLandscapeUrl. For a type matching none of them, the type
                // label, event tag and image views are not touched in this block.
                if (contentItem.type.equals("Album", ignoreCase = true)) {
                    typeView.text = context.getResources().getString(R.string.content_list_type_album)
                    eventTagView.visibility = View.GONE
                    val str12 = contentItem.imgUrl
                    val backgroundImageView = contentViewHolder.backgroundImageView
                    val overlayView = contentViewHolder.overlayView
                    // With an image URL, the image view is shown over the album placeholder, and
                    // an ImageRequest is started through Utils.startTask. Its tag is an
                    // ImageCallback carrying this holder and the code 0. The Page and blog
                    // branches use the codes 1, 2 and 3. Without a URL, the image is hidden but
                    // the placeholder background and overlay still show.
                    if (str12 != null && str12.isNotEmpty()) {
                        imageView.visibility = View.VISIBLE
                        overlayView.visibility = View.VISIBLE
                        backgroundImageView.visibility = View.VISIBLE
                        AppUtils.setBackgroundTinted(context, backgroundImageView, R.drawable.album_placeholder_content)
                        backgroundImageView.setBackgroundResource(R.drawable.album_placeholder_content)
                        val imageRequest = ImageRequest(str12, imageView, 1)
                        imageRequest.transform = AppUtils.createContextTheme(context)
                        imageRequest.tag = ImageCallback(contentViewHolder, 0)
                        Utils.startTask(imageRequest)
                    } else {
                        imageView.visibility = View.GONE
                        overlayView.visibility = View.VISIBLE
                        backgroundImageView.visibility = View.VISIBLE
                        AppUtils.setBackgroundTinted(context, backgroundImageView, R.drawable.album_placeholder_content)
                        backgroundImageView.setBackgroundResource(R.drawable.album_placeholder_content)
                    }
                } else if (contentItem.type.equals("Page", ignoreCase = true)) {
                    typeView.text = context.getResources().getString(R.string.content_list_type_page)
                    eventTagView.visibility = View.GONE
                    val str17 = contentItem.imgLandscapeUrl
                    val backgroundImageView2 = contentViewHolder.backgroundImageView
                    val overlayView2 = contentViewHolder.overlayView
                    if (str17 != null && str17.isNotEmpty()) {
                        imageView.visibility = View.VISIBLE
                        overlayView2.visibility = View.VISIBLE
                        backgroundImageView2.visibility = View.VISIBLE
                        AppUtils.setBackgroundTinted(context, backgroundImageView2, R.drawable.page_placeholder_content)
                        backgroundImageView2.setBackgroundResource(R.drawable.page_placeholder_content)
                        val imageRequest2 = ImageRequest(str17, imageView, 1)
                        imageRequest2.transform = AppUtils.createContextTheme(context)
                        imageRequest2.tag = ImageCallback(contentViewHolder, 1)
                        Utils.startTask(imageRequest2)
                    } else if (v.J(contentItem.siteImgContentDocumentId)) {
                        imageView.visibility = View.VISIBLE
                        overlayView2.visibility = View.VISIBLE
                        backgroundImageView2.visibility = View.VISIBLE
                        AppUtils.setBackgroundTinted(context, backgroundImageView2, R.drawable.page_placeholder_content)
                        backgroundImageView2.setBackgroundResource(R.drawable.page_placeholder_content)
                        val buildFileUrl = AppUtils.buildFileUrl(contentItem.siteImgContentDocumentId)
                        val imageRequest3 = ImageRequest(buildFileUrl, imageView, 1)
                        imageRequest3.transform = AppUtils.createContextTheme(context)
                        imageRequest3.tag = ImageCallback(contentViewHolder, 2)
                        Utils.startTask(imageRequest3)
                    } else {
                        imageView.visibility = View.GONE
                        overlayView2.visibility = View.VISIBLE
                        backgroundImageView2.visibility = View.VISIBLE
                        AppUtils.setBackgroundTinted(context, backgroundImageView2, R.drawable.page_placeholder_content)
                        backgroundImageView2.setBackgroundResource(R.drawable.page_placeholder_content)
                    }
                } else if (contentItem.type.equals("blog_post", ignoreCase = true) || contentItem.type.equals("BlogPost", ignoreCase = true)) {
                    eventTagView.visibility = View.GONE
                    typeView.text = context.getResources().getString(R.string.content_list_type_blog)
                    val str22 = contentItem.imgLandscapeUrl
                    val backgroundImageView3 = contentViewHolder.backgroundImageView
                    val overlayView3 = contentViewHolder.overlayView
                    if (str22 != null && str22.isNotEmpty()) {
                        imageView.visibility = View.VISIBLE
                        overlayView3.visibility = View.VISIBLE
                        backgroundImageView3.visibility = View.VISIBLE
                        AppUtils.setBackgroundTinted(context, backgroundImageView3, R.drawable.blog_placeholder_content)
                        backgroundImageView3.setBackgroundResource(R.drawable.blog_placeholder_content)
                        val imageRequest4 = ImageRequest(str22, imageView, 1)
                        imageRequest4.transform = AppUtils.createContextTheme(context)
                        imageRequest4.tag = ImageCallback(contentViewHolder, 3)
                        Utils.startTask(imageRequest4)
                    } else {
                        imageView.visibility = View.GONE
                        overlayView3.visibility = View.VISIBLE
                        backgroundImageView3.visibility = View.VISIBLE
                        AppUtils.setBackgroundTinted(context, backgroundImageView3, R.drawable.blog_placeholder_content)
                        backgroundImageView3.setBackgroundResource(R.drawable.blog_placeholder_content)
                    }
                }
            }
            // The title is already known to be non-null after the check at the top, so only the
            // empty case hides it here. The accessibility heading text is appended to the title to
            // form the content description.
            val str27 = contentItem.title
            if (str27 != null) {
                if (str27.isNotEmpty()) {
                    titleView.visibility = View.VISIBLE
                    titleView.text = contentItem.title
                    titleView.setContentDescription(titleView.text.toString() + context.getString(R.string.accessibility_heading))
                } else {
                    titleView.visibility = View.GONE
                }
            } else {
                titleView.visibility = View.GONE
            }
            val isMustRead = contentItem.isMustRead
            val mustReadView = contentViewHolder.mustReadView
            if (isMustRead && !contentItem.hasRead) {
                mustReadView.visibility = View.VISIBLE
                val priority = context.getResources().getString(R.string.content_list_tag_must_read).uppercase(Locale.ROOT)
                mustReadView.text = priority
            } else {
                mustReadView.visibility = View.GONE
            }
            // Both colours are set on every bind, so a reused holder never keeps the seen state of
            // its previous item.
            if (contentItem.hasSeen) {
                contentViewHolder.rootView.setBackgroundColor(ContextCompat.getColor(context, R.color.systemgrey6))
            } else {
                contentViewHolder.rootView.setBackgroundColor(ContextCompat.getColor(context, R.color.white))
            }
            // A new listener is attached on every bind, so the click always refers to this row's
            // item and this adapter.
            contentViewHolder.rootView.setOnClickListener(ClickHandler(12, contentItem, this))
            // The badge is disabled after every content bind, whichever way it was shown.
            mustReadView.isEnabled = false
        } else {
            val siteId = this.siteId
            // The three carousel kinds share one holder and layout and differ only here. Code 2
            // uses RatioLayoutManager with CarousalAdapter, code 0 ("Standard") uses
            // RatioLayoutManager with CarouselAdapter, and code 1 ("Showcase") uses
            // LinearLayoutManager with CampaignCarouselAdapter. A new layout manager and adapter
            // are built on every bind. With null or empty carousalData, the recycler's adapter is
            // cleared.
            if (viewType == VIEW_TYPE_CAROUSEL_NEW_DESIGN) {
                val carouselViewHolder = holder as CarouselViewHolder
                // The safe cast plus the null and size check mean a non-section entry, or a
                // section with null or empty carousal data, clears the nested adapter.
                val carouselItems = (list[position] as? HomeSection)?.carousalData
                if (carouselItems != null && carouselItems.size > 0) {
                    val ratioLayoutManager = RatioLayoutManager()
                    val recyclerView = carouselViewHolder.recyclerView
                    recyclerView.setLayoutManager(ratioLayoutManager)
                    recyclerView.setAdapter(CarousalAdapter(context, siteId, carouselItems))
                    setupCarouselAccessibility(carouselItems, carouselViewHolder)
                } else {
                    carouselViewHolder.recyclerView.setAdapter(null)
                }
            } else if (viewType == 0) {
                val carouselViewHolder2 = holder as CarouselViewHolder
                val carouselItems2 = (list[position] as? HomeSection)?.carousalData
                if (carouselItems2 != null && carouselItems2.size > 0) {
                    val ratioLayoutManager2 = RatioLayoutManager()
                    val recyclerView2 = carouselViewHolder2.recyclerView
                    recyclerView2.setLayoutManager(ratioLayoutManager2)
                    recyclerView2.setAdapter(CarouselAdapter(siteId, carouselItems2, context))
                    setupCarouselAccessibility(carouselItems2, carouselViewHolder2)
                } else {
                    carouselViewHolder2.recyclerView.setAdapter(null)
                }
            } else if (viewType == VIEW_TYPE_CAROUSEL) {
                val carouselViewHolder3 = holder as CarouselViewHolder
                val carouselItems3 = (list[position] as? HomeSection)?.carousalData
                if (carouselItems3 != null && carouselItems3.size > 0) {
                    val linearLayoutManager = LinearLayoutManager(context, 0, false)
                    val recyclerView3 = carouselViewHolder3.recyclerView
                    recyclerView3.setLayoutManager(linearLayoutManager)
                    recyclerView3.setAdapter(CampaignCarouselAdapter(context, siteId, carouselItems3))
                    setupCarouselAccessibility(carouselItems3, carouselViewHolder3)
                } else {
                    carouselViewHolder3.recyclerView.setAdapter(null)
                }
            } else if (viewType == VIEW_TYPE_LATEST_TAG) {
                // A SiteDetails2 entry is expected at this position. The ref is filled only when
                // the entry really is one, and the !! below depends on that.
                val latestTagViewHolder = holder as LatestTagViewHolder
                // The site is held in a Ref.ObjectRef, and that same ref object is handed to the
                // favourite click listener.
                val siteDetailsRef = Ref.ObjectRef<SiteDetails2>()
                if (list[position] is SiteDetails2) {
                    siteDetailsRef.element = list[position] as SiteDetails2
                }
                // The tag row depends on the whole list's size, not on this entry. With one entry
                // in dataList it is hidden; with two or more it shows.
                if (list.size < 2) {
                    latestTagViewHolder.tagRow.visibility = View.GONE
                } else {
                    latestTagViewHolder.tagRow.visibility = View.VISIBLE
                }
                AppUtils.tintGray1Drawable(R.drawable.favourites_profile_unselected, context)
                // The view's tag string records the favourite state next to its background, as
                // "enabled" for a favourited site and "disabled" otherwise.
                if (siteDetailsRef.element!!.isFavorited) {
                    latestTagViewHolder.favouriteView.tag = "enabled"
                    latestTagViewHolder.favouriteView.setBackgroundResource(R.drawable.favourite_colour_28)
                } else {
                    latestTagViewHolder.favouriteView.tag = "disabled"
                    latestTagViewHolder.favouriteView.setBackgroundResource(R.drawable.favourites_profile_unselected)
                }
                // The favourite listener receives the site ref, this holder and the adapter, and
                // it is replaced on every bind.
                latestTagViewHolder.favouriteButton.setOnClickListener(FeedbackObserverFunction(9, siteDetailsRef, latestTagViewHolder, this))
                // The safe call skips membership button binding entirely when no tracker was
                // supplied.
                tracker?.bindButtonState(latestTagViewHolder.primaryButton, latestTagViewHolder.secondaryButton, context, siteDetailsRef.element, "site_dashbaord", ButtonStyle.SECONDARY)
            } else if (viewType == VIEW_TYPE_LOADING) {
                val viewHolder = holder as ProgressViewHolder
                // The spinner shows, spinning without a fixed progress, only while the network is
                // available. Otherwise the loading row shows nothing.
                if (AppUtils.isNetworkAvailable()) {
                    val progressBar = viewHolder.progressBar
                    progressBar.visibility = View.VISIBLE
                    progressBar.isIndeterminate = true
                } else {
                    viewHolder.progressBar.visibility = View.GONE
                }
            }
        }
    }

    /**
     * The count is the full size of dataList, so loading and header entries each take a row.
     */
    override fun a(): Int {
        return dataList!!.size
    }

    /**
     * Must be called after the carousel's layout manager has been set, because it casts that
     * manager to LinearLayoutManager. With touch exploration off, both arrows are hidden. With it
     * on, the last visible position is read and stored in firstVisiblePosition. The right arrow is
     * shown when that position is below the item count; for example, position 2 in a five-item
     * carousel shows it. Both arrows then get new listeners that receive this adapter and the
     * holder. The left arrow's visibility is not changed in that branch.
     */
    fun setupCarouselAccessibility(
        carouselItems: ArrayList<CarouselItem>, carouselViewHolder: CarouselViewHolder?
    ) {
        // "accessibility" is the service name Android defines as Context.ACCESSIBILITY_SERVICE, so
        // this returns the AccessibilityManager.
        val accessibilityManager = context.getSystemService("accessibility") as AccessibilityManager
        val isTouchExplorationEnabled = accessibilityManager.isTouchExplorationEnabled
        val leftArrow = carouselViewHolder!!.leftArrow
        val rightArrow = carouselViewHolder.rightArrow
        if (isTouchExplorationEnabled) {
            val itemCount = carouselItems.size
            val firstVisibleItem = (carouselViewHolder.recyclerView.layoutManager as LinearLayoutManager?)!!.findLastVisibleItemPosition()
            this.firstVisiblePosition = firstVisibleItem
            if (firstVisibleItem < itemCount) {
                rightArrow.visibility = View.VISIBLE
            }
            // The right arrow's listener also receives the item count, and both arrows are given
            // the code 13.
            rightArrow.setOnClickListener(ClickDispatcher(this, carouselViewHolder, itemCount, 13))
            leftArrow.setOnClickListener(ClickHandler(13, this, carouselViewHolder))
        } else {
            rightArrow.visibility = View.GONE
            leftArrow.visibility = View.GONE
        }
    }
}
