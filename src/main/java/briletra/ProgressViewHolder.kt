package briletra

import androidx.recyclerview.widget.o1_2
import app.databinding2.ProgressBarItemBinding

/**
 * Keeps the binding so the adapter can show or hide its progress bar.
 */
class ProgressViewHolder(val binding: ProgressBarItemBinding) : o1_2(binding.e)
