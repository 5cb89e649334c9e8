package launchpad

import androidx.recyclerview.widget.RecyclerView
import databinding.SfListItemAppsBinding

/** Row of the launchpad's app list. */
class AppViewHolder(val binding: SfListItemAppsBinding) : RecyclerView.ViewHolder(binding.root)
