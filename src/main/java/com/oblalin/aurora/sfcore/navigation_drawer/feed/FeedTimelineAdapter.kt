/*
 * Binds a fixed list of feed items into horizontally spaced timeline cards, all inflated from one
 * layout into FeedTimelineViewHolder. onBindViewHolder first sets per-position margins. It then
 * runs a single-pass block in which the first matching content type (event, album, page or blog
 * post) fills the type label, date line and thumbnail, and a break skips the remaining checks.
 * After that block, every item with a posted-on record, title and type gets its title, a white
 * background and a click handler. Thumbnails load through ImageRequest tasks tagged with the
 * holder and a branch index.
 */
package com.oblalin.aurora.sfcore.navigation_drawer.feed

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.a_2
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.context.BaseApplication
import app.calendar.model.EventDetailDateModel
import app.calendar.model.EventStandardViewModel
import com.simpplr.cb.envestnet.R
import com.squareup.picasso.OkHttp3Downloader
import com.squareup.picasso.Picasso
import com.oblalin.aurora.sfcore.model.feed.FeedItem2
import app.ui.AppUtils
import app.ui.EventDateFormatter
import app.ui.NavigationTab
import app.awards.UiUtils
import app.bootstrap.AppHelper
import app.image.ImageRequest
import app.adapter.ClickHandler
import app.config2.AppPreferences
import app.tasks.Utils
import validation.StringValidator

/**
 * The eventStandardViewModel parameter is not stored or read. The other three constructor values
 * stay fixed for the adapter's lifetime, so getItemCount and binding always reflect the list
 * passed in here.
 */
