/*
 * Feeds a RecyclerView in one of two modes fixed by the constructor. Mode 0 shows content cards
 * for events, albums, pages and blog posts from ContentItem entries, and mode 1 shows favourite
 * file rows from FavoriteItem entries. Both modes share the items list: a null entry becomes a
 * loading row with a progress bar (view type 1), and any other entry becomes a data row (view type
 * 0). Data arrives through setData or replaceItems, which copy the list and redraw everything;
 * RecyclerView then calls getItemViewType, onCreateViewHolder and onBindViewHolder, and each of
 * them branches on mode first. Click handling is delegated to listener objects built on every
 * bind, and each receives the holder, the item and this adapter. Content cards load images by
 * queuing ImageRequest tasks, while file rows go through loadImage and the loader built by the
 * first constructor.
 */
package app.content.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import listeners.FeedbackObserverFunction
import bd.ItemClickListener
import app.ui.EventViewModel
import app.ui.ViewUtils
import com.simpplr.cb.envestnet.R
import com.squareup.picasso.Picasso
import com.squareup.picasso.c0_2
import com.squareup.picasso.f0_2
import com.squareup.picasso.i0_2
import com.squareup.picasso.k0_2
import com.squareup.picasso.k_2
import com.squareup.picasso.OkHttp3Downloader
import com.oblalin.aurora.commons.binding.BindableAdapter
import com.oblalin.aurora.sfcore.favourites.FavouriteListener
import tasks.TaskRunner
import app.image.ImageRequest
import fb.ImageCache
import locale.LocaleManager
import app.core2.ErrorLogger
import jq.FavouritesFilesAdapter
import jq.ProgressViewHolder
import app.calendar.model.EventStandardViewModel
import binding.BindingInflater
import okio.v
import app.context.BaseApplication
import qs.FavoriteItem
import app.devicetoken.MyUtility as CommonUtils
import app.content.ContentItem
import app.awards.UiUtils
import yp.ContentAdapterLayoutNewdesignBinding
import bindings.FavouritesFilesAdapterRowBinding
import yp.ItemProgressBarBinding
import java.util.ArrayList
import java.util.Locale

/**
 * The BindableAdapter side consists only of setData; everything else is the RecyclerView contract,
 * and every override picks its branch by mode before looking at the position or the holder.
 */
class ContentAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>, BindableAdapter {
    /**
     * Backing list for both modes, where a null entry stands for a loading row. In content mode
     * the other entries are cast to ContentItem, and in files mode to FavoriteItem, so an entry of
     * the other kind throws ClassCastException during binding. replaceItems is the only method
     * here that refills it, but the list is public; code that changes it directly must notify the
     * adapter itself.
     */
    val items = ArrayList<Any?>()

    /** Redraws every row (the handlers' short name). */
    fun d() = notifyDataSetChanged()
    /**
     * Shows or hides the favourite icon holder on every row in both modes; in content mode it also
     * decides which field the blog image URL comes from.
     */
    val favouritesEnabled: Boolean
    /**
     * Used during binding for strings, colours, drawables and the formatting helpers, and for the
     * theme passed to image transforms. The first constructor builds its loader from the
     * application context, not from this one.
     */
    val context: Context
    val favouriteListener: FavouriteListener
    /**
     * 0 for content cards (second constructor), 1 for favourite file rows (first constructor). It
     * never changes after construction, and loadImage works only when it is 1, because only then
     * does imageLoaderOrViewModel hold the loader.
     */
    val mode: Int

    // Picasso instance in files mode, the event view model in content mode
    val imageLoaderOrViewModel: Any

    /**
     * Files-mode constructor. Every adapter created this way builds its own downloader, cache,
     * stats object, dispatcher and loader, so two such adapters do not share an image cache.
     */
    constructor(
        favouriteEnabled: Boolean,
        context: Context,
        favouriteListener: FavouriteListener
    ) : super() {
        mode = 1
        favouritesEnabled = favouriteEnabled
        this.context = context
        this.favouriteListener = favouriteListener
        // If BaseApplication.instance is null, construction stops here with
        // IllegalArgumentException before the loader chain is built.
        val appContext = BaseApplication.instance
            ?: throw IllegalArgumentException("Context must not be null.")
        val applicationContext = appContext.applicationContext
        // Downloads use the client from CommonUtils.createOkHttpClient(). The one cache object is
        // passed to the stats object, the dispatcher and the loader, so all three receive the same
        // instance.
        val downloader = OkHttp3Downloader(CommonUtils.createOkHttpClient())
        val cache = ImageCache(applicationContext)
        val executorService = f0_2()
        val transformer = Picasso.RequestTransformer.IDENTITY
        val stats = k0_2(cache)
        // The dispatcher combines the executor, downloader, cache and stats, and the loader
        // constructor then takes the dispatcher, so these objects must be created in this order.
        val dispatcher = k_2(applicationContext, executorService, c0_2.m, downloader, cache, stats)
        imageLoaderOrViewModel = c0_2(applicationContext, dispatcher, cache, null, transformer, stats)
    }

