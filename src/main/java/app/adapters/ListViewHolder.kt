package app.adapters

import androidx.recyclerview.widget.o1_2

import app.databinding.ExpertiseItemBinding

/**
 * Keeps the expertise item binding, and its root becomes the holder's view.
 */
class ListViewHolder(val binding:ExpertiseItemBinding) :o1_2(binding.root)
