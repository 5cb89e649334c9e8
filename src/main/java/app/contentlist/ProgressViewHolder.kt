package app.contentlist

import androidx.recyclerview.widget.o1_2
import app.databinding2.ProgressBarItemBinding

/**
 * Holds the binding so the adapter can reach its progress bar.
 */
class ProgressViewHolder(val binding: ProgressBarItemBinding) : o1_2(binding.root)