    /**
     * Content-mode constructor. It stores the event view model in the shared field and creates no
     * image loader, so loadImage must not be called on an adapter built this way.
     */
    constructor(
        favoouritesEnabled: Boolean,
        eventStandardViewModel: EventStandardViewModel,
        favouriteListener: FavouriteListener,
        context: Context
    ) : super() {
        mode = 0
        favouritesEnabled = favoouritesEnabled
        imageLoaderOrViewModel = eventStandardViewModel
        this.favouriteListener = favouriteListener
        this.context = context
    }

    /**
     * Counts every entry, null loading rows included, so a trailing null adds one progress row to
     * the count.
     */
    override fun getItemCount(): Int {
        when (mode) {
            0 -> return items.size
            else -> return items.size
        }
    }

    override fun getItemViewType(position: Int): Int {
        when (mode) {
            // A null entry gives view type 1 and anything else gives 0. Example: items [a, b,
            // null] gives types 0, 0, 1, so onCreateViewHolder inflates two data rows and one
            // progress bar.
            0 -> return if (items[position] == null) 1 else 0
            else -> return if (items[position] == null) 1 else 0
        }
    }

    /**
     * Picks the branch by mode, then by holder.itemViewType, and also checks the holder's class,
     * so a holder of another class is left unbound. Most views are set both ways, shown or hidden,
     * because RecyclerView reuses one holder for many positions.
     */
    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        when (mode) {
            0 -> {
                val itemType = holder.itemViewType
                // In content mode the type-1 loading row always shows an indeterminate progress
                // bar; files mode instead hides it when the network is unavailable.
                if (itemType != 0) {
                    if (itemType == 1 && holder is ContentListViewHolder) {
                        holder.binding.progressBar.setVisibility(View.VISIBLE)
                        holder.binding.progressBar.isIndeterminate = true
                    }
                } else if (holder is ContentCardViewHolder) {
                    CommonUtils.tintIconGray1(R.drawable.favourites_profile_unselected, context)
                    // The nullable cast lets a null entry pass without touching the card, while
                    // any entry that is not a ContentItem throws ClassCastException.
                    val modal = items[position] as ContentItem?
                    if (modal != null) {
                        val customCardViewItemBinding = holder.binding
                        // The favourite state is stored twice, as the tag "enabled" or "disabled"
                        // and as the background drawable, so anything that reads the tag sees the
                        // state from the last bind.
                        if (favouritesEnabled) {
                            customCardViewItemBinding.favIconHolder.setVisibility(View.VISIBLE)
                            if (modal.isFavorited) {
                                customCardViewItemBinding.favIcon.setTag("enabled")
                                customCardViewItemBinding.favIcon.setBackgroundResource(R.drawable.favourite_colour_28)
                            } else {
                                customCardViewItemBinding.favIcon.setTag("disabled")
                                customCardViewItemBinding.favIcon.setBackgroundResource(R.drawable.favourites_profile_unselected)
                            }
                        } else {
                            customCardViewItemBinding.favIconHolder.setVisibility(View.GONE)
                        }
                        // A new listener is built on every bind from this holder, the adapter and
                        // the current item, so a reused holder does not keep the previous item's
                        // listener. The card's own listener further down gets its arguments in a
                        // different order.
                        val mCardViewListener: View.OnClickListener =
                            ContentClickListener(
                                holder,
                                this,
                                modal
                            )
                        customCardViewItemBinding.favIconHolder.setOnClickListener(mCardViewListener)

                        // The type label, image, title, card click handler, background and
                        // must-read badge are all set only when both title and type are non-null;
                        // otherwise none of the views below are updated.
                        if (modal.title != null && modal.type != null) {
                            // The publish line is first filled from formatEditedDate(publishAt,
                            // modifiedAt). The tablet block and the Event branch below can
                            // overwrite or hide it, so its final state depends on the order of
                            // these steps.
                            if (modal.publishAt != null && modal.publishAt.length > 0) {
                                customCardViewItemBinding.textPublishInfo.setVisibility(View.VISIBLE)
                                customCardViewItemBinding.textPublishInfo.text =
                                    CommonUtils.formatEditedDate(
                                        context,
                                        modal.publishAt,
                                        modal.modifiedAt
                                    )
                            } else {
                                customCardViewItemBinding.textPublishInfo.setVisibility(View.GONE)
                            }
                            // On tablets the event date block is hidden first and shown again only
                            // in the Event branch without a timezone. These binding views are
                            // nullable, so the ?. calls do nothing when a layout lacks them.
                            if (CommonUtils.isTablet()) {
                                customCardViewItemBinding.eventDateLayout?.setVisibility(View.GONE)
                                if (CommonUtils.isNotEmpty(modal.excerpt)) {
                                    customCardViewItemBinding.textExcerpt?.setVisibility(View.VISIBLE)
                                    customCardViewItemBinding.textExcerpt?.text = modal.excerpt
                                } else {
                                    customCardViewItemBinding.textExcerpt?.setVisibility(View.GONE)
                                }
                                // With an author name and a non-empty publishAt, the publish line
                                // is replaced by feed_grouped_content_by_on, formatted with the
                                // author and the same edited-date text. With an author but no
                                // publishAt the line is hidden. Without an author the text set
                                // above stays.
                                if (CommonUtils.isNotEmpty(modal.authorName)) {
                                    if (modal.publishAt != null) {
                                        if (modal.publishAt.length > 0) {
                                            customCardViewItemBinding.textPublishInfo.setVisibility(View.VISIBLE)
                                            val authorName = context.getString(
                                                R.string.feed_grouped_content_by_on,
                                                modal.authorName,
                                                CommonUtils.formatEditedDate(
                                                    context,
                                                    modal.publishAt,
                                                    modal.modifiedAt
                                                )
                                            )
                                            customCardViewItemBinding.textPublishInfo.text = authorName
                                        } else {
                                            customCardViewItemBinding.textPublishInfo.setVisibility(View.GONE)
                                        }
                                    } else {
                                        customCardViewItemBinding.textPublishInfo.setVisibility(View.GONE)
                                    }
                                }
                            }
                            // Type names are compared ignoring case: "Event", "Album", "Page", and
                            // either "blog_post" or "BlogPost". For any other type,
                            // textContentType, the image views and eventCalendarLayout are not
                            // set, and binding goes straight to the common title and click setup.
                            if (modal.type.equals(
                                    "Event",
                                    ignoreCase = true
                                )
                            ) {
                                customCardViewItemBinding.textContentType.text =
                                    context.resources.getString(R.string.content_list_type_event)
                                        .uppercase(Locale.getDefault())
                                // Events show the calendar tile instead of an image. Month and day
                                // come from startsAt only when it is non-empty, and the timezone
                                // path below may replace them.
                                customCardViewItemBinding.eventCalendarLayout.setVisibility(View.VISIBLE)
                                if (modal.startsAt != null && modal.startsAt.length > 0) {
                                    customCardViewItemBinding.textEventMonth.text =
                                        CommonUtils.formatMonthAbbrev(
                                            modal.startsAt,
                                            true
                                        )
                                    customCardViewItemBinding.textEventDay.text =
                                        CommonUtils.formatDayOfMonth(
                                            context,
                                            modal.startsAt,
                                            true
                                        )
                                }
                                customCardViewItemBinding.imageContent.setVisibility(View.GONE)
                                // This hides the publish line for every event, undoing the
                                // publishAt and author text set earlier; it is shown again only
                                // when the event has a timezone name.
                                customCardViewItemBinding.textPublishInfo.setVisibility(View.GONE)

                                // Events with a timezone take their dates from the view model
                                if (CommonUtils.isNotEmpty(modal.timezoneName)) {
                                    // A new EventViewModel is created on every bind.
                                    // processDatesWrtToEvents receives the timezone ISO code, name
                                    // and offset (converted to Long), the start and end, the
                                    // all-day and multi-day flags, the app locale and the
                                    // position. Its startDate fills the publish line, and its
                                    // monthDate fills the tile's month and day.
                                    val viewModel = EventViewModel(1)
                                    val dateModel = viewModel.processDatesWrtToEvents(
                                        modal.timezoneIso, context,
                                        position, modal.timezoneName, modal.timezoneOffset.toLong(),
                                        modal.startsAt, modal.endsAt, modal.isAllDay,
                                        modal.isMultiDay, LocaleManager().getLocale(BaseApplication.instance),
                                        com.google.gson.internal.e_2.l()
                                    )

                                    customCardViewItemBinding.textPublishInfo.setVisibility(View.VISIBLE)
                                    customCardViewItemBinding.textPublishInfo.text = dateModel.startDate
                                    // Timezone events put the accessibility string only on
                                    // textPublishInfo's tag. Events without a timezone put it on
                                    // textTitle instead, and on tablets also on textEventTime.
                                    customCardViewItemBinding.textPublishInfo.tag = context.getString(R.string.accessibility)
                                    customCardViewItemBinding.textEventMonth.text = CommonUtils.formatMonthUpper(dateModel.monthDate)
                                    customCardViewItemBinding.textEventDay.text = CommonUtils.formatDayNumber(dateModel.monthDate)
                                } else {
                                    // Without a timezone name, only tablets fill the event date
                                    // block; phones keep just the calendar tile built from
                                    // startsAt.
                                    if (CommonUtils.isTablet()) {
                                        customCardViewItemBinding.textExcerpt?.setVisibility(View.GONE)
                                        customCardViewItemBinding.eventDateLayout?.setVisibility(View.VISIBLE)

                                        // The flags are checked in this order because a multi-day
                                        // all-day event also matches each single flag. Example:
                                        // both true gives a date of formatMonthDay(start) joined
                                        // by a dash to formatDateMonthDayYear(end), with
                                        // event_all_day as the time. isMultiDay alone gives the
                                        // same date range with a start–end time range. Neither
                                        // flag gives the full start date with a time range. If a
                                        // needed timestamp is empty, neither text is set.
                                        if (modal.isMultiDay && modal.isAllDay) {
                                            if (CommonUtils.isNotEmpty(modal.startsAt) && CommonUtils.isNotEmpty(
                                                    modal.endsAt
                                                )
                                            ) {
                                                customCardViewItemBinding.textEventDate?.text =
                                                    UiUtils.joinWithDash(
                                                        CommonUtils.formatMonthDay(modal.startsAt),
                                                        CommonUtils.formatDateMonthDayYear(modal.endsAt)
                                                    )
                                                customCardViewItemBinding.textEventTime?.text =
                                                    context.resources.getString(R.string.event_all_day)
                                            }
                                        } else if (modal.isAllDay) {
                                            if (CommonUtils.isNotEmpty(modal.startsAt)) {
                                                customCardViewItemBinding.textEventDate?.text =
                                                    CommonUtils.formatDateMonthDayYear(modal.startsAt)
                                                customCardViewItemBinding.textEventTime?.text =
                                                    context.resources.getString(R.string.event_all_day)
                                            }
                                        } else if (modal.isMultiDay) {
                                            if (CommonUtils.isNotEmpty(modal.startsAt) && CommonUtils.isNotEmpty(
                                                    modal.endsAt
                                                )
                                            ) {
                                                customCardViewItemBinding.textEventDate?.text =
                                                    UiUtils.joinWithDash(
                                                        CommonUtils.formatMonthDay(modal.startsAt),
                                                        CommonUtils.formatDateMonthDayYear(modal.endsAt)
                                                    )
                                                customCardViewItemBinding.textEventTime?.text =
                                                    UiUtils.joinWithDash(
                                                        CommonUtils.formatTimeOfDay(modal.startsAt),
                                                        CommonUtils.formatTimeOfDay(modal.endsAt)
                                                    )
                                            }
                                        } else {
                                            // A single-day timed event needs endsAt as well as
                                            // startsAt, because the time range uses both even
                                            // though the date uses only the start.
                                            if (CommonUtils.isNotEmpty(modal.startsAt) && CommonUtils.isNotEmpty(
                                                    modal.endsAt
                                                )
                                            ) {
                                                customCardViewItemBinding.textEventDate?.text =
                                                    CommonUtils.formatDateMonthDayYear(modal.startsAt)
                                                customCardViewItemBinding.textEventTime?.text =
                                                    UiUtils.joinWithDash(
                                                        CommonUtils.formatTimeOfDay(modal.startsAt),
                                                        CommonUtils.formatTimeOfDay(modal.endsAt)
                                                    )
                                            }
                                        }
                                        customCardViewItemBinding.textEventTime?.tag =
                                            context.getString(R.string.accessibility)
                                    }
                                    customCardViewItemBinding.textTitle.tag =
                                        context.getString(R.string.accessibility)
                                }
                            } else if (modal.type.equals(
                                    "Album",
                                    ignoreCase = true
                                )
                            ) {
                                customCardViewItemBinding.textContentType.setText(
                                    context.resources.getString(R.string.content_list_type_album)
                                        .uppercase(Locale.getDefault())
                                )
                                customCardViewItemBinding.eventCalendarLayout.setVisibility(View.GONE)
                                // Album and Page cards use imgLandscape. The placeholder is always
                                // shown, tinted gray with the type's drawable and also set as its
                                // background, while imageContent is shown only when there is a URL
                                // to load into it.
                                val imgUrl = modal.imgLandscape
                                if (CommonUtils.isNotEmpty(imgUrl)) {
                                    customCardViewItemBinding.imageContent.setVisibility(View.VISIBLE)
                                    customCardViewItemBinding.imageContainer.setVisibility(View.VISIBLE)
                                    customCardViewItemBinding.imagePlaceholder.setVisibility(View.VISIBLE)
                                    CommonUtils.setIconTintedGray(
                                        context,
                                        customCardViewItemBinding.imagePlaceholder,
                                        R.drawable.album_placeholder_content
                                    )
                                    customCardViewItemBinding.imagePlaceholder.setBackgroundResource(R.drawable.album_placeholder_content)
                                    // The request targets imageContent with the argument 2. Before
                                    // startTask queues it, it receives the theme transform built
                                    // from context and a PlaceholderImageCallback holding this
                                    // holder and the code 0 (1 for Page, 2 for blog).
                                    val imageLoaderImage =
                                        ImageRequest(
                                            imgUrl,
                                            customCardViewItemBinding.imageContent,
                                            2
                                        )
                                    imageLoaderImage.transform =
                                        app.ui.AppUtils.createContextTheme(
                                            context
                                        )
                                    imageLoaderImage.tag =
                                        PlaceholderImageCallback(
                                            holder,
                                            0
                                        )
                                    app.tasks.startTask(imageLoaderImage)
                                } else {
                                    // Without a URL only the image view is hidden; the container
                                    // and placeholder stay visible, so the card keeps its image
                                    // area.
                                    customCardViewItemBinding.imageContent.setVisibility(View.GONE)
                                    customCardViewItemBinding.imageContainer.setVisibility(View.VISIBLE)
                                    customCardViewItemBinding.imagePlaceholder.setVisibility(View.VISIBLE)
                                    CommonUtils.setIconTintedGray(
                                        context,
                                        customCardViewItemBinding.imagePlaceholder,
                                        R.drawable.album_placeholder_content
                                    )
                                    customCardViewItemBinding.imagePlaceholder.setBackgroundResource(R.drawable.album_placeholder_content)
                                }
                            } else if (modal.type.equals(
                                    "Page",
                                    ignoreCase = true
                                )
                            ) {
                                // Same flow as Album, with the page label, page placeholder
                                // drawable and callback code 1.
                                customCardViewItemBinding.textContentType.setText(
                                    context.resources.getString(R.string.content_list_type_page)
                                        .uppercase(Locale.getDefault())
                                )
                                customCardViewItemBinding.eventCalendarLayout.setVisibility(View.GONE)
                                val imgUrl = modal.imgLandscape
                                if (CommonUtils.isNotEmpty(imgUrl)) {
                                    customCardViewItemBinding.imageContent.setVisibility(View.VISIBLE)
                                    customCardViewItemBinding.imageContainer.setVisibility(View.VISIBLE)
                                    customCardViewItemBinding.imagePlaceholder.setVisibility(View.VISIBLE)
                                    CommonUtils.setIconTintedGray(
                                        context,
                                        customCardViewItemBinding.imagePlaceholder,
                                        R.drawable.page_placeholder_content
                                    )
                                    customCardViewItemBinding.imagePlaceholder.setBackgroundResource(R.drawable.page_placeholder_content)
                                    val imageLoaderImage =
                                        ImageRequest(
                                            imgUrl,
                                            customCardViewItemBinding.imageContent,
                                            2
                                        )
                                    imageLoaderImage.transform =
                                        app.ui.AppUtils.createContextTheme(
                                            context
                                        )
                                    imageLoaderImage.tag =
                                        PlaceholderImageCallback(
                                            holder,
                                            1
                                        )
                                    app.tasks.startTask(imageLoaderImage)
                                } else {
                                    customCardViewItemBinding.imageContent.setVisibility(View.GONE)
                                    customCardViewItemBinding.imageContainer.setVisibility(View.VISIBLE)
                                    customCardViewItemBinding.imagePlaceholder.setVisibility(View.VISIBLE)
                                    CommonUtils.setIconTintedGray(
                                        context,
                                        customCardViewItemBinding.imagePlaceholder,
                                        R.drawable.page_placeholder_content
                                    )
                                    customCardViewItemBinding.imagePlaceholder.setBackgroundResource(R.drawable.page_placeholder_content)
                                }
                            } else if (modal.type.equals(
                                    "blog_post",
                                    ignoreCase = true
                                ) || modal.type.equals("BlogPost", true)
                            ) {
                                customCardViewItemBinding.eventCalendarLayout.setVisibility(View.GONE)
                                customCardViewItemBinding.textContentType.setText(
                                    context.resources.getString(R.string.content_list_type_blog)
                                        .uppercase(Locale.getDefault())
                                )
                                // The blog URL depends on favouritesEnabled. When it is true,
                                // modal.imgUrl is used as is. Otherwise the landscape file's
                                // 720x480 thumbnail is preferred, then its full URL, then an empty
                                // string, and modal.img is used when there is no landscape file.
                                // Example: an empty thumbnail with a full URL set gives the full
                                // URL.
                                var imgUrl: String? = modal.imgUrl
                                if (!favouritesEnabled) {
                                    imgUrl = if (modal.imgLandscapeFile != null) {
                                        if (CommonUtils.isNotEmpty(modal.imgLandscapeFile.imgTHUMB720BY480URL)) {
                                            modal.imgLandscapeFile.imgTHUMB720BY480URL
                                        } else if (CommonUtils.isNotEmpty(modal.imgLandscapeFile.imgFullURL)) {
                                            modal.imgLandscapeFile.imgFullURL
                                        } else {
                                            ""
                                        }
                                    } else {
                                        modal.img
                                    }
                                }
                                if (CommonUtils.isNotEmpty(imgUrl)) {
                                    customCardViewItemBinding.imageContent.setVisibility(View.VISIBLE)
                                    customCardViewItemBinding.imageContainer.setVisibility(View.VISIBLE)
                                    customCardViewItemBinding.imagePlaceholder.setVisibility(View.VISIBLE)
                                    CommonUtils.setIconTintedGray(
                                        context,
                                        customCardViewItemBinding.imagePlaceholder,
                                        R.drawable.blog_placeholder_content
                                    )
                                    customCardViewItemBinding.imagePlaceholder.setBackgroundResource(R.drawable.blog_placeholder_content)
                                    val imageLoaderImage =
                                        ImageRequest(
                                            imgUrl,
                                            customCardViewItemBinding.imageContent,
                                            2
                                        )
                                    imageLoaderImage.transform =
                                        app.ui.AppUtils.createContextTheme(
                                            context
                                        )
                                    imageLoaderImage.tag =
                                        PlaceholderImageCallback(
                                            holder,
                                            2
                                        )
                                    app.tasks.startTask(imageLoaderImage)
                                } else {
                                    customCardViewItemBinding.imageContent.setVisibility(View.GONE)
                                    customCardViewItemBinding.imageContainer.setVisibility(View.VISIBLE)
                                    customCardViewItemBinding.imagePlaceholder.setVisibility(View.VISIBLE)
                                    CommonUtils.setIconTintedGray(
                                        context,
                                        customCardViewItemBinding.imagePlaceholder,
                                        R.drawable.blog_placeholder_content
                                    )
                                    customCardViewItemBinding.imagePlaceholder.setBackgroundResource(R.drawable.blog_placeholder_content)
                                }
                            }
                            // The card's clickable and enabled flags are reset on every bind,
                            // before its click listener is attached.
                            customCardViewItemBinding.cardLayout.isClickable = true
                            customCardViewItemBinding.cardLayout.isEnabled = true
                            if (modal.title != null && modal.title.length > 0) {
                                customCardViewItemBinding.textTitle.visibility = View.VISIBLE
                                customCardViewItemBinding.textTitle.text = modal.title
                            } else {
                                customCardViewItemBinding.textTitle.visibility = View.GONE
                            }

                            // This listener receives the item before the adapter, the reverse of
                            // the favourite icon's listener above. It is rebuilt on every bind, so
                            // it always refers to the item bound at this position.
                            val mClickListener: View.OnClickListener =
                                ContentClickListener(
                                    holder,
                                    modal,
                                    this
                                )
                            customCardViewItemBinding.cardLayout.setOnClickListener(mClickListener)


                            // Seen content gets the systemgrey6 background and unseen content gets
                            // white. Both branches set a colour, so a reused card never keeps the
                            // other state.
                            if (modal.hasSeen) {
                                customCardViewItemBinding.cardLayout.setBackgroundColor(
                                    ContextCompat.getColor(context, R.color.systemgrey6)
                                )
                            } else {
                                customCardViewItemBinding.cardLayout.setBackgroundColor(
                                    ContextCompat.getColor(
                                        context,
                                        R.color.white
                                    )
                                )
                            }

                            // The must-read badge shows only while isMustRead is true and hasRead
                            // is false. setContentRead changes hasRead without notifying, so the
                            // badge changes only after the row is bound again, for example after
                            // d().
                            if (modal.isMustRead && !modal.hasRead) {
                                ViewUtils.show(customCardViewItemBinding.buttonMustread)
                            } else {
                                ViewUtils.hide(customCardViewItemBinding.buttonMustread)
                            }
                        }
                    }
                }
            }
            else -> {
                // Files mode: type-1 rows are ProgressViewHolder instances, and type-0 rows bind
                // FavoriteItem entries into FavouritesFilesAdapter holders.
                val itemType = holder.itemViewType
                if (itemType != 0) {
                    if (itemType == 1 && holder is ProgressViewHolder) {
                        // The loading row reads CommonUtils.isNetworkAvailable() at bind time, so its
                        // visibility only changes when the row is rebound.
                        if (CommonUtils.isNetworkAvailable()) {
                            holder.binding.progressBar.visibility = View.VISIBLE
                            holder.binding.progressBar.isIndeterminate = true
                        } else {
                            holder.binding.progressBar.visibility = View.GONE
                        }
                    }
                } else if (holder is FavouritesFilesAdapter) {
                    // A null entry leaves the row untouched, while an entry that is not a
                    // FavoriteItem throws ClassCastException.
                    val item = items[position] as FavoriteItem?
                    if (item != null) {
                        CommonUtils.tintIconGray1(R.drawable.favourites_profile_unselected, context)
                        // The source label shows file_gdrive when CommonUtils.isGoogleDrive
                        // accepts item.context. It shows globalsearch_box, passed through v.l0,
                        // when the context equals "box" ignoring case. It is hidden for any other
                        // context or an empty one.
                        if (item.context != null && item.context.length != 0) {
                            if (CommonUtils.isGoogleDrive(item.context)) {
                                holder.binding.textFileSource.setText(
                                    context.resources.getString(
                                        R.string.file_gdrive
                                    )
                                )
                                holder.binding.textFileSource.setVisibility(View.VISIBLE)
                            } else if (item.context.equals("box", ignoreCase = true)) {
                                holder.binding.textFileSource.setText(
                                    v.l0(
                                        context.resources.getString(
                                            R.string.globalsearch_box
                                        )
                                    )
                                )
                                holder.binding.textFileSource.setVisibility(View.VISIBLE)
                            } else {
                                holder.binding.textFileSource.setVisibility(View.GONE)
                            }
                        } else {
                            holder.binding.textFileSource.setVisibility(View.GONE)
                        }
                        // Preview sources are tried in order: the item's own 720x480 thumbnail
                        // when it is an image, then a URL from CommonUtils.buildThumbnailUrl when
                        // v.H accepts contentDocumentId, then thumbnailImg when v.H accepts it.
                        // Each is loaded with loadImage in place of the file-type badge. Only when
                        // all three fail does the badge show item.type through v.N. Example: a
                        // non-image item whose contentDocumentId passes v.H gets the built
                        // thumbnail even if its type is set.
                        val imgUrl = item.imgTHUMB720BY480URL
                        if (item.isImage && imgUrl != null && imgUrl.length != 0) {
                            holder.binding.imageFilePreview.setVisibility(View.VISIBLE)
                            holder.binding.fileTypeLayout.setVisibility(View.GONE)
                            loadImage(holder.binding.imageFilePreview, imgUrl)
                        } else if (v.H(item.contentDocumentId)) {
                            val url =
                                CommonUtils.buildThumbnailUrl(item.contentDocumentId)
                            holder.binding.imageFilePreview.setVisibility(View.VISIBLE)
                            holder.binding.fileTypeLayout.setVisibility(View.GONE)
                            loadImage(holder.binding.imageFilePreview, url)
                        } else if (v.H(item.thumbnailImg)) {
                            holder.binding.imageFilePreview.setVisibility(View.VISIBLE)
                            holder.binding.fileTypeLayout.setVisibility(View.GONE)
                            loadImage(holder.binding.imageFilePreview, item.thumbnailImg)
                        } else if (item.type != null && item.type.length != 0) {
                            holder.binding.imageFilePreview.setVisibility(View.GONE)
                            holder.binding.fileTypeLayout.setVisibility(View.VISIBLE)
                            holder.binding.textFileType.setVisibility(View.VISIBLE)
                            holder.binding.textFileType.setText(
                                v.N(
                                    item.type.toString()
                                )
                            )
                        } else {
                            holder.binding.textFileType.setVisibility(View.GONE)
                        }
                        holder.binding.textFileName.text = item.title
                        // The size line is hidden when the formatted text is empty or size is zero
                        // or negative; otherwise it is formatted again and passed through
                        // UiUtils.prefixIfPresent. Example: size 0 hides the line whatever
                        // formatFileSize returns. A NullPointerException from formatting is logged
                        // through ErrorLogger and also hides the line, so the bind goes on.
                        var contentSize: String
                        try {
                            contentSize = CommonUtils.formatFileSize(item.size)
                            if (contentSize.isEmpty() || item.size <= 0) {
                                holder.binding.textFileSize.visibility = View.GONE
                            } else {
                                contentSize = CommonUtils.formatFileSize(item.size)
                                contentSize = UiUtils.prefixIfPresent(contentSize)
                                holder.binding.textFileSize.text = contentSize
                                holder.binding.textFileSize.visibility = View.VISIBLE
                            }
                        } catch (e: NullPointerException) {
                            ErrorLogger.logException(e)
                            e.printStackTrace()
                            holder.binding.textFileSize.setVisibility(View.GONE)
                        }

                        // Uses the same "enabled"/"disabled" tag and background scheme as the
                        // content cards, driven by item.isFavorited.
                        if (favouritesEnabled) {
                            holder.binding.favIconHolder.visibility = View.VISIBLE
                            if (item.isFavorited) {
                                holder.binding.favIcon.setTag("enabled")
                                holder.binding.favIcon.setBackgroundResource(R.drawable.favourite_colour_28)
                            } else {
                                holder.binding.favIcon.setTag("disabled")
                                holder.binding.favIcon.setBackgroundResource(R.drawable.favourites_profile_unselected)
                            }
                        } else {
                            holder.binding.favIconHolder.visibility = View.GONE
                        }

                        //setting up the onclick to the favicon holder
                        val mFavIconClickListener = FeedbackObserverFunction(
                            23,
                            holder,
                            item,
                            this
                        )
                        // The icon listener is built with the constant 23, the holder, the item
                        // and this adapter. setOnClickListener replaces the listener from any
                        // earlier bind of this holder.
                        holder.binding.favIconHolder.setOnClickListener(mFavIconClickListener)

                        //setting up the onclick to the entire row besides the fav icon holder
                        val mAdapterClickListener = ItemClickListener(
                            item,
                            position,
                            this,
                            holder,
                            7
                        )
                        // The row listener captures the position at bind time, together with the
                        // item, this adapter, the holder and the constant 7.
                        holder.binding.rowLayout.setOnClickListener(mAdapterClickListener)
                    }
                }
            }
        }
    }


    /**
     * View type 0 gets the mode's data-row layout (content card or favourite file row), and any
     * other type gets the item_progress_bar layout. Each is wrapped in a holder class for its
     * mode. onBindViewHolder checks these classes, so each pairing here must match the check
     * there.
     */
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        when (mode) {
            // Content mode always inflates the new-design layout; CommonUtils.isTablet() only
            // changes what onBindViewHolder fills in.
            0 -> if (viewType == 0) {
                val contentViewdatabinding = BindingInflater.inflate(
                    parent, R.layout.content_adapter_layout_newdesign, parent, false, null
                ) as ContentAdapterLayoutNewdesignBinding
                return ContentCardViewHolder(contentViewdatabinding)
            } else {
                val binding = BindingInflater.inflate(
                    parent, R.layout.item_progress_bar, parent, false, null
                ) as ItemProgressBarBinding
                return ContentListViewHolder(binding)
            }
            else -> {
                if (viewType == 0) {
                    val binding = BindingInflater.inflate(
                        parent, R.layout.favourites_files_adapter_row, parent, false, null
                    ) as FavouritesFilesAdapterRowBinding
                    return FavouritesFilesAdapter(binding)
                } else {
                    val binding = BindingInflater.inflate(
                        parent,
                        R.layout.item_progress_bar,
                        parent,
                        false,
                        null
                    ) as ItemProgressBarBinding
                    return ProgressViewHolder(binding)
                }
            }
        }
    }

    /**
     * Scans in order for the first ContentItem whose contentId equals contentID, skipping null
     * loading rows and any other entry type. On a match it sets hasRead and returns true; an empty
     * list or no match returns false. It does not notify the adapter, so the caller must redraw
     * the rows to update the must-read badge.
     */
    fun setContentRead(contentID: String, hasRead: Boolean): Boolean {
        if (items.size > 0) {
            for (item in items) {
                val modal = item as? ContentItem ?: continue
                if (modal.contentId == contentID) {
                    modal.hasRead = hasRead
                    return true
                }
            }
        }
        return false
    }

    /**
     * The cast is unchecked: data must be an ArrayList or ClassCastException is thrown, and
     * element types are only checked when onBindViewHolder casts each entry.
     */
    override fun setData(data: Any) {
        when (mode) {
            0 -> replaceItems(data as ArrayList<Any?>)
            else -> replaceItems(data as ArrayList<Any?>)
        }
    }

    /**
     * Clears items and then copies the references from data, so later changes to the caller's list
     * do not reach the adapter. Passing items itself would clear it before the copy and leave it
     * empty. It ends with a full redraw instead of finer change notifications.
     */
    fun replaceItems(data: ArrayList<Any?>) {
        when (mode) {
            0 -> {
                items.clear()
                items.addAll(data)
                notifyDataSetChanged()
            }
            else -> {
                items.clear()
                items.addAll(data)
                notifyDataSetChanged()
            }
        }
    }

    /**
     * Works only in files mode: in content mode imageLoaderOrViewModel holds an
     * EventStandardViewModel and this cast throws ClassCastException. The request for url is
     * configured with R.drawable.file_small and the theme transform built from context, and iv is
     * passed last.
     */
    fun loadImage(iv: ImageView, url: String) {
        val request: i0_2 = (imageLoaderOrViewModel as c0_2).d(url)
        request.i(R.drawable.file_small)
        request.d = true
        request.a()
        request.k(app.ui.AppUtils.createContextTheme(context))
        request.f(iv, null)
    }
}
