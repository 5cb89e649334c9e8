/*
 * Binds nomination cards into a recycler view, capping the shown count at maxItems unless
 * unlimited is set. setItems keeps the full list in items, diffs the previously shown cards
 * against the new shown slice and dispatches the changes, while getItemCount applies the same cap.
 * Each bound card picks between a nominees avatar row and a message area, and wires three
 * AwardClickListener instances that carry this adapter, the item and a click type. Image loading
 * goes through one lazily built Picasso shared by all instances of this adapter.
 */
package app.callbacks

import androidx.recyclerview.widget.DiffUtil
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.avatar.AvatarGroupUtils
import app.binding.AwardItemBindingBase
import app.util.ListUtils
import app.config2.AppPreferences
import app.context.BaseApplication
import diff.AwardDiffCallback
import app.text.TextFormatUtils
import app.ui.ViewUtils
import app.util4.AppUtils
import com.simpplr.cb.envestnet.R
import com.squareup.picasso.OkHttp3Downloader
import com.squareup.picasso.Picasso
import com.oblalin.aurora.commons.binding.BindableAdapter
import com.oblalin.aurora.commons.model.recognition_hub.DelegateItem
import com.oblalin.aurora.commons.recognition_hub.IManageAwardListener
import com.oblalin.aurora.sfcore.utils.ExpandCollapseTextView.LinksClickInterface
import com.oblalin.aurora.sfcore.views.IRecyclerViewClickListener

