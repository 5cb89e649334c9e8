package app.feed3

import androidx.recyclerview.widget.RecyclerView
import databinding.SfContentAdapterLayoutNewdesignBinding

/**
 * Row holder whose item view is the content row binding's root.
 */
class MentionViewHolder(val binding: SfContentAdapterLayoutNewdesignBinding) :
    RecyclerView.ViewHolder(binding.root)
