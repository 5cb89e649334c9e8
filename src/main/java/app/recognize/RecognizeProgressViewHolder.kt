package app.recognize

import androidx.recyclerview.widget.RecyclerView
import app.databinding2.ProgressBarItemBinding

/** The loading row at the end of the type-1 recognition people picker. */
class RecognizeProgressViewHolder(val binding: ProgressBarItemBinding) : RecyclerView.ViewHolder(binding.root)
