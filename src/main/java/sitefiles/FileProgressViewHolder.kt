package sitefiles

import androidx.recyclerview.widget.RecyclerView
import app.databinding2.ProgressBarItemBinding

/** Loading row at the end of a site's file list. */
class FileProgressViewHolder(val binding: ProgressBarItemBinding) : RecyclerView.ViewHolder(binding.root)
