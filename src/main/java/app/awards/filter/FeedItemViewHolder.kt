package app.awards.filter

import androidx.recyclerview.widget.o1_2
import app.databinding2.FeedItemBinding

class FeedItemViewHolder (val binding: FeedItemBinding) : o1_2(binding.root)
