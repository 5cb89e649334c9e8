/*
 * Feeds a RecyclerView with one of two kinds of list, and the constructor used decides which:
 * content cards (events, albums, pages and blog posts) or file rows. Every method checks
 * _fileDependency to pick its branch: null means content mode, and non-null means file mode with
 * the image loader built by the second constructor. setData or replaceItems fills _items. A null
 * entry becomes a progress row (view type 1) and any other entry becomes a data row (view type 0).
 * onCreateViewHolder inflates the binding for that pair of mode and type, and onBindViewHolder
 * fills it from the entry. The read-state helpers change items in place, and refresh redraws the
 * rows afterwards.
 */
package app.content.adapter3

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.awards.UiUtils
import fb.ImageCache
import app.calendar.model.EventStandardViewModel
import app.config2.AppPreferences
import app.content.ContentItem
import app.context.BaseApplication
import app.databinding2.BaseItemBinding
import app.databinding2.ContentItemBinding
import app.databinding2.ProgressBarItemBinding
import app.files.FileItemClickListener
import sitefiles.FileProgressViewHolder
import app.contentlist.ProgressViewHolder
import app.files.FileViewHolder
import app.files.model.FileListItem
import app.image.ImageRequest
import listeners.FeedbackObserverFunction
import app.locale.LMCommon
import logging.Logger
import app.tasks.Utils
import app.ui.AppUtils
import app.ui.ViewUtils
import strings.StringUtils
import com.simpplr.cb.envestnet.R
import com.squareup.picasso.Picasso
import com.squareup.picasso.c0_2
import com.squareup.picasso.f0_2
import com.squareup.picasso.k0_2
import com.squareup.picasso.k_2
import com.squareup.picasso.OkHttp3Downloader
import com.oblalin.aurora.sfcore.binding.BindableAdapter
import com.oblalin.aurora.sfcore.favourites.FavouriteListener
import java.util.Locale
import okio.v

/**
 * Works as a BindableAdapter through setData, and as a plain RecyclerView adapter through the
 * overridden callbacks. The mode is set once in the constructor and never changes, so an instance
 * cannot switch between content and file rows.
 */
class ContentListAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>, BindableAdapter {
    @JvmField
    val _items: ArrayList<Any?> = ArrayList()
    /**
     * Set only by the content-mode constructor and null in file mode. onBindViewHolder uses it for
     * an event that has a timezone name but whose standardizedEvent has no aheadBehindString; it
     * then calls loadEventDateTime with the row position.
     */
    @JvmField
    val _eventStandardViewModel: EventStandardViewModel?
    // Image loader used in file mode; null when the adapter shows content items.
    @JvmField
    val _fileDependency: Any?
    @JvmField
    val _showFavourites: Boolean
    /**
     * Caller-supplied context, used for strings, colours, drawables and date formatting while
     * binding. The file-mode image loader does not use it; that loader is built from the
     * application context.
     */
    @JvmField
    val _context: Context
    @JvmField
    val _favouriteListener: FavouriteListener

    /**
     * Builds the adapter in content mode. Leaving _fileDependency null is what sends every method
     * down its content branch, and the view model is kept for event date loading.
     */
    constructor(showFavourites: Boolean, eventStandardViewModel: EventStandardViewModel, favouriteListener: FavouriteListener, context: Context) : super() {
        this._showFavourites = showFavourites
        this._eventStandardViewModel = eventStandardViewModel
        this._favouriteListener = favouriteListener
        this._context = context
        this._fileDependency = null
    }

    /**
     * Builds the adapter in file mode. The context argument is kept for resources, but the loader
     * below is built from BaseApplication.appContext's application context. Construction throws
     * IllegalArgumentException when that is null. _eventStandardViewModel ends up null, which is
     * harmless because the event code only runs in content mode.
     */
    constructor(showFavs: Boolean, context: Context, listener: FavouriteListener) : super() {
        this._showFavourites = showFavs
        this._context = context
        this._favouriteListener = listener
        val appContext = (BaseApplication.appContext ?: throw IllegalArgumentException("Context must not be null.")).getApplicationContext()
        // An OkHttp3Downloader over the app's HTTP client and one ImageCache instance are created.
        // That cache goes to k0_2, k_2 and c0_2, and the k0_2 result is passed to both k_2 and
        // c0_2, so all of them share the same cache and handler.
        // Picasso.RequestTransformer.IDENTITY passes requests through unchanged.
        val downloader = OkHttp3Downloader(AppUtils.createHttpClient())
        val cache = ImageCache(appContext)
        val dispatcher = f0_2()
        val transformer = Picasso.RequestTransformer.IDENTITY
        val handler = k0_2(cache)
        val dl = k_2(appContext, dispatcher, c0_2.m, downloader, cache, handler)
        this._fileDependency = c0_2(appContext, dl, cache, null, transformer, handler)
        this._eventStandardViewModel = null
    }

