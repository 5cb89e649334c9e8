package zeusfiles

import androidx.recyclerview.widget.RecyclerView
import databinding.SfSiteFileRowBinding

/** Row of a type-2 site's file list (the same row views as the type-1 list). */
class ZeusFileItemViewHolder(val binding: SfSiteFileRowBinding) : RecyclerView.ViewHolder(binding.root)
