/*
 * Feeds a RecyclerView with one row kind per instance, fixed by viewType: award filter rows (0),
 * company filter rows (1), or grouped timeline cards (any other value, set to 2 by the feed
 * constructor). The feed constructor keeps its GroupedFeedItem list in payload and a shared c0_2
 * in items, while the award constructor keeps an AwardsViewModel in owner and starts items as an
 * empty list that setItems fills. m inflates the holder for the kind, a reports the count from
 * items or payload, and l binds one row. For kinds 0 and 1, selection is held in three places:
 * each AwardItem's isSelected flag, the view model's selected-item holders and selectedPosition.
 * selectPosition, syncSelection and clearSelection keep those in step.
 */
package app.feed4

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.r0_2
import app.listeners.ClickDispatcher
import app.tasks.Utils as TaskRunner
import app.bootstrap.AppHelper
import app.util.ListUtils
import app.context.BaseApplication
import app.core2.ErrorLogger
import app.databinding.AwardItemBinding
import app.databinding.BaseAwardBinding
import app.databinding.TitleRowBinding
import app.devicetoken.MyUtility as CommonUtils
import app.devicetoken.ContentSource
import diff.AwardDiffCallback
import app.dispatch3.SwitchRunnable
import app.image.ImageRequest
import app.image.SpacingDefaults
import fb.ImageCache
import app.awards.ui.ClickDispatcher as FeedClickDispatcher
import app.recognition4.AwardsViewModel
import app.awards.UiUtils
import app.ui.EventDateFormatter
import app.ui.ViewUtils
import app.util4.AppUtils
import com.google.gson.internal.e_2
import com.simpplr.cb.envestnet.R
import com.squareup.picasso.Picasso.RequestTransformer
import com.squareup.picasso.c0_2
import com.squareup.picasso.f0_2
import com.squareup.picasso.k0_2
import com.squareup.picasso.k_2
import com.squareup.picasso.OkHttp3Downloader
import com.oblalin.aurora.commons.model.recognition.AwardItem
import com.oblalin.aurora.zeus.model.feed.GroupedFeedItem
import app.feed4.TimelineImageCallback as ImageLoadCallback
import com.oblalin.aurora.zeus.navigation_drawer.Feed.TimelineViewHolder
import okio.v
import retrofit2.a_2

// One adapter for three lists: awards (0), companies (1) and grouped timeline items (2).
class FeedListAdapter : r0_2 {
    /**
     * Set once in a constructor; every when below switches on it, and any value other than 0 or 1
     * takes the timeline path, which reads payload as a list.
     */
    val viewType: Int
    /**
     * -1 means no row is selected. syncSelection sets it after a match and clearSelection resets
     * it. resetSelectedRadio uses it as a child index of the parent view.
     */
    var selectedPosition: Int
    /**
     * A ContentSource for the timeline kind, compared with SITE to choose the card subtitle, and
     * an AwardsViewModel for the award and company kinds; each use casts it to the type its kind
     * expects.
     */
    val owner: Any
    /**
     * Holds the GroupedFeedItem list for the timeline kind, read by a and l, and the a_2 callback
     * for the other kinds, which nothing in this class reads back.
     */
    val payload: Any
    /**
     * Timeline binding reads resources from it; award and company rows reach the same field
     * through their holder's adapter, which m passes in as this.
     */
    val context: Context
    /**
     * For kinds 0 and 1 this is the mutable ArrayList<AwardItem?> that a, l, setItems and the
     * selection methods index into. For the timeline kind it holds the shared c0_2 and is never
     * read as a list.
     */
    val items: Any
    /** Takes the give-recognition tap of the award rows (ViewClickListener kind 6). */
    lateinit var manageAwardListener: com.oblalin.aurora.commons.recognition_hub.IManageAwardListener

    /**
     * Process-wide slot, so every timeline adapter built after the first reuses one c0_2 instead
     * of building a new downloader, cache and dispatcher.
     */
    private companion object {
        private var sharedImageLoader: c0_2? = null
    }

