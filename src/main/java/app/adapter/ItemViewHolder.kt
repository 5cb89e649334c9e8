package app.adapter

import androidx.recyclerview.widget.RecyclerView
import app.binding.ItemBinding

/**
 * itemView is binding.root, so the holder and binding share one view.
 */
class ItemViewHolder(val binding: ItemBinding) : RecyclerView.ViewHolder(binding.root)
