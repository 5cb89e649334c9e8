package sitefiles

import androidx.recyclerview.widget.o1_2
import app.databinding2.ProgressBarItemBinding

/** Loading row at the end of a site's file list. */
class FileProgressViewHolder(val binding: ProgressBarItemBinding) : o1_2(binding.root)
