package app.search

import androidx.recyclerview.widget.RecyclerView
import databinding.SfListItemSearchTypeHeaderBinding

/** Section title row of the search list; the adapter sets its binding's item. */
class SearchHeaderViewHolder(val binding: SfListItemSearchTypeHeaderBinding) :
    RecyclerView.ViewHolder(binding.root)
