/*
 * Lists award names and marks in bold the one whose id matches the view model's current award
 * selection. submitList compares the new list with the current one using DiffUtil before swapping
 * it in, then dispatches the result so only changed rows are redrawn. The selection lives in the
 * view model, so the bold style only moves when the affected rows are bound again.
 */
package adapters

import android.content.Context
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.oblalin.aurora.commons.model.recognition.AwardDetail
import logging.Logger
import recognition.RecognitionViewModel

/** The awards of the type-2 award step; the chosen one is in bold, a tap reports its position. */
class AwardAdapter(
    val viewModel: RecognitionViewModel,
    private val context: Context,
    private val onAwardClick: (Int) -> Unit
) : RecyclerView.Adapter<AwardAdapter.AwardHolder>() {

    /** The awards listed, and the position of the chosen one (-1 for none). */
    val items = ArrayList<AwardDetail>()
    var selectedPosition = -1

    private fun getItem(position: Int): AwardDetail = items[position]

    override fun getItemCount(): Int = items.size

    /** Shows [list] in place of the awards listed. */
    fun submitList(list: List<AwardDetail>?) {
        // The diff must be computed before items is cleared, because its callbacks read the old
        // list. list!! is only reached when the new size is above zero, so a null list just
        // removes every row.
        val diff = DiffUtil.calculateDiff(object : DiffUtil.Callback() {
            override fun getOldListSize() = items.size
            override fun getNewListSize() = list?.size ?: 0
            // Rows match by award id and count as unchanged only when the whole award is equal, so
            // an edited award with the same id is rebound in place.
            override fun areItemsTheSame(oldPosition: Int, newPosition: Int) = SAME_AWARD.areItemsTheSame(items[oldPosition], list!![newPosition])
            override fun areContentsTheSame(oldPosition: Int, newPosition: Int) = SAME_AWARD.areContentsTheSame(items[oldPosition], list!![newPosition])
        })
        items.clear()
        list?.let { items.addAll(it) }
        diff.dispatchUpdatesTo(this)
    }

    class AwardHolder(val name: TextView) : RecyclerView.ViewHolder(name)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AwardHolder =
        AwardHolder(LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_1, parent, false) as TextView)

    override fun onBindViewHolder(holder: AwardHolder, position: Int) {
        val award = getItem(position)
        /**
         * The name is passed through Logger.translate with the adapter's context; a null name goes
         * in as empty text.
         */
        holder.name.text = Logger.translate(context, award.awardName.orEmpty())
        /**
         * Example: if the selected award has id 7, only the row whose award id is 7 is bold.
         */
        val chosen = viewModel.awardSelection.value?.id == award.id
        holder.name.setTypeface(null, if (chosen) Typeface.BOLD else Typeface.NORMAL)
        /**
         * The position is read when the tap happens, so it stays right after diff moves.
         */
        holder.name.setOnClickListener { onAwardClick(holder.bindingAdapterPosition) }
    }

    companion object {
        private val SAME_AWARD = object : DiffUtil.ItemCallback<AwardDetail>() {
            override fun areItemsTheSame(oldItem: AwardDetail, newItem: AwardDetail) = oldItem.id == newItem.id
            override fun areContentsTheSame(oldItem: AwardDetail, newItem: AwardDetail) = oldItem == newItem
        }
    }
}