    /**
     * Timeline constructor. listOfItem is stored in payload as given, so the count that a reports
     * follows that list object.
     */
    constructor(
        selectedPosition: Int,
        feedComingFrom: ContentSource,
        listOfItem: List<GroupedFeedItem?>,
        context: Context
    ) : super() {
        viewType = 2
        this.selectedPosition = selectedPosition
        this.owner = feedComingFrom
        payload = listOfItem
        this.context = context
        // Throws IllegalArgumentException before any loader is built when BaseApplication.instance
        // is null. The cached loader is built from the application context, not from the context
        // argument.
        val instance = BaseApplication.instance
            ?: throw IllegalArgumentException("Context must not be null.")
        val application = instance.applicationContext
        // Builds the loader only when the companion slot is empty. One ImageCache instance feeds
        // the stats object, the dispatcher and the loader itself, and also stores the result in
        // the slot before it is assigned to items.
        items = sharedImageLoader ?: run {
            val downloader = OkHttp3Downloader(CommonUtils.createOkHttpClient())
            val cache = ImageCache(application)
            val executor = f0_2()
            val requestTransformer = RequestTransformer.IDENTITY
            val stats = k0_2(cache)
            val dispatcher = k_2(
                application,
                executor,
                c0_2.m,
                downloader,
                cache,
                stats
            )
            c0_2(
                application,
                dispatcher,
                cache,
                null,
                requestTransformer,
                stats
            ).also { sharedImageLoader = it }
        }
    }

    /**
     * Constructor for the award (0) and company (1) lists. items starts empty, so a returns 0
     * until setItems adds rows.
     */
    constructor(
        viewModel: AwardsViewModel,
        context: Context,
        callBack: a_2,
        viewType: Int
    ) : super() {
        this.viewType = viewType
        owner = viewModel
        this.context = context
        payload = callBack
        items = ArrayList<AwardItem?>()
        selectedPosition = -1
    }

    /**
     * Row count per kind. With the feed constructor items holds the c0_2 rather than a list, so
     * the timeline branch has to count payload instead.
     */
    override fun a(): Int {
        return when (viewType) {
            0 -> (items as ArrayList<*>).size
            1 -> (items as ArrayList<*>).size
            else -> (payload as List<*>).size
        }
    }

