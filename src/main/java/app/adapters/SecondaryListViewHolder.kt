package app.adapters

import androidx.recyclerview.widget.o1_2

import app.binding.ListItemBinding

/**
 * Keeps the list item binding, and its root becomes the holder's view.
 */
class SecondaryListViewHolder(val binding:ListItemBinding) :o1_2(binding.root)
