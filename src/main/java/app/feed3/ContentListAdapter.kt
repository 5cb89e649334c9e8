/*
 * Shows a mixed list of content items (events, albums, pages and blog posts) in a RecyclerView,
 * and draws null entries in the list as a spinning progress row. Callers push a fresh list through
 * setData, which replaces the whole backing list and redraws every row. getItemViewType then picks
 * the row kind for each position, and onCreateViewHolder inflates the matching data-binding
 * layout. onBindViewHolder fills a content row from its ContentItem: the date line, type label,
 * image or placeholder, event day and month, title, click handler and must-read background. Event
 * times that carry a time zone name but no converted form go to the shared EventStandardViewModel,
 * and thumbnails are fetched through ImageRequest tasks.
 */
package app.feed3

import android.content.Context
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

import app.ui.AppUtils

import com.simpplr.cb.envestnet.R
import com.oblalin.aurora.sfcore.binding.BindableAdapter

import app.image.ImageRequest

import app.bootstrap.AppRouter

import java.util.Locale

import databinding.SfContentAdapterLayoutNewdesignBinding
import app.databinding2.ProgressBarItemBinding

import app.tasks.Utils

import app.awards.UiUtils

import app.calendar.model.EventStandardViewModel

import app.config2.AppPreferences


import validation.StringValidator

import app.feed3.ContentClickListener

import app.content.ContentItem

/**
 * Both kinds of holder share one Int view-type space, and the two constants below are the only
 * values getItemViewType returns. The context supplies strings, colours, date formatting and image
 * themes during binding. The view model is called only for event rows that have a time zone name
 * but no converted event yet.
 */
class ContentListAdapter(val eventStandardViewModel: EventStandardViewModel, val context: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), BindableAdapter {
    /**
     * View type for a position whose entry is a non-null ContentItem.
     */
    val VIEW_TYPE_ITEM: Int = 1
    /**
     * View type for a null entry, which is drawn as an indeterminate progress bar.
     */
    val VIEW_TYPE_LOADING: Int = 2
    /**
     * The adapter owns this list and setData refills it. A null entry stands for the loading row,
     * not a missing item, so the list size counts both kinds of row.
     */
    val items: ArrayList<ContentItem?> = ArrayList<ContentItem?>()
    var isLoading: Boolean = false
    var selectedPosition: Int = -1

    /** Rebinds the selected row. */
    fun refreshSelected(position: Int) = notifyItemChanged(position)

    /**
     * Returns a content holder for VIEW_TYPE_ITEM and a progress holder for every other value, so
     * an unexpected view type still gets the loading layout. The casts rely on
     * Utils.inflateBinding returning the generated binding class for the layout it is given; a
     * mismatch throws ClassCastException here.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        var binding: ViewDataBinding? = null
        if (viewType == VIEW_TYPE_ITEM) {
            binding = Utils.inflateBinding(
                parent,
                R.layout.sf_content_adapter_layout_newdesign,
                parent,
                false,
                null
            )
            return MentionViewHolder(binding as SfContentAdapterLayoutNewdesignBinding)
        } else {
            binding = Utils.inflateBinding(parent, R.layout.sf_item_progress_bar, parent, false, null)
            return TopicViewHolder(binding as ProgressBarItemBinding)
        }
    }

    /**
     * Replaces the whole list and redraws every row. The argument must be an ArrayList. Null data
     * fails at the cast itself, so the later !! never sees null, and any other type throws
     * ClassCastException. Type erasure means the element type is not checked here; a wrong element
     * type would surface only when that row is bound.
     */
    override fun setData(data: Any?) {
        val contentItem = data as ArrayList<ContentItem?>
        items.clear()
        items.addAll(contentItem!!)
        notifyDataSetChanged()
    }

    /**
     * Loading placeholders count as rows too, so for items [a, b, null] this returns 3.
     */
    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * A null entry marks the loading row. For items [a, b, null], positions 0 and 1 give
     * VIEW_TYPE_ITEM and position 2 gives VIEW_TYPE_LOADING. The position must lie within items,
     * or get throws IndexOutOfBoundsException.
     */
    override fun getItemViewType(position: Int): Int {
        return if (items.get(position) != null) {
            VIEW_TYPE_ITEM
        } else {
            VIEW_TYPE_LOADING
        }
    }

