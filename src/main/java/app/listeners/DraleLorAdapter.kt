/*
 * Adapts one RecyclerView to one of three list modes, fixed by which constructor is used: a
 * bottom-sheet option list, a radio-style feed type list, or an activity feed that mixes
 * recognition rows with progress rows. The two flags set at construction steer getItemViewType,
 * onCreateViewHolder and onBindViewHolder, which all test isBSLayout first and isActivityLayout
 * second, so a flag can't be changed later without the three disagreeing. Rows come from the
 * shared items list, and setData or updateItems change it according to the mode: the bottom-sheet
 * mode appends, the activity mode diffs, and the feed type mode replaces. The callback field holds
 * a different type in each mode and is cast back when rows are built or bound.
 */
package app.listeners

import listeners.FeedbackObserverFunction
import androidx.recyclerview.widget.DiffUtil
import android.app.Dialog
import android.content.res.ColorStateList
import android.text.method.LinkMovementMethod
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout

import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView

import com.simpplr.cb.envestnet.R
import com.oblalin.aurora.commons.binding.BindableAdapter
import com.oblalin.aurora.commons.model.common.BottomSheetListItem
import com.oblalin.aurora.commons.model.recognition.AwardDetail
import com.oblalin.aurora.commons.model.recognition_hub.ActivityItem
import com.oblalin.aurora.commons.model.recognition_hub.FeedType
import com.oblalin.aurora.commons.recognition_hub.IActivityListCallback
import com.oblalin.aurora.commons.views.IRecyclerViewClickListener
import com.oblalin.aurora.commons.views.customtextview.CircleImageView

import activityfeed.ActivityClickListener
import activityfeed.ActivityViewHolder

import app.context.BaseApplication

import bindings.ListItemRhActivityItemBinding

import compat.ViewCompatUtils

import app.binding.BottomSheetItemBinding
import app.binding.FeedTypeListItemBinding
import databinding.ItemProgressBarCommonBinding


import diff.AwardDiffCallback

import app.ui.ViewUtils

import app.adapter.ItemClickListener as FeedTypeClickListener
import app.adapter.ClickHandler as SiteNameClickListener

import app.core2.ErrorLogger
import app.awards.UiUtils
import app.ui.AppUtils

import app.bootstrap.AppHelper
import helpers.RadioButtonHelper

import imaging.PicassoProvider

import kotlinx.coroutines.a0_2

import okio.v

import progress.ProgressViewHolder

import app.tasks.Utils

import app.textexpand.ExpandCollapseTextFormatter

import java.util.ArrayList

class DraleLorAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>, BindableAdapter {

    /**
     * Backing rows for every mode. The constructors store the caller's list itself rather than a
     * copy, so outside changes to that list reach the adapter without any notify call.
     */
    val items: ArrayList<Any>
    /**
     * Typed as Any because each constructor stores a different listener type. Binding code casts
     * it back by mode, so a listener of the wrong type fails with a ClassCastException at the
     * first create or bind.
     */
    val callback: Any
    /**
     * Set only by the first constructor. When it and isActivityLayout are both false, the adapter
     * is in feed type mode.
     */
    private var isBSLayout: Boolean = false
    private var isActivityLayout: Boolean = false
    /**
     * Set only by the activity constructor. Activity rows dereference it with !!, so binding an
     * activity row without it throws.
     */
    var amountFormatter: ExpandCollapseTextFormatter? = null

    // Currently selected entry of the feed type list
    var selectedFeedType: FeedType? = null

    // The sheet showing the bottom-sheet list, closed once an entry is picked
    var dialog: Dialog? = null

    /**
     * Takes the listener before the list and selects bottom-sheet mode. The next constructor takes
     * the same two types in the other order and selects feed type mode, so only the argument order
     * decides the mode.
     */
    constructor(
        listener: IRecyclerViewClickListener<*>,
        list: ArrayList<Any>
    ) {
        isBSLayout = true
        callback = listener
        items = list
    }

    constructor(
        list: ArrayList<Any>,
        listener: IRecyclerViewClickListener<*>
    ) {
        callback = listener
        items = list
    }

    /**
     * Activity mode starts with an empty list, and rows arrive later through updateItems.
     */
    constructor(
        activityListCallback: IActivityListCallback,
        amountFormatter: ExpandCollapseTextFormatter
    ) {
        isActivityLayout = true
        callback = activityListCallback
        this.amountFormatter = amountFormatter
        items = arrayListOf()
    }