    /**
     * Both modes use the same rule: a null entry gives view type 1 (progress row) and anything
     * else gives type 0 (data row). For example, items [a, b, null] give types 0, 0, 1. The
     * position must be within _items, or get throws IndexOutOfBoundsException.
     */
    override fun getItemViewType(position: Int): Int {
        return when (_fileDependency == null) {
            true -> if (_items.get(position) == null) 1 else 0
            false -> if (_items.get(position) == null) 1 else 0
        }
    }

    /**
     * The layout is chosen by mode and then by view type. Content mode gives ContentViewHolder or
     * ProgressViewHolder, and file mode gives FileViewHolder or FileProgressViewHolder. Any
     * viewType other than 0 gets a progress row. Each inflated binding is cast to a fixed binding
     * class, so a layout and its binding type have to be changed together or the cast throws.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (_fileDependency == null) {
            true -> {
                if (viewType == 0) {
                    val itemBinding = Utils.inflateBinding(parent, R.layout.sf_content_adapter_layout_newdesign, parent, false, null) as ContentItemBinding
                    ContentViewHolder(itemBinding)
                } else {
                    val itemBinding = Utils.inflateBinding(parent, R.layout.sf_item_progress_bar, parent, false, null) as ProgressBarItemBinding
                    ProgressViewHolder(itemBinding)
                }
            }
            false -> {
                if (viewType == 0) {
                    val itemBinding = Utils.inflateBinding(parent, R.layout.sf_favourites_files_adapter_row, parent, false, null) as BaseItemBinding
                    FileViewHolder(itemBinding)
                } else {
                    val itemBinding = Utils.inflateBinding(parent, R.layout.sf_item_progress_bar, parent, false, null) as ProgressBarItemBinding
                    FileProgressViewHolder(itemBinding)
                }
            }
        }
    }

    /**
     * Both branches return the same count, one row per entry, and null progress entries count as
     * rows.
     */
    override fun getItemCount(): Int {
        return when (_fileDependency == null) {
            true -> _items.size
            false -> _items.size
        }
    }

    /**
     * BindableAdapter entry point. data must be an ArrayList, or the cast throws; its element
     * types are not checked here. The call goes to replaceItems unchanged in either mode.
     */
    override fun setData(data: Any?) {
        when (_fileDependency == null) {
            true -> replaceItems(data as ArrayList<*>)
            false -> replaceItems(data as ArrayList<*>)
        }
    }

