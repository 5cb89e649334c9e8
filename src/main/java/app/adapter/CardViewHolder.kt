package app.adapter

import androidx.recyclerview.widget.RecyclerView
import databinding.EmptyViewBinding

/**
 * Wraps EmptyViewBinding; its root is passed up as the holder's itemView.
 */
class CardViewHolder(val binding: EmptyViewBinding) : RecyclerView.ViewHolder(binding.root)
