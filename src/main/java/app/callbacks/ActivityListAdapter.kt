/*
 * Shows recognition activity entries in a RecyclerView, with progress-bar rows mixed into the same
 * list. New lists arrive through setData, which diffs them against the current items, replaces the
 * backing list and then dispatches the changes to the adapter. Each row's view type depends only
 * on whether its item's id passes AppUtils.isValidString, so an item without a valid id is bound
 * as the progress row. onBindViewHolder fills an ActivityViewHolder binding with award title,
 * description, recipients, cheer state, labels, message and schedule, and attaches click listeners
 * that capture the current holder and item.
 */
package app.callbacks

import androidx.recyclerview.widget.DiffUtil
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import binding.BindingInflater
import app.bootstrap.AppHelper
import app.databinding2.ActivityItemBinding
import app.databinding2.ProgressBarItemBinding
import diff.AwardDiffCallback
import app.feed.viewholder.ActivityItemClickListener
import app.feed.viewholder.ActivityViewHolder
import app.text.TextFormatUtils
import app.core2.ErrorLogger
import listeners.FeedbackObserverFunction
import app.people.RecipientsViewHelper
import app.graphics.DrawableUtils
import app.ui.AppUtils as ConnectivityUtils
import app.ui.ExpandableTextHelper
import app.ui.ViewUtils
import app.util4.AppUtils
import network3.ImageLoader
import com.simpplr.cb.envestnet.R
import com.squareup.picasso.Picasso
import com.oblalin.aurora.commons.binding.BindableAdapter
import com.oblalin.aurora.commons.model.recognition.AwardDetail
import com.oblalin.aurora.commons.model.recognition_hub.ActivityItem
import com.oblalin.aurora.commons.questions.callback.ImagesClickCallback
import com.oblalin.aurora.commons.recognition_hub.IActivityListCallback
import kotlinx.coroutines.a0_2
import okio.v

/**
 * callback and imagesClickCallback are handed to every item binding, and callback also goes to the
 * cheer listener; expandCollapseTextView truncates each row's message text.
 */
