package sitecontent

import adapters.MultiViewAdapter
import androidx.recyclerview.widget.o1_2
import databinding.SfSiteContentTabFilterLayoutBinding

/** A filter chip of a site's content tab. */
class ContentFilterViewHolder(val adapter: MultiViewAdapter, val binding: SfSiteContentTabFilterLayoutBinding) : o1_2(binding.root)
