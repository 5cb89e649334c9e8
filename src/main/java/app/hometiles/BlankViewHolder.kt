package app.hometiles

import androidx.recyclerview.widget.RecyclerView
import databinding.SfListItemHomeBlankViewBinding

/** An empty row for a home item of no known type. */
class BlankViewHolder(val binding: SfListItemHomeBlankViewBinding) : RecyclerView.ViewHolder(binding.root)
