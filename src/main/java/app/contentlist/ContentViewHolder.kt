package app.contentlist

import androidx.recyclerview.widget.o1_2
import app.databinding2.ContentItemBinding

/**
 * Holds the binding so the adapter can fill the content row.
 */
class ContentViewHolder(val binding: ContentItemBinding) : o1_2(binding.root)
