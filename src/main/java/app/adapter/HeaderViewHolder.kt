package app.adapter

import androidx.recyclerview.widget.RecyclerView
import app.binding.HeaderBinding

/**
 * The header row's view is binding.root; child views come from binding.
 */
class HeaderViewHolder(val binding: HeaderBinding) : RecyclerView.ViewHolder(binding.root)