    /**
     * Only activity mode has more than one view type. For example, an ActivityItem for which
     * v.J(item.id) holds maps to 1, an activity row, and any other item maps to 7, a progress row.
     * The other two modes always return 0.
     */
    override fun getItemViewType(position: Int): Int {
        return if (isBSLayout) {
            0
        } else {
            if (isActivityLayout) {
                // Every entry in activity mode must be an ActivityItem, or this cast throws.
                val item = items[position] as ActivityItem
                if (v.J(item.id)) {
                    1
                } else {
                    7
                }
            } else {
                0
            }
        }
    }

    /**
     * The viewType is read only in activity mode, where 1 builds an ActivityViewHolder and any
     * other value builds a progress holder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when {
            isBSLayout -> {
                val binding = BottomSheetItemBinding(null, LayoutInflater.from(parent.context)
                    .inflate(R.layout.bottom_sheet_list_item, parent, false))
                // An unchecked cast, so the listener's real type parameter is not checked here.
                CallbackBindingHolder(binding,callback as IRecyclerViewClickListener<Any>)
            }
            !isActivityLayout -> {
                val binding = FeedTypeListItemBinding.inflate(LayoutInflater.from(parent.context),
                    parent, false)
                BindingHolder(binding)
            }
            else -> {
                if (viewType == 1) {
                    val binding = ListItemRhActivityItemBinding.inflate(LayoutInflater.from(parent.context),
                        parent, false)
                    ActivityViewHolder(binding)
                } else {
                    val binding: ItemProgressBarCommonBinding = DataBindingUtil.inflate(
                        LayoutInflater.from(parent.context),
                        R.layout.item_progress_bar_common, parent, false)
                    ProgressViewHolder(binding,parent.context)
                }
            }
        }
    }

    /**
     * All three branches return items.size.
     */
    override fun getItemCount(): Int {
        return when {
            isBSLayout -> items.size
            isActivityLayout -> items.size
            else -> items.size
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when {
            isBSLayout -> {
                // The holder must be the CallbackBindingHolder built in bottom-sheet mode, and the
                // entry must be a BottomSheetListItem.
                val listItemBinding = (holder as CallbackBindingHolder).binding
                val feedType = items[position] as BottomSheetListItem
                listItemBinding.callback = holder.callback
                listItemBinding.item = feedType
                // A new listener is attached on every bind, carrying this row's item and position,
                // so a recycled row never fires with the entry it showed before.
                holder.binding.parentLayout.setOnClickListener(ClickDispatcher(feedType, this, position, 0))
            }
            !isActivityLayout -> {
                val feedType = items[position] as FeedType
                val feedTypeListItemBinding = (holder as BindingHolder).binding
                feedTypeListItemBinding.feedType = feedType
                // The radio's filled state comes only from feedType.isSelected, not from
                // selectedFeedType.
                RadioButtonHelper.setRadioSelection(
                    holder.binding.layCheckbox,
                    holder.binding.imgRadioFill,
                    feedType.isSelected
                )

                // The row and its site name get separate listeners, each told the adapter and, for
                // the row, its position.
                holder.binding.layFeedType.setOnClickListener(FeedTypeClickListener(this, position, 1))

                holder.binding.siteName.setOnClickListener(SiteNameClickListener(1, feedType, this))

                // Only a selected row writes this field, and nothing here clears it, so it keeps
                // the last selected entry that was bound.
                if (feedType.isSelected) {
                    selectedFeedType = feedType
                }

                val context = holder.binding.root.context
                // The feed type is matched against the localized string resource, so the match
                // follows the device language.
                if (feedType.feedType ==
                    context.getString(R.string.site_feed)
                ) {
                    // For the site feed row, v.J(feedType.siteId) chooses the side that keeps its
                    // drawable: either the site name tinted with a0_2.w(), or the feed type text
                    // tinted black, with the other side's compound drawables cleared.
                    if (v.J(feedType.siteId)) {
                        holder.binding.feedTypeText.setCompoundDrawables(null, null, null, null)
                        ViewCompatUtils.setDrawableTint(
                            holder.binding.siteName,
                            a0_2.w()
                        )
                    } else {
                        ViewCompatUtils.setDrawableTint(
                            holder.binding.feedTypeText,
                            ContextCompat.getColor(context, R.color.black)
                        )
                        holder.binding.siteName.setCompoundDrawables(null, null, null, null)
                    }
                } else {
                    // Rows other than the site feed clear the feed type text's drawables, so an
                    // icon left from a recycled site feed row does not show.
                    holder.binding.feedTypeText.setCompoundDrawables(null, null, null, null)
                }
            }
            else -> {
                // Dispatches on the holder's view type, which getItemViewType set to 7 for
                // progress rows and 1 for activity rows.
                when (holder.itemViewType) {
                    7 -> {
                        // Whether the progress row shows depends on being online at bind
                        // time, so the row has to be rebound when the connection changes.
                        if (AppUtils.isOnline()) {
                            (holder as ProgressViewHolder).binding.progressBar.visibility = View.VISIBLE
                            // The smart cast from the line above still applies, so the holder
                            // needs no second cast here.
                            holder.binding.progressBar.isIndeterminate = true
                        } else {
                            (holder as ProgressViewHolder).binding.progressBar.visibility = View.GONE
                        }
                    }
                    1 -> {
                        // The type check guards the casts below in case a holder of another class
                        // arrives with view type 1.
                        if (holder is ActivityViewHolder) {
                            val item = items[position] as ActivityItem
                            // Records the holder's adapter position on the item when the row is
                            // bound.
                            item.position = holder.adapterPosition
                            val picasso = PicassoProvider.getPicasso()
                            val activityCallback = this.callback as IActivityListCallback
                            val expandCollapseTextView = amountFormatter!!
                            holder.binding.item = item
                            holder.binding.activityCallback = activityCallback
                            holder.binding.picasso = picasso
                            ViewUtils.showView(holder.binding.rewardLayout.recognitionLayout)
                            // The award is cast to AwardDetail? before it is handed to the
                            // binding, so an award of another type throws here.
                            holder.binding.rewardLayout.award = item.award as AwardDetail?
                            holder.binding.rewardLayout.txtRecognitionName.maxLines = 2
                            // Names containing "rti18n" are string resource keys
                            if (v.J(item.award?.awardName)
                                && item.award?.awardName?.contains(
                                    "rti18n",
                                    ignoreCase = true
                                ) == true
                            ) {
                                // Dots and colons become underscores to form a resource name, so
                                // "a.b:c" is looked up as "a_b_c".
                                val safeString =
                                    item.award?.awardName?.replace(".", "_")
                                        ?.replace(":", "_")
                                // holder.callback serves as the Context for the resource lookups.
                                val context = holder.callback
                                holder.binding.rewardLayout.txtRecognitionName.text = if (context != null) {
                                    // getIdentifier returns 0 when no such string exists, and
                                    // getString(0) then throws Resources.NotFoundException, a
                                    // RuntimeException. The catch falls back to the underscored
                                    // key, so the row shows that key in place of a missing
                                    // translation.
                                    try {
                                        val resource = context.getString(
                                            context.resources.getIdentifier(
                                                safeString,
                                                "string",
                                                context.packageName
                                            )
                                        )
                                        resource
                                    } catch (e: RuntimeException) {
                                        safeString ?: ""
                                    }
                                } else {
                                    null
                                }
                            } else {
                                holder.binding.rewardLayout.txtRecognitionName.text = item.award?.awardName
                            }
                            // The description goes through the same key lookup as the name, and
                            // the result goes into string, which is then used to decide whether
                            // the description is shown.
                            val string = if (v.J(item.award?.description) && item.award?.description?.contains(
                                    "rti18n",
                                    ignoreCase = true
                                ) == true
                            ) {
                                val safeString =
                                    item.award?.description?.replace(".", "_")
                                        ?.replace(":", "_")
                                val context = holder.callback
                                try {
                                    val resource = context.getString(
                                        context.resources.getIdentifier(
                                            safeString,
                                            "string",
                                            context.packageName
                                        )
                                    )
                                    resource
                                } catch (e: RuntimeException) {
                                    safeString ?: ""
                                }
                            } else {
                                item.award?.description
                            }
                            // An award without an id tags the description view with an empty
                            // string.
                            holder.binding.rewardLayout.txtRecognitionDesc.tag = item.award?.id ?: ""
                            // v.H(string) decides whether the description is shown. When it is
                            // shown, the text is set through setFormattedDataWithWrappingLinks.
                            if (v.H(string)) {
                                ViewUtils.showView(holder.binding.rewardLayout.txtRecognitionDesc)
                                string?.let {
                                    ErrorLogger.setFormattedDataWithWrappingLinks(
                                        holder.binding.rewardLayout.txtRecognitionDesc,
                                        2,
                                        it
                                    )
                                }
                            } else {
                                ViewUtils.hideView(holder.binding.rewardLayout.txtRecognitionDesc)
                            }
                            // Builds the overlapping recipient avatars. Up to 4 are shown; the
                            // avatar is 47dp and its frame 55dp→50dp when there are 4 or more
                            // recipients, and 53dp and 55dp otherwise.
                            item.recipients?.let {
                                val viewGroup = holder.binding.rewardLayout.peopleContainer
                                val context = holder.callback
                                // Avatars from the last bind are removed first, because recycled
                                // holders keep their children.
                                viewGroup.removeAllViews()
                                val sizeLimit = (if (it.size <= 4) it.size else 4)
                                val size =
                                    if (it.size >= 4) 47f else 53f
                                val margin =
                                    if (it.size >= 4) 50f else 55f
                                val list = it.subList(0, sizeLimit)
                                // Avatars are stacked from the last shown recipient to the first
                                var positionCount = sizeLimit
                                // positionCount counts down, so with 3 recipients it takes 2, 1,
                                // 0. Each left margin is (sizeDP - sizeDP / 5) * positionCount
                                // with integer division, so for a width of 100px the offsets are
                                // 160, 80 and 0, and each avatar overlaps its neighbour by one
                                // fifth.
                                list.asReversed().forEach { item ->
                                    positionCount--
                                    val sizeDP =
                                        Utils.dpToPx(size)
                                    val params = FrameLayout.LayoutParams(sizeDP,
                                        sizeDP)
                                    when {
                                        // Only the first recipient, at offset 0, can take this
                                        // framed form, and only when its peopleId equals a0_2.S().
                                        // Its two circles sit centered in a FrameLayout of the
                                        // margin size, tinted with a0_2.w().
                                        positionCount == 0 && item?.peopleId == a0_2.S() -> {
                                            val profile1 =
                                                CircleImageView(BaseApplication.instance)
                                            UiUtils.loadProfileCircle(item?.img, context, profile1, picasso)
                                            params.gravity = Gravity.CENTER
                                            profile1.layoutParams = params
                                            profile1.borderColor = ContextCompat.getColor(context, R.color.white)
                                            profile1.borderWidth = Utils.dpToPx(4f)
                                            val profile2 =
                                                CircleImageView(BaseApplication.instance)
                                            profile2.layoutParams = params
                                            profile2.borderColor = ContextCompat.getColor(context, R.color.systemgrey6)
                                            profile2.borderWidth = Utils.dpToPx(4f)
                                            profile2.background =
                                                ViewCompatUtils.getDrawable(
                                                    context,
                                                    R.drawable.profile_pic_border
                                                )
                                            val frameLayout =
                                                FrameLayout(BaseApplication.instance)
                                            frameLayout.background =
                                                ViewCompatUtils.getDrawable(
                                                    context,
                                                    R.drawable.outline_circle
                                                )
                                            ViewCompat.setBackgroundTintList(
                                                frameLayout,
                                                ColorStateList.valueOf(a0_2.w())
                                            )
                                            val sizeFrameLayout = Utils.dpToPx(margin)
                                            val params1 = FrameLayout.LayoutParams(sizeFrameLayout,
                                                sizeFrameLayout)
                                            params1.setMargins((sizeFrameLayout - (sizeFrameLayout / 5)) * positionCount, 0, 0, 0)
                                            frameLayout.layoutParams = params1
                                            // The grey-bordered circle is added first so that it
                                            // draws beneath the photo circle.
                                            frameLayout.addView(profile2)
                                            frameLayout.addView(profile1)
                                            viewGroup.addView(frameLayout)
                                        }
                                        else -> {
                                            val profile =
                                                CircleImageView(BaseApplication.instance)
                                            UiUtils.loadProfileCircle(item?.img, context, profile, picasso)
                                            // Both circles share this params object and therefore
                                            // the same offset. The grey-bordered one is added
                                            // first so that it sits underneath.
                                            params.setMargins((sizeDP - (sizeDP / 5)) * positionCount, 0, 0, 0)
                                            profile.layoutParams = params
                                            profile.borderColor = ContextCompat.getColor(context, R.color.white)
                                            profile.borderWidth = Utils.dpToPx(4f)

                                            val profile1 =
                                                CircleImageView(BaseApplication.instance)
                                            profile1.layoutParams = params
                                            profile1.borderColor = ContextCompat.getColor(context, R.color.systemgrey6)
                                            profile1.borderWidth = Utils.dpToPx(4f)
                                            profile1.background =
                                                ViewCompatUtils.getDrawable(
                                                    context,
                                                    R.drawable.profile_pic_border
                                                )

                                            viewGroup.addView(profile1)
                                            viewGroup.addView(profile)
                                        }
                                    }
                                    // return@let leaves the whole recipients block. Offset 0 is
                                    // the last iteration in any case, so the only effect is to
                                    // skip the overflow check below.
                                    if (positionCount == 0) {
                                        return@let
                                    }
                                    // With more than 4 recipients, the first iteration
                                    // (positionCount 3, the fourth avatar shown) also adds a
                                    // "more" badge. It uses the same params and margin, so it is
                                    // drawn over that avatar. For example, 6 recipients give four
                                    // 47dp avatars with the badge over the rightmost.
                                    if (positionCount == 3 && it.size > 4) {
                                        val frameLayout = RelativeLayout(BaseApplication.instance)
                                        val profile1 = ImageView(BaseApplication.instance)
                                        params.setMargins((sizeDP - (sizeDP / 5)) * positionCount, 0, 0, 0)
                                        profile1.setBackgroundResource(R.drawable.more_attendies)
                                        profile1.scaleType = ImageView.ScaleType.CENTER
                                        frameLayout.gravity = Gravity.CENTER
                                        frameLayout.layoutParams = params
                                        frameLayout.background =
                                            ViewCompatUtils.getDrawable(
                                                context,
                                                R.drawable.relativelayoutcircle
                                            )
                                        frameLayout.addView(profile1)
                                        val linearLayout =
                                            LinearLayout(BaseApplication.instance)
                                        linearLayout.layoutParams = params
                                        viewGroup.addView(frameLayout)
                                    }
                                }
                            }
                            // A null cheers object counts as not cheered and shows the empty icon.
                            if (item.cheers?.cheered == true) {
                                holder.binding.cheerImageView.apply {
                                    AppHelper.setCheerFilledIcon(
                                        holder.callback,
                                        this
                                    )
                                }
                            } else {
                                holder.binding.cheerImageView.apply {
                                    AppHelper.setCheerEmptyIcon(
                                        holder.callback,
                                        this
                                    )
                                }
                            }
                            // The listeners are rebuilt on each bind with the current item and
                            // holder. The trailing numbers 0 and 1 tell ActivityClickListener
                            // whether the header or the people row was tapped.
                            holder.binding.cheerLayout.setOnClickListener(FeedbackObserverFunction(2,
                                    item,
                                    holder,
                                    activityCallback))
                            holder.binding.rewardLayout.layRecognitionHeader.setOnClickListener(ActivityClickListener(holder,
                                    item,
                                    0))
                            holder.binding.rewardLayout.peopleContainer.setOnClickListener(ActivityClickListener(holder,
                                    item,
                                    1))
                            holder.binding.rewardLayout.txtViewRecognition.text = holder.callback.getString(R.string.recognition_hub_activity_view_recognition)
                            // These comment, reply and cheer views are hidden on every bind,
                            // whatever the item holds.
                            ViewUtils.hideView(holder.binding.lastReplyLine)
                            ViewUtils.hideView(holder.binding.lastUserImage)
                            ViewUtils.hideView(holder.binding.lastUserName)
                            ViewUtils.hideView(holder.binding.lastComment)
                            ViewUtils.hideView(holder.binding.groupLastComment)
                            ViewUtils.hideView(holder.binding.totalReplies)
                            ViewUtils.hideView(holder.binding.space)
                            ViewUtils.hideView(holder.binding.commentLayout)
                            ViewUtils.hideView(holder.binding.cheerLayout)
                            // Labels from dorlaZa come first, then those from expertise. The
                            // flexbox is shown only when the combined list is not empty.
                            val calriZo = arrayListOf<Any>()

                            item.dorlaZa?.let {
                                calriZo.addAll(it)
                            }
                            item.expertise?.let {
                                calriZo.addAll(it)
                            }
                            if (calriZo.size > 0) {
                                holder.binding.rewardLayout.flexboxLayout.apply {
                                    ViewUtils.showView(this)
                                    // The holder receives label clicks. Labels are colored with
                                    // a0_2.w().
                                    holder.binding.rewardLayout.flexboxLayout.setFlexLabelClickCallback(holder)
                                    holder.binding.rewardLayout.flexboxLayout.addLabels(calriZo,a0_2.w())
                                }
                            } else {
                                holder.binding.rewardLayout.flexboxLayout.apply {
                                    ViewUtils.hideView(this)
                                }
                            }

                            // LinkMovementMethod lets links inside the message text be tapped.
                            holder.binding.rewardLayout.txtPeopleMessage.movementMethod =
                                LinkMovementMethod.getInstance()
                            holder.binding.rewardLayout.txtPeopleMessage.setLinksClickable(true)

                            // Tags the message view with the holder's adapter position at bind
                            // time.
                            holder.binding.rewardLayout.txtPeopleMessage.tag = holder.adapterPosition
                            item.message?.let {
                                // The message goes through a0_2.i0, and the result is passed to
                                // the formatter, which collapses the text to 3 lines behind the
                                // localized "see more" label.
                                val url = a0_2.i0(it)
                                val titleLabel = holder.callback

                                expandCollapseTextView.setExpandableText(titleLabel,
                                    holder.binding.rewardLayout.txtPeopleMessage,
                                    3, titleLabel.resources.getString(R.string.common_see_more),
                                    true,
                                    url)
                            }
                            // A recurring award with a start date gets the colleague card
                            // background and a schedule line built from the start date and
                            // frequency. If the frequency is null, the date text is set to null.
                            item.recurring?.let {
                                val startDate = it.startDate
                                if (startDate != null) {
                                    holder.binding.rewardLayout.recognitionCard.background =
                                        ViewCompatUtils.getDrawable(
                                            holder.callback,
                                            R.drawable.recognition_nomination_colleague_card_bg
                                        )
                                    ViewUtils.showView(holder.binding.rewardLayout.txtRecognitionDate)
                                    holder.binding.rewardLayout.txtRecognitionDate.text =
                                        item.recurring?.frequency?.let { it1 ->
                                            ErrorLogger.formatSchedule(
                                                startDate,
                                                it1
                                            )
                                        }
                                }
                            }
                            // A missing recurring or start date resets the card background and
                            // hides the date. This undoes what a recycled holder may still show
                            // from an earlier recurring row.
                            if (item.recurring?.startDate == null) {
                                holder.binding.rewardLayout.recognitionCard.background = null
                                ViewUtils.hideView(holder.binding.rewardLayout.txtRecognitionDate)
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * The cast is unchecked, so data must be an ArrayList, or setData throws.
     */
    override fun setData(data: Any) {
        updateItems(data as ArrayList<Any>)
    }

    /**
     * The three modes update items in different ways, and the notify call in each case matches
     * that change.
     */
    fun updateItems(data: ArrayList<Any>) {
        if (isBSLayout) {
            // Bottom-sheet mode appends to the existing rows and then reports every row, old and
            // new, as changed.
            items.addAll(data)
            notifyItemRangeChanged(0, items.size)
        } else {
            if (isActivityLayout) {
                // The diff is calculated while items still holds the old rows. Only then is the
                // list replaced and the result dispatched, so the changes reported match the move
                // from old rows to new ones.
                val awardDiffCallback =
                    AwardDiffCallback(items, data, 2)
                val awardDiffResult = DiffUtil.calculateDiff(awardDiffCallback)
                items.clear()
                items.addAll(data)
                awardDiffResult.dispatchUpdatesTo(this)
            } else {
                // Feed type mode replaces all rows and reports the new range, from 0 to the new
                // size, as changed.
                items.clear()
                items.addAll(data)
                notifyItemRangeChanged(0, items.size)
            }
        }
    }
}
