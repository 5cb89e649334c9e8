package app.search.ui

import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

/** A file row of [SearchResultsAdapter]. */
class FileViewHolder(val adapter: SearchResultsAdapter, val binding: ViewDataBinding) : RecyclerView.ViewHolder(binding.root)
