package app.blank

import androidx.recyclerview.widget.RecyclerView
import app.binding.ListItemBlankViewBinding

/** A dashboard row for a section that has nothing to show. */
class BlankViewHolder(val binding: ListItemBlankViewBinding) : RecyclerView.ViewHolder(binding.root)
