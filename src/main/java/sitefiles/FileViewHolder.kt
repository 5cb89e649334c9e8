package sitefiles

import adapters.MultiViewAdapter
import androidx.recyclerview.widget.o1_2
import databinding.SfSiteFileRowBinding

/** Row of a site's file list. */
class FileViewHolder(val adapter: MultiViewAdapter, val binding: SfSiteFileRowBinding) : o1_2(binding.root)