class NominationsAdapter(val context: Context, val listener: IManageAwardListener? = null,
                         val recyclerListener: IRecyclerViewClickListener<Any>? = null,
                         private val unlimited: Boolean, val selectable: Boolean = false, private val maxItems: Int = 4)
    : RecyclerView.Adapter<RecyclerView.ViewHolder>(), BindableAdapter, LinksClickInterface {

    /**
     * Full data from the last setItems call; it may hold more entries than getItemCount reports
     * when the cap applies.
     */
    val items = ArrayList<Any>()
    val picasso: Picasso = sharedPicasso

    private companion object {
        /**
         * Built on first access and reused by every NominationsAdapter; it throws
         * IllegalArgumentException if BaseApplication.instance is null at that moment.
         */
        val sharedPicasso: Picasso by lazy {
            Picasso.Builder(BaseApplication.instance
                    ?: throw IllegalArgumentException("Context must not be null."))
                    .downloader(OkHttp3Downloader(app.ui.AppUtils.createHttpClient()))
                    .build()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = AwardItemBindingBase.inflate(inflater, parent, false)
        // The holder gets this adapter, which onBindViewHolder reads back as baseHolder.adapter
        // for the image loader and the click listeners.
        return BaseRecognitionViewHolder(this, binding, parent.context)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder creates only BaseRecognitionViewHolder rows.
        val baseHolder = holder as BaseRecognitionViewHolder
        // A null entry skips the whole bind, so the recycled view keeps whatever it showed before.
        val item = items[position] as DelegateItem?

        if (item != null) {

            // Sets the flag on the item object itself, so the change is visible wherever that item
            // is referenced.
            item.isNominateItem = true

            AppPreferences.getBrandColor()
            baseHolder.binding.item = item
            AppPreferences.getCurrentUserTimeZone()
            val adapter = baseHolder.adapter
            baseHolder.binding.imageLoader = adapter.picasso
            // Text and tag are cleared first so a recycled holder does not keep the previous
            // card's message.
            baseHolder.binding.txtPeopleMessage.text = ""
            baseHolder.binding.txtPeopleMessage.tag = ""

            // Updating UI based on data.
            val nominees = item.nominees
            val context = baseHolder.context
            // With nominees the card shows their avatars and a nominate again label; otherwise it
            // shows the message area and a plain nominate label.
            if (ListUtils.isNotNullOrEmpty(nominees)) {
                baseHolder.binding.txtNominate.text = baseHolder.context.getString(R.string.recognition_hub_nominate_again)
                ViewUtils.makeInvisible(baseHolder.binding.clMessage)
                ViewUtils.showView(baseHolder.binding.viewGroup)
                baseHolder.binding.txtYourNominations.text = baseHolder.context.getString(R.string.recognition_hub_your_nominations)
                AvatarGroupUtils.showAvatars(baseHolder.binding.peopleContainer, nominees
                        ?: ArrayList(), adapter.picasso, context)

                baseHolder.binding.peopleContainer.setOnClickListener(AwardClickListener(adapter, item, AwardClickListener.CardClickType.NOMINATION_INFO))
            } else {
                baseHolder.binding.txtNominate.text = baseHolder.context.getString(R.string.recognition_hub_nominate)
                ViewUtils.makeInvisible(baseHolder.binding.viewGroup)
                ViewUtils.showView(baseHolder.binding.clMessage)
                // The first branch shows item.message in three lines with the user image group;
                // the other hides that group and fills four lines with a hint naming the award.
                if (okio.v.J(item.message)) {
                    baseHolder.binding.txtPeopleMessage.setMinLines(3)
                    ViewUtils.showView(baseHolder.binding.userImageAndNameGroup)
                    TextFormatUtils.setExpandableText(
                            baseHolder.binding.txtPeopleMessage,
                            3,
                            item.message ?: "",
                            null,
                            false,
                            0,
                            false,
                            true,
                            ExpandableTextLinkCallback(baseHolder, item, adapter, 0)
                    )
                } else {
                    baseHolder.binding.txtPeopleMessage.setMinLines(4)
                    ViewUtils.hideView(baseHolder.binding.userImageAndNameGroup)
                    // item.award may be null, in which case the awardName argument passed to the
                    // format string is null.
                    val hintMessage = context.getString(R.string.recognition_hub_nominee_card_msg, item.award?.awardName)
                    TextFormatUtils.setExpandableText(
                            baseHolder.binding.txtPeopleMessage,
                            4,
                            hintMessage,
                            null,
                            false,
                            0,
                            false,
                            true,
                            ExpandableTextSeeMoreCallback(baseHolder, item, adapter, hintMessage, 0)
                    )

                }
            }

            // Nominate label, avatar row and card body each get their own AwardClickListener, each
            // passing a different CardClickType with the same adapter and item.
            baseHolder.binding.txtNominate.setOnClickListener(AwardClickListener(adapter, item, AwardClickListener.CardClickType.NOMINATE_ACTION))

            val listener = AwardClickListener(adapter, item, AwardClickListener.CardClickType.CARD_ITEM)
            baseHolder.binding.cardView.setOnClickListener(listener)

            // Adjust margin for the last item.
            if (position == itemCount - 1) {
                // Last means last of itemCount, which is capped: with six items and maxItems 4,
                // position 3 gets the dp_10 right margin.
                val itemView = baseHolder.itemView
                if (itemView.layoutParams is RecyclerView.LayoutParams) {

                    val layoutParams = (itemView.layoutParams as RecyclerView.LayoutParams)
                    layoutParams.rightMargin = (baseHolder.context.resources.getDimension(R.dimen.dp_10).toInt())
                    itemView.layoutParams = layoutParams

                }
            } else if (baseHolder.itemView.layoutParams is RecyclerView.LayoutParams) {
                // Other rows reset the margin to 0 because a recycled view may have been the last
                // row before.
                val layoutParams = (baseHolder.itemView.layoutParams as RecyclerView.LayoutParams)
                layoutParams.rightMargin = 0
                baseHolder.itemView.layoutParams = layoutParams
            }
        }
    }

    override fun setData(data: Any) {
        // The unchecked cast throws ClassCastException when data is not an ArrayList.
        setItems(data as ArrayList<Any>)
    }

    /** A show-all list of nominations: [isFromShowAll] lifts the card limit. */
    constructor(context: Context, listener: IManageAwardListener?, isFromShowAll: Boolean) :
        this(context, listener, null, isFromShowAll)

    /** Shows the nominations [data]. */
    fun setItems(data: List<DelegateItem>) = setItems(ArrayList<Any>(data))

    /**
     * Called by setData and the List overload; data is stored whole, and only the shown slice
     * feeds the diff.
     */
    fun setItems(data: ArrayList<Any>) {
        // The diff is computed before items is cleared, over the cards shown before and after the
        // update. addAll copies the elements, so later changes to the caller's list do not
        // reach the adapter.
        val shownItems = ArrayList<Any>(items.subList(0, itemCount))
        // With unlimited false, maxItems 4 and six new entries, the diff sees entries 0 to 3; with
        // three entries it sees all three.
        val newShownItems = if (unlimited || data.size <= maxItems) data else ArrayList<Any>(data.subList(0, maxItems))
        val diffResult = DiffUtil.calculateDiff(AwardDiffCallback(shownItems, newShownItems, AwardDiffCallback.CardType.NOMINATION_CARDS))
        items.clear()
        items.addAll(data)
        diffResult.dispatchUpdatesTo(this)
    }

    override fun getItemCount(): Int {
        // Example: eleven items with maxItems 4 gives 4, two items gives 2, and unlimited gives
        // items.size.
        return if (unlimited) items.size else if (items.size > maxItems) maxItems else items.size
    }

    override fun clickedLink(link: String?, position: Int) {
    }
}
