package app.feed3

import androidx.recyclerview.widget.RecyclerView
import app.binding.ContentItemBinding

/**
 * Row holder whose item view is the content item binding's root.
 */
class MentionViewHolder(val binding: ContentItemBinding) :
    RecyclerView.ViewHolder(binding.root)
