package app.adapters

import androidx.recyclerview.widget.RecyclerView

import app.databinding.ExpertiseItemBinding

/**
 * Keeps the expertise item binding, and its root becomes the holder's view.
 */
class ListViewHolder(val binding:ExpertiseItemBinding) : RecyclerView.ViewHolder(binding.root)