class ActivityListAdapter(
    val callback: IActivityListCallback,
    val expandCollapseTextView: ExpandableTextHelper,
    val imagesClickCallback: ImagesClickCallback,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), BindableAdapter {

    /**
     * The adapter owns this list and only ever changes its contents in place, so getItemCount and
     * onBindViewHolder always read the data from the latest updateItems call.
     */
    private val items: ArrayList<ActivityItem> = arrayListOf()

    /**
     * The cast throws ClassCastException for anything that is not an ArrayList, but because of
     * type erasure the element types are not checked here.
     */
    override fun setData(data: Any) {
        updateItems(data as ArrayList<ActivityItem>)
    }

    /**
     * For example, an item with a valid id yields TYPE_ITEM (1), and any other item yields
     * TYPE_PROGRESS (7); onCreateViewHolder then picks the layout from that value.
     */
    override fun getItemViewType(position: Int): Int {
        return if (AppUtils.isValidString(items[position].id)) {
            TYPE_ITEM
        } else TYPE_PROGRESS
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Any viewType other than TYPE_ITEM falls into the progress-bar branch, not only
        // TYPE_PROGRESS.
        return if (viewType == TYPE_ITEM) {
            // attachToRoot is false because RecyclerView adds the row view to the parent itself.
            val view: ActivityItemBinding =
                DataBindingUtil.inflate(
                    LayoutInflater.from(parent.context),
                    R.layout.sf_list_item_rh_activity_item,
                    parent,
                    false
                )
            ActivityViewHolder(view)
        } else {
            // The result is cast, so this layout must produce a ProgressBarItemBinding or creation
            // throws.
            val view: ProgressBarItemBinding =
                BindingInflater.inflate(
                    parent,
                    R.layout.sf_item_progress_bar,
                    parent,
                    false,
                    null
                ) as ProgressBarItemBinding
            ContextViewHolder(view, parent.context)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder.itemViewType == TYPE_ITEM) {
            // A TYPE_ITEM holder that is not an ActivityViewHolder is left unbound.
            if (holder is ActivityViewHolder) {
                // The item keeps holder.adapterPosition from this bind, so callbacks made from it carry the
                // current value.
                items[position].position = holder.adapterPosition
                val activityItem = items[position]
                val picasso: Picasso = ImageLoader.picasso

                val binding = holder.binding
                binding.setItem(activityItem)
                binding.setCallback(callback)
                binding.setImagesClickCallback(imagesClickCallback)
                binding.setPicasso(picasso)

                val rewardLayout = binding.rewardLayout
                ViewUtils.showView(rewardLayout.recognitionLayout)
                rewardLayout.setAward(activityItem.award as AwardDetail?)

                val titleView = rewardLayout.txtRecognitionTitle
                titleView.maxLines = 2
                val context = holder.context
                // Values carrying the rti18n marker are looked up as string resources
                if (v.J(activityItem.award?.awardName)) {
                    val awardName = activityItem.award?.awardName
                    // Example: the key "rti18n.award:team" becomes "rti18n_award_team" and is then
                    // looked up as a string resource name in the app package.
                    if (awardName != null && awardName.startsWith("rti18n")) {
                        val awardKey = activityItem.award?.awardName
                            ?.let { it.replace(".", "_") }
                            ?.let { it.replace(":", "_") }
                        // If context is null, the title becomes null. When no resource matches,
                        // getIdentifier returns 0 and getString throws
                        // Resources.NotFoundException, a RuntimeException, so the converted key is
                        // shown instead.
                        titleView.text = context?.let {
                            try {
                                it.getString(it.resources.getIdentifier(awardKey, "string", it.packageName))
                            } catch (e: RuntimeException) {
                                awardKey ?: ""
                            }
                        }
                    } else {
                        titleView.text = activityItem.award?.awardName
                    }
                } else {
                    titleView.text = activityItem.award?.awardName
                }

                // Starts as the raw text and is replaced only when the resource lookup below
                // applies; on lookup failure the converted key is used, as for the title.
                var description = activityItem.award?.description
                if (v.J(activityItem.award?.description)) {
                    val rawDescription = activityItem.award?.description
                    if (rawDescription != null && rawDescription.startsWith("rti18n")) {
                        val descriptionKey = activityItem.award?.description
                            ?.let { it.replace(".", "_") }
                            ?.let { it.replace(":", "_") }
                        description = try {
                            context.getString(
                                context.resources.getIdentifier(descriptionKey, "string", context.packageName)
                            )
                        } catch (e: RuntimeException) {
                            descriptionKey ?: ""
                        }
                    }
                }

                val descriptionView = rewardLayout.txtRecognitionDesc
                // The award id, or "" when there is none, tags the description view for this row.
                descriptionView.tag = activityItem.award?.id ?: ""
                // The result of v.H decides visibility; the null check inside is still needed to
                // pass a non-null String on.
                if (v.H(description)) {
                    ViewUtils.showView(descriptionView)
                    if (description != null) {
                        // The description is shown as expandable text, collapsed to 2 lines.
                        TextFormatUtils.setExpandableText(
                            descriptionView, 2, description, null, false, 0, false, false, null
                        )
                    }
                } else {
                    ViewUtils.hideView(descriptionView)
                }

                val recipients = activityItem.recipients
                val peopleContainer = rewardLayout.peopleContainer
                // Recipients are drawn only when the list is present.
                if (recipients != null) {
                    RecipientsViewHelper.showRecipients(peopleContainer, recipients, picasso, context)
                }

                val cheerImageView = binding.cheerImageView
                // A null cheers object or a null cheered flag both count as not cheered.
                if (activityItem.cheers?.cheered == true) {
                    AppHelper.setCheerFilledIcon(context, cheerImageView)
                } else {
                    AppHelper.setCheerEmptyIcon(context, cheerImageView)
                }

                // Listeners are set again on every bind so they capture this item and holder
                // rather than those of the row's earlier use.
                binding.cheerLayout.setOnClickListener(FeedbackObserverFunction(17, activityItem, holder, callback))
                // The image tap and the people tap share one listener class and are told apart by
                // the last argument, 0 or 1.
                rewardLayout.imgRecognition.setOnClickListener(ActivityItemClickListener(holder, activityItem, 0))
                peopleContainer.setOnClickListener(ActivityItemClickListener(holder, activityItem, 1))

                // The reply and comment parts of the row layout are hidden on each bind in this
                // adapter.
                ViewUtils.hideView(binding.lastReplyLine)
                ViewUtils.hideView(binding.lastUserImage)
                ViewUtils.hideView(binding.lastUserName)
                ViewUtils.hideView(binding.lastComment)
                ViewUtils.hideView(binding.groupLastComment)
                ViewUtils.hideView(binding.totalReplies)
                ViewUtils.hideView(binding.space)
                ViewUtils.hideView(binding.awardComments.commentsParentLayout)

                // dorlaZa entries come first, then expertise entries, in one list; the flexbox is
                // hidden when both are null or empty.
                val labels = ArrayList<Any>()
                activityItem.dorlaZa?.let { labels.addAll(it) }
                activityItem.expertise?.let { labels.addAll(it) }
                val flexboxLayout = rewardLayout.flexboxLayout
                if (labels.size > 0) {
                    ViewUtils.showView(flexboxLayout)
                    flexboxLayout.setFlexLabelClickCallback(holder)
                    flexboxLayout.setLabels(labels, a0_2.w())
                } else {
                    ViewUtils.hideView(flexboxLayout)
                }

                val messageView = rewardLayout.txtRecognitionMessage
                // LinkMovementMethod lets the links inside the message text be tapped.
                messageView.movementMethod = LinkMovementMethod.getInstance()
                messageView.linksClickable = true
                // The tag is refreshed on each bind, so it holds this row's current adapter
                // position.
                messageView.tag = holder.adapterPosition
                // A null message leaves the text view untouched; otherwise it is truncated to 3
                // lines with a localized "see more" label.
                activityItem.message?.let { message ->
                    expandCollapseTextView.setTruncatedText(
                        context,
                        rewardLayout.txtRecognitionMessage,
                        3,
                        context.resources.getString(R.string.common_see_more),
                        true,
                        a0_2.i0(message)
                    )
                }

                // A recurring start date switches the card to the nomination background and shows
                // a schedule line. Without one, the background and date are cleared so a recycled
                // row does not keep them.
                val startDate = activityItem.recurring?.startDate
                if (startDate != null) {
                    rewardLayout.recognitionCardLayout.background =
                        DrawableUtils.getDrawable(context, R.drawable.recognition_nomination_colleague_card_bg)
                    val dateView = rewardLayout.txtRecognitionDate
                    ViewUtils.showView(dateView)
                    // If frequency is null, the date view is still shown but its text becomes
                    // null.
                    dateView.text = activityItem.recurring?.frequency?.let {
                        ErrorLogger.formatSchedule(startDate, it)
                    }
                } else {
                    rewardLayout.recognitionCardLayout.background = null
                    ViewUtils.hideView(rewardLayout.txtRecognitionDate)
                }
            }
        } else if (holder.itemViewType == TYPE_PROGRESS) {
            // The spinner is shown only while the network is available; otherwise the whole
            // progress row is set to GONE.
            if (ConnectivityUtils.isNetworkAvailable()) {
                (holder as ContextViewHolder).binding.root.visibility = View.VISIBLE
                (holder as ContextViewHolder).binding.progressBar.apply {
                    visibility = View.VISIBLE
                    isIndeterminate = true
                }
            } else {
                (holder as ContextViewHolder).binding.root.visibility = View.GONE
            }
        }
    }

    private fun updateItems(data: ArrayList<ActivityItem>) {
        // The diff must be computed before items is cleared, because AwardDiffCallback receives
        // this same list instance and would otherwise compare the new data with itself.
        // dispatchUpdatesTo runs after the swap so the notified positions match the new contents.
        val diff = DiffUtil.calculateDiff(AwardDiffCallback(items, data, 2))
        items.clear()
        items.addAll(data)
        diff.dispatchUpdatesTo(this)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * onCreateViewHolder and onBindViewHolder compare view types against these two values.
     */
    companion object {
        const val TYPE_ITEM = 1
        const val TYPE_PROGRESS = 7
    }
}
