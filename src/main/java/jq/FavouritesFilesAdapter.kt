package jq

import androidx.recyclerview.widget.RecyclerView
import bindings.FavouritesFilesAdapterRowBinding

/** A favourite file row of the content adapter's files mode. */
class FavouritesFilesAdapter(val binding: FavouritesFilesAdapterRowBinding) : RecyclerView.ViewHolder(binding.root)
