/*
 * Shows recent award winner cards in a recycler view with no cap on their number. setItems diffs
 * the old and new lists as celebration cards, replaces items and dispatches the changes. Each bind
 * puts the item and image loader into the binding, orders recipients with the logged-in user
 * first, draws their avatars and names, and hooks ClickDispatcher and FeedActionClickListener to
 * this adapter. All instances share one lazily built Picasso held in the companion object.
 */
package app.callbacks

import androidx.recyclerview.widget.DiffUtil
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.avatar.AvatarGroupUtils
import app.awards.ui.ClickDispatcher
import app.binding.BaseItemBinding
import app.binding.RecognitionCardBinding
import app.util.ListUtils
import app.config2.AppPreferences
import app.context.BaseApplication
import diff.AwardDiffCallback
import app.image.FeedActionClickListener
import sorting.PeopleSortComparator
import app.text.TextFormatUtils
import app.util4.AppUtils
import com.simpplr.cb.envestnet.R
import com.squareup.picasso.OkHttp3Downloader
import com.squareup.picasso.Picasso
import com.oblalin.aurora.commons.binding.BindableAdapter
import com.oblalin.aurora.commons.model.people.PeopleItem
import com.oblalin.aurora.commons.model.recognition_hub.ActivityItem
import com.oblalin.aurora.commons.recognition_hub.IManageAwardListener
import com.oblalin.aurora.sfcore.views.IRecyclerViewClickListener

class RecentWinnersAdapter(val listener: IManageAwardListener? = null,
                           val compact: Boolean = false,
                           val itemClickListener: IRecyclerViewClickListener<Any>? = null)
    : RecyclerView.Adapter<RecyclerView.ViewHolder>(), BindableAdapter {

    private val items: ArrayList<Any> = ArrayList()
    private val picasso = sharedPicasso

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = DataBindingUtil.inflate<BaseItemBinding>(LayoutInflater.from(parent.context),
                R.layout.list_item_recent_award_winner, parent, false)
        // Every holder gets the same shared Picasso, which onBindViewHolder hands to the binding.
        return RecentWinnerViewHolder(binding, listener, parent.context, picasso)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // A non-ActivityItem entry throws ClassCastException here.
        val item = items[position] as ActivityItem

        val winnerHolder = holder as RecentWinnerViewHolder

        // Only the final row gets the dp_10 right margin; other rows reset it to 0, since recycled
        // views may have carried it.
        if (position == items.lastIndex && holder.itemView.layoutParams is RecyclerView.LayoutParams) {

            val layoutParams = (holder.itemView.layoutParams as RecyclerView.LayoutParams)
            layoutParams.rightMargin = (winnerHolder.context.resources.getDimension(R.dimen.dp_10).toInt())
            holder.itemView.layoutParams = layoutParams

        } else if (holder.itemView.layoutParams is RecyclerView.LayoutParams) {

            val layoutParams = (holder.itemView.layoutParams as RecyclerView.LayoutParams)
            layoutParams.rightMargin = 0
            holder.itemView.layoutParams = layoutParams

        }
        // This bare cast smart-casts binding to RecognitionCardBinding for the lines below,
        // throwing ClassCastException for any other BaseItemBinding.
        winnerHolder.binding as RecognitionCardBinding
        winnerHolder.binding.item = item
        winnerHolder.binding.setImageLoader(winnerHolder.picasso)

        val recipients = item.recipients ?: ArrayList()
        val people = ArrayList<PeopleItem>()

        // The logged-in user is moved to the front of the sorted recipients.
        var loggedInUser: PeopleItem? = null
        // Example: sorted recipients A, Me, B become people Me, A, B; null entries are skipped,
        // and if more than one entry matches the logged-in id only the last is kept.
        for (recipientItem in recipients.sortedWith(PeopleSortComparator())) {
            recipientItem?.run {
                if (recipientItem.peopleId == AppPreferences.getPeopleId()) {
                    loggedInUser = recipientItem
                } else {
                    people.add(recipientItem)
                }
            }
        }
        loggedInUser?.run {
            people.add(0, loggedInUser!!)
        }

        AvatarGroupUtils.showAvatars(winnerHolder.binding.peopleContainer, people, picasso, winnerHolder.binding.root.context)

        val namesContext = winnerHolder.binding.root.context
        // Names are written only when the binding's root has a context.
        if (namesContext != null) {
            winnerHolder.binding.txtNames.text = TextFormatUtils.formatPeopleNames(namesContext, people)
        }
        winnerHolder.binding.cardContent.setOnClickListener(ClickDispatcher(4, this, item))

        // A null recurring value clears the card background; any other value sets the colleague
        // card drawable.
        if (item.recurring == null) {
            winnerHolder.binding.cardBackground.background = null
        } else {
            winnerHolder.binding.cardBackground.background = ListUtils.getDrawable(winnerHolder.context, R.drawable.recognition_nomination_colleague_card_bg)
        }

        val avatarContext = winnerHolder.binding.root.context
        if (avatarContext != null) {

            winnerHolder.binding.peopleContainer.setOnClickListener(FeedActionClickListener(3,
                    this, people, item, avatarContext))

        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun setData(data: Any) {
        setItems(data as ArrayList<Any>)
    }

    fun setItems(data: ArrayList<Any>) {
        // Unlike NominationsAdapter there is no cap, so the diff runs over the full old and new
        // lists before items is replaced.
        val diffResult = DiffUtil.calculateDiff(AwardDiffCallback(items, data, AwardDiffCallback.CardType.CELEBRATION_CARDS))
        items.clear()
        items.addAll(data)
        diffResult.dispatchUpdatesTo(this)
    }

    companion object {
        /**
         * Separate from the NominationsAdapter instance, so using both adapters builds two Picasso
         * objects; it throws if BaseApplication.instance is null on first access.
         */
        private val sharedPicasso: Picasso by lazy {
            Picasso.Builder(BaseApplication.instance
                    ?: throw IllegalArgumentException("Context must not be null."))
                    .downloader(OkHttp3Downloader(app.ui.AppUtils.createHttpClient()))
                    .build()
        }
    }
}