    /**
     * Fills a row by mode and then by view type. Each data branch first checks the holder class,
     * so a holder of another class is left untouched, and a null entry in a type-0 row returns
     * early. Rows are recycled, so a view that one branch changes keeps that state in any later
     * bind that does not set it again.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (_fileDependency == null) {
            true -> {
                when (holder.itemViewType) {
                    0 -> {
                        if (holder is ContentViewHolder) {
                            // Tints the unselected-favourite drawable by resource id. This runs on
                            // every content data-row bind, before the entry is read, so it also
                            // runs when the entry turns out to be null.
                            AppUtils.tintGray1Drawable(R.drawable.favourites_profile_unselected, _context)
                            // Uses a plain nullable cast. A null entry ends the bind here, and an
                            // entry that is not a ContentItem throws ClassCastException.
                            val item = _items.get(position) as ContentItem? ?: return
                            val b = holder.binding

                            // The favourite button shows only when the adapter was built with
                            // showFavourites. The icon's tag ("enabled" or "disabled") is set
                            // together with its drawable, so both always describe the same state.
                            when (_showFavourites) {
                                true -> {
                                    b.favouriteButton.setVisibility(View.VISIBLE)
                                    val isFavourite = item.isFavorited
                                    when (isFavourite) {
                                        true -> {
                                            b.favouriteIcon.setTag("enabled")
                                            b.favouriteIcon.setBackgroundResource(R.drawable.favourite_colour_28)
                                        }
                                        false -> {
                                            b.favouriteIcon.setTag("disabled")
                                            b.favouriteIcon.setBackgroundResource(R.drawable.favourites_profile_unselected)
                                        }
                                    }
                                }
                                false -> b.favouriteButton.setVisibility(View.GONE)
                            }
                            // The click listener is attached before the title and type check and
                            // whether or not the button is visible. Every non-null content item
                            // therefore gets one.
                            b.favouriteButton.setOnClickListener(ItemClickListener(holder, this, item))
                            // An item without a title or type returns here, after its favourite
                            // state is bound. The publish date, type label, thumbnail, title, card
                            // click listener, background and must-read badge are not touched for
                            // that item.
                            if (item.title == null || item.type == null) {
                                return
                            }
                            // Phone rule: the publish date line shows only for a non-empty
                            // publishAt and is formatted from both publishAt and modifiedAt. Later
                            // branches can override it: tablets with an author rewrite it, and
                            // events hide it.
                            val publishDate = item.publishAt
                            when (publishDate != null && publishDate.length > 0) {
                                true -> {
                                    b.textPublishDate.setVisibility(View.VISIBLE)
                                    b.textPublishDate.setText(AppUtils.formatEditedDate(_context, item.publishAt, item.modifiedAt, true))
                                }
                                false -> b.textPublishDate.setVisibility(View.GONE)
                            }
                            // Tablet-only adjustments. The excerpt and divider binding views are
                            // nullable, so each ?. call is skipped when that view is null.
                            when (AppUtils.isTablet()) {
                                true -> {
                                    b.viewDivider?.setVisibility(View.GONE)
                                    when (AppUtils.isNonEmpty(item.excerpt)) {
                                        true -> {
                                            b.textExcerpt?.setVisibility(View.VISIBLE)
                                            b.textExcerpt?.setText(item.excerpt)
                                        }
                                        false -> b.textExcerpt?.setVisibility(View.GONE)
                                    }
                                    // With a non-empty authorName, the date line is rebuilt
                                    // through feed_grouped_content_by_on from the author and the
                                    // formatted date, and it is hidden again if publishAt is
                                    // empty. Without an author, the phone text set above stays.
                                    when (AppUtils.isNonEmpty(item.authorName)) {
                                        true -> {
                                            when (publishDate != null && publishDate.length > 0) {
                                                true -> {
                                                    b.textPublishDate.setVisibility(View.VISIBLE)
                                                    b.textPublishDate.setText(_context.getString(R.string.feed_grouped_content_by_on, item.authorName, AppUtils.formatEditedDate(_context, item.publishAt, item.modifiedAt, true)))
                                                }
                                                false -> b.textPublishDate.setVisibility(View.GONE)
                                            }
                                        }
                                        false -> {
                                        }
                                    }
                                }
                                false -> {
                                }
                            }
                            // Type dispatch runs in this order, each test ignoring case: "Event",
                            // then "Album", then "Page", then "blog_post" or "BlogPost". Any other
                            // type leaves the type label and thumbnail views as they were.
                            val isEvent = item.type.equals("Event", ignoreCase = true)
                            when (isEvent) {
                                true -> {
                                    // The label is upper-cased with the device's default locale,
                                    // which can differ from the locale that LMCommon.getLocale
                                    // returns further down.
                                    b.textType.setText(_context.getString(R.string.content_list_type_event).uppercase(Locale.getDefault()))
                                    b.layoutTypeIcon.setVisibility(View.VISIBLE)
                                    // The day and month boxes are filled from startsAt first. The
                                    // timezone branch below may then overwrite them with the
                                    // standardized start date.
                                    when (item.startsAt != null && item.startsAt.length > 0) {
                                        true -> {
                                            b.textEventDay.text = AppUtils.formatDayOfMonth(_context, item.startsAt, true)
                                            b.textEventMonth.text = AppUtils.formatMonthAbbrev(item.startsAt, true)
                                        }
                                        false -> {
                                        }
                                    }
                                    // Events never show a thumbnail. The publish date line is
                                    // hidden by default and comes back only for a timezone-aware
                                    // event whose standardizedEvent has an aheadBehindString.
                                    b.imageThumbnail.setVisibility(View.GONE)
                                    b.imageThumbnailPlaceholder.setVisibility(View.GONE)
                                    b.textPublishDate.setVisibility(View.GONE)
                                    // A timezone-aware event uses the precomputed
                                    // standardizedEvent when it carries an aheadBehindString.
                                    // Otherwise loadEventDateTime receives the item's timezone
                                    // fields, start and end, the all-day and multi-day flags, the
                                    // row position, the locale and the current user's time zone
                                    // converted to Long. Nothing in this method waits for that
                                    // call or rebinds the row.
                                    when (AppUtils.isNonEmpty(item.timezoneName)) {
                                        true -> {
                                            val ev = item.standardizedEvent
                                            when (ev != null && AppUtils.isNonEmpty(ev.aheadBehindString)) {
                                                true -> {
                                                    b.textPublishDate.setVisibility(View.VISIBLE)
                                                    b.textPublishDate.setText(ev.aheadBehindString)
                                                    b.textPublishDate.setTag(_context.getString(R.string.accessibility))
                                                    b.textEventDay.setText(AppUtils.formatDayNumber(ev.startDate))
                                                    b.textEventMonth.setText(AppUtils.formatMonthUpper(ev.startDate))
                                                }
                                                false -> {
                                                    val vm = _eventStandardViewModel
                                                    vm?.let {
                                                        it.loadEventDateTime(item.timezoneIso, _context, position, item.timezoneName, item.timezoneOffset, item.startsAt, item.endsAt, item.isAllDay, item.isMultiDay, LMCommon.getLocale(_context), AppPreferences.getCurrentUserTimeZone().toLong())
                                                    }
                                                }
                                            }
                                        }
                                        // Events without a timezone name: on tablets the excerpt
                                        // is hidden, the divider is shown, and textTimeRange and
                                        // textTimeDetail are filled from the flags below. On
                                        // phones only the title tag is set.
                                        false -> {
                                            when (AppUtils.isTablet()) {
                                                true -> {
                                                    b.textExcerpt?.setVisibility(View.GONE)
                                                    b.viewDivider?.setVisibility(View.VISIBLE)
                                                    val isMultiDay = item.isMultiDay
                                                    val tv = b.textTimeRange
                                                    val td = b.textTimeDetail
                                                    // There are four cases. Multi-day all-day gives a
                                                    // start month-day joined to an end date, plus the
                                                    // all-day label. Single all-day gives the start date
                                                    // plus the all-day label. Multi-day timed gives the
                                                    // date range plus a start-to-end time range. Single
                                                    // timed gives the start date plus the time range.
                                                    // Single all-day needs only startsAt; every other
                                                    // case needs both startsAt and endsAt, and otherwise
                                                    // both views are left unchanged.
                                                    when (isMultiDay && item.isAllDay) {
                                                        true -> {
                                                            when (AppUtils.isNonEmpty(item.startsAt) && AppUtils.isNonEmpty(item.endsAt)) {
                                                                true -> {
                                                                    tv?.setText(UiUtils.joinWithDash(AppUtils.formatMonthDayLocal(item.startsAt), AppUtils.formatDateMonthYearLocal(item.endsAt)))
                                                                    td?.setText(_context.resources.getString(R.string.event_all_day))
                                                                }
                                                                false -> {
                                                                }
                                                            }
                                                        }
                                                        false -> {
                                                            when (item.isAllDay) {
                                                                true -> {
                                                                    when (AppUtils.isNonEmpty(item.startsAt)) {
                                                                        true -> {
                                                                            tv?.setText(AppUtils.formatDateMonthYearLocal(item.startsAt))
                                                                            td?.setText(_context.resources.getString(R.string.event_all_day))
                                                                        }
                                                                        false -> {
                                                                        }
                                                                    }
                                                                }
                                                                false -> {
                                                                    when (item.isMultiDay) {
                                                                        true -> {
                                                                            when (AppUtils.isNonEmpty(item.startsAt) && AppUtils.isNonEmpty(item.endsAt)) {
                                                                                true -> {
                                                                                    tv?.setText(UiUtils.joinWithDash(AppUtils.formatMonthDayLocal(item.startsAt), AppUtils.formatDateMonthYearLocal(item.endsAt)))
                                                                                    td?.setText(UiUtils.joinWithDash(AppUtils.formatTimeAmPmLocal(item.startsAt), AppUtils.formatTimeAmPmLocal(item.endsAt)))
                                                                                }
                                                                                false -> {
                                                                                }
                                                                            }
                                                                        }
                                                                        false -> {
                                                                            when (AppUtils.isNonEmpty(item.startsAt) && AppUtils.isNonEmpty(item.endsAt)) {
                                                                                true -> {
                                                                                    tv?.setText(AppUtils.formatDateMonthYearLocal(item.startsAt))
                                                                                    td?.setText(UiUtils.joinWithDash(AppUtils.formatTimeAmPmLocal(item.startsAt), AppUtils.formatTimeAmPmLocal(item.endsAt)))
                                                                                }
                                                                                false -> {
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                    // The detail tag is set whichever case ran, even
                                                    // when no text was written above.
                                                    td?.setTag(_context.getString(R.string.accessibility))
                                                }
                                                false -> {
                                                }
                                            }
                                            // Only events without a timezone name reach this tag,
                                            // on both phones and tablets.
                                            b.textTitle.setTag(_context.getString(R.string.accessibility))
                                        }
                                    }
                                }
                                false -> {
                                    when (item.type.equals("Album", ignoreCase = true)) {
                                        true -> {
                                            b.textType.setText(_context.getString(R.string.content_list_type_album).uppercase(Locale.getDefault()))
                                            b.layoutTypeIcon.setVisibility(View.GONE)
                                            // In favourites mode the item's own imgUrl is used as
                                            // is; otherwise AppUtils.getThumbnailUrl builds the
                                            // URL from the item. Pages and blog posts below follow
                                            // the same rule.
                                            val imgUrl = when {
                                                !_showFavourites -> AppUtils.getThumbnailUrl(item)
                                                else -> item.imgUrl
                                            }
                                            // With a URL, the thumbnail, its container and the
                                            // album placeholder are all shown. An ImageRequest for
                                            // the thumbnail is then started through
                                            // Utils.startTask, tagged with a ThumbnailLoadCallback
                                            // for this holder. Without a URL, only the container
                                            // and the placeholder are shown.
                                            when (AppUtils.isNonEmpty(imgUrl)) {
                                                true -> {
                                                    b.imageThumbnail.setVisibility(View.VISIBLE)
                                                    b.layoutThumbnail.setVisibility(View.VISIBLE)
                                                    b.imageThumbnailPlaceholder.setVisibility(View.VISIBLE)
                                                    AppUtils.setBackgroundTinted(_context, b.imageThumbnailPlaceholder, R.drawable.album_placeholder_content)
                                                    b.imageThumbnailPlaceholder.setBackgroundResource(R.drawable.album_placeholder_content)
                                                    val req = ImageRequest(imgUrl, b.imageThumbnail, 1)
                                                    req.transform = AppUtils.createContextTheme(_context)
                                                    req.tag = ThumbnailLoadCallback(holder, 0)
                                                    Utils.startTask(req)
                                                }
                                                false -> {
                                                    b.imageThumbnail.setVisibility(View.GONE)
                                                    b.layoutThumbnail.setVisibility(View.VISIBLE)
                                                    b.imageThumbnailPlaceholder.setVisibility(View.VISIBLE)
                                                    AppUtils.setBackgroundTinted(_context, b.imageThumbnailPlaceholder, R.drawable.album_placeholder_content)
                                                    b.imageThumbnailPlaceholder.setBackgroundResource(R.drawable.album_placeholder_content)
                                                }
                                            }
                                        }
                                        false -> {
                                            // Pages bind like albums, with the page placeholder,
                                            // and add a fallback to the site image when the page
                                            // has no image URL of its own.
                                            when (item.type.equals("Page", ignoreCase = true)) {
                                                true -> {
                                                    b.textType.setText(_context.getString(R.string.content_list_type_page).uppercase(Locale.getDefault()))
                                                    b.layoutTypeIcon.setVisibility(View.GONE)
                                                    val imgUrl = when {
                                                        !_showFavourites -> AppUtils.getThumbnailUrl(item)
                                                        else -> item.imgUrl
                                                    }
                                                    when (AppUtils.isNonEmpty(imgUrl)) {
                                                        true -> {
                                                            b.imageThumbnail.setVisibility(View.VISIBLE)
                                                            b.layoutThumbnail.setVisibility(View.VISIBLE)
                                                            b.imageThumbnailPlaceholder.setVisibility(View.VISIBLE)
                                                            AppUtils.setBackgroundTinted(_context, b.imageThumbnailPlaceholder, R.drawable.page_placeholder_content)
                                                            b.imageThumbnailPlaceholder.setBackgroundResource(R.drawable.page_placeholder_content)
                                                            val req = ImageRequest(imgUrl, b.imageThumbnail, 1)
                                                            req.transform = AppUtils.createContextTheme(_context)
                                                            req.tag = ThumbnailLoadCallback(holder, 1)
                                                            Utils.startTask(req)
                                                        }
                                                        false -> {
                                                            // hasSiteImg is true when either site image id is
                                                            // non-empty. When both are valid, item.site's
                                                            // imgContentDocumentId wins over
                                                            // siteImgContentDocumentId in building the file URL.
                                                            // The result is passed to an ImageRequest with its
                                                            // own callback tag.
                                                            val hasSiteImg = AppUtils.isNonEmpty(item.siteImgContentDocumentId) || AppUtils.isNonEmpty(item.site?.imgContentDocumentId)
                                                            when (hasSiteImg) {
                                                                true -> {
                                                                    b.imageThumbnail.setVisibility(View.VISIBLE)
                                                                    b.layoutThumbnail.setVisibility(View.VISIBLE)
                                                                    b.imageThumbnailPlaceholder.setVisibility(View.VISIBLE)
                                                                    AppUtils.setBackgroundTinted(_context, b.imageThumbnailPlaceholder, R.drawable.page_placeholder_content)
                                                                    b.imageThumbnailPlaceholder.setBackgroundResource(R.drawable.page_placeholder_content)
                                                                    val fileUrl: String = when {
                                                                        StringUtils.isValidString(item.site?.imgContentDocumentId) -> AppUtils.buildFileUrl(item.site?.imgContentDocumentId)
                                                                        StringUtils.isValidString(item.siteImgContentDocumentId) -> AppUtils.buildFileUrl(item.siteImgContentDocumentId)
                                                                        else -> ""
                                                                    }
                                                                    val req = ImageRequest(fileUrl, b.imageThumbnail, 1)
                                                                    req.transform = AppUtils.createContextTheme(_context)
                                                                    req.tag = ThumbnailLoadCallback(holder, 2)
                                                                    Utils.startTask(req)
                                                                }
                                                                false -> {
                                                                    b.imageThumbnail.setVisibility(View.GONE)
                                                                    b.layoutThumbnail.setVisibility(View.VISIBLE)
                                                                    b.imageThumbnailPlaceholder.setVisibility(View.VISIBLE)
                                                                    AppUtils.setBackgroundTinted(_context, b.imageThumbnailPlaceholder, R.drawable.page_placeholder_content)
                                                                    b.imageThumbnailPlaceholder.setBackgroundResource(R.drawable.page_placeholder_content)
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                                false -> {
                                                    // Blog posts match either spelling of the type,
                                                    // ignoring case, and then bind the same way as
                                                    // albums, with the blog placeholder.
                                                    val isBlog = item.type.equals("blog_post", ignoreCase = true) || item.type.equals("BlogPost", ignoreCase = true)
                                                    when (isBlog) {
                                                        true -> {
                                                            b.layoutTypeIcon.setVisibility(View.GONE)
                                                            b.textType.setText(_context.resources.getString(R.string.content_list_type_blog).uppercase(Locale.getDefault()))
                                                            val imgUrl = when {
                                                                !_showFavourites -> AppUtils.getThumbnailUrl(item)
                                                                else -> item.imgUrl
                                                            }
                                                            when (AppUtils.isNonEmpty(imgUrl)) {
                                                                true -> {
                                                                    b.imageThumbnail.setVisibility(View.VISIBLE)
                                                                    b.layoutThumbnail.setVisibility(View.VISIBLE)
                                                                    b.imageThumbnailPlaceholder.setVisibility(View.VISIBLE)
                                                                    AppUtils.setBackgroundTinted(_context, b.imageThumbnailPlaceholder, R.drawable.blog_placeholder_content)
                                                                    b.imageThumbnailPlaceholder.setBackgroundResource(R.drawable.blog_placeholder_content)
                                                                    val req = ImageRequest(imgUrl, b.imageThumbnail, 1)
                                                                    req.transform = AppUtils.createContextTheme(_context)
                                                                    req.tag = ThumbnailLoadCallback(holder, 3)
                                                                    Utils.startTask(req)
                                                                }
                                                                false -> {
                                                                    b.imageThumbnail.setVisibility(View.GONE)
                                                                    b.layoutThumbnail.setVisibility(View.VISIBLE)
                                                                    b.imageThumbnailPlaceholder.setVisibility(View.VISIBLE)
                                                                    AppUtils.setBackgroundTinted(_context, b.imageThumbnailPlaceholder, R.drawable.blog_placeholder_content)
                                                                    b.imageThumbnailPlaceholder.setBackgroundResource(R.drawable.blog_placeholder_content)
                                                                }
                                                            }
                                                        }
                                                        // Any other type gets no type label or thumbnail
                                                        // changes.
                                                        false -> {
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                            // The card is made clickable and enabled again on every bind that gets
                            // this far, because the view may come from another row.
                            b.layoutCard.setClickable(true)
                            b.layoutCard.setEnabled(true)
                            // item.title was already checked non-null at the early return, so only
                            // an empty title hides the title view here.
                            when (item.title != null && item.title.length > 0) {
                                true -> {
                                    b.textTitle.setVisibility(View.VISIBLE)
                                    b.textTitle.setText(item.title)
                                }
                                false -> b.textTitle.setVisibility(View.GONE)
                            }
                            b.layoutCard.setOnClickListener(ItemClickListener(holder, item, this))
                            // A card whose item has not been seen gets a white background, and a
                            // seen one gets systemgrey6.
                            val bgColor = when {
                                !item.hasSeen -> ContextCompat.getColor(_context, R.color.white)
                                else -> ContextCompat.getColor(_context, R.color.systemgrey6)
                            }
                            b.layoutCard.setBackgroundColor(bgColor)
                            // The must-read badge shows only while the item is must-read and
                            // hasRead is false. markContentUnread and setContentRead change
                            // hasRead, and refresh is needed for the badge to update.
                            when (item.isMustRead && !item.hasRead) {
                                true -> ViewUtils.showView(b.buttonMustread)
                                false -> ViewUtils.hideView(b.buttonMustread)
                            }
                        }
                    }
                    1 -> {
                        // In content mode a progress row always shows an indeterminate spinner.
                        // File mode instead checks the network first.
                        if (holder is ProgressViewHolder) {
                            val p = holder.binding.progressBar
                            p.setVisibility(View.VISIBLE)
                            p.setIndeterminate(true)
                        }
                    }
                }
            }
            false -> {
                when (holder.itemViewType) {
                    0 -> {
                        if (holder is FileViewHolder) {
                            // The same null and cast rule as content rows applies, except that the
                            // entry is read before the drawable is tinted.
                            val item = _items.get(position) as FileListItem? ?: return
                            AppUtils.tintGray1Drawable(R.drawable.favourites_profile_unselected, _context)
                            // The source label is set only for a non-empty context. Google Drive
                            // and "box" (any case) get a label, and any other value hides it. A
                            // null or empty context hides it too.
                            holder.binding.textDate.setVisibility(View.GONE)
                            val ctxType = item.context
                            if (ctxType != null) {
                                if (ctxType.isNotEmpty()) {
                                    when (AppUtils.isGoogleDriveSource(ctxType)) {
                                        true -> {
                                            holder.binding.textDate.setText(_context.resources.getString(R.string.file_gdrive))
                                            holder.binding.textDate.setVisibility(View.VISIBLE)
                                        }
                                        false -> {
                                            when (ctxType.equals("box", ignoreCase = true)) {
                                                true -> {
                                                    holder.binding.textDate.setText(v.l0(_context.resources.getString(R.string.globalsearch_box)))
                                                    holder.binding.textDate.setVisibility(View.VISIBLE)
                                                }
                                                false -> holder.binding.textDate.setVisibility(View.GONE)
                                            }
                                        }
                                    }
                                }
                            }

                            // The three preview views are cached locally. Exactly one of the
                            // branches below decides which of them are visible.
                            val h_b = holder.binding
                            val imageFilePreview = h_b.imageFilePreview
                            val imageFilePreviewFile = h_b.imageFilePreviewFile
                            val fileExtension = h_b.fileExtension

                            val thumbUrl = item.imgTHUMB720BY480URL
                            // Only an image item with a non-empty imgTHUMB720BY480URL loads a
                            // preview through the file-mode loader. Other items fall through to
                            // the extension display.
                            when (item.isImage && thumbUrl != null && thumbUrl.isNotEmpty()) {
                                true -> {
                                    // _fileDependency is non-null on this branch, so the cast
                                    // holds as long as the file-mode constructor built it. The
                                    // preview view is shown and the icon and extension label are
                                    // hidden before the final call hands the request that view.
                                    val p = (_fileDependency as c0_2).d(thumbUrl)
                                    p.i(R.drawable.file_small)
                                    p.d = true
                                    p.a()
                                    p.k(AppUtils.createContextTheme(_context))
                                    ViewUtils.showView(imageFilePreview)
                                    ViewUtils.hideView(imageFilePreviewFile)
                                    ViewUtils.hideView(fileExtension)
                                    p.f(imageFilePreview, null)
                                }
                                false -> {
                                    // When v.H accepts the extension, the generic file icon and
                                    // the extension text are shown. When it does not, only the
                                    // extension label is hidden, and the two preview views keep
                                    // their previous visibility.
                                    when (v.H(item.fileExtension)) {
                                        true -> {
                                            ViewUtils.hideView(imageFilePreview)
                                            ViewUtils.showView(imageFilePreviewFile)
                                            ViewUtils.showView(fileExtension)
                                            fileExtension.setText(v.N(item.fileExtension))
                                        }
                                        false -> ViewUtils.hideView(fileExtension)
                                    }
                                }
                            }
                            h_b.textName.setText(item.title)
                            // formatFileSizeDecimal is called twice, once to test for empty text
                            // and once to build the displayed subtitle. A NullPointerException
                            // from either call, or from prefixIfPresent, is logged and hides the
                            // subtitle instead of failing the bind.
                            try {
                                when (AppUtils.formatFileSizeDecimal(item.size).isNotEmpty()) {
                                    true -> {
                                        h_b.textSubtitle.setVisibility(View.VISIBLE)
                                        h_b.textSubtitle.setText(UiUtils.prefixIfPresent(AppUtils.formatFileSizeDecimal(item.size)))
                                    }
                                    false -> h_b.textSubtitle.setVisibility(View.GONE)
                                }
                            } catch (npe: NullPointerException) {
                                Logger.logError(npe)
                                npe.printStackTrace()
                                h_b.textSubtitle.setVisibility(View.GONE)
                            }

                            // In file mode, showFavourites switches the visibility of layoutRoot,
                            // and buttonFavorite gets the same tag and drawable pairing as the
                            // content star.
                            when (_showFavourites) {
                                true -> {
                                    h_b.layoutRoot.setVisibility(View.VISIBLE)
                                    when (item.isFavorited) {
                                        true -> {
                                            h_b.buttonFavorite.setTag("enabled")
                                            h_b.buttonFavorite.setBackgroundResource(R.drawable.favourite_colour_28)
                                        }
                                        false -> {
                                            h_b.buttonFavorite.setTag("disabled")
                                            h_b.buttonFavorite.setBackgroundResource(R.drawable.favourites_profile_unselected)
                                        }
                                    }
                                }
                                false -> h_b.layoutRoot.setVisibility(View.GONE)
                            }
                            // Two separate listeners are used: layoutRoot goes to
                            // FeedbackObserverFunction, and layoutDetail goes to
                            // FileItemClickListener. The position passed is the one this row had
                            // when it was bound.
                            h_b.layoutRoot.setOnClickListener(FeedbackObserverFunction(7, holder, item, this))
                            h_b.layoutDetail.setOnClickListener(FileItemClickListener(item, position, this, holder, 0))
                        }
                    }
                    1 -> {
                        if (holder is FileProgressViewHolder) {
                            // A file progress row shows its indeterminate spinner only while
                            // AppUtils.isNetworkAvailable is true; otherwise the bar is hidden.
                            when (AppUtils.isNetworkAvailable()) {
                                true -> {
                                    val p = holder.binding.progressBar
                                    p.setVisibility(View.VISIBLE)
                                    p.setIndeterminate(true)
                                }
                                false -> holder.binding.progressBar.setVisibility(View.GONE)
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Copies the elements of data into _items instead of keeping the caller's list, so later
     * changes to that list are not seen until the next call. notifyDataSetChanged then redraws
     * every row, and an empty list clears the adapter. Both modes behave the same.
     */
    fun replaceItems(data: ArrayList<*>) {
        when (_fileDependency == null) {
            true -> {
                this._items.clear()
                this._items.addAll(data)
                notifyDataSetChanged()
            }
            false -> {
                this._items.clear()
                this._items.addAll(data)
                notifyDataSetChanged()
            }
        }
    }

