package sfdrawer

import androidx.recyclerview.widget.RecyclerView
import sfdatabinding.SfEmptyViewBinding

/** Type-1 drawer row holding its SfEmptyViewBinding. */
class SfEmptyViewHolder(val binding: SfEmptyViewBinding) : RecyclerView.ViewHolder(binding.root)
