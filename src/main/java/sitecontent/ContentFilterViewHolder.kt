package sitecontent

import adapters.MultiViewAdapter
import androidx.recyclerview.widget.RecyclerView
import databinding.SfSiteContentTabFilterLayoutBinding

/** A filter chip of a site's content tab. */
class ContentFilterViewHolder(val adapter: MultiViewAdapter, val binding: SfSiteContentTabFilterLayoutBinding) : RecyclerView.ViewHolder(binding.root)
