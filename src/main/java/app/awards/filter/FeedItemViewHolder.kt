package app.awards.filter

import androidx.recyclerview.widget.o1_2
import yp.ItemProgressBarBinding as FeedItemBinding

class FeedItemViewHolder (val binding: FeedItemBinding) : o1_2(binding.root)