    /**
     * This is meant for content mode, where entries are ContentItem rows or null progress rows. Only the
     * first entry whose contentId matches is marked unread, and the method returns true. It
     * returns false for an empty list or when nothing matches. The row is not redrawn here.
     */
    @Suppress("UNUSED_PARAMETER")
    fun markContentUnread(contentID: String, forceUnread: Boolean): Boolean {
        // Uses a plain cast, so every entry must be a ContentItem or null; a FileListItem entry
        // throws ClassCastException. Example: with items [A(id "1"), null, B(id "2")] and id "2",
        // the null is skipped, B.hasRead becomes false, and the method returns true.
        when {
            _items.size > 0 -> {
                for (b in _items) {
                    val content = b as ContentItem? ?: continue
                    if (content.contentId == contentID) {
                        content.hasRead = false
                        return true
                    }
                }
                return false
            }
            else -> return false
        }
    }

    /** Marks the first content whose contentId matches read or unread; false when none matches. The rows are not redrawn here. */
    fun setContentRead(contentID: String, hasRead: Boolean): Boolean {
        // Uses a safe cast, so null progress entries and entries of other types such as
        // FileListItem are skipped instead of throwing. Example: with items [null, A(id "1"), B(id
        // "2")], calling ("1", true) sets A.hasRead to true and returns true, while ("3", true)
        // changes nothing and returns false.
        for (item in _items) {
            val content = item as? ContentItem ?: continue
            if (content.contentId == contentID) {
                content.hasRead = hasRead
                return true
            }
        }
        return false
    }

    /** Redraws every row. */
    fun refresh() = notifyDataSetChanged()
}
