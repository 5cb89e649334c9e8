package launchpad

import androidx.recyclerview.widget.o1_2
import databinding.SfListItemAppsBinding

/** Row of the launchpad's app list. */
class AppViewHolder(val binding: SfListItemAppsBinding) : o1_2(binding.root)
