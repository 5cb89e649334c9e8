package sitefiles

import adapters.MultiViewAdapter
import androidx.recyclerview.widget.RecyclerView
import databinding.SfSiteFileRowBinding

/** Row of a site's file list. */
class FileViewHolder(val adapter: MultiViewAdapter, val binding: SfSiteFileRowBinding) : RecyclerView.ViewHolder(binding.root)