class FeedTimelineAdapter(
    eventStandardViewModel: EventStandardViewModel,
    val feedComingFrom: NavigationTab,
    val listOfItem: List<FeedItem2>,
    val context: Context
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    init {
        // Builds a Picasso instance on the app's OkHttp client; the instance is not kept and is shut down at once
        Picasso.Builder(BaseApplication.instance)
            .downloader(OkHttp3Downloader(AppUtils.getOkHttpClient()))
            .build().shutdown()
    }

    /**
     * viewType is ignored, so every position gets the same grouped timeline layout and holder
     * type; onBindViewHolder relies on this when it casts the holder.
     */
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.sf_feed_adapter_timeline_grouped_item, parent, false)
        return FeedTimelineViewHolder(view)
    }


    /**
     * The count is the raw list size, including items whose postedOn is null; those still take a
     * slot and receive margins.
     */
    override fun getItemCount(): Int {
        return listOfItem.size
    }


    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        // Marking the holder non-recyclable keeps RecyclerView from returning it to the pool for
        // reuse. This avoids having one holder's views rebound while an image task tagged with
        // that holder is still running.
        holder.setIsRecyclable(false)
        val
                currentHolder = holder as FeedTimelineViewHolder
        val item = listOfItem[position]
        val feedDataItem = item.postedOn
        val container = currentHolder.itemContainer
        val containerLayoutParams = container?.layoutParams as RecyclerView.LayoutParams
        // Only the last card gets a right margin as well as the left one. With 3 items, position 2
        // gets 10dp on both sides and positions 0 and 1 get 10dp on the left only, so cards are
        // separated by a single 10dp gap.
        if (position == itemCount - 1) {
            containerLayoutParams.setMargins(AppUtils.dipToPx(10f), 0, AppUtils.dipToPx(10f), 0)
        } else {
            containerLayoutParams.setMargins(AppUtils.dipToPx(10f), 0, 0, 0)
        }
        container?.layoutParams = containerLayoutParams
        // Items missing postedOn, a title or a type stop here, after margins but before any text,
        // image or click handler is set, so their views keep whatever the inflated layout shows.
        if (feedDataItem == null || feedDataItem.title == null || feedDataItem.type == null) {
            return
        }
        val mContext: Context = context
        // This is a case-sensitive substring test, so any type string containing "Event" takes the
        // event branch. Because that branch always breaks, it takes precedence over the album,
        // page and blog checks.
        val typeIsEvent = feedDataItem.type.contains("Event")
        val typeContainer = currentHolder.typeContainer
        val typeContainerLabel =  currentHolder.typeLabel
        // do/while(false) runs once and lets each type branch jump straight to the title setup
        // with break; a type matching none of the four checks falls out with its type, date and
        // thumbnail views left as inflated.
        do {
            val thumbnailImageView = currentHolder.thumbnail
            val createdDate = currentHolder.dateText

            if (typeIsEvent) {
                var dayOfWeek: String
                typeContainerLabel!!.setText(
                    mContext.getResources().getString(R.string.content_list_type_event)
                )
                typeContainer!!.setVisibility(View.VISIBLE)

                // monthText receives the day-of-month string and dayText the month abbreviation.
                // When a timezone name is present, both are overwritten below from the formatter
                // result.
                if (feedDataItem.startsAt != null && feedDataItem.startsAt.length > 0) {
                    dayOfWeek = AppUtils.formatDayOfMonth(mContext,feedDataItem.startsAt, true)
                    currentHolder.monthText!!.text = dayOfWeek
                    val month = AppUtils.formatMonthAbbrev(feedDataItem.startsAt, true)
                    currentHolder.dayText!!.text = month
                }
                thumbnailImageView!!.setVisibility(View.GONE)
                createdDate!!.setVisibility(View.VISIBLE)
                // A non-empty timezone name takes precedence over the all-day and multi-day flags.
                // Start and end are then formatted through EventDateFormatter using the event's
                // ISO zone, name and offset, the app locale and the current user's zone offset.
                if (AppUtils.isNonEmpty(feedDataItem.getTimezoneName())) {
                    val timeZoneFormatter =  EventDateFormatter(0)

                    val eventDate: EventDetailDateModel = timeZoneFormatter.buildEventResult(feedDataItem.getTimezoneIso(), context,
                        position,feedDataItem.getTimezoneName(),
                        feedDataItem.getTimezoneOffset().toLong(),
                        feedDataItem.getStartsAt(),
                        feedDataItem.getEndsAt(), feedDataItem.getIsAllDay(),
                        feedDataItem.getIsMultiDay(), AppHelper.getLocale(
                            BaseApplication.instance), AppPreferences.getCurrentUserTimeZone().toLong())

                    createdDate!!.text = eventDate.startDate
                    val monthDate = eventDate.monthDate
                    currentHolder.monthText!!.text = AppUtils.formatDayNumber(monthDate)
                    currentHolder.dayText!!.text = AppUtils.formatMonthUpper(monthDate)

                } else if (feedDataItem.getIsMultiDay() && feedDataItem.getIsAllDay()) {
                    /*AllDay MultiDay*/
                    if (AppUtils.isNonEmpty(feedDataItem.getStartsAt()) && AppUtils.isNonEmpty(
                            feedDataItem.getEndsAt()
                        )
                    ) {
                        dayOfWeek = UiUtils.joinWithDash(
                            AppUtils.formatWeekdayDay(
                                feedDataItem.getStartsAt()
                            ), AppUtils.formatWeekdayShort(feedDataItem.getEndsAt())
                        )
                        createdDate!!.text = dayOfWeek
                    }
                } else if (feedDataItem.getIsAllDay()) {
                    /*AllDay SingleDay*/
                    if (AppUtils.isNonEmpty(feedDataItem.getStartsAt())) {
                        createdDate!!.text =
                            mContext.getResources().getString(R.string.event_all_day)
                    }
                } else if (feedDataItem.getIsMultiDay()) {
                    /* MultiDay With Time*/
                    if (AppUtils.isNonEmpty(feedDataItem.getStartsAt()) && AppUtils.isNonEmpty(
                            feedDataItem.getEndsAt()
                        )
                    ) {
                        dayOfWeek = UiUtils.joinWithDash(
                            AppUtils.formatWeekdayDay(
                                feedDataItem.getStartsAt()
                            ), AppUtils.formatWeekdayShort(feedDataItem.getEndsAt())
                        )
                        createdDate!!.text = dayOfWeek
                    }
                } else {
                    /* SingleDay with Time*/
                    if (AppUtils.isNonEmpty(feedDataItem.getStartsAt()) && AppUtils.isNonEmpty(
                            feedDataItem.getEndsAt()
                        )
                    ) {
                        createdDate!!.text =
                            AppUtils.formatDateMonthYearLocal(feedDataItem.getStartsAt())
                    }
                }
                break
            }
            val typeIsAlbum = feedDataItem.getType().contains("Album")
            // Albums and pages opened from the SITE tab show the formatted created date; from any
            // other tab they show the "in" string followed by the site name.
            val fromSite = (this.feedComingFrom === NavigationTab.SITE)
            val thumbnailImageBgView = currentHolder.imageBackground
            val type_image_container = currentHolder.imageContainer
            if (typeIsAlbum) {
                typeContainerLabel!!.text = mContext.resources.getString(R.string.content_list_type_album)
                typeContainer!!.visibility = View.GONE
                if (fromSite) {
                    createdDate!!.text =  AppUtils.formatEditedDate(context, feedDataItem.getCreatedAt(), "", true)
                } else {
                    createdDate!!.text = "${context.getString(R.string.common_in)} ${feedDataItem.site.name}"
                }
                createdDate!!.visibility = View.VISIBLE
                // The album branch has three outcomes. With a non-empty image URL, it shows the
                // thumbnail over the album placeholder background and starts the load; otherwise
                // it hides the thumbnail but keeps the image container visible with the
                // placeholder alone.
                if (feedDataItem.getImgUrl() != null && feedDataItem.getImgUrl().length > 0) {
                    thumbnailImageView!!.visibility = View.VISIBLE
                    type_image_container!!.visibility = View.VISIBLE
                    thumbnailImageBgView!!.setBackgroundResource(R.drawable.album_placeholder_content)

                    ImageRequest(
                        feedDataItem.getImgUrl(),
                        thumbnailImageView, 1
                    ).apply {
                        tag = ContentSource(currentHolder, 0)
                        Utils.startTask(this)
                    }
                    // Breaking here skips the no-image fallback just below, which would otherwise
                    // hide the thumbnail that was just requested.
                    break
                }
                thumbnailImageView!!.visibility = View.GONE
                type_image_container!!.visibility = View.VISIBLE
                thumbnailImageBgView!!.setBackgroundResource(R.drawable.album_placeholder_content)
                break
            }
            // Checked only after album, so a type string containing both "Album" and "Page" is
            // shown as an album.
            val contentIsPage = feedDataItem.getType().contains("Page")
            if (contentIsPage) {
                currentHolder.typeLabel!!.text = context.resources.getString(R.string.content_list_type_page)
                typeContainer!!.visibility = View.GONE
                if (fromSite) {
                    createdDate!!.text = AppUtils.formatEditedDate(
                        context,
                        feedDataItem.getCreatedAt(),
                        "",
                        true
                    )
                } else {
                    createdDate!!.text = context.getString(R.string.common_in) + " " + feedDataItem.site.name
                }
                createdDate!!.visibility = View.VISIBLE
                // Pages try images in a fixed order: the 720x480 thumbnail URL, then a file URL
                // built from the site's content document id, then the placeholder background with
                // the thumbnail hidden.
                if (feedDataItem.getImgTHUMB720BY480URL() != null && feedDataItem.getImgTHUMB720BY480URL().length > 0) {
                    thumbnailImageView!!.visibility = View.VISIBLE
                    type_image_container!!.visibility = View.VISIBLE
                    thumbnailImageBgView!!.setBackgroundResource(R.drawable.page_placeholder_content)
                    ImageRequest(
                        feedDataItem.getImgTHUMB720BY480URL(),
                        thumbnailImageView, 1
                    ).apply {
                        tag = ContentSource(currentHolder, 1)
                        Utils.startTask(this)
                    }
                    break
                }
                if (StringValidator.isValidString(feedDataItem.site.imgContentDocumentId)) {
                    thumbnailImageView!!.visibility = View.VISIBLE
                    type_image_container!!.visibility = View.VISIBLE
                    thumbnailImageBgView!!.setBackgroundResource(R.drawable.page_placeholder_content)
                    ImageRequest(
                        AppUtils.buildFileUrl(feedDataItem.site.getImgContentDocumentId()),
                        thumbnailImageView, 1
                    ).apply {
                        tag = ContentSource(
                            currentHolder,2
                        )
                        Utils.startTask(this)
                    }
                    break
                }
                thumbnailImageView!!.visibility = View.GONE
                type_image_container!!.visibility = View.VISIBLE
                thumbnailImageBgView!!.setBackgroundResource(R.drawable.page_placeholder_content)
                break
            }
            // Both "blog_post" and "BlogPost" spellings are accepted. Unlike albums and pages, the
            // date line always shows the author line from share_blog_by, whatever tab the adapter
            // came from.
            if (feedDataItem.getType().contains("blog_post") || feedDataItem.getType()
                    .contains("BlogPost")
            ) {
                typeContainer!!.visibility = View.GONE
                val blogName: String
                typeContainerLabel!!.text = context.resources.getString(R.string.content_list_type_blog)
                blogName = context.getString(R.string.share_blog_by, feedDataItem.getAuthoredBy().getName())
                createdDate!!.text = blogName
                createdDate!!.visibility = View.VISIBLE
                if (feedDataItem.getImgTHUMB720BY480URL() != null && feedDataItem.getImgTHUMB720BY480URL().length > 0) {
                    thumbnailImageView!!.visibility = View.VISIBLE
                    type_image_container!!.visibility = View.VISIBLE
                    thumbnailImageBgView!!.setBackgroundResource(R.drawable.blog_placeholder_content)
                    ImageRequest(
                        feedDataItem.getImgTHUMB720BY480URL(),
                        thumbnailImageView, 1
                    ).apply {
                        tag = ContentSource(
                            currentHolder,3
                        )
                        Utils.startTask(this)
                    }
                    break
                }
                thumbnailImageView!!.visibility = View.GONE
                type_image_container!!.visibility = View.VISIBLE
                thumbnailImageBgView!!.setBackgroundResource(R.drawable.blog_placeholder_content)
                break
            }
        } while (false)

        // The title was already checked for null above, so only the empty-string case can hide the
        // label here.
        val title = feedDataItem.title
        val titleLabel = currentHolder.titleText
        if (title != null && title.length > 0) {
            titleLabel!!.visibility = View.VISIBLE
            titleLabel!!.text = feedDataItem.getTitle()
        } else {
            titleLabel!!.visibility = View.GONE
        }
        container!!.setBackgroundColor(ContextCompat.getColor(context, R.color.white))
        // The click handler receives the item's postedOn record rather than the list item, plus
        // this adapter.
        container!!.setOnClickListener(ClickHandler(18, feedDataItem, this))
        // The posted runnable goes on the title view's message queue, so it runs after this bind
        // returns and the view has been laid out.
        titleLabel?.post(
            a_2(
                currentHolder,
                26
            )
        )
    }
}
