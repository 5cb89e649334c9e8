/*
 * Feeds a list either award rows (type 0) or teammate rows (any other type), chosen once by the
 * constructor's type and used alike by create, bind, diff and count. New data comes in through
 * submitItems, which diffs against the held rows before swapping them in. Binding puts the item
 * and the listener onto the row's data binding and gives only the last row a right margin.
 * Teammate rows also load a profile photo through the Picasso instance kept in the companion and
 * reused by every later adapter of this class.
 */
package app.callbacks

import androidx.recyclerview.widget.DiffUtil
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import app.binding.ManageAwardBinding
import androidx.recyclerview.widget.RecyclerView
import app.context.BaseApplication
import app.ui.ViewUtils
import app.util4.AppUtils
import com.simpplr.cb.envestnet.R
import com.squareup.picasso.OkHttp3Downloader
import com.squareup.picasso.Picasso
import com.oblalin.aurora.commons.model.people.PeopleItem
import com.oblalin.aurora.commons.model.recognition.AwardDetail
import com.oblalin.aurora.commons.recognition_hub.IManageAwardListener
import adapters.ImageLoadCallback
import diff.AwardDiffCallback

class AwardsTeammatesAdapter(
    private val manageAwardListener: IManageAwardListener,
    items: ArrayList<out Any>,
    private val type: Int
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Reuses the companion's loader when one exists; otherwise it builds one with an OkHttp
     * downloader and stores it in shared, so only the first adapter does the build.
     */
    private val mPicassoInstance: Picasso = shared ?: Picasso.Builder(BaseApplication.instance)
        .downloader(OkHttp3Downloader(app.ui.AppUtils.createHttpClient()))
        .build().also { shared = it }
    /**
     * The rows currently shown; replaced only through submitItems and read by position in the bind
     * methods.
     */
    private val items = ArrayList<Any>()

    /**
     * Type 0 passes 4 to AwardDiffCallback and other types pass 12; apart from that, both branches
     * take the same steps.
     */
    fun submitItems(items: List<Any>) {
        when (type) {
            0 -> {
                // The diff is worked out while this.items still holds the old rows; then the list
                // is swapped and the changes are dispatched, so the adapter already reports the
                // new rows when RecyclerView is notified.
                val diffResult = DiffUtil.calculateDiff(AwardDiffCallback(this.items, items, 4))
                this.items.clear()
                this.items.addAll(items)
                diffResult.dispatchUpdatesTo(this)
            }
            else -> {
                val diffResult = DiffUtil.calculateDiff(AwardDiffCallback(this.items, items, 12))
                this.items.clear()
                this.items.addAll(items)
                diffResult.dispatchUpdatesTo(this)
            }
        }
    }

    /**
     * Binds a teammate row: the item must be a PeopleItem and the holder a ManageAwardViewHolder,
     * or the casts throw.
     */
    private fun bindTeammate(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position] as PeopleItem

        if (item != null) {
            val viewHolder1 = holder as ManageAwardViewHolder
            // Only the last row gets the dp_10 right margin, and every other row is set back to 0
            // because a recycled holder may still carry it. With 3 items, position 2 gets the
            // margin and positions 0 and 1 get 0.
            if (position == items.size - 1) {
                if (holder.itemView.layoutParams is RecyclerView.LayoutParams) {
                    val params = holder.itemView.layoutParams as RecyclerView.LayoutParams
                    params.rightMargin = viewHolder1.context!!.getResources()
                        .getDimension(R.dimen.dp_10).toInt()
                    holder.itemView.layoutParams = params
                }
            } else if (holder.itemView.layoutParams is RecyclerView.LayoutParams) {
                val params = holder.itemView.layoutParams as RecyclerView.LayoutParams
                params.rightMargin = 0
                holder.itemView.layoutParams = params
            }
            viewHolder1.binding!!.item = item
            viewHolder1.binding!!.callback = viewHolder1.callback
            // The role view is shown only when the teammate's title passes AppUtils.isValidString.
            if (AppUtils.isValidString(item.title)) {
                ViewUtils.showView(viewHolder1.binding!!.role)
            } else {
                ViewUtils.hideView(viewHolder1.binding!!.role)
            }

            val path = item.img
            val placeholder =
                ContextCompat.getDrawable(viewHolder1.binding!!.profileImage.context, R.drawable.people_redesign_placeholder_with_tint)

            // The photo is requested only when the placeholder drawable resolved and the holder
            // has a loader; fit() sizes the image to the view, and ImageLoadCallback receives 4,
            // the holder and the placeholder.
            if (placeholder != null && viewHolder1.picasso != null) {
                viewHolder1.picasso!!.load(path)
                        .noFade()
                        .placeholder(placeholder)
                        .fit()
                        .into(viewHolder1.binding!!.profileImage, ImageLoadCallback(4, viewHolder1, placeholder))
            }
        }
    }

    /**
     * Every row reports view type 1; onCreateViewHolder picks its holder from the adapter's type,
     * not from viewType.
     */
    override fun getItemViewType(position: Int): Int {
        return 1
    }

    /**
     * The parent is cast to RecyclerView, so this adapter must be attached to one directly. Type 0
     * inflates the award dashboard layout, and other types inflate ManageAwardBinding.
     */
    override fun onCreateViewHolder(recyclerView: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (type) {
            0 -> AwardViewHolder(
                DataBindingUtil.inflate(LayoutInflater.from(recyclerView.context), R.layout.list_item_awards_recognition_hub_dashboard, recyclerView, false),
                manageAwardListener, recyclerView.context, mPicassoInstance, recyclerView as RecyclerView
            )
            else -> ManageAwardViewHolder(
                ManageAwardBinding.inflate(LayoutInflater.from(recyclerView.context), recyclerView, false),
                manageAwardListener, recyclerView.context, mPicassoInstance, recyclerView as RecyclerView
            )
        }
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        when (type) {
            0 -> {
                // Award rows follow the same margin rule as teammates: the last row gets dp_10 on
                // the right and the rest get 0.
                val item = items[position] as AwardDetail

                if (item != null) {
                    val viewHolder1 = viewHolder as AwardViewHolder
                    if (position == items.size - 1) {
                        if (viewHolder.itemView.layoutParams is RecyclerView.LayoutParams) {
                            val params = viewHolder.itemView.layoutParams as RecyclerView.LayoutParams
                            params.rightMargin = viewHolder1.context!!.getResources().getDimension(R.dimen.dp_10).toInt()
                            viewHolder.itemView.layoutParams = params
                        }
                    } else if (viewHolder.itemView.layoutParams is RecyclerView.LayoutParams) {
                        val params = viewHolder.itemView.layoutParams as RecyclerView.LayoutParams
                        params.rightMargin = 0
                        viewHolder.itemView.layoutParams = params
                    }

                    viewHolder1.binding!!.item = item
                    viewHolder1.binding!!.callback = viewHolder1.callback
                }
            }
            else -> bindTeammate(viewHolder, position)
        }
    }

    override fun getItemCount(): Int {
        return when (type) {
            0 -> items.size
            else -> items.size
        }
    }

    companion object {
        /** One image loader for all these adapters, built by the first (a row builds an adapter at each bind). */
        private var shared: Picasso? = null
    }
}
