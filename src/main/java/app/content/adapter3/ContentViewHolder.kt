package app.content.adapter3

import androidx.recyclerview.widget.RecyclerView
import app.databinding2.ContentItemBinding

/** Content row of the content list adapter. */
class ContentViewHolder(val binding: ContentItemBinding) : RecyclerView.ViewHolder(binding.root)
