package app.adapter

import androidx.recyclerview.widget.RecyclerView
import app.binding.FooterBinding

/**
 * Holds the footer binding, whose root serves as itemView for RecyclerView.
 */
class FooterViewHolder(val binding: FooterBinding) : RecyclerView.ViewHolder(binding.root)
