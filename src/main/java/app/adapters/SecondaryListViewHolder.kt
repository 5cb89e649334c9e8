package app.adapters

import androidx.recyclerview.widget.RecyclerView

import databinding.ItemProgressBarCommonBinding

/**
 * Keeps the loading row binding, and its root becomes the holder's view.
 */
class SecondaryListViewHolder(val binding: ItemProgressBarCommonBinding) : RecyclerView.ViewHolder(binding.root)
