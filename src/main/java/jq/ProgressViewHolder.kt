package jq

import androidx.recyclerview.widget.RecyclerView
import yp.ItemProgressBarBinding

/** The loading row at the end of a type-2 favourites list. */
class ProgressViewHolder(val binding: ItemProgressBarBinding) : RecyclerView.ViewHolder(binding.root)
