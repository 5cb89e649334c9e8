package sfdrawer

import androidx.recyclerview.widget.RecyclerView
import sfdatabinding.SfListViewItemRowBinding

/** Type-1 drawer row holding its SfListViewItemRowBinding. */
class SharePointViewHolder(val binding: SfListViewItemRowBinding) : RecyclerView.ViewHolder(binding.root)
