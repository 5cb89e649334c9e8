/*
 * Row holder for the manage-award section that exposes its binding and the IManageAwardListener,
 * which ShowAllAwardsClickListener calls on show-all taps.
 */
package app.feed.viewholder

import android.content.Context

import androidx.recyclerview.widget.RecyclerView

import com.oblalin.aurora.commons.recognition_hub.IManageAwardListener

import app.binding.ManageAwardParentLayoutBinding as ManageAwardBinding

class ManageAwardViewHolder(val binding: ManageAwardBinding, context: Context, val manageAwardListener: IManageAwardListener) :
    RecyclerView.ViewHolder(binding.root)
