package holders

import androidx.recyclerview.widget.RecyclerView
import databinding.SfListItemHomeContentBinding

/** A links tile of app type 2's home; its list of links is laid out across the row. */
class TilesLinkViewHolder(val binding: SfListItemHomeContentBinding) : RecyclerView.ViewHolder(binding.root)
