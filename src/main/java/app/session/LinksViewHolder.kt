package app.session

import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import app.search.ui.SearchResultsAdapter

/** A link row of [SearchResultsAdapter]. */
class LinksViewHolder(val adapter: SearchResultsAdapter, val binding: ViewDataBinding) : RecyclerView.ViewHolder(binding.root)