    /**
     * Binds one row, choosing the branch by this.viewType; the holder was created by m for the
     * same kind, which makes each cast below match.
     */
    override fun l(holder: RecyclerView.ViewHolder, position: Int) {
        when (viewType) {
            0 -> {
                // The holder carries its adapter, and that adapter's items list supplies the
                // AwardItem for this position.
                val viewHolder = holder as AwardViewHolder
                val viewDataBinding = viewHolder.binding
                val awardsAdapter = viewHolder.adapter
                val awards = awardsAdapter.items as ArrayList<AwardItem?>
                // Same work as the generated award setter: store, mark dirty, notify, rebind
                val bindingImpl = viewDataBinding as AwardItemBinding
                bindingImpl.award = awards[position]
                // The flag update is done under the binding's lock, so it cannot interleave with
                // another thread reading the dirty flags.
                synchronized(bindingImpl) {
                    bindingImpl.dirtyFlags = bindingImpl.dirtyFlags or 1L
                }
                bindingImpl.notifyPropertyChanged(12)
                // Runs the pending bindings now rather than waiting for the next frame. The title
                // and description texts are then set by hand below.
                bindingImpl.executePendingBindings()
                // The name is looked up as a string resource only when v.J accepts it and it
                // contains rti18n. Every other case shows the raw awardName, including null.
                if (v.J(awards[position]?.awardName)) {
                    val sheetTitle = awards[position]?.awardName
                    if (sheetTitle != null && sheetTitle.contains("rti18n")) {
                        // Keys marked with rti18n name a string resource once "." and ":" become "_"
                        val sheet = awards[position]?.awardName?.replace(".", "_")
                            ?.replace(":", "_")
                        val sharedTitle2: String
                        val awardContext = awardsAdapter.context
                        // getIdentifier returns 0 when no such resource exists, and getString(0)
                        // throws Resources.NotFoundException, a RuntimeException. The catch
                        // therefore shows the underscored key, not the original name.
                        sharedTitle2 = try {
                            awardContext.getString(
                                awardContext.resources.getIdentifier(sheet, "string", awardContext.packageName)
                            )
                        } catch (unused: RuntimeException) {
                            sheet ?: ""
                        }
                        viewDataBinding.titleText.text = sharedTitle2
                    } else {
                        viewDataBinding.titleText.text = awards[position]?.awardName
                    }
                } else {
                    viewDataBinding.titleText.text = awards[position]?.awardName
                }
                // The description follows the same rti18n rule, but a non-key description keeps
                // its original text here, and visibility is decided further down.
                var sharedDescription = awards[position]?.description
                if (v.J(awards[position]?.description)) {
                    val sharedDescription2 = awards[position]?.description
                    if (sharedDescription2 != null && sharedDescription2.contains("rti18n")) {
                        val sheetTitle2 = awards[position]?.description?.replace(".", "_")
                            ?.replace(":", "_")
                        val context2 = awardsAdapter.context
                        sharedDescription = try {
                            context2.getString(
                                context2.resources.getIdentifier(sheetTitle2, "string", context2.packageName)
                            )
                        } catch (unused: RuntimeException) {
                            sheetTitle2 ?: ""
                        }
                    }
                }
                val descText = viewDataBinding.txtDesc
                // Tags the description view with the award id, or with an empty string when the
                // award or its id is null.
                descText.tag = awards[position]?.id ?: ""
                // v.H decides whether the description is shown at all. The inner null check lets
                // the nullable text be passed on as non-null.
                if (v.H(sharedDescription)) {
                    ViewUtils.showView(descText)
                    if (sharedDescription != null) {
                        ErrorLogger.setFormattedDataWithWrappingLinks(descText, 2, sharedDescription)
                    }
                } else {
                    ViewUtils.hideView(descText)
                }
                val selectedAward = awards[position]
                // A null entry skips this call, so its radio keeps whatever state the view last
                // showed.
                if (selectedAward != null) {
                    val isSelected = selectedAward.isSelected
                    SpacingDefaults.DEFAULT_SPACING.setRadioSelected(
                        viewDataBinding.layCheckbox,
                        viewDataBinding.imgRadioFill,
                        isSelected
                    )
                }
                // A new ClickDispatcher is installed on every bind, capturing this position with
                // kind 4; company rows use 5.
                viewDataBinding.rootLayout.setOnClickListener(ClickDispatcher(awardsAdapter, viewHolder, position, 4))
            }
            1 -> {
                // Company rows mirror the award title logic but read name instead of awardName,
                // and they have no description.
                val viewHolder3 = holder as CompanyViewHolder
                val awardsAdapter3 = viewHolder3.adapter
                val viewDataBinding3 = viewHolder3.binding
                val list = awardsAdapter3.items as ArrayList<AwardItem?>
                val titleText = viewDataBinding3.titleText
                if (v.J(list[position]?.name)) {
                    val currentName = list[position]?.name
                    if (currentName != null && currentName.contains("rti18n")) {
                        val name = list[position]?.name?.replace(".", "_")
                            ?.replace(":", "_")
                        val text: String
                        val context3 = awardsAdapter3.context
                        text = try {
                            context3.getString(
                                context3.resources.getIdentifier(name, "string", context3.packageName)
                            )
                        } catch (unused2: RuntimeException) {
                            // Same fallback as the award title: a missing resource shows the
                            // underscored key.
                            name ?: ""
                        }
                        titleText.text = text
                    } else {
                        titleText.text = list[position]?.name
                    }
                } else {
                    titleText.text = list[position]?.name
                }
                val company = list[position]
                if (company != null) {
                    val isSelected2 = company.isSelected
                    SpacingDefaults.DEFAULT_SPACING.setRadioSelected(
                        viewDataBinding3.layCheckbox,
                        viewDataBinding3.imgRadioFill,
                        isSelected2
                    )
                }
                val clickInstance2 = ClickDispatcher(awardsAdapter3, viewHolder3, position, 5)
                viewDataBinding3.rootLayout.setOnClickListener(clickInstance2)
            }
            else -> {
                // Marked non-recyclable on every bind, so RecyclerView does not hand this holder
                // to another position.
                holder.setIsRecyclable(false)
                val timelineHolder = holder as TimelineViewHolder
                val items2 = payload as List<GroupedFeedItem?>
                val feedItem = items2[position]
                val rootView = timelineHolder.rootView
                val layoutParams = rootView?.layoutParams as RecyclerView.LayoutParams
                // Every card gets a 10dp left margin, and only the last also gets 10dp on the
                // right. For example, with 5 items position 4 gets (10dp, 0, 10dp, 0) and
                // positions 0 to 3 get (10dp, 0, 0, 0).
                if (position == items2.size - 1) {
                    layoutParams.setMargins(
                        CommonUtils.dpToPxInt(10.0f),
                        0,
                        CommonUtils.dpToPxInt(10.0f),
                        0
                    )
                } else {
                    layoutParams.setMargins(
                        CommonUtils.dpToPxInt(10.0f),
                        0,
                        0,
                        0
                    )
                }
                // Assigning the params back makes the view request a layout with the new margins.
                rootView?.layoutParams = layoutParams
                // A card whose item, title or type is null keeps only the margins set above; no
                // text, image or click handler is bound.
                if (feedItem != null && feedItem.title != null && feedItem.type != null) {
                    val isEvent = feedItem.type.equals("Event", ignoreCase = true)
                    val context4 = context
                    val typeBadgeLayout = timelineHolder.typeBadgeLayout
                    val textView = timelineHolder.typeText
                    val imageIconView = timelineHolder.imageIconView
                    val textView2 = timelineHolder.dateText
                    // Event cards show the date badge and date line and hide the image icon. In
                    // this method 0 and 8 are View.VISIBLE and View.GONE.
                    if (isEvent) {
                        textView!!.setText(context4.getResources().getString(R.string.content_list_type_event))
                        typeBadgeLayout!!.setVisibility(0)
                        val startsAt = feedItem.startsAt
                        val monthAbbrevText = timelineHolder.monthAbbrevText
                        val dayOfMonthText = timelineHolder.dayOfMonthText
                        // Badge day and month are first filled from startsAt. A null or empty
                        // startsAt leaves both texts unchanged.
                        if (startsAt != null && startsAt.length > 0) {
                            dayOfMonthText!!.setText(
                                CommonUtils.formatDayOfMonth(
                                    context4,
                                    feedItem.startsAt,
                                    true
                                )
                            )
                            monthAbbrevText!!.setText(
                                CommonUtils.formatMonthAbbrev(
                                    feedItem.startsAt,
                                    true
                                )
                            )
                        }
                        imageIconView!!.setVisibility(8)
                        textView2!!.setVisibility(0)
                        // The date line is chosen in order: a named timezone, then multi-day
                        // all-day, then all-day, then multi-day, then a single timed event. Only
                        // the first matching case can set the text, and if its own field checks
                        // fail, the text stays unchanged.
                        if (CommonUtils.isNonEmptyString(feedItem.timezoneName)) {
                            val timedDateResult = EventDateFormatter(1)
                            // With a timezone, the badge is overwritten from result.monthDate,
                            // replacing the day and month taken from raw startsAt above.
                            val result = timedDateResult.buildTimedDateResult(
                                feedItem.timezoneIso,
                                context,
                                position,
                                feedItem.timezoneName,
                                feedItem.timezoneOffset.toLong(),
                                feedItem.startsAt,
                                feedItem.endsAt,
                                feedItem.isAllDay,
                                feedItem.isMultiDay,
                                AppHelper.getLocale(BaseApplication.instance),
                                e_2.l()
                            )
                            textView2.setText(result.startDate)
                            val monthDate = result.monthDate
                            dayOfMonthText!!.setText(CommonUtils.formatDayNumber(monthDate))
                            monthAbbrevText!!.setText(CommonUtils.formatMonthUpper(monthDate))
                        } else if (feedItem.isMultiDay && feedItem.isAllDay) {
                            if (CommonUtils.isNonEmptyString(feedItem.startsAt) && CommonUtils.isNonEmptyString(
                                    feedItem.endsAt
                                )
                            ) {
                                textView2.setText(
                                    UiUtils.joinWithDash(
                                        CommonUtils.formatWeekdayMonthDay(feedItem.startsAt),
                                        CommonUtils.formatWeekdayDateYear(feedItem.endsAt)
                                    )
                                )
                            }
                        } else if (feedItem.isAllDay) {
                            // All-day events show only a fixed label; startsAt must be non-empty
                            // but is not formatted.
                            if (CommonUtils.isNonEmptyString(feedItem.startsAt)) {
                                textView2.setText(context4.getResources().getString(R.string.event_all_day))
                            }
                        } else if (feedItem.isMultiDay) {
                            if (CommonUtils.isNonEmptyString(feedItem.startsAt) && CommonUtils.isNonEmptyString(
                                    feedItem.endsAt
                                )
                            ) {
                                textView2.setText(
                                    UiUtils.joinWithDash(
                                        CommonUtils.formatWeekdayMonthDay(feedItem.startsAt),
                                        CommonUtils.formatWeekdayDateYear(feedItem.endsAt)
                                    )
                                )
                            }
                        } else if (CommonUtils.isNonEmptyString(feedItem.startsAt) && CommonUtils.isNonEmptyString(
                                feedItem.endsAt
                            )
                        ) {
                            textView2.setText(CommonUtils.formatDateMonthDayYear(feedItem.startsAt))
                        }
                    } else {
                        // Non-event cards hide the badge and handle Album, Page and blog types.
                        // Any other type gets no type text, subtitle or image here.
                        val isAlbum = feedItem.type.equals("Album", ignoreCase = true)
                        val view = timelineHolder.imageContainerView
                        val imageIcon = timelineHolder.imageView
                        if (isAlbum) {
                            textView!!.setText(context4.getResources().getString(R.string.content_list_type_album))
                            typeBadgeLayout!!.setVisibility(8)
                            // owner is a ContentSource only with the feed constructor, which is
                            // the only way to reach this branch. Inside a site, the subtitle is
                            // the edited date of createdAt; elsewhere it names the item's site.
                            if (owner as ContentSource == ContentSource.SITE) {
                                textView2!!.setText(
                                    CommonUtils.formatEditedDate(
                                        context4,
                                        feedItem.createdAt,
                                        ""
                                    )
                                )
                            } else {
                                val siteText = context4.getString(R.string.common_in_site, feedItem.site.name)
                                textView2!!.setText(siteText)
                            }
                            textView2.setVisibility(0)
                            val imgUrl = feedItem.imgUrl
                            // With a URL, both image views show over the album placeholder and a
                            // request loads into imageIconView, with callback tag 0. Without one,
                            // imageIconView is gone while imageView stays over the placeholder.
                            if (imgUrl != null && imgUrl.length > 0) {
                                imageIconView!!.setVisibility(0)
                                imageIcon!!.setVisibility(0)
                                view!!.setBackgroundResource(R.drawable.album_placeholder_content)
                                val albumRequest = ImageRequest(feedItem.imgUrl, imageIconView, 2)
                                albumRequest.callback = ImageLoadCallback(timelineHolder, 0)
                                TaskRunner.startTask(albumRequest)
                            } else {
                                imageIconView!!.setVisibility(8)
                                imageIcon!!.setVisibility(0)
                                view!!.setBackgroundResource(R.drawable.album_placeholder_content)
                            }
                        } else if (feedItem.type.equals("Page", ignoreCase = true)) {
                            textView!!.setText(context4.getResources().getString(R.string.content_list_type_page))
                            typeBadgeLayout!!.setVisibility(8)
                            if (owner as ContentSource == ContentSource.SITE) {
                                textView2!!.setText(
                                    CommonUtils.formatEditedDate(
                                        context4,
                                        feedItem.createdAt,
                                        ""
                                    )
                                )
                            } else {
                                val siteText = context4.getString(R.string.common_in_site, feedItem.site.name)
                                textView2!!.setText(siteText)
                            }
                            textView2.setVisibility(0)
                            // Pages load the 720x480 thumbnail URL rather than imgUrl, with
                            // callback tag 1 and the page placeholder.
                            val placeholder4 = feedItem.imgTHUMB720BY480URL
                            if (placeholder4 != null && placeholder4.length > 0) {
                                imageIconView!!.setVisibility(0)
                                imageIcon!!.setVisibility(0)
                                view!!.setBackgroundResource(R.drawable.page_placeholder_content)
                                val pageRequest = ImageRequest(feedItem.imgTHUMB720BY480URL, imageIconView, 2)
                                pageRequest.callback = ImageLoadCallback(timelineHolder, 1)
                                TaskRunner.startTask(pageRequest)
                            } else {
                                imageIconView!!.setVisibility(8)
                                imageIcon!!.setVisibility(0)
                                view!!.setBackgroundResource(R.drawable.page_placeholder_content)
                            }
                        } else if (feedItem.type.equals("blog_post", ignoreCase = true) ||
                            feedItem.type.equals("BlogPost", ignoreCase = true)
                        ) {
                            typeBadgeLayout!!.setVisibility(8)
                            textView!!.setText(context4.getResources().getString(R.string.content_list_type_blog))
                            val authorText = context4.getString(R.string.share_blog_by, feedItem.authoredBy.name)
                            textView2!!.setText(authorText)
                            textView2.setVisibility(0)
                            val thumbUrl = feedItem.imgTHUMB720BY480URL
                            if (thumbUrl != null && thumbUrl.length > 0) {
                                imageIconView!!.setVisibility(0)
                                imageIcon!!.setVisibility(0)
                                view!!.setBackgroundResource(R.drawable.blog_placeholder_content)
                                val blogRequest = ImageRequest(feedItem.imgTHUMB720BY480URL, imageIconView, 2)
                                blogRequest.callback = ImageLoadCallback(timelineHolder, 2)
                                TaskRunner.startTask(blogRequest)
                            } else {
                                imageIconView!!.setVisibility(8)
                                imageIcon!!.setVisibility(0)
                                view!!.setBackgroundResource(R.drawable.blog_placeholder_content)
                            }
                        }
                    }
                    val title = feedItem.title
                    val titleTextView = timelineHolder.titleText
                    // An empty or null title hides the title view instead of showing blank text.
                    if (title != null && title.length > 0) {
                        titleTextView!!.setVisibility(0)
                        titleTextView.setText(feedItem.title)
                    } else {
                        titleTextView!!.setVisibility(8)
                    }
                    // The background is reset to white on every bind.
                    rootView!!.setBackgroundColor(ContextCompat.getColor(context4, R.color.white))
                    // The click dispatcher receives the bound item and this adapter.
                    rootView.setOnClickListener(FeedClickDispatcher(28, feedItem, this))
                    // The runnable is posted rather than run now, so it executes on a later turn
                    // of the main thread's queue, after this bind returns.
                    titleTextView.post(SwitchRunnable(timelineHolder, 14))
                }
            }
        }
    }

