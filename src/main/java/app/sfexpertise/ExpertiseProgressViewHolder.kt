package app.sfexpertise

import androidx.recyclerview.widget.RecyclerView
import app.databinding2.ProgressBarItemBinding

/** The loading row at the end of the type-1 expertise search. */
class ExpertiseProgressViewHolder(val binding: ProgressBarItemBinding) : RecyclerView.ViewHolder(binding.root)
