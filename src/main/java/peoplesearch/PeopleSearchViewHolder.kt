package peoplesearch

import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import app.search.ui.SearchResultsAdapter

/** A person row of [SearchResultsAdapter]. */
class PeopleSearchViewHolder(val adapter: SearchResultsAdapter, val binding: ViewDataBinding) : RecyclerView.ViewHolder(binding.root)
