package app.adapter

import androidx.recyclerview.widget.RecyclerView
import app.binding.CardBinding

/**
 * Wraps CardBinding; its root is passed up as the holder's itemView.
 */
class CardViewHolder(val binding: CardBinding) : RecyclerView.ViewHolder(binding.root)
