package adapters

import androidx.recyclerview.widget.RecyclerView
import databinding.SfFragmentLinksAdapterBinding

/** Row of the links list. */
class LinkViewHolder(val binding: SfFragmentLinksAdapterBinding) : RecyclerView.ViewHolder(binding.root)