    /**
     * Chooses the layout from this.viewType and ignores the viewType argument, so all rows of one
     * adapter share one layout.
     */
    override fun m(parent: RecyclerView, viewType: Int): RecyclerView.ViewHolder {
        return when (this.viewType) {
            0 -> {
                val inflater = LayoutInflater.from(parent.context)
                // Award rows inflate through data binding without attaching to parent;
                // RecyclerView attaches the view itself.
                val viewDataBinding = DataBindingUtil.inflate(
                    inflater,
                    R.layout.award_filter_list,
                    parent,
                    false,
                    null
                ) as BaseAwardBinding
                AwardViewHolder(this, viewDataBinding, parent)
            }
            1 -> {
                val inflater = LayoutInflater.from(parent.context)
                val viewDataBinding2 = DataBindingUtil.inflate(
                    inflater,
                    R.layout.company_filter_list,
                    parent,
                    false,
                    null
                ) as TitleRowBinding
                CompanyViewHolder(this, viewDataBinding2, parent)
            }
            else -> {
                // Timeline cards use plain inflation and a holder that finds its own views.
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.feed_adapter_timeline_grouped_item, parent, false)
                TimelineViewHolder(view)
            }
        }
    }

    /**
     * Unselects the row at selectedPosition, if any. It clears the item's flag and resets
     * selectedPosition to -1 before calling f with the old position and item. Only the non-zero
     * kinds also pass null to the view model's selectedItem.
     */
    fun clearSelection() {
        when (viewType) {
            0 -> {
                val position = selectedPosition
                if (position != -1) {
                    // Requires selectedPosition to be a valid index into items.
                    val item = (items as ArrayList<AwardItem?>)[position]
                    item?.isSelected = false
                    selectedPosition = -1
                    f(position, item)
                }
            }
            else -> {
                val position = selectedPosition
                if (position != -1) {
                    val item = (items as ArrayList<AwardItem?>)[position]
                    item?.isSelected = false
                    selectedPosition = -1
                    f(position, item)
                    (owner as AwardsViewModel).selectedItem.j(null)
                }
            }
        }
    }

    /**
     * Valid only for adapters built with the AwardsViewModel constructor; with the feed
     * constructor owner is a ContentSource and the cast throws ClassCastException.
     */
    val viewModel: AwardsViewModel get() {
        return owner as AwardsViewModel
    }

    /**
     * Moves selection to index. The old row is located with indexOf (equals) on the holder's
     * current value: previousSelectedItem for kind 0 and selectedItem otherwise. selectedPosition
     * is not changed here; syncSelection sets it after calling this.
     */
    fun selectPosition(index: Int, shouldCallSearchApi: Boolean) {
        when (viewType) {
            0 -> {
                val list = items as ArrayList<AwardItem?>
                val viewModel = owner as AwardsViewModel
                val index3 = list.indexOf(viewModel.previousSelectedItem.d() as AwardItem?)
                val selectedMember = viewModel.previousSelectedItem
                // Example: old row 2, index 5 and shouldCallSearchApi true: row 2 is unselected,
                // the holder gets null, then e(2) is called. With false, as syncSelection passes,
                // row 2 is still unselected below but neither call happens.
                if (index3 != index && index3 != -1 && shouldCallSearchApi) {
                    list[index3]?.isSelected = false
                    selectedMember.m(null)
                    e(index3)
                }
                if (index3 != -1) {
                    list[index3]?.isSelected = false
                }
                // index must be inside items. The new row is flagged and stored in the holder
                // whatever the old selection was, including when it was already this row.
                list[index]?.isSelected = true
                selectedMember.m(list[index])
            }
            else -> {
                val list2 = items as ArrayList<AwardItem?>
                val viewModel2 = owner as AwardsViewModel
                val index32 = list2.indexOf(viewModel2.selectedItem.d() as AwardItem?)
                val selectedMember2 = viewModel2.selectedItem
                if (index32 != index && index32 != -1 && shouldCallSearchApi) {
                    list2[index32]?.isSelected = false
                    selectedMember2.m(null)
                    e(index32)
                }
                if (index32 != -1) {
                    list2[index32]?.isSelected = false
                }
                list2[index]?.isSelected = true
                selectedMember2.m(list2[index])
            }
        }
    }

    /**
     * Only for kinds 0 and 1. The diff is computed before the list is cleared because the callback
     * holds this same list object, and clearing first would make old and new rows look identical.
     * The list object is kept, so holders that reach it through adapter.items see the new rows.
     * selectedPosition is not adjusted.
     */
    fun setItems(newItems: List<AwardItem?>) {
        val mItems = items as ArrayList<AwardItem?>
        val diffResult = AppUtils.calculateDiff(AwardDiffCallback(mItems, newItems, 5))
        mItems.clear()
        mItems.addAll(newItems)
        diffResult.dispatchUpdatesTo(this)
    }

    /**
     * Restores the selection after items change. It takes the first item whose id equals the
     * wanted id, selects it without the clearing calls in selectPosition, and stores its index.
     * When no item matches, no row is selected through this search.
     */
    fun syncSelection() {
        var mSyncItem: AwardItem? = null
        val mItems = items as ArrayList<AwardItem?>
        when (viewType) {
            0 -> {
                for (candidate in mItems) {
                    val id = candidate?.id
                    val viewModel = owner as AwardsViewModel
                    // While hasMore is true the wanted id comes from peopleIdValue; otherwise it
                    // is the id of previousSelectedItem's current value.
                    val selectedId = if (viewModel.hasMore) {
                        viewModel.peopleIdValue
                    } else {
                        (viewModel.previousSelectedItem.d() as AwardItem?)?.id
                    }
                    // A null wanted id matches the first null entry or item with a null id,
                    // because both sides compare as null.
                    if (id == selectedId) {
                        mSyncItem = candidate
                        break
                    }
                }
                val idx = mItems.indexOf(mSyncItem)
                if (idx != -1) {
                    selectPosition(idx, false)
                    // Set after selectPosition, because selectPosition does not touch
                    // selectedPosition.
                    selectedPosition = idx
                    (owner as AwardsViewModel).isLoading.j(false)
                }
            }
            else -> {
                for (candidate in mItems) {
                    val id2 = candidate?.id
                    val viewModel2 = owner as AwardsViewModel
                    val selectedId = if (viewModel2.hasMore) {
                        // The company branch reads companyValueIdValue and selectedItem instead,
                        // and passes true rather than false to isLoading.
                        viewModel2.companyValueIdValue
                    } else {
                        (viewModel2.selectedItem.d() as AwardItem?)?.id
                    }
                    if (id2 == selectedId) {
                        mSyncItem = candidate
                        break
                    }
                }
                val idx3 = mItems.indexOf(mSyncItem)
                if (idx3 != -1) {
                    selectPosition(idx3, false)
                    selectedPosition = idx3
                    (owner as AwardsViewModel).isLoading.j(true)
                }
            }
        }
    }

    /**
     * Redraws the selected row's radio as unselected directly on a child view, without rebinding
     * or touching item flags or selectedPosition. selectedPosition is used as an index among
     * parent's current children, so it finds the row only when child order matches adapter
     * positions.
     */
    fun resetSelectedRadio(parent: ViewGroup) {
        try {
            val position = selectedPosition
            if (position != -1) {
                val rootLayout = parent.getChildAt(position)
                // Each step checks the view's type and stops silently on a mismatch, so a
                // different layout leaves the radio unchanged.
                if (rootLayout is ConstraintLayout) {
                    val titleRootConstraintLayout = rootLayout.getViewById(R.id.titleRootView)
                    if (titleRootConstraintLayout is ConstraintLayout) {
                        val checkboxLayout = titleRootConstraintLayout.getViewById(R.id.layCheckbox)
                        if (checkboxLayout is LinearLayout) {
                            val drawable = ListUtils.getDrawable(
                                checkboxLayout.getContext(),
                                R.drawable.awareness_radio_button_unselected_bg
                            )
                            checkboxLayout.setBackground(drawable)
                            // The radio fill is expected to be the checkbox layout's first child;
                            // it is hidden, not removed.
                            val radioFill = checkboxLayout.getChildAt(0)
                            if (radioFill is ImageView) {
                                ViewUtils.hideView(radioFill)
                            }
                        }
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