    /**
     * Dispatches on the type the holder was created with and then checks the holder's class, which
     * smart-casts it so its typed binding fields can be reached. Each branch sets visibility both
     * ways because RecyclerView reuses holders, so a view hidden for one item must be shown again
     * for the next.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder.getItemViewType()) {
            VIEW_TYPE_ITEM -> {
                if (holder is MentionViewHolder) {
                    val model = items.get(position)
                    // A content row is bound only when the item, its title and its type are all
                    // non-null; otherwise none of its views are touched in this call.
                    if (model != null && model!!.title != null && model!!.type != null) {
                        // The default date line shows the publish date, formatted together with
                        // the modified date by AppUtils.formatEditedDate. Later steps can
                        // overwrite or hide this text: the tablet author line and every event row
                        // both change it.
                        if (model!!.publishAt != null && model!!.publishAt.length > 0) {
                            holder.binding.dateText.setVisibility(View.VISIBLE)
                            holder.binding.dateText.setText(
                                AppUtils.formatEditedDate(
                                    context,
                                    model!!.publishAt,
                                    model!!.modifiedAt,
                                    true
                                )
                            )
                        } else {
                            // A missing or empty publishAt hides the line, so a reused row does
                            // not keep the previous item's date.
                            holder.binding.dateText.setVisibility(View.GONE)
                        }
                        // On tablets, eventDetailLayout and excerptText are nullable in the
                        // binding, and the null checks let the same code run with a layout that
                        // lacks them. The detail layout starts hidden here. Only an event row
                        // without a time zone name shows it again further down.
                        if (AppUtils.isTablet()) {
                            if (holder.binding.eventDetailLayout != null) {
                                holder.binding.eventDetailLayout.setVisibility(View.GONE)
                            }
                            // A missing or empty excerpt hides the view, so a reused row never
                            // shows the text of the item it held before.
                            if (AppUtils.isNonEmpty(model!!.excerpt)) {
                                if (holder.binding.excerptText != null) {
                                    holder.binding.excerptText.setVisibility(View.VISIBLE)
                                }
                                if (holder.binding.excerptText != null) {
                                    holder.binding.excerptText.setText(model!!.excerpt)
                                }
                            } else {
                                if (holder.binding.excerptText != null) {
                                    holder.binding.excerptText.setVisibility(View.GONE)
                                }
                            }
                            // With an author name, the date line becomes the
                            // R.string.feed_grouped_content_by_on string, filled with the name and
                            // the same formatted date as above. Without an author, the plain date
                            // stays. Example: a tablet row with authorName and publishAt both set
                            // shows the author string. A row with authorName but an empty
                            // publishAt keeps the line hidden.
                            if (AppUtils.isNonEmpty(model!!.authorName)) {
                                if (model!!.publishAt != null && model!!.publishAt.length > 0) {
                                    holder.binding.dateText.setVisibility(View.VISIBLE)
                                    holder.binding.dateText.setText(
                                        context.getString(
                                            R.string.feed_grouped_content_by_on,
                                            model!!.authorName,
                                            AppUtils.formatEditedDate(
                                                context,
                                                model!!.publishAt,
                                                model!!.modifiedAt,
                                                true
                                            )
                                        )
                                    )
                                } else {
                                    holder.binding.dateText.setVisibility(View.GONE)
                                }
                            }
                        }

                        // The type is matched case-insensitively, so "event", "EVENT" and "Event"
                        // all take this branch. Event rows show the calendar-style day and month
                        // block, and their content image and placeholder are hidden.
                        if (model!!.type.equals("Event", ignoreCase = true)) {
                            holder.binding.typeText.setText(
                                context.getResources().getString(R.string.content_list_type_event)
                                    .uppercase(Locale.getDefault())
                            )
                            holder.binding.eventDateLayout.setVisibility(View.VISIBLE)
                            // Day and month come from the raw startsAt string. When startsAt is
                            // missing or empty, neither text is set in this step.
                            if (model!!.startsAt != null && model!!.startsAt.length > 0) {
                                holder.binding.eventDayText.setText(
                                    AppUtils.formatDayOfMonth(
                                        context,
                                        model!!.startsAt,
                                        true
                                    )
                                )
                                holder.binding.eventMonthText.setText(
                                    AppUtils.formatMonthAbbrev(
                                        model!!.startsAt,
                                        true
                                    )
                                )
                            }
                            // The image area is cleared here because the same holder may have
                            // shown an album, page or blog image before.
                            holder.binding.contentImage.setVisibility(View.GONE)
                            holder.binding.placeholderImage.setVisibility(View.GONE)
                            // The date line is hidden for every event row. It is shown again only
                            // when a converted ahead/behind string is available below, so the
                            // publish date set earlier never appears on an event row.
                            holder.binding.dateText.setVisibility(View.GONE)
                            // Events with a time zone name go through time-zone handling. If
                            // standardizedEvent already holds a non-empty ahead/behind string,
                            // that string fills the date line, and the day and month are redrawn
                            // from its startDate, replacing the startsAt values set above.
                            // Otherwise the raw start and end times, the all-day and multi-day
                            // flags, the locale, the user's time zone as a Long and this row's
                            // position go to eventStandardViewModel.loadEventDateTime. For now the
                            // row keeps the startsAt day and month with no date line.
                            if (AppUtils.isNonEmpty(model!!.timezoneName)) {
                                if (model!!.standardizedEvent != null && AppUtils.isNonEmpty(model!!.standardizedEvent.aheadBehindString)) {
                                    holder.binding.dateText.setVisibility(View.VISIBLE)
                                    holder.binding.dateText.setText(model!!.standardizedEvent.aheadBehindString)
                                    // The same accessibility string is used as a tag on the date
                                    // line here, on eventTimeText for tablet events and on
                                    // titleText for events without a time zone name.
                                    holder.binding.dateText.setTag(context.getString(R.string.accessibility))
                                    holder.binding.eventDayText.setText(
                                        AppUtils.formatDayNumber(
                                            model!!.standardizedEvent.startDate
                                        )
                                    )
                                    holder.binding.eventMonthText.setText(
                                        AppUtils.formatMonthUpper(
                                            model!!.standardizedEvent.startDate
                                        )
                                    )
                                } else {
                                    // Let the view model convert the event times to the user's time zone
                                    eventStandardViewModel.loadEventDateTime(
                                        model!!.timezoneIso,
                                        context,
                                        position,
                                        model!!.timezoneName,
                                        model!!.timezoneOffset,
                                        model!!.startsAt,
                                        model!!.endsAt,
                                        model!!.isAllDay,
                                        model!!.isMultiDay,
                                        AppRouter.getLocale(context),
                                        AppPreferences.getCurrentUserTimeZone().toLong()
                                    )
                                }
                            } else {
                                // On tablets, show the event's date range and time instead of the excerpt
                                if (AppUtils.isTablet()) {
                                    // Tablet events without a time zone name swap the excerpt for
                                    // the detail block. excerptText is hidden even if the excerpt
                                    // step earlier in this bind showed it, and eventDetailLayout
                                    // is made visible.
                                    if (holder.binding.excerptText != null) {
                                        holder.binding.excerptText.setVisibility(View.GONE)
                                    }
                                    if (holder.binding.eventDetailLayout != null) {
                                        holder.binding.eventDetailLayout.setVisibility(View.VISIBLE)
                                    }
                                    // Four cases fill the date and time texts, checked in this
                                    // order. Multi-day and all-day gives a start-to-end date range
                                    // with the all-day label. All-day alone gives the start date
                                    // with the all-day label. Multi-day alone gives the date range
                                    // and a start-to-end time range. Anything else gives the start
                                    // date and the time range. Every case except single all-day
                                    // needs both startsAt and endsAt to be non-empty; when a
                                    // needed value is empty, neither text is set.
                                    if (model!!.isMultiDay && model!!.isAllDay) {
                                        if (AppUtils.isNonEmpty(model!!.startsAt) && AppUtils.isNonEmpty(
                                                model!!.endsAt
                                            )
                                        ) {
                                            if (holder.binding.eventDateText != null) {
                                                // The range pairs a short start date from
                                                // formatDayOfMonthLocal with the full end date from
                                                // formatDateMonthYearLocal, joined by
                                                // UiUtils.joinWithDash.
                                                holder.binding.eventDateText.setText(
                                                    UiUtils.joinWithDash(
                                                        AppUtils.formatDayOfMonthLocal(
                                                            model!!.startsAt
                                                        ),
                                                        AppUtils.formatDateMonthYearLocal(
                                                            model!!.endsAt
                                                        )
                                                    )
                                                )
                                            }
                                            if (holder.binding.eventTimeText != null) {
                                                holder.binding.eventTimeText.setText(
                                                    context.getResources().getString(
                                                        R.string.event_all_day
                                                    )
                                                )
                                            }
                                        }
                                    } else if (model!!.isAllDay) {
                                        // A single-day all-day event needs only startsAt; endsAt
                                        // is not read in this case.
                                        if (AppUtils.isNonEmpty(model!!.startsAt)) {
                                            if (holder.binding.eventDateText != null) {
                                                holder.binding.eventDateText.setText(
                                                    AppUtils.formatDateMonthYearLocal(
                                                        model!!.startsAt
                                                    )
                                                )
                                            }
                                            if (holder.binding.eventTimeText != null) {
                                                holder.binding.eventTimeText.setText(
                                                    context.getResources().getString(
                                                        R.string.event_all_day
                                                    )
                                                )
                                            }
                                        }
                                    } else if (model!!.isMultiDay) {
                                        if (AppUtils.isNonEmpty(model!!.startsAt) && AppUtils.isNonEmpty(
                                                model!!.endsAt
                                            )
                                        ) {
                                            if (holder.binding.eventDateText != null) {
                                                // Same date range as the multi-day all-day case. The
                                                // time text differs and is built from
                                                // formatTimeAmPmLocal on both ends.
                                                holder.binding.eventDateText.setText(
                                                    UiUtils.joinWithDash(
                                                        AppUtils.formatDayOfMonthLocal(
                                                            model!!.startsAt
                                                        ),
                                                        AppUtils.formatDateMonthYearLocal(
                                                            model!!.endsAt
                                                        )
                                                    )
                                                )
                                            }
                                            if (holder.binding.eventTimeText != null) {
                                                holder.binding.eventTimeText.setText(
                                                    UiUtils.joinWithDash(
                                                        AppUtils.formatTimeAmPmLocal(
                                                            model!!.startsAt
                                                        ),
                                                        AppUtils.formatTimeAmPmLocal(
                                                            model!!.endsAt
                                                        )
                                                    )
                                                )
                                            }
                                        }
                                    } else {
                                        // Timed event on one day: the date comes from startsAt
                                        // alone and endsAt is used only as the end of the time
                                        // range, yet both must be non-empty for either text to be
                                        // set.
                                        if (AppUtils.isNonEmpty(model!!.startsAt) && AppUtils.isNonEmpty(
                                                model!!.endsAt
                                            )
                                        ) {
                                            if (holder.binding.eventDateText != null) {
                                                holder.binding.eventDateText.setText(
                                                    AppUtils.formatDateMonthYearLocal(
                                                        model!!.startsAt
                                                    )
                                                )
                                            }
                                            if (holder.binding.eventTimeText != null) {
                                                holder.binding.eventTimeText.setText(
                                                    UiUtils.joinWithDash(
                                                        AppUtils.formatTimeAmPmLocal(
                                                            model!!.startsAt
                                                        ),
                                                        AppUtils.formatTimeAmPmLocal(
                                                            model!!.endsAt
                                                        )
                                                    )
                                                )
                                            }
                                        }
                                    }
                                    // The tag is set on eventTimeText whichever case ran above,
                                    // even when its text was not set.
                                    if (holder.binding.eventTimeText != null) {
                                        holder.binding.eventTimeText.setTag(context.getString(R.string.accessibility))
                                    }
                                }
                                // Runs for every event row without a time zone name, on both
                                // tablets and phones.
                                holder.binding.titleText.setTag(context.getString(R.string.accessibility))
                            }
                        } else if (model!!.type.equals("Album", ignoreCase = true)) {
                            // Albums take their thumbnail from imgUrl. In both outcomes
                            // imageContainer and placeholderImage are shown; only contentImage
                            // depends on whether imgUrl is non-empty.
                            holder.binding.typeText.setText(
                                context.getResources().getString(R.string.content_list_type_album)
                                    .uppercase(Locale.getDefault())
                            )
                            holder.binding.eventDateLayout.setVisibility(View.GONE)
                            if (model!!.imgUrl != null && model!!.imgUrl.length > 0) {
                                holder.binding.contentImage.setVisibility(View.VISIBLE)
                                holder.binding.imageContainer.setVisibility(View.VISIBLE)
                                holder.binding.placeholderImage.setVisibility(View.VISIBLE)
                                AppUtils.setBackgroundTinted(
                                    context,
                                    holder.binding.placeholderImage,
                                    R.drawable.album_placeholder_content
                                )
                                holder.binding.placeholderImage.setBackgroundResource(R.drawable.album_placeholder_content)
                                // The image is loaded as a separate task. The ImageRequest targets
                                // contentImage, gets a transform from AppUtils.createContextTheme,
                                // carries as its tag a ThumbnailLoadCallback built with this
                                // holder, and is started through Utils.startTask.
                                val imageRequest = ImageRequest(model!!.imgUrl, holder.binding.contentImage, 1)
                                imageRequest.transform = (AppUtils.createContextTheme(context))
                                imageRequest.tag = ThumbnailLoadCallback(
                                    holder,
                                    4
                                )
                                Utils.startTask(imageRequest)
                            } else {
                                // Without a URL, only contentImage is hidden, so album rows keep
                                // the same image area showing the album placeholder.
                                holder.binding.contentImage.setVisibility(View.GONE)
                                holder.binding.imageContainer.setVisibility(View.VISIBLE)
                                holder.binding.placeholderImage.setVisibility(View.VISIBLE)
                                AppUtils.setBackgroundTinted(
                                    context,
                                    holder.binding.placeholderImage,
                                    R.drawable.album_placeholder_content
                                )
                                holder.binding.placeholderImage.setBackgroundResource(R.drawable.album_placeholder_content)
                            }
                        } else if (model!!.type.equals("Page", ignoreCase = true)) {
                            // Pages try three image sources in order: imgLandscapeUrl when it is
                            // non-empty, then the site's imgContentDocumentId when StringValidator
                            // accepts it, and otherwise no image at all.
                            holder.binding.typeText.setText(
                                context.getResources().getString(R.string.content_list_type_page)
                                    .uppercase(Locale.getDefault())
                            )
                            holder.binding.eventDateLayout.setVisibility(View.GONE)

                            // The page placeholder stays visible alongside the requested image, as
                            // in the album branch.
                            if (model!!.imgLandscapeUrl != null && model!!.imgLandscapeUrl.length > 0) {
                                holder.binding.contentImage.setVisibility(View.VISIBLE)
                                holder.binding.imageContainer.setVisibility(View.VISIBLE)
                                holder.binding.placeholderImage.setVisibility(View.VISIBLE)
                                AppUtils.setBackgroundTinted(
                                    context,
                                    holder.binding.placeholderImage,
                                    R.drawable.page_placeholder_content
                                )
                                holder.binding.placeholderImage.setBackgroundResource(R.drawable.page_placeholder_content)
                                val imageRequest = ImageRequest(model!!.imgLandscapeUrl, holder.binding.contentImage, 1)
                                imageRequest.transform = (AppUtils.createContextTheme(context))
                                imageRequest.tag = ThumbnailLoadCallback(
                                    holder,
                                    5
                                )
                                Utils.startTask(imageRequest)
                            } else if (StringValidator.isValidString(if (model!!.getSite() != null) model!!.getSite().imgContentDocumentId else null)) {
                                holder.binding.contentImage.setVisibility(View.VISIBLE)
                                holder.binding.imageContainer.setVisibility(View.VISIBLE)
                                holder.binding.placeholderImage.setVisibility(View.VISIBLE)
                                AppUtils.setBackgroundTinted(
                                    context,
                                    holder.binding.placeholderImage,
                                    R.drawable.page_placeholder_content
                                )
                                holder.binding.placeholderImage.setBackgroundResource(R.drawable.page_placeholder_content)

                                // Fall back to the site's image when the page has none
                                val imgUrl: String = AppUtils.buildFileUrl(
                                    if (model!!.getSite() != null) model!!.getSite()
                                        .imgContentDocumentId else null
                                )
                                val imageRequest = ImageRequest(imgUrl, holder.binding.contentImage, 1)
                                imageRequest.transform = (AppUtils.createContextTheme(context))
                                imageRequest.tag = ThumbnailLoadCallback(
                                    holder,
                                    6
                                )
                                Utils.startTask(imageRequest)

                            } else {
                                // No usable image: contentImage is hidden, but the container and
                                // the page placeholder stay visible.
                                holder.binding.contentImage.setVisibility(View.GONE)
                                holder.binding.imageContainer.setVisibility(View.VISIBLE)
                                holder.binding.placeholderImage.setVisibility(View.VISIBLE)
                                AppUtils.setBackgroundTinted(
                                    context,
                                    holder.binding.placeholderImage,
                                    R.drawable.page_placeholder_content
                                )
                                holder.binding.placeholderImage.setBackgroundResource(R.drawable.page_placeholder_content)
                            }
                        } else if (model!!.type.equals(
                                "blog_post",
                                ignoreCase = true
                            ) || model!!.type.equals(
                                "BlogPost",
                                ignoreCase = true
                            )
                        ) {
                            // Both spellings, "blog_post" and "BlogPost", are matched
                            // case-insensitively and rendered the same way. Blog rows follow the
                            // page pattern for imgLandscapeUrl, with no site fallback, and use the
                            // blog placeholder drawable.
                            holder.binding.eventDateLayout.setVisibility(View.GONE)
                            holder.binding.typeText.setText(
                                context.getResources().getString(R.string.content_list_type_blog)
                                    .uppercase(Locale.getDefault())
                            )
                            // An empty or missing imgLandscapeUrl leads straight to the
                            // placeholder-only case below.
                            if (model!!.imgLandscapeUrl != null && model!!.imgLandscapeUrl.length > 0) {
                                holder.binding.contentImage.setVisibility(View.VISIBLE)
                                holder.binding.imageContainer.setVisibility(View.VISIBLE)
                                holder.binding.placeholderImage.setVisibility(View.VISIBLE)
                                AppUtils.setBackgroundTinted(
                                    context,
                                    holder.binding.placeholderImage,
                                    R.drawable.blog_placeholder_content
                                )
                                holder.binding.placeholderImage.setBackgroundResource(R.drawable.blog_placeholder_content)
                                val imageRequest = ImageRequest(model!!.imgLandscapeUrl, holder.binding.contentImage, 1)
                                imageRequest.transform = (AppUtils.createContextTheme(context))
                                imageRequest.tag = ThumbnailLoadCallback(
                                    holder,
                                    7
                                )
                                Utils.startTask(imageRequest)
                            } else {
                                holder.binding.contentImage.setVisibility(View.GONE)
                                holder.binding.imageContainer.setVisibility(View.VISIBLE)
                                holder.binding.placeholderImage.setVisibility(View.VISIBLE)
                                AppUtils.setBackgroundTinted(
                                    context,
                                    holder.binding.placeholderImage,
                                    R.drawable.blog_placeholder_content
                                )
                                holder.binding.placeholderImage.setBackgroundResource(R.drawable.blog_placeholder_content)
                            }
                        }
                        // The steps from here on apply to every bound content row, whatever its
                        // type. A row whose type matches none of the four branches above has had
                        // only the date and tablet steps applied before this point.
                        holder.binding.itemContainer.setClickable(true)
                        holder.binding.itemContainer.setEnabled(true)
                        // The title was already checked for null before binding started, so only
                        // an empty title can hide the view here.
                        if (model!!.title != null && model!!.title.length > 0) {
                            holder.binding.titleText.setVisibility(View.VISIBLE)
                            holder.binding.titleText.setText(model!!.title)
                        } else {
                            holder.binding.titleText.setVisibility(View.GONE)
                        }
                        // A new listener is built on each bind from this adapter, the bind-time
                        // position, the holder and the item, so it holds the position from this
                        // bind rather than a live one.
                        holder.binding.itemContainer.setOnClickListener(ContentClickListener(this, position, holder, model, 1))
                        // Unread must-read items get a white background and read ones grey. Items
                        // that are not must-read get the layout's own (none) back, as a recycled
                        // row may have shown a must-read item.
                        if (model!!.isMustRead && !model!!.hasRead) {
                            // White marks an unread must-read item; this is the first of the three
                            // cases the existing note describes.
                            holder.binding.itemContainer.setBackgroundColor(
                                ContextCompat.getColor(
                                    context,
                                    R.color.white
                                )
                            )
                        } else if (model!!.isMustRead && model!!.hasRead) {
                            holder.binding.itemContainer.setBackgroundColor(
                                ContextCompat.getColor(
                                    context,
                                    R.color.systemgrey6
                                )
                            )
                        } else {
                            holder.binding.itemContainer.setBackground(null)
                        }
                        // The action view is hidden and disabled on every content row, whatever
                        // the item.
                        holder.binding.actionView.setVisibility(View.GONE)
                        holder.binding.actionView.setEnabled(false)
                    }
                }
            }
            // Loading rows need no data. The progress bar is made visible and indeterminate on
            // every bind, so a reused holder spins without a fixed progress value.
            VIEW_TYPE_LOADING -> {
                if (holder is TopicViewHolder) {
                    holder.binding.progressBar.setVisibility(View.VISIBLE)
                    holder.binding.progressBar.setIndeterminate(true)
                }
            }
        }
    }

}
