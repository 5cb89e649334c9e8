package adapters

import androidx.recyclerview.widget.o1_2
import databinding.SfFragmentLinksAdapterBinding

/** Row of the links list. */
class LinkViewHolder(val binding: SfFragmentLinksAdapterBinding) : o1_2(binding.root)
