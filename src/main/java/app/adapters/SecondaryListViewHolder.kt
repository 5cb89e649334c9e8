package app.adapters

import androidx.recyclerview.widget.RecyclerView

import app.binding.ListItemBinding

/**
 * Keeps the list item binding, and its root becomes the holder's view.
 */
class SecondaryListViewHolder(val binding:ListItemBinding) : RecyclerView.ViewHolder(binding.root)
