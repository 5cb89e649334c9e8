package app.adapter

import androidx.recyclerview.widget.RecyclerView
import app.binding.ListItemBinding

/**
 * The binding's root becomes itemView; reach child views through binding.
 */
class ListViewHolder(val binding: ListItemBinding) : RecyclerView.ViewHolder(binding.root)
