package holders

import androidx.recyclerview.widget.RecyclerView
import databinding.SfListItemHomeContentBinding

/** A tile of hand-picked content on app type 2's home; its items are laid out in a grid. */
class ContentPickedViewHolder(val binding: SfListItemHomeContentBinding) : RecyclerView.ViewHolder(binding.root)
